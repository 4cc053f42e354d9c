package com.game.app.screen;

import com.game.app.core.Game;
import com.game.app.core.GameCamera;
import com.game.app.core.GameInputProcessor;
import com.game.app.core.Input;
import com.game.app.assets.Assets;
import com.game.app.assets.Settings;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Shows a splash logo until the queued assets are ready and the countdown has run out, then builds
 * one Game and hands every later frame to it.
 */
public class GameScreen implements ApplicationListener {
		

	// graphics
	private TextureRegion logoRegion;
	private Texture logoTexture;
	private Sprite logoSprite;
	private GameCamera camera;
	private OrthographicCamera uiCamera;	
	private SpriteBatch batch;
	private Game game;
	

	// general game state
	int splashFrames = 75;

	// user preferences
	Settings settings;
	

	// callbacks supplied by the creator
	public ScreenEvents callbacks;

	/**
	 * The callbacks are stored as given, with no null check, and the field stays public so it can
	 * be replaced later.
	 */
	public GameScreen(ScreenEvents callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void create () {

		// set up input handling
		Gdx.input.setInputProcessor(new GameInputProcessor());
		Gdx.input.setCatchBackKey(true);

		// load the splash logo
		logoTexture = new Texture(Gdx.files.internal("images/stemlogo.jpg"));
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The region is 800x480, the same size as both camera viewports set up below.
		logoRegion = new TextureRegion(logoTexture, 0, 0, 800, 480);
		logoSprite = new Sprite(logoRegion);
		logoSprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// start loading assets
		Assets.INSTANCE.queueGameAssets(new AssetManager());

		// get the preferences object
		settings=Settings.INSTANCE;
		// load the users preferences and count this start
		settings.load();
		// The start count is saved straight away, so it persists however the session ends. The
		// rating prompt in render() depends on this count.
		settings.startCount++;
		settings.save();

		// create the camera for the game
		camera = new GameCamera();
		camera.setToOrtho(false, 800, 480);

		// create the second camera
		uiCamera = new OrthographicCamera();
		uiCamera.setToOrtho(false, 800, 480);
		
		// create the batch for drawing the splash
		batch = new SpriteBatch();

	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void render () {

		// display the frame rate
		Gdx.graphics.setTitle("Crocodile Run -- FPS: " + Gdx.graphics.getFramesPerSecond());

		// display the logo for a few frames
		if (splashFrames > 0) {
			// The countdown stops at zero, so the == 0 test below stays true on every later frame.
			splashFrames--;
		}

		// Both the manager check and a finished countdown are needed. Until both hold, the splash
		// branch runs, for at least 75 frames.
		if (Assets.INSTANCE.getManager().update() && splashFrames == 0) {
			// The game is built only once. Later frames skip straight to update and render.
			if (game == null) {
				// load the menu assets
				Assets.INSTANCE.initHandles();
				Assets.INSTANCE.loadStartScreen();
				// create the game
				game = new Game(this);
				// From here on the splash branch must not draw, because the logo texture has been
				// released.
				logoTexture.dispose();
				// The dialog opens on every third start while rated is false. For example, with
				// startCount at 3, 6 or 9.
				if (!settings.rated && settings.startCount % 3 == 0) {
					game.setDialog(7971975);
				}
			}
			// update and draw the game
			game.update(Gdx.graphics.getDeltaTime());
			game.render();
		} else {
			
			// show a splash while the other images are loading
			Gdx.gl.glClearColor(0.9f, 0.9f, 0.7f, 1f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			batch.begin();
			logoSprite.draw(batch);
			batch.end();
		}

		// update the input state for this frame
		Input.update();
	}

	@Override
	public void pause () {
		// Nothing happens before the game exists, or when its state is anything other than 2.
		if (game != null && game.state == 2) {
			game.setDialog(4852679);
		}
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
		batch.dispose();
	}

	public SpriteBatch getBatch() {
		return batch;
	}
	
	public GameCamera getCamera() {
		return camera;
	}

	public OrthographicCamera getUiCamera() {
		return uiCamera;
	}
	

	
}
