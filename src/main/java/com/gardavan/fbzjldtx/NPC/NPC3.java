/*
 * An enemy that spins while flying to a target point in 40 steps, then alternates between random
 * waits and timed bullet patterns whose shape depends on Game.nd. upData runs three states (0
 * fly-in, 1 wait, 2 fire) that share one timer. After the fly-in, every tick also calls movePY to
 * bob y on a spring around the arrival point. isHit applies damage within 60 units and calls dead
 * at zero hp. dead spawns game.tm and game.jm objects and adds score only while the enemy is still
 * visible.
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

// 旋转飞到目标位置，然后停着开始发射
public class NPC3 extends NPC {

	Image images[];

	float velocityX, velocityY, angle, spin, offsetY;

	float springLength;

	float targetX, targetY;

	int timer;

	int state;// 0出现1滞留2发射

	public NPC3(Image images[], float x, float y, float targetX, float targetY,
			int level) {
		this.springLength = Tools.getIntRandom(25, 35);
		
		this.images = images;

		this.x = x;
		this.y = y;
		this.targetX = targetX;
		this.targetY = targetY;
		this.level = level;

		// Velocity covers the distance in 40 ticks; state 0 runs 41 ticks (timer > 40) and then
		// snaps to the target, so the small overrun never shows in the final position.
		velocityX = (this.targetX - this.x) / 40;
		velocityY = (this.targetY - this.y) / 40;
		angle = 0;
		// Spin direction follows the horizontal direction of travel, 18 degrees per tick; angle is
		// reset to 0 on arrival.
		if (velocityX > 0)
			spin = 18;
		else
			spin = -18;

		state = 0;
		timer = 0;

		// level 1003 with Game.nd 1 gives 3*10+30+20 = 80 hp.
		hp = this.level % 1000 * 10 + 30
				+ Game.nd * 20;
		visible = true;
	}

	@Override
	public void dead(Game game) {
		super.dead(game);
		if (!visible)// 已经死了
			return;
		for (int i = 0; i < 4; i++) {
			// Java's remainder keeps the sign of nextInt, so the offsets range over -29..29 and
			// -49..49, and the fourth argument is 0 to -3.
			game.tm.create(1, x + MC.ran.nextInt() % 30, y + MC.ran.nextInt() % 50,
					-Math.abs(MC.ran.nextInt() % 4), 10);
		}
		int ran = Tools.getIntRandom(5 + Game.nd * 2, 7 + Game.nd * 3);
		for (int i = 0; i < ran; i++) {
			game.jm.create(1, x, y);
		}
		Game.score += 10 + Game.nd * 5;

		visible = false;
	}

	@Override
	public boolean isHit(float crashX, float crashY, float power, Game game) {
		// The 60-unit radius matches the size passed to render; squared distances avoid a square
		// root.
		if ((x - crashX) * (x - crashX) + (y - crashY) * (y - crashY) < 60 * 60) {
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
		// Spring pull back toward where bobbing began, plus a small random nudge.
		velocityY -= offsetY / springLength;
		velocityY += MC.ran.nextFloat() * 0.3f - 0.15f;
	}

	@Override
	public void render(Canvas g, Paint p) {
		Tools.paintRotateImage(images[0], x , y, angle, 60, 60, (255 << 24) + 255 * 256 * 256 + 255 * 256
				+ 255);
	}

	@Override
	public void renderYing(Canvas g, Paint p) {
		Tools.paintRotateImage(images[1], x + GameBG.yx, y + GameBG.yy, angle, 35, 35, -120);
	}

	@Override
	public void upData(Game game) {
		NZDManager nzd;

		switch (state) {
		case 0:
			x += velocityX;
			y += velocityY;
			angle += spin;
			timer++;
			if (timer > 40) {
				x = targetX;
				y = targetY;
				angle = 0;

				timer = Tools.getIntRandom(10, 100);
				state = 1;
				offsetY = 0;
				velocityY = MC.ran.nextFloat() * 4 - 2;
			}
			break;
		case 1:
			timer--;
			if (timer <= 0) {
				// Clears timer so that state 2 counts its ticks from 1.
				timer = 0;
				state = 2;
			}
			break;
		case 2:

			timer++;

			nzd = game.nzm;

			if (Game.nd == 0) {
				if (timer <= 5) {
					// Ticks 1-5 fire two shots from points that converge on x. At tick 1 they sit
					// 25 units either side, and at tick 5 only 5. Speed rises from 8.5 to 14.5.
					nzd.create(2, x - 30 + timer * 5, y + 55, 0, 7 + timer * 1.5f, 0);
					nzd.create(2, x + 30 - timer * 5, y + 55, 0, 7 + timer * 1.5f, 0);
				} else if (timer >= 20) {
					timer = Tools.getIntRandom(40, 100);
					state = 1;
				}

			} else if (Game.nd == 1) {
				if (timer <= 5) {
					nzd.create(2, x - 30 + timer * 5, y + 55, 0, 7 + timer * 1.5f, 0);
					nzd.create(2, x + 30 - timer * 5, y + 55, 0, 7 + timer * 1.5f, 0);
				} else if (timer > 50 && timer < 70) {
					// Only ticks 55 and 65 pass this test; each fires a four-shot fan at 150, 170,
					// 190 and 210 degrees.
					if (timer % 10 == 5) {
						nzd.createByN(2, x - 10, y + 55, 190, 12);
						nzd.createByN(2, x + 10, y + 55, 170, 12);
						nzd.createByN(2, x - 30, y + 55, 210, 12);
						nzd.createByN(2, x + 30, y + 55, 150, 12);
					}
				} else if (timer >= 90) {
					timer = Tools.getIntRandom(40, 100);
					state = 1;
				}

			} else if (Game.nd == 2) {

				if (timer <= 5) {
					nzd.create(2, x - 30 + timer * 5, y + 55, 0, 7 + timer * 1.5f, 0);
					nzd.create(2, x + 30 - timer * 5, y + 55, 0, 7 + timer * 1.5f, 0);
				} else if (timer > 20 && timer < 40) {
					// Here the fans fire on ticks 25 and 35.
					if (timer % 10 == 5) {
						nzd.createByN(2, x - 10, y + 55, 190, 12);
						nzd.createByN(2, x + 10, y + 55, 170, 12);
						nzd.createByN(2, x - 30, y + 55, 210, 12);
						nzd.createByN(2, x + 30, y + 55, 150, 12);
					}
				} else if (timer > 80 && timer < 100) {
					// Ticks 82, 87, 92 and 97 each fire two shots through createToPlayer, from 30
					// units either side.
					if (timer % 5 == 2) {
						nzd.createToPlayer(2, x - 30, y + 55, 12, 0);
						nzd.createToPlayer(2, x + 30, y + 55, 12, 0);
					}
				} else if (timer >= 120) {
					// This cycle ends at tick 120, the longest of the three patterns.
					timer = Tools.getIntRandom(40, 100);
					state = 1;
				}

			}
			break;
		}

		// As in the fly-in, movePY waits until state 0 ends, since it rewrites velocityY.
		if (state > 0)
			movePY();
	}
}
