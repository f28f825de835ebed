/*
 * Robolectric tests of image loading: one plays from launch into a round and scans the log lines
 * ImageUtil writes for each bitmap, the other deletes an image and loads it again.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArtTest {

	@Test
	public void launchAndRoundLoadEveryImage() {
		Device d = new Device().toMenu();
		// Tutorials already seen, as in a saved game.
		Data.jx = 5;
		d.frames(20).tap(240, 330).frames(25); // Start
		d.tap(380, 720).frames(25); // the first ship
		d.tap(240, 640).frames(25); // level 1
		d.tap(240, 645).frames(25); // start the round
		assertEquals(20, d.mc().canvasIndex);
		// 300 more frames give the round time to load the images it needs later, boss6_2 among
		// them.
		d.frames(300);

		List<String> loads = ShadowLog.getLogs().stream().map(l -> l.msg)
				.filter(m -> m.startsWith("ImageUtil:createBitmap")).collect(Collectors.toList());
		assertTrue("the round's images were loaded", loads.stream().anyMatch(m -> m.contains("game/boss6_2.png")));
		// Comparing with "[]" makes a failure print every failed path at once.
		assertEquals("[]", loads.stream().filter(m -> m.contains("Failed")).collect(Collectors.toList()).toString());
	}

	@Test
	public void deletedImageFreesItsTextureAndLoadsAfresh() {
		new Device();
		Image about = ImageUtil.loadImage("about.png");
		ImageUtil.deleteImage(about);
		assertNull(about.getTexture());
		// Deleting drops the cached image too, so the next load builds a new Image.
		assertNotSame(about, ImageUtil.loadImage("about.png"));
	}
}
