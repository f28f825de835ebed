/*
 * A placeholder NPC that keeps a position and counts as visible, but does nothing on update, draws
 * nothing and can never be hit, since isHit returns false.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;

//Invisible NPC that cannot be hit
public class NPCT extends NPC {

    public NPCT(float x, float y) {
        this.x = x;
        this.y = y;
        visible = true;
    }

    @Override
    public void upData(Game g) {

    }

    @Override
    public boolean isHit(float sx, float sy, float power, Game g) {
        return false;
    }

    @Override
    public void render(Canvas cv, Paint p) {

    }

    @Override
    public void renderYing(Canvas cv, Paint p) {

    }

}
