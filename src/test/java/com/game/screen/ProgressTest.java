/*
 * Tests that finishing a level stores a star rating per level in preferences, that the finish
 * dialog's buttons raise the stored max level and move to the next level, replay the level or open
 * the level select, and that the game-over dialog retries, leaves or asks the platform for an ad.
 * Each test clears settings, seeds preferences through start, enters a level with play, and drives
 * the finish through complete. Buttons are reached only by tap coordinates. LevelScreen's static
 * indices carry the chosen level between the helpers and the game.
 */
package com.game.screen;

import static com.game.app.Headless.prefs;
import static org.junit.Assert.*;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.app.Headless;
import com.game.app.assets.Assets;
import com.game.app.core.Game;
import com.game.app.scenes.LevelScreen;
import com.game.app.scenes.SettingsScreen;
import com.game.app.screen.GameScreen;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class ProgressTest {
    final Headless.Platform platform = new Headless.Platform();
    GameScreen screen;
    Game game;

    void start(Object... keyValues) {
        // Arguments come in key/value pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // and a non-String key or non-Integer value throws ClassCastException; flushing before the
        // game starts makes the seeded values visible to it.
        for (int i = 0; i < keyValues.length; i += 2) prefs().putInteger((String) keyValues[i], (Integer) keyValues[i + 1]);
        prefs().flush();
        screen = Headless.start(platform);
        game = Headless.game(screen);
    }

    void play(int index) {
        LevelScreen.levelIndex = index;
        // Levels above 12 belong to world two, so 12 stays in world 1 and 13 moves to world 2.
        LevelScreen.worldIndex = index > 12 ? 2 : 1;
        game.setScreen(388031654);
    }

    void complete(int index, int total, int collected) {
        play(index);
        // The total is set before the reset, and collected counts one onCoinCollected call per
        // coin, so the rating reflects collected out of total.
        game.setCoinCount(total);
        game.resetCoins();
        for (int i = 0; i < collected; i++) game.onCoinCollected();
        game.setDialog(957179);
        Headless.frames(screen, 30);
    }

    void tap(float x, float y) {
        Headless.click(screen, x, y);
        Headless.frames(screen, 60);
    }

    Object dialog() {
        return Headless.field(game, "dialog");
    }

    void assertIcon(TextureRegion expected, Object levelSelect, int column) {
        // Only row 0 is read, and icons are compared by region X rather than identity; a null on
        // either side compares as null, which is how an unrated level is checked.
        TextureRegion icon = ((TextureRegion[][]) Headless.field(levelSelect, "levelIcons"))[0][column];
        assertEquals(expected == null ? null : expected.getRegionX(), icon == null ? null : icon.getRegionX());
    }

    /**
     * old may be null, as in the level select test, in which case assertNotSame passes whenever
     * any screen is shown.
     */
    void assertNewLevel(int index, Object old) {
        assertEquals(LevelScreen.class, Headless.screen(screen).getClass());
        assertNotSame(old, Headless.screen(screen));
        assertEquals(index, LevelScreen.levelIndex);
        assertEquals(BlankScreen.class, Headless.dialog(screen));
    }

    @Test
    public void starsFollowTheShareOfCoinsCollected() {
        Headless.clearSettings();
        start();
        // Each case is level, total, collected, expected stars: 49 of 100 gives 1, 1 of 2 and 9 of
        // 10 give 2, 91 of 100 on level 13 gives 3, and a level with no coins gives 3.
        int[][] cases = {{1, 100, 49, 1}, {2, 2, 1, 2}, {3, 10, 9, 2}, {13, 100, 91, 3}, {5, 0, 0, 3}};
        for (int[] c : cases) {
            complete(c[0], c[1], c[2]);
            // Level 13 maps to key w2level1, level 5 to w1level5.
            String key = c[0] > 12 ? "w2level" + (c[0] - 12) : "w1level" + c[0];
            assertEquals(key, c[3], prefs().getInteger(key));
        }
    }

    @Test
    public void aWorseReplayKeepsTheBestStars() {
        Headless.clearSettings();
        start("w1level4", 3);
        complete(4, 5, 1);
        assertEquals(3, prefs().getInteger("w1level4"));
    }

    @Test
    public void nextRaisesMaxLevelAndStartsTheNextLevel() {
        Headless.clearSettings();
        start();
        complete(1, 5, 5);
        Object finished = Headless.screen(screen);
        // The tap at x 550 is the next button; 400 opens the menu and 250 replays.
        tap(550, 140);
        assertEquals(2, prefs().getInteger("maxlevel"));
        assertNewLevel(2, finished);
        assertEquals(1, LevelScreen.worldIndex);
    }

    @Test
    public void nextAfterLevelTwelveStartsWorldTwo() {
        Headless.clearSettings();
        start("maxlevel", 12);
        AssetManager manager = Assets.INSTANCE.getManager();
        play(11);
        complete(12, 5, 5);
        Object finished = Headless.screen(screen);
        tap(550, 140);
        assertNewLevel(13, finished);
        assertEquals(2, LevelScreen.worldIndex);
        // The manager instance must survive the world switch while world one's pack is unloaded
        // and world two's is loaded.
        assertSame(manager, Assets.INSTANCE.getManager());
        assertTrue(manager.isLoaded("images/worldtwo.pack"));
        assertFalse(manager.isLoaded("images/worldone.pack"));
        assertNotNull(Assets.INSTANCE.world2SkyRegion);
        assertEquals(13, prefs().getInteger("maxlevel"));
    }

    @Test
    public void nextAfterTheLastLevelGoesToTheStartScreen() {
        Headless.clearSettings();
        start("maxlevel", 24);
        complete(24, 5, 5);
        tap(550, 140);
        assertEquals(SettingsScreen.class, Headless.screen(screen).getClass());
        assertEquals(1, game.state);
        assertEquals(BlankScreen.class, Headless.dialog(screen));
    }

    @Test
    public void menuOpensTheLevelSelectAndKeepsAHigherMaxLevel() {
        Headless.clearSettings();
        start("maxlevel", 5);
        complete(2, 5, 5);
        tap(400, 140);
        assertEquals(LevelSelectScreen.class, Headless.dialog(screen));
        assertEquals(5, prefs().getInteger("maxlevel"));
    }

    @Test
    public void replayRestartsTheSameLevel() {
        Headless.clearSettings();
        start("maxlevel", 3);
        complete(3, 5, 5);
        Object finished = Headless.screen(screen);
        tap(250, 140);
        assertNewLevel(3, finished);
        // Replaying counts as a second play.
        assertEquals(2, game.playCount);
    }

    @Test
    public void levelSelectShowsStarsAndStartsOnlyUnlockedLevels() {
        Headless.clearSettings();
        start("maxlevel", 3, "w1level1", 3, "w1level2", 1);
        tap(400, 240);
        tap(240, 250);
        Object select = dialog();
        assertEquals(LevelSelectScreen.class, select.getClass());
        assertIcon(Assets.INSTANCE.guiSprites.threeStarLevel, select, 0);
        assertIcon(Assets.INSTANCE.guiSprites.oneStarLevel, select, 1);
        assertIcon(null, select, 2);
        tap(610, 320);
        // Level 4 is past maxlevel 3, so tapping it leaves the same dialog open.
        assertSame("level 4 is locked", select, dialog());
        tap(470, 320);
        assertNewLevel(3, null);
    }

    @Test
    public void gameOverRetryRestartsTheLevelAndEveryThirdPlayShowsAnAd() {
        Headless.clearSettings();
        start();
        play(2);
        for (int plays = 1; plays <= 3; plays++) {
            Object level = Headless.screen(screen);
            // With no input, 130 frames must be enough for the level to end in game over.
            Headless.frames(screen, 130);
            assertEquals(GameOverScreen.class, Headless.dialog(screen));
            assertEquals(plays, game.playCount);
            // The first two plays log no platform calls; only the third prepares and shows an ad.
            assertEquals(plays == 3 ? Arrays.asList("prepare", "show") : Collections.emptyList(), platform.calls);
            if (plays < 3) {
                // On the game-over dialog, x 500 retries, 400 opens the level select and 300
                // returns to the start screen.
                tap(500, 180);
                assertNewLevel(2, level);
            }
        }
    }

    @Test
    public void gameOverMainMenuOpensTheLevelSelect() {
        Headless.clearSettings();
        start();
        play(2);
        Headless.frames(screen, 130);
        tap(400, 180);
        assertEquals(LevelSelectScreen.class, Headless.dialog(screen));
    }

    @Test
    public void gameOverThirdButtonGoesToTheStartScreen() {
        Headless.clearSettings();
        start();
        play(2);
        Headless.frames(screen, 130);
        tap(300, 180);
        assertEquals(SettingsScreen.class, Headless.screen(screen).getClass());
        assertEquals(BlankScreen.class, Headless.dialog(screen));
    }
}
