/*
 * Fixed-size pool of coins: create adds one while there is room and otherwise drops it, and upData
 * removes a coin once it turns invisible. init must run before create, which hands each coin the
 * frames in images[0].
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class JLManager {

	int count;
	JL coins[];
	Image images[][] = new Image[2][];

	public JLManager(int max) {
		coins = new JL[max];
	}

	public void create(int id, float x, float y) {
		if (count < coins.length) {
			switch (id) {
			case 1:
				coins[count] = new JL(images[0], 1, x, y);
				break;
			}

			count++;
		}
	}

	

	public void free() {
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				for (int j = 0; j < images[i].length; j++) {
					ImageUtil.deleteImage(images[i][j]);
					images[i][j] = null;
				}
			}
			images[i] = null;
		}

	}

	public void init() {
		images[0] = new Image[6];
		for (int i = 0; i < images[0].length; i++) {
			images[0][i] = ImageUtil.loadImage("game/jb" + (i + 1) + ".png");
		}
	}

	public void render() {
		for (int i = 0; i < count; i++) {
			coins[i].render();
		}
	}

	public void reset() {
		for (int i = 0; i < coins.length; i++) {
			coins[i] = null;
		}
		count = 0;
	}

	public void upData(Game game) {
		for (int i = 0; i < count; i++) {

			coins[i].upData(game);

			if (coins[i].visible == false) {
				// Swap-remove: the last coin fills the gap, and i is decremented so that coin is
				// still updated this tick; the order is not kept.
				coins[i] = coins[count - 1];
				coins[count - 1] = null;
				count--;
				i--;
			}

		}
	}

}
