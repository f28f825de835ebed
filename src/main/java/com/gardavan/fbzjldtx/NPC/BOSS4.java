/*
 * A boss enemy that drops to a randomly chosen home height and brakes while lowering its two
 * cannons. It then repeatedly picks one of four attacks from idle state 2. The dive attack sends
 * it off the bottom of the screen, and it re-enters from the top with a new home height.
 * Independently of the body attacks, two arm pulse timers fire fans during states 2–5. isHit deals
 * damage only once the boss is below y=150, and death follows the same debris-then-hide sequence.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class BOSS4 extends NPC
{
	Image[] images;
	int state,timer;
	float mx;
	float tilt;
	float bobOffset;
	float velocity;
	float velX,velY;
	float bobVelocity;
	final int speedLimit=10;
	int cannonAngle;
	int spread;
	int deathTime;
	int phase;
	int rightArmDip;
	int leftArmDip;
	int rightPulseTimer;
	int leftPulseTimer;
	float homeY;
	public BOSS4(Image[] images,int level)
	{
		bobVelocity=MC.ran.nextFloat()*4-2;
		this.images=images;
		x=240;
		y=-200;
		this.level=level;
		
		state=0;
		timer=0;
		cannonAngle=75;
		rightArmDip=0;
		leftArmDip=0;
		// Only the first entry uses 200..300. A dive picks 150..300.
		homeY=Tools.getIntRandom(200, 300);
		leftPulseTimer=Tools.getIntRandom(50,250);
		rightPulseTimer=Tools.getIntRandom(50,250);
		hp=level*800+1500+Game.nd*1000;
		
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
	}
	@Override
	public boolean isHit(float x,float y,float injured,Game bc)
	{
		boolean hit=false;
		// A shot inside the 120 px circle always counts as a hit. While the boss is at or above
		// y=150, it deals no damage.
		if((this.x-x)*(this.x-x)+(this.y-y)*(this.y-y)<120*120)
		{
			if(this.y>150)
			{
				hp-=injured;
		
						if(hp<=0&&state<10)
						{
							Game.score+=500;
							deathTime=0;
							state=10;
							timer=0;
							bc.player.win();
							Game.boss_max=0;
							MC.zdTime=20;
							
						}
			}
			
			hit=true;
		}
		
		return hit;
	}
	public void movePY()
	{
		y+=bobVelocity;
		bobOffset+=bobVelocity;
		bobVelocity-=bobOffset/Tools.getIntRandom(25,50);
		bobVelocity+=MC.ran.nextFloat()*0.2f-0.1f;
	}
	@Override
	public void render(Canvas canvas, Paint paint)
	{
		
		
		
		Tools.drawBitmap(NPC.by,x+45-42,y-240+MC.ran.nextFloat()*15,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x-45-42,y-240+MC.ran.nextFloat()*15,0XFFFFFFFF);
		
		Tools.drawBitmap(NPC.by,x+125-42,y-165+MC.ran.nextFloat()*10,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x-125-42,y-165+MC.ran.nextFloat()*10,0XFFFFFFFF);
		
		
		Tools.drawBitmap(images[0],x,y-124,0XFFFFFFFF);
		Tools.paintMImage(images[0],x-72,y-124,0XFFFFFFFF);
		// The right cannon is rotated by -cannonAngle, and the left is drawn scaled by -1
		// horizontally with +cannonAngle.
		Tools.paintRotateImage(images[1], x+125,y,-cannonAngle,35,60,0XFFFFFFFF);
		Tools.paintScaleBitmap(images[1], x-125,y,35,60,-1,1,cannonAngle,0XFFFFFFFF);
		
		
		Tools.drawBitmap(images[2], x+40,y-70+leftArmDip,0XFFFFFFFF);
		Tools.paintMImage(images[2], x-40-112,y-70+rightArmDip,0XFFFFFFFF);
		
		
	}
	@Override
	public void renderYing(Canvas canvas, Paint paint)
	{
		
		
	}

	@Override
	public void upData(Game bc)
	{
		NZDManager nzm=bc.nzm;
		switch(state)
		{
		case 0:
			y+=10;
			// The state 1 braking from speed 10 at 0.5 per frame lasts 20 frames and covers 105
			// px. The boss therefore stops near homeY+5.
			if(y>=homeY-100)
			{
				state=1;
				velocity=10;
			}
			break;
		case 1:
			y+=velocity;
			velocity-=0.5f;
			// The cannons reach 30° from 75° in 9 frames.
			cannonAngle-=5;
			if(cannonAngle<=30)cannonAngle=30;
			if(velocity<=0f)
			{
				timer=20;
				state=2;
			}
			break;
		case 2:
			timer--;
			if(timer<=0)
			{
				// Sweep, homing, strafe and dive are weighted about 30/30/20/20. The strafe
				// direction comes from the parity of r.
				int r=Tools.getIntRandom(0,100);
				if(r<30)
				{
					timer=0;
					state=3;
					spread=0;
					phase=0;
				}
				else if(r<60)
				{
					timer=0;
					state=4;
				}
				else if(r<80)
				{
					//穿行
					if(r%2==0)velocity=2;
					else velocity=-2;
					
					spread=0;
					phase=0;
					deathTime=0;
					timer=Tools.getIntRandom(100, 200);
					state=5;
				}
				else
				{
					timer=0;
					state=6;
				}
			}
			break;
		case 3://扫射
			timer++;
			if(timer>=2)
			{
				if(timer<5)
				{
					// spread 0 aims at 120° and spread 8 at 240°. Each step is 15°, with three
					// triplets fired on timers 2–4.
					nzm.createByN(1, x,y+45,spread*15-60+180,13);
					nzm.createByN(1, x,y+45,spread*15-60+3+180,13);
					nzm.createByN(1, x,y+45,spread*15-60-3+180,13);
					
					
				}
				else
				{
					
					if(timer>=7)
					{
						// Even phases step spread up and odd phases step it down. Phases 0, 1 and
						// 2 give three full sweeps before phase 3 exits.
						if(phase%2==0)
						{
							spread++;
							if(spread>=8)
							{
								spread=8;
								phase++;
							}
						}
						else
						{
							spread--;
							if(spread<=0)
							{
								spread=0;
								phase++;
							}
						}
						if(phase>2)
						{
							timer=Tools.getIntRandom(20, 50);
							state=2;
						}
						else timer=0;
					}
				}
				
			}
			
			break;
		case 4://追踪
			
			timer++;
			
			// Volleys fire at timers 5, 15 … 55, six in all. spread and phase are reused here as
			// the x and y offsets of the ring's centre.
			if((timer%10==5)&&timer<60)
			{
				
				
				int o=Tools.getIntRandom(0, 4);
				switch(o)
				{
				case 0:
					spread=0;
					phase=45;
					break;
				case 1:
					spread=0;
					phase=-30;
					break;
				case 2:
					spread=125;
					phase=0;
					break;
				case 3:
					spread=-125;
					phase=0;
					break;
				}
				for(int i=0;i<24;i++)
				{
					nzm.createToPlayer(1, (float)(x+spread+30*(Math.sin(i*15*3.1514/180))),(float)(y+phase+30*(Math.cos(i*15*3.1514/180))), 12.0f, 0);
				}
				
			}
			if(timer>=100)
			{
				timer=Tools.getIntRandom(20, 50);
				state=2;
			}
			break;
		case 5://穿行
				// Bounces between x 140 and 340 at 2 px a frame. deathTime serves as a 100-frame
				// cycle that fires on frames 11–59.
				x+=velocity;
				if(x<140)
					velocity=Math.abs(velocity);
				else if(x>340)
					velocity=-Math.abs(velocity);
				deathTime++;
				if(deathTime>10&&deathTime<60)
				{
					nzm.createByN(2, x,y+125,180,18);
					
					nzm.createByN(2, x+40,y+90,160,18);
					nzm.createByN(2, x-40,y+90,200,18);
					
					nzm.createByN(2, x+125,y+55,160,18);
					nzm.createByN(2, x-125,y+55,200,18);
					
					
				}
				else if(deathTime>=100)
				{
					deathTime=0;
				}
				
				timer--;
				if(timer<0)
				{
					timer=Tools.getIntRandom(20, 50);
					state=2;
				}
			break;
		case 6://收炮
				// The cannons return to 75° within 9 frames, and the dive starts at timer 15 from
				// rest.
				cannonAngle+=5;
				timer++;
				if(cannonAngle>=75)cannonAngle=75;
				if(timer>=15)
				{
					timer=0;
					velocity=0;
					state=7;
				}
			break;
		case 7://俯冲
			y+=velocity;
			// Speed runs 3, 6, 9, 12 and is capped at 20, so the trails start on the fourth frame.
			// Each frame they add 30 shots in a V under the body and 20 along the cannons, all
			// given the current speed.
			velocity+=3;
			if(velocity>20)velocity=20;
			if(velocity>10)
			{
				for(int i=0;i<15;i++)
				{
					nzm.create(2, x+i*10, y+155-(i*105)/15, 0, velocity, 0);
					nzm.create(2, x-i*10, y+155-(i*105)/15, 0, velocity, 0);
				}
				for(int i=0;i<10;i++)
				{
					nzm.create(2, x+150+5*i, y+50-i*12, 0, velocity, 0);
					nzm.create(2, x-150-5*i, y+50-i*12, 0, velocity, 0);
				}
			}
			// Once below y 1000, the boss re-enters from the top through state 0.
			if(y>1000)
			{
				x=240;
				y=-200;
				homeY=Tools.getIntRandom(150, 300);
				timer=0;
				state=0;
			}
			break;
			
		case 10:
			deathTime++;
			
			

			// 碎片效果
			
			for(int i=0;i<3;i++)
			{
				if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5)
					bc.tm.create(Tools.getIntRandom(1, 3), x+Tools.getIntRandom(-200, 200), y+Tools.getIntRandom(-110, 30),0,Tools.getIntRandom(6,15));
				if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5)
					bc.tm.create(Tools.getIntRandom(1, 3), x+Tools.getIntRandom(-60, 60), y+Tools.getIntRandom(-120, 120),0,Tools.getIntRandom(6,15));
			}
			

			
			if(deathTime>70)
			{
				visible=false;
			}
			break;
		}
		
		
		if(state>0&&state<10)
		{
			movePY();
		}
		// A pulse sets a dip of -10, which recovers in 5 frames.
		if(leftArmDip<0)
		{
			leftArmDip+=2;
			if(leftArmDip>=0)leftArmDip=0;
		}
		if(rightArmDip<0)
		{
			rightArmDip+=2;
			if(rightArmDip>=0)rightArmDip=0;
		}
		
		// Each pulse fires 4 waves of 5 shots fanned 170°–190°, with speeds 10 to 13. That makes
		// 20 shots, and the timer then re-arms for 50..250 frames.
		if(state>1&&state<6)
		{
			leftPulseTimer--;
			if(leftPulseTimer<=0)
			{
				leftArmDip=-10;
				for(int i=0;i<4;i++)
				{
					
					nzm.createByN(2, x+95,y+60,180,10+i);
					nzm.createByN(2, x+80,y+58,185,10+i);
					nzm.createByN(2, x+110,y+58,175,10+i);
					nzm.createByN(2, x+65,y+56,190,10+i);
					nzm.createByN(2, x+125,y+56,170,10+i);
				}
				leftPulseTimer=Tools.getIntRandom(50,250);
			}
			
			rightPulseTimer--;
			if(rightPulseTimer<=0)
			{
				rightArmDip=-10;
				for(int i=0;i<4;i++)
				{
					
					nzm.createByN(2, x-95,y+60,180,10+i);
					nzm.createByN(2, x-80,y+58,175,10+i);
					nzm.createByN(2, x-110,y+58,185,10+i);
					nzm.createByN(2, x-65,y+56,170,10+i);
					nzm.createByN(2, x-125,y+56,190,10+i);
				}
				rightPulseTimer=Tools.getIntRandom(50,250);
			}
		}
		
		// The hp bar is synced every frame, including during death.
		Game.boss_hp=(int)hp;
	}
	
}
