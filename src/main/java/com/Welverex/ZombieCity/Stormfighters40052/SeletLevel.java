/*
 * Shows a carousel of eight levels, each with three difficulty buttons, where the player picks a
 * level and difficulty or leaves through the bottom-left button. The static jd array holds each
 * level's progress: 0 means locked, and a value n unlocks the first n difficulty buttons. reset()
 * opens on the highest unlocked level, and upData() advances a mode machine (fade in, active,
 * drag, slide, fade out). renderJM() reads dragX from that machine to animate the visible
 * pictures. On leaving, Game.nd and Game.level receive the chosen difficulty and the 1-based
 * level, and control passes to mainCanvas.qh or mainCanvas.sp.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class SeletLevel {
	Image boxImage;
	/**
	 * One picture per level, plus an overlay at index 8 that renderTU blends over the side
	 * pictures.
	 */
	Image[] levelPictures;
	Image[] levelTitles;
	Image lineImage;
	Image lockImage;
	Image infoImage;
	Image lockedBadge;
	Image[] captionImages;
	/**
	 * Slots 0 to 2 are the normal difficulty buttons and slots 3 to 5 the pressed ones.
	 */
	Image[] levelButtons;
	Image frameImage;
	final int levelCount = 8;
	public static int[] jd = new int[8];
	/**
	 * Chosen difficulty; set to -1 when the shown level is locked, so no button draws pressed.
	 */
	int selectedButton;
	int selectedId;
	int mode;// 0淡入，1可用，2拖动，3滑动切换关卡，10淡出
	int timer;
	MC mainCanvas;
	int alpha;
	int alphaStep;
	/**
	 * Level shown in the centre, 0 to 7.
	 */
	int levelIndex;
	float startX;
	float nowX;
	/**
	 * Pixel offset of the carousel; a positive value slides toward the previous level. In mode 3,
	 * velocityX adds plus or minus 11 per frame.
	 */
	float dragX;
	float velocityX;

	// the first level starts unlocked
	static {
		jd[0] = 1;
	}

	public SeletLevel(MC canvas) {
		captionImages = new Image[4];
		levelButtons = new Image[6];
		// Nine pictures: eight levels plus the overlay.
		levelPictures = new Image[9];
		levelTitles = new Image[levelCount];
		mainCanvas = canvas;
	}

	public void free() {
		ImageUtil.deleteImage(frameImage);
		frameImage = null;
		ImageUtil.deleteImage(boxImage);
		boxImage = null;
		ImageUtil.deleteImage(lineImage);
		lineImage = null;
		ImageUtil.deleteImage(lockImage);
		lockImage = null;
		ImageUtil.deleteImage(infoImage);
		infoImage = null;
		ImageUtil.deleteImage(lockedBadge);
		lockedBadge = null;
		for (int i = 0; i < captionImages.length; i++) {
			ImageUtil.deleteImage(captionImages[i]);
			captionImages[i] = null;
		}
		for (int i = 0; i < levelButtons.length; i++) {
			ImageUtil.deleteImage(levelButtons[i]);
			levelButtons[i] = null;
		}
		for (int i = 0; i < levelPictures.length; i++) {
			ImageUtil.deleteImage(levelPictures[i]);
			levelPictures[i] = null;
		}
		for (int i = 0; i < levelTitles.length; i++) {
			ImageUtil.deleteImage(levelTitles[i]);
			levelTitles[i] = null;
		}
	}

	public void init(Resources res) {
		frameImage = ImageUtil.loadImage("ui/sl_kuang.png");
		boxImage = ImageUtil.loadImage("ui/sl_kuang2.png");
		lineImage = ImageUtil.loadImage("ui/sl_cxian.png");
		lockImage = ImageUtil.loadImage("ui/suo.png");
		infoImage = ImageUtil.loadImage("ui/sl_js.png");
		lockedBadge = ImageUtil.loadImage("dasuo.png");

		captionImages[0] = ImageUtil.loadImage("sp/sp_zi11.png");
		captionImages[1] = ImageUtil.loadImage("ui/zi11.png");
		captionImages[2] = ImageUtil.loadImage("sp/sp_zi12.png");
		captionImages[3] = ImageUtil.loadImage("ui/zi12.png");
		levelButtons[0] = ImageUtil.loadImage("ui/sl_an11.png");
		levelButtons[1] = ImageUtil.loadImage("ui/sl_an21.png");
		levelButtons[2] = ImageUtil.loadImage("ui/sl_an31.png");
		levelButtons[3] = ImageUtil.loadImage("ui/sl_an12.png");
		levelButtons[4] = ImageUtil.loadImage("ui/sl_an22.png");
		levelButtons[5] = ImageUtil.loadImage("ui/sl_an32.png");
		for (int i = 0; i < levelCount; i++) {
			levelPictures[i] = ImageUtil.loadImage("ui/sl_tu" + (i + 1) + "1.png");
			levelTitles[i] = ImageUtil.loadImage("ui/sl_g" + (i + 1) + ".png");
		}
		levelPictures[8] = ImageUtil.loadImage("ui/sl_tu12.png");
	}

	public void render(Canvas canvas, Paint paint) {
		mainCanvas.menu.renderBG();
		mainCanvas.menu.renderBGG();
		switch (mode) {
		case 0:
		case 10:
			renderJM(timer * 25 + 5);
			break;
		case 1:
		case 2:
		case 3:
			renderJM(255);
			break;
		}
		Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
	}

	public void renderJM(int alpha) {
		int color = 0xffffff00 | alpha;
		Tools.drawBitmap(boxImage, 49, 219, 0xffffff00 | (alpha / 2));
		Tools.paintMImage(boxImage, 240, 219, 0xffffff00 | (alpha / 2));
		// At rest, the neighbours sit at 130 and 350 at the smallest size (a=10, fully overlaid),
		// and the centre is drawn last so it lies on top.
		if (dragX == 0) {
			renderTU((levelIndex + levelCount - 1) % levelCount, 130, 329, 10, alpha);
			renderTU((levelIndex + 1) % levelCount, 350, 329, 10, alpha);
			renderTU(levelIndex, 240, 329, 0, alpha);
			if (jd[levelIndex] == 0) {
				Tools.drawBitmap(lockedBadge, 209, 293, color);
			}
		} else if (dragX > 0) {
			// step runs 0 to 10 as dragX goes 0 to 110. At dragX 66, step is 6: the centre sits at
			// 306 with a=6, the previous level at 196 with a=4, the level two back fades in near
			// 126, and the next level fades out.
			int step = (int) (dragX / 11.0f);
			if (dragX < 55) {
				renderTU((levelIndex + levelCount - 2) % levelCount, 120 + step, 329, 10, alpha * step / 10);
				renderTU((levelIndex + 1) % levelCount, 350 + step, 329, 10, alpha * (10 - step) / 10);
				renderTU((levelIndex + levelCount - 1) % levelCount, 130 + dragX, 329, 10 - step, alpha);
				renderTU(levelIndex, 240 + dragX, 329, step, alpha);
			} else {
				renderTU((levelIndex + levelCount - 2) % levelCount, 120 + step, 329, 10, alpha * step / 10);
				renderTU((levelIndex + 1) % levelCount, 350 + step, 329, 10, alpha * (10 - step) / 10);
				renderTU(levelIndex, 240 + dragX, 329, step, alpha);
				renderTU((levelIndex + levelCount - 1) % levelCount, 130 + dragX, 329, 10 - step, alpha);
			}
		} else if (dragX < 0) {
			int step = (int) (-dragX / 11.0f);
			if (dragX > -55) {
				renderTU((levelIndex + levelCount - 1) % levelCount, 130 - step, 329, 10, alpha * (10 - step) / 10);
				renderTU((levelIndex + 2) % levelCount, 360 - step, 329, 10, alpha * step / 10);
				renderTU((levelIndex + 1) % levelCount, 350 + dragX, 329, 10 - step, alpha);
				renderTU(levelIndex, 240 + dragX, 329, step, alpha);
			} else {
				renderTU((levelIndex + levelCount - 1) % levelCount, 130 - step, 329, 10, alpha * (10 - step) / 10);
				renderTU((levelIndex + 2) % levelCount, 360 - step, 329, 10, alpha * step / 10);
				renderTU(levelIndex, 240 + dragX, 329, step, alpha);
				renderTU((levelIndex + 1) % levelCount, 350 + dragX, 329, 10 - step, alpha);
			}
		}
		Tools.drawBitmap(frameImage, 5, 210, color);
		Tools.paintMImage(frameImage, 240, 210, color);
		Tools.drawBitmap(lineImage, 89, 134, color);
		Tools.drawBitmap(lineImage, 89, 561, color);
		// Buttons sit at x 17, 147 and 277. Button i shows a lock when jd <= i, so jd 2 locks only
		// the third.
		for (int i = 0; i < 3; i++) {
			if (selectedButton == i) {
				Tools.drawBitmap(levelButtons[i + 3], 110 + 130 * i - 93, 119, color);
			} else {
				Tools.drawBitmap(levelButtons[i], 110 + 130 * i - 93, 119, color);
			}
			if (jd[levelIndex] <= i) {
				Tools.drawBitmap(lockImage, 110 + 130 * i - 93 + 120, 174, color);
			}
		}
		Tools.drawBitmap(infoImage, 60, 460, color);
		// Centres the level title horizontally using its width.
		Tools.drawBitmap(levelTitles[levelIndex], (MC.SW - levelTitles[levelIndex].size.width) / 2.0f, 468, color);
		Tools.drawBitmap(captionImages[0], 80, 717, color);
		if (timer > 0 && selectedId == 0 && mode == 1) {
			int highlightColor = 0xffffff00 | ((60 * timer + 15) * alpha / 255);
			Tools.drawBitmap(mainCanvas.menu.an22, 42, 697, highlightColor);
			Tools.paintMImage(mainCanvas.menu.an22, 120, 697, 78, highlightColor);
			Tools.drawBitmap(captionImages[2], 59, 681, highlightColor);
			color = 0xffffff00 | alpha;
		} else {
			Tools.drawBitmap(mainCanvas.menu.an21, 42, 697, color);
			Tools.paintMImage(mainCanvas.menu.an21, 120, 697, 78, color);
		}
		// The start button is drawn only for unlocked levels.
		if (jd[levelIndex] > 0) {
			Tools.drawBitmap(captionImages[1], 180, 630, color);
			if (timer > 0 && selectedId == 1 && mode == 1) {
				int highlightColor = 0xffffff00 | ((60 * timer + 15) * alpha / 255);
				Tools.paintMImage(mainCanvas.menu.an12, 240, 607, 149, highlightColor);
				Tools.drawBitmap(captionImages[3], 146, 595, highlightColor);
				Tools.drawBitmap(mainCanvas.menu.an12, 96, 607, highlightColor);
			} else {
				Tools.drawBitmap(mainCanvas.menu.an11, 96, 612, color);
				Tools.paintMImage(mainCanvas.menu.an11, 240, 612, 144, color);
			}
		}
		// Combines the fade with the pulse alpha that upData bounces between 50 and 255.
		int pulseColor = 0xffffff00 | (alpha * this.alpha / 255);
		Tools.drawBitmap(mainCanvas.menu.tuo, 114, 575, pulseColor);
		Tools.paintMImage(mainCanvas.menu.tuo, 240, 575, 126, pulseColor);
		Tools.paintM2Image(mainCanvas.menu.tuo, 114, 98, 28, pulseColor);
		Tools.paintRotateImage(mainCanvas.menu.tuo, 240, 98, 180, 126, 28, pulseColor);
	}

	/**
	 * a runs from 0 to 10: it shrinks the picture from 250x218 to 150x130.8 around (x, y) and
	 * raises the overlay opacity from none to full.
	 */
	public void renderTU(int levelIndex, float x, float y, int a, int alpha) {
		float width = (5 - a * 0.2f) * 250 / 5;
		float height = (5 - a * 0.2f) * 218 / 5;
		Tools.paintSizeBitmap(levelPictures[levelIndex], x - width / 2, y - height / 2, width, height, 0xffffff00 | alpha);
		Tools.paintSizeBitmap(levelPictures[8], x - width / 2, y - height / 2, width, height, 0xffffff00 | (alpha * a / 10));
	}

	public void reset() {
		mode = 0;
		timer = 0;
		selectedId = 0;
		selectedButton = 0;
		alpha = 255;
		alphaStep = 10;
		// Scans down for the highest unlocked level; jd[0] starts at 1, so one is found unless jd
		// is cleared elsewhere.
		for (int i = jd.length - 1; i >= 0; i--) {
			if (jd[i] > 0) {
				levelIndex = i;
				break;
			}
		}
		mainCanvas.canvasIndex = 16;
	}

	/**
	 * The y 600 to 690 band is tested first for any x, so a tap there on a locked level does
	 * nothing. Button index is (x-45)/130: x=200 gives 1, and x<435 caps it at 2. Edge taps within
	 * 55 pixels start a slide directly; other taps between y 210 and 450 begin a drag.
	 */
	public void touchDown(float x, float y) {
		switch (mode) {
		case 1:
			if (timer == 0) {
				if (y > 600 && y < 690) {
					if (jd[levelIndex] > 0) {
						selectedId = 1;
						timer = 4;
						MC.gameSound(1);
					}
				} else if (y > 700 && x < 240) {
					selectedId = 0;
					timer = 4;
					MC.gameSound(1);
				} else if (x > 45 && x < 435 && y > 140 && y < 210) {
					int btn = (int) ((x - 45) / 130);
					if (btn < jd[levelIndex]) {
						selectedButton = btn;
						MC.gameSound(1);
					}
				} else if (y > 280 && y < 280 + 90 && x < 55) {
					velocityX = 11;
					mode = 3;
					MC.gameSound(1);
				} else if (y > 280 && y < 280 + 90 && x > MC.SW - 55) {
					velocityX = -11;
					mode = 3;
					MC.gameSound(1);
				} else if (y > 210 && y < 450) {
					startX = x;
					nowX = x;
					mode = 2;
				}
			}
			break;
		}
	}

	public void touchMove(float x, float y) {
		switch (mode) {
		case 2:
			nowX = x;
			break;
		}
	}

	/**
	 * Releasing before the 20-pixel threshold snaps the carousel back; a slide already in mode 3
	 * ignores the release.
	 */
	public void touchUp(float x, float y) {
		switch (mode) {
		case 2:
			mode = 1;
			dragX = 0;
			break;
		}
	}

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
			if (timer >= 10) {
				timer = 0;
				mode = 1;
			}
			break;
		case 1:
			if (!Data.isBuy) {
				if (jd[1] > 0) {
					mainCanvas.ts.reset(10, 16);
				}
			}
			if (timer > 0) {
				timer--;
				if (timer <= 0) {
					// Runs for either button, so Game.nd and Game.level are set even when leaving
					// through the bottom-left button.
					Game.nd = selectedButton;
					Game.level = levelIndex + 1;
					timer = 10;
					mode = 10;
				}
			}
			break;
		case 2:
			dragX = nowX - startX;
			// A drag past 20 pixels hands over to the slide, which continues from the current
			// offset: starting at 25, it reaches 110 after 8 frames of +11.
			if (dragX > 20) {
				velocityX = 11;
				mode = 3;
			} else if (dragX < -20) {
				velocityX = -11;
				mode = 3;
			}
			break;
		case 3:
			dragX += velocityX;
			if (velocityX > 0) {
				if (dragX >= 110) {
					dragX = 0;
					// Wraps around: (0 + 7) % 8 moves from the first level to the last.
					levelIndex = (levelIndex + levelCount - 1) % levelCount;
					if (jd[levelIndex] > 0) {
						selectedButton = 0;
					} else {
						// -1 also makes the button hit test reject every index, since btn < jd
						// fails for jd 0.
						selectedButton = -1;
					}
					timer = 0;
					mode = 1;
				}
			} else if (velocityX < 0) {
				if (dragX <= -110) {
					dragX = 0;
					levelIndex = (levelIndex + 1) % levelCount;
					if (jd[levelIndex] > 0) {
						selectedButton = 0;
					} else {
						selectedButton = -1;
					}
					timer = 0;
					mode = 1;
				}
			}
			break;
		case 10:
			// The fade out takes 5 frames, then selectedId picks the next screen's reset.
			timer -= 2;
			if (timer <= 0) {
				switch (selectedId) {
				case 0:
					mainCanvas.sp.reset();
					break;
				case 1:
					Game.level = levelIndex + 1;
					mainCanvas.qh.reset();
					break;
				}
			}
			break;
		}
	}
}
