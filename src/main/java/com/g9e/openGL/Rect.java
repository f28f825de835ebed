/*
 * Represents an axis-aligned rectangle stored as its four edges, with width = right - left and
 * height = bottom - top. With positive sizes, top is therefore the smaller y. Size setters move
 * only the right or bottom edge, while setPosition keeps the size. The constrain methods and
 * offset change this rect and return it for chaining. getIntersection, getSize, getPosition and
 * clone return new objects.
 */
package com.g9e.openGL;

public class Rect {
	public float d_bottom;
	public float d_left;
	public float d_right;
	public float d_top;
	
	public Rect(){
		d_bottom = 0;
		d_top = 0;
		d_left = 0;
		d_right = 0;
	}
	
	public Rect(float left, float top, float right, float bottom) {
		d_left = left;
		d_top = top;
		d_right = right;
		d_bottom = bottom;

	}

	public Rect(Rect other) {
		d_top = other.d_top;
		d_bottom = other.d_bottom;
		d_left = other.d_left;
		d_right = other.d_right;
	}
	
	public Rect(Vector2 midPoint, float halfWidth, float halfHeight) {
		// Example: midpoint (10,20) with halves 5 and 3 gives left 5, top 17, right 15, bottom 23.
		d_left = midPoint.x - halfWidth;
		d_top = midPoint.y - halfHeight;
		d_right = midPoint.x + halfWidth;
		d_bottom = midPoint.y + halfHeight;

	}

	public Rect(Vector2 position, Size size) {
		d_top = position.y;
		d_bottom = position.y + size.height;
		d_left = position.x;
		d_right = position.x + size.width;
	}

	public Rect clone(){
		return new Rect(this);
	}
	
	public Rect constrainSize(Size maxSize, Size minSize){
		// The size is read once before any change. Each axis is clamped on its own, and only the
		// right or bottom edge moves. E.g. a width of 300 with max 200 sets right to left + 200.
		Size tempSize = getSize();
		if(tempSize.getW() > maxSize.getW() ) this.setWidth(maxSize.getW() );
		else if(tempSize.getW() < minSize.getW()) this.setWidth(minSize.getW());
		
		if(tempSize.getH() > maxSize.getH() ) this.setHeight(maxSize.getH() );
		else if(tempSize.getH() < minSize.getH() ) this.setHeight(minSize.getH());
	
		return this;
	}
	
	public Rect constrainSizeMax(Size maxSize){
		if (getWidth() > maxSize.getW() ) setWidth(maxSize.getW() );
	
		if(getHeight() > maxSize.getH()) setHeight(maxSize.getH());
			
		return this;
	}
	
	
	public Rect constrainSizeMin(Size minSize){
		if(getWidth() < minSize.getW() ) setWidth(minSize.getW() );
		if(getHeight() < minSize.getH() ) setHeight(minSize.getH());
			  
		return this;
	}
	
	public boolean equal(Rect other){
		return d_left == other.d_left && d_top == other.d_top && d_right == other.d_right && d_bottom == other.d_bottom;
	}
	
	public float getHeight(){
		return d_bottom - d_top;
	}
	
	//overlap: return the intersection
	//not overlap: a zero-area rect
	public Rect getIntersection(Rect other){
		Rect tempRect;
		// The comparisons are strict, so rects that only touch don't count. E.g. (0,0,10,10) and
		// (5,5,20,20) give (5,5,10,10), while (0,0,10,10) and (10,0,20,10) give the zero rect at
		// the origin.
		if(d_right > other.d_left  && d_left < other.d_right && d_bottom > other.d_top && d_top < other.d_bottom){
			tempRect = new Rect();
			tempRect.d_left = d_left > other.d_left  ? d_left : other.d_left;
			tempRect.d_right = d_right < other.d_right  ? d_right : other.d_right;
			tempRect.d_top = d_top > other.d_top  ? d_top : other.d_top;
			tempRect.d_bottom = d_bottom < other.d_bottom  ? d_bottom : other.d_bottom;


		}else{
			tempRect = new Rect(0f,0f,0f,0f);
		}
		
		return tempRect;
	}
	
	//the (d_left, d_top) corner
	public Vector2 getPosition(){
		return new Vector2(d_left, d_top);
	}
	
	//the anchor point is relative to the position, scaled by the size
	public Vector2 getPosition(Vector2 anchorPoint){
		// Anchor (0,0) is the top-left corner and (1,1) the bottom-right. E.g. rect (0,0,100,50)
		// with anchor (0.5,0.5) gives (50,25).
		return new Vector2(d_left + (d_right-d_left)*anchorPoint.x, d_top + (d_bottom-d_top)*anchorPoint.y);
	}
	
	public Size  getSize(){
		return new Size(getWidth(),getHeight());
	}
	public  float getWidth(){
		return d_right - d_left;
	}
	
	public boolean isPointInRect(float px, float py){
		// The test is half-open: the left and top edges are inside, and the right and bottom edges
		// are outside. Two rects sharing an edge therefore never both contain a point on it.
		if(d_left > px || d_right <= px
			|| d_top > py || d_bottom <= py ) return false;
		else return true;
	}

	public boolean isPointInRect(Vector2 point){
		return isPointInRect(point.x,point.y);
	}
	
	public Rect offset(Vector2 delta){
		d_left += delta.x;
		d_right += delta.x;
		
		d_top += delta.y;
		d_bottom += delta.y;
		
		return this;
	}
	
	public void setHeight(float height){
		d_bottom = d_top + height;
	}
	
	//moves the rect, keeping its size
	public void setPosition(Vector2 position){
		// The size is captured before left and top move, because width and height are derived from
		// the edges.
		Size tempSize = getSize();
		d_left = position.x;
		d_top = position.y;
		setSize(tempSize);
	}
	
	public void setSize(Size size){
		setWidth(size.getW());
		setHeight(size.getH());
	}
	
	public void setWidth(float width){
		d_right = d_left + width;
	}

	public boolean unequal(Rect other){
		return d_left != other.d_left || d_top != other.d_top || d_right != other.d_right || d_bottom != other.d_bottom;
	}
}
