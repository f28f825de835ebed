/*
 * A two-phase boss runs on a per-frame state machine in upData. It drops in from above and then
 * loops between a waiting mode and three bullet patterns while it wanders. The first time hp falls
 * to zero in isHit, it glides to (240, 300) and ignores damage while hp refills toward a larger
 * Game.boss_max. It then cycles through five stronger patterns, and a kill after shakeCount
 * reaches 100 starts the fade-out. The mode and timer fields carry all state between frames, and
 * render reads shakeCount to change the drawing between phases.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class BOSS7 extends NPC {
		/**
		 * Bob displacement that movePY accumulates; movePY's spring term pulls bobVelocity back in
		 * proportion to it.
		 */
		float bobOffset;
		float bobVelocity;
		/**
		 * Rises by one per frame in mode 11, up to 100. render uses it to shrink the first look
		 * and lower images[1], and isHit allows the final death only once it reaches 100.
		 */
		int shakeCount;
		int armOffsetLeft;
		int armOffsetRight;
		
		int mode;
		/**
		 * Meaning depends on mode: it counts up inside attacks and counts down as a delay in modes
		 * 1, 7, 10 and 12.
		 */
		int timer;
		float targetX;
		float targetY;
		float velocityX;
		float velocityY;
		/**
		 * Pixels per frame for wandering; the mode-10 glide uses half of it.
		 */
		final int moveSpeed = 8;
		/**
		 * Wandering sub-state, used only in modes 2-9: 0 waits moveTimer frames, 1 travels toward
		 * targetX/targetY.
		 */
		int moveMode;
		int moveTimer;
		int fadeTime;
		
		/**
		 * Reused by mode: landing y in mode 0, a random base value in modes 3 and 13, and sweep
		 * step 0-4 in modes 4 and 15.
		 */
		int targetPos;
		
		
		/**
		 * Counts sweep reversals; its parity picks the direction, and a value above 2 ends the
		 * sweep.
		 */
		int sweepCount;
		int pivotTimeA,pivotMoveA;
		int pivotTimeB,pivotMoveB;
		float timeLeft;
		Image[] images;
		
		public BOSS7(Image[] im,int level){
			bobVelocity = MC.ran.nextFloat() * 4 - 2;
			images = im;
			x = 240;
			y = -200;
			this.level = level;
			mode = 0;
			timer = 0;
			shakeCount=0;
			targetPos = Tools.getIntRandom(200, 250);
			moveTimer = Tools.getIntRandom(0, 500);
			// Example: level 1 with Game.nd 0 gives 1500, which also becomes the first-phase
			// Game.boss_max.
			hp = 500 * this.level + 1000 + Game.nd*1000 ;
			Game.boss_hp = Game.boss_max = (int)hp;
			
			
			visible = true;
		}

		@Override
		public boolean isHit(float sx, float sy, float power,Game game) {
			boolean hit = false;
			// The hit box is a rectangle 120 wide and 280 tall, centred on (x, y).
			if(	Math.abs(x - sx)<60 && 
				Math.abs(y - sy)<140	)
			{
				hit = true;
				// While gliding or refilling, a shot still counts as a hit but deals no damage.
				if(mode == 10 || mode == 11){
					
				}else{
					hp -= power;
					// mode < 20 keeps a boss that is already fading from being killed again.
					if(hp <=0 && mode < 20){
						// shakeCount grows only in mode 11, so the first kill always takes the
						// else branch; a later kill ends the fight once it has reached 100.
						if(shakeCount>=100){
							Game.score +=500;
							fadeTime = 0;
							mode = 20;
							timer = 0; //猛烈爆炸
							game.player.win();
							Game.boss_max = 0;
							MC.zdTime = 20;
						}else{
							// Raises the cap that mode 11 refills hp toward; level 1 with Game.nd
							// 0 gives 1500.
							Game.boss_max = (1000*level+500 + Game.nd*1000)	;
							mode = 10;
							targetX = 240;
							targetY = 300;
							float dx = targetX - x;
							float dy = targetY - y;
							float len = (float)Math.sqrt(dx*dx +dy*dy);
							// Glides at half moveSpeed (4 per frame). From (240, 200), len is 100,
							// which gives velocity (0, 4) and timer 100 / 8 * 2 + 1 = 26.
							velocityX = moveSpeed * 0.5f * dx/len;
							velocityY = moveSpeed * 0.5f * dy/len;
							timer = (int)(len / moveSpeed * 2) + 1; 
							MC.zdTime = 10;
						}
					}
				}
			}
			return hit;
		}

		/**
		 * Random spring on y: velocity is pulled back by bobOffset over a random divisor from
		 * 25-50 and nudged by up to 0.1 either way, so the bob swings back and forth instead of
		 * drifting off.
		 */
		public void movePY(){
			y+=bobVelocity;
			bobOffset += bobVelocity;
			bobVelocity = bobVelocity - bobOffset / Tools.getIntRandom(25, 50);
			bobVelocity = bobVelocity + MC.ran.nextFloat() * 0.2f -0.1f;
		}
		
		@Override
		public void render(Canvas c, Paint p) {
			// The first look is drawn only while shakeCount < 20. Its scale 1 - 0.05 * shakeCount
			// is 0.5 at 10 and 0 at 20, and its top part slides down 8 pixels per count.
			if(shakeCount<20){
				Tools.drawBitmap(by, 
						x - 42, 
						y - 195+ MC.ran.nextFloat()*10+shakeCount*8,
						-1);
				
				Tools.paintScaleBitmap(by, 
						x + 110, 
						y - 30+ MC.ran.nextFloat()*10, 
						42,
						135,
						1-0.05f*shakeCount, 
						1-0.05f*shakeCount,
						-1);
				
				Tools.paintScaleBitmap(by, 
						x - 110, 
						y - 30+ MC.ran.nextFloat()*10, 
						42,
						135,
						1-0.05f*shakeCount, 
						1-0.05f*shakeCount,
						-1);
			}
			
			// images[1] starts 810 above y and moves down 6 pixels per count, ending at y - 210
			// when shakeCount is 100.
			if(shakeCount>0){
				Tools.drawBitmap(images[1], x, y - 210 - 600 + shakeCount*6, -1);
				Tools.paintMImage(images[1], x-237, y - 210 - 600 + shakeCount*6, -1);
			}
			Tools.drawBitmap(images[0], x, y - 158, -1);
			Tools.paintMImage(images[0], x-228, y - 158, -1);
			
			Tools.drawBitmap(images[2], x + 80, y - 43  + armOffsetRight, -1);
			Tools.paintMImage(images[2], x - 80 - 66, y - 43 - armOffsetLeft, -1);
		}

		@Override
		public void renderYing(Canvas c, Paint p) {
		}

		@Override
		public void upData(Game game) {

			NZDManager nzm = game.nzm;
			
			switch(mode)
			{
			case 0:					//下落
				// Falling from y = -200 to a targetPos of 200 takes 50 frames.
				y+=8;
				if(y>= targetPos){
					y=targetPos;
					mode = 1;
					// After this 20-frame pause, mode 7 starts with timer 0 and picks an attack on
					// the next frame.
					timer = 20;
				}
				break;
			case 1:					//停顿
				timer--;
				if(timer<=0)
				{
					timer = 0;
					mode = 7;
				}
				break;
			case 2:					//摇弹 双发
				timer++;
				
				// Timers 1-50 fire 8 pairs whose fourth argument is spaced 45 apart with the pair
				// 2 apart, and it shifts by 1 each frame; timers 51-59 are a quiet tail.
				if(timer <=50){
					for(int i=0;i<8;i++)
					{
						nzm.createByN(2, x, y+30, i*45 +timer - 1, 20);
						nzm.createByN(2, x, y+30, i*45 +timer + 1, 20);
						
					}
				}else if(timer >= 60)
				{
					timer = Tools.getIntRandom(30, 60);
					mode = 7;
				}
				break;
			case 3:		//摇弹
				timer++;
				
				if(timer<80){
					// Each 20-frame cycle picks a base at step 2 and fires on steps 3-7: 18 values
					// 20 apart, with the last argument rising from 10 to 14. timer < 80 allows
					// four cycles, then it is quiet until 100.
					if(timer%20==2){
						targetPos = Tools.getIntRandom(0, 360);
					}else if(timer%20>=3 && timer%20<8){
						int a = timer%20-3;
						for(int i=0;i<18;i++){
							nzm.createByN(1, x, y+30, i*20 -3  + targetPos, a+10);
							nzm.createByN(1, x, y+30, i*20 -3  + targetPos, a+10);
							nzm.createByN(1, x, y+30, i*20 + targetPos, a+10);
						}
					}
				}
				else if(timer> 100)
				{
					timer = Tools.getIntRandom(30, 60);
					mode = 7;
				}
				break;
			
			case 4:		//扫弹
				timer++;
				
				// A burst covers timers 2-11. Its two shots start 9 either side of the base 240 -
				// 30 * targetPos (240 down to 120 for steps 0-4) and close in on it, with the last
				// argument growing from 8 to 17.
				if(timer>= 2 && timer<12){
					nzm.createByN(1, x, y+30, 60-targetPos*30  + 180 + 11+ - timer, timer+6);
					nzm.createByN(1, x, y+30, 60-targetPos*30  + 180 - 11 + timer, timer+6);
				}else if(timer>=15){
					if(sweepCount%2==0){
						targetPos++;
						if(targetPos>=4){
							sweepCount++;
						}
					}else{
						targetPos--;
						if(targetPos<=0){
							sweepCount++;
						}
					}
					
					if(sweepCount>2){
						timer = Tools.getIntRandom(50, 80);
						mode = 7;
					}else{
						timer=0;
					}
				}
				
				break;
			
			case 7:		//等待再出一个攻击
				timer--;
				if(timer<=0){
					// Math.abs of nextInt() % 3 yields 0-2, which selects mode 2, 3 or 4.
					switch(Math.abs(MC.ran.nextInt()%3))
					{
					case 0:
						timer = 0;
						mode = 2;
						break;
					case 1:
						timer = 0;
						mode = 3;
						break;
					case 2:
						timer = 0;
						mode = 4;
						
						// targetPos still holds a landing y or a random base here, so the sweep
						// has to start again from step 0.
						targetPos = 0;
						sweepCount = 0;
						break;
					}
				}
				break;
				
			case 10:		//中弹了
				// On about half the frames this calls game.tm.create three times at random
				// offsets.
				if(MC.ran.nextFloat()<0.5){
					for(int i=0;i<3;i++){
						game.tm.create(Tools.getIntRandom(1, 3), x+ Tools.getIntRandom(-120, 120), y+ Tools.getIntRandom(-60, 90), 0, Tools.getIntRandom(6, 15));
					}
				}
				
				x+=velocityX;
				y+=velocityY;
				timer--;
				// Moves until timer goes negative, then snaps onto the target so any overshoot is
				// dropped.
				if(timer<0){
					x =targetX;
					y =targetY;
					timer = 0;
					mode = 11;
				}
				break;
				
			case 11:		//回血
				
				// hp gains 10 per frame; going from 0 to a cap of 1500 takes 150 frames, by which
				// point shakeCount has hit 100.
				if(shakeCount<100){
					shakeCount++;
				}
				
				hp += 10;
				if(hp>= Game.boss_max){
					hp = Game.boss_max;
					timer = 10;
					mode = 12;
				}
				break;
			case 12:		//再接着出第二波攻击
				timer--;
				if(timer<=0){
					// Picks mode 13-17 from Math.abs(nextInt() % 5).
					switch(Math.abs(MC.ran.nextInt()%5))
					{
					case 0:
						timer = 0;
						mode = 13;
						break;
					case 1:
						timer = 0;
						mode = 14;
						break;
					case 2:
						timer = 0;
						mode = 15;
						
						targetPos = 0;
						sweepCount = 0;
						break;
					case 3:
						timer = 0;
						mode = 16;
						break;
					case 4:
						timer = 0;
						mode = 17;
						break;
					}
				}
				break;
				
			case 13:		//摇弹加强型
				timer++;
				
				if(timer<80){
					if(timer%20==2){
						targetPos = Tools.getIntRandom(0, 360);
					}else if(timer%20>=3 && timer%20<8){
						int a = timer%20-3;
						// Same cycle as mode 3, but with five shots per value at offsets -3, -3,
						// -6, -6 and 0.
						for(int i=0;i<18;i++){
							nzm.createByN(1, x, y+30, i*20 -3  + targetPos, a+10);
							nzm.createByN(1, x, y+30, i*20 -3  + targetPos, a+10);
							nzm.createByN(1, x, y+30, i*20 -6  + targetPos, a+10);
							nzm.createByN(1, x, y+30, i*20 -6  + targetPos, a+10);
							nzm.createByN(1, x, y+30, i*20 + targetPos, a+10);
						}
					}
				}
				else if(timer> 100)
				{
					timer = Tools.getIntRandom(20, 40);
					mode = 12;
				}
				break;
			case 14:		//开启8方向花弹
				timer++;
				
				// Same pattern as mode 2; only the follow-up delay and the return to mode 12
				// differ.
				if(timer <=50){
					for(int i=0;i<8;i++)
					{
						nzm.createByN(2, x, y+30, i*45 +timer - 1, 20);
						nzm.createByN(2, x, y+30, i*45 +timer + 1, 20);
						
					}
				}else if(timer >= 60)
				{
					timer = Tools.getIntRandom(20, 40);
					mode = 12;
				}
				break;
				
			case 15:		//扫弹加强型
				timer++;
				
				// Adds a second pair on base 30 * targetPos + 120, which mirrors the first around
				// 180. Steps come at timer 13 instead of 15.
				if(timer>= 2 && timer<12){
					nzm.createByN(1, x, y+30, 60-targetPos*30  + 180 + 11+ - timer, timer+6);
					nzm.createByN(1, x, y+30, 60-targetPos*30  + 180 - 11 + timer, timer+6);
					
					nzm.createByN(1, x, y+30, targetPos*30-60  + 180 + 11+ - timer, timer+6);
					nzm.createByN(1, x, y+30, targetPos*30-60  + 180 - 11 + timer, timer+6);
				}else if(timer>=13){
					if(sweepCount%2==0){
						targetPos++;
						if(targetPos>=4){
							sweepCount++;
						}
					}else{
						targetPos--;
						if(targetPos<=0){
							sweepCount++;
						}
					}
					
					if(sweepCount>2){
						timer = Tools.getIntRandom(50, 80);
						mode = 12;
					}else{
						timer=0;
					}
				}
				
				break;
			
			case 16:		//盲杀3发
				timer++;
				
				// For timers 1-29, three emitters (at y + 160 and at x ± 160) each fire a pair
				// around 180 that opens by timer / 3, up to about 9.7 either side.
				if(timer<30){
					nzm.createByN(2, x, y+160, 0 -timer/3.0f + 180, 20);
					nzm.createByN(2, x, y+160, 0 +timer/3.0f + 180, 20);
					
					nzm.createByN(2, x+160, y-20, 0 -timer/3.0f + 180, 20);
					nzm.createByN(2, x+160, y-20, 0 +timer/3.0f + 180, 20);
					
					nzm.createByN(2, x-160, y-20, 0 -timer/3.0f + 180, 20);
					nzm.createByN(2, x-160, y-20, 0 +timer/3.0f + 180, 20);
				}else if(timer>=50){
					timer = Tools.getIntRandom(20, 40);
					mode = 12;
				}
				
				break;
			case 17:	//6象限追踪角度扫射 2波
				timer++;
				
				// Even frames fire from six points 60 degrees apart on a radius-30 circle around x
				// + 80; odd frames fire around x - 80 with the value negated. Each side gets 35
				// volleys by timer 70.
				if(timer%2==0){
					for(int i=0;i<6;i++){
						nzm.createByN(1, 
								(float)(x + 80 + Math.sin(Math.PI*i/3)*30), 
								(float)(y + Math.cos(Math.PI*i/3)*30), 
								(int)(timer*5 +90f), 10);
					}
				}else{
					for(int i=0;i<6;i++){
						nzm.createByN(1, 
								(float)(x-80 + Math.sin(Math.PI*i/3)*30), 
								(float)(y + Math.cos(Math.PI*i/3)*30), 
								(int)(-timer*5 -90f), 10);
					}
				}
				
				if(timer>=70){
					timer = Tools.getIntRandom(50, 70);
					mode = 12;
				}
				break;
				
				
			case 20:					//渐隐
				
				fadeTime++;
				
				for(int i=0;i<3;i++){
					if(MC.ran.nextFloat()<0.5){
						game.tm.create(Tools.getIntRandom(1, 3), x+ Tools.getIntRandom(-100, 100), y+ Tools.getIntRandom(-60, 60), 0, Tools.getIntRandom(6, 15));
					}
				}
			
				// Invisible after 71 frames.
				if(fadeTime>70){
					visible = false;
				}
				break;
			}
			
			// Bobbing runs from the pause through the second-phase attacks, but not while falling
			// or fading.
			if(mode > 0 && mode<20){
				movePY();
			}
			
			// Wandering runs only in modes 2-9, so it never overwrites the glide target and
			// velocity that mode 10 uses.
			if(mode < 10 && mode > 1){
				switch(moveMode){
				case 0:
					moveTimer--;
					if(moveTimer<=0){
						moveMode = 1;
						targetX = Tools.getIntRandom(180, 300);
						targetY = Tools.getIntRandom(150, 280);
						float dx = targetX - x;
						float dy = targetY - y;
						float len = (float)Math.sqrt(dx*dx +dy*dy);
						// Example: from (240, 200) to (300, 280), len is 100, velocity is (4.8,
						// 6.4) and moveTimer is 100 / 8 + 1 = 13.
						velocityX = moveSpeed * dx/len;
						velocityY = moveSpeed * dy/len;
						moveTimer = (int)(len / moveSpeed) + 1; 
					}
					break;
				case 1:
					x+=velocityX;
					y+=velocityY;
					moveTimer--;
					
					if(moveTimer<=0){
						// Half the time a new target is picked on the next frame; otherwise the
						// boss waits 50-500 frames.
						if(MC.ran.nextFloat()<0.5 ){
							moveTimer = 0;
						}else{
							moveTimer = Tools.getIntRandom(50, 500);
						}
						moveMode = 0;
					}
					break;
				}
				
			}
			
			// Copied every frame, so Game sees refills as well as damage.
			Game.boss_hp = (int)hp;
		}
}
