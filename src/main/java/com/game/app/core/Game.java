/*
 * Keeps one screen and one dialog layered over it, each built from an integer code, and a new one
 * disposes the old. update steps the screen and then the dialog. render clears to black and draws
 * them in the same order, so the dialog lands on top. It also holds the play state, a count of
 * level starts and the coin tally of the current level.
 */
package com.game.app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.game.app.assets.Assets;
import com.game.app.scenes.BaseScreen;
import com.game.app.scenes.LevelScreen;
import com.game.app.scenes.SettingsScreen;
import com.game.app.screen.GameScreen;
import com.game.screen.BlankScreen;
import com.game.screen.ExitScreen;
import com.game.screen.GameOverScreen;
import com.game.screen.LevelCompleteScreen;
import com.game.screen.LevelSelectScreen;
import com.game.screen.MenuScreen;
import com.game.screen.RateScreen;
import com.game.screen.TitleScreen;

/**
 * Holds the current screen and the dialog drawn over it; both are picked by their codes.
 */
public class Game {
    private final GameScreen gameScreen;
    private BaseScreen screen;
    private BaseScreen dialog;
    // 1 on the start screen, 2 in a level
    public int state;
    // levels started since the program began
    public int playCount;
    private int collectedCoins;
    private int totalCoins;

    public Game(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        // This code matches no case in setDialog, so a blank dialog exists before any screen is
        // built.
        setDialog(7952679);
        setScreen(83774392);
    }

    public GameScreen getGameScreen() {
        return gameScreen;
    }

    // 388031654 starts the level LevelScreen.levelIndex, 83774392 the start screen
    public void setScreen(int code) {
        if (screen != null)
            screen.dispose();
        // The screen is cleared before the level is built so the check below can tell whether the
        // LevelScreen constructor already put the start screen in through a nested setScreen. That
        // nested call also sets state back to 1.
        screen = null;
        if (code == 388031654) {
            // Any world index other than 2, including 0, loads the world-one assets.
            if (LevelScreen.worldIndex == 2)
                Assets.INSTANCE.loadWorldTwo();
            else
                Assets.INSTANCE.loadWorldOne();
            playCount++;
            state = 2;
            LevelScreen level = new LevelScreen(this);
            // a level whose map fails to load has opened the start screen instead
            if (screen == null)
                screen = level;
        } else if (code == 83774392) {
            state = 1;
            screen = new SettingsScreen(this);
        }
    }

    public void setDialog(int code) {
        if (dialog != null)
            dialog.dispose();
        // The dialog is rebuilt even when the code names the current one, and an unknown code
        // gives a blank dialog.
        switch (code) {
            case -9238732: dialog = new LevelSelectScreen(this); break;
            case 4852679: dialog = new MenuScreen(this); break;
            case 957179: dialog = new LevelCompleteScreen(this); break;
            case 94571675: dialog = new GameOverScreen(this); break;
            case 9947551: dialog = new TitleScreen(this); break;
            case 3561675: dialog = new ExitScreen(this); break;
            case 7971975: dialog = new RateScreen(this); break;
            default: dialog = new BlankScreen(this);
        }
    }

    public int getScreenType() {
        return state;
    }

    // a dialog other than the blank one is open
    public boolean isBusy() {
        return !(dialog instanceof BlankScreen);
    }

    public void setCoinCount(int count) {
        totalCoins = count;
    }

    public void resetCoins() {
        collectedCoins = 0;
    }

    public void onCoinCollected() {
        collectedCoins++;
    }

    public int getCollectedOranges() {
        return collectedCoins;
    }

    public int getTotalOranges() {
        return totalCoins;
    }

    public void update(float delta) {
        screen.render(delta);
        dialog.render(delta);
    }

    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        screen.draw();
        dialog.draw();
    }
}
