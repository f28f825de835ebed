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
 * Second boss, a winged carrier with a turret on its belly that slowly follows the player's x.
 * State 0 descends, 1 waits and then picks an attack, 2 to 4 are attacks, and 10 is the death
 * sequence. images[0] is the right half of the hull and images[1] the right wing (both mirrored
 * for the left), images[2] the turret, drawn pointing down and turned about its centre.
 */
public class BOSS2 extends NPC
{
	Image[] images;
	int state,timer;
	int deathTime;
	float spin;
	int turretAngle;
	int wingDip;
	float bobOffset;
	float bobVelocity;
	// Sizes read from the images: hull half width and height, wing, turret.
	float halfW,bodyH,wingW,wingH,turretW,turretH;
	public BOSS2(Image[] images,int level)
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
		wingW=images[1].size.width;
		wingH=images[1].size.height;
		turretW=images[2].size.width;
		turretH=images[2].size.height;
		// For example, level 1 with Game.nd 0 gives 600+1000 = 1600 hp.
		hp=level*600+1000+Game.nd*1000;
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
	}
	@Override
	public boolean isHit(float x,float y,float injured,Game bc)
	{
		boolean hit=false;
		float dx=Math.abs(this.x-x);
		float dy=y-this.y;
		// The hull is a tall box; the wings add a lower band out to their tips, which sit a
		// little below the centre and move with wingDip.
		if((dx<halfW*0.85f&&Math.abs(dy)<bodyH*0.45f)||
			(dx<halfW*0.7f+wingW*0.9f&&dy>-wingH*0.4f+wingDip&&dy<wingH*0.5f+wingDip))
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
		Tools.drawBitmap(NPC.by,x-42,top-116+MC.ran.nextFloat()*15,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x+halfW*0.7f+wingW*0.4f-42,y-wingH/2-116+MC.ran.nextFloat()*10,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x-halfW*0.7f-wingW*0.4f-42,y-wingH/2-116+MC.ran.nextFloat()*10,0XFFFFFFFF);
		// The wings tuck under the hull edge.
		Tools.drawBitmap(images[1],x+halfW*0.7f,y-wingH/2+wingDip,0XFFFFFFFF);
		Tools.paintMImage(images[1],x-halfW*0.7f-wingW,y-wingH/2+wingDip,(int)wingW,0XFFFFFFFF);
		Tools.drawBitmap(images[0],x,top,0XFFFFFFFF);
		Tools.paintMImage(images[0],x-halfW,top,(int)halfW,0XFFFFFFFF);
		Tools.paintRotateImage(images[2],x,y+bodyH*0.25f,turretAngle,turretW/2,turretH/2,0XFFFFFFFF);
	}
	@Override
	public void renderYing(Canvas canvas, Paint paint)
	{
		
	}

	@Override
	public void upData(Game bc)
	{
		NZDManager nzm=bc.nzm;
		// Turret centre and the tip of its barrel.
		float ty=y+bodyH*0.25f;
		float rad=turretAngle*3.1415f/180;
		float mx=(float)(x-turretH/2*Math.sin(rad));
		float my=(float)(ty+turretH/2*Math.cos(rad));
		if(wingDip>0)wingDip-=2;
		switch(state)
		{
		case 0:
			y+=8;
			if(y>=200)
			{
				y=200;
				timer=20;
				state=1;
			}
			break;
		case 1:
			timer--;
			// The turret drifts back to straight down while waiting.
			if(turretAngle>0)turretAngle--;
			else if(turretAngle<0)turretAngle++;
			if(timer<=0)
			{
				int r=Tools.getIntRandom(0,100);
				timer=0;
				if(r<35)
				{
					spin=Tools.getIntRandom(0,360);
					state=2;
				}
				else if(r<70)state=3;
				else state=4;
			}
			break;
		case 2://螺旋弹
			timer++;
			// A four-armed spiral from the turret, turning 7 degrees every second frame.
			if(timer<90&&timer%2==0)
			{
				for(int i=0;i<4;i++)
				{
					nzm.createByN(1,x,ty,spin+i*90,7);
				}
				spin+=7;
			}
			else if(timer>=110)
			{
				timer=Tools.getIntRandom(30,80);
				state=1;
			}
			break;
		case 3://炮塔点射
			timer++;
			{
				// The turret turns 3 degrees a frame toward the player, at most 60 either side.
				int target=(int)(Math.atan2(x-Player.x,Player.y-ty)*180/Math.PI);
				if(target>60)target=60;
				else if(target<-60)target=-60;
				if(turretAngle<target-2)turretAngle+=3;
				else if(turretAngle>target+2)turretAngle-=3;
			}
			// From frame 15, every second frame, three darts 8 degrees apart, the middle one
			// scattered ±5 degrees around the player.
			if(timer>=15&&timer<60&&timer%2==0)
			{
				int k=Tools.getIntRandom(-5,6);
				for(int i=-1;i<=1;i++)
				{
					nzm.createToPlayer(2,mx,my,15,k+i*8);
				}
			}
			else if(timer>=75)
			{
				timer=Tools.getIntRandom(30,80);
				state=1;
			}
			break;
		case 4://翼下弹幕
			timer++;
			// Both wing tips drop a curtain of orbs that opens and closes between 165 and 195
			// degrees; every shot pushes the wings down by 6.
			if(timer<60&&timer%3==0)
			{
				wingDip=6;
				float tip=halfW*0.7f+wingW*0.7f;
				float a=(timer%20)*1.5f;
				nzm.createByN(1,x+tip,y+wingH/2,165+a,8);
				nzm.createByN(1,x+tip,y+wingH/2,195-a,8);
				nzm.createByN(1,x-tip,y+wingH/2,165+a,8);
				nzm.createByN(1,x-tip,y+wingH/2,195-a,8);
			}
			else if(timer>=80)
			{
				timer=Tools.getIntRandom(30,80);
				state=1;
			}
			break;
		case 10:
			deathTime++;
			// 碎片效果
			for(int i=0;i<3;i++)
			{
				if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5)
					bc.tm.create(Tools.getIntRandom(1,3),x+Tools.getIntRandom(-(int)(halfW+wingW)-1,(int)(halfW+wingW)+1),y+Tools.getIntRandom(-(int)(wingH/2)-1,(int)(wingH/2)+1),0,Tools.getIntRandom(6,15));
				if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5)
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
			// Follows the player's x at up to 2 px a frame, staying between 100 and 380.
			float d=(Player.x-x)*0.02f;
			if(d>2)d=2;
			else if(d<-2)d=-2;
			x+=d;
			if(x<100)x=100;
			else if(x>380)x=380;
			movePY();
		}
		Game.boss_hp=(int)hp;
	}
}
