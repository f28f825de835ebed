/*
 * Holds every live projectile and effect in one fixed-capacity array and runs create, update,
 * hit-check and render over it. `init` loads the image groups before any `create` call, since
 * `create` picks one group or image by numeric type code and hands it to the object it builds.
 * Each `updata` pass advances every effect and tests it against each NPC in `game.nm`. It also
 * tracks the shared `JG.hit` flag, resetting `JG.md` to 800 when neither the effect's own update
 * nor the NPC checks set that flag. Effects whose `visible` turns false are removed in the same
 * pass, and `free` releases the images.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.gardavan.fbzjldtx.ZD.DD;
import com.gardavan.fbzjldtx.ZD.GZDD;
import com.gardavan.fbzjldtx.ZD.GZHUO;
import com.gardavan.fbzjldtx.ZD.GZPZD;
import com.gardavan.fbzjldtx.ZD.Huo;
import com.gardavan.fbzjldtx.ZD.JG;
import com.gardavan.fbzjldtx.ZD.PZD;
import com.gardavan.fbzjldtx.ZD.PZD2;
import com.gardavan.fbzjldtx.ZD.PZD3;
import com.gardavan.fbzjldtx.ZD.PZD4;

public class PZDManager
{
	/**
	 * Image groups by index: group 0 holds the eight single images for types 1–8, and group 1 is
	 * shared by types 10 and 30; `init` fills groups 0–6.
	 */
	Image[][] images = new Image[13][];
	/**
	 * Only slots 0..count-1 are live; removal and `reset` leave the slots above `count` null.
	 */
	PZD[] effects;
	int count;

	public PZDManager(int capacity)
	{
		effects = new PZD[capacity];
	}

	public void create(int type, float x, float y, float vx, float vy, float n)
	{
		// The sixth argument lands in `position`, and `n` is passed as 0.
		create(type, x, y, vx, vy, 0, n);
	}

	public void create(int type, float x, float y, float vx, float vy, float n, float position)
	{
		// Once `count` equals the capacity, further requests are dropped without error until
		// effects are removed.
		if (count < effects.length)
		{
			switch (type)
			{
				case 1:
					effects[count] = new PZD2(images[0][0], x, y, vx, vy, n, position);
					break;
				case 2:
					effects[count] = new PZD2(images[0][1], x, y, vx, vy, n, position);
					break;
				case 3:
					effects[count] = new PZD2(images[0][2], x, y, vx, vy, n, position);
					break;
				case 4:
					effects[count] = new PZD2(images[0][3], x, y, vx, vy, n, position);
					break;
				case 5:
					effects[count] = new PZD3(images[0][4], x, y, vy, n, position);
					break;
				case 6:
					effects[count] = new PZD2(images[0][5], x, y, vx, vy, n, position);
					break;
				case 7:
					effects[count] = new PZD2(images[0][6], x, y, vx, vy, n, position);
					break;
				case 8:
					effects[count] = new PZD2(images[0][7], x, y, vx, vy, n, position);
					break;
				case 10:
					effects[count] = new DD(images[1], x, y, vx, vy, position);
					break;
				case 20:
					effects[count] = new GZPZD(images[2], x, y, n, position);
					break;
				case 30:
					effects[count] = new GZDD(images[1], x, y, n, position);
					break;
				case 40:
					effects[count] = new Huo(images[3], x, y, n, vy, position);
					break;
				case 41:
					effects[count] = new GZHUO(images[4], x, y, n, vy, position);
					break;
				case 50:
					effects[count] = new PZD4(images[5], x, y, vy, n, position);
					break;
				case 60:
					effects[count] = new JG(images[6], vy, n, position);
					break;
			}
			count++;
		}
	}

	public void createByN(int type, float x, float y, float n, float d, float r)
	{
		// n is an angle in degrees, d the speed along it
		float rad = (float) (n * Math.PI / 180);
		// For example, with n=90 and d=10, rad is π/2, so vx=10 and vy is about 0; with n=0 the
		// result is vx=0 and vy=-10.
		float vx = (float) (d * Math.sin(rad));
		float vy = (float) (-d * Math.cos(rad));
		create(type, x, y, vx, vy, n, r);
	}

	public void free()
	{
		// Entries are deleted and nulled but the group arrays stay, so `init` must run again
		// before further `create` calls.
		for (int i = 0; i < images.length; i++)
		{
			if (images[i] != null)
			{
				for (int j = 0; j < images[i].length; j++)
				{
					ImageUtil.deleteImage(images[i][j]);
					images[i][j] = null;
				}
			}
		}
	}

	public void init(Resources r)
	{
		images[0] = new Image[8];
		images[0][0] = ImageUtil.loadImage("player/pzd11.png");
		images[0][1] = ImageUtil.loadImage("player/pzd41.png");
		images[0][2] = ImageUtil.loadImage("player/pzd42.png");
		images[0][3] = ImageUtil.loadImage("player/pzd12.png");
		images[0][4] = ImageUtil.loadImage("player/pzd13.png");
		images[0][5] = ImageUtil.loadImage("player/pzd14.png");
		images[0][6] = ImageUtil.loadImage("player/pzd33.png");
		images[0][7] = ImageUtil.loadImage("player/pzd34.png");

		images[1] = new Image[3];
		images[1][0] = ImageUtil.loadImage("player/pzd21.png");
		images[1][1] = ImageUtil.loadImage("player/pzd22.png");
		images[1][2] = ImageUtil.loadImage("player/pzd23.png");

		images[2] = new Image[4];
		images[2][2] = ImageUtil.loadImage("pzd34.png");
		images[2][3] = ImageUtil.loadImage("pzd35.png");

		images[3] = new Image[5];
		for (int i = 0; i < images[3].length; i++)
		{
			images[3][i] = ImageUtil.loadImage("player/huo" + (i + 1) + ".png");
		}

		images[4] = new Image[3];
		for (int i = 0; i < images[4].length; i++)
		{
			images[4][i] = ImageUtil.loadImage("player/hq" + (i + 1) + ".png");
		}

		images[5] = new Image[2];
		images[5][0] = ImageUtil.loadImage("player/pzd31.png");
		images[5][1] = ImageUtil.loadImage("player/pzd32.png");

		images[6] = new Image[2];
		images[6][0] = ImageUtil.loadImage("player/pzd_jg1.png");
		images[6][1] = ImageUtil.loadImage("player/pzd_jg2.png");

	}

	public void render()
	{
		for (int i = 0; i < count; i++)
		{
			effects[i].render();
		}
	}

	public void reset()
	{
		// Clears every slot, not just the first `count`, so no stale effect stays referenced.
		for (int i = 0; i < effects.length; i++)
		{
			effects[i] = null;
		}
		count = 0;
	}

	public void updata(Game game)
	{
		for (int i = 0; i < count; i++)
		{
			effects[i].updata(game);
			if (game != null)
			{
				// The flag is read after this effect's own update and then cleared, so each
				// effect's NPC check starts from false.
				boolean beam = JG.hit;
				JG.hit = false;
				// Stops at the first NPC that reports a hit, so one effect calls `dead` at most
				// once per frame.
				for (int j = 0; j < NPCManager.l; j++)
				{
					if (game.nm.npc[j].isHit(effects[i].x, effects[i].y, effects[i].hl, game))
					{
						effects[i].dead(game);
						break;
					}
				}
				// restore the beam's full reach when nothing was hit
				if (!beam && !JG.hit)
					JG.md = 800;
			}
			if (!effects[i].visible)
			{
				// Swap-removal: with count=3 and slot 0 invisible, effect 2 moves into slot 0 and
				// count becomes 2. `i--` then makes the loop visit slot 0 again, so the moved
				// effect is still updated in this pass.
				effects[i] = effects[count - 1];
				effects[count - 1] = null;
				count--;
				i--;
			}
		}
	}
}
