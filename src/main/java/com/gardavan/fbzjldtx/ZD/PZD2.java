/*
 * Moves a rotated sprite in a straight line at the constant per-frame velocity given to the
 * constructor. Each updata call adds vx and vy, then hides it once it leaves the bounds; render
 * draws the image rotated by n; dead spawns effect 10 near it and hides it.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class PZD2 extends PZD {
    Image image;
    float halfWidth;
    float halfHeight;

    /**
     * n only rotates the drawing; motion comes from vx and vy alone.
     */
    public PZD2(Image image, float x, float y, float vx, float vy, float n, float hl) {
        this.image = image;
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.n = n;
        this.hl = hl;
        // Half-sizes are passed to paintRotateImage along with x and y on every render.
        this.halfWidth = this.image.size.width / 2.0f;
        this.halfHeight = this.image.size.height / 2.0f;
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        // Offsets range from -19 to 19; the third argument is 0, -1 or -2.
        game.tm.create(10, this.x + (MC.ran.nextInt() % 20), this.y + (MC.ran.nextInt() % 20), -Math.abs(MC.ran.nextInt() % 3), 3);
        this.visible = false;
    }

    @Override
    public void render() {
        Tools.paintRotateImage(this.image, this.x, this.y, this.n, this.halfWidth, this.halfHeight, -1);
    }

    @Override
    public void updata(Game game) {
        // The velocity never changes after construction, e.g. vx 3 and vy -5 shift x by 3 and y by
        // -5 every frame.
        this.x += this.vx;
        this.y += this.vy;
        // Removed 40 px beyond the 480 by 800 area.
        if (this.x < -40.0f || this.x > 520.0f || this.y < -40.0f || this.y > 840.0f) {
            this.visible = false;
        }
    }
}
