package com.game.app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Disposable;

/**
 * Singleton holding the regions, animations, fonts and sounds. Each field stays null until its
 * load or init method has run.
 */
public class Assets implements AssetErrorListener, Disposable {

	private Assets() {
	}

	// this class's name
	public static final String className = Assets.class.getName();

	// create the one and only instance of this class
	public static final Assets INSTANCE = new Assets();

	/**
	 * These regions are filled by loadWorldOne and loadWorldTwo and are null before that.
	 */
	public AtlasRegion skyRegion;
	public AtlasRegion forestRegion;
	public AtlasRegion world2SkyRegion;
	public AtlasRegion world2HillRegion;

	/**
	 * These regions are filled by loadStartScreen.
	 */
	public AtlasRegion titleRegion;
	public AtlasRegion musicOnRegion;
	public AtlasRegion musicOffRegion;
	public AtlasRegion soundOffRegion;
	public AtlasRegion soundOnRegion;
	public AtlasRegion playOnRegion;
	public AtlasRegion playOffRegion;
	public AtlasRegion stopRegion;
	public AtlasRegion yesOnRegion;
	public AtlasRegion yesOffRegion;
	public AtlasRegion noOnRegion;
	public AtlasRegion noOffRegion;
	public AtlasRegion world1OffRegion;
	public AtlasRegion world1OnRegion;
	public AtlasRegion world2OffRegion;
	public AtlasRegion world2OnRegion;
	public AtlasRegion bigLockRegion;
	public AtlasRegion worldSelectRegion;

	/**
	 * The atlases last taken from the manager, which owns them; the unload methods release them
	 * through it. They are null until their world or screen is loaded.
	 */
	TextureAtlas worldOnePack;
	TextureAtlas worldTwoPack;
	TextureAtlas startScreenPack;

	public GuiAssets guiSprites;
	public AnimationAssets animations;
	public FontAssets fonts;
	public SoundAssets sounds;
	public MusicAssets music;

	/**
	 * The manager set by queueGameAssets; loadStartScreen and each world load add their atlas to
	 * it, so dispose releases them all.
	 */
	private AssetManager manager;
	// create the usual get function
	public AssetManager getManager() {
		return manager;
	}

	// initialise the assets we have access to using the handles
	public void initHandles(){
		
		// get the atlas files from the AssetManager
		TextureAtlas itemsAtlas = manager.get("images/items.pack");
		// Both atlases must already be in the manager set by queueGameAssets. GameScreen calls
		// this only after its manager check passes.
		TextureAtlas guiAtlas = manager.get("images/gui.pack");
		
		// separate out all the regions from each atlas
		animations = new AnimationAssets(itemsAtlas);
		guiSprites = new GuiAssets(guiAtlas);

		// create the fonts and sounds assets
		fonts = new FontAssets();
		sounds = new SoundAssets(manager);		
		music = new MusicAssets(manager);
	}

	// queue the assets used by the Game
	public void queueGameAssets(AssetManager manager) {
		// save a pointer to the asset manager
		this.manager = manager;
		this.manager.setErrorListener(this);

		// add game images
		this.manager.load("images/gui.pack", TextureAtlas.class);
		// These paths must match the ones read back in initHandles exactly.
		this.manager.load("images/items.pack", TextureAtlas.class);

		// add all the sound effects and the music
		this.manager.load("sounds/jump.mp3", Sound.class);
		// Each path here must match the one fetched in SoundAssets or MusicAssets.
		this.manager.load("sounds/win.mp3", Sound.class);
		this.manager.load("sounds/gameover.mp3", Sound.class);
		this.manager.load("sounds/click.mp3", Sound.class);
		this.manager.load("sounds/coin.mp3", Sound.class);
		this.manager.load("music/music.mp3", Music.class);
	}

	// load the start screen atlas and its regions
	public void loadStartScreen(){
		manager.load("images/startscreen.pack", TextureAtlas.class);
		manager.finishLoading();
		startScreenPack = manager.get("images/startscreen.pack");

		// Every region name below must exist in startscreen.pack.
		titleRegion = startScreenPack.findRegion("title");
		musicOnRegion = startScreenPack.findRegion("musicon");
		musicOffRegion = startScreenPack.findRegion("musicoff");
		soundOffRegion = startScreenPack.findRegion("soundoff");
		soundOnRegion = startScreenPack.findRegion("soundon");
		playOffRegion = startScreenPack.findRegion("playoff");
		playOnRegion = startScreenPack.findRegion("playon");
		stopRegion = startScreenPack.findRegion("stop");
		yesOnRegion = startScreenPack.findRegion("yeson");
		yesOffRegion = startScreenPack.findRegion("yesoff");
		noOnRegion = startScreenPack.findRegion("noon");
		noOffRegion = startScreenPack.findRegion("nooff");
		world1OffRegion = startScreenPack.findRegion("world1off");
		world1OnRegion = startScreenPack.findRegion("world1on");
		world2OffRegion = startScreenPack.findRegion("world2off");
		world2OnRegion = startScreenPack.findRegion("world2on");
		bigLockRegion = startScreenPack.findRegion("biglock");
		worldSelectRegion = startScreenPack.findRegion("worldselect");
	}

