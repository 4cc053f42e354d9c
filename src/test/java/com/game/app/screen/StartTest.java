/*
 * Checks start-up: create counts the start in the notime setting, and the game object appears on
 * the 75th frame after loading, not before. It opens on the start screen with a blank dialog in
 * state 1.
 */
package com.game.app.screen;

import static org.junit.Assert.*;

import com.game.app.Headless;
import com.game.app.assets.Assets;
import com.game.app.scenes.SettingsScreen;
import com.game.screen.BlankScreen;
import org.junit.Test;

public class StartTest {
    @Test
    public void splashThenStartScreenAndTheStartIsCounted() {
        Headless.clearSettings();
        GameScreen screen = new GameScreen(new Headless.Platform());
        screen.create();
        assertEquals(1, Headless.prefs().getInteger("notime"));
        Assets.INSTANCE.getManager().finishLoading();
        Headless.frames(screen, 74);
        assertNull(Headless.game(screen));
        Headless.frames(screen, 1);
        assertEquals(SettingsScreen.class, Headless.screen(screen).getClass());
        assertEquals(BlankScreen.class, Headless.dialog(screen));
        assertEquals(1, Headless.game(screen).state);
    }
}
