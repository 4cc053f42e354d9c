/*
 * Shows a level-complete panel with a star rating, the orange count, a random praise line and
 * three buttons: next, main menu and replay. The constructor rates the level from the
 * collected-to-total orange ratio and stores the rating through recordLevel, which also loads
 * maxLevel into reachedLevel; it then picks the message. render() slides the panel in, and a press
 * sets closing and the option. When the panel is back at 480, the static LevelScreen.levelIndex is
 * advanced, maxLevel is saved if passed, and the option decides the next screen and dialog.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.app.assets.Assets;
import com.game.app.assets.Settings;
import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.scenes.BaseScreen;
import com.game.app.scenes.LevelScreen;

//====================================================
//Level Passed UI
// Show rating on level
// option to go to next level or retry level
//====================================================
public class LevelCompleteScreen extends BaseScreen {
	
	//====================================================
	// positions and dimentions of elements
	//====================================================
	private float panelX = 150f;
	/**
	 * Starts at the top edge of the 480-high camera, out of view.
	 */
	private float panelY = 480f;
	private TextureRegion background, panelTexture;
	BitmapFont titleFont, messageFont;
	/**
	 * Highest level unlocked. recordLevel loads it from Settings.maxLevel, and render raises it
	 * when the advanced index passes it.
	 */
	int reachedLevel;
	
	//levelselection
	int selectedOption;
	int levelLimit = 12;
	
	// animation
	boolean closing;
	
	//motivation message
	String message = "Good Job!";
	
	//star rating
	private TextureRegion ratingTexture;
	/**
	 * One to three stars; it must be set before recordLevel runs, because that method stores it.
	 */
	int rating;
	
	//options
	private ImageButton nextButton, mainMenuButton, replayButton;
	
	//Constructor
	public LevelCompleteScreen(Game game) {
		super(game);
		
		//load textures
		background = Assets.INSTANCE.guiSprites.layerBase;
		panelTexture = Assets.INSTANCE.guiSprites.levelCleared;
		titleFont = Assets.INSTANCE.fonts.scoreFont;
		messageFont = Assets.INSTANCE.fonts.largeFont;
		
		//menu buttons
		nextButton = new ImageButton(Assets.INSTANCE.guiSprites.resumeOff, Assets.INSTANCE.guiSprites.resumeOn, 
				background.getRegionWidth()/2, background.getRegionHeight()/2 - 25, 70f, 70f, uiCamera);

		mainMenuButton = new ImageButton(Assets.INSTANCE.guiSprites.mainMenuOff, Assets.INSTANCE.guiSprites.mainMenuOn, 
				background.getRegionWidth()/2, background.getRegionHeight()/2 - 25, 70f, 70f, uiCamera);
		
		replayButton = new ImageButton(Assets.INSTANCE.guiSprites.restartOff, Assets.INSTANCE.guiSprites.restartOn, 
				background.getRegionWidth()/2, background.getRegionHeight()/2 - 25, 70f, 70f, uiCamera);
		
		//star Rating
		if(((float)game.getCollectedOranges()/game.getTotalOranges()) < 0.5f){
			// Ratio below 0.5 gives one star, 0.5 to 0.9 inclusive gives two, and above 0.9 gives
			// three. For example, 9 of 10 is 0.9 and gives two, while 10 of 10 gives three. A level
			// without oranges (0 of 0, a NaN ratio) falls to the last branch and gives three.
			ratingTexture = Assets.INSTANCE.guiSprites.levelOneStar;
			rating = 1;
		}
		else if((((float)game.getCollectedOranges()/game.getTotalOranges()) >= 0.5f) 
				&& (((float)game.getCollectedOranges()/game.getTotalOranges()) <= 0.9f)){
			ratingTexture = Assets.INSTANCE.guiSprites.levelTwoStar;
			rating = 2;
		}
		else {
			ratingTexture = Assets.INSTANCE.guiSprites.levelThreeStar;
			rating = 3;
		}
		
		// Runs after the rating is chosen, since it compares that rating with the stored stars.
		recordLevel();
		
		uiCamera.setToOrtho(false, 800, 480);

		pickMessage();

	}
	
	private void pickMessage(){
		// Math.random() is in [0,1), so the cast gives 0 to 4 and every case is reachable; the
		// initial message is always replaced. All messages start at the same x, so the leading
		// spaces shift the shorter lines right.
		switch ((int) (Math.random() * 5)) {
		case 0:
			message = "    Nice work";
			break;
		case 1:
			message = "  Good work!";
			break;
		case 2:
			message = "     That's it!";
			break;
		case 3:
			message = "Way to go...";
			break;
		case 4:
			message = "That's great!";
			break;
		}
	
	}
	
	private void saveBestScore(){
		Settings preferences = Settings.INSTANCE;		
		// Writes only when the new level is higher, so replaying an older level never lowers
		// maxLevel.
		if(reachedLevel > preferences.maxLevel)
		{
			preferences.maxLevel = reachedLevel;
			preferences.save();
		}
	}
			
	public void onUpdate() {

	}

	@Override
	public void render(float deltaTime) {
		onUpdate();
		
		// From 480 the panel drops 15 per frame: 465 ... 90, 75, stopping at 75 after 27 frames.
		if(!closing && panelY > 80) {
			panelY -=15;
		}
		
		// From 75, 27 steps reach exactly 480, so the block below runs once; the next frame goes
		// to 495 and the slide stops.
		if(closing && panelY <= 480) {
			panelY +=15;
			
			if(panelY == 480) {
				// The increment runs for every option before the switch: replay undoes it, while
				// main menu leaves levelIndex one past the finished level. Example: finishing
				// level 5 with maxLevel 5 sets levelIndex to 6 and saves maxLevel 6, whichever
				// button was pressed.
				LevelScreen.levelIndex++;
				
				if(reachedLevel < LevelScreen.levelIndex)
				{
					reachedLevel = LevelScreen.levelIndex;
					saveBestScore();
				}
				
				switch (selectedOption) {
				
				case 1:
					// Logs with the level number as the tag and the word level as the message.
					Gdx.app.log(String.valueOf(LevelScreen.levelIndex), "level");
					// Levels 1 to 12 are in world 1 and 13 to 24 in world 2. Past 24, a
					// different screen is shown instead.
					if(LevelScreen.levelIndex <= 12){
						LevelScreen.worldIndex = 1;
						game.setScreen(388031654);
						game.setDialog(7952679);
					}
					else if(LevelScreen.levelIndex > 12
							&& LevelScreen.levelIndex <= 24){
						LevelScreen.worldIndex = 2;
						game.setScreen(388031654);
						game.setDialog(7952679);
					}
					else if(LevelScreen.levelIndex > 24){
						game.setScreen(83774392);
						game.setDialog(7952679);
					}
					break;

				case 2:
					game.setDialog(-9238732);
					break;
					
				case 3:
					// Undoes the increment above so the same level is loaded again.
					LevelScreen.levelIndex--;
					game.setScreen(388031654);
					game.setDialog(7952679);
					break;
				}				
			}
		}
		
		//Next level
		nextButton.update(deltaTime);
		if(nextButton.isPressed()){
			closing = true;
			selectedOption = 1;
		}
		// The panel spans x 150 to 650, centered in 800; the buttons sit at 550, 400 and 250.
		nextButton.setPosition(panelX + 400, panelY + 65f);
		
		mainMenuButton.update(deltaTime);
		if(mainMenuButton.isPressed()){
			closing = true;
			selectedOption = 2;
		}
		mainMenuButton.setPosition(panelX + 250, panelY + 65f);
		
		//Replay
		replayButton.update(deltaTime);
		if(replayButton.isPressed()){
			closing = true;
			selectedOption = 3;
		}
		replayButton.setPosition(panelX + 100, panelY + 65f);

	}

	@Override
	public void draw() {
		batch.setProjectionMatrix(uiCamera.combined);
		batch.begin();
		
		batch.draw(background, panelX, panelY, 500, 350);
		// The 350-wide banner at +75 is centered on the 500-wide panel.
		batch.draw(panelTexture, 75 + panelX, 280 + panelY, 350, 100);
		batch.draw(ratingTexture, panelX + 110, panelY + 215, 270, 80);
		
		titleFont.setColor(1, 1, 0, 1);
		// The counts are read from game on every frame rather than stored at construction.
		titleFont.draw(batch, "Oranges:   " + game.getCollectedOranges() +" / "+ game.getTotalOranges(), panelX + 170, panelY + 200);
		
		messageFont.setColor(0, 1, 0, 1);
		messageFont.draw(batch, message, panelX + 80, panelY + 150);
		batch.end();

		nextButton.draw(batch);
		replayButton.draw(batch);
		mainMenuButton.draw(batch);

	}
	
	@Override
	public void dispose() {
		// Only the references are dropped; the regions come from Assets and are not disposed here.
		background = null;
		panelTexture = null;
	}

	////Screen Specific Methods
	//Save
	public void recordLevel(){
		Settings preferences = Settings.INSTANCE;		
		// Loads the stored values first, so the comparisons below use the saved stars and
		// maxLevel.
		preferences.load();
		
		// Levels 1 to 12 map to world1LevelNStars, and 13 to 24 to world2Level(N-12)Stars; any
		// other index writes nothing. Each field only ever rises and is saved only when it grows,
		// so a worse replay keeps the best rating.
		switch (LevelScreen.levelIndex) {
		
		//World 1
		case 1:
			if(preferences.world1Level1Stars < rating)
			{
				preferences.world1Level1Stars = rating;
				preferences.save();
			}
			break;
			
		case 2:
			if(preferences.world1Level2Stars < rating)
			{
				preferences.world1Level2Stars = rating;
				preferences.save();
			}
			break;

		case 3:
			if(preferences.world1Level3Stars < rating)
			{
				preferences.world1Level3Stars = rating;
				preferences.save();
			}
			break;
			
		case 4:
			if(preferences.world1Level4Stars < rating)
			{
				preferences.world1Level4Stars = rating;
				preferences.save();
			}
			break;

		case 5:
			if(preferences.world1Level5Stars < rating)
			{
				preferences.world1Level5Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 6:
			if(preferences.world1Level6Stars < rating)
			{
				preferences.world1Level6Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 7:
			if(preferences.world1Level7Stars < rating)
			{
				preferences.world1Level7Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 8:
			if(preferences.world1Level8Stars < rating)
			{
				preferences.world1Level8Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 9:
			if(preferences.world1Level9Stars < rating)
			{
				preferences.world1Level9Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 10:
			if(preferences.world1Level10Stars < rating)
			{
				preferences.world1Level10Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 11:
			if(preferences.world1Level11Stars < rating)
			{
				preferences.world1Level11Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 12:
			if(preferences.world1Level12Stars < rating)
			{
				preferences.world1Level12Stars = rating;
				preferences.save();
			}
			break;

		//World 2
		case 13:
			if(preferences.world2Level1Stars < rating)
			{
				preferences.world2Level1Stars = rating;
				preferences.save();
			}
			break;
			
		case 14:
			if(preferences.world2Level2Stars < rating)
			{
				preferences.world2Level2Stars = rating;
				preferences.save();
			}
			break;

		case 15:
			if(preferences.world2Level3Stars < rating)
			{
				preferences.world2Level3Stars = rating;
				preferences.save();
			}
			break;
			
		case 16:
			if(preferences.world2Level4Stars < rating)
			{
				preferences.world2Level4Stars = rating;
				preferences.save();
			}
			break;

		case 17:
			if(preferences.world2Level5Stars < rating)
			{
				preferences.world2Level5Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 18:
			if(preferences.world2Level6Stars < rating)
			{
				preferences.world2Level6Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 19:
			if(preferences.world2Level7Stars < rating)
			{
				preferences.world2Level7Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 20:
			if(preferences.world2Level8Stars < rating)
			{
				preferences.world2Level8Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 21:
			if(preferences.world2Level9Stars < rating)
			{
				preferences.world2Level9Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 22:
			if(preferences.world2Level10Stars < rating)
			{
				preferences.world2Level10Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 23:
			if(preferences.world2Level11Stars < rating)
			{
				preferences.world2Level11Stars = rating;
				preferences.save();
			}
			break;
			
			
		case 24:
			if(preferences.world2Level12Stars < rating)
			{
				preferences.world2Level12Stars = rating;
				preferences.save();
			}
			break;
		}
		
		// render compares against this value after the index is advanced.
		reachedLevel = preferences.maxLevel;
	}
	
	
	
}
