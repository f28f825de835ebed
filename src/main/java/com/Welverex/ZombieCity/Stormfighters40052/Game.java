/*
 * Runs one play session: the constructor builds the background, player, bullet, enemy, effect,
 * pickup and bomb objects. init loads the level and HUD images, initPart loads the player-side
 * parts, and reset restarts every subsystem, the clock and the music before play begins. Each
 * frame, upData advances the skill charge, the pulsing alpha, every manager and the boss bar
 * slide, and render draws the layers back to front before renderUI paints the HUD. Touches are
 * first tested against the button column and then always passed to the player. The score, lives,
 * coins and boss fields are public statics, and so is game, which the constructor points at the
 * newest instance.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.gardavan.fbzjldtx.ZD.YanManager;

public class Game {
	/**
	 * Frames skillTimer must count to for a full skill charge; renderUI turns the charge into up
	 * to 72 ring ticks of 5 degrees each.
	 */
	public static final int S_T_MAX = 800;
	int skillTimer;
	public static int score = 165487, sm = 3, level = 1, nd = 0;
	public long b_st;
	public static final int TOP = 0, BOTEM = 800, GG = 0;
	public boolean isDead, isFang;
	public static float jbNum = 1586;
	MC mc;
	int id;
	public float b_jb, b_npc;
	int mode;
	int t;
	public long b_et;
	GameBG bg;
	public Player player;
	public PZDManager pzm;
	public NPCManager nm;
	public NZDManager nzm;
	public TXManager tm;
	public YanManager ym;
	public JLManager jm;
	public DJManager dm;
	public BS bs;
	public static int boss_hp;
	public static int boss_t;
	public static int boss_max;
	public static Game game;
	int alpha, alphaStep;

	public Game(MC mc) {
		this.game = this;
		this.mc = mc;
		bg = new GameBG();
		bs = new BS(this);
		player = new Player(this);
		pzm = new PZDManager(1000);
		nm = new NPCManager(30, mc);
		nzm = new NZDManager(1000, this);
		tm = new TXManager(100);
		ym = new YanManager(1000);
		jm = new JLManager(100);
		dm = new DJManager(20);
		// Loaded in the constructor rather than init, and free() does not delete it, so it
		// outlives free/init cycles.
		quan = ImageUtil.loadImage("game/game_quan.png");

	}

	/**
	 * Releases what init loaded; player, pzm and ym are released separately by freePart, matching
	 * the init/initPart split.
	 */
	public void free() {
		bg.free();
		nm.free();
		nzm.free();
		tm.free();
		jm.free();
		dm.free();
		bs.free();

		// ui free
		ImageUtil.deleteImage(uitop);
		ImageUtil.deleteImage(uizt);
		uitop = null;
		uizt = null;
		ImageUtil.deleteImage(uibs1);
		ImageUtil.deleteImage(uibs2);
		uibs1 = null;
		uibs2 = null;
		ImageUtil.deleteImage(uiboss1);
		ImageUtil.deleteImage(uiboss2);
		uiboss1 = null;
		uiboss2 = null;
		ImageUtil.deleteImage(uis1);
		ImageUtil.deleteImage(uis2);
		ImageUtil.deleteImage(uis3);
		uis1 = null;
		uis2 = null;
		uis3 = null;
		ImageUtil.deleteImage(gui1);
		ImageUtil.deleteImage(gui2);
		ImageUtil.deleteImage(gui3);
		gui1 = null;
		gui2 = null;
		gui3 = null;
		ImageUtil.deleteImage(numberSheet);
		numberSheet = null;
		for (int i = 0; i < uism.length; ++i) {
			ImageUtil.deleteImage(uism[i]);
			uism[i] = null;
		}
	}

	public void freePart() {
		player.free();
		pzm.free();
		ym.free();
	}

	/**
	 * Must run before render, since renderUI draws every image loaded here; bg takes the current
	 * static level.
	 */
	public void init(Resources rc) {

		bg.init(rc, level);
		nm.init(rc);
		nzm.init(rc);
		tm.init(rc);
		jm.init();
		dm.init();
		bs.init();
		uitop = ImageUtil.loadImage("game/ui_top.png");
		uizt = ImageUtil.loadImage("game/ui_zt.png");
		uibs1 = ImageUtil.loadImage("game/ui_bs.png");
		uibs2 = ImageUtil.loadImage("game/ui_bs2.png");
		uiboss1 = ImageUtil.loadImage("game/ui_boss1.png");
		uiboss2 = ImageUtil.loadImage("game/ui_boss2.png");
		uis1 = ImageUtil.loadImage("game/ui_s1.png");
		uis2 = ImageUtil.loadImage("game/ui_s2.png");
		uis3 = ImageUtil.loadImage("game/ui_s3.png");
		gui1 = ImageUtil.loadImage("game/gd01.png");
		gui2 = ImageUtil.loadImage("game/gd02.png");
		gui3 = ImageUtil.loadImage("game/gd03.png");
		numberSheet = ImageUtil.loadImage("shu3.png");
		uism[0] = ImageUtil.loadImage("game/ui_sm1.png");
		uism[1] = ImageUtil.loadImage("game/ui_sm1.png");
		uism[2] = ImageUtil.loadImage("game/ui_sm1.png");
		uism[3] = ImageUtil.loadImage("game/ui_sm1.png");
	}

	public void initPart() {

		player.init(null);
		pzm.init(null);
		ym.init(null);
	}

	/**
	 * Resets only score and lives; everything else is restarted by reset().
	 */
	public void newGame() {
		score = 0;
		sm = 3;
	}

	/**
	 * The order sets depth: the background, the renderYing passes and the clouds lie under the
	 * units, bs's background layer lies under them too, bs.render goes above the effects, and the
	 * HUD is drawn last.
	 */
	public void render(Canvas g2, Paint p) {
		bg.render();
		player.renderYing(g2, p);
		nm.renderYing(g2, p);
		bg.renderYun(g2, p);
		if (BS.visible) {
			bs.renderBG();
		}
		nm.render(g2, p);
		ym.render(g2, p);
		pzm.render();
		player.render();
		jm.render();
		dm.render(g2, p);
		nzm.render(g2, p);
		tm.render(g2, p);
		if (BS.visible) {
			bs.render();
		}
		renderUI();
	}

	Image uitop, uizt, uibs1, uibs2, uiboss1, uiboss2, gui1, gui2, gui3, uis1, uis2, uis3;
	Image[] uism = new Image[4];
	Image numberSheet;
	public static Image quan;

	int quanAngle = 0;
	int tickFrame = 0;

	public void renderUI() {
		tickFrame++;
		if (tickFrame >= 6)
			tickFrame = 0;
		Tools.drawBitmap(uitop, 0, 0, -1);

		Tools.paintNum3(numberSheet, 240, 30, score, 0, -1);
		Tools.paintNum2(numberSheet, 45, 15, (int) jbNum, 0, -1);
		// elapsed time in hundredths of a second, shown as minutes:seconds:hundredths
		int time = (int) (System.currentTimeMillis() - b_st * 1000) / 10;
		Tools.paintNum(numberSheet, 470, 15, time % 100, 2, 0, -1);
		time /= 100;
		Tools.paintNum(numberSheet, 422, 15, time % 60, 2, 0, -1);
		time /= 60;
		Tools.paintNum(numberSheet, 376, 15, time % 100, 2, 0, -1);

		// One life icon per remaining life, 40 px apart, picked by Player.id (1-based, hence the
		// -1).
		for (int i = 0; i < sm; ++i) {
			Tools.drawBitmap(uism[Player.id - 1], 40 * i, 80, -1);
		}

		Tools.drawBitmap(uizt, 424, 67, -1);
		if (QH.buy[1] > 0) {
			Tools.drawBitmap(gui1, 419, 130, -1);
			Tools.paintNum(numberSheet, 465, 140, QH.buy[1], 1, 0, -1);
		}
		if (QH.buy[0] > 0) {
			Tools.drawBitmap(gui3, 419, 170, -1);
			Tools.paintNum(numberSheet, 465, 185, QH.buy[0], 1, 0, -1);
		}
		// Slides the boss bar in from the left: at boss_t 0 it sits at x -370, off screen, and at
		// 10 it sits at x 0. Checking boss_max avoids a division by zero; e.g. hp 50 of 100 gives
		// p = 178 of the 356 px bar.
		if (boss_t > 0) {
			Tools.drawBitmap(uiboss1, boss_t * 37 - 370, 100, -1);
			if (boss_max > 0) {
				int p = boss_hp * 356 / boss_max;
				Tools.paintImage(uiboss2, boss_t * 37 - 370 + 13, 120, 356 - p, 0, 356, 28, -1);
			}
		}

		quanAngle += 3;
		if (quanAngle > 360) {
			quanAngle -= 360;
		}

		// With Seting.isYou the button column is on the right; otherwise it is drawn about 356 px
		// further left (373→17, 418→62, 318→-38).
		if (Seting.isYou) {
			Tools.drawBitmap(gui2, 373, 424, -1);
			Tools.paintNum3(numberSheet, 461, 498, QH.buy[4], 0, -1);
			if (QH.buy[4] <= 0) {
				Tools.paintRotateImage(quan, 418, 469, quanAngle, 106, 105, -1);
			}
			Tools.drawBitmap(uis1, 318, 465, -1);
			// E.g. skillTimer 400 gives 400*72/800 = 36 ticks, half the ring.
			for (int i = 0; i < (skillTimer * 72 / S_T_MAX); ++i) {
				Tools.paintRotateImage(uis3, 418, 565, i * 5, 3, 45, -1);
			}

			// The spinning ring shows only when the charge is not full and no skill is stored;
			// otherwise the skill button pulses, with alpha ORed into the low byte of the colour
			// value.
			if (skillTimer < S_T_MAX && Data.sNum <= 0) {
				Tools.paintRotateImage(quan, 418, 565, quanAngle, 106, 105, -1);
			} else {
				Tools.drawBitmap(uis2, 318, 465, alpha | 0xffffff00);
			}

			Tools.paintNum3(numberSheet, 461, 594, Data.sNum, 0, -1);
			if (QH.buy[3] > 0) {
				Tools.drawBitmap(uibs1, 367, 610, -1);
			} else {
				Tools.drawBitmap(uibs2, 367, 610, -1);
				Tools.paintRotateImage(quan, 418, 661, quanAngle, 106, 105, -1);
			}
			Tools.paintNum3(numberSheet, 461, 690, QH.buy[3], 0, -1);
		} else {
			Tools.drawBitmap(gui2, 17, 424, -1);
			Tools.paintNum3(numberSheet, 105, 498, QH.buy[4], 0, -1);
			if (QH.buy[4] <= 0) {
				Tools.paintRotateImage(quan, 62, 469, quanAngle, 106, 105, -1);
			}
			Tools.drawBitmap(uis1, -38, 465, -1);
			for (int i = 0; i < (skillTimer * 72 / S_T_MAX); ++i) {
				Tools.paintRotateImage(uis3, 62, 565, i * 5, 3, 45, -1);
			}

			if (skillTimer < S_T_MAX && Data.sNum <= 0) {
				Tools.paintRotateImage(quan, 62, 565, quanAngle, 106, 105, -1);
			} else {
				Tools.drawBitmap(uis2, -38, 465, alpha | 0xffffff00);
			}

			Tools.paintNum3(numberSheet, 105, 594, Data.sNum, 0, -1);
			if (QH.buy[3] > 0) {
				Tools.drawBitmap(uibs1, 11, 610, -1);
			} else {
				Tools.drawBitmap(uibs2, 11, 610, -1);
				Tools.paintRotateImage(quan, 62, 661, quanAngle, 106, 105, -1);
			}
			Tools.paintNum3(numberSheet, 111, 690, QH.buy[3], 0, -1);
		}
	}

	/**
	 * Restarts the session: the clock base b_st is in whole seconds, the boss bar is hidden, the
	 * game music starts from the beginning if sound is on, the skill is fully charged and at least
	 * one skill is stored.
	 */
	public void reset() {
		bg.reset();
		player.reset();
		pzm.reset();
		nm.reset();
		nzm.reset();
		tm.reset();
		ym.reset();
		jm.reset();
		dm.reset();
		bs.reset();
		alpha = 255;
		alphaStep = 15;
		b_jb = 0;
		b_npc = 0;
		isDead = false;
		isFang = false;
		b_st = System.currentTimeMillis() / 1000;
		boss_t = 0;
		boss_max = 0;
		if (MC.isSound) {
			if (MC.menump.isPlaying()) {
				MC.menump.pause();
			}
			MC.gamemp.seekTo(0);
			MC.gamemp.start();
		}
		MC.SID = 2;
		skillTimer = S_T_MAX;
		if (Data.sNum <= 0) {
			Data.sNum = 1;
		}
		pause = false;
		mc.canvasIndex = 20;

		AdunionIns.GetInstance(MID.mid).ShowBannerAd(
				JoyBannerAdPosition.POS_LEFT_BOTTOM);
	}

	boolean pause;

	/**
	 * Zones are tested in else-if order, and their y ranges overlap (605–715, 510–620, 415–525),
	 * so y = 610 counts as the bomb zone, not the skill zone. The top-right test at x > 400
	 * ignores Seting.isYou. The player always sees the touch afterwards.
	 */
	public void touchDown(float x, float y) {

		pause = false;
		if (x > 400 && y > 60 && y < 130) {
			mc.gm.reset();
			MC.gameSound(1);
			MC.isZD = false;
		} else if (Seting.isYou && x > 360 && y > 605 && y < 715 || !Seting.isYou && x < MC.SW - 360
				&& y > 605 && y < 715) {
			// Only one bomb can be active, since a new one needs BS.visible to be false.
			if ((QH.buy[3] > 0) && !BS.visible) {
				bs.create();
				isFang = true;
				Data.save();
				MC.gameSound(5);
			}
		} else if (Seting.isYou && x > 360 && y > 510 && y < 620 || !Seting.isYou && x < MC.SW - 360
				&& y > 510 && y < 620) {
			// Allowed when the charge is full or a skill is stored; the clamp keeps sNum at 0 or
			// above when a full charge is used with none stored.
			if (skillTimer >= S_T_MAX || Data.sNum > 0) {
				if (!player.isBJ) {
					player.isBJ = true;
					Data.sNum--;
					if (Data.sNum < 0)
						Data.sNum = 0;
					Data.save();
					MC.gameSound(4);
				}

			}
		} else if (Seting.isYou && x > 360 && y > 415 && y < 525 || !Seting.isYou && x < MC.SW - 360
				&& y > 415 && y < 525) {
			// Spends one shield for 120 frames of player.shieldTimer.
			if (QH.buy[4] > 0) {
				--QH.buy[4];
				player.shieldTimer = 120;
				isFang = true;
				Data.save();
				MC.gameSound(4);
			}
		}
		player.touchDown(x, y);
	}

	public void touchMove(float x, float y) {
		player.touchMove(x, y);
	}

	public void touchUp(float x, float y) {
		player.touchUp(x, y);
	}

	public void upData() {
		// Alpha bounces between 50 and 255 in steps of 15, about 14 frames per sweep.
		alpha += alphaStep;
		if (alpha >= 255) {
			alpha = 255;
			alphaStep = -Math.abs(alphaStep);
		} else if (alpha <= 50) {
			alpha = 50;
			alphaStep = Math.abs(alphaStep);
		}
		// Charges one step per frame, or two when QH.buy[5] > 0 (800 or 400 frames to full).
		// Reaching full adds one stored skill just once, because later frames skip this block.
		if (skillTimer < S_T_MAX) {
			++skillTimer;
			if (QH.buy[5] > 0) {
				++skillTimer;
			}
			if (skillTimer >= S_T_MAX) {
				++Data.sNum;
			}
		}

		bg.upData();

		pzm.updata(this);
		nm.upData(this);

		nzm.upData(this);

		tm.upData();

		ym.updata();
		jm.upData(this);
		dm.upData(this);

		if (BS.visible) {
			bs.upData();
		}
		// The music swap runs only on the frame the other track is still playing. boss_t moves one
		// step per frame toward 10 while a boss exists and back toward 0 after.
		if (boss_max > 0) {
			if (MC.isSound && MC.gamemp.isPlaying()) {
				MC.gamemp.pause();
				MC.bossmp.seekTo(0);
				MC.bossmp.start();
			}
			MC.SID = 3;
			if (boss_t < 10)
				++boss_t;
		} else {
			if (MC.isSound && MC.bossmp.isPlaying()) {
				MC.bossmp.pause();
				MC.gamemp.start();
			}
			MC.SID = 2;
			if (boss_t > 0)
				--boss_t;
		}
		// Last, so the results screen that the ship's fly-off opens keeps the SID it sets.
		player.updata(pzm);
	}
}
