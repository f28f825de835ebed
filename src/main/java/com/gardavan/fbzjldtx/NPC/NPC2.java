/*
 * An enemy that flies in a straight line to a target point, waits, turns toward the player and
 * fires paired shots, then loops between waiting and firing. upData drives a four-state machine (0
 * fly-in, 1 wait, 2 rotate, 3 fire), and timer counts down or up depending on the state. Once past
 * state 0, every tick also calls movePY, which bobs y on a spring around the arrival point. isHit
 * subtracts damage inside a fixed radius and calls dead at zero hp. dead spawns game.tm and
 * game.jm objects and adds score only while the enemy is still visible.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.GameBG;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Player;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class NPC2 extends NPC {

	Image images[];

	/**
	 * angle is in degrees; offsetY is the displacement movePY has built up from the spot where
	 * bobbing began.
	 */
	float velocityX, velocityY, offsetY,angle;

	float springLength;

	float targetX, targetY;

	int timer;

	float targetAngle;

	final float width = 16, speed = 10, rotateStep = 3;

	int state;// 0出现1滞留2旋转3攻击

	public NPC2(Image images[], float x, float y, float targetX, float targetY,
			int level) {
		// Each instance gets its own spring length, so enemies spawned together bob at different
		// rates.
		springLength = Tools.getIntRandom(25, 35);

		this.images = images;

		this.x = x;
		this.y = y;
		this.targetX = targetX;
		this.targetY = targetY;
		this.level = level;

		float dx = this.targetX - this.x, dy = this.targetY - this.y;
		float dist = (float) Math.sqrt(dx * dx + dy * dy);

		// Fly-in lasts dist/speed ticks, truncated; e.g. dx=30, dy=40 gives dist 50, timer 5 and
		// velocity (6, 8). State 0 snaps to the target at the end, so the truncated remainder is
		// never lost.
		timer = (int) (dist / speed);
		state = 0;

		velocityX = speed * dx / dist;
		velocityY = speed * dy / dist;

		// Only level modulo 1000 counts; level 1003 with Game.nd 0 gives 3*10+10 = 40 hp.
		hp = this.level % 1000 * 10 + 10
				+ Game.nd * 20;
		visible = true;
	}

	@Override
	public void dead(Game game) {
		super.dead(game);
		// The visible check keeps a second kill from spawning objects or adding score twice.
		if (!visible)// 已经死了
			return;
		game.tm.create(1, x, y, 0, 10);
		int ran = Tools.getIntRandom(3 + Game.nd * 1, 7 + Game.nd * 2);
		for (int i = 0; i < ran; i++) {
			game.jm.create(1, x, y);
		}
		Game.score += 5;

		visible = false;
	}

	@Override
	public boolean isHit(float crashX, float crashY, float power, Game game) {
		// Squared distances avoid a square root; any hit within 35 units returns true, whether or
		// not it kills.
		if ((x - crashX) * (x - crashX) + (y - crashY) * (y - crashY) < 35 * 35) {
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
		// Pulls velocity back toward the rest spot in proportion to offsetY, which gives an
		// oscillation; with springLength 30 and offsetY 6, velocityY drops by 0.2 this tick.
		velocityY -= offsetY / springLength;
		velocityY += MC.ran.nextFloat() * 0.3f - 0.15f;
	}

	@Override
	public void render(Canvas g, Paint p) {
		// The colour expression packs four 255 bytes into one int.
		Tools.paintRotateImage(images[0], x, y, angle, 35, 35, (255 << 24) + 255 * 256 * 256 + 255 * 256
				+ 255);
	}

	@Override
	public void renderYing(Canvas g, Paint p) {
		Tools.paintRotateImage(images[1], x + GameBG.yx, y + GameBG.yy, angle, 35, 35, -120);
	}

	@Override
	public void upData(Game game) {
		switch (state) {
		case 0:
			timer--;
			x += velocityX;
			y += velocityY;
			if (timer <= 0) {
				x = targetX;
				y = targetY;
				state = 1;
				// The absolute value of a remainder by 35 lies in 0..34, so the first wait is 5 to
				// 39 ticks.
				timer = Math.abs(MC.ran.nextInt() % 35) + 5;
				offsetY=0;
				velocityY = MC.ran.nextFloat() * 4 - 2;
			}
			break;
		case 1:
			timer--;
			if (timer <= 0) {
				state = 2;
			}
			break;
		case 2:
			// Angle to the player in degrees; the branches below step 3 degrees per tick toward
			// it.
			targetAngle = (float) (Math.atan2(x-Player.x,Player.y - y) * 180 / Math.PI);
			if (angle < targetAngle) {
				angle += rotateStep;
				// Firing starts once the angle steps past the target, so it can overshoot by up to
				// 3 degrees; e.g. from 0 toward 7 the angle goes 3, 6, 9 and stays at 9.
				if (angle > targetAngle) {
					timer = 0;
					state = 3;
				}

			} else {
				angle -= rotateStep;
				if (angle < targetAngle) {
					timer = 0;
					state = 3;
				}
			}
			break;

		case 3:// 发射
			NZDManager nzd = game.nzm;
			timer++;
			// timer counts 1..10 in this state: shots on ticks 1 and 8, back to waiting on tick
			// 10.
			if (timer==1 || timer==8) {
				// targetAngle is reused here to hold angle+180 in radians; the two muzzle points
				// sit width units either side of the centre along that direction.
				targetAngle=(float) ((angle + 180)*Math.PI/180);
				if (Game.nd == 0) {

					// With Game.nd 0 only one of the two points fires, picked at random; otherwise
					// both fire.
					if (MC.ran.nextInt() % 2 == 0)
						nzd.createByN(2, x - (float) (width * Math.cos(targetAngle)), y - (float) (width * Math.sin(targetAngle)), angle + 180, 15);
					else
						nzd.createByN(2, x + (float) (width * Math.cos(targetAngle)), y + (float) (width * Math.sin(targetAngle)), angle + 180, 15);
				} else {
					nzd.createByN(2, x - (float) (width * Math.cos(targetAngle)), y - (float) (width * Math.sin(targetAngle)), angle + 180, 15);
					nzd.createByN(2, x + (float) (width * Math.cos(targetAngle)), y + (float) (width * Math.sin(targetAngle)), angle + 180, 15);
				}
			} else if (timer == 10) {
				if (Game.nd == 0) {
					// Waits are 30-99 ticks for Game.nd 0, 15-69 for 1 and 5-49 otherwise.
					timer = Math.abs(MC.ran.nextInt() % 70) + 30;
					state = 1;
				} else if (Game.nd == 1) {
					timer = Math.abs(MC.ran.nextInt() % 55) + 15;
					state = 1;
				} else {
					timer = Math.abs(MC.ran.nextInt() % 45) + 5;
					state = 1;
				}
			}
			break;
		}

		// Bobbing starts only after the fly-in, because movePY also changes velocityY, which state
		// 0 uses for its straight-line path.
		if (state > 0)
			movePY();

	}

}
