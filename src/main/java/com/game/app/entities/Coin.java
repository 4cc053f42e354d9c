package com.game.app.entities;

import com.badlogic.gdx.math.Rectangle;

/**
 * A coin's bounds in meters and the coin layer cell it sits in.
 */
public class Coin {
    private final Rectangle bounds;
    private final int tileX, tileY;

    public Coin(Rectangle bounds, int tileX, int tileY) {
        this.bounds = bounds;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }
}
