/*
 * Scrolls the level backdrop in three layers: a background image shifted by a wrapping scrollY,
 * four side decorations (DJ) that drift down and respawn above the screen, and five clouds (Yun)
 * drawn separately by renderYun. init picks the images for the level and must run before render or
 * upData. upData moves all three layers, faster while the static countdown t is above zero (the
 * first 100 frames after init or reset).
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;

public class GameBG {

	public static int yx = -80, yy = 80, t;
	// image
	Image image, cloudImages[], decorImages[] = new Image[9];
	int speed, scrollY, level, scrollStep, loopHeight;
	DJ decors[] = new DJ[4];

	/**
	 * Top y of the highest decoration placed so far; each new one goes above it, so decorations do
	 * not overlap vertically.
	 */
	float minY = 0;

	public GameBG() {
		for (int i = 0; i < decors.length; i++) {
			decors[i] = new DJ();
		}
	}

	public void free() {
		ImageUtil.deleteImage(image);
		image = null;
		if (cloudImages != null)
			for (int i = 0; i < cloudImages.length; ++i) {
				ImageUtil.deleteImage(cloudImages[i]);
				cloudImages[i] = null;
			}
		cloudImages = null;
		for (int i = 0; i < decorImages.length; ++i) {
			ImageUtil.deleteImage(decorImages[i]);
			decorImages[i] = null;
		}
		if (clouds != null) {
			for (int i = 0; i < clouds.length; ++i)
				clouds[i] = null;
		}
		clouds = null;
	}

	public void init(Resources rc, int Level) {
		level = Level;
		// Level 8 has no images of its own and borrows a random layout.
		if (level == 8) {
			level = Tools.getIntRandom(1, 8);
		}
		// Loadbg
		image = ImageUtil.loadImage("game/bg0" + level + "_1.jpg");

		int i;

		cloudImages = new Image[4];
		cloudImages[0] = ImageUtil.loadImage("bg01_2.png");
		cloudImages[1] = ImageUtil.loadImage("bg01_3.png");
		cloudImages[2] = ImageUtil.loadImage("bg01_4.png");
		cloudImages[3] = ImageUtil.loadImage("bg01_5.png");

		for (i = 0; i < decorImages.length; i++) {
			decorImages[i] = ImageUtil.loadImage("game/bg_dj_" + (i + 1) + ".png");
		}

		clouds = new Yun[5];
		for (i = 0; i < clouds.length; i++) {
			// The first y spans -800 to 800 so some clouds start on screen; later resets place
			// them above it.
			clouds[i] = new Yun(MC.ran.nextFloat() * Game.BOTEM * 2 - Game.BOTEM);
		}

		// Starting at the bottom edge lets the first decorations land on or above the screen.
		minY = Game.BOTEM;
		for (i = 0; i < decors.length; i++) {
			decors[i].reset(Math.abs(MC.ran.nextInt() % 2));
		}
		speed = 2;
		scrollStep = 4;
		loopHeight = Game.BOTEM;
		scrollY = 0;
		t = 100;
	}

	public void render() {
		switch (1) {
		case 1:
			Tools.drawBitmap(image, 0, scrollY, -1);

			break;
		case 2:
			break;
		}
		for (int i = 0; i < decors.length; ++i) {
			decors[i].render();
		}
	}

	class DJ {
		int imageId;
		float posY;
		boolean flipped;

		void render() {
			if (flipped == false) {
				Tools.drawBitmap(decorImages[imageId], 0, posY, -1);
			} else {
				// Flipped decorations are drawn mirrored, flush with the right edge.
				Tools.paintMImage(decorImages[imageId], MC.SW - decorImages[imageId].size.width,
						posY, -1);
			}
		}

		/**
		 * The passed id is kept only when level matches no case below.
		 */
		void reset(int id) {
			imageId = id;
			switch (level) {
			case 1:
				imageId = Math.abs(MC.ran.nextInt() % 2);
				break;
			case 2:
				imageId = Math.abs(MC.ran.nextInt() % 2) + 2;
				break;
			case 3:
				imageId = Math.abs(MC.ran.nextInt() % 2) + 4;
				break;
			case 4:
				imageId = 3;
				break;
			case 5:
				imageId = 6 + Math.abs(MC.ran.nextInt() % 2);
				break;
			case 6:
				imageId = 8;
				break;
			case 7:
				int i = Tools.getIntRandom(0, 100);
				if (i < 25)
					imageId = 1;
				else if (i < 50)
					imageId = 3;
				else if (i < 75)
					imageId = 5;
				else
					imageId = 7;
				break;
			}

			// Goes 10–600 px plus its own height above minY; e.g. minY 0, random 0.5 and height
			// 100 give 0 - 295 - 10 - 100 = -405.
			posY = minY - MC.ran.nextFloat() * 590.0F - 10.0F
					- decorImages[imageId].size.height;

			if (posY < minY) {
				minY = posY;
			}

			if (MC.ran.nextFloat() < 0.5) {
				flipped = true;
			} else {
				flipped = false;
			}

		}

		void updata() {

			posY += scrollStep;

		}
	};

	Yun[] clouds;

	class Yun {
		int imageId;
		int halfWidth, halfHeight;
		float posX, posY, speed;

		Yun(float y) {
			reset();
			posY = y;
		}

		void render(Canvas g2, Paint p) {
			// Skipped until its bottom edge crosses y = 0.
			if (posY > -halfHeight) {
				Tools.drawBitmap(cloudImages[imageId], posX - halfWidth, posY - halfHeight, -1);
			}
		}

		void reset() {
			// Respawns between 200 and 1000 px above the screen, at a speed of 4–30 px per frame,
			// with a random image.
			posX = MC.ran.nextFloat() * MC.SW;

			posY = -MC.ran.nextFloat() * 800.0F - 200;

			speed = MC.ran.nextFloat() *26 + 4;

			imageId = Math.abs(MC.ran.nextInt() % cloudImages.length);

			halfWidth =  (int) (cloudImages[imageId].size.width / 2);
			halfHeight = (int) (cloudImages[imageId].size.height / 2);
		}

		void upData() {

			posY += speed;

			// Recycled once fully below the bottom edge.
			if (posY > halfHeight + Game.BOTEM) {
				reset();
			}

		}
	};

	public void renderYun(Canvas g2, Paint p) {
		if (clouds != null) {

			for (int i = 0; i < clouds.length; i++) {
				clouds[i].render(g2, p);
			}
		}
	}

	public void reset() {
		scrollY = 0;
		t = 100;
	}

	public void upData() {
		// The background moves 6 px per frame, or 10 during the start boost; decorations move 12
		// px, or 20.
		scrollY += speed * 3;
		scrollStep = 12;
		if (t > 0) {
			scrollStep = 20;
			t--;
			scrollY += speed * 2;
		}
		// Keeps scrollY in [-800, 0): e.g. -4 + 6 = 2 becomes -798.
		if (scrollY >= 0) {
			scrollY -= loopHeight;
		}
		if (clouds != null) {
			for (int i = 0; i < clouds.length; i++) {
				clouds[i].upData();
			}
		}

		// minY moves with the decorations so new placements stay relative to where the others are
		// now.
		minY += scrollStep;

		for (int i = 0; i < decors.length; ++i) {
			decors[i].updata();
			if (decors[i].posY > Game.BOTEM) {
				// Clamping to 0 makes a respawn start just above the top edge instead of from a
				// point already on screen.
				if (minY > 0) {
					minY = 0;
				}

				decors[i].reset(Math.abs(MC.ran.nextInt() % 2));
			}
		}

	}
}
