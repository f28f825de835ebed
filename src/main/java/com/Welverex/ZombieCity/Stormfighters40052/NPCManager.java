/*
 * Keeps a fixed-size pool of enemies and bosses in npc[0..l), drawing sprites from image arrays
 * that init must fill before create uses them. Each frame, upData first lets the ZL spawner call
 * create, then updates every live entry, removes hidden ones by moving the last entry into their
 * slot, and counts the ones inside the play area into num. render and renderYing draw the same
 * live range. getID and getNPC pick a random visible on-screen enemy for other code to target. The
 * live count l is static, so every NPCManager instance and any other class share it.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.gardavan.fbzjldtx.NPC.BOSS1;
import com.gardavan.fbzjldtx.NPC.BOSS2;
import com.gardavan.fbzjldtx.NPC.BOSS3;
import com.gardavan.fbzjldtx.NPC.BOSS4;
import com.gardavan.fbzjldtx.NPC.BOSS5;
import com.gardavan.fbzjldtx.NPC.BOSS6;
import com.gardavan.fbzjldtx.NPC.BOSS7;
import com.gardavan.fbzjldtx.NPC.NPC;
import com.gardavan.fbzjldtx.NPC.NPC1;
import com.gardavan.fbzjldtx.NPC.NPC1_2;
import com.gardavan.fbzjldtx.NPC.NPC2;
import com.gardavan.fbzjldtx.NPC.NPC3;
import com.gardavan.fbzjldtx.NPC.NPC4;
import com.gardavan.fbzjldtx.NPC.NPC5;
import com.gardavan.fbzjldtx.NPC.ZL;

public class NPCManager {
	/**
	 * initNPC case 0 fills only slots 0-4 of npcImages, and cases 1-7 fill bossImages slots 0-6;
	 * the remaining slots stay null.
	 */
	Image npcImages[][]=new Image[13][];
	Image bossImages[][]=new Image[13][];
	int timer=0;
	public NPC npc[];
	/**
	 * Scratch buffer that getID refills on every call, so no list is allocated per lookup.
	 */
	int onScreenIds[];
	/**
	 * Recomputed on each upData as the number of visible NPCs with x inside the screen width and y
	 * between 50 and 700.
	 */
	public int num;
	/**
	 * Entries npc[0..l) are live and non-null; upData, reset and create keep that range packed
	 * from index 0.
	 */
	public static int l=0;
	ZL spawner;
	
	public NPCManager(int rs,MC context)
	{
		npc=new NPC[rs];
		onScreenIds=new int[npc.length];
		spawner=new ZL(context);
		NPC.by=ImageUtil.loadImage("game/bosshy.png");
	}
	public void create(int id,float x,float y,float dx,float dy,int type)
	{
		for (int i = 0; i < 20; i++) {
			Tools.print("***create NPC***",id+"   "+type);
		}
		
		// When the pool is full the request is dropped without any signal to the caller.
		if(l<npc.length)
		{
			// Ids 1 and 2 share npcImages[0], and ids 10, 20, 30 and 40 use npcImages[1] to [4];
			// ids 101-107 use bossImages[0] to [6] and ignore the position and speed arguments.
			switch(id)
			{
			case 1:
				npc[l]=new NPC1(npcImages[0],x,y,dx,dy,type);
				break;
			case 2:
				npc[l]=new NPC1_2(npcImages[0],x,y,dx,dy,type);
				break;
			case 10:
				
				npc[l]=new NPC2(npcImages[1],x,y,dx,dy,type);
				break;
			case 20:
				npc[l]=new NPC3(npcImages[2],x,y,dx,dy,type);
				break;
			case 30:
				npc[l]=new NPC4(npcImages[3],x,y,dx,dy,type);
				break;
			case 40:
				npc[l]=new NPC5(npcImages[4],x,y,dx,dy,type);
				break;
				
			case 101:
				npc[l]=new BOSS1(bossImages[0],type);
				break;
			case 102:
				npc[l]=new BOSS2(bossImages[1],type);
				break;
			case 103:
				npc[l]=new BOSS3(bossImages[2],type);
				break;
			case 104:
				npc[l]=new BOSS4(bossImages[3],type);
				break;
			case 105:
				npc[l]=new BOSS5(bossImages[4],type);
				break;
			case 106:
				npc[l]=new BOSS6(bossImages[5],type);
				break;
			case 107:
				npc[l]=new BOSS7(bossImages[6],type);
				break;
			}
			l++;
		}
	}
	/**
	 * Only clears references, which leaves the slots null so that initNPC's null checks reload the
	 * sprites on the next init.
	 */
	public void free()
	{
		for(int i=0;i<npcImages.length;i++)
		{
			if(npcImages[i]!=null)
			{
				for(int j=0;j<npcImages[i].length;j++)
				{
					npcImages[i][j]=null;
				}
				
			}
			npcImages[i] = null;
		}
		for(int i=0;i<bossImages.length;i++)
		{
			if(bossImages[i]!=null)
			{
				for(int j=0;j<bossImages[i].length;j++)
				{
					bossImages[i][j]=null;
				}
				
			}
			bossImages[i] = null;
		}
	}
	/**
	 * Returns a random index among visible NPCs strictly inside the 480x800 screen, or -1 if there
	 * are none. onScreenIds has npc.length slots, so n never overflows it.
	 */
	public int getID()
	{
			if(l>0)
			{
					int n=0;
					for(int i=0;i<l;i++)
					{
							if(npc[i].visible&&npc[i].x>0&&npc[i].x<MC.SW&&npc[i].y>0&&npc[i].y<MC.SH)
							{
									onScreenIds[n]=i;
									n++;
							}
					}
					if(n>0)
					{
							return onScreenIds[Tools.getIntRandom(0, n)];
					}
					else
							return -1;
			}else
					return -1;
	}
	/**
	 * Returns null when getID finds no on-screen enemy, so callers must check before use.
	 */
	public NPC getNPC()
	{
			int id=getID();
			if(id>=0) return npc[id];
			return null;
	 }
	/**
	 * Loads the regular enemy group and all seven bosses; initNPC skips any group that is already
	 * loaded, so repeated calls are cheap.
	 */
	public void init(Resources resources)
	{
		this.initNPC(0, resources);
		this.initNPC(1, resources);
		this.initNPC(2, resources);
		this.initNPC(3, resources);
		this.initNPC(4, resources);
		this.initNPC(5, resources);
		this.initNPC(6, resources);
		this.initNPC(7, resources);
	}
	public void initNPC(int id, Resources resources)
	{
		switch(id)
		{
		case 0:
			// A single null check on slot 0 guards all five regular enemy groups, because they are
			// always loaded together.
			if(npcImages[0]==null)
			{
				
				
				npcImages[0] = new Image[2];
				npcImages[0][0]=ImageUtil.loadImage("game/npc1.png");
				npcImages[0][1]=ImageUtil.loadImage("game/npc1y.png");
				
				npcImages[1] = new Image[2];
				npcImages[1][0]=ImageUtil.loadImage("game/npc3.png");
				npcImages[1][1]=ImageUtil.loadImage("game/npc3y.png");
				
				npcImages[2] = new Image[2];
				npcImages[2][0]=ImageUtil.loadImage("game/npc4.png");
				npcImages[2][1]=ImageUtil.loadImage("game/npc4y.png");
				
				npcImages[3] = new Image[2];
				npcImages[3][0]=ImageUtil.loadImage("game/npc5.png");
				npcImages[3][1]=ImageUtil.loadImage("game/npc5y.png");
				
				npcImages[4] = new Image[2];
				npcImages[4][0]=ImageUtil.loadImage("game/npc2.png");
				npcImages[4][1]=ImageUtil.loadImage("game/npc2y.png");
			}
			
			break;
		case 1:
			if(bossImages[0]==null)
			{
				bossImages[0] = new Image[3];
				bossImages[0][0]=ImageUtil.loadImage("boss1_1.png");
				
				bossImages[0][1]=ImageUtil.loadImage("boss1_2.png");
		
				
				bossImages[0][2]=ImageUtil.loadImage("boss1_y.png");
			}
			
			break;
		case 2:
			if(bossImages[1]==null)
			{
				bossImages[1] = new Image[3];
				bossImages[1][0]=ImageUtil.loadImage("game/boss2_1.png");
				bossImages[1][1] =ImageUtil.loadImage("game/boss2_2.png");
				bossImages[1][2] =ImageUtil.loadImage("game/boss2_3.png");
			}
			
			break;
		case 3:
			if(bossImages[2]==null)
			{
				bossImages[2] = new Image[3];
				bossImages[2][0]=ImageUtil.loadImage("game/boss3_1.png");
				bossImages[2][1] =ImageUtil.loadImage("game/boss3_2.png");
				bossImages[2][2] =ImageUtil.loadImage("game/boss3_3.png");
			}
			
			break;
		case 4:
			if(bossImages[3]==null)
			{
				bossImages[3] = new Image[3];
				bossImages[3][0]=ImageUtil.loadImage("game/boss4_1.png");
				bossImages[3][1]=ImageUtil.loadImage("game/boss4_2.png");
				bossImages[3][2]=ImageUtil.loadImage("game/boss4_3.png");
			}
			
			break;
		case 5:
			if(bossImages[4]==null)
			{
				// Frame counts differ per boss (four here, two for boss 6), so each boss class
				// must index only within its own array.
				bossImages[4] = new Image[4];
				bossImages[4][0]=ImageUtil.loadImage("game/boss5_1.png");
				bossImages[4][1]=ImageUtil.loadImage("game/boss5_2.png");
				bossImages[4][2]=ImageUtil.loadImage("game/boss5_3.png");
				bossImages[4][3] =ImageUtil.loadImage("game/boss5_4.png");
			}
			
			break;
		case 6:
			if(bossImages[5]==null)
			{
				bossImages[5] = new Image[2];
				bossImages[5][0]=ImageUtil.loadImage("game/boss6_1.png");
				bossImages[5][1]=ImageUtil.loadImage("game/boss6_2.png");
			}
			
			break;
		case 7:
			if(bossImages[6]==null)
			{
				bossImages[6] = new Image[3];
				bossImages[6][0]=ImageUtil.loadImage("game/boss7_1.png");
				bossImages[6][1]=ImageUtil.loadImage("game/boss7_2.png");
				bossImages[6][2]=ImageUtil.loadImage("game/boss7_3.png");
			}
			
			break;
		}
	}
	
	public void render(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < l; i ++) 
		{
			// bt counts down the frames of a red flash: while it is above zero the NPC is drawn
			// with MC.red and bt drops by one per render, so bt=3 gives three red frames.
			if(npc[i].bt==0)
			{
				npc[i].render(canvas, paint);
			}else
			{
				npc[i].render(canvas, MC.red);
				--npc[i].bt;
				
			}
		}
	}
	
	public void renderYing(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < l; i ++) 
		{
			// Shadows are drawn only for NPCs with x below 500.
			if(npc[i].x<500) npc[i].renderYing(canvas, paint);
		}
	}
	/**
	 * Clears the whole array rather than just the live range, then restarts the spawner for the
	 * current Game.level.
	 */
	public void reset() 
	{
		for(int i=0;i<npc.length;i++)
		{
			npc[i]=null;
		}
		l = 0;
		timer=0;
		num=0;
		spawner.reset(Game.level);
	}
	
	public void upData(Game game)
	{			
		// The spawner runs before the update loop, and the loop re-reads l each pass, so NPCs
		// spawned this frame are also updated this frame.
		spawner.updata(this);
		num=0;
		for (int i = 0; i < l; i ++) 
		{
			npc[i].upData(game);
			if(!npc[i].visible)
			{
				// move the last NPC into the freed slot
				npc[i]=npc[l-1];
				npc[l-1]=null;
				l--;
				// Stepping i back makes the entry just moved into slot i get processed in this
				// same pass. For example, with l=5 and npc[2] hidden, npc[4] moves to slot 2, l
				// becomes 4 and the loop re-checks slot 2. Draw order is not preserved.
				i--;
			}else
			if(npc[i].x>0&&npc[i].x<MC.SW&&npc[i].y>50&&npc[i].y<700)
			{
				num++;
			}
			
		}
	}
}
