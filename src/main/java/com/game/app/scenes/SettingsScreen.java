/*
 * Shows the title screen with a play button and music and sound toggles. It reads the saved flags
 * on creation and saves them after every toggle. Each frame, handleInput acts on pressed buttons
 * and the back key only when the game is not busy, then the buttons update. draw paints the title
 * image, the buttons, and an off icon over each disabled toggle.
 */
package com.game.app.scenes;

import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.core.Input;
import com.game.app.assets.Assets;
import com.game.app.assets.Settings;
import com.game.app.assets.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SettingsScreen extends BaseScreen {

    /**
     * Local copies of the saved flags; draw reads them to show the off icons, and saveSettings
     * writes them back.
     */
    boolean musicOn;
    boolean soundOn;

    private ImageButton playButton;
    private ImageButton musicButton;
    private ImageButton soundButton;

    private TextureRegion offIcon;

    private boolean debugDraw = false;

    public SettingsScreen(Game game) {
        super(game);
        offIcon = Assets.INSTANCE.stopRegion;
        // The buttons take the shared camera, which is then reset to an 800 by 480 view so their
        // pixel coordinates match the screen.
        playButton = new ImageButton(Assets.INSTANCE.playOffRegion, Assets.INSTANCE.playOnRegion, 400, 240, 160, 160, camera);
        musicButton = new ImageButton(Assets.INSTANCE.musicOffRegion, Assets.INSTANCE.musicOnRegion, 40, 40, 70, 70, camera);
        soundButton = new ImageButton(Assets.INSTANCE.soundOffRegion, Assets.INSTANCE.soundOnRegion, 760, 40, 70, 70, camera);
        camera.setToOrtho(false, 800, 480);

        loadSettings();

        SoundPlayer.INSTANCE.playMusic(Assets.INSTANCE.music.track);
    }

    private void loadSettings() {
        Settings settings = Settings.INSTANCE;
        settings.load();
        soundOn = settings.soundOn;
        musicOn = settings.musicOn;

        SoundPlayer.INSTANCE.resumeMusic();
    }

    private void saveSettings() {
        Settings settings = Settings.INSTANCE;
        settings.soundOn = soundOn;
        settings.musicOn = musicOn;
        settings.save();
        SoundPlayer.INSTANCE.resumeMusic();
    }

    public void handleInput() {

        if (playButton.isPressed() && !game.isBusy()) {
            game.setDialog(9947551);
            playButton.reset();
        }

        if (musicButton.isPressed() && !game.isBusy()) {
            // Each toggle flips its flag and saves at once, then resets the button so one press
            // flips it only once.
            musicOn = !musicOn;
            saveSettings();
            musicButton.reset();
        }

        if (soundButton.isPressed() && !game.isBusy()) {
            soundOn = !soundOn;
            saveSettings();
            soundButton.reset();
        }

        // The back key opens the exit dialog, even on the same frame as a button press.
        if (Input.backPressed && !game.isBusy()) {
            game.setDialog(3561675);
        }
    }

    @Override
    public void render(float delta) {
        handleInput();
        // The play button updates only when no dialog is busy, while the two toggles update
        // regardless.
        if (!game.isBusy()) playButton.update(delta);
        musicButton.update(delta);
        soundButton.update(delta);
    }

    @Override
    public void draw() {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.INSTANCE.titleRegion, 0, 0, 800, 480);
        batch.end();

        playButton.draw(batch);
        musicButton.draw(batch);
        soundButton.draw(batch);


        batch.begin();
        // The off icons at (5, 5) and (725, 5) overlap the music and sound buttons in the lower
        // corners.
        if (!musicOn)
            batch.draw(offIcon, 5, 5, 70, 70);
        if (!soundOn)
            batch.draw(offIcon, 725, 5, 70, 70);
        batch.end();

        if (debugDraw) {
            camera.setToOrtho(false, 8, 4.8f);
            camera.setToOrtho(false, 800, 480);
        }
    }


    /**
     * Textures come from Assets and the batch from GameScreen, so neither is released here.
     */
    @Override
    public void dispose() {

    }
}
