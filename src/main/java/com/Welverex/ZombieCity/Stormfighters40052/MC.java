/*
 * Central controller of the game: one instance owns every screen object, and the integer
 * canvasIndex picks which of them gets update, paint, touch and back-key calls. update runs once
 * per tick while MID.isRun is set. On screen 0 it counts startCountdown down from 20, and at fixed
 * counts it initializes the screens, creates the sound players, loads saved data, starts the menu
 * music and shows an ad. Touches are scaled into a fixed 480x800 space before they are routed.
 * Static members hold the sound players, the sound switch and the pulse and shake state that MID
 * reads and sets.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.inputmethod.InputMethodManager;

import com.zennoza.core.AdunionIns;
import com.zennoza.promote.prize.JoyPrizeCallback;
import com.g9e.openGL.GameSystem;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

import java.util.Random;

public class MC {
	static Context context;
	public static MC mc;
	public static Paint black;
	public static Paint red;
	/**
	 * When false, gameSound and playSound play nothing, and MID's pause and resume handlers leave
	 * the music alone.
	 */
	public static boolean isSound = true;
	public static AudioManager mgr;
	/**
	 * Created in initMic; the menu, game and boss tracks loop, while the win and lost tracks play
	 * once. All stay null until the startup countdown reaches 5.
	 */
	public static MediaPlayer menump
	, gamemp
			, bossmp
			, winmp
			, lostmp;

	/**
	 * Index of the active screen; update, paint, keyDown and onTouchEvent each switch on it, and
	 * any index without a case in a method is ignored there.
	 */
	public byte canvasIndex = 0;

	public static final int SW = 480,
			SH = 800;

	public static int[] soundID = new int[13];
	public static SoundPool spool;
	public static final int UPDATA_NUM = 18;
	public static final int WITE_TIME = 55;

	/**
	 * Set to 1 when the menu music starts; MID.onResume restarts the boss track when it is 3 and
	 * the game track when it is 2.
	 */
	public static int SID = 0;

	/**
	 * While isZD is true, update shakes the view on every tick; otherwise a positive zdTime gives
	 * one shake tick per unit until it reaches zero.
	 */
	public static boolean isZD = false;
	public static int zdTime = 0;

	public static Random ran = new Random();

	InputMethodManager input;
	Bitmap buf;
	Canvas bufg;
	Resources res;
	SurfaceHolder sh;
	int fps;

	Menu menu;
	SeletPlayer sp;
	SeletLevel sl;
	QH qh;
	Game game;
	GameMenu gm;
	Seting seting;
	Over over;
	PH ph;
	ZB zb;
	Shop shop;
	TS ts;
	About about;
	public JX jx;
	Image logo, logozi, eim;
	Image[] lb = new Image[2];
	/**
	 * lb_alp bounces between 0 and 255 in steps of lb_av; renderLB draws only when lb_t is not
	 * negative; zd_t cycles from 0 to 3 for the continuous shake.
	 */
	int lb_alp, lb_av, lb_t = 0, zd_t = 0;
	public static int alp = 0xff;
	public static int av = 0x0f;

	/**
	 * Only builds the screens and loads the logo and exit images. Screen init, sound creation and
	 * data loading wait for the countdown in update, so nothing here may use them.
	 */
	public MC() {
		ran = new Random();
		GameSystem.setFps(20);
		GameSystem.setShowFps(true);
		GameSystem.setBackColor(255);

		menu = new Menu(this);
		sp = new SeletPlayer(this);
		sl = new SeletLevel(this);
		qh = new QH(this);
		game = new Game(this);
		gm = new GameMenu(this);
		seting = new Seting(this);
		over = new Over(this);
		ph = new PH(this);
		zb = new ZB(this);
		shop = new Shop(this);
		ts = new TS(this);
		about = new About(this);
		jx = new JX(this);
		logo = ImageUtil.loadImage("logo.jpg");
		logozi = ImageUtil.loadImage("logo2.png");
		eim = ImageUtil.loadImage("ui/exit.png");
		lb_alp = 255;
		lb_av = 20;
		canvasIndex = 0;
		startCountdown = 20;
	}

	/**
	 * Maps an effect type to a sample. Type 0 picks sample 0 or 1 with equal chance, and types 1
	 * to 11 play sample type plus one. Types 8, 9 and 10 play only with chance 0.5, 0.4 and 0.2;
	 * unknown types play nothing.
	 */
	public static void gameSound(int soundType) {
		if (!isSound) {
			return;
		}
		switch (soundType) {
		case 0:
			if (MC.ran.nextFloat() < 0.5f) {
				playSound(0);
			} else {
				playSound(1);
			}
			break;
		case 1:
			playSound(2);
			break;
		case 2:
			playSound(3);
			break;
		case 3:
			playSound(4);
			break;
		case 4:
			playSound(5);
			break;
		case 5:
			playSound(6);
			break;
		case 6:
			playSound(7);
			break;
		case 7:
			playSound(8);
			break;
		case 8:
			if (MC.ran.nextFloat() < 0.5f) {
				playSound(9);
			}
			break;
		case 9:
			if (MC.ran.nextFloat() < 0.4) {
				playSound(10);
			}
			break;
		case 10:
			if (MC.ran.nextFloat() < 0.2) {
				playSound(11);
				break;
			}
			break;
		case 11:
			playSound(12);
			break;
		}
	}

	/**
	 * Needs initMic to have run, since mgr and spool are set there. The current music-stream
	 * volume is passed as both channel volumes, with priority 1, no loop and normal rate. Indices
	 * outside soundID are dropped silently.
	 */
	public static void playSound(int soundType) {
		if (!isSound || soundType < 0 || soundType >= soundID.length) {
			return;
		}
		int soundValue = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		spool.play(soundID[soundType]
				, soundValue
				, soundValue
				, 1
				, 0
				, 1.0f
		);
	}

	/**
	 * Called once from update when startCountdown reaches 5, with MID.mid as the context; the
	 * SoundPool mixes at most 8 streams on the music stream.
	 */
	public void initMic() {
		mgr = (AudioManager) MID.mid.getSystemService(Context.AUDIO_SERVICE);
		menump = MediaPlayer.create(MID.mid, R.raw.menu_mp);
		menump.setLooping(true);
		gamemp = MediaPlayer.create(MID.mid, R.raw.game_mp);
		gamemp.setLooping(true);
		bossmp = MediaPlayer.create(MID.mid, R.raw.boss_mp);
		bossmp.setLooping(true);
		winmp = MediaPlayer.create(MID.mid, R.raw.mp_win);
		winmp.setLooping(false);
		lostmp = MediaPlayer.create(MID.mid, R.raw.mp_lost);
		lostmp.setLooping(false);
		spool = new SoundPool(8, AudioManager.STREAM_MUSIC, 100);
		soundID[0] = spool.load(MID.mid, R.raw.s_b1, 1);
		soundID[1] = spool.load(MID.mid, R.raw.s_b2, 1);
		soundID[2] = spool.load(MID.mid, R.raw.s_an, 1);
		soundID[3] = spool.load(MID.mid, R.raw.s_dj, 1);
		soundID[4] = spool.load(MID.mid, R.raw.s_jb, 1);
		soundID[5] = spool.load(MID.mid, R.raw.s_s, 1);
		soundID[6] = spool.load(MID.mid, R.raw.s_bs, 1);
		soundID[7] = spool.load(MID.mid, R.raw.s_xing, 1);
		soundID[8] = spool.load(MID.mid, R.raw.s_zd1, 2);
		soundID[9] = spool.load(MID.mid, R.raw.s_zd2, 2);
		soundID[10] = spool.load(MID.mid, R.raw.s_jg, 3);
		soundID[11] = spool.load(MID.mid, R.raw.s_huo, 3);
		soundID[12] = spool.load(MID.mid, R.raw.s_boss, 1);
	}

	// The back key is mapped to a tap on the current screen's back/close button.
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Each case sends a fixed point in the 480x800 space to a screen's touchDown; on
			// screen 9 the point goes to menu rather than to onTouchEvent's exit-prompt branch.
			switch (canvasIndex) {
			// On the logo screen, Back works only after startCountdown reaches 0, like a tap there
			// but without the prize dialog.
			case 0:
				if (startCountdown <= 0) {
					menu.reset();
				}
				break;
			case 9:
				menu.touchDown(100.0f, 400.0f);
				break;
			case 10:
				menu.touchDown(100.0f, 750.0f);
				break;
			case 12:
				about.touchDown(100.0f, 750.0f);
				break;
			case 13:
				shop.touchDown(100.0f, 750.0f);
				break;
			case 14:
				seting.touchDown(100.0f, 750.0f);
				break;
			case 15:
				sp.touchDown(100.0f, 750.0f);
				break;
			case 16:
				sl.touchDown(100.0f, 750.0f);
				break;
			case 17:
				qh.touchDown(100.0f, 750.0f);
				break;
			case 20:
				game.touchDown(470.0f, 100.0f);
				break;
			case 25:
				gm.touchDown(240.0f, 417.0f);
				break;
			case 30:
				over.touchDown(400.0f, 200.0f);
				break;
			case 31:
				zb.touchDown(100.0f, 750.0f);
				break;
			case 35:
				ph.touchDown(100.0f, 750.0f);
				return true;
			}

			// Back is consumed on every screen, even one without a case, so only other keys return
			// false.
			return true;
		}
		return false;
	}

	// Shows the next gift-pack tip, skipping players that are already owned.
	public void lb() {
		// Example: with Data.lb at 0, player 0 owned and player 1 not, tip 21 is shown and Data.lb
		// ends at 2. If players 0 to 2 are all owned, the loop stops at 3, tip 23 is shown and
		// Data.lb wraps to 0. Without Data.isBuy, tip 30 is shown and Data.lb is left as it is.
		if (Data.isBuy) {
			if (Data.lb < 3) {
				while (SeletPlayer.have[Data.lb]) {
					Data.lb++;
					if (Data.lb >= 3) {
						break;
					}
				}
			}
			ts.reset(20 + Data.lb, canvasIndex);
			Data.lb++;
			if (Data.lb > 3) {
				Data.lb = 0;
			}
			Data.save();
		} else {
			ts.reset(30, canvasIndex);
		}

	}

	/**
	 * Always returns true; presses are routed on every listed screen, while release and move reach
	 * only screens 13, 15, 16 and 20.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float _x = event.getX();
		float _y = event.getY();
		// Scale screen coordinates to the 480x800 virtual canvas.
		if (SW != MID.SW || SH != MID.SH) {
			// Example: on a display 1080 pixels wide, a touch at x 540 becomes 480 * 540 / 1080 =
			// 240.
			_x = SW * _x / MID.SW;
			_y = SH * _y / MID.SH;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (canvasIndex) {
			case 0:
				// Until the countdown ends, taps on the logo screen are swallowed; after that, the
				// prize dialog's callback adds the granted coins to Game.jbNum and saves.
				if (startCountdown <= 0) {
					AdunionIns.GetInstance(MID.mid).ShowPrize(4, new JoyPrizeCallback() {
						@Override
						public void addCoin(int num) {
							Game.jbNum += num;
							Data.save();
						}
					}, true);
					
					menu.reset();
				}
				return true;
			case 5:
				jx.touchDown(_x, _y);
				break;
			case 9:
				// Only taps with y between 200 and 600 count: the left half closes the activity
				// and the right half moves to screen 10.
				if (_y > 200.0f && _y < 600.0f) {
					if (_x < 240.0f) {
						MID.mid.finish();
						return true;
					}
					canvasIndex = 10;
				}
				return true;
			case 10:
				menu.touchDown(_x, _y);
				return true;
			case 11:
				ts.touchDown(_x, _y);
				return true;
			case 12:
				about.touchDown(_x, _y);
				return true;
			case 13:
				shop.touchDown(_x, _y);
				return true;
			case 14:
				seting.touchDown(_x, _y);
				return true;
			case 15:
				sp.touchDown(_x, _y);
				return true;
			case 16:
				sl.touchDown(_x, _y);
				return true;
			case 17:
				qh.touchDown(_x, _y);
				return true;
			case 20:
				game.touchDown(_x, _y);
				return true;
			case 25:
				gm.touchDown(_x, _y);
				return true;
			case 30:
				over.touchDown(_x, _y);
				return true;
			case 31:
				zb.touchDown(_x, _y);
				return true;
			case 35:
				ph.touchDown(_x, _y);
				return true;
			default:
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (canvasIndex) {
			case 13:
				shop.touchUp(_x, _y);
				break;
			case 15:
				sp.touchUp(_x, _y);
				break;
			case 16:
				sl.touchUp(_x, _y);
				break;
			case 20:
				game.touchUp(_x, _y);
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			switch (canvasIndex) {
			case 13:
				shop.touchMove(_x, _y);
				break;
			case 15:
				sp.touchMove(_x, _y);
				break;
			case 16:
				sl.touchMove(_x, _y);
				break;
			case 20:
				game.touchMove(_x, _y);
				break;
			}
		}

		return true;
	}

	/**
	 * Draws the active screen without a Canvas; in the two-argument form the canvasIndex parameter
	 * hides the field, so that form can draw any screen.
	 */
	public void paint() {
		paint(null, canvasIndex);
	}

	public void paint(Canvas g, int canvasIndex) {
		switch (canvasIndex) {
		case 0:
			WGL.getSingle().drawRect(0, 0, SW, SH, 0xffffffff);
			Tools.drawBitmap(logo, 0, 0, 0xffffffff);
			// The logo text shows only once loading is done, and OR-ing alp into the low byte of
			// the colour makes it follow the 100 to 255 pulse.
			if (startCountdown <= 0) {
				Tools.drawBitmap(logozi, 95, 640, (alp | 0xffffff00));
			}
			break;
		case 9:
			menu.render();
			WGL.getSingle().drawRect(0, 0, SW, SH, 150);
			Tools.drawBitmap(eim, 80, 200, 0xffffffff);
			break;
		case 10:
			menu.render();
			break;
		case 11:
			ts.render();
			break;
		case 12:
			about.render(g, null);
			break;
		case 13:
			shop.render(g, null);
			break;
		case 14:
			seting.render(g, null);
			break;
		case 15:
			sp.render(g, null);
			break;
		case 16:
			sl.render(g, null);
			break;
		case 17:
			qh.render(g, null);
			break;
		case 20:
			game.render(g, null);
			break;
		case 25:
			gm.render(g, null);
			break;
		case 30:
			over.render(g, null);
			break;
		case 31:
			zb.render(g, null);
			break;
		case 35:
			ph.render(g, null);
			break;
		case 5:
			jx.render();
			break;
		}
	}

	/**
	 * lb[0] is drawn with a fixed colour and lb[1] on top of it with the pulsing lb_alp; both
	 * images are loaded at countdown 8. While lb_t is negative, each call counts it up instead of
	 * drawing.
	 */
	public void renderLB(float x, float y, float scale) {
		if (lb_t >= 0) {
			Tools.paintScaleBitmap(lb[0], x, y, 126, 108, scale, scale,
					0xffffff96);
			Tools.paintScaleBitmap(lb[1], x, y, 126, 108, scale, scale,
					(lb_alp | 0xffffff00));
		} else {
			lb_t++;
		}
	}

	public void update() {
		// Nothing advances while the activity is paused, since MID clears isRun in onPause.
		if (MID.isRun) {
			// Example: alp 250 plus 15 passes 255, so alp clamps to 255 and av flips to -15; it
			// turns back once alp drops below 100.
			alp += av;
			if (alp > 255) {
				alp = 255;
				av = -Math.abs(av);
			} else if (alp < 100) {
				alp = 100;
				av = Math.abs(av);
			}
			lb_alp += lb_av;
			if (lb_alp > 255) {
				lb_alp = 255;
				lb_av = -Math.abs(lb_av);
			} else if (lb_alp < 0) {
				lb_alp = 0;
				lb_av = Math.abs(lb_av);
			}
			switch (canvasIndex) {
			case 0:
				// Resources are loaded step by step while the logo is shown.
				if (startCountdown > 0) {
					startCountdown--;
					if (startCountdown == 5) {
						initMic();
					} else if (startCountdown == 8) {
						menu.init(res);
						game.initPart();
						sp.init();
						sl.init(res);
						qh.init(res);
						gm.init();
						seting.init(res);
						over.init(res);
						ph.init(res);
						zb.init(res);
						shop.init();
						about.init();
						jx.init();
						lb[0] = ImageUtil.loadImage("ui/lb1.png");
						lb[1] = ImageUtil.loadImage("ui/lb2.png");
					} else if (startCountdown == 3) {
						Data.load();
					} else if (startCountdown == 2) {
						if (isSound) {
							menump.start();
						}
						SID = 1;
					} else if (startCountdown == 1) {
						AdunionIns.GetInstance(MID.mid).ShowAds("gamestart");
					}
				}
				break;
			case 5:
				jx.upData();
				break;
			case 10:
				menu.upData();
				break;
			case 11:
				ts.upData();
				break;
			case 12:
				about.upData();
				break;
			case 13:
				shop.upData();
				break;
			case 14:
				seting.upData();
				break;
			case 15:
				sp.upData();
				break;
			case 16:
				sl.upData();
				break;
			case 17:
				qh.upData();
				break;
			case 20:
				// While game.pause is set, the game screen freezes, but the pulse and shake still
				// run.
				if (!game.pause) {
					game.upData();
				}
				break;
			case 25:
				gm.upData();
				break;
			case 30:
				over.upData();
				break;
			case 31:
				zb.upData();
				break;
			case 35:
				ph.upData();
				break;
			}

			// Screen shake: continuous while isZD, otherwise a short decaying shake.
			if (isZD) {
				// zd_t cycles from 0 to 3, giving offsets +5, +5, -5, -5 for as long as isZD stays
				// true.
				switch (zd_t) {
				case 0:
					WGL.x = 5.0f;
					break;
				case 1:
					WGL.x = 5.0f;
					break;
				case 2:
					WGL.x = -5.0f;
					break;
				case 3:
					WGL.x = -5.0f;
					break;
				}
				zd_t++;
				if (zd_t > 3) {
					zd_t = 0;
				}
			} else {
				// Example: zdTime 3 gives -2, +2, -2 on the next three ticks, and the offset
				// returns to 0 on the fourth.
				if (zdTime > 0) {
					zdTime -= 1;
					switch (zdTime % 2) {
					case 0:
						WGL.x = -2.0f;
						break;
					case 1:
						WGL.x = 2.0f;
						break;
					}
				} else {
					WGL.x = 0.0f;
				}
			}
		}
	}

	/**
	 * Set to 20 in the constructor and lowered only on screen 0; keyDown, onTouchEvent and paint
	 * treat screen 0 as still loading until it reaches 0.
	 */
	int startCountdown;

}
