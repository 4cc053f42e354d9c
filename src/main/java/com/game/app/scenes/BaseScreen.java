package com.game.app.scenes;

import com.game.app.core.Game;
import com.game.app.core.GameCamera;
import com.game.app.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class BaseScreen {
    protected Game game;
    protected GameScreen assets;
    protected SpriteBatch batch;
    protected GameCamera camera;
    protected OrthographicCamera colors;

    protected BaseScreen(Game game) {
        this.game = game;
        // All screens share the batch and cameras held by game.getScreen(), so it must be set
        // before any screen is built.
        this.assets = game.getScreen();
        this.batch = assets.getBackdrop();
        this.camera = assets.getCamera();
        this.colors = assets.getUiCamera();
    }

    public abstract void render(float delta);

    public abstract void draw();

    public abstract void dispose();
}
