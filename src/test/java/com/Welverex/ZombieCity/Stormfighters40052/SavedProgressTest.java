package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennoza.core.AdunionIns;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Data's save file across closing and starting MID again. */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {

	/** Closes the app and starts it again over the same files, as a new process. */
	private static Device relaunch(Device d) throws InterruptedException {
		// The logo's "gamestart" is let finish first: what its threads post to the main thread
		// would not outlive the old process.
		AdInterstitialTest.waitForGamestart();
		ShadowLog.clear();
		d.controller.pause().stop();
		AdunionIns.GetInstance(MID.mid).DestroyAd();
		Game.jbNum = -1;
		Data.sNum = Data.jx = -1;
		Arrays.fill(QH.buy, -1);
		Arrays.fill(SeletLevel.jd, -1);
		Arrays.fill(SeletPlayer.have, true);
		PH.ph[0][1] = -1;
		return new Device().toMenu();
	}

	@After
	public void endSdk() {
		AdunionIns.GetInstance(MID.mid).DestroyAd();
	}

	@Test
	public void progressSurvivesARelaunch() throws Exception {
		Device d = new Device().toMenu().frames(10);
		d.tap(240, 460).frames(30).tap(240, 520); // free coins on the About page
		assertEquals(500, (int) Game.jbNum);
		// What shop, rounds, results and the tutorial leave behind.
		QH.buy = new int[] { 1, 2, 3, 4, 5, 6 };
		Data.sNum = 6;
		SeletLevel.jd = new int[] { 3, 2, 1, 1, 0, 0, 0, 0 };
		SeletPlayer.have = new boolean[] { true, false, true };
		PH.ph[0] = new int[] { 2, 900 };
		Data.jx = 2;
		d.mc().ph.reset(400);

		d = relaunch(d);
		assertEquals(10, d.mc().canvasIndex);
		assertEquals(500, (int) Game.jbNum);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, QH.buy);
		assertEquals(6, Data.sNum);
		assertArrayEquals(new int[] { 3, 2, 1, 1, 0, 0, 0, 0 }, SeletLevel.jd);
		assertTrue(Arrays.equals(new boolean[] { true, false, true }, SeletPlayer.have));
		assertArrayEquals(new int[] { 2, 900 }, PH.ph[0]);
		assertArrayEquals(new int[] { Player.id - 1, 400 }, PH.ph[1]);
		assertEquals(2, Data.jx);
	}

	@Test
	public void missingOrShortFileStartsFromTheDefaults() throws Exception {
		Device d = new Device().toMenu();
		File f = new File(d.activity.getFilesDir(), Data.fileName);
		long full = f.length();
		for (int size : new int[] { -1, 20 }) {
			if (size < 0) {
				assertTrue(f.delete());
			} else {
				try (FileOutputStream out = new FileOutputStream(f)) {
					out.write(new byte[size]);
				}
			}
			d = relaunch(d);
			assertEquals(0, (int) Game.jbNum);
			assertEquals(3, Data.sNum);
			assertEquals(0, Data.jx);
			assertArrayEquals(new int[] { 0, 0, 0, 3, 0, 0 }, QH.buy);
			assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, SeletLevel.jd);
			assertTrue(Arrays.equals(new boolean[3], SeletPlayer.have));
			assertEquals(0, PH.ph[0][1]);
			assertEquals("the defaults are written back", full, f.length());
		}
	}
}
