/*
 * update advances a clock that draw uses to pick a looping fire frame.
 */
package com.game.app.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.app.assets.Assets;

/**
 * A fire that kills on touch, drawn one tile wide standing on its body.
 */
public class SpikeBody {
    private final Body body;
    private float stateTime;

    public SpikeBody(Body body) {
        this.body = body;
    }

    public void update(float delta) {
        stateTime += delta;
    }

    public void draw(SpriteBatch batch) {
        batch.begin();
        // The body position times 100 gives the frame's lower-left corner in pixels, so a body at
        // (3, 1) m draws from (300, 100) to (332, 132).
        batch.draw((TextureRegion) Assets.INSTANCE.animations.fireAnimation.getKeyFrame(stateTime, true),
                body.getPosition().x * 100, body.getPosition().y * 100, 32, 32);
        batch.end();
    }

    public void dispose() {
    }
}
