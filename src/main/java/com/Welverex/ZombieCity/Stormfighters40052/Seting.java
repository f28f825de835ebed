/*
 * Runs the settings screen over the menu background: two toggles (isYou and MC.isSound), a help
 * page, and a back button. reset(target) records where back should lead and starts a ten-tick
 * fade-in. upData() then steps through the states: idle (1), help fading in (2), help shown (3),
 * help fading out (4) and exit fade (10). touchDown() acts only in states 1 and 3, and the help
 * image is loaded when opened and deleted when closed.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class Seting {
Image titleImage;
Image footerImage;
Image characterImage;
Image modeToggleImage;
Image soundToggleImage;
Image[] textImages = new Image[4];
int id;
int state;
int timer;
/**
 * Decides where the exit fade leads: 10 goes to the menu and 25 to gm.reset2(); other values start
 * nothing.
 */
int target;
int alpha;
int alphaStep;
public static boolean isYou = false;
Image help;
MC controller;

public Seting(MC mainCanvas) {
	this.controller = mainCanvas;
}

public void free() {
	ImageUtil.deleteImage(this.titleImage);
	this.titleImage = null;
	ImageUtil.deleteImage(this.footerImage);
	this.footerImage = null;
	ImageUtil.deleteImage(this.characterImage);
	this.characterImage = null;
	ImageUtil.deleteImage(this.modeToggleImage);
	this.modeToggleImage = null;
	ImageUtil.deleteImage(this.soundToggleImage);
	this.soundToggleImage = null;
	for (int i = 0; i < this.textImages.length; i++) {
		ImageUtil.deleteImage(this.textImages[i]);
		this.textImages[i] = null;
	}
}

public void init(Resources resources) {
	this.titleImage = ImageUtil.loadImage("ui/set_im1.png");
	this.footerImage = ImageUtil.loadImage("ui/set_im2.png");
	this.characterImage = ImageUtil.loadImage("ui/set_im3.png");
	this.modeToggleImage = ImageUtil.loadImage("ui/set_an1.png");
	this.soundToggleImage = ImageUtil.loadImage("ui/set_an2.png");
	this.textImages[0] = ImageUtil.loadImage("sp/sp_zi11.png");
	this.textImages[1] = ImageUtil.loadImage("ui/zi31.png");
	this.textImages[2] = ImageUtil.loadImage("sp/sp_zi12.png");
	this.textImages[3] = ImageUtil.loadImage("ui/zi32.png");
}

public void render(Canvas canvas, Paint paint) {
	this.controller.menu.renderBG();
	this.controller.menu.renderBGG();
	switch (this.state) {
	case 0:
	case 10:
		// In state 0, timer climbs 0→10 (alpha 5→255); in state 10 it falls from 10 by 2 per tick,
		// fading the page out.
		renderJM(this.timer * 25 + 5);
		Tools.drawBitmap(Menu.gg, 0.0F, 0.0F, -1);
		break;
	case 1:
		renderJM(255);
		Tools.drawBitmap(Menu.gg, 0.0F, 0.0F, -1);
		break;
	case 2:
	case 4:
		renderJM(255);
		Tools.drawBitmap(Menu.gg, 0.0F, 0.0F, -1);
		// Help alpha is timer*50+5, so it reaches 255 at timer 5, rising in state 2 and falling in
		// state 4.
		Tools.drawBitmap(this.help, 0.0F, 0.0F, this.timer * 50 + 5 | 0xFFFFFF00);
		break;
	case 3:
		Tools.drawBitmap(this.help, 0.0F, 0.0F, -1);
		break;
	}
}

public void renderJM(int alphaValue) {
	int color = alphaValue | 0xFFFFFF00;
	Tools.drawBitmap(this.titleImage, 88.0F, 140.0F, color);
	Tools.drawBitmap(this.footerImage, 83.0F, 430.0F, color);
	// Each toggle moves its images between a left and a right position instead of swapping images.
	if (isYou) {
		Tools.drawBitmap(this.characterImage, 289.0F, 150.0F, color);
		Tools.drawBitmap(this.modeToggleImage, 240.0F, 362.0F, color);
	} else {
		Tools.drawBitmap(this.characterImage, 135.0F, 150.0F, color);
		Tools.drawBitmap(this.modeToggleImage, 179.0F, 362.0F, color);
	}
	if (MC.isSound) {
		Tools.drawBitmap(this.soundToggleImage, 182.0F, 487.0F, color);
	} else {
		Tools.drawBitmap(this.soundToggleImage, 301.0F, 487.0F, color);
	}
	Tools.drawBitmap(this.textImages[0], 80.0F, 717.0F, color);
	// The pressed highlight shows only in state 1, where button presses are taken.
	if ((this.timer > 0) && (this.id == 0) && (this.state == 1)) {
		int highlightColor = (this.timer * 60 + 15) * alphaValue / 255 | 0xFFFFFF00;
		Tools.drawBitmap(this.controller.menu.an22, 42.0F, 697.0F, highlightColor);
		Tools.paintMImage(this.controller.menu.an22, 120.0F, 697.0F, 78, highlightColor);
		Tools.drawBitmap(this.textImages[2], 59.0F, 681.0F, highlightColor);
		color = alphaValue | 0xFFFFFF00;
	} else {
		Tools.drawBitmap(this.controller.menu.an21, 42.0F, 697.0F, color);
		Tools.paintMImage(this.controller.menu.an21, 120.0F, 697.0F, 78, color);
	}
	Tools.drawBitmap(this.textImages[1], 180.0F, 581.0F, color);
	if ((this.timer > 0) && (this.id == 1) && (this.state == 1)) {
		int highlightColor = (this.timer * 60 + 15) * alphaValue / 255 | 0xFFFFFF00;
		Tools.paintMImage(this.controller.menu.an12, 240.0F, 558.0F, 149, highlightColor);
		Tools.drawBitmap(this.textImages[3], 146.0F, 546.0F, highlightColor);
		Tools.drawBitmap(this.controller.menu.an12, 96.0F, 558.0F, highlightColor);
		color = alphaValue | 0xFFFFFF00;
	} else {
		Tools.drawBitmap(this.controller.menu.an11, 96.0F, 563.0F, color);
		Tools.paintMImage(this.controller.menu.an11, 240.0F, 563.0F, 144, color);
	}
	// The tuo image is drawn at four placements with the pulsing alpha, scaled by the page fade.
	color = this.alpha * alphaValue / 255 | 0xFFFFFF00;
	Tools.drawBitmap(this.controller.menu.tuo, 114.0F, 650.0F, color);
	Tools.paintMImage(this.controller.menu.tuo, 240.0F, 650.0F, 126, color);
	Tools.paintM2Image(this.controller.menu.tuo, 114.0F, 98.0F, 28, color);
	Tools.paintRotateImage(this.controller.menu.tuo, 240.0F, 98.0F, 180.0F, 126.0F, 28.0F, color);
}

