/*
 * Copies libGDX events into the static Input fields: back and Escape raise the back flag, and
 * touches record position and pointer. Every handler returns true, so each event counts as
 * handled.
 */
package com.game.app.core;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * Feeds libGDX's touch and key events into Input.
 */
public class GameInputProcessor extends InputAdapter {
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE)
            Input.backPressed = true;
        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Input.touchDown(screenX, screenY, pointer);
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Input.touchX = screenX;
        Input.touchY = screenY;
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Position and pointer are ignored here; only the held count drops.
        Input.touchUp();
        return true;
    }
}
