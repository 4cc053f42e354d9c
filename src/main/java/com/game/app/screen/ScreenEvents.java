package com.game.app.screen;

/** Callbacks handed to {@link GameScreen} by its creator. */
public interface ScreenEvents {

	/**
	 * Implemented by whoever creates the GameScreen and passed to its constructor.
	 */
	public void show ();
	
	public void prepare ();
	
	public void rateApp ();
	
	public void onHide ();
	
	public void onBack ();
	
}
