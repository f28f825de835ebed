/*
 * Runs the end-of-round results screen as a state machine that advances one step per tick. reset
 * records the round's stats and picks the starting state: 0 on a loss, 20 on a win. upData moves
 * the timer and state forward, render draws the current state, and touchDown takes a button choice
 * only in state 1. A win plays 20 (fade in over the game), 21 (stars land one by one) and 22
 * (panel pops in), then reaches 1; a loss goes from 0 straight to 1. After a choice the screen
 * counts down, frees the game, fades out in state 10 and hands off.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.gardavan.fbzjldtx.NPC.ZL;

public class ZB
{
	Image 					headerImage;
	Image 					numberImage;
	Image 					winPanel; 
	Image					losePanel;
	Image 					emptyMark;
	Image					starOn;
	Image					starOff;
	/**
	 * Pairs of normal and pressed captions: 0/1 for the left button, 2/3 for the right button on a
	 * win, 4/5 for the right button on a loss.
	 */
	Image[]					buttons = new Image[6];
	
	boolean					win;
	int						stars; // number of stars earned, 0 to 3
	int 					time;
	/**
	 * Rows drawn by renderJM, 55 pixels apart; index 3 stays 0 on a loss, and on a win it is
	 * rerolled each tick in states 21 and 22.
	 */
	int[]					stats = new int[6];
	
	int						state;
	/**
	 * timer is both the animation counter of each state and the press countdown in state 1; id is
	 * the star being revealed in state 21 and the chosen button (0 left, 1 right) in states 1 and
	 * 10.
	 */
	int						timer; int id;
	/**
	 * Index 0 is the centre star, drawn higher and at full scale; 1 and 2 flank it at 0.7.
	 */
	final float 			starX[] =  {240, 120, 360};
	final float 			starY[] =  {180, 210, 210};
	final float				starScale[] = {1.f, 0.7f, 0.7f};
	
	int						alpha;
	int						alphaStep;

	MC 						mainController;
	
	public ZB(MC controller)
	{
		mainController = controller;
	}
	
	public void free()
	{	
		ImageUtil.deleteImage(headerImage); headerImage= null;
		ImageUtil.deleteImage(numberImage); numberImage= null;
		ImageUtil.deleteImage(winPanel); winPanel = null;
		ImageUtil.deleteImage(losePanel); losePanel= null;
		ImageUtil.deleteImage(emptyMark); emptyMark = null;
		ImageUtil.deleteImage(starOn); starOn = null;
		ImageUtil.deleteImage(starOff); starOff = null;
		for (int i = 0; i < buttons.length; i++)
		{
			ImageUtil.deleteImage(buttons[i]);
			buttons[i] = null;
		}
	}
	
	/**
	 * Must run before the first render, since every draw call reads these fields.
	 */
	public void init(Resources res)
	{
		headerImage = ImageUtil.loadImage("ui/zb_im.png");
		numberImage = ImageUtil.loadImage("shu1.png");
		winPanel = ImageUtil.loadImage("ui/zb_ty1.png");
		losePanel = ImageUtil.loadImage("ui/zb_ty2.png");
		emptyMark = ImageUtil.loadImage("ui/zb_wei.png");
		starOn = ImageUtil.loadImage("ui/zb_xing1.png");
		starOff = ImageUtil.loadImage("ui/zb_xing2.png");
		
		buttons[0] = ImageUtil.loadImage("sp/sp_zi11.png");
		buttons[1] = ImageUtil.loadImage("sp/sp_zi12.png");
		buttons[2] = ImageUtil.loadImage("ui/zi41.png");
		buttons[3] = ImageUtil.loadImage("ui/zi42.png");
		buttons[4] = ImageUtil.loadImage("ui/zi51.png");
		buttons[5] = ImageUtil.loadImage("ui/zi52.png");
	}

	public void render(Canvas g, Paint paint)
	{
		switch (state)
		{
		case 0: // fade the panel in / out
		case 10:
			mainController.menu.renderBG(); 
			mainController.menu.renderBGG();
			// States 0 and 10 share this fade: timer 0 gives 5 and timer 10 gives 255, so state 0
			// counts up to fade in and state 10 counts down to fade out.
			renderJM(timer * 25 + 5);
			break;
			
		case 1: // displays stats and waits for a choice
			mainController.menu.renderBG();	
			mainController.menu.renderBGG();
			renderJM(255);
			if (win)
			{
				for (int i = 0; i < 3; i++)
				{
					if (i < stars)
					{
						Tools.paintScaleBitmap(starOn, starX[i], starY[i], 64, 64, starScale[i], starScale[i], 0xffffffff);
					}
					else
					{
						Tools.paintScaleBitmap(starOff, starX[i], starY[i], 64, 64, starScale[i], starScale[i], 0xffffffff);
					}
				}
				Tools.drawBitmap(winPanel, 161, 210, 0xffffffff);
			}
			break;
			
		case 20: // fade in over the game
			mainController.game.render(g, paint);
			mainController.menu.renderBG(timer*25+5);	
			mainController.menu.renderBGG(timer*25+5);
			renderJM(timer*25+5);
			break;
			
		case 21: // stars appear one by one
			mainController.menu.renderBG();	
			mainController.menu.renderBGG();
			renderJM(255);
			for (int i = 0; i < id; i++)
			{
				if (i < stars)
				{
					Tools.paintScaleBitmap(starOn, starX[i], starY[i], 64, 64, starScale[i], starScale[i], 0xffffffff);
				}
				else
				{
					Tools.paintScaleBitmap(starOff, starX[i], starY[i], 64, 64, starScale[i], starScale[i], 0xffffffff);
				}
			}
			// The star being revealed shrinks onto its slot: its scale factor is 1 + 10/3, about
			// 4.33, at timer 0 and 1.33 at timer 9.
			if (id < stars)
			{
				Tools.paintScaleBitmap(starOn, starX[id], starY[id], 64, 64,
						starScale[id] * (1 + (10 - timer) / 3.f), starScale[id] * (1 + (10 - timer) / 3.f), (timer*25+5) | 0xffffff00);
			}
			else
			{
				Tools.paintScaleBitmap(starOff, starX[id], starY[id], 64, 64,
						starScale[id] * timer/10.f, starScale[id] * timer/10.f, (100-timer*10), (timer*25+5) | 0xffffff00);
			}
			break;
			
		case 22: // win panel pops in
			mainController.menu.renderBG();	
			mainController.menu.renderBGG();
			renderJM(255);
			for (int i = 0; i < 3; i++)
			{
				if (i < stars)
				{
					Tools.paintScaleBitmap(starOn, starX[i], starY[i], 64, 64, starScale[i], starScale[i], 0xffffffff);
				}
				else
				{
					Tools.paintScaleBitmap(starOff, starX[i], starY[i], 64, 64, starScale[i], starScale[i], 0xffffffff);
				}
			}
			// Width scale falls from 3 at timer 0 to 1.4 at timer 4, height grows from 0 to 0.8
			// and alpha from 5 to 205; state 1 then draws the panel unscaled.
			Tools.paintScaleBitmap(winPanel, 240, 248, 79, 38, 3-timer/2.5f, timer/5.f, (timer*50+5) | 0xffffff00);
			break;
		}
		Tools.drawBitmap(Menu.gg, 0, 0, 0xffffffff);
	}
	
	public void renderJM(int alphaValue)
	{
		// Only the low byte varies and the upper three bytes are forced to 0xff, so alphaValue
		// must stay within 0 to 255.
		int color = alphaValue | 0xffffff00;
		Tools.drawBitmap(headerImage, 42, 129 , color);
		for (int i = 0; i < stats.length; i++)
		{
			if (i == 2){
				// Splits seconds into two-digit fields, e.g. 135 gives 2 and 15.
				int min = stats[i]/60;
				int sec = stats[i]%60;
				Tools.paintNum(numberImage, 385, 300 + i*55, sec, 2, 0, color);
				Tools.paintNum(numberImage, 345, 300 + i*55, min, 2, 0, color);
			}
			else if (i == 3){
				Tools.paintNum2(numberImage, 300, 297 + i*55, stats[i], 0, color);
			}
			else if (i == 5 && stats[i] == 0)
			{
				// reset stores getMC's result plus one, so this mark appears only when getMC
				// returned -1.
				Tools.drawBitmap(emptyMark, 300, 296 + i*55, color);
			}
			else{
				Tools.paintNum1(numberImage, 390, 298 + i*55, stats[i], 0, color);
			}
		}
		if (win){
			Tools.drawBitmap(buttons[0], 80, 717, color);
			// The highlight shows only while a choice counts down in state 1; it runs from 255 at
			// timer 4 to 75 at timer 1, scaled by alphaValue.
			if (timer > 0 && id == 0 && state == 1)
			{
				int pressed = (timer*60+15) * alphaValue / 255 | 0xffffff00;
				Tools.drawBitmap(mainController.menu.an22, 42, 697, pressed);
				Tools.paintMImage(mainController.menu.an22, 120, 697, 78, pressed);
				Tools.drawBitmap(buttons[1], 59, 681, pressed);
			}
			else
			{
				Tools.drawBitmap(mainController.menu.an21, 42, 697, color);
				Tools.paintMImage(mainController.menu.an21, 120, 697, 78, color);
			}
			
			Tools.drawBitmap(buttons[2], 306, 717, color);
			if (timer > 0 && id == 1 && state == 1)
			{
				int pressed = (timer*60+15) * alphaValue / 255 | 0xffffff00;
				Tools.drawBitmap(mainController.menu.an22, 282, 697, pressed);
				Tools.paintMImage(mainController.menu.an22, 360, 697, 78, pressed);
				Tools.drawBitmap(buttons[3], 272, 681, pressed);
			}
			else
			{
				Tools.drawBitmap(mainController.menu.an21, 282, 697, color);
				Tools.paintMImage(mainController.menu.an21, 360, 697, 78, color);
			}
		}
		else{
			Tools.drawBitmap(starOff, 176, 150, color);
			Tools.paintScaleBitmap(starOff, 120, 240, 64, 64, 0.7f, 0.7f, color);
			Tools.paintScaleBitmap(starOff, 360, 240, 64, 64, 0.7f, 0.7f, color);
			
			Tools.drawBitmap(losePanel, 161, 130 , color);
			Tools.drawBitmap(buttons[0], 80, 717, color);
			if (timer > 0 && id == 0 && state == 1)
			{
				int pressed = (timer*60+15) * alphaValue / 255 | 0xffffff00;
				Tools.drawBitmap(mainController.menu.an22, 42, 697, pressed);
				Tools.paintMImage(mainController.menu.an22, 120, 697, 78, pressed);
				Tools.drawBitmap(buttons[1], 59, 681, pressed);
			}
			else
			{
				Tools.drawBitmap(mainController.menu.an21, 42, 697, color);
				Tools.paintMImage(mainController.menu.an21, 120, 697, 78, color);
			}
			Tools.drawBitmap(buttons[4], 306, 717, color);
			if (timer > 0 && id == 1 && state == 1)
			{
				int pressed = (timer*60+15) * alphaValue / 255 | 0xffffff00;
				Tools.drawBitmap(mainController.menu.an22, 282, 697, pressed);
				Tools.paintMImage(mainController.menu.an22, 360, 697, 78, pressed);
				Tools.drawBitmap(buttons[5], 272, 681, pressed);
			}
			else
			{
				Tools.drawBitmap(mainController.menu.an21, 282, 697, color);	
				Tools.paintMImage(mainController.menu.an21, 360, 697, 78, color);
			}
		}
		
		// The pulsing frame is scaled by the panel's own alpha so it fades with the panel, e.g.
		// alpha 150 at alphaValue 255 stays 150.
		int fade = (alpha * alphaValue / 255) | 0xffffff00;
		Tools.drawBitmap(mainController.menu.tuo, 114, 657, fade);
		Tools.paintMImage(mainController.menu.tuo, 240, 657, 126, fade);
		Tools.paintM2Image(mainController.menu.tuo, 114, 98, 28, fade);
		Tools.paintRotateImage(mainController.menu.tuo, 240, 98, 180, 126, 28, fade);
	}

	public void reset(boolean won)
	{
		win = won; state = 0; timer = 0;
		id = 0;
		for (int i = 0; i < stats.length; i++)
		{
			stats[i] = 0;
		}
		stats[0] = (int) mainController.game.b_npc;	// number killed
		stats[1] = (int) mainController.game.b_jb;	// coins collected
		stats[2] = (int) (mainController.game.b_et - mainController.game.b_st);	// total time
		stats[3] = 0;
		stats[4] = Game.score; 					// total score
		stats[5] = mainController.ph.getMC(Game.score) + 1;	// position
		if (win == true)
		{
			// On a win at level 7, jd[0] rises by one while it is at most nd+1; below level 8,
			// jd[level] rises by one while it is below nd+1. Both run before Data.save so the
			// change is stored.
			if (Game.level == 7 && SeletLevel.jd[0] <= Game.nd + 1)
				SeletLevel.jd[0]++;
			if (Game.level < 8 && SeletLevel.jd[Game.level] < Game.nd + 1)
				SeletLevel.jd[Game.level]++;
			
			stats[3] = 100;
			stars = 0;
			// Each met condition adds one star, so stars is 0 to 3.
			if (mainController.game.b_npc >= ZL.NUM) stars++;  //for having killed enough
			if (mainController.game.isDead == false) stars++;            //for having not died
			if (mainController.game.isFang == true) stars++;             //collect 1 fang
			
			state = 20;
			if (MC.isSound)	// when win
			{
				if (MC.gamemp.isPlaying())
					MC.gamemp.pause();
				if (MC.bossmp.isPlaying())
					MC.bossmp.pause();
				MC.winmp.start();
			}
				
			MC.SID = 1;
			Data.save();
		}
		else // when lose
		{
			if (MC.isSound)
			{
				if (MC.gamemp.isPlaying()) MC.gamemp.pause();
				if (MC.bossmp.isPlaying()) MC.bossmp.pause();
				MC.lostmp.start();
			}
			MC.SID = 1;
		}
		alpha = 255;
		alphaStep = 10;
		
		// Counters at indices 0, 1, 2 and 5 drop by one per finished round and never go below
		// zero.
		if (QH.buy[0] > 0) QH.buy[0] --;
		if (QH.buy[1] > 0) QH.buy[1] --;
		if (QH.buy[2] > 0) QH.buy[2] --;  
		if (QH.buy[5] > 0) QH.buy[5] --; 
		
		mainController.canvasIndex = 31;
		AdunionIns.GetInstance(MID.mid).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
	}

	public void touchDown(float x, float y)
	{
		switch (state)
		{
		case 1:	// waiting for action
			// A second tap is ignored while a choice counts down; taps below y 680 split at x 240
			// into left and right, and a tap exactly on 240 is ignored.
			if (timer == 0)
			{
				if ((y > 680) && (x < 240))
				{
					id = 0;
					timer = 4; //choice
					MC.gameSound(1);
				}
				else if ((y > 680) && (x > 240))
				{
					id = 1;
					timer = 4;
					MC.gameSound(1);
				}
			}
			break;
		}
	}

	public void upData()
	{
		mainController.menu.upDataBG();
		
		// Bounces between 50 and 255: from 255 it falls by 10 per tick, clamps at 50 on the 21st
		// tick and then climbs back.
		alpha += alphaStep;
		if (alpha >= 255){
			alpha = 255;
			alphaStep = - Math.abs(alphaStep);
		}
		else if (alpha <= 50){
			alpha = 50;
			alphaStep = Math.abs(alphaStep);
		}
			
		switch (state)
		{
		case 0:
			timer++;
			if (timer >= 10)
			{
				timer = 0; state = 1;
			}
			break;
			
		case 1:
			// timer is nonzero only after touchDown picked a button; after 4 ticks the game is
			// released and the fade-out starts from full alpha.
			if (timer > 0)
			{
				timer--;
				if (timer <= 0)
				{
					mainController.game.free();
					timer = 10; state = 10;
				}
			}
			break;
			
		case 10:
			// Steps by 2, so the fade-out takes five ticks (10 to 8, 6, 4, 2, 0).
			timer -= 2;
			if (timer <= 0)
			{
				// The chosen button and the round's outcome together pick the next screen.
				switch (id)
				{
				case 0:	// go to score screen
					if (win)
					{
						mainController.ph.reset(Game.score);
						if (MC.isSound)
							MC.menump.start();
					}
					else
					{
						mainController.ph.reset(Game.score, 15);
						if (MC.isSound)
							MC.menump.start();
					}
					break;
					
				case 1: // restart/next level
					if (win)
					{
						Game.level++;
						mainController.sp.reset();
						if (MC.isSound)
							MC.menump.start();
					}
					else
					{
						mainController.game.newGame();
						mainController.qh.reset();
						if (MC.isSound)
							MC.menump.start();
					}
					break;
				} // end switch
			} // end timer
			break;
			
		case 20:
			timer++;
			if (timer >= 10){
				id = 0; timer = 0; state = 21;
			}
			break;
			
		case 21:
			timer++;
			// The range grows with the stars earned: 10 to stars*50+51.
			stats[3] = Tools.getIntRandom(10, stars*50+50+1);
			if (timer >= 10)
			{
				// The sound plays only when an earned star lands.
				if (id < stars)
					MC.gameSound(6);
				
				timer = 0; id++;
				// After star 2, id returns to 0, so render never indexes star 3 in state 21.
				if (id > 2)
				{
					timer = 0; id = 0;
					state = 22;
				}
			}
			break;
			
		case 22:
			timer++;
			stats[3] = Tools.getIntRandom(10, stars*50+50+1);
			if (timer >= 5)
			{
				timer = 0; id = 0; state = 1;
				Game.jbNum += stats[3];
			}
			break;
		}
	}
}
