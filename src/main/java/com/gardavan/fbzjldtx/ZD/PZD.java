package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;

/**
 * Base of every player shot. PZDManager moves and draws them, tests each against the npcs with
 * hl as the shot's power, and drops it once visible is false.
 */
public abstract class PZD {
	public float x, y;		// position
	public float vx, vy;	// speed per frame
	public float n;			// heading (degrees)
	public float v;			// speed
	public float hl;		// damage on a hit
	public int id;			// image index
	public boolean visible;

	/** Moves the shot; game is null in the fighter preview, where no hit test runs. */
	public void updata(Game game) {
	}

	public void render() {
	}

	/** Called on a hit: effects, then visible = false. */
	public void dead(Game game) {
		visible = false;
	}
}
