/*
 * Reads maxLevel from Settings, slides the world panel down to rest and, once a choice is made,
 * slides it up and switches screen. handleInput runs first each frame and records the choice in
 * selected. render acts on that choice only on the frame panelY equals 600. World two is gated
 * twice by levelCount > 12: otherwise its button is neither updated nor accepted, and draw covers
 * it with the lock image.
 */
package com.game.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.game.app.assets.Assets;
import com.game.app.assets.Settings;
import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.core.Input;
import com.game.app.scenes.BaseScreen;
import com.game.app.scenes.LevelScreen;

/**
 * World chooser. The left button opens world one. The right button opens world two only when more
 * than 12 levels are unlocked. Both set LevelScreen.worldIndex before switching screens.
 */
public class TitleScreen extends BaseScreen {
    /**
     * Copy of Settings.maxLevel taken in the constructor; it is not refreshed while this screen
     * exists.
     */
    int levelCount;
    boolean transitioning;
    /**
     * 0 until a choice is made; 2 is back, 3 world one and 4 world two.
     */
    int selected;
    private float panelY;
    private TextureRegion backgroundTexture;
    private TextureRegion titleTexture;
    private TextureRegion lockTexture;
    private ImageButton worldOneButton;
    private ImageButton worldTwoButton;
    private ImageButton backButton;
    Vector3 scratchVector;

    public TitleScreen(Game game) {
        super(game);
        this.panelY = 480.0f;
        this.selected = 0;
        loadProgress();
        this.scratchVector = new Vector3();
        this.backgroundTexture = Assets.INSTANCE.guiSprites.layerBase;
        this.titleTexture = Assets.INSTANCE.worldSelectRegion;
        this.lockTexture = Assets.INSTANCE.bigLockRegion;
        this.worldOneButton = new ImageButton(Assets.INSTANCE.world1OffRegion, Assets.INSTANCE.world1OnRegion, -100.0f, -100.0f, 200.0f, 200.0f, this.camera);
        this.worldTwoButton = new ImageButton(Assets.INSTANCE.world2OffRegion, Assets.INSTANCE.world2OnRegion, 100.0f, -100.0f, 200.0f, 200.0f, this.camera);
        this.backButton = new ImageButton(Assets.INSTANCE.guiSprites.closeButtonOff, Assets.INSTANCE.guiSprites.closeButtonOn, -100.0f, -100.0f, 50.0f, 50.0f, this.camera);
        this.camera.setToOrtho(false, 800.0f, 480.0f);
    }

    public void loadProgress()
    {
        Settings settings = Settings.INSTANCE;
        settings.load();
        levelCount = settings.maxLevel;
    }

    public void handleInput() {
        // The close button or the shared back flag starts the exit. reset clears the pressed state
        // so the press is handled once.
        if (this.backButton.isPressed() || Input.backPressed) {
            this.transitioning = true;
            this.selected = 2;
            this.backButton.reset();
        }
        if (this.worldOneButton.isPressed()) {
            this.transitioning = true;
            this.selected = 3;
            this.worldOneButton.reset();
        }
        // the second world only opens once more than 12 levels are unlocked
        if (this.worldTwoButton.isPressed() && levelCount > 12) {
            this.transitioning = true;
            this.selected = 4;
            this.worldTwoButton.reset();
        }
    }

    @Override
    public void render(float delta) {
        handleInput();
        if (!this.transitioning && this.panelY > 120.0f) {
            this.panelY -= 15.0f;
        }
        // Rising in steps of 15 from 120 lands on exactly 600 after 32 frames. The next frame goes
        // to 615, so the branch below runs only once.
        if (this.transitioning && this.panelY <= 600.0f) {
            this.panelY += 15.0f;
        }
        if (this.panelY == 600.0f) {
            if (this.selected == 1) {
                this.game.setScreen(388031654);
                this.game.setDialog(7952679);
            } else if (this.selected == 2) {
                if (this.game.getScreenType() == 1) {
                    this.game.setDialog(7952679);
                } else if (this.game.getScreenType() == 2) {
                    this.game.setDialog(7952679);
                    this.game.setScreen(83774392);
                }
            } else if (this.selected == 3) {
                LevelScreen.worldIndex = 1;
                this.game.setDialog(-9238732);
                this.game.setScreen(83774392);
            } else if (this.selected == 4) {
                LevelScreen.worldIndex = 2;
                this.game.setDialog(-9238732);
                this.game.setScreen(83774392);
            }
        }
        this.backButton.update(delta);
        this.backButton.setPosition(725.0f, this.panelY + 300.0f);
        this.worldOneButton.update(delta);
        this.worldOneButton.setPosition(240.0f, this.panelY + 130.0f);
        // Skipping update while world two is locked keeps its button from reacting, and
        // handleInput also checks levelCount.
        if(levelCount > 12) {
            this.worldTwoButton.update(delta);
        }
        this.worldTwoButton.setPosition(550.0f, this.panelY + 130.0f);
    }

    @Override
    public void draw() {
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        this.batch.draw(this.backgroundTexture, 50.0f, this.panelY - 50.0f, 700.0f, 380.0f);
        this.batch.draw(this.titleTexture, 225.0f, this.panelY + 250.0f, 350.0f, 100.0f);
        this.batch.end();
        this.backButton.draw(this.batch);
        this.worldOneButton.draw(this.batch);
        this.worldTwoButton.draw(this.batch);
        this.batch.begin();
        // Drawn after the world buttons, so the lock covers world two whenever 12 or fewer levels
        // are unlocked, including a maxLevel of exactly 12.
        if (this.levelCount <= 12) {
            this.batch.draw(this.lockTexture, 450.0f, this.panelY + 40.0f, 200.0f, 200.0f);
        }
        this.batch.end();
    }

    @Override
    public void dispose() {
        // The texture fields are only cleared, while the two world buttons get dispose calls.
        this.backgroundTexture = null;
        this.titleTexture = null;
        this.worldOneButton.dispose();
        this.worldTwoButton.dispose();
    }
}
