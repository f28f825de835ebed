/*
 * Describes one rectangular region of an ImageSet's texture. It builds the two buffers needed to
 * draw it: quad corners in pixels and the matching texture coordinates. The constructor calls
 * initDate, which reads the set's texture and its normalScale, so the set must already hold a
 * valid texture.
 */
package com.g9e.openGL;

import java.nio.FloatBuffer;

public class Image {
	String name;
	
	Vector2 position;
	public Size size;

	Texture texture;
	ImageSet imageSet;
	
	public FloatBuffer triggerBuffer;
	public FloatBuffer texCoords;
	
	public Image(String name, float x, float y, float w, float h, ImageSet imageSet){
		initDate(name, x, y, w, h, imageSet);
	}
	
	
	public ImageSet getImageSet(){
		if(imageSet != null){
			return imageSet;
		}else{
			WLog.w("ImageSet is invaild");
			return null;
		}
	}
	
	public Texture getTexture(){
		if(texture!=null &&  -1 != texture.texID){
			return texture;
		}else{
			WLog.w("Texture is delete or invaild");
			return null;
		}
	}
	
	public void initDate(String name, float x, float y, float w, float h, ImageSet imageSet){
		this.name = name;
		this.imageSet = imageSet;
		this.texture = imageSet.getTexture();
		this.position = new Vector2(x, y);
		this.size = new Size(w, h);
		
		// Corners run in the order (0,0), (w,0), (0,h), (w,h), which is the same order as the
		// texture coordinates below.
		triggerBuffer = WBufferUtil.toFloatBuffer(new float[]{
				0.0f, 0.0f,
				size.getW(), 0.0f,
				0.0f, size.getH(),
				size.getW(), size.getH(),
		});
		
		Vector2 normalScale = texture.normalScale;
		
		// normalScale maps pixels into texture space. E.g. if it were 1/512 on both axes, a region
		// at x 64 with width 128 would span 0.125 to 0.375.
		float tempX1 = position.x * normalScale.x;
		float tempY1 = position.y * normalScale.y;
		float tempX2 = tempX1 + size.getW() * normalScale.x;
		float tempY2 = tempY1 + size.getH() * normalScale.y;
		
		texCoords = WBufferUtil.toFloatBuffer(new float[]{
				tempX1, tempY1,
				tempX2, tempY1,
				tempX1, tempY2,
				tempX2, tempY2,
		});
		
	}
	

}
