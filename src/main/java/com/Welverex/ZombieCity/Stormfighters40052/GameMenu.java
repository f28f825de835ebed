/*
 * Pause menu drawn over the running game, with a four-entry list and a three-item shop. reset
 * opens it at mode 0 and reset2 at mode 30; upData then steps mode and timer each tick, and render
 * derives every fade from those two values. touchDown acts only in mode 1 while no tap countdown
 * runs: it picks an entry, adds the gaincoins props from AdunionIns, or buys an item and saves.
 * Once the fade ends, upData resumes, restarts, opens settings or returns to the main menu.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class GameMenu {

	MC mc;

	int timer;
	int alpha, alphaStep;
	/**
	 * mode values: 0 fades in, 1 is interactive, 10 fades out to the game, 20 fades out to
	 * settings or the main menu, and 30 fades back in.
	 */
	int mode, id;// id=0 continue, id=1 restart, id=2 settings, id=3 main menu
	/**
	 * Slots 0-3 hold the entry labels and 4-7 their highlighted versions, drawn as i + 4.
	 */
	Image entryLabels[] = new Image[8];
	final int listTop = 177;

	public GameMenu(MC mc) {
		super();
		this.mc = mc;
	}

	public void free() {
		for (int i = 0; i < entryLabels.length; i++) {
			ImageUtil.deleteImage(entryLabels[i]);
			entryLabels[i] = null;
		}
	}

	public void init() {
		for (int i = 0; i < entryLabels.length; i++) {
			entryLabels[i] = ImageUtil.loadImage("game/gm_zi" + (i + 1) + ".png");
		}
	}

	public void render(Canvas canvas, Paint paint) {
		mc.game.render(canvas, paint);

		switch (mode) {
		case 0:
		case 10:
			// While timer runs 0..9, the background alpha rises from 0 to 162 and the entries from
			// 5 to 230; mode 10 runs timer from 10 down, so the same formulas fade out.
			mc.menu.renderBG(timer * 18);
			mc.menu.renderBGG(timer * 18);
			renderJM(5 + timer * 25);
			Tools.drawBitmap(Menu.gg, 0, timer * 8 - 80, -1);
			break;
		case 1:
			mc.menu.renderBG(180);
			mc.menu.renderBGG(180);
			renderJM(255);
			Tools.drawBitmap(Menu.gg, 0, 0, -1);
			break;
		case 20:
		case 30:
			// Timer 0 gives a background of 185 and entries of 255; timer 10 gives 255 and 5.
			mc.menu.renderBG(185 + timer * 7);
			mc.menu.renderBGG(185 + timer * 7);
			renderJM(5 + (10 - timer) * 25);
			Tools.drawBitmap(Menu.gg, 0, 0, -1);
			break;
		}

	}

	public void renderJM(int alphaBG) {
		// alphaBG fills the low byte, so it must stay within 0..255.
		int col = 0xffffff00 | alphaBG;
		// menu entries, the selected one highlighted
		for (int i = 0; i < 4; i++) {
			Tools.drawBitmap(entryLabels[i], 180, i * 80 + 162, col);

			if (timer > 0 && id == i && mode == 1) {
				// At full alphaBG, timer 4 gives 255 and timer 1 gives 75.
				int lcol = 0xffffff00 | (15 + timer * 60) * alphaBG / 255;
				Tools.paintMImage(mc.menu.an12, 240, i * 80 + 139, 149, lcol);
				Tools.drawBitmap(entryLabels[i + 4], 146, i * 80 + 127, lcol);
				Tools.drawBitmap(mc.menu.an12, 96, i * 80 + 139, lcol);
				col = 0xffffff00 | alphaBG;
			} else {
				Tools.drawBitmap(mc.menu.an11, 96, i * 80 + 144, col);
				Tools.paintMImage(mc.menu.an11, 240, i * 80 + 144, 144, col);
			}

		}
		// purchasable items 5, 3 and 4
		Tools.drawBitmap(mc.qh.numImages[5], 60, 520, col);
		Tools.drawBitmap(mc.qh.slashImage, 389, 557, col);
		Tools.paintNum(mc.qh.numberSheet, 410, 558, mc.qh.maxCounts[5], 1, 0, col);
		Tools.paintNum1(mc.qh.numberSheet, 387, 558, QH.buy[5], 0, col);
		// The price is shown as an absolute value; touchDown refuses to sell at a non-positive
		// price.
		Tools.paintNum2(mc.qh.numberSheet, 185, 556, Math.abs(mc.qh.prices[5]), 0, col);
		Tools.drawBitmap(mc.qh.numImages[3], 60, 600, col);
		Tools.drawBitmap(mc.qh.slashImage, 389, 637, col);
		Tools.paintNum(mc.qh.numberSheet, 410, 638, mc.qh.maxCounts[3], 1, 0, col);
		Tools.paintNum1(mc.qh.numberSheet, 387, 638, QH.buy[3], 0, col);
		Tools.paintNum2(mc.qh.numberSheet, 185, 636, Math.abs(mc.qh.prices[3]), 0, col);
		Tools.drawBitmap(mc.qh.numImages[4], 60, 680, col);
		Tools.drawBitmap(mc.qh.slashImage, 389, 717, col);
		Tools.paintNum(mc.qh.numberSheet, 410, 718, mc.qh.maxCounts[4], 1, 0, col);
		Tools.paintNum1(mc.qh.numberSheet, 387, 718, QH.buy[4], 0, col);
		Tools.paintNum2(mc.qh.numberSheet, 185, 716, Math.abs(mc.qh.prices[4]), 0, col);
		Tools.drawBitmap(mc.qh.actionImage1, 210, 426, 0xffffff00 | 120 * alphaBG / 255);
		Tools.drawBitmap(mc.qh.actionImage2, 210, 426, 0xffffff00 | MC.alp * alphaBG / 255);

		col = 0xffffff00 | alpha * alphaBG / 255;
		Tools.paintM2Image(mc.menu.tuo, 114, 100, 28, col);
		Tools.paintRotateImage(mc.menu.tuo, 240, 100, 180, 126, 28, col);
	}

	public void reset() {
		mode = 0;
		timer = 0;
		id = 0;
		alpha = 255;
		alphaStep = 10;
		// Restores the saved count of item 5, which purchases write back to Data.sNum.
		QH.buy[5] = Data.sNum;
		mc.canvasIndex = 25;
		
		AdunionIns.GetInstance(MID.mid).ShowAds("gamepause");
		AdunionIns.GetInstance(MID.mid).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
	}
	public void reset2() {
		mode = 30;
		timer = 10;
		id = 0;
		alpha = 255;
		alphaStep = 10;
		mc.canvasIndex = 25;
	}
	

	public void touchDown(float x, float y) {
		switch (mode) {
		case 1:
			if (timer == 0) {
				// The list area leaves out the corner kept for the coin button.
				if (x > 60 && x < 420 && y > 137 && y < 457 && !(x > 240 && y > 430)) {
					// With listTop 177 this is (y - 137) / 80, so y 300 gives 2, settings.
					id = (int) ((y - listTop + 40) / 80);
					timer = 4;
					MC.gameSound(1);

				}
				else if(x > 240&&x<460&&y>430&&y<500){
					int props = AdunionIns.GetInstance(MID.mid).getProps("gaincoins");
					Game.jbNum+=props;
					Data.save();
				}  else if (x > 60 && x < 420 && y > 510 && y < 750) {
					// Rows of 80 px from y 510 give 2, 3 and 4, and 2 becomes item 5 to match the
					// drawn order 5, 3, 4. Example: y 650 gives 1 + 2 = 3.
					int ii = (int) ((y - 510) / 80) + 2;
					if (ii == 2)
						ii = 5;
					if (QH.buy[ii] < mc.qh.maxCounts[ii] && mc.qh.prices[ii] > 0) {

						if (Game.jbNum >= mc.qh.prices[ii]) {
							Game.jbNum -= mc.qh.prices[ii];
							QH.buy[ii]++;
							Data.sNum = QH.buy[5];
							Data.save();

							if (ii == 2) {
								Player.hl = 2;
							}

							MC.gameSound(2);
						} else {
							mc.ts.reset(0, 25);
						}
						MC.gameSound(1);
					}
				}
			}
			break;
		}
	}

	public void upData() {
		mc.menu.upDataBG();
		// From 255, alpha steps down by 10 to 45, clamps to 50 and turns back up.
		alpha += alphaStep;
		if (alpha >= 255) {
			alpha = 255;
			alphaStep = -Math.abs(alphaStep);
		} else if (alpha <= 50) {
			alpha = 50;
			alphaStep = Math.abs(alphaStep);
		}

		switch (mode) {
		case 0:
			timer++;
			if (timer >= 10) {
				timer = 0;
				mode = 1;
			}
			break;
		case 1:
			// When the tap countdown ends, entries 0 and 1 fade out through mode 10, and entries 2
			// and 3 through mode 20.
			if (timer > 0) {
				timer--;
				if (timer <= 0) {
					switch (id) {
					case 0:
					case 1:
						mode = 10;
						timer = 10;
						break;
					case 2:
					case 3:
						mode = 20;
						timer = 0;
						break;
					}
				}
			}
			break;
		case 10:
			timer--;
			if (timer <= 0) {
				switch (id) {
				case 0:
					mc.canvasIndex = 20;
					AdunionIns.GetInstance(MID.mid).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_BOTTOM);
					break;
				case 1:
					mc.game.newGame();
					mc.game.reset();
					break;
				}
			}
			break;
		case 20:
			timer++;
			if (timer >= 10) {
				switch (id) {
				case 2:
					mc.seting.reset(25);
					break;
				case 3:
					// The music is swapped only when sound is on, but SID is set either way.
					if (MC.isSound) {
						if (MC.gamemp.isPlaying()) {
							MC.gamemp.pause();
						}
						if (MC.bossmp.isPlaying()) {
							MC.bossmp.pause();
						}
						MC.menump.start();
					}
					MC.SID = 1;
					mc.menu.reset();
					break;
				}
			}
			break;
		case 30:
			timer--;
			if (timer <= 0) {
				timer = 0;
				mode = 1;
			}
			break;
		}
	}
}
