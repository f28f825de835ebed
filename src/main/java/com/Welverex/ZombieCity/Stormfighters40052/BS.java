/*
 * Plays a timed full-screen effect that create starts and upData drives through four states. State
 * 0 runs for 5 frames while eight sprites converge from the edges; at its end it resets game.nzm.
 * State 1 runs 10 frames growing a centred sprite. State 2 runs 30 frames rotating it, damaging
 * on-screen NPCs and spawning game.tm entries each frame. State 3 shrinks the overlay over 5
 * frames. renderBG draws the darkening rectangle behind render's sprites. The static visible flag
 * and MC.isZD are set and cleared along the way.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import com.g9e.openGL.Image;
import com.g9e.openGL.ImageUtil;
import com.g9e.openGL.WGL;
import com.gardavan.fbzjldtx.NPC.NPC;

public class BS{
	Game game;
	/**
	 * Frames bs_1..bs_7; states 1 to 3 cycle frameIndex through them, one per update.
	 */
	Image[] frames = new Image[7];
	/**
	 * angle is in degrees, advanced 2 per update after state 0.
	 */
	int state, frameIndex, angle, timer;
	/**
	 * Static, so it is shared by all instances and readable without a reference.
	 */
	public static boolean visible = false;
	public BS(Game game){
		this.game = game;
	}
	/**
	 * Takes one from QH.buy[3] and restarts at state 0; init must already have loaded the frames.
	 */
	public void create(){
		QH.buy[3]--;
		timer = 0;
		state = 0;
		frameIndex = 0;
		angle = 0;
		visible = true;
	}
	public void free(){
		for (int i = 0; i < frames.length; i++) {
			ImageUtil.deleteImage(frames[i]);
			frames[i] = null;
		}
	}
	public void init(){
		for (int i = 0; i < frames.length; i++) {
			frames[i] = ImageUtil.loadImage("game/bs_" + (i + 1) + ".png");
		}
	}
	public void render(){
		switch(state){
		case 0:
			// Each sprite moves 80 or 56 px per timer step toward the middle; for example, the
			// first sprite's x goes from -160 at timer 0 to 160 at timer 4.
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], timer * 80 - 160, 400, 200, 200, 0.1f, 0.1f, -1);
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], MC.SW / 2, 800 - timer * 80, 200, 200, 0.1f, 0.1f, -1);
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], 640 - timer * 80, 400, 200, 200, 0.1f, 0.1f, -1);
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], MC.SW / 2, timer * 80 + 0, 200, 200, 0.1f, 0.1f, -1);
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], timer * 56 - 40, timer * 56 + 120, 200, 200, 0.1f, 0.1f, -1);
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], 520 - timer * 56, timer * 56 + 120, 200, 200, 0.1f, 0.1f, -1);
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], timer * 56 - 40, 680 - timer * 56, 200, 200, 0.1f, 0.1f, -1);
			Tools.paintScaleBitmap(frames[Tools.getIntRandom(0, 7)], 520 - timer * 56, 680 - timer * 56, 200, 200, 0.1f, 0.1f, -1);
			break;
		case 1:
			// Scale is 0.1 + timer*0.1, from 0.1 at timer 0 to 1.0 at timer 9.
			Tools.paintScaleBitmap(frames[frameIndex], MC.SW / 2, 400, 200, 200, 0.1f + timer * 0.1f, 0.1f + timer * 0.1f, -1);
			break;
		case 2:
			Tools.paintRotateImage(frames[frameIndex], MC.SW / 2, 400, angle, 200, 200, -1);
			break;
		case 3:
			// timer counts down from 5, so the scale goes from 1.0 toward 1.8.
			Tools.paintRotateImage(frames[frameIndex], MC.SW / 2, 400, angle, 200, 200, 2 - timer * 0.2f, 2 - timer * 0.2f, -1);
			break;
		}
	}
	public void renderBG(){
		switch (state) {
		case 0://切场景动画
		case 3://切场景动画
			// Overlay value timer*30 rises 0..120 in state 0. In state 3, timer 5 gives 150, which
			// matches the constant level of states 1 and 2, and it then falls to 30.
			WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, timer * 30);
			break;
		case 1:
		case 2:
			WGL.getSingle().drawRect(0, 0, MC.SW, MC.SH, 150);
			break;
		}
	}
	public void reset(){
		visible = false;
		MC.isZD = false;
	}
	public void upData(){
		// Frame cycling and rotation start only after the converge phase; angle wraps once it
		// passes 360.
		if(state > 0){
			frameIndex++;
			if(frameIndex >= 7){
				frameIndex = 0;
			}
			
			angle += 2;
			if(angle > 360){
				angle -= 360;
			}
		}
		
		switch(state){
		case 0:
			timer++;
			if(timer >= 5){
				timer = 0;
				state = 1;
				
				game.nzm.reset();
				MC.isZD = true;
			}
			break;
		case 1:
			MC.isZD = true;
			timer++;
			if(timer >= 10){
				timer = 0;
				state = 2;
			}
			break;
		case 2:
			MC.isZD = true;
			timer++;
			
			// damage every visible NPC that is on screen
			for (int i = 0; i < NPCManager.l; i++) {
				if (game.nm.npc[i].visible) {
					NPC tnm = game.nm.npc[i];
					if (tnm.x > 0 && tnm.x < MC.SW && tnm.y > 0 && tnm.y < MC.SH) {
						tnm.hp -= 10;
						if (tnm.hp <= 0) {
							tnm.dead(game);
						}
					}
				}
			}
			
			for(int i = 0; i < 3; i++){
				// Three spawns per frame at random points in x 50–430 and y 100–700. Half use
				// first argument 50 with a last argument of 50–100; the other half use 1–3 with
				// 6–15.
				float tX = Tools.getIntRandom(50, 430);
				float tY = Tools.getIntRandom(100, 700);
				if(Tools.getIntRandom(0, 100) < 50){
					game.tm.create(50, tX, tY, Tools.getIntRandom(-3, 1), Tools.getIntRandom(50, 100));
				}else{
					game.tm.create(Tools.getIntRandom(1, 3), tX, tY, Tools.getIntRandom(-3, 1), Tools.getIntRandom(6, 15));
				}					
			}
			if(MC.ran.nextFloat() < 0.5){
				MC.gameSound(0);
			}
			
			// timer restarts at 5 so the state 3 overlay begins where states 1 and 2 left it.
			if(timer >= 30){
				timer = 5;
				state = 3;
			}
			break;
		case 3:
			MC.isZD = false;
			timer--;
			if(timer <= 0){
				timer = 0;
				// The effect ends by clearing visible directly rather than calling reset.
				visible = false;
			}
			break;
		}
	}
	
}
