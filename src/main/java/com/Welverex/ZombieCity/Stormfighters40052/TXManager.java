/*
 * Runs a fixed-capacity pool of animated effects. init loads frame sequences into imageFrames, and
 * create maps a type code to an effect class and frame set and appends it after the active ones.
 * upData advances each effect and removes invisible ones by moving the last active effect into the
 * gap, render draws the active ones, reset empties the pool, and free deletes the frames.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.gardavan.fbzjldtx.ZD.TX;
import com.gardavan.fbzjldtx.ZD.TX2;
import com.gardavan.fbzjldtx.ZD.TX3;
import com.gardavan.fbzjldtx.ZD.TX4;
import com.gardavan.fbzjldtx.ZD.TX5;

public class TXManager
{
	/**
	 * init fills slots 0, 1 and 3–8.
	 */
	Image[][] imageFrames = new Image[16][];
	TX[] effects;
	/**
	 * Active effects occupy effects[0] to effects[count - 1].
	 */
	int count;

	public TXManager(int capacity)
	{
		effects = new TX[capacity];
	}

	/**
	 * frameIndex and frameCount go to the effect's constructor: the start frame and lifetime for
	 * most types. Types 30 and 40 read frameIndex as a size level (40 ignores frameCount), and type
	 * 50 reads frameCount as a size in percent.
	 */
	public void create(int type, float x, float y, int frameIndex, int frameCount)
	{
		// Once the pool is full, further requests are dropped.
		if (count < effects.length)
		{
			switch (type)
			{
				case 1:
					// Type 1 also plays sound 0.
					effects[count] = new TX(imageFrames[0], x, y, frameIndex, frameCount);
					MC.gameSound(0);
					break;
				case 2:
					effects[count] = new TX(imageFrames[6], x, y, frameIndex, frameCount);
					break;
				case 10:
					// Type 10 ignores frameCount and uses Tools.getIntRandom(4, 7) instead.
					effects[count] = new TX(imageFrames[1], x, y, frameIndex, Tools.getIntRandom(4, 7));
					break;
				case 11:
					effects[count] = new TX(imageFrames[5], x, y, frameIndex, frameCount);
					break;
				case 20:
					effects[count] = new TX2(imageFrames[3], x, y, frameIndex, frameCount);
					break;
				case 30:
					effects[count] = new TX3(imageFrames[4], x, y, frameIndex, frameCount);
					break;
				case 40:
					effects[count] = new TX4(imageFrames[7], x, y, frameIndex, frameCount);
					break;
				case 50:
					effects[count] = new TX5(imageFrames[8], x, y, frameIndex, frameCount);
					break;
			}
			count++;
		}
	}

	public void free()
	{
		for (int i = 0; i < imageFrames.length; i++)
		{
			if (imageFrames[i] != null)
			{
				for (int j = 0; j < imageFrames[i].length; j++)
				{
					ImageUtil.deleteImage(imageFrames[i][j]);
					imageFrames[i][j] = null;
				}
			}
			imageFrames[i] = null;
		}
	}

	public void init(Resources res)
	{
		// Each sequence is named from 1 upward, for example tx1_1.png to tx1_9.png for the 9
		// frames here.
		imageFrames[0] = new Image[9];
		for (int i = 0; i < imageFrames[0].length; i++)
			imageFrames[0][i] = ImageUtil.loadImage("tx1_" + (i + 1) + ".png");
		imageFrames[1] = new Image[4];
		for (int i = 0; i < imageFrames[1].length; i++)
			imageFrames[1][i] = ImageUtil.loadImage("tx12_" + (i + 1) + ".png");
		imageFrames[3] = new Image[1];
		imageFrames[3][0] = ImageUtil.loadImage("game/tx6_1.png");
		imageFrames[4] = new Image[5];
		for (int i = 0; i < imageFrames[4].length; i++)
			imageFrames[4][i] = ImageUtil.loadImage("game/tx4_" + (i + 1) + ".png");
		imageFrames[5] = new Image[10];
		for (int i = 0; i < imageFrames[5].length; i++)
			imageFrames[5][i] = ImageUtil.loadImage("game/tx5_" + (i + 1) + ".png");
		imageFrames[6] = new Image[9];
		for (int i = 0; i < imageFrames[6].length; i++)
			imageFrames[6][i] = ImageUtil.loadImage("game/tx3_" + (i + 1) + ".png");
		imageFrames[7] = new Image[6];
		for (int i = 0; i < imageFrames[7].length; i++)
			imageFrames[7][i] = ImageUtil.loadImage("game/tx7_" + (i + 1) + ".png");
		imageFrames[8] = new Image[7];
		for (int i = 0; i < imageFrames[8].length; i++)
			imageFrames[8][i] = ImageUtil.loadImage("game/tx8_" + (i + 1) + ".png");
	}

	public void render(Canvas canvas, Paint paint)
	{
		// Draw order follows array order, which removals in upData reshuffle.
		for (int i = 0; i < count; i++)
			effects[i].render(canvas, paint);
	}

	public void reset()
	{
		// Clears the whole capacity, not just the active part.
		for (int i = 0; i < effects.length; i++)
			effects[i] = null;
		count = 0;
	}

	public void upData()
	{
		// finished effects are replaced by the last active one
		for (int i = 0; i < count; i++)
		{
			// Swap-removal example: with count 3, if effects[0] finishes, effects[2] moves to slot
			// 0 and count becomes 2, and i-- revisits slot 0, so the moved effect still gets its
			// single update this tick.
			effects[i].upData();
			if (!effects[i].visible)
			{
				effects[i] = effects[count - 1];
				effects[count - 1] = null;
				count--;
				i--;
			}
		}
	}
}
