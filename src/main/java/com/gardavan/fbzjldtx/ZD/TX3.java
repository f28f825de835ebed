/*
 * Draws a flickering effect that lasts frameCount updates, taking the constructor's frameIndex
 * argument as a size level rather than a start frame, and picking a random image on every draw.
 */
package com.gardavan.fbzjldtx.ZD;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class TX3 extends TX{

	float scale;

	public TX3(Image[] images, float x, float y, int frameIndex,
			int frameCount) {
		super(images, x, y, frameIndex, frameCount);
		// Counting always starts at 0, and a level outside 1–3 leaves scale at 0.
		this.frameIndex = 0;
		
		// 按传入的等级决定缩放
		switch (frameIndex) {
		case 1:
			scale = 0.5f;
			break;
		case 2:
			scale = 0.75f;
			break;
		case 3:
			scale = 1.0f;
			break;
		}
	}
	
	@Override
	public void render(Canvas canvas, Paint paint) {
		// abs keeps the index non-negative, since nextInt()%length can be negative.
		Tools.paintRotateImage(images[Math.abs(MC.ran.nextInt() % images.length)], x, y, angle, 128.0f, 128.0f, scale, scale, -1);
	}

	@Override
	public void upData() {
		// Scale wobbles by up to ±0.01 and the angle is rerolled every update, giving a flicker.
		scale += (MC.ran.nextFloat() * 0.02f - 0.01f);
		angle = Tools.getIntRandom(0, 360);

		frameIndex ++;
		if (frameIndex >= frameCount) {
			visible = false;
		}
	}
}
