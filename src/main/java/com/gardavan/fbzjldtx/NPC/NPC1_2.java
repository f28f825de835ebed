/*
 * Enemy that runs in from a side edge at 10 pixels per frame and stops at targetX, where it fires
 * at the player according to Game.nd. It then turns 5 degrees per frame for st frames and flies
 * straight until it leaves a fixed area, with the same death rewards as NPC1 but larger.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.GameBG;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class NPC1_2 extends NPC{

	Image[] images;
	float velocityX,velocityY;
	int mode;
	int timer;
	float targetX;
	float angle;
	float angleSpeed;
	
	float speed = 10;
	
	public NPC1_2(Image[] im,float xx,float yy,float tx,float st,int level){
		images = im;
		x = xx;
		y = yy;
		targetX = tx;
		
		// Angle -90 makes the (-sin, cos) formula give +10 x velocity, which matches the run from
		// the left. Turning +5 from the left or -5 from the right both head toward angle 0,
		// straight down.
		if(x<0){
			velocityX = speed;
			angle = -90;
			angleSpeed = 5;
		}else{
			velocityX = -speed;
			angle = 90;
			angleSpeed = -5;
		}
		
		this.level = level;
		mode = 0;
		timer = (int)st;
		
		// Five times NPC1's per-level hp; for example, level 2 with Game.nd 0 gives 20.
		hp = 10 * (this.level%1000) + 5 * Game.nd;
		
		visible = true;
	}
	
	@Override
	public void dead(Game g) {
		super.dead(g);
		if(visible)
		{
			g.tm.create(1, x, y, 0, 10);
			int num = Tools.getIntRandom( 2 * Game.nd + 2, 5 + 3 * Game.nd   );
			for(int i=0;i<num;i++)
			{
				g.jm.create(1, x, y);
			}
		
			Game.score +=4 + 2*Game.nd;
		}
		visible = false;
	}

	@Override
	public boolean isHit(float sx, float sy, float power,Game g) {
		boolean isHit = false;
		if( (x-sx) * (x-sx) + (y-sy) * (y-sy) < 1600){
			isHit = true;
			// Unlike NPC1, damage applies wherever the hit lands.
			hp -=power;
			if( hp<=0 ){
				dead(g);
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
			x+=velocityX;
			if(velocityX>0){
				if(x > targetX){
					x = targetX;
					mode = 1;
					
					// Game.nd 1 fires two shots, 2 fires three, and any other value fires none.
					if(Game.nd ==1 ){
						game.nzm.createToPlayer(1, x, y, 15, 10);
						game.nzm.createToPlayer(1, x, y, 15, -10);
					}else if(Game.nd ==2 ){
						game.nzm.createToPlayer(1, x, y, 15, 20);
						game.nzm.createToPlayer(1, x, y, 15, -20);
						game.nzm.createToPlayer(1, x, y, 15, 0);
					}
				}
			}else{
				if(x < targetX){
					x = targetX;
					mode = 1;
					
					if(Game.nd ==1 ){
						game.nzm.createToPlayer(1, x, y, 10, 10);
						game.nzm.createToPlayer(1, x, y, 10, -10);
					}else if(Game.nd ==2 ){
						game.nzm.createToPlayer(1, x, y, 10, 20);
						game.nzm.createToPlayer(1, x, y, 10, -20);
						game.nzm.createToPlayer(1, x, y, 10, 0);
					}
				}
			}
			break;
		case 1:
			// Moves with the previous velocity before recomputing it, so the first turning frame
			// still goes straight, and velocityY is 0 until then.
			x+=velocityX;
			y+=velocityY;
			
			angle +=angleSpeed;
			float angleR = (float)(angle*Math.PI/180);
			velocityX = (float)(-speed*Math.sin(angleR));
			velocityY = (float)(speed*Math.cos(angleR));
			
			timer--;
			if(timer <= 0){
				timer = 0;
				mode = 2;
			}
			break;
		case 2:
			x+=velocityX;
			y+=velocityY;
			
			// These bounds are fixed numbers, not MC.SW/MC.SH as in NPC1.
			if(x<-40 || x>520 || y<-40 ||y>840){
				visible = false;
			}
			break;
		}
		
		
	}

}
