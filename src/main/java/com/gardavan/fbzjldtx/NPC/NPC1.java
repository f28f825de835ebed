/*
 * Enemy that waits a set number of frames, then flies straight at 12 pixels per frame. It is
 * removed after it has entered the screen and left it again, and when it dies it gives score and
 * several g.jm items.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.GameBG;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class NPC1 extends NPC{

	Image[] images;
	float angle;
	float velocityX,velocityY;
	int mode;
	int timer;
	
	float speed = 12;
	
	public NPC1(Image[] im,float xx,float yy,float st,float a,int level){
		images = im;
		x = xx;
		y = yy;
		this.level = level;
		mode = 0;
		timer = (int)st;
		angle = a;
		// Direction is (-sin, cos): angle 0 moves straight down and 90 moves left.
		float angleR = angle*3.1415f/180;
		velocityX = (float)(-speed*Math.sin(angleR));
		velocityY = (float)(speed*Math.cos(angleR));
				
		// level % 1000 drops the thousands used by NPC.dead; for example, level 1003 with Game.nd
		// 1 gives 2 * 3 + 5 = 11.
		hp = 2*(this.level%1000) + 5 * Game.nd;
			
		visible = true;
	}
	
	@Override
	public void dead(Game g) {
		// Must run first, because both it and the block below act only while visible is still
		// true.
		super.dead(g);
		if(visible)
		{
			g.tm.create(1, x, y, 0, 10);
			int num = Tools.getIntRandom( Game.nd + 1, 4 + 2 * Game.nd   );
			for(int i=0;i<num;i++)
			{
				g.jm.create(1, x, y);
			}
		
			Game.score +=2 + 2*Game.nd;
		}
		visible = false;
	}

	@Override
	public boolean isHit(float sx, float sy, float power,Game g) {
		boolean isHit = false;
		// Radius-40 circle (40 squared is 1600). An off-screen hit is still reported but deals no
		// damage.
		if( (x-sx) * (x-sx) + (y-sy) * (y-sy) < 1600){
			isHit = true;
			if( x>0 && x<MC.SW && y>50 && y<MC.SH){
				hp -=power;
				if( hp<=0 ){
					dead(g);
				}
			}
		}
		return isHit;
	}

	@Override
	public void render(Canvas c, Paint p) {
		Tools.paintRotateImage(images[0], x, y, angle, 40, 40, -1);
	}
	
	@Override
	public void renderYing(Canvas c, Paint p) {
		Tools.paintRotateImage(images[1], x + GameBG.yx, y + GameBG.yy, angle, 20, 20, -120);
	}

	@Override
	public void upData(Game game) {
		switch(mode){
		case 0:
			
			timer--;
			// timer < 0 makes the start delay last st + 1 updates.
			if(timer<0){
				mode = 1;
				timer = 0;
			}
			break;
		case 1:
			x+=velocityX;
			y+=velocityY;
			// timer 0 means the enemy has not yet been on screen, so one spawned outside is not
			// removed before it enters.
			if(timer == 0){
				if( x>0 && x<MC.SW && y>0 && y<MC.SH)
				{
					timer=1;
				}
			}else{
				if(x>0 && x<MC.SW && y>0 && y<MC.SH){
				}else{
					visible = false;
				}
			}
			break;
		}
		
		
	}

}
