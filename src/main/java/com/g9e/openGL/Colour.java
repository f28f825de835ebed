/*
 * Holds one colour both as a packed 32-bit RGBA int and as four 0..1 floats; every setter ends in
 * setColor(int), so the two forms always agree.
 */
package com.g9e.openGL;

public class Colour{
	//RGBA components in 0..1
	public float r, g, b, a;
	int rgba;

	
	public Colour(int color){
		setColor(color);
	}
	
	public void setColor(float r, float g, float b, float a){
		// Each component is scaled by 255 and truncated, so 0.5f becomes 127 and 1.0f becomes 255.
		setColor((int)(r*255), (int)(g*255), (int)(b*255), (int)(a*255));
	}
	
	// from rgba(32bits) to float
	public void setColor(int color){
		rgba = color;
		// Red is the top byte and alpha the lowest; e.g. 0xFF000080 gives r = 1.0 and a = 128/255.
		r = ((rgba>>24) & 0xff)/255.0f;
		g = ((rgba>>16) & 0xff)/255.0f;
		b = ((rgba>>8) & 0xff)/255.0f;
		a = ((rgba) & 0xff)/255.0f;
	}
	
	public void setColor(int r, int g, int b, int a){
		setColor((r<<24) | (g<<16) | (b<<8) | a);
	}
	
	@Override
	public String toString()
	{
		return "RGBA "+Integer.toHexString(rgba) + " R: " + r + " G: " + g + " B: " + b + " A: "+ a;   
	}
}
