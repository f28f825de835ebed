/*
 * Drives a laser beam piece fired from a pivot 35 units above the player along a fixed heading.
 * Each update it moves 58 units farther out while staying anchored to the player's current
 * position. The static md and hit are shared by all pieces: a hit records the shortest hit
 * distance in md, and any piece beyond md is hidden on its next update, so the beam is cut at the
 * nearest hit.
 */
package com.gardavan.fbzjldtx.ZD;

import com.Welverex.ZombieCity.Stormfighters40052.Game;
import com.Welverex.ZombieCity.Stormfighters40052.Player;
import com.Welverex.ZombieCity.Stormfighters40052.Tools;
import com.g9e.openGL.Image;

public class JG extends PZD {
    /**
     * This class only ever lowers md and sets hit to true.
     */
    public static float md = 800.0f;
    public static boolean hit = false;
    final int speed = 58;
    final int pivotY = 35;
    Image[] images;
    float distance;
    int kind;
    float angle;
    float halfWidth;
    float halfHeight;
    float scale;

    public JG(Image[] image, float distance, float n, float kind) {
        this.images = image;
        this.distance = distance;
        this.n = n;
        this.kind = (int) kind;
        // kind 1..3 sets a width scale of 0.3, 0.6 or 0.9 and hl of 0.5, 1 or 1.5; any other kind
        // leaves scale at 0.
        switch (this.kind) {
            case 1:
                this.scale = 0.3f;
                this.hl = 0.5f;
                break;
            case 2:
                this.scale = 0.6f;
                this.hl = 1.0f;
                break;
            case 3:
                this.scale = 0.9f;
                this.hl = 1.5f;
                break;
        }
        this.angle = (this.n * 3.1415f) / 180.0f;
        // vx and vy are half a step along the heading and are used only to offset the second
        // sprite in render, so each piece covers 29 more units.
        this.vx = (float) ((this.speed * Math.sin(this.angle)) / 2.0d);
        this.vy = (float) (-this.speed * Math.cos(this.angle) / 2.0d);
        // For example, heading 0 and distance 0 place the piece at Player.x, Player.y - 35.
        this.x = (float) (Player.x + (this.distance * Math.sin(this.angle)));
        this.y = (float) ((Player.y - this.pivotY) - (this.distance * Math.cos(this.angle)));
        this.halfWidth = this.images[1].size.width / 2.0f;
        this.halfHeight = this.images[1].size.height / 2.0f;
        this.visible = true;
    }

    @Override
    public void dead(Game game) {
        hit = true;
        if (this.distance < md) {
            md = this.distance;
        }
        game.tm.create(30, this.x, this.y, this.kind, 2);
        this.visible = false;
    }

    @Override
    public void render() {
        Tools.paintRotateImage(this.images[1], this.x, this.y, this.n,
                this.halfWidth, this.halfHeight, this.scale, 1.0f, -1);
        Tools.paintRotateImage(this.images[1], this.x + this.vx, this.y + this.vy, this.n,
                this.halfWidth, this.halfHeight, this.scale, 1.0f, -1);
    }

    @Override
    public void updata(Game game) {
        // The position is recomputed from the player, not stepped forward, so the beam follows the
        // player's motion.
        this.distance += this.speed;
        this.x = (float) (Player.x + (this.distance * Math.sin(this.angle)));
        this.y = (float) ((Player.y - this.pivotY) - (this.distance * Math.cos(this.angle)));
        if (this.y < -20.0f || this.distance > md) {
            this.visible = false;
        }
    }
}
