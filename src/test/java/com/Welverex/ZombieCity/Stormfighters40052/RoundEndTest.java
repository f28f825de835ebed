/*
 * Follows a round to its end with RoundTest's helpers: enter starts a level from the menu, toBoss
 * kills waves until an enemy whose class starts with BOSS appears, and calm plays frames with
 * enemy shots removed. The first test checks that the boss bar's slide counter Game.boss_t and the
 * music (MC.SID and which player plays) switch to the boss and back after its death. The second
 * lets the ship's own fire finish a one-hp boss, follows the fly-off to the results, then starts
 * level 2 and checks the field starts empty. The third shows that winning level 7 puts a tip
 * screen before the results.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardavan.fbzjldtx.NPC.NPC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HUD and music of a round, the boss's death, the results and the next round. */
@RunWith(RobolectricTestRunner.class)
public class RoundEndTest {

	@Test
	public void theBossBarAndMusicFollowTheRound() {
		Device d = RoundTest.enter(RoundTest.menu(), 1);
		assertTrue(MC.gamemp.isPlaying());
		assertFalse(MC.menump.isPlaying());
		assertEquals(2, MC.SID);
		assertEquals(0, Game.boss_t);

		NPC boss = RoundTest.toBoss(d);
		RoundTest.calm(d, 10);
		// After ten calm frames the bar's counter stands at 10.
		assertEquals("the boss bar slid in", 10, Game.boss_t);
		assertTrue(Game.boss_hp > 0 && Game.boss_hp <= Game.boss_max);
		assertTrue(MC.bossmp.isPlaying());
		assertFalse(MC.gamemp.isPlaying());
		assertEquals(3, MC.SID);

		// Damage of hp + 1 kills the boss in one hit.
		boss.isHit(boss.x, boss.y, boss.hp + 1, d.mc().game);
		RoundTest.calm(d, 10);
		assertEquals(0, Game.boss_t);
		assertTrue(MC.gamemp.isPlaying());
		assertFalse(MC.bossmp.isPlaying());
		assertEquals(2, MC.SID);
	}

	@Test
	public void theBossDiesTheShipFliesOffTheResultsShowTheWinAndTheNextRoundStartsClean() {
		Device d = RoundTest.enter(RoundTest.menu(), 1);
		Game g = d.mc().game;
		NPC boss = RoundTest.toBoss(d);
		RoundTest.calm(d, 60);
		boss.hp = 1; // worn down: the ship's own shots finish it
		int score = Game.score;
		// Each pass clears enemy shots so the ship survives and drags it under the boss; boss_max
		// drops to 0 when the boss dies, and f caps the passes at 30.
		for (int f = 0; Game.boss_max > 0; f += 10) {
			assertTrue(f < 300);
			g.nzm.reset();
			d.drag(240, 760, 240 + boss.x - Player.x, 760);
		}
		// The kill of the boss is worth 500 points.
		assertEquals(score + 500, Game.score);
		// Player.m 20 is the ship's fly-off.
		assertEquals(20, Player.m);
		for (int f = 0; d.mc().canvasIndex == 20; f++) {
			assertTrue(f < 200);
			d.frames(1);
		}
		assertEquals(31, d.mc().canvasIndex);
		// The ship has flown above the top edge.
		assertTrue(Player.y < -100);
		assertTrue(d.mc().zb.win);
		assertTrue(MC.winmp.isPlaying());
		assertEquals(1, MC.SID);
		assertEquals("level 2 opens", 1, SeletLevel.jd[1]);

		d.frames(50).tap(360, 740).frames(25);
		assertEquals(15, d.mc().canvasIndex);
		// Fighter screen, level screen, shop start: back to canvas 20 on level 2.
		d.tap(380, 720).frames(25).tap(240, 640).frames(25).tap(240, 645).frames(25);
		assertEquals(20, d.mc().canvasIndex);
		assertEquals(2, Game.level);
		// The sum is 0 only if every enemy, enemy shot, coin and item list is empty and no boss
		// bar is left.
		assertEquals(0, NPCManager.l + g.nzm.count + g.jm.count + g.dm.l + Game.boss_max);
		// After 150 frames the ship is in place (Player.m 0) and the first wave has come.
		d.frames(150);
		assertEquals(0, Player.m);
		assertTrue(NPCManager.l > 0);
	}

	@Test
	public void afterLevel7TheClearTipShowsBeforeTheResults() {
		Device d = RoundTest.menu();
		// Opens level 7 before entering it.
		SeletLevel.jd[6] = 1;
		RoundTest.enter(d, 7);
		NPC boss = RoundTest.toBoss(d);
		// Keeps killing whatever boss is on the field until the ship starts its fly-off.
		for (int f = 0; Player.m != 20; f++) {
			assertTrue(f < 600);
			boss.isHit(boss.x, boss.y, boss.hp + 1, d.mc().game);
			RoundTest.calm(d, 1);
		}
		for (int f = 0; d.mc().canvasIndex == 20; f++) {
			assertTrue(f < 200);
			d.frames(1);
		}
		assertEquals(11, d.mc().canvasIndex);
		// The tip's id is 40 plus the difficulty, so it changes with Game.nd.
		assertEquals(40 + Game.nd, d.mc().ts.tipId);
		d.frames(10).tap(240, 400).frames(10);
		for (int f = 0; d.mc().canvasIndex == 20; f++) {
			assertTrue(f < 200);
			d.frames(1);
		}
		assertEquals(31, d.mc().canvasIndex);
		assertTrue(d.mc().zb.win);
	}
}
