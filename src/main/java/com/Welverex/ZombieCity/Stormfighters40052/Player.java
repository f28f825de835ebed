/*
 * Player ship: most of its position, mode and fire level live in static fields that other classes
 * read. Touch calls record a drag, and `updata` steps the mode in `m`: -1 flies in from below, 0
 * is controlled play with dragging and firing through `fireController`, 10 waits after the last
 * death, and 20/21 fly the ship off after a win. `render` chooses the sprite set by `id` and the
 * frame by `frameIndex`, which `setFM` tilts toward the drag direction. `shieldTimer` counts
 * frames of protection that `isHit` honours and `render` draws. `dead` either spends a stored
 * shield or costs a life.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class Player
{

	/**
	 * Ship type 1–4; selects the row of `im` and the drawing branch in `render`, and `renderYing`
	 * indexes with `id - 1`.
	 */
	public static int id = 1;
	public static float x;
	public static float y;
	/**
	 * Mode for `updata`: -1, 0, 10, 20 or 21; `isHit` ignores hits once it is 20 or more.
	 */
	public static int m;
	public static int hl = 0;
	public static int hlm = 0;
	/**
	 * Spread factor for the side images drawn by ids 1, 2 and 4, scaled by 6, 9/7/14 or 10 pixels
	 * per unit.
	 */
	public static int ljt;
	int shieldTimer;
	int frameIndex;
	int frameMode;
	boolean isBJ;
	public boolean isDown;
	float touchX;
	float touchY;
	float dragOriginX;
	float dragOriginY;
	float velocityX;
	float velocityY;
	/**
	 * Both the largest drag step per frame in `move` and the fly-in step in mode -1.
	 */
	float speed = 50;
	/**
	 * Frames per animation step: `frameIndex / ST` maps the index range 2–12 onto sprite frames
	 * 0–4.
	 */
	final int ST = 3;
	Image[][] im = new Image[4][5];
	Image[] guang = new Image[10];
	Image[] ying = new Image[4];
	Image[] bhim = new Image[4];
	Image[] lj = new Image[4];
	Image halo;
	float haloAngle = 0;
	Game game;
	com.gardavan.fbzjldtx.ZD.PH fireController;
	public Player(Game game)
	{
		this.game = game;
		this.fireController = new com.gardavan.fbzjldtx.ZD.PH();
	}
	public void createNewPlayer()
	{
		reset();
	}
	/**
	 * A stored item in `QH.buy[4]` is spent first and gives 120 frames of shield instead of a
	 * death. Otherwise the effects are cleared, a life is taken and either the ship respawns or
	 * the end sequence starts.
	 */
	public void dead()
	{
		if (QH.buy[4] > 0)
		{
			QH.buy[4]--;
			shieldTimer = 120;
			game.isFang = true;
			MC.gameSound(4);
		} else
		{
			game.isDead = true;
			game.pzm.reset();
			game.tm.create(1, x, y, 0, 10);
			Game.sm--;
			fireController.isFire = false;
			frameIndex = 6;
			jl();
			if (Game.sm > 0)
			{
				createNewPlayer();
			} else
			{

				// With `Data.isBuy` the ship is parked at (240, 1000) and set to mode 10, whose
				// `updata` calls `game.mc.over.reset()` once `velocityX`, zeroed here, reaches 20.
				// Without it, one life is restored and the ship respawns.
				if (Data.isBuy)
				{
					game.b_et = (System.currentTimeMillis() / 1000);
					x = 240;
					y = 1000;
					velocityX = 0;
					m = 10;
				} else
				{
					Game.sm = 1;
					createNewPlayer();
				}

			}
		}
	}

	public void free()
	{
		for (int i = 0; i < im.length; i++)
		{
			for (int j = 0; j < im[i].length; j++)
			{
				ImageUtil.deleteImage(im[i][j]);
				im[i][j] = null;
			}
		}
		for (int i = 0; i < guang.length; i++)
		{
			ImageUtil.deleteImage(guang[i]);
			guang[i] = null;
		}
		for (int i = 0; i < bhim.length; i++)
		{
			ImageUtil.deleteImage(bhim[i]);
			bhim[i] = null;
		}
		for (int i = 0; i < ying.length; i++)
		{
			ImageUtil.deleteImage(ying[i]);
			ying[i] = null;
		}
		for (int i = 0; i < lj.length; i++)
		{
			ImageUtil.deleteImage(lj[i]);
			lj[i] = null;
		}
		ImageUtil.deleteImage(halo);
		halo = null;
	}

	public void init(int id)
	{
		// Only `guang[0]` is tested, so the shared glow and shield images load once and later
		// calls just load the per-id sprites.
		if (guang[0] == null)
		{
			guang[0] = ImageUtil.loadImage("player/player1_guang2.png");
			guang[1] = ImageUtil.loadImage("player/player1_guang3.png");
			guang[2] = ImageUtil.loadImage("player/player_guang_11.png");
			guang[3] = ImageUtil.loadImage("player/player_guang_31.png");
			guang[4] = ImageUtil.loadImage("player/jgg.png");

			bhim[0] = ImageUtil.loadImage("player/bh1.png");
			bhim[1] = ImageUtil.loadImage("player/bh2.png");
			bhim[2] = ImageUtil.loadImage("player/bh3.png");
			bhim[3] = ImageUtil.loadImage("player/bh4.png");
		}
		switch (id)
		{
			case 1:
				im[0][0] = ImageUtil.loadImage("player/player1_1.png");
				im[0][1] = ImageUtil.loadImage("player/player1_2.png");
				im[0][2] = ImageUtil.loadImage("player/player1_3.png");
				im[0][3] = ImageUtil.loadImage("player/player1_4.png");
				im[0][4] = ImageUtil.loadImage("player/player1_5.png");

				lj[0] = ImageUtil.loadImage("player/ply1.png");
				ying[0] = ImageUtil.loadImage("player/player1_y.png");
				break;
			case 2:
				im[1][0] = ImageUtil.loadImage("player/player2_1.png");
				im[1][1] = ImageUtil.loadImage("player/player2_2.png");
				im[1][2] = ImageUtil.loadImage("player/player2_3.png");
				im[1][3] = ImageUtil.loadImage("player/player2_4.png");
				im[1][4] = ImageUtil.loadImage("player/player2_5.png");

				lj[1] = ImageUtil.loadImage("player/ply2.png");
				ying[1] = ImageUtil.loadImage("player/player2_y.png");
				break;
			case 3:
				im[2][0] = ImageUtil.loadImage("player/player3_1.png");
				im[2][1] = ImageUtil.loadImage("player/player3_2.png");
				im[2][2] = ImageUtil.loadImage("player/player3_3.png");
				im[2][3] = ImageUtil.loadImage("player/player3_4.png");
				im[2][4] = ImageUtil.loadImage("player/player3_5.png");

				ying[2] = ImageUtil.loadImage("player/player3_y.png");
				halo = ImageUtil.loadImage("player/player3_.png");
				break;
			case 4:
				im[3][0] = ImageUtil.loadImage("player/player4_1.png");
				im[3][1] = ImageUtil.loadImage("player/player4_2.png");
				im[3][2] = ImageUtil.loadImage("player/player4_3.png");
				im[3][3] = ImageUtil.loadImage("player/player4_4.png");
				im[3][4] = ImageUtil.loadImage("player/player4_5.png");

				lj[3] = ImageUtil.loadImage("player/ply4.png");
				ying[3] = ImageUtil.loadImage("player/player4_y.png");
				break;
		}
	}

	public void init(Resources r)
	{
		init(1);
		init(2);
		init(3);
		init(4);
	}

	public boolean isHit(float x1, float y1)
	{
		boolean hit = false;
		// Under shield, a hit within radius 75 is reported without dying: for example dx=50, dy=50
		// gives 5000 < 5625. Unshielded, only a box of ±15 on each axis counts, and it calls
		// `dead`.
		if (m < 20)
		{
			if (shieldTimer > 0)
			{
				if ((x - x1) * (x - x1) + (y - y1) * (y - y1) < 75 * 75)
					hit = true;
			} else if (Math.abs(x - x1) < 15 && Math.abs(y - y1) < 15)
			{
				dead();
				hit = true;
			}
		}
		return hit;
	}

	public void jl()
	{
		game.dm.create(x, y);
		game.dm.create(x, y);
		for (int i = 0; i < 20; i++)
		{
			game.jm.create(1, x, y);
		}
	}

	public void move()
	{
		if (isDown)
		{
			float dx = touchX - dragOriginX;
			float dy = touchY - dragOriginY;
			// The ship follows the finger with lag: if the drag offset is shorter than `speed`,
			// the ship takes the whole offset and the origin snaps to the touch point.
			float distance = (float) Math.sqrt(dx * dx + dy * dy);
			if (distance < speed)
			{
				if (Math.abs(dx) < 2)
				{
					setFM(0);
				} else
				{
					if (dx < 0)
					{
						setFM(-1);
					} else
					{
						setFM(1);
					}
				}
				x += dx;
				y += dy;
				dragOriginX = touchX;
				dragOriginY = touchY;
			} else
			{

				// Otherwise the ship and origin both advance `speed` along the offset, so dx=120
				// and dy=-160 (distance 200) give a step of (30, -40).
				velocityX = (speed * dx) / distance;
				velocityY = (speed * dy) / distance;
				x += velocityX;
				y += velocityY;
				dragOriginX += velocityX;
				dragOriginY += velocityY;
				if (velocityX < 0)
				{
					setFM(-1);
				} else
				{
					setFM(1);
				}
			}
		} else
			setFM(0);
		// The position is clamped to 0..MC.SW and 0..MC.SH after every move.
		if (x < 0)
			x = 0;
		else if (x > MC.SW)
			x = MC.SW;
		if (y < 0)
			y = 0;
		else if (y > MC.SH)
			y = MC.SH;
	}

	public void render()
	{
		render(x, y, 255);
	}

	public void render(float x, float y, int alpha)
	{
		// Bitwise OR keeps the top 24 bits set and leaves the passed alpha in the low byte, so
		// alpha 255 gives a glow low byte of 127.
		int glow = (alpha / 2) | 0xffFFFF00;
		alpha = 0xffFFFF00 | alpha;
		switch (id)
		{
			case 1:
				Tools.drawBitmap(guang[2], x - 30, y + MC.ran.nextFloat() * 12, alpha);
				if (fireController.isFire)
				{
					Tools.drawBitmap(guang[Math.abs(MC.ran.nextInt() % 2)], x - 108, y - 125, glow);
				}
				if (ljt > 0)
				{
					Tools.drawBitmap(lj[0], x - ljt * 6 - 20, y - ljt * 4 - 20, alpha);
					Tools.drawBitmap(lj[0], x + ljt * 6 - 20, y - ljt * 4 - 20, alpha);
				}
				// Sprite frame by tilt: the neutral index 6 gives 6/3=2, the middle frame; 2 gives
				// frame 0 and 12 gives frame 4.
				if (frameIndex / ST < 1)
					Tools.drawBitmap(im[0][0], x - 60, y - 42, alpha);
				else if (frameIndex / ST < 2)
					Tools.drawBitmap(im[0][1], x - 60, y - 42, alpha);
				else if (frameIndex / ST < 3)
					Tools.drawBitmap(im[0][2], x - 60, y - 42, alpha);
				else if (frameIndex / ST < 4)
					Tools.drawBitmap(im[0][3], x - 60, y - 42, alpha);
				else
					Tools.drawBitmap(im[0][4], x - 60, y - 42, alpha);

				break;
			case 2:
				Tools.drawBitmap(guang[3], x - 30, y + 14 - MC.ran.nextFloat() * 10, alpha);

				if (ljt > 0)
				{
					Tools.paintRotateImage(lj[1], x - ljt * 9, y - ljt * 2, 20, 20, 0, alpha);
					Tools.paintRotateImage(lj[1], x + ljt * 9, y - ljt * 2, -20, 20, 0, alpha);
					if (hl > 0)
					{
						Tools.paintRotateImage(lj[1], x - ljt * 7, y + ljt * 3, 15, 20, 0, alpha);
						Tools.paintRotateImage(lj[1], x + ljt * 7, y + ljt * 3, -15, 20, 0, alpha);
					}
					if (hl > 1)
					{
						Tools.paintRotateImage(lj[1], x - ljt * 14, y + ljt * 1, 25, 20, 0, alpha);
						Tools.paintRotateImage(lj[1], x + ljt * 14, y + ljt * 1, -25, 20, 0, alpha);
					}
				}
				if (fireController.isFire)
				{
					Tools.drawBitmap(guang[Math.abs(MC.ran.nextInt() % 2)], x - 108, y - 125, glow);
				}
				if (frameIndex / ST < 1)
					Tools.drawBitmap(im[1][0], x - 50, y - 50, alpha);
				else if (frameIndex / ST < 2)
					Tools.drawBitmap(im[1][1], x - 50, y - 50, alpha);
				else if (frameIndex / ST < 3)
					Tools.drawBitmap(im[1][2], x - 50, y - 50, alpha);
				else if (frameIndex / ST < 4)
					Tools.drawBitmap(im[1][3], x - 50, y - 50, alpha);
				else
					Tools.drawBitmap(im[1][4], x - 50, y - 50, alpha);
				break;
			case 3:
				if (fireController.isFire)
				{
					Tools.drawBitmap(guang[Math.abs(MC.ran.nextInt() % 2)], x - 108, y - 140, glow);
				}
				if (hlm == 0)
				{
					float scale = 0.9f + MC.ran.nextFloat() * 0.2f;
					Tools.paintScaleBitmap(guang[4], x, y - 35, 61, 58, scale, scale,
							0xffffffff);
				}
				if (frameIndex / ST < 1)
					Tools.drawBitmap(im[2][0], x - 60, y - 65, alpha);
				else if (frameIndex / ST < 2)
					Tools.drawBitmap(im[2][1], x - 60, y - 65, alpha);
				else if (frameIndex / ST < 3)
					Tools.drawBitmap(im[2][2], x - 60, y - 65, alpha);
				else if (frameIndex / ST < 4)
					Tools.drawBitmap(im[2][3], x - 60, y - 65, alpha);
				else
					Tools.drawBitmap(im[2][4], x - 60, y - 65, alpha);

				Tools.paintRotateImage(halo, x, y - 10, haloAngle, 46, 46, alpha);
				// The halo turns 40 degrees per render and wraps only above 360, so 360 stays and
				// the next frame becomes 40.
				haloAngle += 40;
				if (haloAngle > 360)
					haloAngle -= 360;
				break;
			case 4:
				Tools.drawBitmap(guang[3], x - 30, y + 10 - MC.ran.nextFloat() * 10, alpha);

				if (fireController.isFire)
				{
					Tools.drawBitmap(guang[Math.abs(MC.ran.nextInt() % 2)], x - 108, y - 125, glow);
				}
				if (ljt > 0)
				{
					Tools.drawBitmap(lj[3], x - ljt * 10 - 20, y - 20, alpha);
					Tools.drawBitmap(lj[3], x + ljt * 10 - 20, y - 20, alpha);
				}

				if (frameIndex / ST < 1)
					Tools.drawBitmap(im[3][0], x - 65, y - 50, alpha);
				else if (frameIndex / ST < 2)
					Tools.drawBitmap(im[3][1], x - 65, y - 50, alpha);
				else if (frameIndex / ST < 3)
					Tools.drawBitmap(im[3][2], x - 65, y - 50, alpha);
				else if (frameIndex / ST < 4)
					Tools.drawBitmap(im[3][3], x - 65, y - 50, alpha);
				else
					Tools.drawBitmap(im[3][4], x - 65, y - 50, alpha);
				break;

		}
		if (shieldTimer > 0)
		{
			Tools.drawBitmap(bhim[0], x - 69, y - 69, alpha);
			// A base shield image plus one of `bhim[1..3]`, cycled by `shieldTimer % 3`.
			Tools.drawBitmap(bhim[(shieldTimer % 3) + 1], x - 69,
					y - 69, alpha);
		}
	}

	public void renderYing(Canvas canvas, Paint paint)
	{
		// Draws the shadow image for the current id centred on the ship, shifted by
		// `GameBG.yx`/`yy`.
		Tools.drawBitmap(ying[id - 1], x - ying[id - 1].size.width / 2.0f + GameBG.yx,
				y - ying[id - 1].size.height / 2.0f + GameBG.yy, -120);
	}

	public void reset()
	{
		// Respawn state: mode -1, 100 frames of shield, neutral tilt 6.
		m = -1;
		shieldTimer = 100;
		frameMode = 0;
		frameIndex = 6;
		hl = 0;
		if (QH.buy[2] > 0)
			hl = 2;
		// `Over.isTH` also raises fire level to 2, and is cleared so it applies to one respawn
		// only.
		if (Over.isTH)
		{
			hl = 2;
			Over.isTH = false;
		}
		hlm = 0;
		ljt = 0;
		x = 240;
		// Starts at y=1500; mode -1 rises 50 per frame and stops at 600, which takes 18 frames.
		y = 800 + 700;
		isBJ = false;
		isDown = false;
	}

	/**
	 * Mode 1 raises `frameIndex` up to 12, -1 lowers it down to 2, and 0 steps it one unit toward
	 * 6 per call.
	 */
	public void setFM(int mode)
	{
		switch (mode)
		{
			case 1:
				if (frameIndex < 12)
					frameIndex++;
				break;
			case -1:
				if (frameIndex > 2)
					frameIndex--;
				break;
			case 0:
				if (frameIndex < ST * 2)
					frameIndex++;
				else if (frameIndex > ST * 2)
					frameIndex--;
				break;
		}
	}

	public void touchDown(float x, float y)
	{
		isDown = true;
		touchX = x;
		// Origin and touch start equal, so the first `move` sees a zero offset and the ship does
		// not jump.
		dragOriginX = x;
		touchY = y;
		dragOriginY = y;
	}

	public void touchMove(float x, float y)
	{
		if (isDown)
		{
			touchX = x;
			touchY = y;
		}
	}

	public void touchUp(float x, float y)
	{
		isDown = false;
	}

	public void updata(PZDManager pzm)
	{
		switch (m)
		{
			case -1:
				y -= speed;
				// Clamped to exactly 600 before control begins in mode 0.
				if (y <= 600)
				{
					y = 600;
					m = 0;
				}
				break;
			case 0:
				move();
				if (!isBJ)
					fireController.fire(pzm, x, y, id, hlm, hl);
				else
				{
					fireController.fire(pzm, x, y, id, hlm, 3);
					// The shield mode drains game.skillTimer by 8 per frame while keeping the shield at
					// 10 and fire level 3. When it runs out, it is set to S_T_MAX if Data.sNum > 0,
					// otherwise 0, and the mode ends.
					game.skillTimer -= 8;
					shieldTimer = 10;
					if (game.skillTimer <= 0)
					{
						if (Data.sNum > 0)
							game.skillTimer = Game.S_T_MAX;
						else
							game.skillTimer = 0;
						shieldTimer = 0;
						isBJ = false;
					}
				}
				break;
			// `velocityX` serves here as a frame counter set by `dead`, not as a speed.
			case 10:
				velocityX += 1;
				if (velocityX >= 20)
				{
					game.mc.over.reset();
				}
				break;
			// Counts 80 frames after `win`, then starts the fly-off; on level 7 `game.mc.ts.reset`
			// is also called at that moment.
			case 20:
				velocityX += 1;
				if (velocityX >= 80)
				{
					m = 21;
					velocityY = 0;
					if (Game.level == 7)
						game.mc.ts.reset(Game.nd + 40, 20);
				}
				break;
			case 21:
				// Accelerates upward by 3 more each frame; from y=600 the ship passes -100 on the
				// 23rd frame, since 3·23·22/2=759.
				y -= velocityY;
				velocityY += 3;
				if (y < -100)
				{
					game.b_et = (System.currentTimeMillis() / 1000);
					game.mc.zb.reset(true);
				}
				break;
		}
		// Runs in every mode once per frame, so the 100 frames from `reset` count down whether or
		// not the player is in control.
		if (shieldTimer > 0)
			shieldTimer--;
	}

	public void win()
	{
		// From level 8 on, this method leaves the mode and firing unchanged.
		if (Game.level < 8)
		{
			velocityX = 0;
			m = 20;
			fireController.isFire = false;
		}
	}
}
