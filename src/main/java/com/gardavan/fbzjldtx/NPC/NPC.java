/*
 * Base type for enemies: it holds shared position, hp, level and visibility, and subclasses supply
 * the update, two render passes and the hit test.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.g9e.openGL.Image;

public abstract class NPC {
	public float x,y;
	public float hp;
	
	public int level;
	public int exp;
	
	public boolean visible;
	
	public int bt;
	
	public static int ljTime=0;
	public static int ljNUM=0;
	
	public static Image by;
	
	/**
	 * Counts only while visible, so subclasses call this before clearing visible; a level of 1000
	 * or more also calls g.dm.create.
	 */
	public void dead(Game g){
		
		if(visible)
		{
			if(level>=1000){
				g.dm.create(x, y);
			}
			g.b_npc +=1;
		}
	}
	
	public abstract void upData(Game g);
	public abstract void render(Canvas c,Paint p);
	public abstract void renderYing(Canvas c,Paint p);
	
	public abstract boolean isHit(float sx,float sy,float power,Game g);
}
