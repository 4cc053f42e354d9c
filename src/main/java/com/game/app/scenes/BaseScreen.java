package com.game.app.scenes;

import com.game.app.core.Game;
import com.game.app.core.GameCamera;
import com.game.app.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class BaseScreen {
    protected Game game;
    protected GameScreen gameScreen;
    protected SpriteBatch batch;
    protected GameCamera camera;
    protected OrthographicCamera uiCamera;

    protected BaseScreen(Game game) {
        this.game = game;
        // All screens share the batch and cameras held by game.getGameScreen(), so it must be set
        // before any screen is built.
        this.gameScreen = game.getGameScreen();
        this.batch = gameScreen.getBatch();
        this.camera = gameScreen.getCamera();
        this.uiCamera = gameScreen.getUiCamera();
    }

    public abstract void render(float delta);

    public abstract void draw();

    public abstract void dispose();
}
