/*
 * Runs an in-menu shop screen where six items are bought with coins, and from which the player
 * either goes back or starts the game. reset() prepares the screen. Each frame, upData() advances
 * a mode machine (fade in, active, fade out back, fade into game), and render() draws according to
 * the same mode; touchDown() reacts only in the active mode. Purchases go through gou(), which
 * spends Game.jbNum, raises the shared static buy counts and saves through Data. A pulse alpha
 * bouncing between 50 and 255 is updated in upData() and read by renderJM() for the blinking
 * selection ring.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennoza.core.AdunionIns;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class QH {
	Image pageImage1;
	Image pageImage2;
	
	Image ringImage;
	Image numberSheet;
	Image slashImage;
	/**
	 * Slots 0 and 2 are the bottom-left button caption, normal and pressed; slots 1 and 3 are the
	 * game-start caption, normal and pressed.
	 */
	Image[] titleImages = new Image[4];
	Image[] numImages = new Image[6];
	Image actionImage1;
	Image actionImage2;
	int buyId;
	int selectedId;
	int mode;// 0淡入，1可用，10淡出后回选关，20淡出进入游戏
	/**
	 * Counts frames for the fades (timer*25+5 gives alpha 5 at 0 and 255 at 10) and for the
	 * 4-frame press animation; touches are ignored while it is nonzero in mode 1.
	 */
	int timer;
	/**
	 * Pulse alpha for the ring, moved by alphaStep (plus or minus 10) each frame and kept within
	 * 50 to 255.
	 */
	int alpha;
	int alphaStep;
	/**
	 * Static so the counts outlive this screen; slot 5 is copied to Data.sNum on each purchase and
	 * restored from it in reset().
	 */
	public static int[] buy = new int[6];
	/**
	 * prices and maxCounts share the item id used by buy and by the screen rows 0 to 5.
	 */
	final int[] prices = { 500, 500, 600, 200, 500, 300 };
	final int[] maxCounts = { 9, 9, 9, 6, 6, 9 };
	/**
	 * Row whose count digit pops after a purchase; renderJM counts boughtTimer down from 5, one
	 * step per frame.
	 */
	int boughtId;
	int boughtTimer;
	/**
	 * Overwritten for each row in renderJM: rows 0 to 2 start at 110 and rows 3 to 5 at 165, each
	 * row 66 tall.
	 */
	int rowY = 160;
	int rowHeight = 66;

	MC mainCanvas;
	Image panelImage;
	Image lineImage;

	public QH(MC canvas) {
		mainCanvas = canvas;
		pageImage1 = ImageUtil.loadImage("ui/qh_jf11.png");
		pageImage2 = ImageUtil.loadImage("ui/qh_jf12.png");
	}

	public void free() {
		ImageUtil.deleteImage(ringImage);
		ringImage = null;
		ImageUtil.deleteImage(numberSheet);
		numberSheet = null;
		ImageUtil.deleteImage(slashImage);
		slashImage = null;
		for (int i = 0; i < titleImages.length; i++) {
			ImageUtil.deleteImage(titleImages[i]);
			titleImages[i] = null;
		}
		for (int i = 0; i < numImages.length; i++) {
			ImageUtil.deleteImage(numImages[i]);
			numImages[i] = null;
		}
		ImageUtil.deleteImage(actionImage1);
		actionImage1 = null;
		ImageUtil.deleteImage(actionImage2);
		actionImage2 = null;
	}

	/**
	 * Buys one unit only while below the cap and when the coins cover the price. With 550 coins,
	 * item 2 (600) fails, while item 0 (500) leaves 50. buyId moves the ring even when nothing is
	 * bought.
	 */
	public void gou(int id) {
		buyId = id;
		if (buy[id] < maxCounts[id]) {
			if (0 < prices[id]) {
				if (Game.jbNum >= prices[id]) {
					Game.jbNum -= prices[id];
					buy[id]++;
					boughtId = id;
					boughtTimer = 5;
					// Mirrors item 5 into Data.sNum before saving so reset() can restore it.
					Data.sNum = buy[5];
					Data.save();
					MC.gameSound(2);
				} else if (Data.isBuy) {
					mainCanvas.ts.reset(0, 17);
				}
				// Plays after either branch, so a successful buy plays sound 2 and then sound 1.
				MC.gameSound(1);
			}
		}
	}

	/**
	 * Loads the images released by free(); it must run before render, because renderJM draws them.
	 */
	public void init(Resources res) {
		ringImage = ImageUtil.loadImage("ui/qh_huan.png");
		numberSheet = ImageUtil.loadImage("shu4.png");
		slashImage = ImageUtil.loadImage("ui/zy_xie.png");
		titleImages[0] = ImageUtil.loadImage("sp/sp_zi11.png");
		titleImages[1] = ImageUtil.loadImage("ui/zi21.png");
		titleImages[2] = ImageUtil.loadImage("sp/sp_zi12.png");
		titleImages[3] = ImageUtil.loadImage("ui/zi22.png");
		for (int i = 0; i < numImages.length; i++) {
			numImages[i] = ImageUtil.loadImage("ui/zy_zi" + (i + 1) + ".png");
		}
		actionImage1 = ImageUtil.loadImage("ui/qh_21.png");
		actionImage2 = ImageUtil.loadImage("ui/qh_22.png");
	}

	/**
	 * In mode 20 the game is drawn first so the menu layers fade out over it, while Menu.gg slides
	 * from y 0 at timer 10 to y -80 at timer 0.
	 */
	public void render(Canvas canvas, Paint paint) {
		switch (mode) {
		case 0:
		case 10:
			mainCanvas.menu.renderBG();
			mainCanvas.menu.renderBGG();
			renderJM(timer * 25 + 5);
			Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
			break;
		case 1:
			mainCanvas.menu.renderBG();
			mainCanvas.menu.renderBGG();
			renderJM(255);
			Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
			break;
		case 20:
			mainCanvas.game.render(canvas, paint);
			mainCanvas.menu.renderBG(timer * 25 + 5);
			mainCanvas.menu.renderBGG(timer * 25 + 5);
			renderJM(timer * 25 + 5);
			Tools.drawBitmap(Menu.gg, 0, timer * 8 - 80, 0xffffffff);
			break;
		}
	}

	public void renderJM(int alpha) {
		// The fade alpha fills the low byte of the color mask.
		int color = 0xffffff00 | alpha;
		for (int i = 0; i < numImages.length; i++) {
			if (i < 3) {
				rowY = 110;
			} else {
				rowY = 165;
			}
			Tools.drawBitmap(numImages[i], 60, rowY + rowHeight * i, color);
			Tools.drawBitmap(slashImage, 389, rowY + rowHeight * i + 37, color);
			Tools.paintNum(numberSheet, 410, rowY + rowHeight * i + 38, maxCounts[i], 1, 0, color);
			// Rows 0 to 2 show the count clamped to the cap; rows 3 to 5 draw the raw count with
			// paintNum1.
			if (i != 3 && i != 4 && i != 5) {
				if (buy[i] < maxCounts[i]) {
					Tools.paintNum(numberSheet, 387, rowY + rowHeight * i + 38, buy[i], 1, 0, color);
				} else {
					Tools.paintNum(numberSheet, 387, rowY + rowHeight * i + 38, maxCounts[i], 1, 0, color);
				}
			} else {
				Tools.paintNum1(numberSheet, 387, rowY + rowHeight * i + 38, buy[i], 0, color);
			}
			// Pops the count's last digit: buy%10 picks a 10-pixel-wide cell of numberSheet,
			// scaled from 3.0 at timer 5 down to 1.4 at timer 1. The decrement here means
			// rendering drives the animation.
			if (boughtTimer > 0 && boughtId == i) {
				int digit = (buy[i]) % 10;
				WGL
						.getSingle()
						.drawClipImage(numberSheet, digit * 10, 0, digit * 10 + 10, 16, 382, rowY + rowHeight * i + 38 + 8, 5, 8, 1 + boughtTimer * 0.4f, 1 + boughtTimer * 0.4f, 0, color);
				boughtTimer--;
			}
			Tools.paintNum2(numberSheet, 185, rowY + rowHeight * i + 36, Math.abs(prices[i]), 0, color);
		}
		// The ring uses the same 110/165 row offsets minus 6 and multiplies the fade by the pulse;
		// full fade 255 with pulse 50 gives 50.
		if (buyId < 3) {
			Tools.drawBitmap(ringImage, 54, buyId * rowHeight + 110 - 6, 0xffffff00 | (alpha * this.alpha / 255));
		} else {
			Tools.drawBitmap(ringImage, 54, buyId * rowHeight + 165 - 6, 0xffffff00 | (alpha * this.alpha / 255));
		}
		Tools.drawBitmap(actionImage1, 210, 526, 0xffffff00 | (alpha * 120 / 255));
		Tools.drawBitmap(actionImage2, 210, 526, 0xffffff00 | (alpha * MC.alp / 255));
		Tools.drawBitmap(mainCanvas.menu.gou[0], 321, 715, color);
		Tools.drawBitmap(mainCanvas.menu.gou[2], 359, 722, color);
		Tools.paintNum3(numberSheet, 397, 724, (int) Game.jbNum, 0, color);
		Tools.drawBitmap(titleImages[0], 80, 717, color);
		// Pressed-button glow fades with the press countdown: timer 4 gives 255 and timer 1 gives
		// 75, scaled by the fade alpha.
		if (timer > 0 && selectedId == 0 && mode == 1) {
			int highlightColor = 0xffffff00 | ((60 * timer + 15) * alpha / 255);
			Tools.drawBitmap(mainCanvas.menu.an22, 42, 697, highlightColor);
			Tools.paintMImage(mainCanvas.menu.an22, 120, 697, 78, highlightColor);
			Tools.drawBitmap(titleImages[2], 59, 681, highlightColor);
			color = 0xffffff00 | alpha;
		} else {
			Tools.drawBitmap(mainCanvas.menu.an21, 42, 697, color);
			Tools.paintMImage(mainCanvas.menu.an21, 120, 697, 78, color);
		}
		Tools.drawBitmap(titleImages[1], 180, 645, color);
		if (timer > 0 && selectedId == 1 && mode == 1) {
			int highlightColor = 0xffffff00 | ((60 * timer + 15) * alpha / 255);
			Tools.paintMImage(mainCanvas.menu.an12, 240, 622, 149, highlightColor);
			Tools.drawBitmap(titleImages[3], 146, 610, highlightColor);
			Tools.drawBitmap(mainCanvas.menu.an12, 96, 622, highlightColor);
		} else {
			Tools.drawBitmap(mainCanvas.menu.an11, 96, 627, color);
			Tools.paintMImage(mainCanvas.menu.an11, 240, 627, 144, color);
		}
	}

	public void reset() {
		mode = 0;
		timer = 0;
		selectedId = 0;
		buyId = 0;
		alpha = 255;
		alphaStep = 10;
		buy[5] = Data.sNum;
		mainCanvas.canvasIndex = 17;
	}

	/**
	 * Check order matters: the coin area (x 240 to 460, y 525 to 600) overlaps the lower row band
	 * (y 363 to 561) and wins because it is tested first. Row index example: y=400 gives
	 * (400-165)/66 = 3.
	 */
	public void touchDown(float x, float y) {
		switch (mode) {
		case 1:
			if (timer == 0) {
				if (y > 600 && y < 690 && x > 90 && x < 390) {
					selectedId = 1;
					timer = 4;
					MC.gameSound(1);
				} else if (y > 700 && x < 240) {
					selectedId = 0;
					timer = 4;
					MC.gameSound(1);
				} else if (x > 240 && x < 460 && y > 525 && y < 600) {
					// Adds whatever AdunionIns returns for "gaincoins" to the balance and saves at
					// once.
					int jbNum = AdunionIns.GetInstance(MID.mid).getProps("gaincoins");
					Game.jbNum += jbNum;
					Data.save();
				} else if (x > 60 && x < 420 && y > 110 && y < rowHeight * 3 + 110) {
					gou((int) ((y - 110) / rowHeight));
				} else if (x > 60 && x < 420 && y > rowHeight * 3 + 165 && y < rowHeight * 6 + 165) {
					gou((int) ((y - 165) / rowHeight));
				}
			}
			break;
		}
	}

	public void touchMove(float x, float y) {
		switch (mode) {
		}
	}

	public void touchUp(float x, float y) {
		switch (mode) {
		}
	}

	/**
	 * The pulse alpha advances in every mode before the mode-specific step.
	 */
	public void upData() {
		mainCanvas.menu.upDataBG();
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
			// The fade-in lasts 10 frames, after which touches are accepted.
			if (timer >= 10) {
				timer = 0;
				mode = 1;
			}
			break;
		case 1:
			if (!Data.isBuy) {
				if (SeletLevel.jd[1] > 0) {
					mainCanvas.ts.reset(10, 17);
				}
			}
			if (Data.jx == 0) {
				mainCanvas.jx.reset(0, 17);
			} else if (Data.jx == 1) {
				mainCanvas.jx.reset(1, 17);
			} else if (Data.jx == 2) {
				mainCanvas.jx.reset(2, 17);
			}
			// The press countdown runs 4 frames and then acts on selectedId.
			if (timer > 0) {
				timer--;
				if (timer <= 0) {
					switch (selectedId) {
					case 0:
						timer = 10;
						mode = 10;
						break;
					case 1:
						// The game is initialised and reset before mode 20 so that render can draw
						// it under the fading menu.
						mainCanvas.game.init(null);
						mainCanvas.game.reset();
						timer = 10;
						mode = 20;
						mainCanvas.canvasIndex = 17;
						break;
					}
				}
			}
			break;
		case 10:
			// Subtracting 2 per frame makes the fade out take 5 frames, against 10 for the fade
			// in.
			timer -= 2;
			if (timer <= 0) {
				switch (selectedId) {
				case 0:
					mainCanvas.sl.reset();
					break;
				}
			}
			break;
		case 20:
			timer--;
			if (timer <= 0) {
				switch (selectedId) {
				case 1:
					// Mode 20 ends by switching mainCanvas.canvasIndex to 20.
					mainCanvas.canvasIndex = 20;
					break;
				}
			}
			break;
		}
	}
}
