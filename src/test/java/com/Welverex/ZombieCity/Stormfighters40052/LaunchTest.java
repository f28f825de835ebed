/*
 * Robolectric tests of the logo screen (canvas 0): it loads for about 25 frames while taps and
 * back do nothing, and afterwards either one opens the menu (10).
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.g9e.openGL.WGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void logoLoadsEverythingThenFirstTapOpensMenu() {
		Device d = new Device();
		assertEquals(0, d.mc().canvasIndex);
		// A tap at frame 5 lands in the middle of loading.
		d.frames(5).tap(240, 400);
		assertEquals("a tap during loading does nothing", 0, d.mc().canvasIndex);

		d.frames(20);
		assertNotNull(MC.spool);
		assertTrue("menu music plays", MC.menump.isPlaying());
		// Loading writes the save file.
		assertTrue("the save file is written", new File(d.activity.getFilesDir(), Data.fileName).exists());
		assertEquals(0, d.mc().canvasIndex);

		d.tap(240, 400);
		assertEquals(10, d.mc().canvasIndex);
	}

	@Test
	public void backOnTheLogoAfterLoadingOpensMenu() {
		Device d = new Device();
		d.back();
		assertEquals("back is swallowed while loading", 0, d.mc().canvasIndex);
		d.frames(25).back();
		assertEquals(10, d.mc().canvasIndex);
	}

	@Test
	public void pauseBeforeTheGlViewStartsThenResume() {
		// With mc cleared, pausing before the GL view is running and resuming must still leave MID
		// running.
		WGLSurfaceView.mc = null;
		Robolectric.buildActivity(MID.class).setup().pause().resume();
		assertTrue(MID.isRun);
	}
}
