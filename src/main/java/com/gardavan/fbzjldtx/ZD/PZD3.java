/*
 * Flies a missile sprite at 30 units per frame along angle n, in degrees with 0 pointing up and
 * turning clockwise. Once timer runs out it turns straight up, and it is hidden after passing
 * above y = -75.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class PZD3 extends PZD{
	final int speed = 30;
	
	Image image;	// 图片
	int state;		// 导弹当前的状态
	int timer;		// 定时器(记录导弹转为垂直上升前的持续时间)
	
	public PZD3(Image image, float x, float y, float time, float n, float hl){
		this.image = image;						// 图片
		
		this.x = x;								// X坐标
		this.y = y;								// Y坐标
		
		this.n = n;								// 方向角度
		
		this.hl = hl;
		
		state = 0;								// 状态
		timer = (int)time;						// 持续时间
		
		float fx = n *3.1415F/ 180;	// 速度方向
		float fy = n *3.1415F/ 180;	// 速度方向
		
		// For example, n = 90 gives vx = 30 and vy near 0, so the missile moves right.
		vx = (float)(speed * Math.sin(fx));		// X方向速度
		vy = (float)(-speed * Math.cos(fy));	// Y方向速度
		
		visible = true;							// 是否显示
	}
	
	
	@Override
	public void dead(Game game) { }
	
	@Override
	public void render() {
		Tools.paintRotateImage(image, x, y, n, 10.0f, 75.0f, -1);
	}
	
	@Override
	public void updata(Game game) {
		x += vx;
		y += vy;

		// With time 10, timer reaches -1 on the eleventh update; from then on every update resets
		// the upward course.
		timer--;
		if (timer<0) {
			n = 0;
			vx = 0;
			vy =-speed;
		}
		if(this.y<-75.0f)visible = false;
	}
}
