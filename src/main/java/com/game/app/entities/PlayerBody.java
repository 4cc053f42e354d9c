/*
 * start and kill swap the current animation and restart its clock, update advances the clock, and
 * draw picks the frame for that time, converting meters to pixels at 100 per meter. Once killed,
 * the dead animation stays and plays once, and isFallen reports when it has ended.
 */
package com.game.app.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.app.assets.Assets;

/**
 * The player's body and its run, idle, jump and dead animations. Positions are in meters, sizes
 * in pixels.
 */
public class PlayerBody {
    private final Body body;
    private Animation animation;
    private float stateTime;
    private boolean killed;

    public PlayerBody(Body body) {
        this.body = body;
        animation = Assets.INSTANCE.animations.runAnimation;
    }

    public Body getBody() {
        return body;
    }

    public Vector2 getPosition() {
        return body.getPosition();
    }

    public float getWidth() {
        return 52;
    }

    public float getHeight() {
        return 54;
    }

    public void startRun() {
        start(Assets.INSTANCE.animations.runAnimation);
    }

    public void startIdle() {
        start(Assets.INSTANCE.animations.idleAnimation);
    }

    public void startJump() {
        start(Assets.INSTANCE.animations.jumpAnimation);
    }

    // a killed player keeps the dead animation
    private void start(Animation next) {
        // Calling start with the animation already running would otherwise reset its clock on
        // every call, so only a change restarts it.
        if (!killed && animation != next) {
            animation = next;
            stateTime = 0;
        }
    }

    public void kill() {
        if (!killed) {
            animation = Assets.INSTANCE.animations.deadAnimation;
            stateTime = 0;
            killed = true;
        }
    }

    // the dead animation has played out
    public boolean isFallen() {
        return killed && animation.isAnimationFinished(stateTime);
    }

    public boolean isStill() {
        return body.getLinearVelocity().isZero(0.01f);
    }

    public void update(float delta) {
        stateTime += delta;
    }

    // the box is centred 15 px below the body
    public void draw(SpriteBatch batch) {
        batch.begin();
        // Once killed, the animation no longer loops, so the last dead frame holds. For example, a
        // body at (2, 1) m draws its 52x54 box from (174, 58) px.
        batch.draw((TextureRegion) animation.getKeyFrame(stateTime, !killed), getPosition().x * 100 - getWidth() / 2,
                getPosition().y * 100 - 15 - getHeight() / 2, getWidth(), getHeight());
        batch.end();
    }

    public void dispose() {
    }
}
