/*
 * Shows an eight-row high-score table, where ph[i] holds {player index, score} in descending score
 * order. reset inserts a new score at its rank, saves, and sets canvasIndex to 35; upData then
 * drives the table through its states. State 0 fades in, state 1 grows the row bars one after
 * another, state 2 waits for the bottom-left button, and state 10 fades out and calls menu.reset.
 * Throughout, a highlight frame pulses with an alpha that bounces between 50 and 255.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class PH {
	/**
	 * Static, so every PH instance shares the table that reset edits and then passes to Data.save.
	 */
	public static int[][] ph = new int[8][2];
	Image frame1;
	Image frame3;
	Image[] anziImages= new Image[2];
	Image[] rankLabels=new Image[4];
	Image barImage;
	Image numberFont;
	int state;
	int timer;
	int target;
	int alpha;
	int alphaStep;
	/**
	 * Current drawn height of each row's bar; state 1 grows them and renderPH caps them at 44.
	 */
	byte[] barLengths = new byte[8];
	final int firstRowY = 235;
	final int rowHeight = 52;
	/**
	 * Holds the row where reset placed the new score, or -1; touchDown later sets it to 0 to mark
	 * the pressed button.
	 */
	int selectedIndex;
	
	MC controller;

	public PH(MC controller)
	{
		this.controller = controller;
	}

	public void free()
	{
		ImageUtil.deleteImage(frame1);
		frame1 = null;
		ImageUtil.deleteImage(barImage);
		barImage = null;
		ImageUtil.deleteImage(frame3);
		frame3 = null;
		ImageUtil.deleteImage(numberFont);
		numberFont = null;
		for (int i = 0; i < anziImages.length; i++)
		{
			ImageUtil.deleteImage(anziImages[i]);
			anziImages[i] = null;
		}
		for(int i=0;i<rankLabels.length;i++)
		{
			ImageUtil.deleteImage(rankLabels[i]);
			rankLabels[i] = null;
		}
	}
	
	

	/**
	 * Returns the rank the score would take: the first row whose stored score is at or below jb.
	 * With scores 900 and 500 at the top, jb=600 gives 1. It returns -1 for jb<=0 or when jb is
	 * below all eight scores.
	 */
	public int getMC(int jb)
	{
		if (jb > 0) 
		{
			for (int i = 0; i < ph.length; i++) 
			{
				if (jb >= ph[i][1])
					return i;
			}
		}
		return -1;
	}

	public void init(Resources res)
	{
		frame1 = ImageUtil.loadImage("ui/ph_im1.png");
		barImage = ImageUtil.loadImage("ui/ph_im2.png");
		frame3 = ImageUtil.loadImage("ui/ph_im3.png");
		numberFont = ImageUtil.loadImage("shu1.png");
		anziImages[0] = ImageUtil.loadImage("sp/sp_zi11.png");
		anziImages[1] = ImageUtil.loadImage("sp/sp_zi12.png");
		rankLabels[0]=ImageUtil.loadImage("ui/ph_zi1.png");
		rankLabels[1]=ImageUtil.loadImage("ui/ph_zi2.png");
		rankLabels[2]=ImageUtil.loadImage("ui/ph_zi3.png");
		rankLabels[3]=ImageUtil.loadImage("ui/ph_zi4.png");
	}

	public void render(Canvas canvas, Paint paint)
	{
		controller.menu.renderBG();
		controller.menu.renderBGG();
		switch (state) 
		{
		case 0:
		case 10:
			renderJM(5 + timer * 25);
			break;
		case 1:
		case 2:
			renderJM(255);
			break;		
		}

		Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
	}
	public void renderJM(int alpha2)
	{
		Tools.drawBitmap(frame1, 78, 138, 0xffffff00 | alpha2);
		Tools.drawBitmap(frame3, 89, 637, 0xffffff00 | alpha2);
		for (int i = 0; i < ph.length; i++)
		{
			renderPH(i, barLengths[i], alpha2);
		}

		int alpha = alpha2;
		Tools.drawBitmap(anziImages[0], 80, 717, 0xffffff00 | alpha2);
		// For four frames after a press, the button is shown pressed with alpha scaled by timer;
		// at timer 4 this is (15+240)*alpha2/255 = alpha2.
		if((timer > 0) && (selectedIndex == 0) && (state == 2))
		{
			alpha = (15 + timer * 60) * alpha2 / 255;
			Tools.drawBitmap(controller.menu.an22, 42, 697, 0xffffff00 | alpha);
			Tools.paintMImage(controller.menu.an22, 160 - 40, 697, 80 - 2, 0xffffff00 | alpha);
			Tools.drawBitmap(anziImages[1], 59, 681, 0xffffff00 | alpha);
		} 
		else
		{
			Tools.drawBitmap(controller.menu.an21, 42, 697, 0xffffff00 | alpha2);
			Tools.paintMImage(controller.menu.an21, 160 - 40, 697, 80 - 2, 0xffffff00 | alpha2);
		}
		// The local alpha shadows the pulsing field here, so this.alpha is used explicitly and
		// scaled by the fade alpha2.
		alpha = this.alpha * alpha2 / 255;
		Tools.drawBitmap(controller.menu.tuo, 114, 650, 0xffffff00 | alpha);
		Tools.paintMImage(controller.menu.tuo, 240, 650, 240-114, 0xffffff00 | alpha);
		Tools.paintM2Image(controller.menu.tuo, 114, 98, 128-100, 0xffffff00 | alpha);
		Tools.paintRotateImage(controller.menu.tuo, 240, 98, 180.0f, 240-114, 128-100, 0xffffff00 | alpha);
	}

	/**
	 * The bar height is capped at 44 and centred on the row. For row 2, y = 235+104-22
	 * = 317.
	 */
	public void renderPH(int index, float barHeight, int alpha2)
	{
		if(barHeight <= 0.0f)
			return;
		alpha2 = 0xffffff00 | alpha2;
		if (barHeight > 44) barHeight = 44;
		Tools.paintSizeBitmap(barImage, 85, firstRowY + index * rowHeight - barHeight/2.0f, 310, barHeight, alpha2);	
		// Text appears only once a bar is fully grown and the row holds a score; the label index
		// comes from ph[index][0], which reset stores as Player.id-1, so it must stay within 0..3.
		if ((barHeight >= 44) && (ph[index][1] > 0)) 
		{
			Tools.paintNum(numberFont, 135, firstRowY + index * rowHeight - 9, index + 1, 1, 0, alpha2);
			Tools.drawBitmap(rankLabels[ph[index][0]], 195, firstRowY + index * rowHeight - 9, alpha2);
			Tools.paintNum3(numberFont, 325, firstRowY + index * rowHeight - 9, ph[index][1], 0, alpha2);
		}
	}

	public void reset(int jb) {
		reset(jb, 10);
	}

	public void reset(int jb, int param) 
	{
		state = 0;
		timer = 0;
		selectedIndex = -1;
		if (jb > 0) 
		{
			Tools.print("===== PH =====", " begin ");
			// Because the scan stops at the first row with jb at or above the stored score, a tie
			// puts the new score above the old one; for example, jb=500 against scores 900 and 500
			// goes into row 1. The last row falls off the table.
			for (int i = 0; i < ph.length; i++) 
			{
				Tools.print("===== PH =====", i+" chack ");
				if (jb >= ph[i][1])
				{
					Tools.print("===== PH =====", i+" chack ");
					// shift lower entries down to make room for the new score
					for (int j = ph.length - 1; j > i; j--) 
					{
						ph[j][0] = ph[j - 1][0];
						ph[j][1] = ph[j - 1][1];
					}
					ph[i][0] = Player.id - 1;
					ph[i][1] = jb;
					selectedIndex = i;
					break;
				}
			}
		}
		alpha = 255;
		alphaStep = 10;
		for (int i = 0; i < barLengths.length; i++)
			barLengths[i] = 0;
		target = param;
		Data.save();
		controller.canvasIndex = 35;
	}

	public void touchDown(float touchX, float touchY) 
	{
		switch(state)
    	{
    	case 2:
    		if(timer==0)
    		{
    			if(touchY>700&&touchX<240)
    			{
    				selectedIndex=0;
    				timer=4;
    				MC.gameSound(1);
    			}
    		}
    		break;
    	}
	}
	
	public void upData()
	{
		controller.menu.upDataBG();
		// Steps of 10 bounce the pulse between 50 and 255, with the direction flipping at each
		// bound.
		alpha += alphaStep;
		if (alpha >= 255) 
		{
			alpha = 255;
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
			// Rising 0, 3, 6, 9, 12, the timer passes 10 on the fourth frame.
			timer += 3;
			if (timer >= 10) 
			{
				timer = 0;
				state = 1;
			}
			
			break;
		case 1:
			timer += 1;
			// Row i starts growing once timer reaches 2i+2 and gains 5 per frame, reaching 45
			// after nine frames. Row 7 therefore starts at timer 16 and reaches 45 at timer 24,
			// which moves the table to state 2.
			for (int i = 0; i < timer / 2 && i < barLengths.length; i++)
			{
				if (barLengths[i] < 45)
					barLengths[i] += 5;
			}

			if (barLengths[7] >= 44)
			{
				timer = 0;
				state = 2;
			}
			break;
		case 2:
			// A press sets the timer to 4; when it runs out, the table fades out through state 10
			// with the timer starting at 10.
			if(timer>0)
			{
				timer--;
				if(timer<=0)
				{
					state=10;
					timer=10;
				}
			}
			break;
		case 10:
			// Falling by 2 from 10, the fade lasts five frames, using the same 5+timer*25 alpha as
			// the fade-in.
			timer -= 2;
			if(timer<=0)
			{
				if(target==10)
				{
					controller.menu.reset();
				}else
				{
					controller.menu.reset();
				}
			}
			break;
		}
	}
}
