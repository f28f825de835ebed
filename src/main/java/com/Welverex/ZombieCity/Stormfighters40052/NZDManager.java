/*
 * Holds enemy shots in a packed pool projectiles[0..count), created by direction or by aim and
 * discarded once hidden. createByN and createToPlayer turn an angle in degrees (0 pointing up,
 * growing clockwise) and a speed into dx and dy, then call create. create refuses new shots while
 * BS.visible is set. upData moves each shot, hides any shot that hits the player, and compacts the
 * pool in the same pass.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.gardavan.fbzjldtx.ZD.PZD;
import com.gardavan.fbzjldtx.ZD.PZD1;
import com.gardavan.fbzjldtx.ZD.PZD2;

public class NZDManager {
	Image[] images = new Image[3];
	Image[][] imageSets = new Image[2][];
	PZD[] projectiles;
	int count;
	Game game;
	
	public NZDManager(int capacity,Game game) {
		this.game=game;
		projectiles = new PZD[capacity];
	}
	
	public void bs() 
	{// removes every active shot
		// Because i-- cancels i++, i stays at 0: each pass copies the last shot into slot 0 and
		// nulls the last slot, and the final pass nulls slot 0 itself.
		for (int i = 0; count > 0; i++) 
		{
			projectiles[i] = projectiles[count-1];
			projectiles[count-1] = null;
			count--;i--;
		}
	}
	
	public void create(int id, float x, float y,float dx,float dy,float r) 
	{
		if(BS.visible) return;
		if (count < projectiles.length) 
		{
			switch(id)
			{
			case 1:
				// The id indexes imageSets directly, so id 1 takes imageSets[1].
				projectiles[count] = new PZD1(imageSets[id], x, y, dx, dy, 0.0f);
				break;
			case 2:
				projectiles[count] = new PZD2(images[0], x, y, dx, dy,r, 0.0f);
				break;
			}
			count++;
			
		}
	}
	public void createByN(int id, float x, float y,float r,float v) 
	{
		// With r=90 and v=5, dx=5 and dy is about 0, so the shot moves right; with r=0 it moves
		// straight up.
		float tr=(float) (r*Math.PI/180);
		create(id,x,y,(float)(v*Math.sin(tr)),(float)(-v*Math.cos(tr)),r);
	}
	
	public void createToPlayer(int id, float x, float y,float v,float k) 
	{
		// atan2 of (horizontal gap, vertical gap with up as positive) gives the angle from
		// straight up toward the player, and k adds an offset in degrees. With the player directly
		// below, the result is 180 and dy=+v.
		float r=(float)Math.atan2((Player.x-x),(y-Player.y))*180/3.1415f+k;
		float tr=r*3.1415f/180;
		
		create(id,x,y,(float)(v*Math.sin(tr)),(float)(-v*Math.cos(tr)),r);	
	}

	public void free() 
	{
		for (int i = 0; i < images.length; i++) 
		{
			ImageUtil.deleteImage(images[i]);
			images[i] = null;
		}
		for(int i=0;i<imageSets.length;i++)
		{
			if(imageSets[i]!=null)
			{
				for(int j=0;j<imageSets[i].length;j++)
				{
					imageSets[i][j]=null;
				}
				
			}
			imageSets[i] = null;
		}
	}

	public void init(Resources resources) 
	{
		images[0]=ImageUtil.loadImage("game/nzd1.png");
		images[1]=ImageUtil.loadImage("game/nzd2.png");
		images[2]=ImageUtil.loadImage("game/nzd3.png");
		
		imageSets[0] = new Image[2];
		imageSets[0][0] = ImageUtil.loadImage("game/nzd11.png");
		imageSets[0][1] = ImageUtil.loadImage("game/nzd12.png");
		imageSets[1] = new Image[2];
		imageSets[1][0] = ImageUtil.loadImage("game/nzd21.png");
		imageSets[1][1] = ImageUtil.loadImage("game/nzd22.png");
	}

	public void render(Canvas canvas, Paint paint) 
	{
		for (int i = 0; i < count; i++) 
		{
			projectiles[i].render();
		}
	}

	public void reset() 
	{
		for (int i = 0; i < projectiles.length; i++) 
		{
			projectiles[i] = null;
		}
		count = 0;
	}
	
	public void upData(Game game) 
	{
		for (int i = 0; i < count; i++) 
		{
			projectiles[i].updata(game);
			// A shot that hits is hidden at once so that the next check removes it in this same
			// pass.
			if(game.player.isHit(projectiles[i].x, projectiles[i].y))
			{
				 projectiles[i].visible=false;
			}
			if ((projectiles[i] != null) && (!(projectiles[i].visible))) 
			{
				projectiles[i] = projectiles[count-1];
				projectiles[count-1] = null;
				count--;i--;
				
			}
		}
	
	}
}
