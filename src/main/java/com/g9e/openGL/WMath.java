/*
 * Small math helpers: a random integer in a range, power-of-two rounding for texture sizes, and
 * degree/radian constants.
 */
package com.g9e.openGL;

import java.util.Random;

public class WMath 
{
	/**
	 * Gives a value from min+1 to max inclusive: abs of the remainder is 0..max-min-1. For
	 * example, (0,3) gives 1, 2 or 3. If max equals min, the remainder divides by zero and throws.
	 */
	public static int getRandom(int min, int max)
	{
		return Math.abs(rand.nextInt() % (max-min)) + min + 1; 
	}
	
	/**
	 * Smallest power of two not below x: 100 gives 128, 64 stays 64, and 1 or less gives 1.
	 */
	public static int nextPowerOf2(int x) 
	{ 
		int result = 1; while(result<x) result<<=1; return result; 
		} 
	
	public static float ANGLE_ONE_TODEGREE = 57.29578f;
	public static float DEGREE_ONE_TOANGLE = 0.017453292f;
	public static float COS_ONE_DEGREE = 0.9998476f;
	public static float SIN_ONE_DEGREE = 0.0174524f;
	
	private static Random rand = new Random();
}
