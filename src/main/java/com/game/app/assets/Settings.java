/*
 * Holds the user's sound, music and progress settings in one shared instance backed by a libGDX
 * Preferences store. load copies every stored value into the public fields, falling back to a
 * default for each missing key. Other code then reads and changes the fields directly, and save
 * writes them all back and flushes. Call load before save: otherwise save writes the Java field
 * defaults (false and 0) over the stored values.
 */
package com.game.app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

public class Settings {

	// preferences store
	private Preferences prefs;
	
	// this class's name
	public static final String className = Settings.class.getName();

	// create the one and only instance of this class
	public static final Settings INSTANCE = new Settings();

	// sound and music
	public boolean soundOn, musicOn;
	/**
	 * Kept between 0 and 1 by load; values assigned after loading are not clamped.
	 */
	public float soundVolume, musicVolume;
	public boolean rated;
	/**
	 * Stored under the key "notime".
	 */
	public int startCount;
	
	/**
	 * Defaults to 1 when nothing has been stored.
	 */
	public int maxLevel;
	
	/**
	 * One field per level, each defaulting to 0 when its key is missing.
	 */
	public int world1Level1Stars;
	public int world1Level2Stars;
	public int world1Level3Stars;
	public int world1Level4Stars;
	public int world1Level5Stars;
	public int world1Level6Stars;
	public int world1Level7Stars;
	public int world1Level8Stars;
	public int world1Level9Stars;
	public int world1Level10Stars;
	public int world1Level11Stars;
	public int world1Level12Stars;
	
	public int world2Level1Stars;
	public int world2Level2Stars;
	public int world2Level3Stars;
	public int world2Level4Stars;
	public int world2Level5Stars;
	public int world2Level6Stars;
	public int world2Level7Stars;
	public int world2Level8Stars;
	public int world2Level9Stars;
	public int world2Level10Stars;
	public int world2Level11Stars;
	public int world2Level12Stars;

	/**
	 * Runs during class initialisation through INSTANCE, so Gdx.app must already exist the first
	 * time Settings is used.
	 */
	private Settings() {
		prefs = Gdx.app.getPreferences("sheeprun.prefs");
	}

	public void load() {

		soundOn = prefs.getBoolean("sound", true);
		musicOn = prefs.getBoolean("music", true);
		rated = prefs.getBoolean("rated", false);
		// A stored 1.5 loads as 1, a stored -0.2 loads as 0, and a missing key gives 0.5.
		soundVolume =  MathUtils.clamp(prefs.getFloat("volSound", .5f), 0, 1f);
		musicVolume = MathUtils.clamp(prefs.getFloat("volMusic", .5f), 0, 1f);
		startCount = prefs.getInteger("notime", 0);
		
		maxLevel = prefs.getInteger("maxlevel", 1);
	
		world1Level1Stars = prefs.getInteger("w1level1", 0);
		world1Level2Stars = prefs.getInteger("w1level2", 0);
		world1Level3Stars = prefs.getInteger("w1level3", 0);
		world1Level4Stars = prefs.getInteger("w1level4", 0);
		world1Level5Stars = prefs.getInteger("w1level5", 0);
		world1Level6Stars = prefs.getInteger("w1level6", 0);
		world1Level7Stars = prefs.getInteger("w1level7", 0);
		world1Level8Stars = prefs.getInteger("w1level8", 0);
		world1Level9Stars = prefs.getInteger("w1level9", 0);
		world1Level10Stars = prefs.getInteger("w1level10", 0);
		world1Level11Stars = prefs.getInteger("w1level11", 0);
		world1Level12Stars = prefs.getInteger("w1level12", 0);
		
		world2Level1Stars = prefs.getInteger("w2level1", 0);
		world2Level2Stars = prefs.getInteger("w2level2", 0);
		world2Level3Stars = prefs.getInteger("w2level3", 0);
		world2Level4Stars = prefs.getInteger("w2level4", 0);
		world2Level5Stars = prefs.getInteger("w2level5", 0);
		world2Level6Stars = prefs.getInteger("w2level6", 0);
		world2Level7Stars = prefs.getInteger("w2level7", 0);
		world2Level8Stars = prefs.getInteger("w2level8", 0);
		world2Level9Stars = prefs.getInteger("w2level9", 0);
		world2Level10Stars = prefs.getInteger("w2level10", 0);
		world2Level11Stars = prefs.getInteger("w2level11", 0);
		world2Level12Stars = prefs.getInteger("w2level12", 0);

	}

	/**
	 * Writes every field under the same key that load reads it from.
	 */
	public void save() {

		prefs.putBoolean("sound", soundOn);
		prefs.putBoolean("music", musicOn);
		// Written as they stand, so an out-of-range volume is stored and only clamped on the next
		// load.
		prefs.putFloat("volSound", soundVolume);
		prefs.putFloat("volMusic", musicVolume);
		prefs.putInteger("maxlevel", maxLevel);
		prefs.putInteger("notime", startCount);
		
		prefs.putInteger("w1level1", world1Level1Stars);
		prefs.putInteger("w1level2", world1Level2Stars);
		prefs.putInteger("w1level3", world1Level3Stars);
		prefs.putInteger("w1level4", world1Level4Stars);
		prefs.putInteger("w1level5", world1Level5Stars);
		prefs.putInteger("w1level6", world1Level6Stars);
		prefs.putInteger("w1level7", world1Level7Stars);
		prefs.putInteger("w1level8", world1Level8Stars);
		prefs.putInteger("w1level9", world1Level9Stars);
		prefs.putInteger("w1level10", world1Level10Stars);
		prefs.putInteger("w1level11", world1Level11Stars);
		prefs.putInteger("w1level12", world1Level12Stars);
		
		prefs.putInteger("w2level1", world2Level1Stars);
		prefs.putInteger("w2level2", world2Level2Stars);
		prefs.putInteger("w2level3", world2Level3Stars);
		prefs.putInteger("w2level4", world2Level4Stars);
		prefs.putInteger("w2level5", world2Level5Stars);
		prefs.putInteger("w2level6", world2Level6Stars);
		prefs.putInteger("w2level7", world2Level7Stars);
		prefs.putInteger("w2level8", world2Level8Stars);
		prefs.putInteger("w2level9", world2Level9Stars);
		prefs.putInteger("w2level10", world2Level10Stars);
		prefs.putInteger("w2level11", world2Level11Stars);
		prefs.putInteger("w2level12", world2Level12Stars);
		prefs.putBoolean("rated", rated);
	
		
		
		// Writes the puts above to storage; without the flush they may not persist.
		prefs.flush();

	}
}
