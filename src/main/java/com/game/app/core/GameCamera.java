package com.game.app.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;

/**
 * A camera whose position is kept inside bounds, so the view never shows past them.
 */
public class GameCamera extends OrthographicCamera {
    private float left, right, bottom, top;

    public void setBounds(float left, float right, float bottom, float top) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }

    // centres the view on (x, y), moved back inside the bounds
    public void setPosition(float x, float y) {
        position.set(MathUtils.clamp(x, left + viewportWidth / 2, right - viewportWidth / 2),
                MathUtils.clamp(y, bottom + viewportHeight / 2, top - viewportHeight / 2), 0);
    }
}
