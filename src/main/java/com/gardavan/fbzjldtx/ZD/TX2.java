/*
 * Draws one image that spins 10 degrees, grows toward scale 1 and fades on each upData.
 */
package com.gardavan.fbzjldtx.ZD;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class TX2 extends TX{

	/**
	 * The value is static, so every instance shares it and it rises by 30 with each construction.
	 */
	public static int qn = 0;
	float scale = MC.ran.nextFloat() * 0.1f + 0.45f;
	float angle = qn;
	int alpha = 255;
	float scaleStep;
	int alphaStep;
	
	public TX2(Image[] images, float x, float y, int frameIndex,
			int frameCount) {
		super(images, x, y, frameIndex, frameCount);
		
		angle = Tools.getIntRandom(0, 360);
		// A scale starting near 0.5 reaches 1 at frameCount; with frameCount 10, alpha drops 20
		// per update, from 255 to 55.
		scaleStep = (1.0f - scale) / frameCount;
		alphaStep = 205 / frameCount;
		
		qn += 30;
		
	}
	
	@Override
	public void render(Canvas canvas, Paint paint) {
		Tools.paintRotateImage(images[0], x, y, angle, 100.0f, 100.0f, scale, scale, 0xffffff00|alpha);
	}

	@Override
	public void upData() {
		scale += scaleStep;
		angle += 10.0f;
		alpha -= alphaStep;

		frameIndex ++;
		if (frameIndex >= frameCount) {
			visible = false;
		}
	}
}
