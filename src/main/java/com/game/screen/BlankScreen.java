/*
 * Screen that does nothing: its render, draw and dispose overrides have empty bodies, so it shows
 * and frees nothing.
 */
package com.game.screen;

import com.game.app.core.Game;
import com.game.app.scenes.BaseScreen;

public class BlankScreen extends BaseScreen {
    public BlankScreen(Game game) {
        super(game);
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void draw() {
    }

    @Override
    public void dispose() {
    }
}
