/*
 * Runs a title menu. Each frame, upData advances a looping background animation and a small state
 * machine, render draws the backdrop, a glow and the buttons, and touchDown picks a button. The
 * menu state m goes from 0 (fade in over 10 frames) to 1 (waiting for touch) to 10 (fade out). In
 * all states t is the shared timer and id is the chosen button, and a press waits 4 frames before
 * it acts. renderBG can leave a given rectangle unpainted, skipping or clipping the decorations
 * that overlap it. Images are loaded by initBG (called from the constructor) and by init, and
 * released by freeBG and free.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;

import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class Menu
{
	MC mc;

	Image bt;
	Image an11, an21, an12, an22;
	/**
	 * Indices 0..6 are the normal labels and index i+7 is the pressed look of label i, so both
	 * halves must keep the same order.
	 */
	Image[] anzi = new Image[14];

	/**
	 * bg_alp pulses between 100 and 255 by bg_av per frame and scales the glow in renderBGG.
	 */
	int bg_alp, bg_av;
	float xg_y, xg_vy;
	Image xg, guang1, guang2, bc, jian, zi1, zi2, dian;
	/**
	 * Kept in -22..-1 so the 22-pixel bc tiles wrap without a gap.
	 */
	int bc_x;
	int tm_t;
	Image[] tm = new Image[3];
	Image[] gou = new Image[3];
	Image tuo;
	int an_l = 5;
	/**
	 * One entry per tm row, each 0..2, choosing which tm image that row shows.
	 */
	byte[] tm_id = new byte[10];
	Jian j1, j2;
	/**
	 * txzi1_n counts fully revealed rows of zi2 (0..9), txzi1_w is the width of the row being
	 * revealed, and txzi1_t is the hold countdown.
	 */
	int txzi1_n, txzi1_w, txzi1_t;
	int txzi2_x, txzi2_y, txzi2_m, txzi2_t;
	int txzi3_alp, txzi3_av;
	Lizi[] lz = new Lizi[3];
	/**
	 * m is the menu state, t its timer, id the chosen button (-1 for none), alp/av a 50..255 pulse
	 * for tuo, and y the top of the button column.
	 */
	int m, t, id, alp, av, y = 300;

	/**
	 * Static, so it is shared by every Menu and reloaded by each constructor; freeBG leaves it
	 * alone.
	 */
	public static Image gg;

	public Menu(MC c)
	{
		mc = c;
		// This runs before the images load because it only sets counters and builds Jian and Lizi
		// objects, which need images only when drawn.
		resetBG();
		gg = ImageUtil.loadImage("menu_gg.png");
		initBG(mc.res);
	}

	/**
	 * Releases only what init loaded, so init must run again before renderJM.
	 */
	public void free()
	{
		ImageUtil.deleteImage(bt);
		bt = null;
		for ( int i = 0; i < anzi.length; i++ )
		{
			ImageUtil.deleteImage(anzi[i]);
			anzi[i] = null;
		}
	}

	/**
	 * Releases everything initBG loaded, so renderBG and renderJM need initBG again after this.
	 */
	public void freeBG()
	{
		ImageUtil.deleteImage(guang1);
		ImageUtil.deleteImage(guang2);
		guang1 = null;
		guang2 = null;
		ImageUtil.deleteImage(xg);
		ImageUtil.deleteImage(bc);
		ImageUtil.deleteImage(jian);
		xg = null;
		bc = null;
		jian = null;
		ImageUtil.deleteImage(zi1);
		ImageUtil.deleteImage(zi2);
		ImageUtil.deleteImage(dian);
		zi1 = null;
		zi2 = null;
		dian = null;
		for ( int i = 0; i < tm.length; i++ )
		{
			ImageUtil.deleteImage(tm[i]);
			tm[i] = null;
		}
		for ( int i = 0; i < gou.length; i++ )
		{
			ImageUtil.deleteImage(gou[i]);
			gou[i] = null;
		}
		ImageUtil.deleteImage(tuo);
		tuo = null;
		ImageUtil.deleteImage(an11);
		ImageUtil.deleteImage(an12);
		ImageUtil.deleteImage(an21);
		ImageUtil.deleteImage(an22);
		an11 = null;
		an12 = null;
		an21 = null;
		an22 = null;
	}

	public void init(Resources res)
	{
		bt = ImageUtil.loadImage("menu_bt.png");
		anzi[0] = ImageUtil.loadImage("menu_zi11.png");
		anzi[1] = ImageUtil.loadImage("menu_zi21.png");
		anzi[2] = ImageUtil.loadImage("menu_zi31.png");
		anzi[3] = ImageUtil.loadImage("menu_zi41.png");
		anzi[4] = ImageUtil.loadImage("menu_zi51.png");
		anzi[5] = ImageUtil.loadImage("menu_zi61.png");
		anzi[6] = ImageUtil.loadImage("menu_zi71.png");
		anzi[7] = ImageUtil.loadImage("menu_zi12.png");
		anzi[8] = ImageUtil.loadImage("menu_zi22.png");
		anzi[9] = ImageUtil.loadImage("menu_zi32.png");
		anzi[10] = ImageUtil.loadImage("menu_zi42.png");
		anzi[11] = ImageUtil.loadImage("menu_zi52.png");
		anzi[12] = ImageUtil.loadImage("menu_zi62.png");
		anzi[13] = ImageUtil.loadImage("menu_zi72.png");
	}

	public void initBG(Resources res)
	{
		guang1 = ImageUtil.loadImage("menu_guang1.png");
		guang2 = ImageUtil.loadImage("menu_guang2.png");
		xg = ImageUtil.loadImage("menu_tx.png");
		bc = ImageUtil.loadImage("menu_bc.png");
		jian = ImageUtil.loadImage("menu_jian.png");
		zi1 = ImageUtil.loadImage("menu_txzi1.png");
		zi2 = ImageUtil.loadImage("menu_txzi2.png");
		dian = ImageUtil.loadImage("menu_ld.png");
		tm[0] = ImageUtil.loadImage("menu_tm1.png");
		tm[1] = ImageUtil.loadImage("menu_tm2.png");
		tm[2] = ImageUtil.loadImage("menu_tm3.png");
		gou[0] = ImageUtil.loadImage("ui/zy_kquan.png");
		gou[1] = ImageUtil.loadImage("ui/zy_ksj.png");
		gou[2] = ImageUtil.loadImage("ui/zy_kuang2.png");
		tuo = ImageUtil.loadImage("menu_tuo.png");
		an11 = ImageUtil.loadImage("menu_an11.png");
		an12 = ImageUtil.loadImage("menu_an12.png");
		an21 = ImageUtil.loadImage("menu_an21.png");
		an22 = ImageUtil.loadImage("menu_an22.png");
	}

	/**
	 * Draws back to front. In states 0 and 10 the button alpha is t*25+5, so the fade-in climbs 5,
	 * 30 … 230 and the fade-out starts at 255 with t=10.
	 */
	public void render()
	{
		renderBG();
		Tools.drawBitmap(gg, 0, 0, 0xffffffff);
		renderBGG();

		switch ( m )
		{
		case 0:
		case 10:
			renderJM(t * 25 + 5);
			break;
		case 1:
			renderJM(255);
		}
	}

	public void renderBG()
	{
		renderBG(255);
	}

	public void renderBG(float rect_x1, float rect_y1, float rect_x2, float rect_y2)
	{
		renderBG(rect_x1, rect_y1, rect_x2, rect_y2, 255);
	}

	// Draws the animated background; a non-zero rectangle is kept clear
	public void renderBG(float rect_x1, float rect_y1, float rect_x2, float rect_y2, int alpha)
	{
		// Alpha sits in the low byte, so ORing it into 0xffffff00 gives white at that opacity.
		int a = 0xffffff00 | alpha;

		if ( rect_x1 == 0 && rect_x2 == 0 && rect_y1 == 0 && rect_y2 == 0 )
		{
			WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 0x4212900 | alpha);
		}
		else
		{

			// The corners may come in either order; after sorting, x1 <= x2 and y1 <= y2 for every
			// test below.
			if ( rect_x1 > rect_x2 )
			{
				float tx = rect_x1;
				rect_x1 = rect_x2;
				rect_x2 = tx;
			}
			if ( rect_y1 > rect_y2 )
			{
				float ty = rect_y1;
				rect_y1 = rect_y2;
				rect_y2 = ty;
			}

			// Fills the bands above, below, left and right of the rectangle, leaving its inside
			// untouched.
			WGL.getSingle().drawRect(0, 0, MC.SW, rect_y1, 0x4212900 | alpha);
			WGL.getSingle().drawRect(0, rect_y2, MC.SW, MC.SH - rect_y2, 0x4212900 | alpha);

			WGL.getSingle().drawRect(0, 0, rect_x1, MC.SH, 0x4212900 | alpha);
			WGL.getSingle().drawRect(rect_x2, 0, MC.SW, MC.SH, 0x4212900 | alpha);
		}

		float tx = 60F, ty = 560F;
		for ( int i = 0; i < 10; i++ )
		{
			Tools.drawBitmap(tm[tm_id[i]], tx, ty + i * 7, a);
		}

		// Twenty-three tiles 22 pixels apart, starting at bc_x in -22..-1, keep the strip filled
		// while it scrolls.
		for ( int i = 0; i < 23; i++ )
		{
			Tools.drawBitmap(bc, bc_x + i * 22, 680F, a);
		}

		j1.render(alpha);
		j2.render(alpha);

		if ( rect_x1 < 460 && rect_x2 > 295 && rect_y1 < 483 && rect_y2 > 375 )
		{

		}
		else
		{
			// Once fully revealed, the image fades as txzi1_t counts down: at full alpha, t=50
			// gives 255 and t=10 gives 55.
			if ( txzi1_n >= 9 )
			{
				a = 0xffffff00 | (txzi1_t * 5 + 5) * alpha / 255;
				Tools.drawBitmap(zi2, 295, 375, a);
				a = 0xffffff00 | alpha;
			}
			else
			{
				// Finished rows are drawn 165 wide, then the current 12-pixel row only up to
				// txzi1_w.
				if ( txzi1_n > 0 )
					Tools.paintImage(zi2, 295, 375, 0, 0, 165, txzi1_n * 12, a);
				Tools.paintImage(zi2, 295, 375 + txzi1_n * 12, 0, txzi1_n * 12, txzi1_w, txzi1_n * 12 + 12, a);
			}
		}

		if ( rect_x1 < 145 && rect_y1 < 385 && rect_y2 > 330 )
		{

		}
		else
		{
			switch ( txzi2_m )
			{
			case 0:
			case 1:
				Tools.paintSizeBitmap(zi2, txzi2_x, 300, 85, 55, a);
				break;
			case 2:
				// Fades over the last 10 frames of the drift: t=9 gives 230 and t=1 gives 30.
				if ( txzi2_t < 10 )
					a = 0xffffff00 | alpha * (txzi2_t * 25 + 5) / 255;
				Tools.paintSizeBitmap(zi2, txzi2_x, txzi2_y, 85, 55, a);
				a = 0xffffff00 | alpha;
				break;
			}
		}

		if ( rect_x1 < 294 && rect_x2 > 70 && rect_y1 < 258 && rect_y2 > 210 )
		{

		}
		else
		{
			a = 0xffffff00 | (alpha * txzi3_alp / 255);
			Tools.drawBitmap(zi1, 70, 210, a);
			a = 0xffffff00 | alpha;
		}

		WGL.getSingle().drawRect(15, 90, 3, 695, 0x1a1d400 | alpha);
		WGL.getSingle().drawRect(462, 90, 3, 695, 0x1a1d400 | alpha);
		WGL.getSingle().drawRect(15, 90, 450, 3, 0x1a1d400 | alpha);
		WGL.getSingle().drawRect(15, 782, 450, 3, 0x1a1d400 | alpha);

		for ( int i = 0; i < lz.length; i++ )
		{
			// With a cut-out, a particle whose head nears the rectangle's rows at or right of
			// rect_x1 respawns at the left instead of being drawn.
			if ( rect_x1 != 0 || rect_x2 != 0 || rect_y1 != 0 || rect_y2 != 0 )
				if ( lz[i].x + 16 > rect_x1 && lz[i].y > rect_y1 - 17 && lz[i].y < rect_y2 + 17 )
					lz[i].reset();
			lz[i].render(alpha);
		}
		if ( rect_x1 == 0 && rect_x2 == 0 && rect_y1 == 0 && rect_y2 == 0 )
		{
			Tools.drawBitmap(xg, 21, xg_y, a);
		}
		else
		{
			// The 93-pixel bar lies within the rectangle's rows, so only the parts left of rect_x1
			// and right of rect_x2 are drawn.
			if ( xg_y >= rect_y1 && xg_y <= rect_y2 - 93 )
			{
				Tools.paintImage(xg, 21, xg_y, 0, 0, rect_x1 - 21, 93, a);
				Tools.paintImage(xg, rect_x2, xg_y, rect_x2 - 21, 0, 438, 93, a);
			}
			else
			{
				// The bar crosses the top edge, so the middle slice above rect_y1 is drawn as
				// well.
				if ( xg_y > rect_y1 - 93 && xg_y < rect_y1 )
				{
					Tools.paintImage(xg, 21, xg_y, 0, 0, rect_x1 - 21, 93, a);
					Tools.paintImage(xg, rect_x2, xg_y, rect_x2 - 21, 0, 438, 93, a);

					Tools.paintImage(xg, rect_x1, xg_y, rect_x1 - 21, 0, rect_x2 - 21, rect_y1 - xg_y, a);
				}
				else if ( xg_y > rect_y2 - 93 && xg_y < rect_y2 )
				{
					Tools.paintImage(xg, 21, xg_y, 0, 0, rect_x1 - 21, 93, a);
					Tools.paintImage(xg, rect_x2, xg_y, rect_x2 - 21, 0, 438, 93, a);

					// Crossing the bottom edge, the middle slice starts at rect_y2, and its source
					// begins rect_y2 - xg_y rows into the image.
					Tools.paintImage(xg, rect_x1, rect_y2, rect_x1 - 21, rect_y2 - xg_y, rect_x2 - 21, 93, a);
				}
				else
					Tools.drawBitmap(xg, 21, xg_y, a);
			}
		}
	}

	public void renderBG(int alpha)
	{
		renderBG(0F, 0, 0, 0, alpha);
	}

	public void renderBGG()
	{
		renderBGG(255);
	}

	/**
	 * The glow alpha multiplies the caller's alpha by bg_alp, so 255 and 100 give 100.
	 */
	public void renderBGG(int alpha)
	{
		int a = 0xffffff00 | (alpha * bg_alp / 255);

		int x = 0, y = 75;
		for ( int i = 0; i < 6; i++ )
		{
			Tools.drawBitmap(guang1, 422, y + i * 128, a);
			Tools.paintMImage(guang1, x, y + i * 128, 58, a);
		}
		x = 0;
		for ( int i = 0; i < 4; i++ )
		{
			Tools.drawBitmap(guang2, x + i * 128, 742, a);
			Tools.paintM2Image(guang2, x + i * 128, 75, 58, a);
		}
	}

	/**
	 * A button looks pressed only while m is 1, id matches and t > 0. Its alpha,
	 * (15+t*60)*alpha/255, is 255 at t=4 and 75 at t=1, so it fades as upData counts t down.
	 */
	public void renderJM(int alpha)
	{
		int a = 0xffffff00 | alpha;

		Tools.drawBitmap(bt, 3, 80, a);
		int x = 180;
		for ( int i = 0; i < an_l; i++ )
		{
			Tools.drawBitmap(anzi[i], x, y - 15 + i * 80, a);
			if ( t > 0 && id == i && m == 1 )
			{
				int ta = (15 + t * 60) * alpha / 255;
				Tools.paintMImage(an12, x + 60, y - 38 + i * 80, 149, 0xffffff00 | ta);
				Tools.drawBitmap(anzi[i + 7], x - 34, y - 50 + i * 80, 0xffffff00 | ta);
				Tools.drawBitmap(an12, x - 84, y - 38 + i * 80, 0xffffff00 | ta);
				a = 0xffffff00 | alpha;
			}
			else
			{
				Tools.drawBitmap(an11, x - 84, y - 33 + i * 80, a);
				Tools.paintMImage(an11, x + 60, y - 33 + i * 80, 144, a);
			}
		}

		// Bottom-left button id 5; touchDown maps presses below 680 and left of x=240 to it.
		x = 80;
		Tools.drawBitmap(anzi[5], x, 717, a);
		if ( t > 0 && id == 5 && m == 1 )
		{
			int ta = (15 + t * 60) * alpha / 255;
			Tools.drawBitmap(an22, x - 38, 697, 0xffffff00 | ta);
			Tools.paintMImage(an22, x + 40, 697, 78, 0xffffff00 | ta);
			Tools.drawBitmap(anzi[12], x - 21, 681, 0xffffff00 | ta);
			a = 0xffffff00 | alpha;
		}
		else
		{
			Tools.drawBitmap(an21, x - 38, 697, a);
			Tools.paintMImage(an21, x + 40, 697, 78, a);
		}

		x = 320;
		Tools.drawBitmap(anzi[6], x, 717, a);
		if ( t > 0 && id == 6 && m == 1 )
		{
			int ta = (15 + t * 60) * alpha / 255;
			Tools.drawBitmap(an22, x - 38, 697, 0xffffff00 | ta);
			Tools.paintMImage(an22, x + 40, 697, 78, 0xffffff00 | ta);
			Tools.drawBitmap(anzi[13], x - 21, 681, 0xffffff00 | ta);
			a = 0xffffff00 | alpha;
		}
		else
		{
			Tools.drawBitmap(an21, x - 38, 697, a);
			Tools.paintMImage(an21, x + 40, 697, 78, a);
		}

		// tuo pulses with alp. With y=300 and an_l=5 its lower edge is at 660 and its upper edge
		// at 232, bracketing the column.
		a = 0xffffff00 | (alp * alpha / 255);
		x = 114;
		int ty = y + an_l * 80 - 40;
		Tools.drawBitmap(tuo, x, ty, a);
		Tools.paintMImage(tuo, x + 126, ty, 126, a);
		ty = y - 40 - 28;
		Tools.paintM2Image(tuo, x, ty, 28, a);
		Tools.paintRotateImage(tuo, x + 126, ty, 180, 126, 28, a);
	}

	/**
	 * Restarts the fade-in with no button chosen, sets mc.canvasIndex to 10 and requests a
	 * top-left banner ad.
	 */
	public void reset()
	{
		m = 0;
		t = 0;
		id = -1;
		alp = 255;
		av = 10;
		mc.canvasIndex = 10;
		AdunionIns.GetInstance(MID.mid).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
	}

	/**
	 * The particles start at a random x in -200..800, so they begin spread out instead of all
	 * entering from the left.
	 */
	public void resetBG()
	{
		bg_alp = 255;
		bg_av = 8;
		xg_y = -100;
		xg_vy = 0;
		bc_x = 0;
		tm_t = 0;
		resetTM();
		j1 = new Jian(240, 675, 1);
		j2 = new Jian(240, 710, 2);
		txzi1_n = 0;
		txzi1_w = 0;
		txzi1_t = 0;
		txzi2_x = -100;
		txzi2_y = 300;
		txzi2_m = 0;
		txzi2_t = 0;
		txzi3_alp = 255;
		txzi3_av = 20;
		for ( int i = 0; i < lz.length; i++ )
			lz[i] = new Lizi(MC.ran.nextFloat() * 1000 - 200);
	}

	/**
	 * nextInt can be negative, so the remainder is -2..2, and abs turns it into a valid index
	 * 0..2.
	 */
	public void resetTM()
	{
		for ( int i = 0; i < tm_id.length; i++ )
			tm_id[i] = (byte) Math.abs(MC.ran.nextInt() % 3);
	}

	/**
	 * Accepted only while idle in state 1. Rows span y-40 to y-40+an_l*80, 80 pixels each, so with
	 * y=300 a touch at 430 gives (430-260)/80 = 2. A touch at exactly x=240 below 680 picks no
	 * button.
	 */
	public void touchDown(float x, float y)
	{
		switch ( m )
		{
		case 1:
			if ( t == 0 )
			{
				if ( x > 60 && x < 420 && y > this.y - 40 && y < this.y - 40 + an_l * 80 )
				{
					id = (int) ((y - this.y + 40) / 80);
					t = 4;
					MC.gameSound(1);
				}
				else if ( y > 680 && x < 240 )
				{
					id = 5;
					t = 4;
					MC.gameSound(1);
				}
				else if ( y > 680 && x > 240 )
				{
					id = 6;
					t = 4;
					MC.gameSound(1);
				}
			}
			break;
		}
	}

	public void touchMove(float x, float y)
	{

	}

	public void touchUp(float x, float y)
	{

	}

	public void upData()
	{
		upDataBG();

		// Bounces between 50 and 255 by 10 per frame, flipping the sign at each end.
		alp += av;
		if ( alp >= 255 )
		{
			alp = 255;
			av = -Math.abs(av);
		}
		else if ( alp <= 50 )
		{
			alp = 50;
			av = Math.abs(av);
		}

		switch ( m )
		{
		case 0:
			t++;
			if ( t >= 10 )
			{
				t = 0;
				m = 1;
			}
			break;
		case 1:
			if ( t > 0 )
			{
				t--;
				if ( t <= 0 )
				{
					// Ids 0-3 and 6 fade out first, while ids 4 and 5 act at once and stay in
					// state 1.
					switch ( id )
					{
					case 0:
					case 1:
					case 2:
					case 3:
					case 6:
						m = 10;
						t = 10;
						break;
					case 4:

						AdunionIns.GetInstance(MID.mid).ShowAds("gamemore");
						break;
					case 5:
						mc.canvasIndex = 9;
						AdunionIns.GetInstance(MID.mid).ShowAds("gameexit");
						break;
					}
				}
			}
			break;
		case 10:
			// Steps t by 2, so the fade takes 5 frames from 10. Id 1 calls reset, which fades the
			// menu back in.
			t -= 2;
			if ( t <= 0 )
			{
				switch ( id )
				{
				case 0:
					mc.game.newGame();
					mc.sp.reset();
					break;
				case 1:
					AdunionIns.GetInstance(MID.mid).ShowAds("gamescore");
					reset();
					break;
				case 2:
					mc.about.reset();
					break;
				case 3:
					mc.ph.reset(0);
					break;
				case 6:
					mc.seting.reset(10);
					break;
				}
			}
			break;
		}
	}

	public void upDataBG()
	{
		bg_alp += bg_av;
		if ( bg_alp > 255 )
		{
			bg_alp = 255;
			bg_av = -Math.abs(bg_av);
		}
		else if ( bg_alp < 100 )
		{
			bg_alp = 100;
			bg_av = Math.abs(bg_av);
		}

		xg_y += xg_vy;
		// At either end the bar gets a new random speed of 15..25 pixels per frame toward the
		// other end.
		if ( xg_y <= -100 )
		{
			xg_y = -100;
			xg_vy = MC.ran.nextFloat() * 10 + 15;
		}
		else if ( xg_y >= 900 )
		{
			xg_y = 900;
			xg_vy = -MC.ran.nextFloat() * 10 - 15;
		}

		tm_t--;
		if ( tm_t <= 0 )
		{
			resetTM();
			tm_t = Math.abs(MC.ran.nextInt() % 3) + 3;
		}

		// After the first frame the offset stays in -22..-1: for example, -1+3 = 2 wraps to -20.
		bc_x += 3;
		if ( bc_x >= 0 )
		{
			bc_x = bc_x - 22;
		}

		j1.updata();
		j2.updata();

		// Each row grows 20 pixels per frame up to 165, so it takes 9 frames and all nine rows
		// take 81, followed by a 50-frame hold.
		if ( txzi1_n < 9 )
		{
			txzi1_w += 20;
			if ( txzi1_w >= 165 )
			{
				txzi1_w = 0;
				txzi1_n++;
				if ( txzi1_n >= 9 )
				{
					txzi1_t = 50;
				}
			}
		}
		else
		{
			txzi1_t--;
			if ( txzi1_t <= 0 )
			{
				txzi1_n = 0;
				txzi1_w = 0;
			}
		}
		// Text 2 slides in to x=60, holds 20 frames, drifts down 2 pixels per frame for 15 frames
		// while fading, then stays hidden for 10 frames and resets.
		switch ( txzi2_m )
		{
		case 0:
			txzi2_x += 20;
			if ( txzi2_x >= 60 )
			{
				txzi2_x = 60;
				txzi2_y = 300;
				txzi2_m = 1;
				txzi2_t = 0;
			}
			break;
		case 1:
			txzi2_t++;
			if ( txzi2_t >= 20 )
			{
				txzi2_t = 15;
				txzi2_m = 2;
			}
			break;
		case 2:
			txzi2_y += 2;
			txzi2_t--;
			if ( txzi2_t <= 0 )
			{
				txzi2_t = 0;
				txzi2_m = 3;
			}
			break;
		case 3:
			txzi2_t++;
			if ( txzi2_t >= 10 )
			{
				txzi2_x = -100;
				txzi2_y = 300;
				txzi2_t = 0;
				txzi2_m = 0;
			}
			break;
		}

		txzi3_alp += txzi3_av;
		if ( txzi3_alp >= 255 )
		{
			txzi3_alp = 255;
			// After the int cast the step size is a random 10..29, chosen anew at each end.
			txzi3_av = (int) -(MC.ran.nextFloat() * 20 + 10);
		}
		else if ( txzi3_alp <= 0 )
		{
			txzi3_alp = 0;
			txzi3_av = (int) (MC.ran.nextFloat() * 20 + 10);
		}

		for ( int i = 0; i < lz.length; i++ )
			lz[i].upData();
	}

	/**
	 * Marker that drifts right 3 pixels per frame, then glides to a random target 50..300 pixels
	 * left or right, clamped to 50..330; id 1 or 2 picks how jian is drawn.
	 */
	class Jian
	{
		float x, y, mx, v;
		int m, t, id;

		Jian(float x, float y, int id)
		{
			this.x = x;
			this.y = y;
			this.id = id;
			m = 0;
			t = 0;
		}

		void render(int a)
		{
			a = 0xffffff00 | a;
			if ( id == 1 )
				Tools.drawBitmap(jian, x - 12, y - 11, a);
			else if ( id == 2 )
				Tools.paintM2Image(jian, x - 11, y, 11, a);
		}

		void updata()
		{
			// State 0 idles for t frames and state 1 travels to mx. Because t starts at 0, the
			// first update already picks a target.
			switch ( m )
			{
			case 0:
				x += 3;
				t--;
				if ( t <= 0 )
				{
					if ( MC.ran.nextInt() % 2 == 0 )
					{
						mx = x + (MC.ran.nextFloat() * 250 + 50);
						if ( mx > 330 )
							mx = 330;
					}
					else
					{
						mx = x - (MC.ran.nextFloat() * 250 + 50);
						if ( mx < 50 )
							mx = 50;
					}
					v = 3;
					m = 1;
				}
				break;
			case 1:
				// Moving right, the speed rises by 1 up to 10 while more than 40 pixels short,
				// then eases toward 3. Passing mx snaps to it and waits 5..19 frames.
				if ( x < mx )
				{
					x += v;
					if ( x < mx - 40 )
					{
						if ( v < 10 )
							v += 1;
					}
					else if ( v > 3 )
					{
						v -= 1;
					}
					if ( x > mx )
					{
						x = mx;
						m = 0;
						t = (int) (MC.ran.nextFloat() * 15 + 5);
					}
				}
				else
				{
					// Mirror case: the speed steps toward -10 while more than 40 pixels away, then
					// eases back, snapping once x drops below mx.
					x += v;
					if ( x > mx + 40 )
					{
						if ( v > -10 )
							v -= 1;
					}
					else if ( v < -1 )
					{
						v += 1;
					}
					if ( x < mx )
					{
						x = mx;
						m = 0;
						t = (int) (MC.ran.nextFloat() * 15 + 5);
					}
				}
				break;
			}
		}
	}

	/**
	 * Streak moving right: a 2-pixel line of length l ending at x, with two dots d pixels apart at
	 * its head.
	 */
	class Lizi
	{
		float x, y, l, v, d;

		Lizi(float lx)
		{
			// reset fills every field, then the start x given by the caller replaces the random
			// one.
			reset();
			x = lx;
		}

		void render(int alpha)
		{
			WGL.getSingle().drawRect(x - l, y, l, 2, 0x1a1d400 | alpha * 153 / 255);
			// Each dot gets a fresh alpha of 100..254 every frame, scaled by the caller's alpha,
			// so it flickers.
			int ta = ((Math.abs(MC.ran.nextInt() % 155) + 100)) * alpha / 255;
			Tools.drawBitmap(dian, x - 16, y - 17, 0xffffff00 | ta);

			ta = ((Math.abs(MC.ran.nextInt() % 155) + 100)) * alpha / 255;
			Tools.drawBitmap(dian, x - 16 - d, y - 17, 0xffffff00 | ta);
		}

		void reset()
		{
			// Respawns left of the origin at x -200..-30 with y 0..800, speed 30..100, length
			// 100..200 and dot gap 40..80.
			x = -MC.ran.nextFloat() * 170 - 30;
			y = MC.ran.nextFloat() * 800;
			v = MC.ran.nextFloat() * 70 + 30;
			l = MC.ran.nextFloat() * 100 + 100;
			d = MC.ran.nextFloat() * 40 + 40;
		}

		void upData()
		{
			x += v;
			if ( x > 1000 )
				reset();
		}
	}
}
