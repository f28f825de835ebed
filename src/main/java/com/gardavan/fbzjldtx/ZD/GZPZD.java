/*
 * Drives a homing energy bolt with a 12-segment glowing tail that replays the head's recent poses.
 * go shifts the pose history and advances the head 18 units per step, and move steers before
 * calling go. The bolt flies straight for 3 updates, then curls for 5 updates while its heading
 * changes by v on every step, then homes on a target with three steps per update until it passes
 * above y = -40. A hit while homing switches it to a 3-update collapse that creates effects and
 * then hides it.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NPCManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;
import com.gardavan.fbzjldtx.NPC.NPC;
import com.gardavan.fbzjldtx.NPC.NPCT;

public class GZPZD extends PZD {
    NPC target;
    final int segmentCount = 12;
    final int maxSpeed = 18;
    final int turnSpeed = 6;
    Image[] images;
    int phase;
    int timer;
    Segment[] segments;
    int halfWidth;
    int halfHeight;

    public GZPZD(Image[] image, float x, float y, float n, float hl) {
        this.images = image;
        this.x = x;
        this.y = y;
        this.n = n;
        // v is the curl per step in phase 10: 15 degrees for a negative launch heading and -15
        // otherwise, so over 10 steps the heading swings 150 degrees, e.g. from -45 to 105 or from
        // 30 to -120.
        if (this.n < 0.0f) {
            this.v = 15.0f;
        } else {
            this.v = -15.0f;
        }
        this.phase = 0;
        this.timer = 0;
        this.segments = new Segment[this.segmentCount];
        // Every rotated draw uses half the size of images[2] as its pivot, truncated to whole
        // units.
        this.halfWidth = (int) (this.images[2].size.width / 2.0f);
        this.halfHeight = (int) (this.images[2].size.height / 2.0f);
        this.hl = hl;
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
        // A hit while homing starts the collapse with timer = 12; outside homing the bolt is
        // hidden only once timer is 0 or less.
        if (this.phase == 1) {
            this.phase++;
            this.timer = this.segmentCount;
        } else if (this.timer <= 0) {
            this.visible = false;
        }
    }

    public void go() {
        // Shift body segments
        for (int i = 0; i < this.segmentCount - 1; i++) {
            // The oldest pose is at index 0 and the newest at index 11; the head's pose is
            // recorded before the head moves.
            this.segments[i].x = this.segments[i + 1].x;
            this.segments[i].y = this.segments[i + 1].y;
            this.segments[i].angle = this.segments[i + 1].angle;
        }
        this.segments[this.segmentCount - 1].x = this.x;
        this.segments[this.segmentCount - 1].y = this.y;
        this.segments[this.segmentCount - 1].angle = this.n;

        float angle = (this.n * 3.1415f) / 180.0f;
        this.vx = (float) (this.maxSpeed * Math.sin(angle));
        this.vy = (float) (-this.maxSpeed * Math.cos(angle));
        this.x += this.vx;
        this.y += this.vy;
        // The curl is applied after the move, so the next step uses the new heading; no wrap into
        // -180..180 is done here.
        if (this.phase == 10) {
            this.n += this.v;
        }
    }

    public void move() {
        float tn = 0.0f;
        if (this.target != null && this.target.visible) {
            // tn stays 0 without a visible target, which turns the bolt toward negative y.
            tn = ((float) Math.atan2(this.target.x - this.x, this.y - this.target.y)) * 180.0f / 3.1415f;
        }
        // The heading snaps within 6 degrees, otherwise it turns 6 degrees the shorter way; three
        // calls per update allow 18 degrees and 54 units per update.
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
            // alpha grows from 15 to 235 along the tail and is weighted again by position, so the
            // two images cross-fade. At the newest segment (i = 11) images[2] gets 215 and
            // images[3] gets 19; at the oldest, images[2] gets 0 and images[3] gets 15.
            int alpha = (i * 20) + 15;
            // The width scale (i + 4) / 16 runs from 0.25 at the oldest segment to 0.94 at the
            // newest; the height stays at 1.
            Tools.paintRotateImage(this.images[2], this.segments[i].x, this.segments[i].y, this.segments[i].angle,
                    this.halfWidth, this.halfHeight,
                    (i + 4) / 16.0f, 1.0f,
                    0xffffff00 | ((i * alpha) / this.segmentCount));
            Tools.paintRotateImage(this.images[3], this.segments[i].x, this.segments[i].y, this.segments[i].angle,
                    this.halfWidth, this.halfHeight,
                    (i + 4) / 16.0f, 1.0f,
                    0xffffff00 | (((this.segmentCount - i) * alpha) / this.segmentCount));
        }
        // The head is drawn last, unscaled and opaque.
        Tools.paintRotateImage(this.images[2], this.x, this.y, this.n,
                this.halfWidth, this.halfHeight, -1);
    }

    @Override
    public void updata(Game game) {
        NPCManager npcM = null;
        if (game != null) {
            npcM = game.nm;
        }
        switch (this.phase) {
            case 0:
                // Two straight steps per update for 3 updates, 108 units before the curl.
                for (int i = 0; i < 2; i++) {
                    go();
                }
                this.timer++;
                if (this.timer >= 3) {
                    this.timer = 0;
                    this.phase = 10;
                    return;
                }
                return;
            case 1:
                // Three steered steps per update; once above y = -40 the bolt is hidden.
                for (int i = 0; i < 3; i++) {
                    move();
                }
                if (this.y < -40.0f) {
                    this.visible = false;
                    return;
                }
                return;
            case 2:
                // An effect of type 20 is created at the head on every collapse update, so game
                // must be non-null in this phase.
                game.tm.create(20, this.x, this.y, 0, 5);
                for (int i = 0; i < 4; i++) {
                    // Four shifts per update pull the tail into the fixed head; a timer of 12 runs
                    // out during the third update.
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
                // The curl lasts 5 updates (10 steps). Then the target comes from the NPC manager
                // or, without a Game, is a new NPCT at a random x in 40..440 and y = -50.
                for (int i = 0; i < 2; i++) {
                    go();
                }
                this.timer++;
                if (this.timer >= 5) {
                    this.timer = 0;
                    if (game != null) {
                        this.target = npcM.getNPC();
                    } else {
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
     * One recorded pose: a position and a heading in degrees.
     */
    class Segment {
        float x;
        float y;
        float angle;
    }
}
