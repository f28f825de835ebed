/*
 * Drives a flame puff emitted from the player. In its first phase its position is an offset from
 * Player that grows along a fixed direction, so it travels with the player. It then detaches,
 * drifts with fading momentum and fades out over 5 updates. The constructor randomises the image,
 * lifetime, speed, size and opacity; updata runs the two phases, and render draws the scaled
 * sprite with the current alpha.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Player;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class Huo extends PZD {
    Image[] images;
    float offsetX;
    float offsetY;
    float maxOffset;
    float halfWidth;
    float halfHeight;
    int phase;
    int timer;
    float scale;
    int alpha;
    int alphaStep;

    public Huo(Image[] image, float offsetX, float offsetY, float n, float maxSize, float hl) {
        this.images = image;
        this.x = Player.x + offsetX;
        this.y = Player.y + offsetY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // n is stored in radians; 0 points toward negative y.
        this.n = 3.1415f * n / 180.0f;
        this.maxOffset = maxSize;
        this.hl = hl;
        // A random image index; half the size of that image is the draw pivot.
        this.id = Math.abs(MC.ran.nextInt() % this.images.length);
        this.halfWidth = this.images[this.id].size.width / 2.0f;
        this.halfHeight = this.images[this.id].size.height / 2.0f;
        this.phase = 0;
        // The attached lifetime in updates is 15..19 plus maxSize, e.g. 25..29 for a maxSize of
        // 10.
        this.timer = (int) ((MC.ran.nextFloat() * 5) + 15 + this.maxOffset);
        // Outward speed of 15..20 per update, a starting scale of 0.1..0.7, and below it an alpha
        // of 115..214 with a fade step of a tenth of that.
        this.v = (MC.ran.nextFloat() * 5) + 15;
        this.scale = (MC.ran.nextFloat() * 0.6f) + 0.1f;
        this.alpha = Math.abs(MC.ran.nextInt() % 100) + 115;
        this.alphaStep = this.alpha / 10;
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
    }

    @Override
    public void render() {
        Tools.paintScaleBitmap(this.images[this.id], this.x, this.y, this.halfWidth, this.halfHeight,
                this.scale, this.scale, this.alpha | 0xffffff00);
    }

    @Override
    public void updata(Game game) {
        switch (this.phase) {
            case 0:
                // The offset is moved, not x and y, which keeps the puff attached to the player
                // while it spreads out.
                this.offsetX = (float) (this.offsetX + (this.v * Math.sin(this.n)));
                this.offsetY = (float) (this.offsetY - (this.v * Math.cos(this.n)));
                this.timer--;
                this.scale += MC.ran.nextFloat() * 0.04f;
                // In the last 10 attached updates (timer 9 down to 0) the puff swells faster, by a
                // further 0.03..0.05 each update.
                if (this.timer < 10) {
                    this.scale += (MC.ran.nextFloat() * 0.02f) + 0.03f;
                }
                if (this.timer <= 0) {
                    // The detach momentum is the on-screen step of this update, taken before x and
                    // y are refreshed, so it includes the player's own movement.
                    this.vx = (Player.x + this.offsetX) - this.x;
                    this.vy = (Player.y + this.offsetY) - this.y;
                    this.phase++;
                    this.timer = 0;
                }
                this.x = Player.x + this.offsetX;
                this.y = Player.y + this.offsetY;
                return;
            case 1:
                this.scale = (float) (this.scale + ((MC.ran.nextFloat() * 0.03d) + 0.03f));
                this.x += this.vx;
                this.y += this.vy;
                // Each update the momentum halves on x and drops to 60% on y, and vy is never
                // allowed to become positive.
                this.vx = (float) (this.vx * 0.5d);
                this.vy = (float) (this.vy * 0.6d);
                if (this.vy > 0.0f) {
                    this.vy = 0.0f;
                }
                // Over the 5 detached updates alpha drops by five steps, to about half its start,
                // e.g. from 200 to 100.
                this.alpha -= this.alphaStep;
                this.timer++;
                if (this.timer >= 5) {
                    this.visible = false;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
