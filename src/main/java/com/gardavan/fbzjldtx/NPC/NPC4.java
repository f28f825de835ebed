/*
 * A heavier enemy that descends vertically to a target height, then alternates between random
 * waits and long bullet volleys: a forward fan followed by repeated rings, sized by Game.nd.
 * upData runs three states (0 descend, 1 wait, 2 fire) that share timer, and from state 1 on every
 * tick calls movePY to bob y on a spring. targetY is the stopping height during descent and is
 * later reused as the angle offset for the rings. isHit applies damage within 80 units. dead
 * rewards the kill only while the enemy is visible and, for Game.nd 2, releases a radial burst of
 * shots.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.GameBG;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class NPC4 extends NPC {

	Image images[];

	float velocityX, velocityY, offsetY, angle;

	float springLength;

	float moveSpeed, targetY;

	int timer;

	int state;// 0出现1滞留2发射

	public NPC4(Image images[], float x, float y, float targetY, float moveSpeed,
			int level) {
		this.springLength = Tools.getIntRandom(25, 35);
		
		this.images = images;

		this.x = x;
		this.y = y;
		this.targetY = targetY;
		this.moveSpeed = moveSpeed;

		timer = 0;
		state = 0;

		this.level = level;

		// level 1002 with Game.nd 2 gives 2*80+70+80 = 310 hp.
		hp = this.level % 1000 * 80 + 70
				+ Game.nd * 40;
		visible = true;
	}

	@Override
	public void dead(Game game) {
		super.dead(game);
		if (!visible)// 已经死了
			return;
		// The burst is 3 speed rings (10, 11, 12) of 18 directions 20 degrees apart, each
		// direction firing at offsets 10, 11 and 19, for 162 shots.
		if (Game.nd == 2) {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 18; j++) {
					game.nzm.createByN(1, x, y, j * 20 + 10, i + 10);
					game.nzm.createByN(1, x, y, j * 20 + 15 - 4, i + 10);
					game.nzm.createByN(1, x, y, j * 20 + 15 + 4, i + 10);
				}
			}
		}
		for (int i = 0; i < 6; i++) {
			game.tm.create(1, x + MC.ran.nextInt() % 50, y + MC.ran.nextInt() % 50,
					-Math.abs(MC.ran.nextInt() % 6), 10);
		}
		int ran = Tools.getIntRandom(5 + Game.nd * 4, 10 + Game.nd * 5);
		for (int i = 0; i < ran; i++) {
			game.jm.create(1, x, y);
		}
		Game.score += 15 + Game.nd * 10;
		MC.zdTime = 10;

		visible = false;
	}

	@Override
	public boolean isHit(float crashX, float crashY, float power, Game game) {
		if ((x - crashX) * (x - crashX) + (y - crashY) * (y - crashY) < 80 * 80) {
			hp -= power;
			if (hp <= 0)
				dead(game);
			return true;
		}
		return false;
	}

	public void movePY() {
		y += velocityY;
		offsetY += velocityY;
		velocityY -= offsetY / springLength;
		velocityY += MC.ran.nextFloat() * 0.3f - 0.15f;
	}

	@Override
	public void render(Canvas g, Paint p) {
		// The image's top-left is placed 80 units up and left of (x, y); the shadow uses 35 plus
		// the GameBG offset.
		Tools.drawBitmap(images[0], x - 80, y - 80, (255 << 24) + 255 * 256 * 256 + 255 * 256
				+ 255);
	}

	@Override
	public void renderYing(Canvas g, Paint p) {
		Tools.drawBitmap(images[1], x + GameBG.yx - 35, y + GameBG.yy - 35, -120);
	}

	@Override
	public void upData(Game game) {
		NZDManager nzd;

		switch (state) {
		case 0:
			y += moveSpeed;
			// Descent ends once y reaches or passes targetY, and y is then snapped exactly onto
			// it.
			if (y >= targetY) {
				y = targetY;

				timer = Tools.getIntRandom(5, 25);
				state = 1;
				offsetY = 0;
				velocityY = MC.ran.nextFloat() * 4 - 2;
			}
			break;
		case 1:
			timer--;
			if (timer <= 0) {
				// From here on targetY is no longer a height but a random angle offset that
				// rotates the ring pattern of state 2 when Game.nd is above 0.
				targetY = Tools.getIntRandom(0, 36);
				timer = 0;
				state = 2;
			}
			break;
		case 2:
			nzd = game.nzm;
			timer++;
			if (Game.nd == 0) {
				// Ticks 1-6 fire a fan of 10 shots from 135 to 225 degrees, with each tick faster:
				// speed 8 up to 13.
				if (timer <= 6) {
					for (int i = 0; i < 10; i++)
						nzd.createByN(1, x, y, i * 10 - 45 + 180, timer + 7);
				} else if (timer > 40 && timer < 80) {
					// Volleys fire on ticks 42, 44, 46, 52 and so on up to 76, twelve in all. Each
					// is a ring of 8 directions 45 degrees apart with three shots per direction,
					// 24 per volley.
					if (timer % 10 == 2 || timer % 10 == 4 || timer % 10 == 6) {
						for (int i = 0; i < 8; i++) {
							nzd.createByN(1, x, y, i * 45, 11);
							nzd.createByN(1, x, y, i * 45 - 5, 11);
							nzd.createByN(1, x, y, i * 45 + 5, 11);
						}
					}
				} else if (timer >= 130) {
					timer = Tools.getIntRandom(10, 100);
					state = 1;
				}
			} else {
				if (timer <= 6) {
					// The fan widens with Game.nd: 1 fires 12 shots from 125 to 235 degrees, and 2
					// fires 14 from 115 to 245.
					for (int i = 0; i < 10 + Game.nd * 2; i++)
						nzd.createByN(1, x, y, -45 - Game.nd * 10 + i * 10 + 180,
								timer + 7);
				} else if (timer > 40 && timer < 80) {
					if (timer % 10 == 2 || timer % 10 == 4 || timer % 10 == 6) {
						// These rings use 10 directions 36 degrees apart, shifted by targetY, for
						// 30 shots per volley.
						for (int i = 0; i < 10; i++) {
							nzd.createByN(1, x, y, targetY + i * 36, 11);
							nzd.createByN(1, x, y, targetY + i * 36 - 5, 11);
							nzd.createByN(1, x, y, targetY + i * 36 + 5, 11);
						}
					}
				} else if (timer >= 120 - Game.nd * 10) {
					timer = Tools.getIntRandom(10, 100 - Game.nd * 20);
					state = 1;
				}
			}
			break;
		}

		if (state > 0)
			movePY();
	}

}
