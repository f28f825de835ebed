package com.g9e.openGL;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.Welverex.ZombieCity.Stormfighters40052.MC;

/**
 * Joins the GL thread to the engine: sets up WGL, creates the one MC once the GL context exists
 * (its constructor loads textures), and runs update and paint once a frame at GameSystem's rate.
 */
public abstract class WRenderer implements android.opengl.GLSurfaceView.Renderer {

	public abstract void rPaint();

	public abstract void rUpdate();

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		WGL.getSingle().glCreate(gl);
		if (WGLSurfaceView.mc == null) {
			WGLSurfaceView.mc = new MC();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		WGL.getSingle().glChange(gl, width, height,
				(int) GameSystem.BUFFER_WH.width, (int) GameSystem.BUFFER_WH.height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		FPS fps = GameSystem.FPS;
		fps.startDraw(System.currentTimeMillis());
		Colour c = GameSystem.BACKCOLOR;
		gl.glClearColor(c.r, c.g, c.b, c.a);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		rUpdate();
		rPaint();
		fps.endDraw(System.currentTimeMillis());
		try {
			Thread.sleep(fps.getSleep());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		fps.countAndShowFps(System.currentTimeMillis());
	}
}
