/*
 * Covers the pause (25), out-of-lives (30) and results (31) screens, reading Data's file directly
 * to check what each purchase or result wrote. toRound reaches canvas 20 with Data.jx at 5 so no
 * tutorial pointer interrupts; dieOut leaves one life and plays until the out-of-lives screen;
 * saved parses the file in its write order into 17 ints. The tests tap fixed screen positions with
 * frame waits between them, so each depends on the screens' layout and on a fade finishing before
 * the next tap.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pause menu (25), out of lives (30) and results (31). */
@RunWith(RobolectricTestRunner.class)
public class RoundMenusTest {

	/** Menu -> Start -> first ship -> level 1 -> shop -> Start. The tutorial pointers (JX) are skipped. */
	private static Device toRound() {
		Device d = new Device().toMenu();
		// Set after toMenu, once the logo has loaded the save, so the tutorial is skipped for this
		// run.
		Data.jx = 5;
		d.frames(20).tap(240, 330).frames(25).tap(380, 740).frames(25).tap(240, 640).frames(25).tap(240, 640).frames(20);
		assertEquals(20, d.mc().canvasIndex);
		return d;
	}

	/** Plays on with one life left until the ship is shot down and the out-of-lives screen is up. */
	private static void dieOut(Device d) {
		// One life left, so the next hit ends the round.
		Game.sm = 1;
		// Caps the wait at 6000 frames; the assert below then fails instead of hanging.
		for (int f = 0; f < 6000 && d.mc().canvasIndex != 30; f++) {
			d.frames(1);
		}
		assertEquals(30, d.mc().canvasIndex);
		// Frames for the screen to fade in before any tap.
		d.frames(12);
	}

