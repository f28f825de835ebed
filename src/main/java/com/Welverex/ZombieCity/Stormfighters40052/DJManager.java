/*
 * Keeps a fixed-capacity pool of pickups packed in dj[0..l-1]: create appends, upData updates each
 * one and swap-removes those no longer visible, and render draws the live ones. A pickup flies off
 * within ±60° of straight up at 10 px per frame and bounces off the screen edges for 600 frames,
 * then flies out and is dropped. Inside 80 px of the player it homes in at 25 px per frame. Inside
 * 20 px it is collected, changing Player.hl or Player.hlm.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class DJManager{
	public int l = 0;
	public DJ[] dj;
	/**
	 * Four sets of three frames; the index is set*3 + frame.
	 */
	Image[] im = new Image[12];
	public DJManager(int count){
		dj = new DJ[count];
	}
	public void create(float x, float y){
		// When the pool is full, new pickups are silently dropped.
		if(l < dj.length){
			dj[l] = new DJ(x, y);
			l++;
		}
	}
	public void free(){
		for (int i = 0; i < im.length; i++) {
			ImageUtil.deleteImage(im[i]);
			im[i] = null;
		}
	}
	public void init() {
		for (int i = 0; i < 4; i++) {
			im[0 + i * 3] = ImageUtil.loadImage("player/dj" + (i + 1) + "1.png");
			im[1 + i * 3] = ImageUtil.loadImage("player/dj" + (i + 1) + "2.png");
			im[2 + i * 3] = ImageUtil.loadImage("player/dj" + (i + 1) + "3.png");
		}
	}
	public void render(Canvas canvas, Paint paint){
		for(int i = 0; i < l; i++){
			dj[i].render();
		}
	}
	public void reset(){
		for(int i = 0; i < dj.length; i++){
			dj[i] = null;
		}
		l = 0;
	}

	public void upData(Game game){
		for(int i = 0; i < l; i++){
			dj[i].upData(game);
			if(!dj[i].visible){
				// swap-remove: move the last item into this slot
				dj[i] = dj[l - 1];
				dj[l - 1] = null;
				
				l--;
				// Stepping back re-runs this slot, so the item moved in from the end is still
				// updated this pass; pool order is not kept.
				i--;
			}
		}
	}
	
	class DJ{
		final int maxSpeedLimit = 15; 
		
		float x, y;
		int frameKind, frameTimer, state, lifeTimer;
		float speed, angle;
		float velocityX, velocityY;
		float radius;
		float offsetX, offsetY;
		boolean visible;
		
		DJ(float x, float y){
			this.x = x;
			this.y = y;
			
			frameKind = Tools.getIntRandom(0, 3);
			frameTimer = 0;
			
			state = 0;
			lifeTimer = 600;
			
			speed = 10;
			
			// A random angle of ±60° in radians; x uses sin and y uses -cos, so 0 moves straight
			// up. At 30° the velocity is x=5, y=-8.66.
			angle = Tools.getIntRandom(-60, 60)*3.1415f/180f;
			
			velocityX = (float) (speed * Math.sin(angle));
			velocityY = (float) -(speed * Math.cos(angle)) ;
			
			visible = true;
		}
		
		void render() {
			// Player.id picks the set: id 2 with frameKind 1 gives index 2*3-3+1 = 4.
			Tools.drawBitmap(im[(Player.id * 3 - 3) + frameKind], x - 27, y - 27, 0xffffffff);
		}

		void upData(Game game){
			frameTimer++;
			// The frame advances every 80 updates, cycling 0, 1, 2.
			if(frameTimer >= 80){
				frameKind++;
				frameTimer = 0;
				if(frameKind > 2){
					frameKind = 0;
				}
			}
			
			switch (state) {
			case 0:
				lifeTimer--;
				x += velocityX;
				y += velocityY;
				// Bouncing stops after 600 updates, so the pickup leaves the screen and is hidden
				// beyond x -100..600 or y -100..900.
				if (lifeTimer > 0) {
					if (x < 0) {
						velocityX = Math.abs(velocityX);
					} else if (x > MC.SW) {
						velocityX = -Math.abs(velocityX);
					}
					if (y < 0) {
						velocityY = Math.abs(velocityY);
					} else if (y > MC.SH) {
						velocityY = -Math.abs(velocityY);
					}
				}
				if (x < -100 || x > 600 || y < -100 || y > 900) {
					visible = false;
				}
				break;
			case 10:
				// atan2(dx, -dy) matches the sin/-cos velocity convention, so the pickup heads
				// straight at the player. The pickup never leaves this state, and lifeTimer no
				// longer counts.
				angle = (float) Math.atan2((Player.x- x), (y - Player.y));
				velocityX = (float) (speed * Math.sin(angle));
				velocityY = (float) -(speed * Math.cos(angle));
				x += velocityX;
				y += velocityY;
				break;
			}
			
			// picked up when touching the player, attracted when close
			if(((x - Player.x) * (x - Player.x) + (y - Player.y) * (y - Player.y)) < 400){
				// A matching kind raises Player.hl by one, capped at 2; another kind replaces
				// Player.hlm and leaves hl unchanged.
				if(frameKind == Player.hlm){
					Player.hl++;
					if(Player.hl > 2){
						Player.hl = 2;
					}
				}else{
					Player.hlm = frameKind;
				}
				visible = false;
				MC.gameSound(2);
			}else if(((x - Player.x) * (x - Player.x) + (y - Player.y) * (y - Player.y)) < 80 * 80){
				state = 10;
				speed = 25;
			}
		}
	}
}
