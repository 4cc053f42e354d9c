package com.game.app.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.app.assets.Assets;
import com.game.app.core.Game;
import com.game.app.scenes.LevelScreen;

/**
 * The level number and the coins collected of the level's total, in the 800x480 view.
 */
public class Hud {
    private final Game game;

    public Hud(Game game) {
        this.game = game;
    }

    public void draw(SpriteBatch batch) {
        batch.begin();
        Assets.INSTANCE.fonts.levelFont.draw(batch, "Level " + LevelScreen.levelIndex, 20, 465);
        batch.draw(Assets.INSTANCE.animations.orangeFrames[0], 20, 405, 30, 30);
        Assets.INSTANCE.fonts.scoreFont.draw(batch, game.getCollectedOranges() + " / " + game.getTotalOranges(), 60, 430);
        batch.end();
    }
}
