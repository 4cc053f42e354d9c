package com.game.app.core;

import java.util.Arrays;

/**
 * This frame's input, fed by GameInputProcessor and cleared by update() at the end of each frame.
 */
public class Input {
    // where the last touch went down or moved, in screen pixels
    public static int touchX, touchY;
    // the back key (Escape on the desktop) went down this frame
    public static boolean backPressed;
    private static final boolean[] touching = new boolean[20];
    private static int held;

    // that pointer went down this frame
    public static boolean isTouching(int pointer) {
        return touching[pointer];
    }

    // a pointer is down
    public static boolean isHeld() {
        return held > 0;
    }

    static void touchDown(int x, int y, int pointer) {
        touchX = x;
        touchY = y;
        touching[pointer] = true;
        held++;
    }

    static void touchUp() {
        held = Math.max(0, held - 1);
    }

    public static void update() {
        backPressed = false;
        Arrays.fill(touching, false);
    }
}
