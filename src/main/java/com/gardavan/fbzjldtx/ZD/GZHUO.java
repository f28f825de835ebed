/*
 * Drives a fire serpent: a head moving 7 units per step and a tail of segments that replay its
 * recent poses, so the body follows the path it has flown. It runs straight for 10 updates, swings
 * its heading to ±100 degrees for one update, then takes a target and homes in with four steered
 * steps per update until it passes above y = -40. Every step goes through go, which shifts the
 * pose history and advances the head; move adds steering before calling go. A hit while homing
 * makes the tail collapse into the head, and then the serpent vanishes.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NPCManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;
import com.gardavan.fbzjldtx.NPC.NPC;
import com.gardavan.fbzjldtx.NPC.NPCT;

public class GZHUO extends PZD {
    NPC target;
    /**
     * The tail length: the constructor sets 8, 9 or 10 for size codes 1..3 and keeps 10 for any
     * other code. The segments array is sized from it once, so it must not change afterwards.
     */
    int segmentCount = 10;
    final int maxSpeed = 7;
    final int turnSpeed = 8;
    Image[] images;
    int phase;
    int timer;
    float scale;
    Segment[] segments;

    public GZHUO(Image[] image, float x, float y, float n, float scale, float hl) {
        this.images = image;
        this.x = x;
        this.y = y;
        this.n = n;
        // v only sets the heading for the swing at the end of phase 0: a negative launch heading
        // ends at -100 degrees, and any other at 100.
        if (this.n < 0.0f) {
            this.v = 100.0f;
        } else {
            this.v = -100.0f;
        }
        this.phase = 0;
        this.timer = 0;
        this.hl = hl;
        this.scale = scale;
        // The scale argument is a size code: 1, 2 and 3 give scale 0.3, 0.4 and 0.5 with 8, 9 and
        // 10 segments; any other value is kept as the scale itself.
        switch ((int) this.scale) {
            case 1:
                this.scale = 0.3f;
                this.segmentCount = 8;
                break;
            case 2:
                this.scale = 0.4f;
                this.segmentCount = 9;
                break;
            case 3:
                this.scale = 0.5f;
                this.segmentCount = 10;
                break;
        }
        this.segments = new Segment[this.segmentCount];
        // All segments start stacked on the spawn point, so the tail unrolls from there as the
        // head moves.
        for (int i = 0; i < this.segmentCount; i++) {
            this.segments[i] = new Segment();
            this.segments[i].x = this.x;
            this.segments[i].y = this.y;
            this.segments[i].angle = this.n;
        }
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        // A hit while homing starts the collapse: timer is set to the segment count, and 10
        // effects of type 40 burst at the head with segmentCount - 7 (1, 2 or 3 for the standard
        // sizes) as the size argument. In any other phase the serpent is hidden only if timer is
        // already 0 or less.
        if (this.phase == 1) {
            this.phase++;
            this.timer = this.segmentCount;
            for (int i = 0; i < 10; i++) {
                game.tm.create(40, this.x, this.y, this.segmentCount - 7, 0);
            }
        } else if (this.timer <= 0) {
            this.visible = false;
        }
    }

    public void go() {
        // Shift body segments
        for (int i = 0; i < this.segmentCount - 1; i++) {
            // segments[0] holds the oldest pose and the last index the newest; each step drops the
            // oldest pose and records the head's current pose before the head moves.
            this.segments[i].x = this.segments[i + 1].x;
            this.segments[i].y = this.segments[i + 1].y;
            this.segments[i].angle = this.segments[i + 1].angle;
        }
        this.segments[this.segmentCount - 1].x = this.x;
        this.segments[this.segmentCount - 1].y = this.y;
        this.segments[this.segmentCount - 1].angle = this.n;

        // The velocity is recomputed from n at maxSpeed on every step; in phase 10 the segments
        // still shift but the head stays put, so the tail closes up by one step.
        float angle = (this.n * 3.1415f) / 180.0f;
        this.vx = (float) (this.maxSpeed * Math.sin(angle));
        this.vy = (float) (-this.maxSpeed * Math.cos(angle));

        if (this.phase != 10) {
            this.x += this.vx;
            this.y += this.vy;
        }
    }

    public void move() {
        float tn = 0.0f;
        if (this.target != null && this.target.visible) {
            // With no visible target tn stays 0, and the serpent turns toward negative y.
            tn = ((float) Math.atan2(this.target.x - this.x, this.y - this.target.y)) * 180.0f / 3.1415f;
        }
        // The heading snaps when within 8 degrees, otherwise it turns 8 degrees the shorter way
        // round; with four calls per update that is up to 32 degrees per update.
        if (Math.abs(this.n - tn) < this.turnSpeed) {
            this.n = tn;
        } else if (this.n < tn) {
            if (tn - this.n < 180.0f) {
                this.n += this.turnSpeed;
            } else {
                this.n -= this.turnSpeed;
            }
        } else if (this.n - tn < 180.0f) {
            this.n -= this.turnSpeed;
        } else {
            this.n += this.turnSpeed;
        }
        if (this.n < -180.0f) {
            this.n += 360.0f;
        } else if (this.n > 180.0f) {
            this.n -= 360.0f;
        }
        go();
    }

    @Override
    public void render() {
        for (int i = 0; i < this.segmentCount; i++) {
            // Opacity rises toward the head: alpha runs from 15 for the oldest segment to 195 for
            // the tenth and goes into the low byte of the colour.
            int alpha = (i * 20) + 15;
            // Width scales with (i + 4) and height with (count + 4 - i), both over count + 4. For
            // scale 0.5 and 10 segments the oldest segment is drawn 0.14 wide by 0.5 tall and the
            // newest 0.46 by 0.18. A flame overlay, whose image index comes from
            // Tools.getIntRandom(1, 3), is drawn over each segment.
            Tools.paintScaleBitmap(this.images[0], this.segments[i].x, this.segments[i].y, 64.0f, 77.0f,
                    (this.scale * (i + 4)) / (this.segmentCount + 4),
                    (this.scale * ((this.segmentCount + 4) - i)) / (this.segmentCount + 4),
                    this.segments[i].angle, alpha | 0xffffff00);
            Tools.paintScaleBitmap(this.images[Tools.getIntRandom(1, 3)], this.segments[i].x, this.segments[i].y, 64.0f, 77.0f,
                    (this.scale * (i + 4)) / (this.segmentCount + 4),
                    (this.scale * ((this.segmentCount + 4) - i)) / (this.segmentCount + 4),
                    this.segments[i].angle, alpha | 0xffffff00);
        }
        // The head is drawn last, at full scale on both axes and opaque, so it sits over the tail.
        Tools.paintScaleBitmap(this.images[0], this.x, this.y, 64.0f, 77.0f, this.scale, this.scale, this.n, -1);
    }

    @Override
    public void updata(Game game) {
        NPCManager npcM = null;
        if (game != null) {
            npcM = game.nm;
        }
        switch (this.phase) {
            case 0:
                for (int i = 0; i < 1; i++) {
                    go();
                }
                this.timer++;
                // After 10 straight updates (70 units) the heading jumps to -v and phase 10
                // begins.
                if (this.timer >= 10) {
                    this.timer = 0;
                    this.n = -this.v;
                    this.phase = 10;
                    return;
                }
                return;
            case 1:
                for (int i = 0; i < 4; i++) {
                    // Four steered steps per update, 28 units in all.
                    move();
                }
                if (this.y < -40.0f) {
                    this.visible = false;
                    return;
                }
                return;
            case 2:
                for (int i = 0; i < 3; i++) {
                    // In the collapse, the tail shifts toward the fixed head three times per
                    // update and timer drops by one each time; with 10 segments the serpent is
                    // hidden during the fourth update.
                    for (int j = 0; j < this.segmentCount - 1; j++) {
                        this.segments[j].x = this.segments[j + 1].x;
                        this.segments[j].y = this.segments[j + 1].y;
                        this.segments[j].angle = this.segments[j + 1].angle;
                    }
                    this.segments[this.segmentCount - 1].x = this.x;
                    this.segments[this.segmentCount - 1].y = this.y;
                    this.segments[this.segmentCount - 1].y = this.y;
                    this.timer--;
                    if (this.timer <= 0) {
                        this.visible = false;
                        return;
                    }
                }
                return;
            case 10:
                // timer reaches 1 on the first update, so this phase lasts exactly one update: a
                // single go with the head held still, then a target is chosen.
                this.timer++;
                for (int i = 0; i < 1; i++) {
                    go();
                }
                if (this.timer >= 1) {
                    this.timer = 0;
                    if (game != null) {
                        this.target = npcM.getNPC();
                    } else {
                        // Without a Game, the target is a new NPCT at a random x in 40..440 and y
                        // = -50.
                        this.target = new NPCT((MC.ran.nextFloat() * 400) + 40, -50.0f);
                    }
                    this.phase = 1;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * One recorded pose of the head: its position and its heading in degrees.
     */
    class Segment {
        float x;
        float y;
        float angle;
    }
}
