/*
 * A mutable 2D float vector. Methods named self*, set*, abs, Abs, normal and reset change the
 * vector in place. The add, sub, multiply, division and clone methods return a new Vector2 and
 * leave this one as it is.
 */
package com.g9e.openGL;

public class Vector2{
	/**
	 * This is a shared mutable instance, so changing it changes it for every user.
	 */
	public static final Vector2 ZeroVector2 = new Vector2();
	public Vector2(){
		setXY(0.0f,0.0f);
	}
	
	public Vector2( float _x, float _y )
	{
		setXY(_x, _y);
	}
	
	public Vector2(Vector2 vec)
	{
		setXY(vec.x, vec.y);
	}

	public void Abs(){
		x = Math.abs( x );
		y = Math.abs( y  );
	}

	/**
	 * True only when both components are at least the given ones. A mixed case such as (3,1)
	 * against (2,2) gives false in both Max and Min.
	 */
	public boolean 
	Max( float _x, float _y ) {
		return x >= _x && y >= _y;
	}

	public boolean 
	Max( Vector2 rhs ) {
		return x >= rhs.x && y >= rhs.y;
	}

	public boolean 
	Min( float _x, float _y ) {
		return x <= _x && y <= _y;
	}

	public boolean 
	Min( Vector2 rhs ) {
		return x <= rhs.x && y <= rhs.y;
	}

	/**
	 * Does the same as Abs but returns this, so calls can be chained.
	 */
	public Vector2 
	abs(){
		if(x < 0)
		{
			x = -x;
		}
		if(y < 0)
		{
			y = -y;
		}
		return this;
	}

	public Vector2 
	add(Vector2 rhs){
		return new Vector2(x + rhs.x, y+ rhs.y );
	}

	@Override
	public Vector2 
	clone(){
		return new Vector2(x, y);
	}

	public Vector2 	
	division(float _scale){
		return new Vector2(x / _scale, y / _scale);
	}
	public Vector2 	
	division(Vector2 rhs){
		return new Vector2(x / rhs.x, y / rhs.y);
	}

	/**
	 * Exact float comparison, so two values that differ only by rounding are not equal.
	 */
	public boolean 
	equal(Vector2 rhs){
		return x == rhs.x && y == rhs.y;
	}

	public float 
	getX(){
		return x;
	}
	
	public float	
	getY() {
		return y;
	}

	public Vector2 
	multiply(float _scale) 
	{
		return new Vector2(x * _scale, y * _scale);
	}
	
	public Vector2 
	multiply(Vector2 rhs) 
	{
		return new Vector2(x * rhs.x, y * rhs.y);
	}
	/**
	 * Scales the vector to unit length. For (3,4) the inverse length is 0.2, which gives
	 * (0.6,0.8). A zero vector gives an infinite factor, so both components become NaN.
	 */
	public void 
	normal(){
		float _invLength = 1/(float)Math.sqrt(x*x + y*y );
		x *= _invLength;
		y *= _invLength;
	}
	
	public void 
	reset() {
		y = 0;
		x = 0;
	}

	public void	
	selfAdd(float _scale) 
	{
		x += _scale;
		y += _scale;
	}
	
	public void	
	selfAdd( float _x, float _y ) 
	{
		x += _x;
		y += _y;
	}
	
	public void	
	selfAdd( final Vector2 rhs ) 
	{
		x += rhs.x;
		y += rhs.y;
	}
	
	public void	
	selfMultiply(float _scale) 
	{
		x *= _scale;
		y *= _scale;
	}
	
	public void
	selfMultiply(final Vector2 rhs) 
	{
		x *= rhs.x;
		y *= rhs.y;
	}
	
	public void 
	setX(float _x) {
		x = _x;
	}
	
	public void 
	setXY(float _x, float _y) {
		x = _x;
		y = _y;
	}
	public void 
	setY(float _y) {
		y = _y;
	}
	
	public void 
	setXY( final Vector2 v ) {
		x = v.x;
		y = v.y;
	}
	public Vector2 
	sub(Vector2 rhs){
		return new Vector2( x - rhs.x, y - rhs.y );
	}

	@Override
	public String 
	toString(){
		return "x : " + x + " y : " + y;
	}
	
	public float x;
	public float y;
}
