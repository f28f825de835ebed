/*
 * Loads a level's wave table from a text file of integers and spawns enemies through NPCManager as
 * updata is called each tick; reset must run first to load data. Below level 8 the waves play once
 * in order, each after its delay, and the next starts only when NPCManager.l is at or below zero;
 * a level-specific boss follows the last. From level 8 on, play never ends: groups of random
 * waves, each ended by a boss whose id and last argument grow with num.
 */
package com.gardavan.fbzjldtx.NPC;

import com.Welverex.ZombieCity.Stormfighters40052.Data;
import com.Welverex.ZombieCity.Stormfighters40052.GameBG;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.MID;
import com.Welverex.ZombieCity.Stormfighters40052.NPCManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;

//Spawns enemy waves read from ZL/zl<level>.txt
public class ZL {
    /**
     * Ticks counted since the current wait began.
     */
    public int t;

    int level;

    /**
     * One row per wave: a delay in ticks, then six ints per enemy, passed as they stand to
     * nm.create.
     */
    int[][] data;

    MC controller;

    boolean isBoss;
    /**
     * True while counting toward the next spawn. False while waiting for NPCManager.l to reach
     * zero.
     */
    boolean timing;
    int waveIndex;
    /**
     * In endless mode, the number of finished groups. It picks the boss id 101 + num % 7 and the
     * last argument 1 + num / 7.
     */
    int num;
    int randomWave;
    /**
     * Ticks to wait before the boss spawns, read as the second int of the file.
     */
    public int bosst;

    public ZL(MC controller) {
        this.controller = controller;
    }

    public void reset(int level) {
        this.level = level;
        // Layout: ints[0] is the wave count and ints[1] is bosst. Then each wave has an enemy
        // count n, followed by 6n + 1 ints (its delay and n groups of six). With n = 2 the row
        // holds 13 ints.
        int[] ints = Tools.getIntsFormFile("ZL/zl" + this.level + ".txt",
                MID.mid);
        data = new int[ints[0]][];
        // NUM is static, so every ZL instance shares it. Here it restarts at zero and then sums
        // the enemy counts of all waves.
        NUM = 0;
        Tools.print("=== data ====", "    " + data.length);
        bosst = ints[1];
        Tools.print("=== bosst ====", "    " + bosst);
        int pos = 2;
        // The loop runs until the ints run out, so the file must hold exactly ints[0] waves.
        for (int ii = 0; pos < ints.length; ii++) {
            data[ii] = new int[ints[pos] * 6 + 1];
            NUM += ints[pos];
            pos++;
            Tools.print("=== data[" + ii + "] ====", "    " + data[ii].length);
            for (int j = 0; j < data[ii].length; j++) {
                data[ii][j] = ints[pos];
                Tools.print("=== data[" + ii + "][" + j + "] ====",
                        "    " + data[ii][j]);
                pos++;
            }
        }
        isBoss = false;
        timing = true;
        t = 0;
        waveIndex = 0;
        // For level 8 and up, waveIndex is reused as the number of random waves left in the
        // current group. randomWave is a row index from 0 to data.length - 1.
        if(this.level>=8){
        	randomWave = Math.abs(MC.ran.nextInt()%data.length);
        	waveIndex = Tools.getIntRandom(1, 5);
        	num = 0;
        }
    }

    public void updata(NPCManager nm) {
        // This unbraced if covers the whole level split below, so nothing advances while GameBG.t
        // is positive.
        if (GameBG.t <= 0)
            if(this.level<8){
        	if (timing) {
        		t++;
        		if (waveIndex < data.length) {
        			if (t >= data[waveIndex][0]) {
        				// (length - 1) / 6 is the enemy count, and enemy i reads indices i*6+1 to
        				// i*6+6.
        				for (int i = 0; i < (data[waveIndex].length - 1) / 6; i++)
        					nm.create(data[waveIndex][i * 6 + 1],
        							data[waveIndex][i * 6 + 2],
        							data[waveIndex][i * 6 + 3],
        							data[waveIndex][i * 6 + 4],
        							data[waveIndex][i * 6 + 5],
        							data[waveIndex][i * 6 + 6]);
        				timing = false;
        				t = 0;
        			}
        		} else {
        			// waveIndex equal to data.length marks the boss phase. Levels outside 1 to 7
        			// spawn nothing here, but still stop timing.
        			if (t >= bosst) {
        				switch (level) {
        				case 1:
        					nm.create(101, 0, 0, 0, 0, 1);
        					break;
        				case 2:
        					nm.create(102, 0, 0, 0, 0, 1);
        					break;
        				case 3:
        					nm.create(103, 0, 0, 0, 0, 1);
        					break;
        				case 4:
        					nm.create(104, 0, 0, 0, 0, 1);
        					break;
        				case 5:
        					nm.create(105, 0, 0, 0, 0, 1);
        					break;
        				case 6:
        					nm.create(106, 0, 0, 0, 0, 1);
        					break;
        				case 7:
        					nm.create(107, 0, 0, 0, 0, 1);
        					break;

        				}
        				timing = false;
        				t = 0;
        			}
        		}
        	} else {
        		t++;
        		// t is 40 only once per wave, so each jx reset happens once, in the named wave.
        		if (Data.jx == 3) {
        			if (waveIndex == 2 && t == 40)
        				controller.jx.reset(4, 20);
        		} else if (Data.jx == 4) {
        			if (waveIndex == 3 && t == 40)
        				controller.jx.reset(3, 20);
        		}
        		if (waveIndex < data.length) {
        			if (NPCManager.l <= 0) {
        				t = 0;
        				waveIndex++;
        				// Sound 11 plays once, when the last wave is cleared and the boss wait
        				// begins.
        				if (waveIndex == data.length)// boss
        					MC.gameSound(11);
        				timing = true;
        			}
        		}
        	}
        }else{
        	if (timing) {
        		t++;
        		// A positive waveIndex means random waves are left; at zero the group's boss is
        		// due.
        		if (waveIndex > 0) {
        			if (t >= data[randomWave][0]) {
        				for (int i = 0; i < (data[randomWave].length - 1) / 6; i++)
        					nm.create(data[randomWave][i * 6 + 1],
        							data[randomWave][i * 6 + 2],
        							data[randomWave][i * 6 + 3],
        							data[randomWave][i * 6 + 4],
        							data[randomWave][i * 6 + 5],
        							data[randomWave][i * 6 + 6]);
        				timing = false;
        			}
        		} else {
        			if (t >= bosst) {
        				// With num at 8, this creates id 102 with last argument 2.
        				nm.create(101+num%7, 0, 0, 0, 0, 1+num/7);
        				timing = false;
        			}
        		}
        	} else {
        		// t is reset here rather than at the spawn. After the boss (waveIndex 0) is
        		// cleared, the index goes below zero, so a new group size is drawn and num grows.
        		if (NPCManager.l <= 0) {
        			t = 0;
        			waveIndex--;
        			randomWave = Math.abs(MC.ran.nextInt()%data.length);
        			if (waveIndex < 0){
        				waveIndex = Tools.getIntRandom(1, 5);
        				num++;
        			}           	
        			timing = true;
        		}
        	}
        }
    }
/**
 * Total enemy count of the last level loaded by reset.
 */
public static int NUM;
}
