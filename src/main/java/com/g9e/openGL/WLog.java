/*
 * A thin wrapper over android.util.Log that uses the single tag "Debug". The one-argument methods
 * always log. The leveled ones log only when their level is at least d_level.
 */
package com.g9e.openGL;

import android.util.Log;

public class WLog {
	static final String tag = "Debug";
	/**
	 *日志的级别：
	 *1.VERBOSE
	 *2.DEBUG
	 *3.INFO
	 *4.WARNING
	 *5.ERROR
	 * -------------------------
	 *通常情况下，会设置VERBOSE，DEBUG，INFO是非重要信息
	 *WARNING是警告，可输出可不输出，所以会设置
	 *ERROR是非常重要且错误的信息，为了方便定位错误位置，这部分通常不用控制日志输出
	 *输出的等级从低到高，只有达到对应等级才会被输出
	 */
	static int d_level = 0;
	/**
	 * With the default of 0, every non-negative level passes. Raising it hides leveled messages
	 * below the new threshold.
	 */
	public static void setLevel(int level)
	{
		d_level = level;
	}
	
	public static void e(String params)
	{
		Log.e(tag, params);
	}
	
	public static void e(int level, String params)
	{
		if(level >= d_level)
		{
			Log.e(tag, params);
		}
	}
	
	public static void d(String params)
	{
		Log.d(tag, params);
	}
	
	public static void d(int level, String params)
	{
		if(level >= d_level)
		{
			Log.d(tag, params);
		}
	}
	
	public static void i(String params)
	{
		Log.i(tag, params);
	}
	
	public static void i(int level, String params)
	{
		if(level >= d_level)
		{
			Log.i(tag, params);
		}
	}
	
	public static void v(String params)
	{
		Log.v(tag, params);
	}
	
	public static void v(int level, String params)
	{
		if(level >= d_level)
		{
			Log.v(tag, params);
		}
	}
	
	public static void w(String params)
	{
		Log.w(tag, params);
	}
	
	public static void w(int level, String params)
	{
		if(level >= d_level)
		{
			Log.w(tag, params);
		}
	}
}
