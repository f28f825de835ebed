/*
 * A collectible coin that bursts out in a random direction and then pauses. It then falls off the
 * screen, or homes on the player when QH.buy[1] is positive. It is collected once it is within 80
 * px of Player.x and Player.y.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import com.g9e.openGL.Image;

public class JL {
	int id, state, timer;
	float x, y, vx, vy, angle;
	boolean visible;
	final int speed = 10;

	int animFrame, animLength;
	Image images[];

	public JL(Image images[], int id, float x, float y) {
		super();
		this.images = images;
		this.id = id;
		this.x = x;
		this.y = y;

		switch (this.id) {
		case 1:
			state = 0;
			// The coin flies outward at speed 10 for 5 to 9 ticks; angle 0 points straight up.
			timer = (int) (5 + MC.ran.nextFloat() * 5);
			angle = (float) (MC.ran.nextFloat() * Math.PI * 2);
			vx = (float) (speed * Math.sin(angle));
			vy = (float) (-speed * Math.cos(angle));

			animLength = (int) (6 + MC.ran.nextFloat() * 14);
			animFrame = 0;
			break;
		}
		visible = true;
	}

	public void render() {

		switch (id) {
		case 1:
			// animLength 6..19 spreads the six frames over the cycle: with animLength 12, frame 7
			// shows image 3.
			Tools.drawBitmap(images[animFrame * 6 / animLength], x - 20, y - 20, -1);
			break;
		}

	}

	public void upData(Game game) {
		Player player = game.player;

		switch (id) {
		case 1:
			animFrame++;
			if (animFrame >= animLength) {
				animFrame = 0;
			}

			// burst out, pause, then fall or fly towards the player
			switch (state) {
			case 0:
				timer--;
				x += vx;
				y += vy;
				if (timer <= 0) {
					timer = (int) (MC.ran.nextFloat() * 10);
					state = 1;
				}
				break;
			case 1:
				timer--;
				if (timer <= 0) {
					if (QH.buy[1] > 0) {
						timer = 0;
						state = 3;
					} else {
						vy = 0;
						state = 2;
					}
				}
				break;
			case 2:
				y += vy;
				// Gravity adds 1 per tick, capped at 25.
				vy += 1;
				if (vy > 25) {
					vy = 25;
				}

				if (y > 820) {
					visible = false;
				}
				break;
			case 3:
				float vxx = Player.x - x;
				float vyy = Player.y - y;
				float leng = (float) Math.sqrt(vxx * vxx + vyy * vyy);
				// The speed equals timer, which starts at 0 and grows by 2 per tick up to 40.
				vx = timer * vxx / leng;
				vy = timer * vyy / leng;
				x += vx;
				y += vy;
				timer += 2;
				if(timer>40)timer=40;
				break;
			}

			if (Math.abs(x - Player.x) < 80 && Math.abs(y - Player.y) < 80) {
				Game.jbNum++;
				if (QH.buy[0] > 0) {
					// A further 0.5 is added to both totals when QH.buy[0] is positive.
					Game.jbNum += 0.5f;
				}
				
				game.b_jb++;

				if (QH.buy[0] > 0) {
					game.b_jb += 0.5f;
				}

				visible = false;
				MC.gameSound(3);
			}
			break;
		}
	}
}
