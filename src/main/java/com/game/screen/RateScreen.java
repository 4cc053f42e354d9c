/*
 * Rating prompt. A panel slides down, and yes or no starts the slide back up. When the panel
 * reaches 480, the dialog is changed and, after a yes, the app's rate callback runs. Yes also
 * writes rated = true to Settings and saves it at the moment of the press, before the slide-out
 * ends.
 */
package com.game.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.app.assets.Assets;
import com.game.app.assets.Settings;
import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.scenes.BaseScreen;

public class RateScreen extends BaseScreen {
    /**
     * Set only by the yes button; read when the panel has slid out, to decide whether rateApp is
     * called.
     */
    boolean rated;
    boolean transitioning;
    private float panelX = 200.0f;
    private float panelY = 480.0f;
    private ImageButton yesButton;
    private ImageButton noButton;
    private TextureRegion backgroundTexture;
    BitmapFont font;

    public RateScreen(Game game) {
        super(game);
        this.rated = false;
        this.backgroundTexture = Assets.INSTANCE.guiSprites.layerBase;
        this.font = Assets.INSTANCE.fonts.smallFont;
        // These positions are replaced by render's setPosition every frame. This screen uses
        // camera, not uiCamera, for its buttons and drawing.
        this.yesButton = new ImageButton(Assets.INSTANCE.yesOffRegion, Assets.INSTANCE.yesOnRegion, this.backgroundTexture.getRegionWidth() / 2, (this.backgroundTexture.getRegionHeight() / 2) - 25, 70.0f, 70.0f, this.camera);
        this.noButton = new ImageButton(Assets.INSTANCE.noOffRegion, Assets.INSTANCE.noOnRegion, this.backgroundTexture.getRegionWidth() / 2, (this.backgroundTexture.getRegionHeight() / 2) - 25, 70.0f, 70.0f, this.camera);
        this.camera.setToOrtho(false, 800.0f, 480.0f);
    }

    public void update() {
    }

    @Override
    public void render(float delta) {
        update();
        // 480 minus 140 is not a multiple of 15, so the panel overshoots and rests at 135 (480
        // minus 23 steps). The exit then takes 23 steps to land exactly on 480.
        if (!this.transitioning && this.panelY > 140.0f) {
            this.panelY -= 15.0f;
        }
        if (this.transitioning && this.panelY <= 480.0f) {
            this.panelY += 15.0f;
            // This equality only holds on the frame the panel lands on 480, so the dialog change
            // and rateApp run once.
            if (this.panelY == 480.0f) {
                this.game.setDialog(7952679);
                if (this.rated) {
                    this.gameScreen.callbacks.rateApp();
                }
            }
        }
        this.yesButton.update(delta);
        if (this.yesButton.isPressed()) {
            // Settings are saved at the press, so the flag is stored before rateApp is called at
            // the end of the slide.
            Settings settings = Settings.INSTANCE;
            settings.rated = true;
            settings.save();
            this.rated = true;
            this.transitioning = true;
            this.yesButton.reset();
        }
        this.yesButton.setPosition(this.panelX + 275.0f, this.panelY + 70.0f);
        this.noButton.update(delta);
        if (this.noButton.isPressed()) {
            this.transitioning = true;
            this.noButton.reset();
        }
        this.noButton.setPosition(this.panelX + 125.0f, this.panelY + 70.0f);
    }

    @Override
    public void draw() {
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        this.batch.draw(this.backgroundTexture, this.panelX, this.panelY, 400.0f, 200.0f);
        // The colour is set back to white after the prompt, so the font from Assets is left white.
        this.font.setColor(0.7f, 0.2f, 0.2f, 1.0f);
        this.font.draw(this.batch, "please rate this game", this.panelX + 80.0f, this.panelY + 150.0f);
        this.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.batch.end();
        this.yesButton.draw(this.batch);
        this.noButton.draw(this.batch);
    }

    @Override
    public void dispose() {
    }
}
