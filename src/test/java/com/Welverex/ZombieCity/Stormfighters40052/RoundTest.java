package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardavan.fbzjldtx.NPC.NPC;
import com.gardavan.fbzjldtx.ZD.GZPZD;
import com.gardavan.fbzjldtx.ZD.PZD;
import com.gardavan.fbzjldtx.ZD.PZD2;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round of play: fly and fire, waves, getting hit, pickups. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/** The main menu on a new save, past the tutorial (Data.jx set once the logo loaded it). */
	static Device menu() {
		Device d = new Device().toMenu();
		Data.jx = 5;
		return d.frames(20);
	}

	/** Start, the first ship, the level (the highest open one), the shop's start: a round. */
	static Device enter(Device d, int level) {
		SeletLevel.jd[level - 1] = 1;
		d.tap(240, 330).frames(25).tap(380, 720).frames(25).tap(240, 640).frames(25).tap(240, 645).frames(25);
		assertEquals(20, d.mc().canvasIndex);
		assertEquals(level, Game.level);
		return d;
	}

	static NPC boss(Device d) {
		for (int i = 0; i < NPCManager.l; i++) {
			if (d.mc().game.nm.npc[i].getClass().getSimpleName().startsWith("BOSS")) {
				return d.mc().game.nm.npc[i];
			}
		}
		return null;
	}

	/** Kills the enemies on the field through the game objects. */
	static void clearWave(Device d) {
		for (int i = 0; i < NPCManager.l; i++) {
			d.mc().game.nm.npc[i].dead(d.mc().game);
		}
	}

	/** Plays frames, killing every wave, until the boss comes. */
	static NPC toBoss(Device d) {
		for (int f = 0; boss(d) == null; f++) {
			assertTrue("the boss comes", f < 3000);
			clearWave(d);
			d.frames(1);
		}
		return boss(d);
	}

	@Test
	public void dragMovesTheShipWhichFiresItsPatternAndKillsForScore() {
		Device d = menu();
		QH.buy[2] = 1; // the fire-level item, bought before
		enter(d, 1).frames(20);
		assertEquals(0, Player.m);
		assertEquals(2, Player.hl);
		d.drag(240, 760, 140, 760);
		assertEquals(140, Player.x, 0.5);
		d.drag(140, 760, 240, 760);

		PZDManager pzm = d.mc().game.pzm;
		Set<PZD> before = new HashSet<>(), seen = new HashSet<>();
		for (int i = 0; i < pzm.count; i++) {
			before.add(pzm.effects[i]);
		}
		for (int f = 0; f < 40; f++) {
			d.frames(1);
			for (int i = 0; i < pzm.count; i++) {
				seen.add(pzm.effects[i]);
			}
		}
		seen.removeAll(before);
		int straight = 0, homing = 0;
		for (PZD s : seen) {
			straight += s instanceof PZD2 && s.vx == 0 && s.vy == -40 ? 1 : 0;
			homing += s instanceof GZPZD ? 1 : 0;
		}
		// ship 1: single, pair, pause, pause; fire level 2: ten homing shots in 40 frames
		assertEquals(30, straight);
		assertEquals(10, homing);

		// the first wave flies down the ship's lane
		NPC first = null;
		for (int f = 0; first == null || first.visible; f++) {
			assertTrue(f < 300);
			if (first == null && NPCManager.l > 0) {
				first = d.mc().game.nm.npc[0];
				assertEquals(2, first.hp, 0);
			}
			d.frames(1);
		}
		assertTrue(first.hp <= 0);
		assertTrue(d.mc().game.b_npc >= 1);
		assertEquals(2 * (int) d.mc().game.b_npc, Game.score);
	}

	@Test
	public void wavesComeInTheFilesOrderEachWhenTheLastIsGoneThenTheBoss() {
		Device d = enter(menu(), 1);
		int[] sizes = { 5, 6, 5, 7, 10, 5 }; // ZL/zl1.txt
		for (int w = 0; w < sizes.length; w++) {
			for (int f = 0; NPCManager.l == 0; f++) {
				assertTrue(f < 200);
				d.frames(1);
			}
			assertEquals("wave " + w, sizes[w], NPCManager.l);
			if (w == 3) {
				// one of its gunships stays: nothing new comes while it lives
				d.drag(240, 760, 40, 760);
				for (int i = 1; i < NPCManager.l; i++) {
					d.mc().game.nm.npc[i].dead(d.mc().game);
				}
				NPC kept = d.mc().game.nm.npc[0];
				float hp = kept.hp;
				for (int f = 0; f < 60; f++) {
					kept.hp = hp; // the ship's spread reaches it too
					d.frames(1);
				}
				assertEquals(1, NPCManager.l);
			}
			assertNull(boss(d));
			clearWave(d);
			d.frames(1);
		}
		NPC boss = toBoss(d);
		assertEquals("BOSS1", boss.getClass().getSimpleName());
		assertEquals(1300, Game.boss_max);
	}

	@Test
	public void level8RepeatsRandomWavesAndBossesWithoutEnd() {
		Device d = menu();
		SeletLevel.jd[7] = 1;
		enter(d, 8);
		for (String name : new String[] { "BOSS1", "BOSS2", "BOSS3" }) {
			NPC boss = toBoss(d);
			assertEquals(name, boss.getClass().getSimpleName());
			boss.isHit(boss.x, boss.y, boss.hp + 1, d.mc().game);
			for (int f = 0; boss(d) != null; f++) {
				assertTrue(f < 200);
				d.frames(1);
			}
			assertEquals(20, d.mc().canvasIndex);
			assertEquals(0, Player.m);
		}
	}

	/** Frames with the enemies' own shots taken off the field, so only the test's shots hit. */
	static void calm(Device d, int n) {
		for (int i = 0; i < n; i++) {
			d.mc().game.nzm.reset();
			d.frames(1);
		}
	}

	/** An enemy dart aimed at the ship from above, then the frames it takes to arrive. */
	static void shoot(Device d) {
		d.mc().game.nzm.reset();
		d.mc().game.nzm.createToPlayer(2, Player.x, Player.y - 150, 15, 0);
		d.frames(12);
	}

	@Test
	public void enemyShotsCostALifeUnlessAShieldIsUpThenOutOfLives() {
		Device d = menu();
		QH.buy[4] = 1; // a shield bought in the shop
		calm(enter(d, 1), 100);
		Player p = d.mc().game.player;
		assertEquals(0, p.shieldTimer);

		shoot(d);
		assertEquals("the bought shield goes instead of a life", 3, Game.sm);
		assertEquals(0, QH.buy[4]);
		assertTrue(p.shieldTimer > 100);
		shoot(d);
		assertEquals(3, Game.sm);

		calm(d, 120);
		shoot(d);
		assertEquals(2, Game.sm);
		assertTrue(d.mc().game.isDead);
		assertTrue("a new ship comes with a shield", p.shieldTimer > 0);
		shoot(d);
		assertEquals(2, Game.sm);

		for (int lives = 2; lives > 0; lives--) {
			calm(d, 100);
			shoot(d);
			assertEquals(lives - 1, Game.sm);
		}
		calm(d, 20);
		assertEquals(30, d.mc().canvasIndex);
		assertTrue(MC.gamemp.isPlaying());
		d.frames(10).tap(400, 220).frames(10);
		assertEquals(31, d.mc().canvasIndex);
		assertFalse(d.mc().zb.win);
		assertTrue(MC.lostmp.isPlaying());
		assertFalse(MC.gamemp.isPlaying());
		assertEquals(1, MC.SID);
	}

	@Test
	public void killsDropCoinsAndItemsThatTheShipCollects() {
		Device d = menu();
		QH.buy[0] = 1; // coins count half again
		QH.buy[1] = 1; // the magnet
		enter(d, 1).frames(20).drag(240, 760, 440, 760);
		Game g = d.mc().game;
		while (NPCManager.l == 0) {
			d.frames(1);
		}
		d.frames(20);
		// far from the ship's side: without the magnet the coins would fall past it
		clearWave(d);
		int coins = g.jm.count;
		assertTrue(coins > 0);
		float purse = Game.jbNum, got = g.b_jb;
		for (int f = 0; g.jm.count > 0; f++) {
			assertTrue(f < 150);
			d.frames(1);
		}
		assertTrue(g.b_jb - got >= 1.5f * coins);
		assertEquals(g.b_jb - got, Game.jbNum - purse, 0.01);

		// wave 2 has a gunship that carries an item
		for (int w = 0; g.dm.l == 0; w++) {
			assertTrue(w < 300);
			clearWave(d);
			d.frames(1);
		}
		for (int f = 0; g.dm.l > 0; f += 10) {
			assertTrue(f < 600);
			clearWave(d);
			g.nzm.reset();
			DJManager.DJ it = g.dm.dj[0];
			d.drag(240, 760, 240 + it.x - Player.x, 760 + it.y - Player.y);
		}
		assertTrue("the item raises the fire level or changes the kind", Player.hl + Player.hlm > 0);
	}
}