	/** The save file: sNum, coins, QH.buy[0..5], SeletLevel.jd[0..7], then PH.ph[0][1]. */
	private static int[] saved(Device d) throws IOException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(d.activity.getFilesDir(), Data.fileName)))) {
			int[] v = new int[17];
			// Skips two ints and a boolean at the head of the file.
			in.readInt();
			in.readInt();
			in.readBoolean();
			// 16 ints in order: v[0] sNum, v[1] coins, v[2] to v[7] QH.buy, v[8] to v[15]
			// SeletLevel.jd; e.g. QH.buy[3] lands at v[5] and jd[1] at v[9].
			for (int i = 0; i < 16; i++) {
				v[i] = in.readInt();
			}
			// One boolean per ship, counted from SeletPlayer.have so the offset follows its
			// length.
			for (int i = 0; i < SeletPlayer.have.length; i++) {
				in.readBoolean();
			}
			// Skips one int; the next is the ranking score, stored in v[16].
			in.readInt();
			v[16] = in.readInt();
			return v;
		}
	}

	@Test
	public void pauseMenuContinuesBuysRestartsAndLeaves() throws IOException {
		Device d = toRound().frames(40);
		// The pause button at the top right.
		d.tap(440, 95).frames(12);
		assertEquals(25, d.mc().canvasIndex);

		// The first tap pays 500; a second one within three minutes pays nothing.
		d.tap(300, 480);
		assertEquals("free coins", 500, (int) Game.jbNum);
		d.tap(300, 480);
		assertEquals("once per three minutes", 500, (int) Game.jbNum);
		// A tap at the row's top edge opens nothing, so the menu stays up.
		d.tap(300, 440).frames(15);
		assertEquals("the top of free coins is no menu row", 25, d.mc().canvasIndex);

		int s = Data.sNum, b3 = QH.buy[3], b4 = QH.buy[4];
		// Two buys spend all 500 coins; item 5 raises QH.buy[5] to sNum + 1 and the file's first
		// int to match.
		d.tap(240, 550).tap(240, 630);
		assertEquals(0, (int) Game.jbNum);
		assertEquals(s + 1, QH.buy[5]);
		assertEquals(b3 + 1, QH.buy[3]);
		int[] v = saved(d);
		assertEquals("item 5 is a skill charge", s + 1, v[0]);
		assertEquals(0, v[1]);
		assertEquals(b3 + 1, v[5]);

		// A third buy with 0 coins opens the tip (11, id 0) and buys nothing; any tap closes it.
		d.tap(240, 710);
		assertEquals("too few coins", 11, d.mc().canvasIndex);
		assertEquals(0, d.mc().ts.tipId);
		assertEquals(b4, QH.buy[4]);
		d.frames(6).tap(240, 400).frames(6);
		assertEquals(25, d.mc().canvasIndex);

		d.tap(240, 337).frames(15);
		assertEquals("settings", 14, d.mc().canvasIndex);
		d.frames(12).tap(100, 750).frames(22);
		assertEquals(25, d.mc().canvasIndex);

		d.tap(240, 177).frames(15);
		assertEquals("continue", 20, d.mc().canvasIndex);
		assertEquals(0, Player.m);

		// Pausing the activity opens the pause menu by itself.
		d.controller.pause();
		assertEquals("the app pausing opens the menu", 25, d.mc().canvasIndex);
		d.controller.resume();
		d.frames(12).tap(240, 257).frames(16);
		assertEquals("restart", 20, d.mc().canvasIndex);
		// Restart sets Player.m to -1 while the ship flies in.
		assertEquals("the ship flies in again", -1, Player.m);

		// Pause, then the main-menu row: the menu music replaces the round's.
		d.frames(30).tap(440, 95).frames(12).tap(240, 417).frames(15);
		assertEquals("main menu", 10, d.mc().canvasIndex);
		assertTrue(MC.menump.isPlaying());
		assertFalse(MC.gamemp.isPlaying());
	}

	@Test
	public void outOfLivesRevivesForCoinsOrClosesToResults() throws IOException {
		Device d = toRound();
		dieOut(d);
		// Under 1000 coins the 1000-coin revive must refuse.
		assertTrue(Game.jbNum < 1000);
		d.tap(130, 530);
		assertEquals("too few coins", 11, d.mc().canvasIndex);
		d.frames(6).tap(240, 400).frames(6);
		assertEquals(30, d.mc().canvasIndex);

		// 4000 extra coins pay for the 1000 revive, then the 3000 one after the next death.
		Game.jbNum += 4000;
		float coins = Game.jbNum;
		d.tap(130, 530);
		assertEquals(coins - 1000, Game.jbNum, 0);
		assertEquals(coins - 1000, saved(d)[1], 0);
		d.frames(12);
		assertEquals(20, d.mc().canvasIndex);
		// The revive gives back three lives.
		assertEquals(3, Game.sm);

		dieOut(d);
		int b3 = QH.buy[3], b4 = QH.buy[4];
		coins = Game.jbNum;
		// The 3000 option adds three bombs, three shields and sets fire level 2.
		d.tap(350, 530).frames(12);
		assertEquals(coins - 3000, Game.jbNum, 0);
		assertEquals(20, d.mc().canvasIndex);
		assertEquals("3 bombs", b3 + 3, QH.buy[3]);
		assertEquals("3 shields", b4 + 3, QH.buy[4]);
		assertEquals("fire level 2", 2, Player.hl);

		dieOut(d);
		// The close button at the top right goes to a lost result.
		d.tap(400, 220).frames(8);
		assertEquals("close opens the results", 31, d.mc().canvasIndex);
		assertFalse(d.mc().zb.win);
		d.frames(10);
		int score = Game.score;
		assertEquals(score, d.mc().zb.stats[4]);
		// The ranking screen (35) shows the score in PH.ph[0][1], which the file's v[16] matches
		// too.
		d.tap(120, 740).frames(10);
		assertEquals("ranking", 35, d.mc().canvasIndex);
		assertEquals(score, PH.ph[0][1]);
		assertEquals(score, saved(d)[16]);
	}

	@Test
	public void resultsOfAWinUnlockTheNextLevelAndALossRetries() throws IOException {
		Device d = toRound().frames(40);
		d.tap(60, 660);
		// isFang true shows the bomb was set off.
		assertTrue("a bomb was used", d.mc().game.isFang);
		for (int f = 0; f < 5000 && Game.boss_max == 0; f++) {
			// Lives held at 3 so the ship cannot die before the boss.
			Game.sm = 3;
			d.frames(1);
		}
		assertTrue("the boss came", Game.boss_max > 0);
		for (int i = 0; i < NPCManager.l; i++) {
			// The one enemy whose hp reaches boss_max is the boss; with hp 1 the ship's fire kills
			// it.
			if (d.mc().game.nm.npc[i].hp >= Game.boss_max) {
				d.mc().game.nm.npc[i].hp = 1;
			}
		}
		for (int f = 0; f < 1000 && d.mc().canvasIndex != 31; f++) {
			Game.sm = 3;
			d.frames(1);
		}
		assertEquals(31, d.mc().canvasIndex);
		// Coins before the results count up, so the bonus stats[3] can be checked as the
		// difference 50 frames later.
		float coins = Game.jbNum;
		d.frames(50);
		ZB zb = d.mc().zb;
		assertTrue(zb.win);
		assertEquals((int) d.mc().game.b_npc, zb.stats[0]);
		assertEquals(Game.score, zb.stats[4]);
		assertEquals("first on the ranking", 1, zb.stats[5]);
		assertTrue("stars", zb.stars >= 1);
		assertTrue(zb.stats[3] >= 10);
		assertEquals("bonus", coins + zb.stats[3], Game.jbNum, 0);
		assertEquals("level 2 unlocked", 1, SeletLevel.jd[1]);
		// The file's v[9] is SeletLevel.jd[1], the level 2 just unlocked.
		assertEquals(1, saved(d)[9]);

		d.tap(360, 740).frames(10);
		assertEquals("next level", 15, d.mc().canvasIndex);
		assertEquals(2, Game.level);
		// Fighter screen, level screen, shop start: level 2's round.
		d.frames(20).tap(380, 740).frames(25).tap(240, 640).frames(25).tap(240, 640).frames(20);
		assertEquals(20, d.mc().canvasIndex);
		assertEquals(2, Game.level);

		dieOut(d);
		d.tap(400, 220).frames(20);
		assertEquals(31, d.mc().canvasIndex);
		// After a loss the same button retries: the shop (17) with the score back at 0.
		d.tap(360, 740).frames(10);
		assertEquals("retry", 17, d.mc().canvasIndex);
		assertEquals(0, Game.score);
		d.frames(12).tap(240, 640).frames(20);
		assertEquals(20, d.mc().canvasIndex);
		assertEquals(2, Game.level);
	}
}
