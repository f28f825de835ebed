/*
 * Exercises a round's shield, skill and bomb buttons. toPointer plays frames, killing waves
 * through RoundTest.clearWave until a kill count is reached, and stops once canvas 5, the tutorial
 * pointer, comes up. The first test plays a new save through settings, ship, level and the shop's
 * pointers, presses each button where its pointer shows on the right, then spoils the counters in
 * memory and reloads Data to prove each press was saved. The second test enters level 1 with
 * Seting.isYou false, taps at x = 60, and uses up every bomb and skill charge to check that each
 * button refuses once empty.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardavan.fbzjldtx.NPC.NPC;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bomb, skill and shield buttons of a round, and the tutorial pointers at them. */
@RunWith(RobolectricTestRunner.class)
public class RoundButtonsTest {

	/** Plays frames, killing the waves at once until that many kills, until a pointer shows. */
	static void toPointer(Device d, int kills) {
		// f counts frames; the cap of 1500 makes a pointer that never shows fail instead of
		// hanging.
		for (int f = 0; d.mc().canvasIndex != 5; f++) {
			assertTrue(f < 1500);
			// Waves are killed only while the kill count is below the target, so the wave after it
			// stays alive, e.g. 11 kills ends waves of 5 and 6.
			if (d.mc().game.b_npc < kills) {
				RoundTest.clearWave(d);
			}
			d.frames(1);
		}
		// Six more frames before the caller taps at the pointer.
		d.frames(6);
	}

	@Test
	public void onANewSaveThePointersShowSkillAndBombOnTheRightAndEachPressIsSaved() {
		Device d = new Device().toMenu().frames(20);
		// From the menu to the screen where the tap at (240, 380) sets Seting.isYou, which the
		// later taps at x = 420 need.
		d.tap(360, 740).frames(25).tap(240, 380).frames(2);
		assertTrue(Seting.isYou);
		d.tap(100, 750).frames(25);
		d.tap(240, 330).frames(25).tap(380, 720).frames(25).tap(240, 640).frames(25);
		// the shop's pointers: an item, a shield, start
		d.tap(240, 200).frames(15).tap(240, 440).frames(15).tap(240, 650).frames(25);
		// Canvas 20 is the round; Data.jx is 3 and one shield was bought by the shop's pointers.
		assertEquals(20, d.mc().canvasIndex);
		assertEquals(3, Data.jx);
		assertEquals(1, QH.buy[4]);
		Game g = d.mc().game;
		Player p = g.player;

		// The shield press spends the bought shield and starts its timer.
		d.tap(420, 470);
		assertEquals(0, QH.buy[4]);
		assertTrue(p.shieldTimer > 100);

		toPointer(d, 11); // waves 0 and 1; wave 2 lives on
		assertEquals(4, d.mc().jx.id);
		int charges = Data.sNum;
		// The skill press spends one charge and sets isBJ.
		d.tap(420, 570).frames(6);
		assertEquals(20, d.mc().canvasIndex);
		assertTrue(p.isBJ);
		assertEquals(charges - 1, Data.sNum);

		// 16 kills covers waves of 5, 6 and 5, so wave 2 is dead too and the bomb pointer (id 3)
		// shows.
		toPointer(d, 16); // and wave 2
		assertEquals(3, d.mc().jx.id);
		int bombs = QH.buy[3];
		// two gunships parked on screen, whatever the wave left there
		g.nm.create(20, 150, 290, 150, 300, 1);
		// Two enemies made on screen, so the bomb has at least two known targets.
		g.nm.create(20, 330, 290, 330, 300, 1);
		List<NPC> onScreen = new ArrayList<>();
		// Collects the enemies inside the 480 by 800 field, the ones the bomb should reach.
		for (int i = 0; i < NPCManager.l; i++) {
			NPC n = g.nm.npc[i];
			if (n.x > 0 && n.x < 480 && n.y > 0 && n.y < 800) {
				onScreen.add(n);
			}
		}
		assertTrue(onScreen.size() > 1);
		// One enemy shot aimed at the ship, so the bomb's clearing of shots can be seen.
		g.nzm.createToPlayer(2, 240, 100, 5, 0);
		d.tap(420, 680).frames(6);
		assertEquals(bombs - 1, QH.buy[3]);
		assertTrue(BS.visible);
		d.frames(6);
		assertEquals("enemy shots cleared", 0, g.nzm.count);
		// Time for the bomb to finish before checking its kills.
		d.frames(35);
		for (NPC n : onScreen) {
			assertFalse("the bomb kills what it covers", n.visible);
		}

		int sNum = Data.sNum;
		// Spoils the counts in memory; Data.load must bring back the values the presses saved.
		QH.buy[3] = QH.buy[4] = 9;
		Data.sNum = 9;
		Data.load();
		assertEquals(bombs - 1, QH.buy[3]);
		assertEquals(0, QH.buy[4]);
		assertEquals(sNum, Data.sNum);
	}

	@Test
	public void eachButtonRefusesWhenThereIsNothingToUse() {
		Device d = RoundTest.enter(RoundTest.menu(), 1);
		Game g = d.mc().game;
		Player p = g.player;
		assertFalse(Seting.isYou);
		// Frames with enemy shots removed, so no hit changes the counts.
		RoundTest.calm(d, 100);
		d.tap(60, 470);
		assertEquals("no shield bought", 0, p.shieldTimer);

		// A new save starts with three bombs; the second tap while the bomb still shows must not
		// spend another.
		for (int bombs = 3; bombs > 0; bombs--) {
			d.tap(60, 660);
			assertTrue(BS.visible);
			d.tap(60, 660);
			assertEquals("one bomb at a time", bombs - 1, QH.buy[3]);
			RoundTest.calm(d, 50);
		}
		// With none left the tap shows no bomb.
		d.tap(60, 660);
		assertFalse(BS.visible);

		// skillTimer reads 800 before each press; 140 calm frames let isBJ end before the next
		// one.
		for (int charges = 3; charges > 0; charges--) {
			assertEquals(800, g.skillTimer);
			d.tap(60, 565);
			assertTrue(p.isBJ);
			assertEquals(charges - 1, Data.sNum);
			RoundTest.calm(d, 140);
			assertFalse(p.isBJ);
		}
		assertTrue(g.skillTimer < 800);
		d.tap(60, 565);
		assertFalse(p.isBJ);

		// Reloading shows the zero counts were written to the file.
		Data.load();
		assertEquals(0, QH.buy[3]);
		assertEquals(0, Data.sNum);
	}
}
