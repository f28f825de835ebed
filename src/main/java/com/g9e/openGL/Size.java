/*
 * Holds a mutable width/height pair. add, sub, multiply and division work per axis and return a
 * new Size, leaving both operands unchanged. The setters and reset change this object in place.
 */
package com.g9e.openGL;

public class Size {
	public float width;
	public float height;
	
	public Size(){
		setWH(0, 0);
	}
	
	public Size(float width, float height){
		setWH(width, height);
	}
	
	public Size(Size size){
		setWH(size.width, size.height);
	}
	
	public Size add(Size size) {
		return new Size(this.width + size.width, this.height + size.height);
	}

	public Size clone() {
		return new Size(this.width, this.height);
	}

	public Size division(Size size) {
		// This is float division per axis: a zero divisor gives infinity or NaN instead of an
		// exception. E.g. (100,50) divided by (4,0) gives (25, Infinity).
		return new Size(width/size.width, height/size.height);
	}

	public boolean equal(Size size) {
		// Exact float comparison is used, so values that differ only by rounding are unequal.
		return this.width == size.width && this.height == size.height;
	}

	public float getH() {
		return height;
	}

	public float getW() {
		return width;
	}

	public Size multiply(Size size) {
		return new Size(width*size.width, height*size.height);
	}
	
	public void reset() {
		height = 0;
		width = 0;
	}
	
	public void setH(float height) {
		this.height = height;
	}

	public void setW(float width) {
		this.width = width;
	}

	public void setWH(float width, float height){
		this.width = width;
		this.height = height;
	}
	
    public Size sub(Size size){
    	return new Size(width - size.width, height - size.height);
    }
    
	public String toString() {
		return "width: " + width + " height: "+ height;   
	}
}
