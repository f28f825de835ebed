/*
 * A boss enemy that drops in from above the screen and settles at y=200. It then picks a body
 * attack at random each time an idle countdown runs out. Four Arm objects ride along at fixed
 * offsets from the body, and each runs its own aim-and-fire cycle against the player. upData
 * advances everything once per frame, and isHit applies damage and starts a death sequence that
 * ends by hiding the boss.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Player;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class BOSS3 extends NPC
{
	Arm[] arms;
	int deathTime;
	Image[] images;
	int state,timer;
	float tilt;
	float bobOffset;
	float bobVelocity;
	final int speedLimit=8;
	public BOSS3(Image[] images,int level)
	{
		arms=new Arm[4];
		// Starting bob speed lies in [-2, 2), so each boss begins its sway differently.
		bobVelocity=MC.ran.nextFloat()*4-2;
		this.images=images;
		x=240;
		y=-200;
		this.level=level;
		
		state=0;
		timer=0;
		arms[0]=new Arm(58,65);
		arms[1]=new Arm(-58,65);
		
		arms[2]=new Arm(120,-17);
		arms[3]=new Arm(-120,-17);
		// For example, level 2 with Game.nd 1 gives 1600+1000+1000 = 3600 hp.
		hp=level*800+1000+Game.nd*1000;
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
	}
	@Override
	public boolean isHit(float x,float y,float injured,Game bc)
	{
		boolean hit=false;
		// The hit area is a stepped silhouette set by horizontal distance bands. For example, a
		// shot 100 px to the side must be within 60 px vertically, and beyond 130 px the band is
		// offset upward, as with y-80 to y+30.
		if(
				(Math.abs(this.x-x)<40&&Math.abs(this.y-y)<100)||
				(Math.abs(this.x-x)>=40&&Math.abs(this.x-x)<70
					&&Math.abs(this.y-y)<130)||
				(Math.abs(this.x-x)>=70&&Math.abs(this.x-x)<130
					&&Math.abs(this.y-y)<60)||
				(Math.abs(this.x-x)>=130&&Math.abs(this.x-x)<180
					&&y<this.y+30&&y>this.y-80)||
				(Math.abs(this.x-x)>=180&&Math.abs(this.x-x)<220
					&&y<this.y&&y>this.y-110)
			)
		{
			hp-=injured;
		
					// The state<10 guard grants the score and the win only once. Later hits still
					// lower hp and still report a hit.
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
					hit=true;
		}
		
		return hit;
	}
	public void movePY()
	{
		y+=bobVelocity;
		bobOffset+=bobVelocity;
		// Acts as a loose spring: the accumulated offset pulls the speed back toward zero. For
		// example, with an offset of 10 and a divisor of 25, the speed drops by 0.4 that frame,
		// and the random term adds jitter of ±0.1.
		bobVelocity-=bobOffset/Tools.getIntRandom(25, 50);
		bobVelocity+=MC.ran.nextFloat()*0.2f-0.1f;
	}
	@Override
	public void render(Canvas canvas, Paint paint)
	{
		
		Tools.drawBitmap(NPC.by,x-42,y-248+MC.ran.nextFloat()*15,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x-78-42,y-180+MC.ran.nextFloat()*10,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x+78-42,y-180+MC.ran.nextFloat()*10,0XFFFFFFFF);
		Tools.drawBitmap(images[0],x,y-132,0XFFFFFFFF);
		Tools.paintMImage(images[0],x-196,y-132,0XFFFFFFFF);
		for(int i=0;i<arms.length;i++)
		{
			arms[i].render();
		}
		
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
		// Descends 8 px a frame from -200, reaching 200 after 50 frames. Arms are not updated
		// until this ends.
		case 0:
			y+=8;
			if(y>=200)
			{
				y=200;
				state=1;
			}
			break;
		case 1:
			timer--;
			if(timer<=0)
			{
				// The three attacks are weighted roughly 40/30/30.
				int r=Tools.getIntRandom(0,100);
				if(r<40)
				{
					timer=0;
					state=2;
				}
				else if(r<70)
				{
					timer=0;
					state=3;
				}
				else
				{
					timer=0;
					state=4;
				}
			}
			break;
		case 2://环形弹
			timer++;
			
			// The exit check runs only on frames that fire nothing, which from 60 on is every frame.
			if(timer<60&&(timer%6==2||timer%6==3||timer%6==4))
			{
				// The ring rotates 36° every 6 frames, so timers 2–4 aim at 162° and timers 8–10
				// at 198°. Step 0..2 shrinks the spawn radius from 40 to 30 and raises the speed
				// from 8 to 10.
				int angle=(timer/6)*36+162;
				int step=timer%6-2;
				int r=40-step*5;
				for(int i=0;i<24;i++)
				{
					nzm.createByN(1, (float)(x+r*(Math.sin(i*15*3.1514/180))),(float)(y+r*(Math.cos(i*15*3.1514/180))), angle,step+8);
				}
			}
			else if(timer>=180)
			{
				timer=Tools.getIntRandom(30, 80);
				state=1;
			}
			break;
		case 3://多层散弹
			
			timer++;
			if(timer>=30)
			{
				if(timer<80)
				{
					// From timer 30 to 79, three frames of each ten fire 8 triplets fanned from
					// 110° to 250°, with ±5° side shots. Their speeds are 10, 11 and 12.
					if(timer%10>=3&&timer%10<=5)
					{
						int r=timer%10-3+10;
						for(int i=0;i<8;i++)
						{
							nzm.createByN(1, x,y, (i*20-70)+180, r);
							nzm.createByN(1, x,y, (i*20-70+5)+180, r);
							nzm.createByN(1, x,y, (i*20-70-5)+180, r);
						}
					}
				}
				else
				{
					
					if(timer>=200)
					{
						timer=Tools.getIntRandom(30, 80);
						state=1;
					}
					
				}
				
			}
			
			break;
		case 4://激光
			timer++;
			
			// Fires 12 type-2 shots every frame for 79 frames, from three mirrored pairs of points
			// angled 160° and 200°. The boss then idles until timer 150.
			if(timer<80)
			{
					nzm.createByN(2, x+110,y+65,160,18);
					nzm.createByN(2, x+110,y+65,200,18);
					nzm.createByN(2, x-110,y+65,160,18);
					nzm.createByN(2, x-110,y+65,200,18);
					
					nzm.createByN(2, x+150,y+35,160,18);
					nzm.createByN(2, x+150,y+35,200,18);
					nzm.createByN(2, x-150,y+35,160,18);
					nzm.createByN(2, x-150,y+35,200,18);
					
					nzm.createByN(2, x+200,y+5,160,18);
					nzm.createByN(2, x+200,y+5,200,18);
					nzm.createByN(2, x-200,y+5,160,18);
					nzm.createByN(2, x-200,y+5,200,18);

			}
			else
			{
				if(timer>=150)
				{
					timer=Tools.getIntRandom(30, 80);
					state=1;
				}
			}
			
			break;
		case 10:
			deathTime++;
			
			
			
			// 碎片效果
			for(int i=0;i<3;i++)
			{
				// Each of the two checks passes with probability 0.25, giving about 1.5 debris
				// pieces a frame.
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
		// Arms keep updating in every state after arrival, including state 10.
		if(state>0)
		{
			for(int i=0;i<arms.length;i++)
			{
				arms[i].updata(bc);
			}
		}
		
		// Bobbing stops once the death state starts.
		if(state>0&&state<10)
		{
			movePY();
		}
		
		Game.boss_hp=(int)hp;
	}
	class Arm
	{
		/**
		 * The Arm state cycles from countdown (0) to turning (1) to firing (2 or 3), then back to
		 * 0.
		 */
		int state;
		float offsetX;
		float offsetY;
		float absX;
		float absY;
		int angle,targetAngle;
		int timer;
		int recoil;
		Arm(float offsetX,float offsetY)
		{
			this.offsetX=offsetX;
			this.offsetY=offsetY;
			absX=x+this.offsetX;
			absY=y+this.offsetY;
			this.timer=Tools.getIntRandom(50, 350);
			this.state=0;
			
			recoil=0;
		}
		void render()
		{
			Tools.paintRotateImage(images[1], absX,absY,angle,13,35+recoil,0XFFFFFFFF);
		}
		void updata(Game bc)
		{
			NZDManager nzm=bc.nzm;
			// Absolute position is recomputed each frame from the body, so the arm follows the
			// bobbing.
			absX=x+offsetX;
			absY=y+offsetY;
			// A shot sets recoil to -8, and it recovers 2 per frame, back to rest in 4 frames.
			if(recoil<0)
			{
				recoil+=2;
				if(recoil>=0)recoil=0;
			}
			switch(state)
			{
			case 0:
				timer--;
				if(timer<=0)
				{
							//选择角度
					if(MC.ran.nextFloat()<0.4)
					{
						this.targetAngle=Tools.getIntRandom(-30,30);
					}
					else this.targetAngle=(int)(Math.atan2(x-Player.x,Player.y-y)*180/Math.PI);
					state=1;
				}
				break;
			case 1:
						//瞄准
				if(angle<targetAngle)angle+=1;
				else if(angle>targetAngle)angle-=1;
				else
				{
					if(Tools.getIntRandom(0,100)<40)
					{
						timer=0;
						state=2;
					}
					else
					{
						timer=0;
						state=3;
					}
				}
				break;
			case 2://双管散射导弹
				timer++;
				if(timer>=5)
				{
					recoil=-8;
					float rad=angle*3.1415f/180;
					// The muzzle is 90 px along the arm, and shots head at angle+180. The two side
					// missiles start 0.05 rad off and move slightly slower.
					nzm.createByN(2, (float)(absX-90*Math.sin(rad)),(float)(absY+90*Math.cos(rad)),angle+180,15);
					nzm.createByN(2, (float)(absX-90*Math.sin(rad+0.05f)),(float)(absY+90*Math.cos(rad+0.05f)),angle+180,14.5f);
					nzm.createByN(2, (float)(absX-90*Math.sin(rad-0.05f)),(float)(absY+90*Math.cos(rad-0.05f)),angle+180,14.5f);
					timer=Tools.getIntRandom(50, 150);
					state=0;
				}
				break;
			case 3://三连子弹
				timer+=1;
				if(timer==5)
				{
					recoil=-8;
				}
				// Timers 5, 6 and 7 each fire three bullets at angle+150, +180 and +210. That
				// makes 9 in all, with a single recoil.
				if(timer>=5)
				{
						float rad=angle*3.1415f/180;
						for(int i=0;i<3;i++)
						{
							nzm.createByN(1, (float)(absX-90*Math.sin(rad)),(float)(absY+90*Math.cos(rad)),angle-30+30*i+180,12);
						}
				}
				if(timer>=8)
				{
					timer=Tools.getIntRandom(50, 150);
					state=0;
				}
				break;
			}
		}
	}
}
