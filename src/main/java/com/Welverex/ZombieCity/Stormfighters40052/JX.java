/*
 * Reward popup that grants a bonus in reset, then points at a spot on the screen until the player
 * taps it. reset sets canvasIndex to 5 and remembers returnIndex; render paints that screen
 * underneath, dims it and draws Game.quan and image at the target. upData fades in over 5 ticks
 * (state 0) and animates in state 1. After a tap it fades out (state 10), counts Data.jx, restores
 * canvasIndex and replays the tap.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;

public class JX {
	
	MC mc;
	int tid, id, state, timer, returnIndex;

	float x, y, offsetY, velocityY, angle, scaleX, scaleY;
	float nx, ny;// touch point forwarded once the popup closes

	Image image;

	public JX(MC mc) {
		super();
		this.mc = mc;
	}

	public void free() {
		ImageUtil.deleteImage(image);
		image = null;
	}

	public void init() {
		image = ImageUtil.loadImage("ui/jx_sz.png");
	}

	public void render() {

		mc.paint(null,returnIndex);
		switch (state) {
		case 0:
		case 10:
			// The overlay value timer * 30 and the content alpha timer * 50 reach 150 and 250 at
			// timer 5, close to state 1's 150 and 255.
			WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, timer * 30);
			renderJM(timer * 50);
			break;
		case 1:
			WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 150);
			renderJM(0xff);
			break;
		}

	}

	public void renderJM(int alphaBG) {
		int col = 0xffffff00 | alphaBG;
		switch (id) {
		case 0:
			Tools.drawBitmap(mc.qh.numImages[1], 60, 175, col);
			Tools.drawBitmap(mc.qh.slashImage, 389, 212, col);
			Tools.paintNum(mc.qh.numberSheet, 410, 213, mc.qh.maxCounts[1], 1, 0, col);
			Tools.paintNum(mc.qh.numberSheet, 387, 213, QH.buy[1], 1, 0, col);
			break;
		case 1:
			Tools.drawBitmap(mc.qh.numImages[4], 60, 430, col);
			Tools.drawBitmap(mc.qh.slashImage, 389, 467, col);
			Tools.paintNum(mc.qh.numberSheet, 410, 468, mc.qh.maxCounts[4], 1, 0, col);
			Tools.paintNum(mc.qh.numberSheet, 387, 468, QH.buy[4], 1, 0, col);
			break;
		case 2:
			Tools.drawBitmap(mc.qh.titleImages[1], 180, 645, col);
			break;
		case 3:
			// Ids 3 and 4 move to the right side when Seting.isYou is true, and they draw at full
			// opacity whatever alphaBG is.
			if (Seting.isYou) {
				Tools.drawBitmap(mc.game.uibs1, 367, 610, 0xffffffff);
				Tools.paintNum(mc.game.numberSheet, 467, 690, QH.buy[3], 1, 0, 0xffffffff);
			} else {
				Tools.drawBitmap(mc.game.uibs1, 11, 610, 0xffffffff);
				Tools.paintNum(mc.game.numberSheet, 111, 690, QH.buy[3], 1, 0, 0xffffffff);
			}
			break;
		case 4:
			if (Seting.isYou) {
				Tools.drawBitmap(mc.game.uis2, 318, 465, 0xffffffff);
			} else {
				Tools.drawBitmap(mc.game.uis2, -38, 465, 0xffffffff);
			}
			break;
		}
		// Game.quan spins at the target point with the scale set by reset: 0.6 for ids 0 and 1,
		// and 1 otherwise.
		Tools.paintRotateImage(Game.quan, x, y, angle, 106, 105, scaleX, scaleY, col);

		switch (id) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// image sits above Game.quan and rises by the bounce offset.
			Tools.drawBitmap(image, x - 20, y - 130 + offsetY, col);
			break;
		}

	}

	public void reset(int id,int returnIndex) {
		this.id = id;
		this.returnIndex=returnIndex;
		state = 0;
		timer = 0;
		switch (this.id) {
		case 0:
			x = 365;
			y = 220;
			scaleX = 0.6f;
			scaleY = 0.6f;
			// The reward is granted inside reset, so each call grants it again: 500 coins for ids
			// 0 and 1, one QH.buy[3] for id 3, a full skillTimer for id 4.
			Game.jbNum+=500;
			break;
		case 1:
			x = 365;
			y = 460;
			scaleX = 0.6f;
			scaleY = 0.6f;
			Game.jbNum+=500;
			break;
		case 2:
			x = 240;
			y = 660;
			scaleX = 1f;
			scaleY = 1f;
			break;
		case 3:
			if (Seting.isYou) {
				x = 418;
				y = 691;
			} else {
				x = 62;
				y = 691;
			}
			scaleX = 1f;
			scaleY = 1f;
			QH.buy[3]++;
			break;
		case 4:
			if (Seting.isYou) {
				x = 418;
				y = 585;
			} else {
				x = 62;
				y = 585;
			}
			scaleX = 1f;
			scaleY = 1f;
			mc.game.skillTimer = Game.S_T_MAX;
			break;
		}
		offsetY = 0;
		velocityY = -5;
		// This makes the popup the active screen until upData restores returnIndex.
		mc.canvasIndex = 5;
	}

	public void touchDown(float nx, float ny) {

		// Taps count only in state 1 and only inside the target box; the point is kept for replay.
		if (state == 1) {
			switch (id) {
			case 0:
				if (nx > 60 && nx < 420 && ny > 170 && ny < 230) {
					this.nx = nx;
					this.ny = ny;
					timer = 5;
					state = 10;
				}
				break;
			case 1:
				if (nx > 60 && nx < 420 && ny > 405 && ny < 465) {
					this.nx = nx;
					this.ny = ny;
					timer = 5;
					state = 10;
				}
				break;
			case 2:
				if (ny > 600 && ny < 690 && nx > 90 && nx < 390) {
					this.nx = nx;
					this.ny = ny;
					timer = 5;
					state = 10;
				}
				break;
			case 3:
				if (Seting.isYou) {
					if (nx > 360 && ny > 635 && ny < 745) {
						this.nx = nx;
						this.ny = ny;
						timer = 5;
						state = 10;
					}
				} else {
					if (nx < 120 && ny > 635 && ny < 745) {
						this.nx = nx;
						this.ny = ny;
						timer = 5;
						state = 10;
					}
				}
				break;
			case 4:
				if (Seting.isYou) {
					if (nx > 360 && ny > 530 && ny < 640) {
						this.nx = nx;
						this.ny = ny;
						timer = 5;
						state = 10;
					}
				} else {
					if (nx < 120 && ny > 530 && ny < 640) {
						this.nx = nx;
						this.ny = ny;
						timer = 5;
						state = 10;
					}
				}

				break;
			}

		}

	}

	public void upData() {
		switch (state) {
		case 0:
			timer++;
			if (timer >= 5) {
				timer = 0;
				state = 1;
			}
			break;
		case 1:
			angle += 2;
			if (angle > 360)
				angle -= 360;
			offsetY += velocityY;
			// Starting at -5 and gaining 1 per tick, offsetY peaks at -15, returns to 0 after 11
			// ticks and passes it on the 12th, then restarts.
			velocityY += 1;
			if (offsetY > 0) {
				offsetY = 0;
				velocityY = -5;
			}
			break;
		case 10:
			timer--;
			if (timer <= 0) {
				Data.jx++;
				// returnIndex passes through a byte cast, so it must be within -128..127.
				mc.canvasIndex = (byte) returnIndex;
				switch (id) {
				case 0:
				case 1:
				case 2:
					// The stored tap goes to mc.qh for ids 0-2 and to mc.game for ids 3 and 4, so
					// the tap that closed the popup also acts on that screen.
					mc.qh.touchDown(nx, ny);
					break;
				case 3:
				case 4:
					mc.game.touchDown(nx, ny);
					break;
				}
			}
			break;
		}
	}

}
