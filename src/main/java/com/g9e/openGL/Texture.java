/*
 * Loads an Android Bitmap into an OpenGL ES 1.x texture and records both the bitmap size and the
 * power-of-two size that was actually allocated. The Bitmap constructor runs initData,
 * createTexture, setTexture and normalTextureScale in that order, and that order matters: the
 * upload needs a generated name, and the scale needs the final texture size. Callers multiply
 * pixel coordinates by normalScale to turn them into texture coordinates.
 */
package com.g9e.openGL;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture 
{
	String name;
	int texID;
	/**
	 * Size of the source bitmap in pixels; it can be smaller than texSize.
	 */
	Size bmpSize;

	/**
	 * Allocated texture size: each side of bmpSize rounded up to a power of two.
	 */
	Size texSize;
	//正常化后的纹理坐标（如果用png后，需要乘以这个值
	Vector2 normalScale;
	
	public Texture()
	{
		initData();
	}
	public Texture(Bitmap bmp)
	{
		initData();
		createTexture();
		setTexture(bmp);
		normalTextureScale();
	}
	/**
	 * Does nothing while texID is -1, which means no texture has been created yet or it has been
	 * deleted.
	 */
	public void bindTexture()
	{
		if(-1 != texID)
		{
			WGL.getGL().glBindTexture(GL10.GL_TEXTURE_2D, texID);
		}
	}
	/**
	 * Generates a single texture name and binds it. It uses linear filtering and clamps at the
	 * edges, so the unused padding is not sampled across a wrap. MODULATE makes the glColor4f set
	 * by WGL tint the texture.
	 */
	public void createTexture()
	{		
		GL10 gl = WGL.getGL();

		IntBuffer buffer = IntBuffer.allocate(1);
		gl.glGenTextures(1, buffer);
		texID = buffer.get();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texID);
		//GL_NEAREST和GL_LINEAR区别就是使有抗锯齿和无抗锯齿
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}
	public void delete()
	{
		if(-1 != texID)
		{
			WGL.getGL().glDeleteTextures(1,IntBuffer.wrap(new int[]{texID}));
			// Resetting the name to -1 makes a second call do nothing.
			texID = -1;
		}
	}
	public void initData()
	{
		bmpSize = new Size(0, 0);
		texSize = new Size(0, 0);
		texID = -1;	
		normalScale = new Vector2(0,0);
	}
	/**
	 * Must run after setTexture, because texSize is zero until then. For example, a 100x60 bitmap
	 * gives a 128x64 texture and a scale of 1/128 by 1/64.
	 */
	public void normalTextureScale()
	{
		normalScale.x = 1/texSize.width;
		normalScale.y = 1/texSize.height;
	}
	/**
	 * Uses whatever texture name is current, so createTexture must come first. A null bitmap is
	 * logged and leaves the texture unchanged.
	 */
	public void setTexture(Bitmap bmp)
	{
		if(bmp == null)
		{
			WLog.e("Texture:setTexture error params Bitmap == null");
			return;
		}
		GL10 gl = WGL.getGL();
			
		bmpSize.width = bmp.getWidth();
		bmpSize.height = bmp.getHeight();
		texSize.width = WMath.nextPowerOf2(( int )bmpSize.width);
		texSize.height = WMath.nextPowerOf2(( int )bmpSize.height);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texID);
		//bmpSize == texSize	
		if(bmpSize.equal(texSize))
	    {
	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bmp,0);
	    }
		//bmpSize != texSize
	    else 
	    {
	        //由于这里没有提供原始数据所以填充数据用空，如果需要则填入自定数据，比如填入0xff，则被填入的部分将大白，从而被过滤掉
	        if(bmp.getConfig() == Bitmap.Config.RGB_565)
	        {
	        	// An empty power-of-two store is allocated in the bitmap's pixel format, and the
	        	// bitmap is then copied into its top-left corner.
	        	gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, (int)texSize.width, (int)texSize.height, 0,GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, null);
	        }
	        else if(bmp.getConfig() == Bitmap.Config.ARGB_4444)
	        {
	        	gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, (int)texSize.width, (int)texSize.height, 0,GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_4_4_4_4, null);
	        }
	        else
	        {
	        	gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0,GL10.GL_RGBA, (int)texSize.width, (int)texSize.height, 0,GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
	        }
	        
	        GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bmp);
	    }
	}

	
}
