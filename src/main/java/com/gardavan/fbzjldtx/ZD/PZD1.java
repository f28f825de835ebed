/*
 * Moves a bullet by a constant velocity while the alpha of its glow overlay bounces between 0 and
 * 255. The bullet is hidden once it is fully outside the MC.SW by MC.SH area.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class PZD1 extends PZD {
    Image[] images;
    int alpha;
    int alphaStep;
    int halfWidth;
    int halfHeight;

    public PZD1(Image[] image, float x, float y, float vx, float vy, float hl) {
        this.images = image;
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.hl = hl;
        // A random starting alpha of 0..254 and a pulse step of 25..224 per update.
        this.alpha = (int) (MC.ran.nextFloat() * 255.0f);
        this.alphaStep = (int) ((MC.ran.nextFloat() * 200.0f) + 25.0f);
        this.halfWidth = (int) (this.images[0].size.width / 2.0f);
        this.halfHeight = (int) (this.images[0].size.height / 2.0f);
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        // Creates effect 10 at the position jittered by -19..19 per axis, then hides the bullet.
        game.tm.create(10, this.x + (MC.ran.nextInt() % 20), this.y + (MC.ran.nextInt() % 20), -Math.abs(MC.ran.nextInt() % 3), 3);
        this.visible = false;
    }

    @Override
    public void render() {
        Tools.drawBitmap(this.images[0], this.x - this.halfWidth, this.y - this.halfHeight, -1);
        Tools.drawBitmap(this.images[1], this.x - this.halfWidth, this.y - this.halfHeight, 0xffffff00 | this.alpha);
    }

    @Override
    public void updata(Game game) {
        this.alpha += this.alphaStep;
        // Alpha is clamped at each end and the step reverses: from 200 with a step of 100 it goes
        // 255, 155, 55, 0, then climbs again.
        if (this.alpha >= 255) {
            this.alpha = 255;
            this.alphaStep = -Math.abs(this.alphaStep);
        } else if (this.alpha <= 0) {
            this.alpha = 0;
            this.alphaStep = Math.abs(this.alphaStep);
        }
        this.x += this.vx;
        this.y += this.vy;
        // Half the sprite size is added to each edge, so the bullet is hidden only when no part of
        // it can be on screen.
        if (this.x < -this.halfWidth || this.x > MC.SW + this.halfWidth || this.y < -this.halfHeight || this.y > MC.SH + this.halfHeight) {
            this.visible = false;
        }
    }
}
