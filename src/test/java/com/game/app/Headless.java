/*
 * Replaces libGDX's app, GL and graphics globals once, in a static block, so game code runs
 * without a window: exit is counted instead of performed, GL calls succeed as no-ops, and the
 * frame size and step are fixed. Helpers build a GameScreen, step it frame by frame, inject clicks
 * and the back key through one GameInputProcessor, and read private fields by reflection.
 */
package com.game.app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.game.app.assets.Assets;
import com.game.app.core.Game;
import com.game.app.core.GameInputProcessor;
import com.game.app.screen.GameScreen;
import com.game.app.screen.ScreenEvents;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/** The headless backend with a GL that accepts every shader, an 800x480 screen and 60 frames a second. */
public final class Headless {
    /**
     * Number of exit calls seen by the proxied app; tests compare it before and after an action.
     */
    public static int exits;
    static final GameInputProcessor input = new GameInputProcessor();

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        Application app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Every Application call except exit goes to the real headless app. exit only increments
        // exits, so the JVM running the tests keeps going.
        Gdx.app = (Application) Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class[] {Application.class}, (p, m, a) -> {
            if (!m.getName().equals("exit")) return m.invoke(app, a);
            exits++;
            return null;
        });
        // Shader and program creation return handle 1, and compile and link status queries write 1
        // into the result buffer, so shader setup sees success. Other calls return 0, false or
        // null by return type.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class[] {GL20.class}, (p, m, a) -> {
            String name = m.getName();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) a[2]).put(0, 1);
            return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
        });
        // A fixed 800x480 size and a 1/60 s step make frame counts in tests stand for fixed time.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 800; }
            @Override public int getHeight() { return 480; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
    }

    /** Platform calls, in order. */
    public static class Platform implements ScreenEvents {
        public final List<String> calls = new ArrayList<>();
        @Override public void show() { calls.add("show"); }
        @Override public void prepare() { calls.add("prepare"); }
        @Override public void rateApp() { calls.add("rateApp"); }
        @Override public void onHide() { calls.add("onHide"); }
        @Override public void onBack() { calls.add("onBack"); }
    }

    /** The saved settings, as Settings keeps them. */
    public static Preferences prefs() {
        return Gdx.app.getPreferences("sheeprun.prefs");
    }

    /** Forgets every saved setting. */
    public static void clearSettings() {
        prefs().clear();
        prefs().flush();
    }

    /** Starts the program as the launcher does and runs it past the splash. */
    public static GameScreen start(ScreenEvents platform) {
        GameScreen screen = new GameScreen(platform);
        screen.create();
        // Loads every queued asset now rather than across frames.
        Assets.INSTANCE.getManager().finishLoading();
        // 75 frames pass the splash; the game object exists only after the 75th.
        frames(screen, 75);
        return screen;
    }

    public static void frames(GameScreen screen, int count) {
        for (int i = 0; i < count; i++)
            screen.render();
    }

    /** A click at (x, y) of the 800x480 view, y up, then one frame. */
    public static void click(GameScreen screen, float x, float y) {
        // Screen pixels have y pointing down, so y is flipped. Down and up both land before the
        // frame, which the button logic reads as a tap on pointer 0.
        input.touchDown((int) x, (int) (480 - y), 0, 0);
        input.touchUp((int) x, (int) (480 - y), 0, 0);
        screen.render();
    }

    public static void back(GameScreen screen) {
        // Escape sets the back flag that the next frame reads.
        input.keyDown(Keys.ESCAPE);
        screen.render();
    }

    public static Game game(GameScreen screen) {
        return (Game) field(screen, "game");
    }

    /** The class of the open dialog, or of the screen under it. */
    public static Class<?> dialog(GameScreen screen) {
        return field(game(screen), "dialog").getClass();
    }

    public static Object screen(GameScreen screen) {
        return field(game(screen), "screen");
    }

    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the object's own class, and a missing
            // field fails the test with an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
