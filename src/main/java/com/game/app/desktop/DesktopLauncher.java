package com.game.app.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.app.platform.LoggingPlatform;
import com.game.app.screen.GameScreen;

/** Starts the game in an 800x480 desktop window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(800, 480);
		// the world steps 1/60 s a frame, so the game runs at 60 frames a second
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GameScreen(new LoggingPlatform()), config);
	}
}
