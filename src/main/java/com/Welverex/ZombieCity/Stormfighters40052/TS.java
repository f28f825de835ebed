/*
 * A modal tip overlay drawn on top of another screen. reset stores the tip id and the canvas to
 * return to, then sets canvasIndex 11; images are not loaded until upData's first state-0 tick
 * calls init. The overlay fades in over 5 ticks, waits for taps in state 1, and in state 10 fades
 * out over 5 ticks, frees its images and restores targetCanvas, or resets the menu for tip 10 when
 * not bought. render repaints targetCanvas underneath, then dims it and draws the tip.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class TS
{
	MC mainCanvas;
	/**
	 * Indexed [row][variant]: tip 1 fills row 1, while tips 20–23 fill only [0][0].
	 */
	Image[][] buttonImages = new Image[2][2];
	Image titleImage;
	Image backImage;
	Image[] textImages = new Image[2];
	int selectedId;
	int state;
	int timer;
	/**
	 * Selects which images init loads, how renderJM lays them out and which taps close the tip.
	 */
	int tipId;
	int targetCanvas;

	public TS(MC mainCanvas)
	{
		this.mainCanvas = mainCanvas;
	}

	/**
	 * The loop over two indexes clears both textImages slots and both button rows; nulling
	 * titleImage makes the next state-0 tick call init again.
	 */
	public void free()
	{
		ImageUtil.deleteImage(titleImage);
		titleImage = null;
		ImageUtil.deleteImage(backImage);
		backImage = null;
		for (int i = 0; i < textImages.length; i++)
		{
			ImageUtil.deleteImage(textImages[i]);
			textImages[i] = null;
			ImageUtil.deleteImage(buttonImages[i][0]);
			buttonImages[i][0] = null;
			ImageUtil.deleteImage(buttonImages[i][1]);
			buttonImages[i][1] = null;
		}
	}

	/**
	 * Loads only what the tip needs, so an id without a case leaves titleImage null and state 0
	 * calls init on every tick. Tips 40–42 build the name from tipId - 40, for example 41 gives
	 * "ui/ts_tg1.png".
	 */
	public void init()
	{
		switch (tipId)
		{
			case 0:
				titleImage = ImageUtil.loadImage("ui/ts_bz.png");
				break;
			case 1:
				titleImage = ImageUtil.loadImage("ui/ts_im.png");
				buttonImages[1][0] = ImageUtil.loadImage("ui/ts_an21.png");
				buttonImages[1][1] = ImageUtil.loadImage("ui/ts_an22.png");
				textImages[1] = ImageUtil.loadImage("ui/ts_zi2.png");
				backImage = ImageUtil.loadImage("ui/ts_back.png");
				break;
			case 10:
				titleImage = ImageUtil.loadImage("ui/gou_jh.jpg");
				break;
			case 20:
				titleImage = ImageUtil.loadImage("ui/gou_mr.png");
				textImages[0] = ImageUtil.loadImage("ui/gou_mr1.png");
				textImages[1] = ImageUtil.loadImage("ui/gou_mrjs1.png");
				buttonImages[0][0] = ImageUtil.loadImage("ui/shop_an11.png");
				backImage = ImageUtil.loadImage("ui/ts_back.png");
				break;
			case 21:
				titleImage = ImageUtil.loadImage("ui/gou_mr.png");
				textImages[0] = ImageUtil.loadImage("ui/gou_mr2.png");
				textImages[1] = ImageUtil.loadImage("ui/gou_mrjs2.png");
				buttonImages[0][0] = ImageUtil.loadImage("ui/shop_an11.png");
				backImage = ImageUtil.loadImage("ui/ts_back.png");
				break;
			case 22:
				titleImage = ImageUtil.loadImage("ui/gou_mr.png");
				textImages[0] = ImageUtil.loadImage("ui/gou_mr3.png");
				textImages[1] = ImageUtil.loadImage("ui/gou_mrjs3.png");
				buttonImages[0][0] = ImageUtil.loadImage("ui/shop_an11.png");
				backImage = ImageUtil.loadImage("ui/ts_back.png");
				break;
			case 23:
				titleImage = ImageUtil.loadImage("ui/gou_mr.png");
				textImages[0] = ImageUtil.loadImage("ui/gou_mr4.png");
				textImages[1] = ImageUtil.loadImage("ui/gou_mrjs4.png");
				buttonImages[0][0] = ImageUtil.loadImage("ui/shop_an11.png");
				backImage = ImageUtil.loadImage("ui/ts_back.png");
				break;
			case 30:
				titleImage = ImageUtil.loadImage("ts_wjh.png");
				break;
			case 40:
			case 41:
			case 42:
				titleImage = ImageUtil.loadImage("ui/ts_tg" + (tipId - 40) + ".png");
				break;
		}
	}

	public void render()
	{
		// Repaints the screen the tip returns to, so the overlay appears on top of it.
		mainCanvas.paint(null, targetCanvas);
		switch (state)
		{
			case 0:
			case 10:
				// Over the 5-tick fade, dimming is timer*30 (up to 150) and opacity is timer*50
				// (up to 250); state 1 uses fixed values of 150 and 255.
				WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, timer * 30);
				renderJM(timer * 50);
				break;
			case 1:
				WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 150);
				renderJM(255);
				break;
		}
	}

	public void renderJM(int opacity)
	{
		// Same packing as the shop: opacity in the low byte, the upper three bytes all ones.
		opacity |= 0xffffff00;

		switch (tipId)
		{
			case 0:
				Tools.drawBitmap(titleImage, 85, 200, opacity);
				break;
			case 10:
				Tools.drawBitmap(titleImage, 0, 0, opacity);
				break;
			case 20:
			case 21:
			case 22:
			case 23:
				Tools.drawBitmap(titleImage, 86, 200, opacity);
				// Centres the line on x 240 by subtracting half its width.
				Tools.drawBitmap(textImages[0], 240 - textImages[0].size.width / 2f, 330, opacity);
				Tools.drawBitmap(textImages[1], 135, 510, opacity);
				Tools.drawBitmap(buttonImages[0][0], 146, 520, opacity);
				
				Tools.drawBitmap(backImage, 347, 200, opacity);
				
				
				break;
			case 30:
				Tools.drawBitmap(titleImage, 130, 300, opacity);
				break;
			case 40:
			case 41:
			case 42:
				Tools.drawBitmap(titleImage, 85, 300, opacity);
				break;
		}
	}

	public void reset(int tipId, int targetCanvas)
	{
		this.tipId = tipId;
		this.targetCanvas = targetCanvas;
		state = 0;
		timer = 0;
		selectedId = 0;
		// an already owned player switches to tip 23
		if(this.tipId>=20 && this.tipId<22)
		{
			// Only ids 20 and 21 are checked, against have[0] and have[1]; this runs before init,
			// so the images for the swapped id are the ones that load.
			if(SeletPlayer.have[this.tipId-20])
			{
				this.tipId = 23;
			}
		}

		// upData writes targetCanvas back when the tip closes.
		mainCanvas.canvasIndex = 11;
	}

	public void touchDown(float x, float y)
	{
		// Only state 1 reacts; there is no press timer to wait for here.
		if (state == 1)
		{
			switch (tipId)
			{
				case 0:
				case 30:
				case 40:
				case 41:
				case 42:
					// Any tap closes these tips with a 5-tick fade-out.
					timer = 5;
					state = 10;
					MC.gameSound(1);
					break;
				case 10:
					// Tip 10 closes only from the top-right corner; a tap at the bottom right only
					// plays a sound.
					if (x > 400 && y < 80)
					{
						timer = 5;
						state = 10;
						MC.gameSound(1);
					}else
					{
						if(x>300&&y>720)
						{
							MC.gameSound(1);
						}
					}
					break;
				case 20:
				case 21:
				case 22:
				case 23:
					// The close box 320–420 by 180–260 covers backImage drawn at 347,200; the
					// button area only plays a sound.
					if(x>320&&y>180&&x<420&&y<260)
					{
						timer = 5;
						state = 10;
						MC.gameSound(1);
					}else if(x>140&&y>520&&x<340&&y<680)
					{
						MC.gameSound(1);
					}
					
				
					break;
			}
		}
	}

	public void upData()
	{
		switch (state)
		{
			case 0:
				if (titleImage == null)
					init();
				timer++;
				if (timer >= 5)
				{
					timer = 0;
					state = 1;
				}
				break;
			case 1:
				if (timer > 0)
					timer--;
				break;
			case 10:
				timer--;
				if (timer <= 0)
				{
					// Freed before switching, so the next reset reloads images for its own tip id.
					free();
					switch (tipId)
					{
						case 0:
						case 20:
						case 21:
						case 22:
						case 23:
						case 30:
						case 40:
						case 41:
						case 42:
							mainCanvas.canvasIndex = (byte) targetCanvas;
							break;
						case 10:
							// Tip 10 goes to the menu while not bought, otherwise back to
							// targetCanvas.
							if (!Data.isBuy)
								mainCanvas.menu.reset();
							else
								mainCanvas.canvasIndex = (byte) targetCanvas;
							break;
					}
				}
				break;
		}
	}
}
