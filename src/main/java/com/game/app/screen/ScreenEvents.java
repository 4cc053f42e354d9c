package com.game.app.screen;

/** Callbacks handed to {@link GameScreen} by its creator. */
public interface ScreenEvents {

	/**
	 * Implemented by whoever creates the GameScreen and passed to its constructor.
	 */
	public void onShow ();
	
	public void onHide ();
	
	public void onBack ();
	
}