	/**
	 * This is an inner class, so it can only be created through an Assets instance. Every region
	 * is final and is fixed when the object is built.
	 */
	public class GuiAssets {
		public final AtlasRegion layerBase, levelSelect, offLevel, onLevel, lockOffLevel, oneStarLevel, twoStarLevel,threeStarLevel;
		public final  AtlasRegion pause, levelCleared, pauseButtonOff, pauseButtonOn, gameOver;
		public final AtlasRegion closeButtonOff, closeButtonOn, levelOff, levelOn, resumeOff, restartOff, mainMenuOff;
		public final AtlasRegion resumeOn, restartOn, mainMenuOn;
		public final AtlasRegion levelOneStar, levelTwoStar, levelThreeStar;
	
		public GuiAssets(TextureAtlas atlas) {
			layerBase = atlas.findRegion("layerbase");
			levelSelect = atlas.findRegion("levelselect");
			offLevel = atlas.findRegion("offlevel");
			onLevel = atlas.findRegion("onlevel");
			lockOffLevel = atlas.findRegion("lockofflevel");
			oneStarLevel = atlas.findRegion("onestarlevel");
			twoStarLevel = atlas.findRegion("twostarlevel");
			threeStarLevel = atlas.findRegion("threestarlevel");
			pause = atlas.findRegion("pause");
			levelCleared = atlas.findRegion("levelcleared");
			pauseButtonOff = atlas.findRegion("pausebuttonoff");
			pauseButtonOn = atlas.findRegion("pausebuttonon");
			gameOver = atlas.findRegion("gameover");
			
			closeButtonOff = atlas.findRegion("closebtnoff");
			closeButtonOn = atlas.findRegion("closebtnon");
			levelOff = atlas.findRegion("leveloff");
			levelOn = atlas.findRegion("levelon");
			resumeOff = atlas.findRegion("resumeoff");
			restartOff = atlas.findRegion("restartoff");
			mainMenuOff = atlas.findRegion("mainmenuoff");
			resumeOn = atlas.findRegion("resumeon");
			restartOn = atlas.findRegion("restarton");
			mainMenuOn = atlas.findRegion("mainmenuon");
		
			levelOneStar = atlas.findRegion("levelonestar");
			levelTwoStar = atlas.findRegion("leveltwostar");
			levelThreeStar = atlas.findRegion("levelthreestar");
		}
	} // end GuiAssets

	/**
	 * bitmapFont, levelFont and scoreFont all read bitmap.fnt, and largeFont and smallFont both
	 * read font.fnt. Each is still a separate object.
	 */
	public class FontAssets {
		public final BitmapFont levelFont = new BitmapFont(Gdx.files.internal("images/bitmap.fnt"), false);
		public final BitmapFont scoreFont = new BitmapFont(Gdx.files.internal("images/bitmap.fnt"), false);

		public final BitmapFont bitmapFont = new BitmapFont(Gdx.files.internal("images/bitmap.fnt"), false);
		public final BitmapFont largeFont = new BitmapFont(Gdx.files.internal("images/font.fnt"), false);
		public final BitmapFont smallFont = new BitmapFont(Gdx.files.internal("images/font.fnt"), false);

