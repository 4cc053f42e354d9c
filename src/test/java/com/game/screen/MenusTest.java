/*
 * Drives the menus and dialogs headlessly through clicks at fixed points of the 800x480 view, back
 * presses and waits of 30 to 60 frames. Each test then reads the open dialog, the screen, the game
 * state and the saved settings. A recording Platform shows which platform calls were made.
 */
package com.game.screen;

import static com.game.app.Headless.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.game.app.Headless;
import com.game.app.assets.SoundPlayer;
import com.game.app.scenes.LevelScreen;
import com.game.app.scenes.SettingsScreen;
import com.game.app.screen.GameScreen;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class MenusTest {
    final Platform platform = new Platform();

    // play, then a world button once the chooser is in, then wait for the level select
    static void openWorld(GameScreen s, float worldX) {
        click(s, 400, 240);
        frames(s, 30);
        click(s, worldX, 250);
        frames(s, 60);
    }

    @Test
    public void rateOnEveryThirdStartYesSavesAndRatesAfterTheSlideNoDoesNot() {
        clearSettings();
        // notime counts starts and each start adds 1, so 2 becomes 3, 5 becomes 6 and 8 becomes 9.
        // The rate dialog opens at 3 and 6, but not at 9 once rated is saved.
        prefs().putInteger("notime", 2).flush();
        GameScreen s = start(platform);
        assertEquals(RateScreen.class, dialog(s));
        frames(s, 30);
        // The left button at (325, 205) closes the dialog without saving rated.
        click(s, 325, 205);
        frames(s, 30);
        assertEquals(BlankScreen.class, dialog(s));
        assertFalse(prefs().getBoolean("rated"));
        prefs().putInteger("notime", 5).flush();
        s = start(platform);
        frames(s, 30);
        click(s, 475, 205);
        // The right button saves rated at once, but the rateApp call waits until the dialog has
        // gone after 30 frames.
        assertTrue(prefs().getBoolean("rated"));
        assertEquals(RateScreen.class, dialog(s));
        assertTrue(platform.calls.isEmpty());
        frames(s, 30);
        assertEquals(BlankScreen.class, dialog(s));
        assertEquals(Arrays.asList("rateApp"), platform.calls);
        prefs().putInteger("notime", 8).flush();
        assertEquals(BlankScreen.class, dialog(start(platform)));
    }

    @Test
    public void musicAndSoundButtonsToggleSaveAndSurviveARestart() {
        clearSettings();
        List<String> calls = new ArrayList<>();
        boolean[] playing = {false};
        // A fake Music that records play and pause and answers isPlaying from that record; every
        // other call returns null.
        Music music = (Music) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Music.class}, (p, m, a) -> {
            String name = m.getName();
            if (name.equals("play") || name.equals("pause")) {
                playing[0] = name.equals("play");
                calls.add("music " + name);
            }
            return name.equals("isPlaying") ? playing[0] : null;
        });
        Sound sound = (Sound) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Sound.class}, (p, m, a) -> {
            if (m.getName().equals("play")) calls.add("sound");
            // Sound.play returns a long, so the fake must return 0L rather than null.
            return m.getReturnType() == long.class ? 0L : null;
        });
        GameScreen s = start(platform);
        SoundPlayer.INSTANCE.playMusic(music);
        // (40, 40) toggles music and (760, 40) toggles sound; turning music off pauses the playing
        // track.
        click(s, 40, 40);
        frames(s, 1);
        assertEquals(Arrays.asList("music play", "music pause"), calls);
        click(s, 760, 40);
        frames(s, 1);
        assertFalse(prefs().getBoolean("music", true));
        assertFalse(prefs().getBoolean("sound", true));
        s = start(platform);
        calls.clear();
        SettingsScreen settings = (SettingsScreen) screen(s);
        // After a restart, both settings are read back as off.
        assertEquals(false, field(settings, "musicOn"));
        assertEquals(false, field(settings, "soundOn"));
        // With both off, neither call is recorded. After both are switched on, the music resumes
        // and only the second sound plays.
        SoundPlayer.INSTANCE.playMusic(music);
        SoundPlayer.INSTANCE.playSound(sound);
        click(s, 40, 40);
        frames(s, 1);
        click(s, 760, 40);
        frames(s, 1);
        SoundPlayer.INSTANCE.playSound(sound);
        assertEquals(Arrays.asList("music play", "sound"), calls);
        assertTrue(prefs().getBoolean("music", false));
    }

    @Test
    public void escapeOnTheStartScreenAsksNoClosesYesExits() {
        clearSettings();
        GameScreen s = start(platform);
        back(s);
        assertEquals(ExitScreen.class, dialog(s));
        // A click on the music button while the exit dialog is open must leave the music setting
        // unchanged.
        click(s, 40, 40);
        frames(s, 30);
        click(s, 325, 205);
        frames(s, 30);
        assertEquals(BlankScreen.class, dialog(s));
        assertTrue("a press under the dialog is ignored", prefs().getBoolean("music", true));
        int exits = Headless.exits;
        back(s);
        frames(s, 30);
        click(s, 475, 205);
        // The right button exits, so there is one more exit call than before.
        assertEquals(exits + 1, Headless.exits);
    }

    @Test
    public void playOpensTheWorldChooserWorldTwoLockedBackClosesWorldOneOpensLevels() {
        clearSettings();
        // The static world index is reset, since earlier tests leave it set.
        LevelScreen.worldIndex = 0;
        GameScreen s = start(platform);
        click(s, 400, 240);
        frames(s, 30);
        assertEquals(TitleScreen.class, dialog(s));
        // World two at (550, 250) stays locked with cleared settings, so the chooser remains open.
        click(s, 550, 250);
        frames(s, 40);
        assertEquals(TitleScreen.class, dialog(s));
        back(s);
        frames(s, 40);
        assertEquals(BlankScreen.class, dialog(s));
        openWorld(s, 240);
        assertEquals(LevelSelectScreen.class, dialog(s));
        assertEquals(1, LevelScreen.worldIndex);
    }

    @Test
    public void levelSelectLockedDoesNothingBackClosesUnlockedStartsTheLevel() {
        clearSettings();
        // maxlevel 13 unlocks world two's first button at (190, 320), which starts level 13, while
        // (330, 320) stays locked.
        prefs().putInteger("maxlevel", 13).flush();
        GameScreen s = start(platform);
        openWorld(s, 550);
        assertEquals(LevelSelectScreen.class, dialog(s));
        assertEquals(2, LevelScreen.worldIndex);
        click(s, 330, 320);
        frames(s, 40);
        assertEquals(LevelSelectScreen.class, dialog(s));
        back(s);
        frames(s, 40);
        assertEquals(BlankScreen.class, dialog(s));
        openWorld(s, 240);
        // In the level select, (725, 420) closes it and leaves the start screen in state 1.
        click(s, 725, 420);
        frames(s, 40);
        assertEquals(BlankScreen.class, dialog(s));
        assertEquals(1, game(s).state);
        openWorld(s, 550);
        click(s, 190, 320);
        frames(s, 40);
        assertEquals(LevelScreen.class, screen(s).getClass());
        assertEquals(BlankScreen.class, dialog(s));
        assertEquals(2, game(s).state);
        assertEquals(13, LevelScreen.levelIndex);
    }

    @Test
    public void pauseMenuResumesRestartsOpensLevelsAndBackLeavesTheLevel() {
        clearSettings();
        GameScreen s = start(platform);
        openWorld(s, 240);
        click(s, 190, 320);
        frames(s, 40);
        Object level = screen(s);
        assertEquals(LevelScreen.class, level.getClass());
        // In a level, (770, 450) opens the pause menu. There, (500, 190) resumes the same level
        // object, (400, 190) restarts it as a new one, and (300, 190) opens the level select while
        // state stays 2.
        click(s, 770, 450);
        frames(s, 30);
        assertEquals(MenuScreen.class, dialog(s));
        click(s, 500, 190);
        frames(s, 30);
        assertEquals(BlankScreen.class, dialog(s));
        assertSame(level, screen(s));
        back(s);
        frames(s, 30);
        assertEquals(MenuScreen.class, dialog(s));
        click(s, 400, 190);
        frames(s, 30);
        assertEquals(BlankScreen.class, dialog(s));
        assertNotSame(level, screen(s));
        assertEquals(LevelScreen.class, screen(s).getClass());
        // Pausing the program opens the pause menu as well.
        s.pause();
        frames(s, 30);
        click(s, 300, 190);
        frames(s, 30);
        assertEquals(LevelSelectScreen.class, dialog(s));
        assertEquals(2, game(s).state);
        back(s);
        frames(s, 40);
        assertEquals(SettingsScreen.class, screen(s).getClass());
        openWorld(s, 240);
        click(s, 190, 320);
        frames(s, 150);
        // After 150 frames of play, two backs return to the start screen, whose play button then
        // opens the world chooser again.
        back(s);
        frames(s, 30);
        back(s);
        frames(s, 30);
        assertEquals(SettingsScreen.class, screen(s).getClass());
        assertEquals(BlankScreen.class, dialog(s));
        assertEquals(1, game(s).state);
        click(s, 400, 240);
        frames(s, 1);
        assertEquals(TitleScreen.class, dialog(s));
    }
}
