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
 * Sixth boss, a wide fortress that holds its place and fights with two turrets and its centre.
 * Below half hp the turrets also snipe at the player between attacks. State 0 descends, 1 waits
 * and then picks an attack, 2 to 4 are attacks, and 10 is the death sequence. images[0] is the
 * right half of the hull (mirrored for the left) and images[1] a turret, drawn pointing down and
 * turned about its centre.
 */
public class BOSS6 extends NPC
{
	Image[] images;
	int state,timer;
	int deathTime;
	int snipeTimer;
	float spin,spinSpeed;
	// Turret angles, 0 pointing straight down.
	int leftAngle,rightAngle;
	float bobOffset;
	float bobVelocity;
	// Sizes read from the images: hull half width and height, turret.
	float halfW,bodyH,turretW,turretH;
	public BOSS6(Image[] images,int level)
	{
		bobVelocity=MC.ran.nextFloat()*4-2;
		this.images=images;
		x=240;
		y=-200;
		this.level=level;
		
		state=0;
		timer=0;
		snipeTimer=45;
		halfW=images[0].size.width;
		bodyH=images[0].size.height;
		turretW=images[1].size.width;
		turretH=images[1].size.height;
		// For example, level 1 with Game.nd 0 gives 800+1500 = 2300 hp.
		hp=level*800+1500+Game.nd*1000;
		Game.boss_hp=Game.boss_max=(int)hp;
		visible=true;
	}
	@Override
	public boolean isHit(float x,float y,float injured,Game bc)
	{
		boolean hit=false;
		float dx=(x-this.x)/(halfW*0.95f);
		float dy=(y-this.y)/(bodyH*0.45f);
		// Distance from the nearer turret.
		float tx=Math.abs(x-this.x)-halfW*0.55f;
		float ty=y-this.y-bodyH*0.2f;
		float tr=Math.max(turretW,turretH)/2;
		// The hull is a wide ellipse; the turrets below it are circles.
		if(dx*dx+dy*dy<1||tx*tx+ty*ty<tr*tr)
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
	/**
	 * Angle from a turret at (sx, sy) to the player, limited to 70 degrees either side.
	 */
	private int aim(float sx,float sy)
	{
		int a=(int)(Math.atan2(sx-Player.x,Player.y-sy)*180/Math.PI);
		if(a>70)a=70;
		else if(a<-70)a=-70;
		return a;
	}
	/**
	 * Fires one dart from the barrel tip of a turret at (sx, sy) turned to angle.
	 */
	private void fireTurret(NZDManager nzm,float sx,float sy,int angle,float v)
	{
		float rad=angle*3.1415f/180;
		nzm.createByN(2,(float)(sx-turretH/2*Math.sin(rad)),(float)(sy+turretH/2*Math.cos(rad)),angle+180,v);
	}
	@Override
	public void render(Canvas canvas, Paint paint)
	{
		float top=y-bodyH/2;
		Tools.drawBitmap(NPC.by,x-42,top-116+MC.ran.nextFloat()*15,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x+halfW*0.6f-42,top-100+MC.ran.nextFloat()*10,0XFFFFFFFF);
		Tools.drawBitmap(NPC.by,x-halfW*0.6f-42,top-100+MC.ran.nextFloat()*10,0XFFFFFFFF);
		Tools.drawBitmap(images[0],x,top,0XFFFFFFFF);
		Tools.paintMImage(images[0],x-halfW,top,(int)halfW,0XFFFFFFFF);
		Tools.paintRotateImage(images[1],x+halfW*0.55f,y+bodyH*0.2f,rightAngle,turretW/2,turretH/2,0XFFFFFFFF);
		Tools.paintRotateImage(images[1],x-halfW*0.55f,y+bodyH*0.2f,leftAngle,turretW/2,turretH/2,0XFFFFFFFF);
	}
	@Override
	public void renderYing(Canvas canvas, Paint paint)
	{
		
	}

	@Override
	public void upData(Game bc)
	{
		NZDManager nzm=bc.nzm;
		float rx=x+halfW*0.55f;
		float lx=x-halfW*0.55f;
		float ty=y+bodyH*0.2f;
		// The turrets follow the player 2 degrees a frame once the boss has settled.
		if(state>0&&state<10)
		{
			int ra=aim(rx,ty);
			int la=aim(lx,ty);
			if(rightAngle<ra-1)rightAngle+=2;
			else if(rightAngle>ra+1)rightAngle-=2;
			if(leftAngle<la-1)leftAngle+=2;
			else if(leftAngle>la+1)leftAngle-=2;
		}
		switch(state)
		{
		case 0:
			y+=6;
			if(y>=190)
			{
				y=190;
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
				if(r<35)state=2;
				else if(r<65)state=3;
				else
				{
					spin=Tools.getIntRandom(0,60);
					spinSpeed=1;
					state=4;
				}
			}
			break;
		case 2://双塔连射
			timer++;
			// The turrets take turns every second frame for 60 frames, three darts 6 degrees
			// apart each time.
			if(timer<60&&timer%2==0)
			{
				for(int i=-1;i<=1;i++)
				{
					if(timer%4==0)fireTurret(nzm,rx,ty,rightAngle+i*6,14);
					else fireTurret(nzm,lx,ty,leftAngle+i*6,14);
				}
			}
			else if(timer>=80)
			{
				timer=Tools.getIntRandom(30,80);
				state=1;
			}
			break;
		case 3://缺口弹墙
			timer++;
			// Six double walls of orbs fanned from 110 to 250 degrees, 4 degrees apart, at
			// speeds 5 and 6. Each leaves a gap about 20 degrees wide around the player's
			// direction at the time it is fired.
			if(timer%15==0&&timer<=90)
			{
				int gap=aim(x,y+bodyH*0.4f)+180;
				for(int a=110;a<=250;a+=4)
				{
					if(Math.abs(a-gap)>10)
					{
						nzm.createByN(1,x,y+bodyH*0.4f,a,5);
						nzm.createByN(1,x,y+bodyH*0.4f,a+2,6);
					}
				}
			}
			else if(timer>=110)
			{
				timer=Tools.getIntRandom(30,80);
				state=1;
			}
			break;
		case 4://星形旋转
			timer++;
			// A six-armed star of darts from the centre. It turns faster and faster, from 1 up
			// to 8 degrees a frame.
			if(timer<80)
			{
				if(timer%2==0)
				{
					for(int i=0;i<6;i++)
					{
						nzm.createByN(2,x,y,spin+i*60,10);
					}
				}
				spin+=spinSpeed;
				if(spinSpeed<8)spinSpeed+=0.1f;
			}
			else if(timer>=100)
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
					bc.tm.create(Tools.getIntRandom(1,3),x+Tools.getIntRandom(-(int)halfW-1,(int)halfW+1),y+Tools.getIntRandom(-(int)(bodyH/4)-1,(int)(bodyH/4)+1),0,Tools.getIntRandom(6,15));
				if(MC.ran.nextFloat()<0.5&&MC.ran.nextFloat()<0.5)
					bc.tm.create(Tools.getIntRandom(1,3),x+Tools.getIntRandom(-(int)(halfW/3)-1,(int)(halfW/3)+1),y+Tools.getIntRandom(-(int)(bodyH/2)-1,(int)(bodyH/2)+1),0,Tools.getIntRandom(6,15));
			}
			if(deathTime>70)
			{
				visible=false;
			}
			break;
		}
		if(state>0&&state<10)
		{
			// Below half hp both turrets snipe at the player every 45 frames, whatever the state.
			if(hp*2<Game.boss_max)
			{
				snipeTimer--;
				if(snipeTimer<=0)
				{
					fireTurret(nzm,rx,ty,rightAngle,16);
					fireTurret(nzm,lx,ty,leftAngle,16);
					snipeTimer=45;
				}
			}
			movePY();
		}
		Game.boss_hp=(int)hp;
	}
}
