/*
 * One smoke puff drawn from a randomly chosen image, which fades and shrinks on every update until
 * either alpha or scale runs out.
 */
package com.gardavan.fbzjldtx.ZD;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.g9e.openGL.Image;
import com.g9e.openGL.WGL;

public class Yan{

	/*
	 *烟
	 * */
	Image []images;
	
	float x, y;
	int id;
	boolean visible;

	int alpha;
	int halfWidth;
	int halfHeight;
	
	float scale;
	
	public Yan(Image []images, float x, float y) {
		this.images = images;
		// 随机选择一张图片
		id = Math.abs(MC.ran.nextInt()%this.images.length);
		this.x = x;
		this.y = y;
		alpha = 255;
		halfWidth = (int)(this.images[id].size.width/2.0f);
		halfHeight = (int)(this.images[id].size.height/2.0f);
		
		scale = 1.0f;
		
		visible = true;
	}
	
	public void render(Canvas canvas, Paint paint){
		WGL.getSingle().drawImage(images[id],
				x, y,
				halfWidth, halfHeight,
				scale, scale,
				0,//旋转角度
				0xffffff00|alpha);
	}//渲染
	
	public void updata(){
		// Alpha alone ends the puff after 26 updates, since 255 - 260 < 0; scale shrinks by 0.01
		// to 0.05 per update and may end it sooner.
		alpha -= 10;
		scale -= 0.01f + (MC.ran.nextFloat()*0.04f);
		// Clamped so the draw never gets a negative scale.
		if (scale<=0.0f) {
			scale = 0.0f;
		}
		
		if (alpha<=0 || scale<=0.0f) {
			visible = false;
		}
	}//更新
}
