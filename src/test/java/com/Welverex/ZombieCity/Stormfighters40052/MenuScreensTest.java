/*
 * Robolectric tests that tap through the main menu and its sub-screens, reading canvasIndex for
 * the current screen and the shadowed activity's started intents for store pages. The tap at (100,
 * 750) is Back on each sub-screen and Exit on the menu. The ranking and coins tests blank memory
 * and reload the save file with Data.load, which proves each change was written out. endSdk
 * destroys the shared ad SDK after every test.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennoza.core.AdunionIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main menu (10), settings (14), ranking (35) and about (12). */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/** A tap on a button, then its press flash, the fade-out and the next screen's fade-in. */
	private static Device go(Device d, float x, float y) {
		return d.tap(x, y).frames(40);
	}

	private static String viewed(Device d) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next page
		// opened; null means the button started nothing.
		Intent i = shadowOf(d.activity).getNextStartedActivity();
		assertNotNull("a page was asked for", i);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@After
	public void endSdk() {
		// The ad SDK is a process-wide singleton bound to the first activity; a new process drops it.
		AdunionIns.GetInstance(MID.mid).DestroyAd();
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		Device d = new Device().toMenu().frames(10);
		go(d, 240, 380); // Rate
		assertEquals("market://details?id=" + d.activity.getPackageName(), viewed(d));
		assertEquals(10, d.mc().canvasIndex);
		assertEquals("the menu has faded in again", 1, d.mc().menu.m);
		go(d, 240, 460);
		assertEquals(12, d.mc().canvasIndex);
		go(d, 100, 750);
		go(d, 240, 540);
		assertEquals(35, d.mc().canvasIndex);
		go(d, 100, 750);
		go(d, 240, 620); // More
		assertTrue(viewed(d).startsWith("http://catalog"));
		assertEquals(10, d.mc().canvasIndex);
		go(d, 360, 750);
		assertEquals(14, d.mc().canvasIndex);
		go(d, 100, 750);
		go(d, 240, 300); // Start
		assertEquals(15, d.mc().canvasIndex);
		go(d, 100, 750);
		// Exit opens the confirm screen (9); (360, 400) cancels back to the menu and (100, 400)
		// confirms, which finishes the activity.
		go(d, 100, 750); // Exit
		assertEquals(9, d.mc().canvasIndex);
		d.tap(360, 400);
		assertEquals(10, d.mc().canvasIndex);
		go(d, 100, 750).tap(100, 400);
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void settingsSwitchHandSoundAndHelpThenReturnToMenu() {
		Device d = go(new Device().toMenu().frames(10), 360, 750);
		boolean right = Seting.isYou;
		d.tap(240, 380);
		assertEquals(!right, Seting.isYou);

		// x 290 turns sound off and x 190 turns it back on, which also restarts the menu's music.
		d.tap(290, 500);
		assertFalse(MC.isSound);
		assertFalse(MC.menump.isPlaying());
		d.tap(190, 500);
		assertTrue(MC.isSound);
		assertTrue("the menu's music resumes", MC.menump.isPlaying());

		// Help puts settings in state 3 with a help object; Back frees it (null) and returns to
		// state 1.
		go(d, 240, 600);
		assertEquals(3, d.mc().seting.state);
		assertNotNull(d.mc().seting.help);
		go(d, 100, 750);
		assertEquals(1, d.mc().seting.state);
		assertNull(d.mc().seting.help);
		go(d, 100, 750);
		assertEquals(10, d.mc().canvasIndex);
	}

	@Test
	public void rankingKeepsEightBestWithTheirShipAndSavesANewOne() {
		Device d = go(new Device().toMenu().frames(10), 240, 540);
		assertEquals(35, d.mc().canvasIndex);
		for (int i = 0; i < 8; i++) {
			// Eight entries with ship 0 and scores 800, 700 down to 100.
			PH.ph[i] = new int[] { 0, 800 - i * 100 };
		}
		// As the results screen hands on a round's score.
		Player.id = 3;
		// 500 places fourth (index 3), ahead of the 500 already there, because a tie goes above
		// the older score; reset stores ship 2 for Player.id 3 and pushes 100 off the end.
		assertEquals(3, d.mc().ph.getMC(500));
		d.mc().ph.reset(500);
		int[][] want = { { 0, 800 }, { 0, 700 }, { 0, 600 }, { 2, 500 }, { 0, 500 }, { 0, 400 }, { 0, 300 },
				{ 0, 200 } };
		assertArrayEquals(want, PH.ph);
		d.mc().ph.reset(199);
		d.mc().ph.reset(0);
		// 199 and 0 are both below the lowest kept score of 200, so getMC gives -1 and neither
		// changes the table.
		assertEquals(-1, d.mc().ph.getMC(199));
		assertArrayEquals("no place for a score below all eight", want, PH.ph);

		// Row 3 is blanked only in memory; the reload must bring back the saved table.
		PH.ph[3] = new int[2];
		Data.load();
		assertArrayEquals("saved", want, PH.ph);

		go(d.frames(40), 100, 750);
		assertEquals(10, d.mc().canvasIndex);
	}

	@Test
	public void aboutGivesFreeCoinsOncePerThreeMinutes() {
		Device d = go(new Device().toMenu().frames(10), 240, 460);
		assertEquals(12, d.mc().canvasIndex);
		int coins = (int) Game.jbNum;
		d.tap(240, 520);
		assertEquals(coins + 500, (int) Game.jbNum);
		d.tap(240, 520);
		// The coins are refused again within the same three minutes.
		assertEquals("not again within three minutes", coins + 500, (int) Game.jbNum);
		Game.jbNum = 0;
		Data.load();
		assertEquals("saved", coins + 500, (int) Game.jbNum);

		go(d, 100, 750);
		assertEquals(10, d.mc().canvasIndex);
	}
}
