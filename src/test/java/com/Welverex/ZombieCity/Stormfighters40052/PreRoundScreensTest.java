package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennoza.core.AdunionIns;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose a fighter (15), choose a level (16) and the pre-round shop (17), played from the logo. */
@RunWith(RobolectricTestRunner.class)
public class PreRoundScreensTest {
	private Device d;

	/** A tap, then time for what it opens to fade in. */
	private void go(float x, float y) {
		d.tap(x, y).frames(30);
	}

	private int screen() {
		return d.mc().canvasIndex;
	}

	/** Logo, menu, Start: the fighter screen, ready for input. */
	private void toFighters() {
		d = new Device();
		d.toMenu().frames(12);
		go(240, 300);
	}

	/** Spoils what is in memory and reads the save file back. */
	private static void reload() {
		Game.jbNum = -1;
		Arrays.fill(QH.buy, -1);
		Arrays.fill(SeletPlayer.have, false);
		Data.load();
	}

	@After
	public void endSdk() {
		AdunionIns.GetInstance(MID.mid).DestroyAd();
	}

	@Test
	public void chooseAFighter() {
		toFighters();
		assertEquals(15, screen());
		assertTrue("the centred ship fires", d.mc().game.pzm.count > 0);
		d.back().frames(30);
		assertEquals("back: the menu", 10, screen());
		go(240, 300);

		go(430, 540); // right arrow: ship 2, locked
		assertEquals(2, Player.id);
		go(360, 740); // Choose
		assertEquals("a locked ship can't be chosen", 15, screen());
		go(240, 665); // its price, with no coins
		assertEquals(11, screen());
		assertEquals("not enough coins", 0, d.mc().ts.tipId);
		go(240, 400); // any tap closes the tip
		assertEquals(15, screen());
		assertFalse(SeletPlayer.have[0]);
		assertEquals(0, (int) Game.jbNum);

		Game.jbNum = 5200;
		go(240, 665);
		assertTrue(SeletPlayer.have[0]);
		assertEquals(200, (int) Game.jbNum);
		reload();
		assertTrue("saved", SeletPlayer.have[0]);
		assertEquals(200, (int) Game.jbNum);
		assertFalse(SeletPlayer.have[1]);

		d.drag(300, 560, 150, 560).frames(30); // swipe left: the next ship
		assertEquals(3, Player.id);
		assertTrue("the new ship fires", d.mc().game.pzm.count > 0);
		d.drag(150, 560, 300, 560).frames(30); // swipe right: back to ship 2
		assertEquals(2, Player.id);
		go(360, 740);
		assertEquals(16, screen());
		assertEquals(2, Player.id);
	}

	@Test
	public void chooseALevelAndDifficulty() {
		toFighters();
		Data.jx = 3; // tutorial done
		SeletLevel.jd[1] = 2; // level 2 won on the first difficulty
		go(360, 740);
		assertEquals(16, screen());
		d.back().frames(30);
		assertEquals("back: the fighter screen", 15, screen());
		go(360, 740);
		assertEquals("opens on the highest unlocked level", 1, d.mc().sl.levelIndex);

		go(30, 320); // left arrow: level 1
		go(30, 320); // level 8, locked
		assertEquals(7, d.mc().sl.levelIndex);
		go(240, 640);
		assertEquals("a locked level can't start", 16, screen());
		d.drag(300, 330, 150, 330).frames(30); // swipe left: level 1
		d.drag(300, 330, 150, 330).frames(30); // level 2
		assertEquals(1, d.mc().sl.levelIndex);
		go(370, 175); // third difficulty: locked
		assertEquals(0, d.mc().sl.selectedButton);
		go(240, 175); // second
		assertEquals(1, d.mc().sl.selectedButton);
		go(240, 640); // Start
		assertEquals(17, screen());
		assertEquals(2, Game.level);
		assertEquals(1, Game.nd);
	}

	@Test
	public void newSaveTutorialLeadsThroughTheShop() {
		toFighters();
		go(360, 740);
		go(240, 640);
		assertEquals("the pointer at item 1", 5, screen());
		assertEquals("the tutorial gives its price", 500, (int) Game.jbNum);
		go(365, 200);
		assertEquals(1, QH.buy[1]);
		assertEquals("then at item 4", 5, screen());
		go(365, 440);
		assertEquals(1, QH.buy[4]);
		assertEquals(0, (int) Game.jbNum);
		go(240, 640); // then Start
		assertEquals(20, screen());
		assertEquals(1, Game.level);
		assertEquals(3, Data.jx);
	}

	@Test
	public void shopBuysWithinCapsThenStartsTheRound() {
		toFighters();
		Data.jx = 3; // tutorial done
		SeletLevel.jd[1] = 1;
		Game.jbNum = 3100;
		go(360, 740);
		go(240, 640);
		assertEquals(17, screen());
		for (float y : new float[] { 140, 206, 272, 393, 459, 525 }) {
			go(150, y);
		}
		go(150, 393);
		go(150, 393); // item 3 at its cap of 6
		int[] bought = { 1, 1, 1, 6, 1, 4 };
		assertArrayEquals(bought, QH.buy);
		assertEquals(100, (int) Game.jbNum);
		assertEquals(17, screen());
		go(150, 140); // 500 with 100 coins
		assertEquals(11, screen());
		assertEquals(0, d.mc().ts.tipId);
		go(240, 400);
		assertEquals(17, screen());
		assertEquals(1, QH.buy[0]);
		reload();
		assertArrayEquals("saved", bought, QH.buy);
		assertEquals(100, (int) Game.jbNum);
		assertEquals(4, Data.sNum);

		go(350, 560); // free coins
		assertEquals(600, (int) Game.jbNum);
		go(350, 560);
		assertEquals("once per three minutes", 600, (int) Game.jbNum);

		go(100, 750);
		assertEquals("back: level select", 16, screen());
		go(240, 640);
		go(240, 640);
		assertEquals(20, screen());
		assertEquals(2, Game.level);
	}
}
