/*
 * Plays levels headlessly. open starts the program, sets the static level and world index, asks
 * Game for the level code and searches the level's physics world for the player. runUntil steps
 * frames until a condition holds. The tests cover completion past the right edge, coin pickup,
 * death by fire and by falling, a missing map and the air jump.
 */
package com.game.app.scenes;

import static org.junit.Assert.*;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.Array;
import com.game.app.Headless;
import com.game.app.core.Game;
import com.game.app.screen.GameScreen;
import com.game.screen.BlankScreen;
import com.game.screen.GameOverScreen;
import com.game.screen.LevelCompleteScreen;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class LevelPlayTest {
    GameScreen screen;
    LevelScreen level;
    Body player;

    /**
     * Both indexes are static and outlive earlier tests, so each open sets them before the level
     * is built.
     */
    void open(int index) {
        screen = Headless.start(new Headless.Platform());
        LevelScreen.levelIndex = index;
        LevelScreen.worldIndex = 1;
        Headless.game(screen).setScreen(388031654);
        level = (LevelScreen) Headless.screen(screen);
        Array<Body> bodies = new Array<>();
        level.world.getBodies(bodies);
        // The player is taken to be the dynamic body; if several existed, the last one found would
        // win.
        for (Body body : bodies)
            if (body.getType() == BodyType.DynamicBody) player = body;
    }

    /**
     * The condition is checked before each frame and once more at the end. A condition already
     * true costs no frames, and one never met fails with the frame limit in the message.
     */
    void runUntil(BooleanSupplier done, int max) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) Headless.frames(screen, 1);
        assertTrue("not within " + max + " frames", done.getAsBoolean());
    }

    @Test
    public void runningPastTheRightEdgeCompletesLevelOne() {
        Headless.clearSettings();
        open(1);
        runUntil(() -> player.getPosition().x > 12.7f, 400);
        // The dialog is still blank the moment the edge is passed; the completion dialog follows
        // within 10 frames.
        assertEquals(BlankScreen.class, Headless.dialog(screen));
        Headless.frames(screen, 10);
        assertEquals(LevelCompleteScreen.class, Headless.dialog(screen));
    }

    @Test
    public void runningThroughTheCoinsCollectsThemAllOnce() {
        Headless.clearSettings();
        open(1);
        Game game = Headless.game(screen);
        assertEquals(0, game.getCollectedOranges());
        Headless.frames(screen, 150);
        assertEquals(5, game.getCollectedOranges());
        assertEquals(5, game.getTotalOranges());
        TiledMap map = (TiledMap) Headless.field(level, "tiledMap");
        TiledMapTileLayer coins = (TiledMapTileLayer) map.getLayers().get("coinlayer");
        // Cells 8 to 12 in row 1 of the coin layer hold the five coins, and each cell is emptied
        // once its coin is collected.
        for (int x = 8; x <= 12; x++) assertNull("coin cell " + x, coins.getCell(x, 1));
    }

    @Test
    public void jumpingTheFireThenFallingIntoTheGapEndsInGameOver() {
        Headless.clearSettings();
        open(2);
        runUntil(() -> player.getPosition().x > 3.1f, 100);
        // The tap past 3.1 m jumps the fire, and the player then drops into the gap past 6.4 m and
        // sinks below y -1.
        Headless.click(screen, 400, 240);
        runUntil(() -> player.getPosition().y < -1, 200);
        assertTrue("fell into the gap", player.getPosition().x > 6.4f);
        assertEquals("the kill plays out first", BlankScreen.class, Headless.dialog(screen));
        Headless.frames(screen, 15);
        assertEquals(GameOverScreen.class, Headless.dialog(screen));
    }

    @Test
    public void runningIntoTheFireEndsInGameOver() {
        Headless.clearSettings();
        open(2);
        Headless.frames(screen, 130);
        assertEquals(GameOverScreen.class, Headless.dialog(screen));
        // The player is stopped by the fire: still left of 3.84 m and above 0.5 m when game over
        // opens.
        assertTrue(player.getPosition().x < 3.84f && player.getPosition().y > 0.5f);
    }

    @Test
    public void aLevelOutsideBothWorldsDrawsAndAMissingMapOpensTheStartScreen() {
        Headless.clearSettings();
        screen = Headless.start(new Headless.Platform());
        Game game = Headless.game(screen);
        LevelScreen.levelIndex = 1;
        // World index 0 still loads the world-one assets, and that level draws for 2 frames. Level
        // 25 has no map, so the start screen and state 1 come back.
        LevelScreen.worldIndex = 0;
        game.setScreen(388031654);
        Headless.frames(screen, 2);
        LevelScreen.levelIndex = 25;
        game.setScreen(388031654);
        Headless.frames(screen, 2);
        assertEquals(SettingsScreen.class, Headless.screen(screen).getClass());
        assertEquals(1, game.state);
    }

    @Test
    public void oneMoreJumpInTheAirThenNoMore() {
        Headless.clearSettings();
        open(1);
        Headless.frames(screen, 30);
        // Tap 1 jumps from the ground and leaves the air jump, tap 2 jumps in the air and spends
        // it, and tap 3 does nothing, judged by upward speed over 5 m/s. Five frames between taps
        // keep the player airborne.
        for (int tap = 1; tap <= 3; tap++) {
            Headless.click(screen, 400, 240);
            assertEquals("tap " + tap + " jumps", tap < 3, player.getLinearVelocity().y > 5);
            assertEquals("air jump left after tap " + tap, tap == 1, level.airJumpLeft);
            Headless.frames(screen, 5);
        }
    }
}
