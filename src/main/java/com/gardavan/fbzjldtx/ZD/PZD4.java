/*
 * Drives a homing missile through three states in updata: it flies straight on its launch
 * velocity, pauses, then calls move each frame to steer toward an NPC taken from game.nm. Alpha
 * and scale ramp up over the first ten updates, so the missile fades and grows in. render draws a
 * random frame with a random spin and a slight size jitter.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;
import com.gardavan.fbzjldtx.NPC.NPC;

/*
 * 跟踪导弹逻辑
 * */
public class PZD4 extends PZD{
	final int maxSpeed = 60;		// 最大速度
	final int maxTurn = 40;			// 最大转向速度（每帧度数）
	
	NPC target;						// 跟踪对象
	
	Image []frames;					// 图片数组
	
	float speed;					// 速度
	
	int state;						// 导弹当前的状态
	int timer;						// 定时器
	int alpha;						// 透明度
	float scale;					// 缩放系数
	
	float vx;						// X方向速度
	float vy;						// Y方向速度
	
	public PZD4(Image []frames, float x, float y, float power, float n, float hl){
		this.frames = frames;		// 图片
		
		this.x = x;					// X坐标
		this.y = y;					// Y坐标
		
		state = 0;					// 状态
		timer = 0;					// 计时器
		
		this.n = n;					// 方向角度
		
		this.hl = hl;
				
		alpha = 5;					// 透明度
		scale = 0.5f;				// 缩放系数
		
		
		float fx  = (float)(this.n *Math.PI/ 180);	// 速度方向
		
		// Launch speed is a tenth of power, so power 50 at n = 0 gives vy = -5 per frame.
		vx = (float)(power * Math.sin(fx) * 0.1);	// X方向速度
		vy = (float)(-power * Math.cos(fx) * 0.1);	// Y方向速度
		
				
		visible = true;				// 是否显示
	}
	
	@Override
	public void dead(Game game) {
		// -Math.abs(nextInt()%3) gives 0, -1 or -2, and the first effect is offset by up to 19
		// units each way.
		game.tm.create(10, 
				x+(MC.ran.nextInt()%20), 
				y+(MC.ran.nextInt()%20), 
				-Math.abs(MC.ran.nextInt()%3), 3);
		game.tm.create(20,x,y, 0 , 5);
		visible = false;
	}
	
	public void move(Game game){
		float rn = 0;
		if (target!=null) {
			if (target.visible) {
				// This angle is measured from up and turns clockwise, matching vx = sin and vy =
				// -cos; without a visible target rn stays 0 and the missile turns upward.
				rn = (float) Math.atan2(target.x-x,(y-target.y))*180/3.1415F;
			} else {
				if (game!=null) {
					target = game.nm.getNPC();
				}
			}
		} else {
			if (game!=null) {
				target = game.nm.getNPC();
			}
		}
		
		/* 计算方向 */
		if (Math.abs(n-rn)<maxTurn) {
			n = rn;
		} else if (n<rn) {
			if (rn-n<180) {
				n += speed*maxTurn/maxSpeed;
			} else {
				n -= speed*maxTurn/maxSpeed;
			}
		} else {
			if (n-rn<180) {
				n -= speed*maxTurn/maxSpeed;
			} else {
				n += speed*maxTurn/maxSpeed;
			}
		}
		
		// Keeps n within -180..180 so the half-turn tests above stay valid.
		if (n<-180) {
			n+=360;
		} else if (n>180) {
			n-=360;
		}
		
		float fx = (float)(n * Math.PI/ 180);			// 速度方向
		
		vx = (float)(speed * Math.sin(fx));				// X方向速度
		vy = (float)(-speed * Math.cos(fx));			// Y方向速度
		
		x += vx;	// X坐标
		y += vy;	// Y坐标
		
		// Speed grows by 4 per frame from 0 and reaches the 60 cap after 15 frames.
		speed += 4;
		if (speed>maxSpeed) {
			speed = maxSpeed;
		}
	}
	
	@Override
	public void render() {
		float c = MC.ran.nextFloat() * 0.02f - 0.01f;
		Tools.paintRotateImage(frames[Tools.getIntRandom(0, 2)], 
				x, y, 
				Tools.getIntRandom(0, 180), 
				38.0f, 35.0f, 
				scale+c, scale+c, 
				0xffffff00|alpha);
	}
	
	@Override
	public void updata(Game game) {
		/* 透明度 */
		alpha += 25;
		if (alpha>255) {
			alpha = 255;
		}
		scale += 0.05f;
		if (scale>1.0f) {
			scale = 1.0f;
		}
		
		switch (state) {
		case 0:	// 直线
			x += vx;
			y += vy;
			
			timer ++;
			if (timer >= 10) {
				timer = 0;
				state = 1;
			}
			break;
		case 1:	// 等待
			timer++;
			if (timer >= 5) {
				if (game!=null) {
					target = game.nm.getNPC();
				}
				speed = 0.0f;
				timer = 0;
				state = 2;
			}
			break;
		case 2:	// 跟踪
			move(game);
			if ((y <= -30)||(this.x<-100)||(this.x>580)) {
				visible = false;
			}
			break;
		}
	}
}
