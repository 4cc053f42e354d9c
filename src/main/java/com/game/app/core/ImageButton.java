/*
 * update maps the last touch from screen pixels into the button's camera. It sets down, drawn with
 * the on region, while a held touch is inside, and latches pressed when pointer 0 went down inside
 * this frame, so callers read isPressed after update. draw then adds an optional label in the
 * shared bitmap font.
 */
package com.game.app.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.game.app.assets.Assets;

/**
 * A button centred on (x, y) in its camera's coordinates. It shows its "on" region while touched
 * and stays pressed from the touch until the touch ends or reset().
 */
public class ImageButton {
    private final TextureRegion off, on;
    private final OrthographicCamera camera;
    private final Vector3 touch = new Vector3();
    private float x, y;
    private final float width, height;
    private boolean pressed, down;
    private String label;
    private float labelScaleX = 1, labelScaleY = 1, labelOffsetX, labelOffsetY;
    private float red = 1, green = 1, blue = 1, alpha = 1;

    public ImageButton(TextureRegion off, TextureRegion on, float x, float y, float width, float height, OrthographicCamera camera) {
        this.off = off;
        this.on = on;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.camera = camera;
    }

    public void update(float delta) {
        touch.set(Input.touchX, Input.touchY, 0);
        camera.unproject(touch);
        // This is an inclusive half-extent test: a 100-wide button at x 400 takes touches from 350
        // to 450.
        boolean inside = Math.abs(touch.x - x) <= width / 2 && Math.abs(touch.y - y) <= height / 2;
        down = inside && Input.isHeld();
        // Clearing comes before latching. A click whose down and up both land before one update
        // leaves nothing held but pointer 0 still marked, so pressed is cleared, then set, and the
        // tap registers. The next update with nothing held clears it again.
        if (!Input.isHeld())
            pressed = false;
        if (inside && Input.isTouching(0))
            pressed = true;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void reset() {
        pressed = false;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelScale(float scaleX, float scaleY) {
        labelScaleX = scaleX;
        labelScaleY = scaleY;
    }

    public void setLabelOffset(float offsetX, float offsetY) {
        labelOffsetX = offsetX;
        labelOffsetY = offsetY;
    }

    public void setLabelColor(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

    public void draw(SpriteBatch batch) {
        batch.begin();
        batch.draw(down ? on : off, x - width / 2, y - height / 2, width, height);
        if (label != null) {
            BitmapFont font = Assets.INSTANCE.fonts.bitmapFont;
            // Scale and colour are set on the shared font every draw, so later users of that font
            // see these values unless they set their own.
            font.getData().setScale(labelScaleX, labelScaleY);
            font.setColor(red, green, blue, alpha);
            font.draw(batch, label, x + labelOffsetX, y + labelOffsetY);
        }
        batch.end();
    }

    public void dispose() {
    }
}