public void reset(int target) {
	this.target = target;
	this.state = 0;
	this.timer = 0;
	this.id = 0;
	this.alpha = 255;
	this.alphaStep = 10;
	// SeletPlayer.reset uses 15 for its own screen.
	this.controller.canvasIndex = 14;
}

public void touchDown(float x, float y) {
	switch (this.state) {
	case 1:
		if (this.timer == 0) {
			// The help strip is checked first; its y range does not overlap the back button's (y >
			// 700).
			if ((y > 550.0F) && (y < 640.0F)) {
				this.id = 1;
				this.timer = 4;
				MC.gameSound(1);
			} else if ((y > 700.0F) && (x < 240.0F)) {
				this.id = 0;
				this.timer = 4;
				MC.gameSound(1);
			} else if ((x > 150.0F) && (y > 350.0F) && (x < 330.0F)
					&& (y < 410.0F)) {
				isYou = isYou ? false : true;
				MC.gameSound(1);
			} else if ((x > 140.0F) && (y > 470.0F) && (x < 240.0F)
					&& (y < 540.0F) && (!MC.isSound)) {
				// Sound is switched on only when it is off, and MC.SID selects which of the three
				// players restarts.
				switch (MC.SID) {
				case 1:
					MC.menump.start();
					break;
				case 2:
					MC.gamemp.start();
					break;
				case 3:
					MC.bossmp.start();
					break;
				}
				MC.isSound = true;
				MC.gameSound(1);
			} else if ((x > 240.0F) && (y > 470.0F) && (x < 340.0F)
					&& (y < 540.0F) && (MC.isSound)) {
				// Pauses only players that are playing; unlike the other buttons, no click sound
				// is played, since sound is now off.
				if (MC.menump.isPlaying()) {
					MC.menump.pause();
				}
				if (MC.gamemp.isPlaying()) {
					MC.gamemp.pause();
				}
				if (MC.bossmp.isPlaying()) {
					MC.bossmp.pause();
				}
				MC.isSound = false;
			}
		}
		break;
	case 3:
		// While help is shown, only the bottom-left corner responds; it starts the five-tick
		// fade-out.
		if ((x < 180.0F) && (y > 720.0F)) {
			this.state = 4;
			this.timer = 5;
			MC.gameSound(1);
		}
		break;
	}
}

public void upData() {
	this.controller.menu.upDataBG();
	this.alpha += this.alphaStep;
	if (this.alpha >= 255) {
		this.alpha = 255;
		this.alphaStep = (-Math.abs(this.alphaStep));
	} else if (this.alpha <= 50) {
		this.alpha = 50;
		this.alphaStep = Math.abs(this.alphaStep);
	}
	switch (this.state) {
	case 0:
		this.timer += 1;
		if (this.timer >= 10) {
			// timer goes back to 0 so that state 1 starts with no button press pending.
			this.timer = 0;
			this.state = 1;
		}
		break;
	case 1:
		if (this.timer > 0) {
			this.timer -= 1;
			if (this.timer <= 0) {
				switch (this.id) {
				case 0:
					this.state = 10;
					this.timer = 10;
					break;
				case 1:
					// The help image is kept in memory only from here until the fade-out in state
					// 4 deletes it.
					this.help = ImageUtil.loadImage("ui/help.jpg");
					this.state = 2;
					this.timer = 0;
				}
			}
		}
		break;
	case 2:
		this.timer += 1;
		if (this.timer >= 5) {
			this.timer = 0;
			this.state = 3;
		}
		break;
	case 4:
		this.timer -= 1;
		if (this.timer <= 0) {
			ImageUtil.deleteImage(this.help);
			this.help = null;
			this.timer = 0;
			this.state = 1;
		}
		break;
	case 10:
		// Starts at 10, so the exit fade takes five ticks before the target screen is reset.
		this.timer -= 2;
		if (this.timer <= 0) {
			switch (this.id) {
			case 0:
				if (this.target == 10) {
					this.controller.menu.reset();
				} else {
					if (this.target == 25) {
						this.controller.gm.reset2();
					}
				}
			}
		}
		break;
	}
}
}
