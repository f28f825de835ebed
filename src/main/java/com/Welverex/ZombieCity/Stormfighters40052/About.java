/*
 * Runs an about screen: init loads its images, render draws the shared menu background and then
 * the page, and upData advances a small state machine that touchDown feeds. The screen fades in
 * over 10 frames (state 0), waits for input (state 1), and fades out over 10 frames (state 10)
 * before handing control back through mainCanvas.menu.reset(). A tap on the lower-left button
 * starts a 4-frame pressed countdown that leads into the fade-out. A tap in the middle panel adds
 * the value of AdunionIns getProps("gaincoins") to Game.jbNum and saves through Data.save.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennoza.core.AdunionIns;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class About {
	MC mainCanvas;
	/**
	 * state is 0 (fade-in), 1 (input) or 10 (fade-out); timer counts frames within a state;
	 * buttonId records the pressed button, and only 0 is handled.
	 */
	int state, timer, buttonId;
	/**
	 * Pulse for the glow sprites, moved by upData between 50 and 255; renderJM's parameter of the
	 * same name shadows it.
	 */
	int alpha, alphaStep;
	public About(MC mainCanvas){
		this.mainCanvas = mainCanvas;
	}
	Image headerImage, xian, aboutImage, moreImage1, moreImage2;
	Image[]  textImages = new Image[4];
	/**
	 * Deletes every image and nulls the references, so init must run again before the next render.
	 */
	public void free() {
		ImageUtil.deleteImage(headerImage);
		headerImage = null;
		ImageUtil.deleteImage(xian);
		xian = null;
		ImageUtil.deleteImage(aboutImage);
		aboutImage = null;
		ImageUtil.deleteImage(moreImage1);
		moreImage1 = null;
		ImageUtil.deleteImage(moreImage2);
		moreImage2 = null;
		for (int i = 0; i < textImages.length; i++) {
			ImageUtil.deleteImage(textImages[i]);
			textImages[i] = null;
		}
	}
	public void init() {
		headerImage = ImageUtil.loadImage("ui/zy_im.png");
		xian = ImageUtil.loadImage("ui/sl_cxian.png");
		aboutImage = ImageUtil.loadImage("about.png");
		textImages[0] = ImageUtil.loadImage("sp/sp_zi11.png");
		textImages[1] = ImageUtil.loadImage("ui/zi21.png");
		textImages[2] = ImageUtil.loadImage("sp/sp_zi12.png");
		textImages[3] = ImageUtil.loadImage("ui/zi22.png");
		moreImage1 = ImageUtil.loadImage("more1.png");
		moreImage2 = ImageUtil.loadImage("more2.png");
	}
	public void render(Canvas canvas, Paint paint) {
		mainCanvas.menu.renderBG();
		mainCanvas.menu.renderBGG();
		switch (state) {
		case 0://切场景动画
		case 10://切场景动画
			// Fade value: in state 0 timer runs 0..9, giving 5..230; in state 10 it counts 10..1,
			// giving 255..30.
			renderJM(timer * 25 + 5);
			break;
		case 1://正常进行
			renderJM(0xff);
			break;
		}
		Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
	}
	public void renderJM(int alpha) {
		// the alpha value sits in the low byte of the colour
		int color = alpha | 0xffffff00;
		Tools.drawBitmap(headerImage, 43, 158, color);
		Tools.paintMImage(headerImage, MC.SW / 2, 158, color);
		Tools.drawBitmap(xian, 89, 171, color);
		Tools.drawBitmap(xian, 89, 595, color);
		Tools.drawBitmap(aboutImage, 60, 200, color);
		// moreImage1 keeps a fixed 120 opacity, scaled by the fade; at fade 130, 120*130/255 gives
		// 61. moreImage2 is scaled from MC.alp in the same way.
		Tools.drawBitmap(moreImage1, 86, 460, 120 * alpha / 0xff | 0xffffff00);
		Tools.drawBitmap(moreImage2, 86, 460, MC.alp * alpha / 0xff | 0xffffff00);
		Tools.drawBitmap(textImages[0], 80, 717, color);
		// The pressed look shows only during the countdown that touchDown starts; timer values
		// 4..1 give 255, 195, 135 and 75 before the fade scaling.
		if (timer > 0 && buttonId == 0 && state == 1) {
			int pressedColor = (timer * 60 + 15) * alpha / 0xff | 0xffffff00;
			Tools.drawBitmap(mainCanvas.menu.an22, 42, 697, pressedColor);
			Tools.paintMImage(mainCanvas.menu.an22, 120, 697, 78, pressedColor);
			Tools.drawBitmap(textImages[2], 59, 681, pressedColor);
		} else {
			Tools.drawBitmap(mainCanvas.menu.an21, 42, 697, color);
			Tools.paintMImage(mainCanvas.menu.an21, 120, 697, 78, color);
		}
		// Glow opacity is the pulse field multiplied by the fade value, so the glow also fades in
		// and out.
		int glowColor = this.alpha * alpha / 0xff | 0xffffff00;
		Tools.drawBitmap(mainCanvas.menu.tuo, 114, 627, glowColor);
		Tools.paintMImage(mainCanvas.menu.tuo, MC.SW / 2, 627, 126, glowColor);
		Tools.paintM2Image(mainCanvas.menu.tuo, 114, 128, 28, glowColor);
		Tools.paintRotateImage(mainCanvas.menu.tuo, MC.SW / 2, 128, 180, 126, 28, glowColor);
	}
	/**
	 * Restarts the fade-in from timer 0 and sets the pulse to full brightness, moving down.
	 */
	public void reset() {
		state = 0;
		timer = 0;
		buttonId = 0;
		alpha = 0xff;
		alphaStep = 10;
		mainCanvas.canvasIndex = 12;
	}
	public void touchDown(float x, float y) {
		switch (state) {
		case 1:
			// Touches are ignored during the fade-in, the fade-out and a running press countdown.
			if (timer == 0) {
				if (y > 700 && x < MC.SW / 2) {
					buttonId = 0;
					timer = 4;
					MC.gameSound(1);
				}else if (x > 80 && x < 400 && y > 460 && y < 610){
					int getCoins = AdunionIns.GetInstance(MID.mid).getProps("gaincoins");
					Game.jbNum += getCoins;
					Data.save();
				}
			}
			break;
		}
	}
	public void touchMove(float x, float y) {
	}
	public void touchUp(float x, float y) {
	}

	public void upData() {
		mainCanvas.menu.upDataBG();
		// The pulse moves 10 per frame: 255, 245 and so on down to 50, then back up. The sign
		// flips at each clamp.
		alpha += alphaStep;
		if (alpha >= 0xff) {
			alpha = 0xff;
			alphaStep = -Math.abs(alphaStep);
		} else if (alpha <= 50) {
			alpha = 50;
			alphaStep = Math.abs(alphaStep);
		}
		switch (state) {
		case 0://切场景动画
			timer++;
			if (timer >= 10) {
				timer = 0;
				state = 1;
			}
			break;
		case 1://正常进行
			// After the 4 pressed frames, button 0 starts the fade-out with timer 10.
			if (timer > 0) {
				timer--;
				if (timer <= 0) {
					switch (buttonId) {
					case 0:
						timer = 10;
						state = 10;
						break;
					}
				}
			}
			break;
		case 10://播放切状态动画
			timer--;
			// At zero the menu takes over; state stays 10 here.
			if (timer <= 0) {
				switch (buttonId) {
				case 0:
					mainCanvas.menu.reset();
					break;
				}
			}
			break;
		}
	}
}
