/*
 * Drives a homing missile. It drifts for 3 updates along its launch heading, hangs still for 5,
 * then takes an NPC as target and speeds toward it, turning more sharply as it gains speed.
 * Heading n is in degrees: 0 points toward negative y, positive angles lean toward positive x, and
 * the value is kept within -180..180. updata runs the phases and hands phase 2 to move, which
 * steers, advances, accelerates and leaves smoke. The missile is hidden once it leaves the area y
 * > -30, -100 <= x <= 580.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;
import com.gardavan.fbzjldtx.NPC.NPC;

public class GZDD extends PZD {
    NPC target;
    /**
     * The speed before halving; it is 0 when homing starts and move raises it by 2 per call, up to
     * maxSpeed.
     */
    float speed;
    final int maxSpeed = 45;
    final int turnSpeed = 15;
    Image[] images;
    int phase;
    int timer;
    int halfWidth;
    int halfHeight;
    float vx;
    float vy;

    public GZDD(Image[] image, float x, float y, float n, float hl) {
        this.images = image;
        this.x = x;
        this.y = y;
        this.n = n;
        this.phase = 0;
        this.timer = 0;
        this.hl = hl;
        this.halfWidth = 10;
        this.halfHeight = 40;
        float angle = (float) ((Math.PI * this.n) / 180.0d);
        // The launch velocity is half of maxSpeed along n, 22.5 units per update; sin gives the x
        // part and -cos the y part, so n = 0 points toward negative y.
        this.vx = (float) (this.maxSpeed * Math.sin(angle) * 0.5d);
        this.vy = (float) (-this.maxSpeed * Math.cos(angle) * 0.5d);
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        // Creates effect 11 at the position jittered by -19..19 per axis, then hides the missile.
        game.tm.create(11, this.x + ((float) (MC.ran.nextInt() % 20)), this.y + ((float) (MC.ran.nextInt() % 20)), 0, 10);
        this.visible = false;
    }

    public void move(Game game) {
        float tn = 0.0f;
        // A missing or invisible target is replaced from the NPC manager, but tn stays 0 for this
        // call, so the missile steers toward negative y until the next one.
        if (this.target != null) {
            if (this.target.visible) {
                // The bearing to the target in the same convention as n, from atan2 of the x
                // offset and the inverted y offset.
                tn = (180 * ((float) Math.atan2(this.target.x - this.x, this.y - this.target.y))) / 3.1415f;
            } else if (game != null) {
                this.target = game.nm.getNPC();
            }
        } else if (game != null) {
            this.target = game.nm.getNPC();
        }
        // Within 15 degrees the heading snaps onto the bearing. Otherwise it turns by 15 * speed /
        // 45 degrees the shorter way round: 3 degrees at speed 9, nothing at speed 0. For n = 170
        // and tn = -170 the gap is 340, so n rises by 15 at full speed to 185 and wraps to -175.
        if (Math.abs(this.n - tn) < this.turnSpeed) {
            this.n = tn;
        } else if (this.n < tn) {
            if (tn - this.n < 180.0f) {
                this.n += this.turnSpeed * this.speed / this.maxSpeed;
            } else {
                this.n -= this.turnSpeed * this.speed / this.maxSpeed;
            }
        } else if (this.n - tn < 180.0f) {
            this.n -= this.turnSpeed * this.speed / this.maxSpeed;
        } else {
            this.n += this.turnSpeed * this.speed / this.maxSpeed;
        }
        if (this.n < -180.0f) {
            this.n += 360.0f;
        } else if (this.n > 180.0f) {
            this.n -= 360.0f;
        }
        // The velocity is half the current speed along the new heading, so the top speed is 22.5
        // units per update; speed only grows after the move, so the first homing update does not
        // move at all.
        float angle = (float) ((Math.PI * this.n) / 180.0d);
        this.vx = (float) (this.speed * Math.sin(angle) * 0.5d);
        this.vy = (float) (-this.speed * Math.cos(angle) * 0.5d);
        this.x += this.vx;
        this.y += this.vy;
        this.speed += 2;
        if (this.speed > this.maxSpeed) {
            this.speed = this.maxSpeed;
        }
        // Two smoke puffs per update at random points along the step just taken, only while x is
        // within -10..810.
        if (this.x > -10.0f && this.x < 810.0f) {
            YanManager ym = Game.game.ym;
            int i = 0;
            while (i < 2) {
                float t = MC.ran.nextFloat();
                ym.create(1, this.x - (this.vx * t), this.y - (this.vy * t));
                i++;
            }
        }
    }

    @Override
    public void render() {
        // images[2] is shown until homing starts; after that a random choice of images[0] or
        // images[1] is drawn each frame. Both are rotated by n around the 10 by 40 pivot.
        if (this.phase < 2) {
            Tools.paintRotateImage(this.images[2], this.x, this.y, this.n, this.halfWidth, this.halfHeight, -1);
            return;
        }
        Tools.paintRotateImage(this.images[Math.abs(MC.ran.nextInt() % 2)], this.x, this.y, this.n, this.halfWidth, this.halfHeight, -1);
    }

    @Override
    public void updata(Game game) {
        switch (this.phase) {
            case 0:
                this.timer++;
                this.x += this.vx;
                this.y += this.vy;
                if (this.timer >= 3) {
                    this.timer = 0;
                    this.phase++;
                    return;
                }
                return;
            case 1:
                this.timer++;
                // After the hold, a target is chosen (only when a Game is passed) and speed is
                // reset, so move starts from rest.
                if (this.timer >= 5) {
                    if (game != null) {
                        this.target = game.nm.getNPC();
                    }
                    this.speed = 0.0f;
                    this.timer = 0;
                    this.phase++;
                    return;
                }
                return;
            case 2:
                move(game);
                // Leaving through the top, or well past either side, hides the missile; these
                // limits differ from the smoke band in move.
                if (this.y <= -30.0f || this.x < -100.0f || this.x > 580.0f) {
                    this.visible = false;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
