package com.game.app.platform;

import com.badlogic.gdx.Gdx;
import com.game.app.screen.ScreenEvents;

/**
 * Stand-in for the ad and app-store services of the platform: it shows no ad and opens no store,
 * it only logs each call.
 */
public class LoggingPlatform implements ScreenEvents {
	@Override
	public void show () {
		Gdx.app.log("platform", "show ad");
	}

	@Override
	public void prepare () {
		Gdx.app.log("platform", "prepare ad");
	}

	@Override
	public void rateApp () {
		Gdx.app.log("platform", "rate app");
	}

	@Override
	public void onHide () {
		Gdx.app.log("platform", "hide");
	}

	@Override
	public void onBack () {
		Gdx.app.log("platform", "back");
	}
}
