/*
 * A GLSurfaceView that keeps a single EGL context across surface recreation and forwards rendering
 * and touch input to the static MC instance. The context factory creates the context only on the
 * first call and returns the same one after that. Its destroyContext skips that context, so
 * textures made in it stay valid. mc must be set before rendering starts, because the renderer
 * calls it without a null check.
 */
package com.g9e.openGL;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.Welverex.ZombieCity.Stormfighters40052.MC;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class WGLSurfaceView extends GLSurfaceView {
	public static MC mc = null;
	EGLContext d_context;
	public WGLSurfaceView(Context context)
	{
		super(context);
		// Stores the context in ImageUtil as a static value for code that loads images.
		ImageUtil.context = context;
		setEGLContextFactory(new
					EGLContextFactory() 
					{
						@Override
						public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) 
						{
							if(d_context == null)
							{
								WLog.e("eglCreateContext");
								d_context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
							}
							WLog.e("createContext");
							return d_context;
						}
						@Override
						public void destroyContext(EGL10 egl,EGLDisplay display, EGLContext context)
						{
							// the shared context is kept alive across surface recreation
							if (context != d_context)
							{
								WLog.e("eglDestroyContext");
								egl.eglDestroyContext(display, context);
							}
							WLog.e("destroyContext");
						}
					});
		
		setRenderer(new WRenderer()
		{
			@Override
			public void rPaint() 
			{
				mc.paint();
			}
			@Override
			public void rUpdate() 
			{
				mc.update();
			}
		});
	}
	
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	// Returns false while no MC is set, so the event is not consumed.
    	if(mc != null)
    	{
    		return mc.onTouchEvent(event);
    	}
        return false;
    }
}
