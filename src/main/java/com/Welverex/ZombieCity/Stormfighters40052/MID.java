/*
 * Android activity that hosts the game. onCreate registers the push and window helpers, unpacks
 * res.bin, goes full-screen portrait, records the display size in SW and SH for MC's touch scaling
 * and installs a WGLSurfaceView. Back-key presses are forwarded to WGLSurfaceView.mc. onPause and
 * onResume toggle isRun, which MC.update checks, and pause or restart the music that fits the
 * current screen.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.abc.abc.WindowView;
import com.g9e.openGL.WGLSurfaceView;
import com.igexin.sdk.PushManager;
import com.ltstat.core.Ltstat;

import plugin.sdk.loader.core.entry.init.ActivityInitializer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MID extends Activity {
	/**
	 * Set true in onResume and false in onPause; MC.update does nothing while it is false.
	 */
	public static boolean isRun = false;
	private GLSurfaceView glView;

	/**
	 * Physical display size in pixels, read in onCreate; MC scales touches only when it differs
	 * from 480x800.
	 */
	public static int SW,
	SH;
	/**
	 * Assigned in the constructor, so it is set before onCreate; MC uses it as the context for
	 * audio and ads and to finish the activity.
	 */
	public static MID mid;

	public static final boolean 激活前是否计费 = false;
	
	public static WindowView windowView;
	
	public void setView(){
		PushManager.getInstance().initialize(this.getApplicationContext());
		windowView = new WindowView(this);
	}
	public MID() {
		mid = this;
	}

	// Unpacks the bundled res.bin archive into the app's data directory, skipping existing files.
	private void TigerRestore() {
		// Extracts res.bin under the app's data directory. Existing files are never overwritten.
		// The first exception ends extraction; a file it cut short is deleted, so the next launch
		// writes it again.
		String PackageName = getPackageName();
		AssetManager am = getAssets();
		String resLocation = "/" + "data" + "/" + "data" + "/" + PackageName
				+ "/";
		try (InputStream is = am.open("res.bin");
				ZipInputStream zin = new ZipInputStream(is)) {
			ZipEntry ze;
			while ((ze = zin.getNextEntry()) != null) {
				File f = new File(resLocation + ze.getName());
				// Any entry whose path already exists is skipped, whether it is a file or a
				// directory.
				if (!f.exists()) {
					if (ze.isDirectory()) {
						if (!f.exists()) {
							f.mkdirs();
						}
					} else {
						// Parent directories are created first, because an entry's directories may
						// not come before it in the archive.
						f.getParentFile().mkdirs();
						int size;
						byte[] buffer = new byte[2048];

						FileOutputStream fos = new FileOutputStream(f);
						BufferedOutputStream bos = new BufferedOutputStream(
								fos, buffer.length);

						try {
							while ((size = zin.read(buffer, 0, buffer.length)) != -1) {
								bos.write(buffer, 0, size);
							}
							bos.flush();
						} catch (Exception e) {
							fos.close();
							f.delete();
							throw e;
						}
						// Closing the buffered stream also flushes it and closes fos.
						bos.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void PaymentResult(int getstate, String[] purchaseCodes) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setView();	
		TigerRestore();
		new AlertDialog.Builder(this).setTitle("Information").setMessage("www.appsite.example").setPositiveButton("OK", null);
		// requestWindowFeature must come before setContentView, so window setup follows here; the
		// extraction above runs synchronously before it.
		super.onCreate(savedInstanceState);		

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		SW = dm.widthPixels;
		SH = dm.heightPixels;
		glView = new WGLSurfaceView(this);
		glView.setKeepScreenOn(true);
		setContentView(glView);

		ActivityInitializer.onCreate(this);
		Ltstat.initOnCreate(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the process, so the static game state does not carry into the next launch.
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean over = false;
		// Only Back is handled: with no MC yet it is just consumed, otherwise MC.keyDown decides;
		// every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (WGLSurfaceView.mc != null) {
				over = WGLSurfaceView.mc.keyDown(keyCode);
			} else {
				over = true;
			}
		}
		return over;
	}

	@Override
	public void onPause(){
		super.onPause();
		// Leaving during gameplay calls gm.reset and stops the continuous shake.
		if(WGLSurfaceView.mc!=null&&WGLSurfaceView.mc.canvasIndex==20){
			WGLSurfaceView.mc.gm.reset();
			MC.isZD=false;
		}
		if(MC.isSound&&WGLSurfaceView.mc!=null){
			// Screens 20, 25 and 30 use the game or boss track; any other screen uses the menu
			// track.
			if (WGLSurfaceView.mc.canvasIndex == 20 || WGLSurfaceView.mc.canvasIndex == 25 || WGLSurfaceView.mc.canvasIndex == 30) {
				if (MC.gamemp.isPlaying()) {
					MC.gamemp.pause();
				}
				if (MC.bossmp.isPlaying()) {
					MC.bossmp.pause();
				}
			}else if (MC.menump != null && MC.menump.isPlaying()) {
				MC.menump.pause();
			}
		}
		isRun = false;
	}
	@Override
	public void onResume() {
		super.onResume();
		isRun = true;
		if(MC.isSound&&WGLSurfaceView.mc!=null){
			if(WGLSurfaceView.mc.canvasIndex == 20||WGLSurfaceView.mc.canvasIndex == 25||WGLSurfaceView.mc.canvasIndex == 30){
				// SID 3 restarts the boss track and SID 2 the game track; the null checks cover a
				// resume before MC.initMic has created the players.
				if(MC.SID==3){
					if (MC.bossmp!=null) {
						MC.bossmp.start();
					}
				}else if(MC.SID==2){
					if (MC.gamemp!=null) {
						MC.gamemp.start();
					}
				}
			}else{
				if (MC.menump!=null) {
					MC.menump.start();
				}
			}
		}
	}
}
