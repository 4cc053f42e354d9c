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
	boolean closing;
	
	//buttons
	private ImageButton level1Button, level2Button, level3Button;

	// Constructor
	public GameOverScreen(Game game) {
		super(game);
		
		// True on every third play count, zero included.
		if(game.playCount % 3 == 0){
			assets.callbacks.prepare();
			assets.callbacks.show();
		}
		
		background = Assets.INSTANCE.guiSprites.layerBase;
		titleTexture = Assets.INSTANCE.guiSprites.gameOver;
		messageFont = Assets.INSTANCE.fonts.largeFont;
		
		level1Button = new ImageButton(Assets.INSTANCE.guiSprites.restartOff, Assets.INSTANCE.guiSprites.restartOn, 
				100, 100, 70f, 70f, colors);
		
		level2Button = new ImageButton(Assets.INSTANCE.guiSprites.mainMenuOff, Assets.INSTANCE.guiSprites.mainMenuOn, 
				100, 100, 70f, 70f, colors);
		
		level3Button = new ImageButton(Assets.INSTANCE.guiSprites.offLevel, Assets.INSTANCE.guiSprites.onLevel, 
				100, 100, 70f, 70f, colors);
		
		colors.setToOrtho(false, 800, 480);

	}
		
	public void onUpdate() {

	}

	@Override
	public void render(float deltaTime) {
		onUpdate();
		
		if(!closing && panelY > 120) {
			// From 480, steps of 15 stop at exactly 120.
			panelY -=15;
		}
		
		if(closing && panelY <= 495) {
			panelY +=15;
			
			// 120 plus 25 steps of 15 is exactly 495. The next frame reaches 510 and ends the
			// climb, so this switch runs once. A selectedOption of 0 matches no case.
			if(panelY == 495) {
				switch (selectedOption) {
				
				case 1:
					game.setDialog(7952679);
					game.setScreen(388031654);
					break;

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
		
		//level1 button
		level1Button.update(deltaTime);
		if(level1Button.isPressed()){
			selectedOption = 1;
			// If several buttons report a click in the same frame, the last one checked wins, so
			// level3 takes priority.
			closing = true;
		}
		// The buttons are laid out right to left: level1 rightmost, level3 leftmost.
		level1Button.setPosition(panelX + 300, panelY + 60f);
		
		//level2 button
		level2Button.update(deltaTime);
		if(level2Button.isPressed()){
			selectedOption = 2;
			closing = true;
		}
		level2Button.setPosition(panelX + 200, panelY + 60f);
		
		//level3 button
		level3Button.update(deltaTime);
		if(level3Button.isPressed()){
			selectedOption = 3;
			closing = true;
		}
		level3Button.setPosition(panelX + 100, panelY + 60f);
	}

	@Override
	public void draw() {
		batch.setProjectionMatrix(colors.combined);
		batch.begin();
				
		batch.draw(background, panelX, panelY, 400, 240);
		batch.draw(titleTexture, panelX + 75, panelY + 170, 250, 80);
		messageFont.setColor(1, 1, 0, 1);
		messageFont.draw(batch, "Play Again", panelX + 80, panelY + 150);
		messageFont.setColor(1, 1, 1, 1);
		batch.end();

		level1Button.draw(batch);
		level2Button.draw(batch);
		level3Button.draw(batch);

	}

	@Override
	public void dispose() {
		background = null;
		titleTexture = null;
	}

}
