/*
 * A spark that flies off in a random direction at 2 to 10 units per frame. It fades out while it
 * steps through its images over a random lifetime.
 */
package com.gardavan.fbzjldtx.ZD;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class TX4 extends TX{
	/*
	x：X坐标，y：Y坐标，power：缩放等级
	*/

	float vx,vy;
    float scale;
	
	public TX4(Image []images, float x, float y, int power ,int unused) {
		super(images, x, y, 0/*起始索引为0*/, Tools.getIntRandom(10, 20)/*生存时间*/);
		
		// Any power other than 1, 2 or 3 leaves scale at 0.
		switch (power) {
		case 1:scale = 0.4f;break;
		case 2:scale = 0.6f;break;
		case 3:scale = 0.8f;break;
		}
		float rad = (float)(MC.ran.nextFloat() * Math.PI * 2);
		float speed = MC.ran.nextFloat()*8+2;
		vx = (float)(speed*Math.sin(rad));
		vy = (float)(speed*Math.cos(rad));
	}
	
	@Override
	public void render(Canvas canvas, Paint paint){
		if(frameIndex<0)return;
		
		// Alpha falls linearly; for example, frameCount 10 at frameIndex 5 gives 127.
		Tools.paintRotateImage(images[frameIndex*images.length/frameCount], x, y, angle, halfWidth, halfHeight, scale, scale, 0xffffff00|(frameCount-frameIndex)*255/frameCount);
	}

	@Override
	public void upData(){
		x += vx;
		y += vy;
		
		frameIndex ++;
		if (frameIndex >= frameCount) {
			visible = false;
		}
	}
}
