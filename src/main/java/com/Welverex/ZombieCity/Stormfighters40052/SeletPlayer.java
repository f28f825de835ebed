/*
 * Runs the ship-selection screen: a carousel of four ships (pid 0–3, with Player.id always set to
 * pid + 1) over a live preview of the centred ship firing. reset() loads art, resets the shared
 * Player statics and starts the fade-in. Each tick, upData() moves through the states: fade in
 * (0), fade the cover rectangle out (1), idle (2), finger drag (3) and automatic slide (4).
 * touchDown() only acts in state 2; it can start a drag or slide, buy a locked ship, or press a
 * bottom button whose action runs after a four-tick highlight. render() and renderJM() draw from
 * the same fields, and renderFei() places and scales each carousel ship.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;
import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

/**
 * Ships 1–3 are bought with Game.jbNum, and ownership is kept in the static have[]; ship 0 needs
 * no purchase.
 */
public class SeletPlayer {
/**
	state
	0:进入
	1:主页
	2:主页待机
	3:主页操作中
	4:主页滑动中
	10:退出
**/
int state;
int timer;
/**
 * Indexed by pid - 1, so entries cover pids 1–3 only; pid 0 has no entry.
 */
public static boolean have[] = { true, true, true };
/**
 * Price for pid 1–3, using the same pid - 1 index as have[].
 */
public static int jq[] = { 5000, 15000, 30000 };
/**
 * Slots 0 and 1 are the left and right button labels at rest; slots 2 and 3 are their pressed
 * versions.
 */
Image[] textImages = new Image[4];
/**
 * Two frames per ship at playerId*2 and playerId*2+1, which renderFei cross-fades by depth.
 */
Image[] flyImages = new Image[8];
Image[] playerImages = new Image[6];
Image lockImage;
/**
 * Three frames per ship, read at (Player.id - 1) * 3 + haloFrame; for example, Player.id 2 with
 * haloFrame 1 gives slot 4.
 */
Image[] attackImages = new Image[12];
Image titleImage;
Image background;
Image kuang;
Image priceImage;
Image arrowImage;
/**
 * Bottom button being pressed: 0 is left, 1 is right, and -1 (set by reset) means none.
 */
int id;
int pid;
/**
 * Pulses between 50 and 255 in steps of alphaStep for the frame image; it is independent of the
 * fades driven by timer.
 */
int alpha;
int alphaStep;
float touchX;
float touchStartX;
/**
 * 0 means the carousel is at rest, which is also the only time the firing preview is drawn; a
 * slide ends at ±130.
 */
float dragOffsetX;
float velocityX;
/**
 * Runs from 0 to 5 and fades in the price and lock overlay for an unowned ship.
 */
int lockTimer;
int haloFrame;
int haloTimer;
/**
 * Degrees; it grows 5 per tick, so the orbit sprite goes round once every 72 ticks.
 */
int haloAngle;
MC controller;

public SeletPlayer(MC mainCanvas) {
	this.controller = mainCanvas;
}

public void free() {
	// Every image is nulled after deletion, because render() reloads everything through init()
	// when titleImage is null.
	ImageUtil.deleteImage(this.titleImage);
	ImageUtil.deleteImage(this.background);
	this.titleImage = null;
	this.background = null;
	ImageUtil.deleteImage(this.kuang);
	this.kuang = null;
	ImageUtil.deleteImage(this.priceImage);
	this.priceImage = null;
	ImageUtil.deleteImage(this.arrowImage);
	this.arrowImage = null;
	ImageUtil.deleteImage(this.lockImage);
	this.lockImage = null;
	for (int i = 0; i < this.textImages.length; i++) {
		ImageUtil.deleteImage(this.textImages[i]);
		this.textImages[i] = null;
	}
	for (int i = 0; i < this.flyImages.length; i++) {
		ImageUtil.deleteImage(this.flyImages[i]);
		this.flyImages[i] = null;
	}
	for (int i = 0; i < this.playerImages.length; i++) {
		ImageUtil.deleteImage(this.playerImages[i]);
		this.playerImages[i] = null;
	}
	for (int i = 0; i < this.attackImages.length; i++) {
		ImageUtil.deleteImage(this.attackImages[i]);
		this.attackImages[i] = null;
	}
}

public void init() {
	this.titleImage = ImageUtil.loadImage("sp/sp_im.png");
	this.background = ImageUtil.loadImage("game/bg01_1.jpg");
	this.kuang = ImageUtil.loadImage("sp/sp_kuang.png");
	this.priceImage = ImageUtil.loadImage("sp/sp_jsjg.png");
	this.arrowImage = ImageUtil.loadImage("sp/sp_jiantou.png");
	this.lockImage = ImageUtil.loadImage("ui/suo.png");
	this.textImages[0] = ImageUtil.loadImage("sp/sp_zi11.png");
	this.textImages[1] = ImageUtil.loadImage("sp/sp_zi21.png");
	this.textImages[2] = ImageUtil.loadImage("sp/sp_zi12.png");
	this.textImages[3] = ImageUtil.loadImage("sp/sp_zi22.png");
	this.playerImages[0] = ImageUtil.loadImage("player/player1_3.png");
	this.playerImages[1] = ImageUtil.loadImage("player/player2_3.png");
	this.playerImages[2] = ImageUtil.loadImage("player/player3_3.png");
	this.playerImages[3] = ImageUtil.loadImage("player/player4_3.png");
	this.playerImages[4] = ImageUtil.loadImage("player/player3_.png");
	// Ship i (0–3) reads files numbered i + 1, filling flyImages slots 2i and 2i+1 and
	// attackImages slots 3i to 3i+2.
	for (int i = 0; i < 4; i++) {
		this.flyImages[(i * 2)] = ImageUtil.loadImage("sp/sp_p" + (i + 1) + "1.png");
		this.flyImages[(i * 2 + 1)] = ImageUtil.loadImage("sp/sp_p" + (i + 1) + "2.png");
		this.attackImages[(i * 3 + 0)] = ImageUtil.loadImage("player/dj" + (i + 1) + "1.png");
		this.attackImages[(i * 3 + 1)] = ImageUtil.loadImage("player/dj" + (i + 1) + "2.png");
		this.attackImages[(i * 3 + 2)] = ImageUtil.loadImage("player/dj" + (i + 1) + "3.png");
	}
}

public void render(Canvas canvas, Paint paint) {
	// Reloads lazily after free(), so the screen can be drawn again without calling reset().
	if (this.titleImage == null) {
		init();
	}
	switch (this.state) {
	case 0:
		this.controller.menu.renderBG();
		Tools.drawBitmap(Menu.gg, 0.0F, 0.0F, -1);
		this.controller.menu.renderBGG();
		// In state 0, timer rises 0→10, so this alpha goes 5→255; the same expression in state 1
		// fades the rectangle back out as timer falls.
		WGL.getSingle().drawRect(30.0F, 105.0F, 390.0F + 30.0F, 470.0F - 105.0F, this.timer * 25 + 5 | 0xFFFFFF00);
		renderJM(this.timer * 25 + 5);
		break;
	case 1:
	case 10:
		Tools.drawBitmap(this.background, 0.0F, 0.0F, -1);
		this.controller.game.player.render();
		this.controller.menu.renderBG(30.0F, 105.0F, 420.0F + 30.0F, 470.0F);
		Tools.drawBitmap(Menu.gg, 0.0F, 0.0F, -1);
		this.controller.menu.renderBGG();
		WGL.getSingle().drawRect(30.0F, 105.0F, 390.0F + 30.0F, 470.0F - 105.0F, this.timer * 25 + 5 | 0xFFFFFF00);
		renderJM(255);
		break;
	case 2:
	case 3:
	case 4:
		Tools.drawBitmap(this.background, 0.0F, 0.0F, -1);
		// The firing preview is hidden while the carousel is off its rest position, and upDataZD
		// is not run in state 4.
		if (this.dragOffsetX == 0.0F) {
			this.controller.game.ym.render(canvas, paint);
			this.controller.game.pzm.render();
			this.controller.game.player.render();
			// The sprite orbits (333, 333) at radius 20, with the angle converted from degrees;
			// for example, 90° puts it at about (353, 333).
			Tools.drawBitmap(
					this.attackImages[(Player.id * 3 - 3 + this.haloFrame)],
					(float) (333.0D + 20.0D * Math.sin(this.haloAngle * 3.1415D / 180.0D)),
					(float) (333.0D + 20.0D * Math.cos(this.haloAngle * 3.1415D / 180.0D)), -1);
		}
		this.controller.menu.renderBG(30.0F, 105.0F, 420.0F + 30.0F, 470.0F);
		Tools.drawBitmap(Menu.gg, 0.0F, 0.0F, -1);
		this.controller.menu.renderBGG();
		renderJM(255);
	}
}

public void renderFei(int playerId, float x, float y, float depth, int alpha) {
	// At depth 0 the ship is full size, 143×106; at depth 10 it is scaled to 40/50, giving about
	// 114.4×84.8, always centred on (x, y).
	float scaledWidth = 143.0F * (50.0F - depth) / 50.0F;
	float scaledHeight = 106.0F * (50.0F - depth) / 50.0F;
	// The first frame's alpha grows with depth and the second's shrinks, so depth 0 shows only the
	// second frame and depth 10 only the first.
	Tools.paintSizeBitmap(this.flyImages[(playerId * 2)], x - scaledWidth / 2.0F, y - scaledHeight / 2.0F,
			scaledWidth, scaledHeight, (int) (alpha * depth / 10.0F) | 0xFFFFFF00);
	Tools.paintSizeBitmap(this.flyImages[(playerId * 2 + 1)], x - scaledWidth / 2.0F, y - scaledHeight / 2.0F,
			scaledWidth, scaledHeight, (int) (alpha * (10.0F - depth) / 10.0F) | 0xFFFFFF00);
}

public void renderJM(int alphaValue) {
	int color = alphaValue | 0xFFFFFF00;
	Tools.drawBitmap(this.titleImage, 25.0F, 98.0F, color);
	Tools.drawBitmap(this.kuang, 194.0F, 502.0F, this.alpha * alphaValue / 255 | 0xFFFFFF00);
	if (this.dragOffsetX == 0.0F) {
		// At rest, the left neighbour (pid+3)%4 and the right neighbour (pid+1)%4 are drawn small;
		// the centre ship is drawn last so it sits on top.
		renderFei((this.pid + 3) % 4, 120.0F, 550.0F, 10.0F, alphaValue);
		renderFei((this.pid + 1) % 4, 380.0F, 550.0F, 10.0F, alphaValue);
		renderFei(this.pid, 250.0F, 550.0F, 0.0F, alphaValue);
	} else if (this.dragOffsetX > 0.0F) {
		// progress runs 0→10 as the offset goes 0→130; for example, offset 65 gives progress 5,
		// centre at x 315 and depth 5, left neighbour at x 185 and depth 5, and the far ship
		// (pid+2)%4 at half alpha.
		float progress = this.dragOffsetX / 13.0F;
		renderFei((this.pid + 2) % 4, 90.0F + 2.0F * progress, 550.0F, 10.0F, (int) (alphaValue * progress / 10.0F));
		renderFei((this.pid + 1) % 4, 380.0F + 2.0F * progress, 550.0F, 10.0F,
				(int) (alphaValue * (10.0F - progress) / 10.0F));
		renderFei((this.pid + 3) % 4, this.dragOffsetX + 120.0F, 550.0F, 10.0F - progress, alphaValue);
		renderFei(this.pid, this.dragOffsetX + 250.0F, 550.0F, progress, alphaValue);
	} else if (this.dragOffsetX < 0.0F) {
		// Mirror of the rightward case: the right neighbour grows into the centre while the left
		// neighbour and the far ship cross-fade on the left.
		float progress = -this.dragOffsetX / 13.0F;
		renderFei((this.pid + 2) % 4, 400.0F - 2.0F * progress, 550.0F, 10.0F, (int) (alphaValue * progress / 10.0F));
		renderFei((this.pid + 3) % 4, 120.0F - 2.0F * progress, 550.0F, 10.0F,
				(int) (alphaValue * (10.0F - progress) / 10.0F));
		renderFei((this.pid + 1) % 4, this.dragOffsetX + 380.0F, 550.0F, 10.0F - progress, alphaValue);
		renderFei(this.pid, this.dragOffsetX + 250.0F, 550.0F, progress, alphaValue);
	}
	// lockTimer is only raised while pid > 0, so jq[pid - 1] is within range here; the alpha
	// climbs to alphaValue over five ticks.
	if (this.lockTimer > 0) {
		Tools.drawBitmap(this.priceImage, 152.0F, 645.0F, this.lockTimer * alphaValue / 5 | 0xFFFFFF00);
		Tools.drawBitmap(this.lockImage, 264.0F, 567.0F, this.lockTimer * alphaValue / 5 | 0xFFFFFF00);
		Tools.paintNum1(this.controller.qh.numberSheet, 317.0F, 660.0F, jq[(this.pid - 1)], 0,
				this.lockTimer * alphaValue / 5 | 0xFFFFFF00);
	}
	Tools.drawBitmap(this.arrowImage, 40.0F, 527.0F, color);
	Tools.paintMImage(this.arrowImage, 416.0F, 527.0F, color);
	Tools.drawBitmap(this.textImages[0], 80.0F, 717.0F, color);
	// While a press is pending, timer counts down from 4, so the highlight alpha falls from 255 to
	// 75 (times alphaValue/255) before the action fires.
	if ((this.timer > 0) && (this.id == 0)) {
		int highlightColor = (this.timer * 60 + 15) * alphaValue / 255 | 0xFFFFFF00;
		Tools.drawBitmap(this.controller.menu.an22, 42.0F, 697.0F, highlightColor);
		Tools.paintMImage(this.controller.menu.an22, 120.0F, 697.0F, 78, highlightColor);
		Tools.drawBitmap(this.textImages[2], 59.0F, 681.0F, highlightColor);
		color = alphaValue | 0xFFFFFF00;
	} else {
		Tools.drawBitmap(this.controller.menu.an21, 42.0F, 697.0F, color);
		Tools.paintMImage(this.controller.menu.an21, 120.0F, 697.0F, 78, color);
	}
	// The right button is drawn only for ship 0 or an owned ship, matching the check in touchDown.
	if ((this.pid <= 0) || have[(this.pid - 1)]) {
		Tools.drawBitmap(this.textImages[1], 320.0F, 717.0F, color);
		if ((this.timer > 0) && (this.id == 1)) {
			int highlightColor = (this.timer * 60 + 15) * alphaValue / 255 | 0xFFFFFF00;
			Tools.drawBitmap(this.controller.menu.an22, 282.0F, 697.0F, highlightColor);
			Tools.paintMImage(this.controller.menu.an22, 360.0F, 697.0F, 78, highlightColor);
			Tools.drawBitmap(this.textImages[3], 299.0F, 681.0F, highlightColor);
			color = alphaValue | 0xFFFFFF00;
		} else {
			Tools.drawBitmap(this.controller.menu.an21, 282.0F, 697.0F, color);
			Tools.paintMImage(this.controller.menu.an21, 360.0F, 697.0F, 78, color);
		}
	}
}

public void reset() {
	// game.free() after a round deletes images this screen shares (player/dj*, bg01_1); loading
	// again brings those back and returns the others as they are.
	init();
	// id -1 keeps any button from being highlighted, and Player.id 1 matches pid 0.
	this.state = 0;
	this.timer = 0;
	this.id = -1;
	this.controller.game.player.reset();
	Player.id = 1;
	Player.x = 240.0F;
	Player.y = 380.0F;
	Player.hl = 2;
	this.controller.game.player.shieldTimer = 100;
	this.pid = 0;
	this.dragOffsetX = 0.0F;
	this.alpha = 255;
	this.alphaStep = 10;
	this.lockTimer = 0;
	this.controller.game.pzm.reset();
	this.controller.game.ym.reset();
	resetHL();
	// Seting.reset sets this index to 14 for its own screen.
	this.controller.canvasIndex = 15;
	AdunionIns.GetInstance(MID.mid).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
}

public void resetHL() {
	this.haloFrame = 0;
	this.haloTimer = 0;
	this.haloAngle = 0;
}

public void touchDown(float x, float y) {
	switch (this.state) {
	case 2:
		// timer > 0 means a button press is still counting down, so all input is ignored until it
		// ends.
		if (this.timer == 0) {
			if ((y > 690.0F) && (x < 200.0F)) {
				this.id = 0;
				this.timer = 4;
				MC.gameSound(1);
			} else if ((y > 690.0F) && (x > 280.0F)) {
				// Ship 0 is always allowed; for other ships the press is ignored until have[pid -
				// 1] is true.
				if (this.pid < 1) {
					Player.id = 1;
					this.id = 1;
					this.timer = 4;
					MC.gameSound(1);
				} else if (have[(this.pid - 1)]) {
					Player.id = (this.pid + 1);
					this.id = 1;
					this.timer = 4;
					MC.gameSound(1);
				}
			} else if ((x > 140.0F) && (x < 340.0F) && (y > 640.0F)
					&& (y < 690.0F)) {
				// Clicks here only count for an unowned ship; when coins are enough, the price is
				// taken, ownership set, the overlay hidden and the data saved.
				if ((this.pid > 0) && !have[(this.pid - 1)]) {
					if (Game.jbNum >= jq[(this.pid - 1)]) {
						Game.jbNum -= jq[(this.pid - 1)];
						have[(this.pid - 1)] = true;
						this.lockTimer = 0;
						Data.save();
					} else {
						this.controller.ts.reset(0, 15);
					}
					MC.gameSound(1);
				}
			} else if ((x > 20.0F) && (y > 500.0F) && (x < 80.0F)
					&& (y < 580.0F)) {
				// A positive velocity slides the carousel right and, in upData, brings the left
				// neighbour (pid+3)%4 to the centre.
				this.velocityX = 13.0F;
				this.state = 4;
				MC.gameSound(1);
			} else if ((x > 400.0F) && (y > 500.0F) && (x < 460.0F)
					&& (y < 580.0F)) {
				this.velocityX = -13.0F;
				this.state = 4;
				MC.gameSound(1);
			} else if ((x > 30.0F) && (y > 490.0F) && (x < 450.0F)
					&& (y < 640.0F)) {
				this.touchX = x;
				this.touchStartX = x;
				this.state = 3;
			}
		}
		break;
	}
}

public void touchMove(float x, float y) {
	if (this.state == 3) {
		this.touchX = x;
	}
}

public void touchUp(float x, float y) {
	// A drag released before reaching ±25 snaps back to rest without changing the ship.
	if (this.state == 3) {
		this.dragOffsetX = 0.0F;
		this.state = 2;
		this.timer = 0;
	}
}

public void upData() {
	this.controller.menu.upDataBG();
	// With step 10, the pulse takes about 20 ticks to run from 255 down to 50 and back.
	this.alpha += this.alphaStep;
	if (this.alpha >= 255) {
		this.alpha = 255;
		this.alphaStep = (-Math.abs(this.alphaStep));
	} else if (this.alpha <= 50) {
		this.alpha = 50;
		this.alphaStep = Math.abs(this.alphaStep);
	}
	switch (this.state) {
	case 0:
		// Reaches 10 in five ticks and then hands over to state 1, which counts back to 0 at the
		// same rate.
		this.timer += 2;
		if (this.timer >= 10) {
			this.timer = 10;
			this.state = 1;
		}
		break;
	case 1:
		this.timer -= 2;
		if (this.timer <= 0) {
			this.timer = 0;
			this.state = 2;
		}
		break;
	case 2:
		if ((!Data.isBuy) && (SeletLevel.jd[1] > 0)) {
			this.controller.ts.reset(10, 15);
		}
		upDataZD();
		// The button's action runs only once the four-tick countdown set in touchDown reaches 0.
		if (this.timer > 0) {
			this.timer -= 1;
			if (this.timer <= 0) {
				switch (this.id) {
				case 0:
					this.controller.menu.reset();
					break;
				case 1:
					this.controller.sl.reset();
				}
			}
		}
		if ((this.pid > 0) && !have[(this.pid - 1)] && (this.lockTimer < 5)) {
			this.lockTimer += 1;
		}
		break;
	case 3:
		upDataZD();
		this.dragOffsetX = (this.touchX - this.touchStartX);
		this.lockTimer = 0;
		// Past ±25 pixels the drag becomes an automatic slide in the same direction.
		if (this.dragOffsetX > 25.0F) {
			this.velocityX = 13.0F;
			this.state = 4;
		} else if (this.dragOffsetX < -25.0F) {
			this.velocityX = -13.0F;
			this.state = 4;
		}
		break;
	case 4:
		// At 13 per tick a slide takes 10 ticks to reach ±130; the finger offset it starts from
		// only shortens that.
		this.dragOffsetX += this.velocityX;
		if (this.velocityX > 0.0F) {
			if (this.dragOffsetX >= 130.0F) {
				this.lockTimer = 0;
				// Adding 3 mod 4 steps back one ship, for example pid 0 → 3; Player.id and the
				// preview state follow the new pid.
				this.pid = ((this.pid + 3) % 4);
				this.dragOffsetX = 0.0F;
				this.timer = 0;
				this.state = 2;
				Player.id = (this.pid + 1);
				this.controller.game.pzm.reset();
				this.controller.game.ym.reset();
				resetHL();
			}
		} else if ((this.velocityX < 0.0F) && (this.dragOffsetX <= -130.0F)) {
			this.lockTimer = 0;
			this.pid = ((this.pid + 1) % 4);
			this.dragOffsetX = 0.0F;
			this.timer = 0;
			this.state = 2;
			Player.id = (this.pid + 1);
			this.controller.game.pzm.reset();
			this.controller.game.ym.reset();
			resetHL();
		}
		break;
	}
}

public void upDataZD() {
	// haloFrame is passed along with the current ship, so the preview's shots follow the same
	// three-step cycle as the orbit sprite.
	this.controller.game.player.fireController.fire(this.controller.game.pzm, Player.x, Player.y, Player.id,
			this.haloFrame, 2);
	this.controller.game.pzm.updata(null);
	this.controller.game.ym.updata();
	this.haloTimer += 1;
	this.haloAngle += 5;
	// Every 70 ticks the orbit frame moves to the next of 0, 1, 2 and wraps.
	if (this.haloTimer >= 70) {
		this.haloFrame += 1;
		this.haloTimer = 0;
		if (this.haloFrame > 2) {
			this.haloFrame = 0;
		}
	}
}
}
