/*
 * Fires a shell in a straight line to a fixed point, holds it there for two updates, then sends it
 * upward at growing speed, trailing smoke, until it is above y = -70. The constructor works out a
 * constant velocity and a step count from the distance. updata drives three phases (fly, pause,
 * climb) through phase and timer, and render picks the sprite from the same phase.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class DD extends PZD {
    /**
     * render uses index 2 in phases 0 and 1, and a random pick of index 0 or 1 after that, so at
     * least three entries are needed.
     */
    Image[] images;
    float targetX;
    float targetY;
    /**
     * Counts updates down: first the steps left to reach the target, then the length of the pause.
     */
    int timer;
    int phase;
    float velX;
    float velY;
    final int speed = 10;

    public DD(Image[] image, float x, float y, float targetX, float targetY, float hl) {
        this.images = image;
        this.x = x;
        this.y = y;
        this.targetX = targetX;
        this.targetY = targetY;

        float dx = this.targetX - this.x;
        float dy = this.targetY - this.y;
        float dist = (float) Math.sqrt((dx * dx) + (dy * dy));
        // The number of whole 10-unit steps that fit in the distance; e.g. a distance of 95 gives
        // 9 steps covering 90 units, and the snap on arrival covers the last 5.
        this.timer = (int) (dist / this.speed);
        this.phase = 0;
        // The unit direction scaled to speed. If start and target coincide, dist is 0 and these
        // become NaN, but timer is then 0 too, so the first update snaps onto the target and phase
        // 1 replaces velY before it is used.
        this.velX = (this.speed * dx) / dist;
        this.velY = (this.speed * dy) / dist;
        this.hl = hl;
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        // Creates effect type 10 at the position jittered by -19..19 on each axis (Java's % keeps
        // the sign of nextInt), with -2..0 as the fourth argument; visible is not changed here.
        game.tm.create(10, this.x + (MC.ran.nextInt() % 20), this.y + (MC.ran.nextInt() % 20), -Math.abs(MC.ran.nextInt() % 3), 3);
    }

    @Override
    public void render() {
        if (this.phase < 2) {
            Tools.drawBitmap(this.images[2], this.x - 10.0f, this.y - 40.0f, -1);
        } else {
            Tools.drawBitmap(this.images[Math.abs(MC.ran.nextInt() % 2)], this.x - 10.0f, this.y - 40.0f, -1);
        }
    }

    @Override
    public void updata(Game game) {
        switch (this.phase) {
            case 0:
                this.timer--;
                this.x += this.velX;
                this.y += this.velY;
                // When the steps run out, the shell is put exactly on the target so the leftover
                // part of the distance never leaves it short, and a 2-update pause is armed.
                if (this.timer <= 0) {
                    this.x = this.targetX;
                    this.y = this.targetY;
                    this.timer = 2;
                    this.phase++;
                    return;
                }
                return;
            case 1:
                this.timer--;
                if (this.timer <= 0) {
                    // The climb starts from rest; velY is reused as the upward speed.
                    this.velY = 0.0f;
                    this.phase++;
                    return;
                }
                return;
            case 2:
                // Decreasing y moves the shell up by 0, 3, 6, ... units per update, held at 30 by
                // the cap below.
                this.y -= this.velY;
                this.velY += 3;
                if (this.velY >= 30) {
                    this.velY = 30;
                }
                // Smoke is emitted only while x lies between -10 and 810; outside that band the
                // shell still climbs and is hidden at the same height.
                if (this.x > -10.0f && this.x < 810.0f) {
                    YanManager ym = Game.game.ym;
                    int i = 0;
                    while (true) {
                        if (i < 4) {
                            // Each of the 4 puffs lands at a random point up to velY units below
                            // the new position, i.e. along the path just travelled.
                            ym.create(1, this.x, this.y + (this.velY * MC.ran.nextFloat()));
                            i++;
                        } else if (this.y <= -70.0f) {
                            this.visible = false;
                            return;
                        } else {
                            return;
                        }
                    }
                } else if (this.y <= -70.0f) {
                    this.visible = false;
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