		public FontAssets() {
			// Each use gets its own font object, so settings applied to one do not carry over to
			// another built from the same file.
			largeFont.getData().setScale(1f);
			smallFont.getData().setScale(0.5f);
			bitmapFont.getData().setScale(0.5f, 0.5f);

			levelFont.getData().setScale(1f);
			scoreFont.getData().setScale(1.2f);

			largeFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			smallFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			bitmapFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

			levelFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			scoreFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	// **************************************************************************
	// * create separate structures to hold each type of asset
	// **************************************************************************
	public class AnimationAssets {
		/**
		 * Each array size must equal the number of frames assigned below, or an unfilled slot
		 * stays null.
		 */
		public final AtlasRegion[] runFrames = new AtlasRegion[3];
		public final AtlasRegion[] idleFrames = new AtlasRegion[2];
		public final AtlasRegion[] jumpFrames = new AtlasRegion[1];
		public final AtlasRegion[] deadFrames = new AtlasRegion[1];
		public final AtlasRegion[] deadFlyFrames = new AtlasRegion[1];
		
		public final AtlasRegion[] orangeFrames = new AtlasRegion[1];
		public final AtlasRegion[] fireFrames = new AtlasRegion[6]; 

		// the actual animations
		public final Animation runAnimation;
		public final Animation idleAnimation;
		public final Animation jumpAnimation;
		public final Animation deadAnimation;
		public final Animation orangeAnimation;
		public final Animation fireAnimation;
		
		public AnimationAssets(TextureAtlas atlas) {
			// first load the individual frames of the sprite
			runFrames[0] = atlas.findRegion("run1");
			runFrames[1] = atlas.findRegion("run2");
			runFrames[2] = atlas.findRegion("run3");

			// The idle animation reuses run2 as its first frame and alternates it with idle.
			idleFrames[0] = atlas.findRegion("run2");
			idleFrames[1] = atlas.findRegion("idle");

			jumpFrames[0] = atlas.findRegion("jump");
			deadFrames[0] = atlas.findRegion("dead");
			deadFlyFrames[0] = atlas.findRegion("deadfly1");

			orangeFrames[0] = atlas.findRegion("orange");
			fireFrames[0] = atlas.findRegion("fire1");
			fireFrames[1] = atlas.findRegion("fire2");
			fireFrames[2] = atlas.findRegion("fire3");
			fireFrames[3] = atlas.findRegion("fire4");
			fireFrames[4] = atlas.findRegion("fire5");
			fireFrames[5] = atlas.findRegion("fire6");

			// now combine the above sets of frames into animations
			runAnimation = new Animation(0.2f, runFrames);
			idleAnimation = new Animation(0.2f, idleFrames);
			jumpAnimation = new Animation(0.2f, jumpFrames);
			deadAnimation = new Animation(0.2f, deadFrames);

			orangeAnimation = new Animation(0.2f, orangeFrames);
			
			fireAnimation = new Animation(0.2f, fireFrames);
			
		}
	}

	// ************************************************************************
	//
	// Sound Assets
	//
	// ************************************************************************
	public class SoundAssets {
		/**
		 * These sounds are fetched, not queued, so the manager passed in must already hold every
		 * path.
		 */
		public final Sound jumpSound, winSound, gameOverSound, clickSound, coinSound;
	
		public SoundAssets(AssetManager manager) {
			jumpSound = manager.get("sounds/jump.mp3", Sound.class);
			winSound = manager.get("sounds/win.mp3", Sound.class);
			gameOverSound = manager.get("sounds/gameover.mp3", Sound.class);
			clickSound = manager.get("sounds/click.mp3", Sound.class);
			coinSound = manager.get("sounds/coin.mp3", Sound.class);
		
		}
	}

	// ************************************************************************
	//
	// Music Assets
	//
	// ************************************************************************
	public class MusicAssets {
		public final  Music track;

		public MusicAssets(AssetManager manager) {
			// The track is fetched, not queued, so the manager passed in must already hold
			// music/music.mp3.
			track = manager.get("music/music.mp3", Music.class);
		}
	}

	// log load errors
	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		Gdx.app.error(className, "Couldn't load asset '" + asset.fileName + "'", throwable);
	}

	// release the asset manager and the fonts
	@Override
	public void dispose() {
		// The fonts were built directly from files, so they are released separately from the
		// manager. initHandles must have run first, or fonts is null.
		manager.dispose();
		fonts.bitmapFont.dispose();
		fonts.levelFont.dispose();
		fonts.scoreFont.dispose();
		fonts.smallFont.dispose();
		fonts.largeFont.dispose();
	}
	
	// dispose the World1 atlas
	public void unloadWorldOne(){
		// The check covers a world that was never loaded.
		if(manager.isLoaded("images/worldone.pack")){
			manager.unload("images/worldone.pack");
		}
	}

	// dispose the World2 atlas
	public void unloadWorldTwo(){
		if(manager.isLoaded("images/worldtwo.pack")){
    		manager.unload("images/worldtwo.pack");
    	}
	}
	
	// dispose the StartScreen atlas
	public void unloadStartScreen(){
		if(manager.isLoaded("images/startscreen.pack")){
    		manager.unload("images/startscreen.pack");
    	}
	}

	//    loads the assets for World1
	public void loadWorldOne() {
		// dispose the world2 atlas
		unloadWorldTwo();
		
		// load the atlas once, as each level of the world asks for it again
		if(!manager.isLoaded("images/worldone.pack"))
			manager.load("images/worldone.pack", TextureAtlas.class);
		manager.finishLoading();
		// Only one world atlas is held at a time: the World2 atlas is disposed before this one
		// loads. The sky and forest regions must exist in worldone.pack.
		worldOnePack = manager.get("images/worldone.pack");

		// initialise the sprites using the image atlas
		skyRegion = worldOnePack.findRegion("sky");
		forestRegion =  worldOnePack.findRegion("forest");

	}

	//	loads the assets for World2
	public void loadWorldTwo() {
		// dispose the world1 atlas
		unloadWorldOne();
		
		// load the atlas once, as each level of the world asks for it again
		if(!manager.isLoaded("images/worldtwo.pack"))
			manager.load("images/worldtwo.pack", TextureAtlas.class);
		manager.finishLoading();
		// The World1 atlas is disposed before this one loads. The world2sky and world2hill regions
		// must exist in worldtwo.pack.
		worldTwoPack = manager.get("images/worldtwo.pack");

		// initialise the sprites using the image atlas
		world2SkyRegion = worldTwoPack.findRegion("world2sky");
		world2HillRegion = worldTwoPack.findRegion("world2hill");

	}


}
