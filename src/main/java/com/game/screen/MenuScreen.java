/*
 * Pause panel that slides down to rest and waits for resume, main menu, restart or the back key.
 * After a choice it slides up and applies the matching screen or dialog change. Each button press,
 * or back, sets transitioning and records the choice in selected. render acts on selected only on
 * the frame the panel returns to 480. Button positions are recomputed from panelX and panelY every
 * frame, so the constructor's centred positions are replaced on the first render.
 */
package com.game.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.app.assets.Assets;
import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.core.Input;
import com.game.app.scenes.BaseScreen;

public class MenuScreen extends BaseScreen {
    boolean transitioning;
    /**
     * 0 until a choice is made; 1 is resume, 2 main menu, 3 restart and 4 the back key.
     */
    int selected;
    private float panelX;
    private float panelY;
    private ImageButton resumeButton;
    private ImageButton mainMenuButton;
    private ImageButton restartButton;
    private TextureRegion backgroundTexture;
    private TextureRegion titleTexture;

    public MenuScreen(Game game) {
        super(game);
        this.panelX = 200.0f;
        this.panelY = 480.0f;
        this.selected = 0;
        this.backgroundTexture = Assets.INSTANCE.guiSprites.layerBase;
        this.titleTexture = Assets.INSTANCE.guiSprites.pause;
        this.resumeButton = new ImageButton(Assets.INSTANCE.guiSprites.resumeOff, Assets.INSTANCE.guiSprites.resumeOn, this.backgroundTexture.getRegionWidth() / 2, (this.backgroundTexture.getRegionHeight() / 2) - 25, 70.0f, 70.0f, this.uiCamera);
        this.mainMenuButton = new ImageButton(Assets.INSTANCE.guiSprites.mainMenuOff, Assets.INSTANCE.guiSprites.mainMenuOn, this.backgroundTexture.getRegionWidth() / 2, (this.backgroundTexture.getRegionHeight() / 2) - 25, 70.0f, 70.0f, this.uiCamera);
        this.restartButton = new ImageButton(Assets.INSTANCE.guiSprites.restartOff, Assets.INSTANCE.guiSprites.restartOn, this.backgroundTexture.getRegionWidth() / 2, (this.backgroundTexture.getRegionHeight() / 2) - 25, 70.0f, 70.0f, this.uiCamera);
        this.uiCamera.setToOrtho(false, 800.0f, 480.0f);
    }

    /**
     * Empty hook called at the start of every render.
     */
    public void update() {
    }

    @Override
    public void render(float delta) {
        update();
        // Steps of 15 from 480 land exactly on 120 after 24 frames, so the panelY == 120 test for
        // the back key holds once the panel is at rest.
        if (!this.transitioning && this.panelY > 120.0f) {
            this.panelY -= 15.0f;
        }
        // The <= 480 test lets the frame that lands on 480 run the switch below once. A later
        // frame moves past 480, so nothing repeats.
        if (this.transitioning && this.panelY <= 480.0f) {
            this.panelY += 15.0f;
            // once the panel has slid out, act on the chosen option
            if (this.panelY == 480.0f) {
                // A selected value outside 1 to 4 changes nothing.
                switch (this.selected) {
                    case 1:
                        this.game.setDialog(7952679);
                        break;
                    case 2:
                        this.game.setDialog(-9238732);
                        break;
                    case 3:
                        this.game.setScreen(388031654);
                        this.game.setDialog(7952679);
                        break;
                    case 4:
                        this.game.setScreen(83774392);
                        this.game.setDialog(7952679);
                        break;
                }
            }
        }
        this.resumeButton.update(delta);
        if (this.resumeButton.isPressed()) {
            this.transitioning = true;
            this.selected = 1;
        }
        // With panelX at 200, the resume, main menu and restart buttons land at x 500, 300 and 400.
        this.resumeButton.setPosition(this.panelX + 300.0f, this.panelY + 70.0f);
        this.mainMenuButton.update(delta);
        if (this.mainMenuButton.isPressed()) {
            this.transitioning = true;
            this.selected = 2;
        }
        this.mainMenuButton.setPosition(this.panelX + 100.0f, this.panelY + 70.0f);
        this.restartButton.update(delta);
        if (this.restartButton.isPressed()) {
            this.transitioning = true;
            this.selected = 3;
        }
        this.restartButton.setPosition(this.panelX + 200.0f, this.panelY + 70.0f);
        // Unlike the buttons, the back key is ignored while the panel is still sliding in.
        if (Input.backPressed && this.panelY == 120.0f) {
            this.transitioning = true;
            this.selected = 4;
        }
    }

    @Override
    public void draw() {
        this.batch.setProjectionMatrix(this.uiCamera.combined);
        this.batch.begin();
        this.batch.draw(this.backgroundTexture, this.panelX, this.panelY, 400.0f, 200.0f);
        this.batch.draw(this.titleTexture, this.panelX + 55.0f, this.panelY + 122.0f, 300.0f, 90.0f);
        this.batch.end();
        this.resumeButton.draw(this.batch);
        this.restartButton.draw(this.batch);
        this.mainMenuButton.draw(this.batch);
    }

    @Override
    public void dispose() {
        // Only the references are cleared; the regions come from Assets.INSTANCE.
        this.backgroundTexture = null;
        this.titleTexture = null;
    }
}
