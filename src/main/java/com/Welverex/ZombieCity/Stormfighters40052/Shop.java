/*
 * A shop screen that fades in, takes taps, and fades out again. upData runs a state machine: state
 * 0 counts timer up for the fade-in, state 1 accepts taps and runs a short press timer, and state
 * 10 counts the fade-out down before handing control on. render turns state and timer into an
 * opacity that renderJM applies to every element, while alpha and alphaStep pulse the frame
 * independently. reset enters the screen, init loads the images render needs, and free deletes
 * them.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class Shop
{
	MC mainCanvas;
	Image frameImage;
	Image lineImage;
	Image numberImage;
	Image slashImage;
	Image buttonImage1;
	Image buttonImage2;
	Image[] itemImages = new Image[3];
	Image[] textImages = new Image[4];
	Image arrowImage1;
	Image arrowImage2;
	/**
	 * 0 is the bottom-left area and 1 or 2 is an item row; touchDown sets it, and upData acts on
	 * it once the press timer runs out.
	 */
	int selectedIndex;
	/**
	 * 0 is fade-in, 1 takes taps, and 10 is fade-out; render and touchDown both branch on it.
	 */
	int state;
	/**
	 * Counts up from 0 to 10 in state 0, down from 4 after a tap in state 1, and down from 10 in
	 * state 10.
	 */
	int timer;
	/**
	 * Pulses between 50 and 255 by alphaStep each upData tick and tints only the frame.
	 */
	int alpha;
	int alphaStep;
	/**
	 * Only targetCanvas 10 is acted on after the fade-out.
	 */
	int sceneId, targetCanvas;
	float dx, nx, ox, vx;

	public Shop(MC mainCanvas)
	{
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Nulling every reference means init must run again before the next render.
	 */
	public void free()
	{
		ImageUtil.deleteImage(frameImage);
		frameImage = null;
		ImageUtil.deleteImage(lineImage);
		lineImage = null;
		ImageUtil.deleteImage(numberImage);
		numberImage = null;
		ImageUtil.deleteImage(slashImage);
		slashImage = null;
		ImageUtil.deleteImage(buttonImage1);
		buttonImage1 = null;
		ImageUtil.deleteImage(buttonImage2);
		buttonImage2 = null;
		for (int i = 0; i < textImages.length; i++)
		{
			ImageUtil.deleteImage(textImages[i]);
			textImages[i] = null;
		}
		for (int i = 0; i < itemImages.length; i++)
		{
			ImageUtil.deleteImage(itemImages[i]);
			itemImages[i] = null;
		}
		ImageUtil.deleteImage(arrowImage1);
		arrowImage1 = null;
		ImageUtil.deleteImage(arrowImage2);
		arrowImage2 = null;
	}

	public void init()
	{
		frameImage = ImageUtil.loadImage("ui/zy_im.png");
		lineImage = ImageUtil.loadImage("ui/sl_cxian.png");
		numberImage = ImageUtil.loadImage("shu4.png");
		slashImage = ImageUtil.loadImage("ui/zy_xie.png");
		buttonImage1 = ImageUtil.loadImage("ui/shop_an11.png");
		buttonImage2 = ImageUtil.loadImage("ui/shop_an12.png");
		textImages[0] = ImageUtil.loadImage("sp/sp_zi11.png");
		textImages[1] = ImageUtil.loadImage("ui/zi21.png");
		textImages[2] = ImageUtil.loadImage("sp/sp_zi12.png");
		textImages[3] = ImageUtil.loadImage("ui/zi22.png");
		itemImages[0] = ImageUtil.loadImage("ui/shop_im1.png");
		itemImages[1] = ImageUtil.loadImage("ui/shop_im2.png");
		itemImages[2] = ImageUtil.loadImage("ui/shop_im3.png");
		arrowImage1 = ImageUtil.loadImage("ui/shop_jt1.png");
		arrowImage2 = ImageUtil.loadImage("ui/shop_jt2.png");
	}

	public void render(Canvas canvas, Paint paint)
	{
		mainCanvas.menu.renderBG();
		mainCanvas.menu.renderBGG();
		switch (state)
		{
			case 0:
			case 10:
				// Opacity is 5 + 25*timer: fade-in shows 5 up to 230, and fade-out starts at timer
				// 10, giving 255, then drops 25 per tick.
				renderJM(5 + 25 * timer);
				break;
			case 1:
				renderJM(255);
		}
		// The overlay is drawn last with color -1, unaffected by the fade.
		Tools.drawBitmap(Menu.gg, 0, 0, -1);
	}

	public void renderJM(int opacity)
	{
		// Opacity, expected in 0–255, goes into the low byte while the upper three bytes are all
		// ones; the same packing is used for every tint below.
		int color = opacity | 0xffffff00;

		Tools.drawBitmap(frameImage, 43, 158, color);
		Tools.paintMImage(frameImage, 240, 158, color);
		Tools.drawBitmap(lineImage, 89, 171, color);
		Tools.drawBitmap(lineImage, 89, 595, color);

		// The rows sit 200 px apart at y 190 and 390, matching touchDown's hit boxes 190–300 and
		// 390–500; row i shows itemImages[i+1] and answers to selectedIndex i+1.
		for (int i = 0; i < 2; i++)
		{
			Tools.drawBitmap(itemImages[i + 1], 60, 190 + i * 200, color);
			Tools.drawBitmap(buttonImage1, 270, 190 + i * 200, color);
			// The pressed button fades out with the press timer: at opacity 255, timer 4 gives 255
			// and timer 1 gives 63.
			if (state == 1 && timer > 0 && i + 1 == selectedIndex)
				Tools.drawBitmap(buttonImage2, 270, 190 + i * 200, (timer * opacity / 4) | 0xffffff00);
		}

		// The arrow is layered: a fixed faint copy at 120/255 of the opacity, then a copy scaled
		// by MC.alp.
		Tools.drawBitmap(arrowImage1, 86, 470, (opacity * 120 / 255) | 0xffffff00);
		Tools.drawBitmap(arrowImage1, 86, 470, (MC.alp * opacity / 255) | 0xffffff00);

		Tools.drawBitmap(mainCanvas.menu.gou[0], 321, 715, color);
		Tools.drawBitmap(mainCanvas.menu.gou[2], 359, 722, color);
		Tools.paintNum3(numberImage, 397, 724, (int) Game.jbNum, 0, color);
		Tools.drawBitmap(textImages[0], 80, 717, color);

		// The pressed look for index 0 uses (15 + timer*60)*opacity/255, so timer 4 gives 255 and
		// timer 1 gives 75 at full opacity.
		if (timer > 0 && selectedIndex == 0 && state == 1)
		{
			int pressedColor = ((15 + timer * 60) * opacity / 255) | 0xffffff00;
			Tools.drawBitmap(mainCanvas.menu.an22, 42, 697, pressedColor);
			Tools.paintMImage(mainCanvas.menu.an22, 120, 697, 78, pressedColor);
			Tools.drawBitmap(textImages[2], 59, 681, pressedColor);
		}
		else
		{
			Tools.drawBitmap(mainCanvas.menu.an21, 42, 697, color);
			Tools.paintMImage(mainCanvas.menu.an21, 120, 697, 78, color);
		}

		// frame drawn with the pulsing alpha
		int blinkColor = (alpha * opacity / 255) | 0xffffff00;
		Tools.drawBitmap(mainCanvas.menu.tuo, 114, 627, blinkColor);
		Tools.paintMImage(mainCanvas.menu.tuo, 240, 627, 126, blinkColor);
		Tools.paintM2Image(mainCanvas.menu.tuo, 114, 128, 28, blinkColor);
		Tools.paintRotateImage(mainCanvas.menu.tuo, 240, 128, 180, 126, 28, blinkColor);
	}

	/**
	 * Sets canvasIndex to 13, the same value upData passes to ts.reset, so a tip opened from here
	 * returns to this screen.
	 */
	public void reset(int sceneId, int targetCanvas)
	{
		state = 0;
		timer = 0;
		selectedIndex = 0;
		this.sceneId = sceneId;
		this.targetCanvas = targetCanvas;
		alpha = 255;
		// With step 10, alpha falls from 255 to 50 in about 21 ticks and then climbs back.
		alphaStep = 10;

		mainCanvas.canvasIndex = 13;
	}

	public void touchDown(float x, float y)
	{
		switch (state)
		{
			case 1:
				// Taps are ignored while a press animation is still counting down.
				if (timer != 0)
					return;

				if (y > 700 && x < 240)
				{
					selectedIndex = 0;
					timer = 4;
					MC.gameSound(1);
				}
				else if (x > 270 && x < 450 && y > 190 && y < 300)
				{
					selectedIndex = 1;
					timer = 4;
					MC.gameSound(1);
				}
				else if (x > 270 && x < 450 && y > 390 && y < 500)
				{
					selectedIndex = 2;
					timer = 4;
					MC.gameSound(1);
				}
				else if (x > 70 && x < 410 && y > 500 && y < 590)
				{
					mainCanvas.lb();
				}
		}
	}

	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
	}

	public void upData()
	{
		mainCanvas.menu.upDataBG();

		// For example, 250 + 10 clamps to 255 and flips the step to -10, and 55 - 10 clamps to 50
		// and flips it to +10.
		alpha += alphaStep;
		if (alpha >= 255)
		{
			alpha = 255;
			// Math.abs sets the sign whatever it was before, so the direction cannot get stuck.
			alphaStep = -Math.abs(alphaStep);
		}
		else if (alpha <= 50)
		{
			alpha = 50;
			alphaStep = Math.abs(alphaStep);
		}

		switch (state)
		{
			case 0:
				timer++;
				// The fade-in lasts 10 ticks, after which the timer is reused for presses.
				if (timer >= 10)
				{
					timer = 0;
					state = 1;
				}
				break;

			case 1:
				if (timer > 0)
				{
					timer--;
					// When the 4-tick press ends, index 0 starts a 10-tick fade-out, and indexes 1
					// and 2 open tip 30 only while Data.isBuy is false; otherwise the screen stays
					// in state 1.
					if (timer <= 0)
					{
						switch (selectedIndex)
						{
							case 0:
								timer = 10;
								state = 10;
								break;
							case 1:
								if (!Data.isBuy)
									mainCanvas.ts.reset(30, 13);
								break;
							case 2:
								if (!Data.isBuy)
									mainCanvas.ts.reset(30, 13);
								break;
						}
					}
				}
				break;

			case 10:
				timer--;
				// After the fade-out, only index 0 with targetCanvas 10 does anything here: it
				// resets the menu.
				if (timer <= 0)
				{
					switch (selectedIndex)
					{
						case 0:
							switch (targetCanvas)
							{
								case 10:
									mainCanvas.menu.reset();
									break;
							}
							break;
					}
				}
				break;
		}
	}
}
