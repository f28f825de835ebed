/*
 * Plays a frame-counted effect at a fixed point with a random rotation. Each upData advances
 * frameIndex, and render maps it onto the image array. The effect turns invisible once frameIndex
 * reaches frameCount.
 */
package com.gardavan.fbzjldtx.ZD;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class TX {
	Image []images;			// 效果图
	
	float x,y;				// 效果的X和Y坐标
	
	int frameIndex;			// 当前帧计数
	int frameCount;			// 总帧数（生存时间）
	
	public boolean visible; // 是否存在
	
	int halfWidth;			// 图片宽/2
	int halfHeight;			// 图片高/2
	
	float angle;			// 角度(度)
	
	/*
	 * x：X坐标，y：Y坐标，frameIndex：起始帧计数，frameCount：总生存帧数
	 * 
	 * 每调用一次upData函数，帧计数+1，
	 * 达到frameCount时效果消失；显示的图片按帧计数在图片数组中按比例选取
	 * */
	public TX(Image []images, float x, float y, int frameIndex, int frameCount/*生存时间*/) {
		this.images = images;
		this.x = x;
		this.y = y;
		this.frameIndex = frameIndex;
		this.frameCount = frameCount;
		
		halfWidth = (int)(images[0].size.width/2.0f);	// 图片宽/2
		halfHeight = (int)(images[0].size.height/2.0f);// 图片高/2
		
		angle = Tools.getIntRandom(0, 360);
		
		visible = true;	// 默认存在
	}
	
	/*
	 * canvas和paint未使用，通过Tools绘制。
	 * */
	public void render(Canvas canvas, Paint paint){
		// A negative start index delays the effect: nothing is drawn while upData counts up to 0.
		if (frameIndex<0) {
			return;
		}
		// Frames are spread evenly; for example, 4 images over 8 frames show image 0 for frames
		// 0-1 and image 3 for frames 6-7.
		Tools.paintRotateImage(images[frameIndex*images.length/frameCount], x, y, angle, halfWidth, halfHeight, -1);
	}

	public void upData(){
		frameIndex ++;
		if (frameIndex >= frameCount) {
			visible = false;
		}
	}
}
