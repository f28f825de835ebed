package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Player;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

/**
 * Fifth boss, a round hull with a glowing core and two pods that slide out to fire. Between
 * attacks it may dash to a new x. State 0 descends, 1 waits and then picks, 2 to 4 are attacks,
 * 5 is the dash, and 10 is the death sequence. images[0] is the right half of the hull and
 * images[1] the right pod (both mirrored for the left), images[2] the core and images[3] the
 * nose cannon, both drawn about their centres.
 */
public class BOSS5 extends NPC
{
	Image[] images;
	int state,timer;
	int deathTime;
	int ring;
	// How far the pods have slid out, 0 to 30 px.
	int podOut;
	int cannonAngle;
	float targetX;
	float bobOffset;
	float bobVelocity;
	// Sizes read from the images: hull half width and height, pod, core, cannon.
	float halfW,bodyH,podW,podH,coreW,coreH,gunW,gunH;
	public BOSS5(Image[] images,int level)
	{
		bobVelocity=MC.ran.nextFloat()*4-2;
		this.images=images;
		x=240;
		y=-200;
		this.level=level;
		
		state=0;
		timer=0;
		halfW=images[0].size.width;
		bodyH=images[0].size.height;
		podW=images[1].size.width;
		podH=images[1].size.height;
		coreW=images[2].size.width;
		coreH=images[2].size.height;
		gunW=images[3].size.width;
		gunH=images[3].size.height;
		// For example, level 1 with Game.nd 0 gives 800+1200 = 2000 hp.
		hp=level*800+1200+Game.nd*1000;
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
	}
	@Override
	public boolean isHit(float x,float y,float injured,Game bc)
	{
		boolean hit=false;
		float dx=(x-this.x)/(halfW*0.9f);
		float dy=(y-this.y)/(bodyH*0.45f);
		float px=Math.abs(x-this.x)-(halfW*0.75f+podOut);
		// The round hull is an ellipse; the pods are boxes at its sides that follow podOut.
		if(dx*dx+dy*dy<1||
			(px>0&&px<podW*0.9f&&Math.abs(y-this.y)<podH*0.45f))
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
			hit=true;
		}
		return hit;
	}
	private void movePY()
	{
		y+=bobVelocity;
		bobOffset+=bobVelocity;
		bobVelocity-=bobOffset/Tools.getIntRandom(25,50);
		bobVelocity+=MC.ran.nextFloat()*0.2f-0.1f;
	}
	@Override
	public void render(Canvas canvas, Paint paint)
	{
		float top=y-bodyH/2;
		float pod=halfW*0.75f+podOut;
		Tools.drawBitmap(NPC.by,x+halfW*0.4f-42,top-116+MC.ran.nextFloat()*15,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x-halfW*0.4f-42,top-116+MC.ran.nextFloat()*15,0XFFFFFFFF);
		// The pods sit behind the hull and slide out from under it.
		Tools.drawBitmap(images[1],x+pod,y-podH/2,0XFFFFFFFF);
		Tools.paintMImage(images[1],x-pod-podW,y-podH/2,(int)podW,0XFFFFFFFF);
		Tools.paintRotateImage(images[3],x,y+bodyH*0.3f,cannonAngle,gunW/2,gunH*0.3f,0XFFFFFFFF);
		Tools.drawBitmap(images[0],x,top,0XFFFFFFFF);
		Tools.paintMImage(images[0],x-halfW,top,(int)halfW,0XFFFFFFFF);
		// The core pulses between 0.9 and 1.1 of its size.
		float s=1+0.1f*(float)Math.sin(timer*0.3f);
		Tools.paintScaleBitmap(images[2],x,y,coreW/2,coreH/2,s,s,0XFFFFFFFF);
	}
	@Override
	public void renderYing(Canvas canvas, Paint paint)
	{
		
	}
	/**
	 * Back to waiting for a random 30 to 80 frames.
	 */
	private void endAttack()
	{
		timer=Tools.getIntRandom(30,80);
		state=1;
	}

	@Override
	public void upData(Game bc)
	{
		NZDManager nzm=bc.nzm;
		float pod=halfW*0.75f+podOut+podW/2;
		switch(state)
		{
		case 0:
			y+=8;
			if(y>=220)
			{
				y=220;
				timer=20;
				state=1;
			}
			break;
		case 1:
			timer--;
			if(podOut>0)podOut-=2;
			if(cannonAngle>0)cannonAngle--;
			else if(cannonAngle<0)cannonAngle++;
			if(timer<=0)
			{
				int r=Tools.getIntRandom(0,100);
				timer=0;
				if(r<30)
				{
					ring=Tools.getIntRandom(0,18);
					state=2;
				}
				else if(r<55)state=3;
				else if(r<80)state=4;
				else
				{
					// Dash at least 80 px to one side.
					targetX=x<240?Tools.getIntRandom((int)x+80,400):Tools.getIntRandom(80,(int)x-79);
					state=5;
				}
			}
			break;
		case 2://核心环弹
			timer++;
			// Eight rings of 24 orbs from the core, eight frames apart, each turned 5 degrees
			// further than the last.
			if(timer%8==0&&timer<=64)
			{
				for(int i=0;i<24;i++)
				{
					nzm.createByN(1,x,y,i*15+ring,6);
				}
				ring+=5;
			}
			else if(timer>=80)
			{
				endAttack();
			}
			break;
		case 3://侧舱交叉弹
			timer++;
			// The pods slide out for 15 frames, then cross their darts under the hull: the
			// right pod sweeps from 200 to 240 degrees and the left from 160 to 120.
			if(timer<=15)
			{
				podOut=timer*2;
			}
			else if(timer<75)
			{
				if(timer%2==0)
				{
					int a=(timer-15)*2/3;
					for(int i=-1;i<=1;i++)
					{
						nzm.createByN(2,x+pod,y+podH/2,200+a+i*6,12);
						nzm.createByN(2,x-pod,y+podH/2,160-a-i*6,12);
					}
				}
			}
			else if(timer>=90)
			{
				endAttack();
			}
			break;
		case 4://主炮扇形
			timer++;
			{
				// The cannon turns toward the player, at most 45 degrees either side.
				int target=(int)(Math.atan2(x-Player.x,Player.y-y-bodyH*0.3f)*180/Math.PI);
				if(target>45)target=45;
				else if(target<-45)target=-45;
				if(cannonAngle<target)cannonAngle+=2;
				else if(cannonAngle>target)cannonAngle-=2;
			}
			// Five fans of nine darts 8 degrees apart, aimed at the player.
			if(timer%10==0&&timer>=20&&timer<=60)
			{
				float rad=cannonAngle*3.1415f/180;
				float mx=(float)(x-gunH*0.7f*Math.sin(rad));
				float my=(float)(y+bodyH*0.3f+gunH*0.7f*Math.cos(rad));
				for(int i=-4;i<=4;i++)
				{
					nzm.createToPlayer(2,mx,my,12,i*8);
				}
			}
			else if(timer>=80)
			{
				endAttack();
			}
			break;
		case 5://冲刺
			// Moves 6 px a frame to targetX, spraying orbs backwards and sideways as it goes.
			if(Math.abs(targetX-x)<=6)
			{
				x=targetX;
				timer=20;
				state=1;
			}
			else
			{
				x+=targetX>x?6:-6;
				timer++;
				if(timer%4==0)
				{
					nzm.createByN(1,x,y,targetX>x?250:110,5);
				}
			}
			break;
		case 10:
			deathTime++;
			// 碎片效果
			for(int i=0;i<3;i++)
			{
				if(MC.ran.nextFloat()<0.5)
					bc.tm.create(Tools.getIntRandom(1,3),x+Tools.getIntRandom(-(int)halfW-1,(int)halfW+1),y+Tools.getIntRandom(-(int)(bodyH/2)-1,(int)(bodyH/2)+1),0,Tools.getIntRandom(6,15));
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
		Game.boss_hp=(int)hp;
	}
}
