package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.GameBG;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

/**
 * First boss, a gunship with two wing cannons that drifts from side to side. State 0 descends, 1
 * waits and then picks an attack, 2 to 4 are attacks, and 10 is the death sequence.
 * images[0] is the right half of the hull (mirrored for the left), images[1] a wing cannon and
 * images[2] the hull's shadow, drawn the same way as the hull.
 */
public class BOSS1 extends NPC
{
	Image[] images;
	int state,timer;
	int deathTime;
	int recoil;
	float driftVelocity;
	float bobOffset;
	float bobVelocity;
	// Half width and height of the hull, and the size of one cannon, read from the images.
	float halfW,bodyH,gunW,gunH;
	public BOSS1(Image[] images,int level)
	{
		bobVelocity=MC.ran.nextFloat()*4-2;
		this.images=images;
		x=240;
		y=-200;
		this.level=level;
		
		state=0;
		timer=0;
		driftVelocity=1.5f;
		halfW=images[0].size.width;
		bodyH=images[0].size.height;
		gunW=images[1].size.width;
		gunH=images[1].size.height;
		// The weakest boss. For example, level 1 with Game.nd 0 gives 500+800 = 1300 hp.
		hp=level*500+800+Game.nd*1000;
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
	}
	@Override
	public boolean isHit(float x,float y,float injured,Game bc)
	{
		boolean hit=false;
		float dx=Math.abs(this.x-x);
		float dy=y-this.y;
		// A cross shape: the narrow fuselage is hit along its whole height, the wings only in
		// the middle band where they join it.
		if((dx<halfW*0.4f&&Math.abs(dy)<bodyH*0.5f)||
			(dx<halfW*0.9f&&dy>-bodyH*0.3f&&dy<bodyH*0.25f))
		{
			hp-=injured;
			// The state<10 guard grants the kill reward once.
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
		Tools.drawBitmap(images[0],x,top,0XFFFFFFFF);
		Tools.paintMImage(images[0],x-halfW,top,(int)halfW,0XFFFFFFFF);
		// The cannons hang under the wings and kick back up by recoil when they fire.
		Tools.drawBitmap(images[1],x+halfW*0.6f-gunW/2,y-gunH/2+recoil,0XFFFFFFFF);
		Tools.paintMImage(images[1],x-halfW*0.6f-gunW/2,y-gunH/2+recoil,(int)gunW,0XFFFFFFFF);
	}
	@Override
	public void renderYing(Canvas canvas, Paint paint)
	{
		float w=images[2].size.width;
		float h=images[2].size.height;
		Tools.drawBitmap(images[2],x+GameBG.yx,y+GameBG.yy-h/2,-120);
		Tools.paintMImage(images[2],x+GameBG.yx-w,y+GameBG.yy-h/2,(int)w,-120);
	}

	@Override
	public void upData(Game bc)
	{
		NZDManager nzm=bc.nzm;
		// Muzzles of the two cannons.
		float gx=halfW*0.6f;
		float gy=y+gunH/2;
		if(recoil<0)recoil+=2;
		switch(state)
		{
		case 0:
			y+=8;
			if(y>=180)
			{
				y=180;
				timer=20;
				state=1;
			}
			break;
		case 1:
			timer--;
			if(timer<=0)
			{
				int r=Tools.getIntRandom(0,100);
				timer=0;
				if(r<40)state=2;
				else if(r<75)state=3;
				else state=4;
			}
			break;
		case 2://瞄准三连
			timer++;
			// Eight volleys five frames apart, taking turns between the right and left cannon.
			// Each volley is five darts aimed at the player, 10 degrees apart.
			if(timer%5==0&&timer<=40)
			{
				float sx=(timer/5)%2==0?x+gx:x-gx;
				recoil=-8;
				for(int i=-2;i<=2;i++)
				{
					nzm.createToPlayer(2,sx,gy,13,i*10);
				}
			}
			else if(timer>=60)
			{
				timer=Tools.getIntRandom(30,80);
				state=1;
			}
			break;
		case 3://扇形弹
			timer++;
			// Five fans of fifteen orbs from the nose, 110 to 250 degrees, ten frames apart.
			// Every other fan is shifted by 5 degrees to fill the gaps of the ones around it.
			if(timer%10==0&&timer<=50)
			{
				int shift=(timer/10)%2==0?5:0;
				for(int i=0;i<15;i++)
				{
					nzm.createByN(1,x,y+bodyH*0.4f,110+i*10+shift,7);
				}
			}
			else if(timer>=80)
			{
				timer=Tools.getIntRandom(30,80);
				state=1;
			}
			break;
		case 4://炮雨
			timer++;
			// Both cannons pour darts downward for 50 frames, the spread wobbling ±15 degrees.
			if(timer<50&&timer%2==0)
			{
				recoil=-6;
				float a=(float)(15*Math.sin(timer*0.2));
				nzm.createByN(2,x+gx,gy,180+a,12);
				nzm.createByN(2,x-gx,gy,180-a,12);
			}
			else if(timer>=70)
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
				if(MC.ran.nextFloat()<0.5)
					bc.tm.create(Tools.getIntRandom(1,3),x+Tools.getIntRandom(-(int)halfW-1,(int)halfW+1),y+Tools.getIntRandom(-(int)(bodyH/2)-1,(int)(bodyH/2)+1),0,Tools.getIntRandom(6,15));
			}
			if(deathTime>70)
			{
				visible=false;
			}
			break;
		}
		// Drifts between x 120 and 360 and bobs while alive and settled.
		if(state>0&&state<10)
		{
			x+=driftVelocity;
			if(x<120)driftVelocity=Math.abs(driftVelocity);
			else if(x>360)driftVelocity=-Math.abs(driftVelocity);
			movePY();
		}
		Game.boss_hp=(int)hp;
	}
}
