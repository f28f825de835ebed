package com.Welverex.ZombieCity.Stormfighters40052;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.g9e.openGL.GameSystem;
import com.g9e.openGL.WGLSurfaceView;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone: starts MID under Robolectric, plays the GL thread's part (surface
 * created and changed once, a frame per step) with a GL10 that draws nothing, and delivers
 * touches and the back key to the activity. Positions are given in the game's 480x800 space and
 * sent in display coordinates, which MC scales back.
 */
public class Device {
	public final ActivityController<MID> controller;
	public final MID activity;
	private final GLSurfaceView.Renderer renderer;
	private final GL10 gl = FakeGL.create();

	public Device() {
		// A new launch starts with no MC, as in a new process.
		WGLSurfaceView.mc = null;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MID.class).setup();
		activity = controller.get();
		renderer = rendererOf(findGlView(activity.getWindow().getDecorView()));
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, MID.SW, MID.SH);
		// The game's dice start from one seed (-Ddevice.seed), so runs start alike. MC's
		// constructor has laid out the menu's background with unseeded dice: lay it out again.
		MC.ran.setSeed(Long.getLong("device.seed", 1));
		mc().menu.resetBG();
		// MC sets 20 fps; frames here need not wait for a display.
		GameSystem.setFps(1000);
	}

	private static GLSurfaceView findGlView(android.view.View v) {
		if (v instanceof GLSurfaceView) {
			return (GLSurfaceView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				GLSurfaceView found = findGlView(g.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static GLSurfaceView.Renderer rendererOf(GLSurfaceView view) {
		try {
			Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
			f.setAccessible(true);
			return (GLSurfaceView.Renderer) f.get(view);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public MC mc() {
		return WGLSurfaceView.mc;
	}

	/** Draws n frames, running what the main thread has queued after each. */
	public Device frames(int n) {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return this;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * MID.SW / MC.SW, y * MID.SH / MC.SH, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap at (x, y), then one frame. */
	public Device tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(1);
	}

	/** Presses at the first point, moves to the second in steps with a frame each, releases. */
	public Device drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		int steps = 8;
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return frames(1);
	}

	public Device back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return frames(1);
	}

	/** Runs the logo countdown and taps into the main menu. */
	public Device toMenu() {
		frames(25);
		return tap(240, 400);
	}

	private static final String[] NAMES = new String[36];
	static {
		NAMES[0] = "logo";
		NAMES[5] = "tutorial";
		NAMES[9] = "exit prompt";
		NAMES[10] = "main menu";
		NAMES[11] = "tip";
		NAMES[12] = "about";
		NAMES[13] = "shop";
		NAMES[14] = "settings";
		NAMES[15] = "choose fighter";
		NAMES[16] = "choose level";
		NAMES[17] = "pre-round shop";
		NAMES[20] = "round";
		NAMES[25] = "pause menu";
		NAMES[30] = "out of lives";
		NAMES[31] = "results";
		NAMES[35] = "ranking";
	}

	/** What a player sees: the screen and the figures on it. */
	public String status() {
		MC mc = mc();
		int c = mc.canvasIndex;
		String name = c >= 0 && c < NAMES.length && NAMES[c] != null ? NAMES[c] : "?";
		return "canvas " + c + " (" + name + ") coins " + (int) Game.jbNum + " score " + Game.score
				+ " level " + Game.level + " lives " + Game.sm + (Game.boss_max > 0 ? " boss hp " + Game.boss_hp : "");
	}
}
