/*
 * An enemy that runs a state machine, one step per upData call. It sweeps sideways off the screen,
 * waits a random delay, then drops in from above its home column while rotating back to upright.
 * It then hovers and fires bullet patterns through g.nzm, and goes back to hovering. While
 * hovering or firing, movePY bobs it vertically around its home height. isHit uses a circular hit
 * zone and passes lethal damage to dead, and hit points and bullet volume both grow with Game.nd.
 */
package com.gardavan.fbzjldtx.NPC;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.GameBG;
import com.Welverex.ZombieCity.Stormfighters40052.MC;
import com.Welverex.ZombieCity.Stormfighters40052.NZDManager;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

//Drift
public class NPC5 extends NPC {
    Image[] images;
    /**
     * In state 0 this is the horizontal move per tick (plus or minus 50). From state 1 on it is
     * reused as the per-tick rotation step (plus or minus 1) during the descent, and its sign
     * records which side the sweep went.
     */
    float speedX;
    int state; //0 fly off screen, 1 wait off screen, 2 descend, 3 hover, 4 fire
    /**
     * Counts down in states 1 and 3 and counts up in state 4, where it schedules the firing
     * windows.
     */
    int timer;
    /**
     * homeX is the column the enemy drops into. homeY is the height where the drop stops and the
     * resting height of the bob.
     */
    float homeX;
    float homeY;
    float angle;//Rotation angle

    /**
     * Sets how strongly the bob pulls back, and is random per instance. The pull each tick is
     * offset divided by springTime, so a larger value gives a weaker pull and a slower bob.
     */
    float springTime = Tools.getIntRandom(25, 35);
    /**
     * Drift from homeY since hovering began, kept apart from y so the spring pull is measured from
     * rest.
     */
    float offsetY;
    float velocityY;

    /**
     * Spring bob around the hover height. offsetY is the drift from rest, and each tick the
     * velocity is pulled back by offset / springTime plus jitter in [-0.15, 0.15).
     */
    public void movePY() {
        y += velocityY;
        offsetY += velocityY;
        // With offsetY at 6 and springTime at 30, velocity drops by 0.2 per tick. The pull grows
        // with distance and turns the motion around, and the jitter keeps the bob from settling.
        velocityY -= offsetY / springTime;
        velocityY += (MC.ran.nextFloat() * 0.3f) - 0.15f;
    }

    public NPC5(Image[] images, float x, float y, float homeX, float homeY, int level) {
        this.images = images;
        this.x = x;
        this.y = y;
        this.homeX = homeX;
        this.homeY = homeY;
        timer = 0;
        this.state = 0;
        this.level = level;
        // A start left of the screen (x below 0) sweeps right at angle -90, and any other start
        // sweeps left at angle 90.
        if (this.x < 0) {
            speedX = 50;
            angle = -90;
        } else {
            speedX = -50;
            angle = 90;
        }
        state = 0;
        timer = 0;
        // Only level % 1000 counts. At level 1005 with Game.nd 1, hp is 100 + 5*60 + 80 = 480.
        hp = 100 + (this.level % 1000) * 60 + Game.nd * 80;
        visible = true;
    }

    @Override
    public void dead(Game g) {
        super.dead(g);
        // isHit still calls dead on later hits once hp is at or below zero, so this guard gives
        // the spawns and score only on the first death.
        if (visible) {
            // Java's remainder keeps the sign, so nextInt() % 100 spreads the ten spawns from -99
            // to 99 around x. The third argument ranges from 0 down to -5.
            for (int i = 0; i < 10; i++)
                g.tm.create(1, x + MC.ran.nextInt() % 100, y
                        + MC.ran.nextInt() % 80, -Math.abs(MC.ran
                        .nextInt()
                        % 6), 10);
            // The count c is drawn once, from a range that rises with Game.nd.
            for (int i = 0, c = Tools.getIntRandom(7 + Game.nd * 3,
                    15 + Game.nd * 5); i < c; i++)
                g.jm.create(1, x, y);
            Game.score += 20 + Game.nd * 10;
            MC.zdTime = 10;
        }
        visible = false;
    }

    @Override
    public boolean isHit(float x, float y, float ap, Game g) {
        // A squared distance under 10000 means a circle of radius 100 around the enemy, with no
        // square root needed.
        if ((this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) < 10000) {
            hp -= ap;
            if (hp <= 0)
                dead(g);
            return true;
        } else
            return false;
    }

    @Override
    public void render(Canvas cv, Paint p) {
        Tools.paintRotateImage(images[0], x, y, angle, 125, 125, -1);
    }

    @Override
    public void renderYing(Canvas cv, Paint p) {
        // Draws images[1] at a position shifted by GameBG.yx and GameBG.yy, with the same angle as
        // the body.
        Tools.paintRotateImage(images[1], x + GameBG.yx, y + GameBG.yy, angle, 35,
                35, -120);
    }

