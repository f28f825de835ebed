/*
 * A singleton 2D renderer over a static GL10 handle that glCreate and glChange store. Every draw
 * call resets the modelview matrix, sets a color with RGB premultiplied by alpha, and draws a
 * four-vertex triangle strip or a line. That premultiplied color matches the GL_ONE,
 * GL_ONE_MINUS_SRC_ALPHA blend set in glCreate. The static x,y offset shifts drawImage,
 * drawClipImage, drawLine and drawRect, but not the free-vertex or matrix draws.
 */
package com.g9e.openGL;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class WGL 
{
	/**
	 * A global offset added to positions, used for example to shift the whole scene.
	 */
	public static float x = 0.0f;
	public static float y = 0.0f;
	
	private static WGL single = null;
	private static GL10 GL = null;
	private static float[] vertices = new float[8];
	private static float[] texCoords = new float[8];
	private Colour colour = null;
	
	private WGL()
	{
		colour = new Colour(0xffffffff);
	}
	
	/**
	 * Returns null with a warning until setGl has been called by glCreate or glChange.
	 */
	public static GL10 getGL()
	{
		if(GL != null)
		{
			return GL;
		}
		WLog.w("Warning!!! WRender:gl == null");
		return null;
	}
	
	public static WGL getSingle()
	{
		if(single == null)
		{
			single = new WGL();
		}
		return single;
	}
	
	public static void setGl(GL10 _gl)
	{
		GL = _gl;
	}

	/**
	 * Draws the pixel rectangle from (_x,_y) to (_width,_height) of the texture. Here _width and
	 * _height are right and bottom edges, not sizes. For example, _x=32 and _width=96 on a
	 * 128-wide texture give u from 0.25 to 0.75 and a quad 64 pixels wide.
	 */
	public void drawClipImage(Image _img, float _x, float _y,
			float _width, float _height, float _posX, float _posY,
			float _pvX, float _pvY, float _sX, float _sY, int _rotate,int color)
	{
		if(_img == null)
		{
			return;
		}
		float px = _posX + x;
		float py = _posY + y;
		// The transforms apply in reverse order: the pivot is moved to the origin, scaled, rotated
		// by _rotate degrees, then placed at the position. The pivot point therefore lands on
		// (px,py).
		GL.glLoadIdentity();
		GL.glTranslatef(px, py, 0);
		GL.glRotatef(_rotate, 0.0f, 0.0f, 1.0f);
		GL.glScalef(_sX, _sY, 1.0f);
		GL.glTranslatef(-_pvX, -_pvY, 0);
		
		colour.setColor(color);
		GL.glColor4f(colour.r*colour.a, colour.g*colour.a, 
				colour.b*colour.a, colour.a);
	
		_img.getTexture().bindTexture();
		// Vertex order is top-left, top-right, bottom-left, bottom-right, the order a triangle
		// strip needs for a quad.
		float[] v = setAV(0, 0, _width - _x, 0, 0, _height - _y, 
				_width - _x, _height - _y);
		Vector2 c = _img.getTexture().normalScale;
		// setAV and setAC fill shared static arrays. The buffer made from them holds its own copy,
		// so later calls do not alter this draw.
		FloatBuffer vertices = WBufferUtil.toFloatBuffer(v);
		float[] args = setAC(_x*c.x, _y*c.y, _width*c.x, _y*c.y, 
				_x*c.x, _height*c.y, _width*c.x, _height*c.y);
		FloatBuffer texCoords = WBufferUtil.toFloatBuffer(args);
		GL.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	public void drawImage(Image _img, float _posX, float _posY, 
			float _pvX, float _pvY, float _scaleX, float _scaleY, int _rotate,int color)
	{
		if(_img == null)
		{
			return;
		}
		float px = _posX + x;
		float py = _posY + y;
		
		GL.glLoadIdentity();
		GL.glTranslatef(px, py, 0);
		GL.glRotatef(_rotate, 0.0f, 0.0f, 1.0f);
		GL.glScalef(_scaleX, _scaleY, 1.0f);
		GL.glTranslatef(-_pvX, -_pvY, 0);
		
		colour.setColor(color);
		GL.glColor4f(colour.r*colour.a, colour.g*colour.a, 
				colour.b*colour.a, colour.a);
	
		_img.getTexture().bindTexture();
		
		GL.glVertexPointer(2, GL10.GL_FLOAT, 0, _img.triggerBuffer);
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _img.texCoords);
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	/**
	 * Corners come in triangle-strip order. The image's full texture coordinates are stretched
	 * over any quadrilateral, with no offset or matrix.
	 */
	public void drawImageForFreeVertex(Image _img, float x1, float y1,
			float x2, float y2, float x3, float y3, float x4, float y4,int color)
	{
		if(_img == null)
		{
			return;
		}
		
		GL.glLoadIdentity();
		colour.setColor(color);
		GL.glColor4f(colour.r*colour.a, colour.g*colour.a, 
				colour.b*colour.a, colour.a);
	
		FloatBuffer v = WBufferUtil.toFloatBuffer(
				new float[]{x1, y1, x2, y2, x3, y3, x4, y4});
		GL.glVertexPointer(2, GL10.GL_FLOAT, 0, v);
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _img.texCoords);
		_img.getTexture().bindTexture();
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	public void drawImageForMatrix33(Image _img, Matrix33 m33, int color)
	{		
		GL.glLoadIdentity();
		colour.setColor(color);
		GL.glColor4f(colour.r*colour.a, colour.g*colour.a, 
				colour.b*colour.a, colour.a);
	
		float[] args = new float[8];
		Vector2 temp = new Vector2();
		Vector2 v2 = new Vector2();
		
		// Each of the image's four vertex pairs is transformed by m33, with temp receiving the
		// result.
		for(int i = 0;i < 8;i+=2)
		{
			v2.setXY(_img.triggerBuffer.get(i), _img.triggerBuffer.get(i+1));
			Matrix33.multiply(m33, v2, temp);
			args[i] = temp.x;
			args[i+1] = temp.y;
		}
		FloatBuffer tb = WBufferUtil.toFloatBuffer(args);
		GL.glVertexPointer(2, GL10.GL_FLOAT, 0, tb);
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _img.texCoords);
		_img.getTexture().bindTexture();
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	public void drawLine(float x1, float y1, float x2, float y2, 
			float width, int color) 
	{
		x1 += x;
		y1 += y;
		x2 += x;
		y2 += y;

		// Texturing is turned off so the line takes the plain color, then turned back on for the
		// image draws that follow.
		GL.glDisable(GL10.GL_TEXTURE_2D);
		GL.glLoadIdentity();
		GL.glLineWidth(width);
		
		colour.setColor(color);
		GL.glColor4f(colour.r*colour.a, colour.g*colour.a, 
				colour.b*colour.a, colour.a);

		FloatBuffer vertices = WBufferUtil.toFloatBuffer(
				new float[]{x1, y1, x2, y2});
		
		GL.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		GL.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
		
		GL.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	public void drawRect(float _x, float _y, float _width, float _height, int color) 
	{
		_x += x;
		_y += y;
		
		GL.glDisable(GL10.GL_TEXTURE_2D);
		GL.glLoadIdentity();
		colour.setColor(color);
		GL.glColor4f(colour.r*colour.a, colour.g*colour.a, 
				colour.b*colour.a, colour.a);
		
		FloatBuffer vertices = WBufferUtil.toFloatBuffer(
				new float[]{_x, _y, _x + _width, _y, _x, 
					_y+_height, _x + _width, _y + _height});
		GL.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		
		GL.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	/**
	 * The ortho projection has top at 0 and bottom at the viewport height, so y grows downward in
	 * virtual pixels. glViewport then maps that virtual area onto the real _width by _height
	 * surface, which scales it.
	 */
	public void glChange(GL10 _gl, int _width, int _height,
    		int _viewPortWidth, int _viewPortHeight) 
	{
		setGl(_gl);
		GL.glMatrixMode(GL10.GL_PROJECTION);
		GL.glLoadIdentity();

		//建立 2d 正交
		_gl.glOrthof(0, _viewPortWidth, _viewPortHeight, 0, 20.0f, -20.0f);
		
		GL.glViewport(0, 0, _width, _height);
	
	   	GL.glMatrixMode(GL10.GL_MODELVIEW);
	   	GL.glLoadIdentity();
	}
	
	public void glCreate(GL10 _gl) 
    {
		setGl(_gl);
		//允许贴图进行个体渲染
		GL.glEnable(GL10.GL_TEXTURE_2D);
		GL.glShadeModel(GL10.GL_SMOOTH);
		//设置提示信息
		GL.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST);
		
		//设置混合模式
		GL.glEnable(GL10.GL_BLEND);
		GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		GL.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GL.glDisable(GL10.GL_DEPTH_TEST);
		GL.glDisable(GL10.GL_DITHER);
		GL.glEnable(GL10.GL_ALPHA_TEST);
		// Fragments with alpha at or below 0.004, about 1/255, are discarded, so fully transparent
		// texels do not draw.
		GL.glAlphaFunc(GL10.GL_GREATER, 0.004f);
	}

	/**
	 * Returns the shared static array, so the result is overwritten by the next call.
	 */
	float[] setAC(float _u0, float _v0, float _u1, float _v1,
			float _u2, float _v2, float _u3, float _v3) 
	{
		texCoords[0] = _u0;
		texCoords[1] = _v0;
		texCoords[2] = _u1;
		texCoords[3] = _v1;
		texCoords[4] = _u2;
		texCoords[5] = _v2;
		texCoords[6] = _u3;
		texCoords[7] = _v3;
		return texCoords;
	}
	
	float[] setAV(float sv0x, float sv0y, float sv1x, float sv1y,
			float sv2x, float sv2y, float sv3x, float sv3y) 
	{
		
		vertices[0] = sv0x;
		vertices[1] = sv0y;
		vertices[2] = sv1x;
		vertices[3] = sv1y;
		vertices[4] = sv2x;
		vertices[5] = sv2y;
		vertices[6] = sv3x;
		vertices[7] = sv3y;
		return vertices;
	}

}
