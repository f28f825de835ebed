/*
 * Holds the frame timer, the 480x800 buffer size and the background colour as shared static
 * instances, with setters that forward to them.
 */
package com.g9e.openGL;

public class GameSystem {

	public final static FPS FPS= new FPS();
	public final static Size BUFFER_WH = new Size(480,800);
	public final static Colour BACKCOLOR = new Colour(0x00FFFFFF);
	
	public static void setBackColor(int color){
		BACKCOLOR.setColor(color);
	}
	
	public static void setFps(int fps){
		FPS.setFps(fps);
	}
	
	public static void setShowFps(boolean isShow){
		FPS.setShowFps(isShow);
	}
	
}
