package com.game.app.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A background repeated across the screen that scrolls with the camera, times its parallax.
 */
public class Backdrop {
    private final TextureRegion region;
    private final OrthographicCamera camera;
    private final float parallax, width, height;

    public Backdrop(TextureRegion region, OrthographicCamera camera, float parallax, float width, float height) {
        this.region = region;
        this.camera = camera;
        this.parallax = parallax;
        this.width = width;
        this.height = height;
    }

    // drawn in screen coordinates: the batch's projection is the fixed 800x480 view
    public void draw(SpriteBatch batch) {
        float x = -(camera.position.x * parallax % width);
        float y = -(camera.position.y - camera.viewportHeight / 2) * parallax;
        batch.begin();
        batch.draw(region, x, y, width, height);
        batch.draw(region, x + width, y, width, height);
        batch.end();
    }

    public void dispose() {
    }
}
