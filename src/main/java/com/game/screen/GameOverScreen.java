/*
 * Shows a game-over panel with three buttons that slides down into an 800x480 UI camera and back
 * up. A button press stores which option was chosen and sets closing. render() then slides the
 * panel up, and when it reaches 495 the stored option decides which dialog and screen calls go to
 * game. When game.playCount is a multiple of 3, including 0, the constructor also calls prepare
 * and then show on gameScreen.callbacks.
 */
package com.game.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.app.assets.Assets;
import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.scenes.BaseScreen;

//====================================================
//Play Again UI
//three options, chosen with the buttons
//====================================================
public class GameOverScreen extends BaseScreen {

	//====================================================
	// positions and dimentions of elements
	//====================================================
	private float panelX = 200f;
	private float panelY = 480f;
	private TextureRegion background, titleTexture;
	BitmapFont messageFont;

	//animation
	int selectedOption = 0;
	/**
	 * Set only together with selectedOption, so when the switch runs the option is always 1, 2 or
	 * 3.
	 */
	boolean closing;
	
	//buttons
	private ImageButton restartButton, mainMenuButton, startScreenButton;

	// Constructor
	public GameOverScreen(Game game) {
		super(game);
		
		if(game.playCount % 3 == 0){
			gameScreen.callbacks.prepare();
			gameScreen.callbacks.show();
		}
		
		background = Assets.INSTANCE.guiSprites.layerBase;
		titleTexture = Assets.INSTANCE.guiSprites.gameOver;
		messageFont = Assets.INSTANCE.fonts.largeFont;
		
		// The 100,100 starting positions are overwritten every frame in render.
		restartButton = new ImageButton(Assets.INSTANCE.guiSprites.restartOff, Assets.INSTANCE.guiSprites.restartOn, 
				100, 100, 70f, 70f, uiCamera);
		
		mainMenuButton = new ImageButton(Assets.INSTANCE.guiSprites.mainMenuOff, Assets.INSTANCE.guiSprites.mainMenuOn, 
				100, 100, 70f, 70f, uiCamera);
		
		startScreenButton = new ImageButton(Assets.INSTANCE.guiSprites.offLevel, Assets.INSTANCE.guiSprites.onLevel, 
				100, 100, 70f, 70f, uiCamera);
		
		uiCamera.setToOrtho(false, 800, 480);

	}
		
	public void onUpdate() {

	}

	@Override
	public void render(float deltaTime) {
		onUpdate();
		
		// From 480 the panel falls in steps of 15 and stops exactly at 120 after 24 frames.
		if(!closing && panelY > 120) {
			panelY -=15;
		}
		
		// From 120, 25 steps of 15 land exactly on 495, so the switch runs once; the next frame
		// moves to 510 and the slide ends. Limits or a step that skip 495 would mean the switch
		// never runs.
		if(closing && panelY <= 495) {
			panelY +=15;
			
			if(panelY == 495) {
				switch (selectedOption) {
				
				case 1:
					game.setDialog(7952679);
					game.setScreen(388031654);
					break;

				// Main menu changes only the dialog and makes no screen call.
				case 2:
					game.setDialog(-9238732);
					break;
					
				case 3:
					game.setDialog(7952679);
					game.setScreen(83774392);
					break;
				}				
			}
		}
		
		//restart button
		restartButton.update(deltaTime);
		if(restartButton.isPressed()){
			selectedOption = 1;
			// If several buttons report a click in the same frame, the last one checked wins, so
			// the start screen button takes priority.
			closing = true;
		}
		// The buttons are laid out right to left: restart rightmost, start screen leftmost.
		restartButton.setPosition(panelX + 300, panelY + 60f);
		
		//main menu button
		mainMenuButton.update(deltaTime);
		if(mainMenuButton.isPressed()){
			selectedOption = 2;
			closing = true;
		}
		mainMenuButton.setPosition(panelX + 200, panelY + 60f);
		
		//start screen button
		startScreenButton.update(deltaTime);
		if(startScreenButton.isPressed()){
			selectedOption = 3;
			closing = true;
		}
		startScreenButton.setPosition(panelX + 100, panelY + 60f);
	}

	@Override
	public void draw() {
		batch.setProjectionMatrix(uiCamera.combined);
		batch.begin();
				
		batch.draw(background, panelX, panelY, 400, 240);
		// The 250-wide title at +75 is centered in the 400-wide panel.
		batch.draw(titleTexture, panelX + 75, panelY + 170, 250, 80);
		// The font is shared, so its color is restored to white after drawing.
		messageFont.setColor(1, 1, 0, 1);
		messageFont.draw(batch, "Play Again", panelX + 80, panelY + 150);
		messageFont.setColor(1, 1, 1, 1);
		batch.end();

		restartButton.draw(batch);
		mainMenuButton.draw(batch);
		startScreenButton.draw(batch);

	}

	@Override
	public void dispose() {
		// Only the references are dropped; the regions belong to Assets and are not disposed here.
		background = null;
		titleTexture = null;
	}

}