    @Override
    public void upData(Game g) {
        switch (state) {
            // The sweep ends past x 700 when moving right, or past x -200 when moving left.
            case 0:
                x += speedX;
                if (speedX > 0) {
                    if (x > 700) {
                        state = 1;
                        timer = Tools.getIntRandom(10, 50);
                    }
                } else if (x < -200) {
                    state = 1;
                    timer = Tools.getIntRandom(10, 50);
                }
                break;
            // Puts the enemy at y -200 above its home column. The angle is set so that one degree
            // of rotation per tick, over a 10-pixel-per-tick fall, comes close to upright on
            // arrival. With homeY 300 from the left, angle is 500 / 10 = 50 and speedX is -1, so
            // 50 ticks of descent bring it to 0.
            case 1:
                timer--;
                if (timer <= 0) {
                    x = homeX;
                    y = -200;
                    if (speedX > 0) {
                        angle = (homeY - y) * 1f / 10f;
                        speedX = -1;
                    } else {
                        angle = (homeY - y) * -1f / 10f;
                        speedX = 1;
                    }
                    timer = 0;
                    state = 2;
                }
                break;
            case 2:
                y += 10;
                angle += speedX;
                if (y >= homeY) {
                    y = homeY;
                    // Snaps to exactly upright in case the last step overshot homeY.
                    angle = 0;
                    timer = Tools.getIntRandom(10, 50);
                    state = 3;
                    offsetY = 0;
                    // The starting velocity is somewhere in [-2, 2), so each hover starts with its
                    // own kick.
                    velocityY = MC.ran.nextFloat() * 4 - 2;
                }
                break;
            case 3:
                timer--;
                if (timer <= 0) {
                    timer = 0;
                    state = 4;
                }
                break;
            // The timer counts up through fixed windows. At Game.nd 0, ticks 6 to 29 fire four
            // bullets per tick from fixed offsets, and ticks 81 to 109 fire one shot per tick
            // aimed at the player. At tick 150 it returns to state 3 with a new random wait, and
            // the ticks between windows fire nothing.
            case 4: {
                timer++;
                NZDManager nzm = g.nzm;
                if (Game.nd == 0) {
                    if (timer > 5 && timer < 30) {
                        nzm.createByN(2, x - 72, y + 55, 190, 8);
                        nzm.createByN(2, x - 90, y + 50, 195, 8);
                        nzm.createByN(2, x + 72, y + 55, 170, 8);
                        nzm.createByN(2, x + 90, y + 50, 165, 8);
                    } else if (timer > 80 && timer < 110) {
                        // nextInt() % 15 moves the aimed shot by between -14 and 14 pixels.
                        nzm.createToPlayer(2, x + MC.ran.nextInt()
                                        % 15, y + 105,
                                10f, 0);
                    } else if (timer >= 110 + 40) {
                        timer = Tools.getIntRandom(10, 100);
                        state = 3;
                    }
                } else if (Game.nd == 1) {
                    // Game.nd 1 fires six spread bullets, then three aimed streams up to tick 129,
                    // and resets at 170.
                    if (timer > 5 && timer < 30) {
                        nzm.createByN(2, x - 72, y + 55, 190, 10);
                        nzm.createByN(2, x - 90, y + 50, 195, 10);
                        nzm.createByN(2, x + 72, y + 55, 170, 10);
                        nzm.createByN(2, x + 90, y + 50, 165, 10);
                        nzm.createByN(2, x - 35, y + 90, 180, 10);
                        nzm.createByN(2, x + 35, y + 90, 180, 10);
                    } else if (timer > 80 && timer < 130) {
                        nzm.createToPlayer(2, x + MC.ran.nextInt()
                                        % 15, y + 105,
                                11f, 0);
                        nzm.createToPlayer(2, x - 80
                                + MC.ran.nextInt() % 15, y + 40,
                                11f, 0);
                        nzm.createToPlayer(2, x + 80
                                + MC.ran.nextInt() % 15, y + 40,
                                11f, 0);
                    } else if (timer >= 130 + 40) {
                        timer = Tools.getIntRandom(10, 100);
                        state = 3;
                    }
                } else if (Game.nd == 2) {
                    // Game.nd 2 fires eight spread bullets, then three aimed streams up to tick
                    // 149, and resets at 200.
                    if (timer > 5 && timer < 30) {
                        nzm.createByN(2, x - 72, y + 55, 190, 15);
                        nzm.createByN(2, x - 90, y + 50, 195, 15);
                        nzm.createByN(2, x + 72, y + 55, 170, 15);
                        nzm.createByN(2, x + 90, y + 50, 165, 15);
                        nzm.createByN(2, x - 20, y + 105, 180, 15);
                        nzm.createByN(2, x + 20, y + 105, 180, 15);
                        nzm.createByN(2, x - 50, y + 70, 150, 15);
                        nzm.createByN(2, x + 50, y + 70, 210, 15);
                    } else if (timer > 80 && timer < 150) {
                        nzm.createToPlayer(2, x + MC.ran.nextInt()
                                        % 15, y + 105,
                                12, 0);
                        nzm.createToPlayer(2, x - 80
                                + MC.ran.nextInt() % 15, y + 40,
                                12, 0);
                        nzm.createToPlayer(2, x + 80
                                + MC.ran.nextInt() % 15, y + 40,
                                12, 0);
                    } else if (timer >= 150 + 50) {
                        timer = Tools.getIntRandom(10, 100);
                        state = 3;
                    }
                }
                break;
            }
        }
        // The bob only runs after the descent has set y to homeY and offsetY to zero.
        if (state > 2) movePY();
    }
}
