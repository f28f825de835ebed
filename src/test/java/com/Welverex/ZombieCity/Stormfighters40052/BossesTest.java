package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardavan.fbzjldtx.NPC.NPC;
import com.gardavan.fbzjldtx.ZD.PH;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossesTest {

	/** Past the logo, with levels 1, 2, 5, 6 and 8 unlocked and the tutorials seen, as in a saved game. */
	private static Device launch() {
		Device d = new Device().toMenu();
		SeletLevel.jd = new int[] {1, 1, 0, 0, 1, 1, 0, 1};
		Data.jx = 5;
		// Stronger shots keep the fights short.
		PH.HL = 6;
		d.frames(20).tap(240, 330).frames(25); // Start
		return d;
	}

	/** From the fighter screen: the first ship, the level by the carousel's left arrow, the shop, the round. */
	private static Game enter(Device d, int level) {
		d.tap(380, 720).frames(25);
		while (d.mc().sl.levelIndex != level - 1) {
			d.tap(30, 320).frames(15);
		}
		d.tap(240, 640).frames(25).tap(240, 645).frames(25);
		assertEquals(20, d.mc().canvasIndex);
		assertEquals(level, Game.level);
		return d.mc().game;
	}

	private static NPC boss(Game game) {
		for (int i = 0; i < NPCManager.l; i++) {
			if (game.nm.npc[i].getClass().getSimpleName().startsWith("BOSS")) {
				return game.nm.npc[i];
			}
		}
		return null;
	}

	/** Clears the waves through the enemies' own dead() until the boss comes. */
	private static NPC waitForBoss(Device d, Game game) {
		NPC b;
		while ((b = boss(game)) == null) {
			for (int i = 0; i < NPCManager.l; i++) {
				game.nm.npc[i].dead(game);
			}
			d.frames(1);
		}
		return b;
	}

	@Test
	public void levelBossFightsTakesShotsAndEndsTheRound() {
		Device d = launch();
		String[] bosses = {"BOSS1", "BOSS2", "BOSS5", "BOSS6"};
		int[] levels = {1, 2, 5, 6};
		for (int k = 0; k < 4; k++) {
			// The shop's six shields.
			QH.buy[4] = 6;
			Game game = enter(d, levels[k]);
			NPC b = waitForBoss(d, game);
			assertEquals(bosses[k], b.getClass().getSimpleName());
			int shots = 0, bar = 0, hits = 0, score = 0;
			assertTrue(Game.boss_max > 0);
			while (Game.boss_max > 0) {
				score = Game.score;
				int hp = Game.boss_hp;
				d.frames(1);
				hits += Game.boss_hp < hp ? 1 : 0;
				shots = Math.max(shots, game.nzm.count);
				bar = Math.max(bar, Game.boss_t);
				assertEquals(bosses[k], (int) b.hp, Game.boss_hp);
				assertTrue("still fighting " + d.status(), Game.sm > 0 && d.mc().canvasIndex == 20);
			}
			assertTrue(bosses[k] + " fired", shots > 0);
			assertEquals(bosses[k] + " hp bar slid in", 10, bar);
			assertTrue(bosses[k] + " worn down by shots, " + hits, hits > 20 && b.hp <= 0);
			assertEquals(500, Game.score - score);
			assertEquals(20, Player.m);
			while (b.visible) {
				d.frames(1);
			}
			for (int i = 0; i < 300 && d.mc().canvasIndex == 20; i++) {
				d.frames(1);
			}
			assertEquals(31, d.mc().canvasIndex);
			assertTrue(d.mc().zb.win);
			d.frames(60).tap(360, 740).frames(25); // next: the fighter screen
			assertEquals(15, d.mc().canvasIndex);
		}
	}

	@Test
	public void endlessLevelBringsEachBossInTurn() {
		Device d = launch();
		QH.buy[4] = 6;
		Game game = enter(d, 8);
		List<String> seen = new ArrayList<>();
		while (seen.size() < 8) {
			NPC b = waitForBoss(d, game);
			seen.add(b.getClass().getSimpleName() + "/" + b.level);
			while (Game.boss_max > 0) {
				// Just enough: BOSS7 refills its second phase from what is left.
				b.isHit(b.x, b.y, Math.max(1, b.hp + 1), game);
				d.frames(1);
			}
			while (boss(game) != null) {
				d.frames(1);
			}
		}
		assertEquals(Arrays.asList("BOSS1/1", "BOSS2/1", "BOSS3/1", "BOSS4/1", "BOSS5/1", "BOSS6/1", "BOSS7/1", "BOSS1/2"), seen);
		assertEquals(20, d.mc().canvasIndex);
		assertNull(boss(game));
	}
}
