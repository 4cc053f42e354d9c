/*
 * Shows an exit confirmation panel that slides down from the top of an 800x480 UI camera and back
 * up. Each render() frame moves the panel 15 units and updates both buttons, which are then moved
 * to follow it. Yes quits the app and no starts the slide back. When the panel is back at 480, the
 * game's dialog is changed.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.app.assets.Assets;
import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.scenes.BaseScreen;

public class ExitScreen extends BaseScreen {

	/**
	 * The 400-wide panel at x 200 is centered in the 800-wide camera.
	 */
	private float panelX = 200f;
	private float panelY = 480f;
	
	/**
	 * Set by the no button and never cleared here; it reverses the slide.
	 */
	boolean closing;

	private TextureRegion panelTexture;
	
	BitmapFont messageFont;

	// ====================================================
	// UI Components
	// ====================================================
	private ImageButton yesButton, noButton;

	// ====================================================
	// Constructor
	// ====================================================
	public ExitScreen(Game game) {
		super(game);
		
		panelTexture = Assets.INSTANCE.guiSprites.layerBase;
		
		messageFont = Assets.INSTANCE.fonts.smallFont;
		
		// The positions passed here are replaced every frame in render, so only the sizes matter.
		yesButton = new ImageButton(Assets.INSTANCE.yesOffRegion, Assets.INSTANCE.yesOnRegion, 
				panelTexture.getRegionWidth()/2, panelTexture.getRegionHeight()/2 - 25, 70f, 70f, uiCamera);

		noButton = new ImageButton(Assets.INSTANCE.noOffRegion, Assets.INSTANCE.noOnRegion, 
				panelTexture.getRegionWidth()/2, panelTexture.getRegionHeight()/2 - 25, 70f, 70f, uiCamera);
		
		// All positions in render and draw are in this 800x480 space.
		uiCamera.setToOrtho(false, 800, 480);

	}

	// ====================================================
	// Method implementations
	// ====================================================
	public void onUpdate() {
	}

	@Override
	public void render(float deltaTime) {
		onUpdate();

		// From 480 the panel steps 465, 450 ... 150, 135 and stops at 135, the first value not
		// above 140.
		if(!closing && panelY > 140) {
			panelY -=15;
		}
		
		// Rising from 135 in steps of 15 hits exactly 480 after 23 frames, so the dialog call runs
		// once; the next frame goes to 495 and the slide stops. A step or start that skips 480
		// would never make the call.
		if(closing && panelY <= 480) {
			panelY +=15;
			
			if(panelY == 480) {
				game.setDialog(7952679);
			}
		}
		// yes button
		yesButton.update(deltaTime);
		if(yesButton.isPressed()){
			Gdx.app.exit();
		}
		// Set after the press check, so the button follows the panel in the same frame it moves.
		yesButton.setPosition(panelX + 275, panelY + 70f);

		// no button
		noButton.update(deltaTime);
		if(noButton.isPressed()){
			closing = true;
			noButton.reset();
		}
		noButton.setPosition(panelX + 125, panelY + 70f);
	}

	@Override
	public void draw() {
		batch.setProjectionMatrix(uiCamera.combined);
		batch.begin();
		
		batch.draw(panelTexture, panelX, panelY, 400, 200);
		// The font is shared through Assets, so its color is put back to white after drawing.
		messageFont.setColor(0.7f, 0.2f, 0.2f, 1);
		messageFont.draw(batch, "Do you really want to exit...", panelX + 40, panelY + 150);
		messageFont.setColor(1f, 1f, 1f, 1f);
		batch.end();

		yesButton.draw(batch);
		noButton.draw(batch);
	}

	@Override
	public void dispose() {

	}
}
