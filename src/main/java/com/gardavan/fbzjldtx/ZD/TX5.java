/*
 * A stationary effect scaled by a percentage, so size 80 gives 0.8. It fades only to about half
 * alpha by the end of its life.
 */
package com.gardavan.fbzjldtx.ZD;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class TX5 extends TX{
	/*
	size：缩放百分比
	*/
    float scale;
	public TX5(Image []images, float x, float y, int frameIndex, int size){
		super(images, x, y, frameIndex, Tools.getIntRandom(7, 10)/*生存时间*/);
		
		scale = size*0.01f;
	}

	@Override
	public void render(Canvas canvas, Paint paint){
		if(frameIndex<0)return;

		// For example, frameCount 8 at frameIndex 7 gives 9*255/16 = 143.
		Tools.paintRotateImage(images[frameIndex*images.length/frameCount], x, y, angle, halfWidth, halfHeight, scale, scale, 0xffffff00|(frameCount*2-frameIndex)*255/(frameCount*2));
	}
}
