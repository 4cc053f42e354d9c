/*
 * Box2D calls beginContact and endContact for each touching fixture pair, and both pass through
 * count with +1 or -1. Each counter therefore holds how many matching pairs touch right now, and
 * the three queries only read those counters.
 */
package com.game.app.core;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Counts the touching fixture pairs by their user data: the foot or face on a "block", the player
 * on a "spike".
 */
public class ContactHandler implements ContactListener {
    /**
     * These are counts rather than flags, so the foot stays on the ground while it still touches
     * one block after leaving another.
     */
    private int footContacts, faceContacts, spikeContacts;

    public boolean isOnGround() {
        return footContacts > 0;
    }

    public boolean isBlocked() {
        return faceContacts > 0;
    }

    public boolean isTouchingSpike() {
        return spikeContacts > 0;
    }

    private void count(Contact contact, int change) {
        Object a = contact.getFixtureA().getUserData();
        Object b = contact.getFixtureB().getUserData();
        if (pair(a, b, "foot", "block"))
            footContacts += change;
        if (pair(a, b, "face", "block"))
            faceContacts += change;
        if (pair(a, b, "player", "spike"))
            spikeContacts += change;
    }

    /**
     * A pair matches whichever fixture is A or B. equals is called on the strings, so null user
     * data simply fails to match.
     */
    private static boolean pair(Object a, Object b, String first, String second) {
        return first.equals(a) && second.equals(b) || first.equals(b) && second.equals(a);
    }

    @Override
    public void beginContact(Contact contact) {
        count(contact, 1);
    }

    @Override
    public void endContact(Contact contact) {
        count(contact, -1);
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
