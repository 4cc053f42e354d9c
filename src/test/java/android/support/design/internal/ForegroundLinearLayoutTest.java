/*
 * Robolectric tests for ForegroundLinearLayout. They check that the foreground is drawn after the
 * children and placed by gravity, and that the foreground, its gravity and the inside-padding flag
 * can come from attributes. They also check that pressed state, hotspot and jump-to-state reach
 * the foreground. A recording drawable logs what the layout calls on it, and each layout is
 * measured, laid out and drawn at a fixed 100x60.
 */
package android.support.design.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.design.R;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();

    /**
     * A 20x20 drawable that reports itself stateful, so the layout hands it state. It logs draw,
     * hotspot and jump calls into the shared log.
     */
    private class Probe extends ColorDrawable {
        @Override public int getIntrinsicWidth() { return 20; }
        @Override public int getIntrinsicHeight() { return 20; }
        @Override public boolean isStateful() { return true; }
        @Override public void draw(Canvas c) { log.add("fg"); }
        @Override public void setHotspot(float x, float y) { log.add("hotspot " + x + "," + y); }
        @Override public void jumpToCurrentState() { log.add("jump"); }
    }

    /**
     * Exact measure specs fix the view at 100x60. layout and draw then run the bounds computation
     * and drawing onto a throwaway bitmap.
     */
    private static void layOutAndDraw(View v) {
        v.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        v.layout(0, 0, 100, 60);
        v.draw(new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void drawsForegroundOverChildrenAtGravityBounds() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(ctx);
        // The child logs when drawn, and its layout params of -1 (MATCH_PARENT) make it fill the
        // layout.
        layout.addView(new View(ctx) {
            @Override public void draw(Canvas c) { log.add("child"); super.draw(c); }
        }, new LinearLayoutCompat.LayoutParams(-1, -1));
        Probe fg = new Probe();
        layout.setForeground(fg);
        layout.setForegroundGravity(Gravity.CENTER);
        FrameLayout parent = new FrameLayout(ctx);
        parent.addView(layout);
        layOutAndDraw(parent);
        // Centred 20x20 in 100x60 gives left (100-20)/2 = 40 and top (60-20)/2 = 20.
        assertEquals(new Rect(40, 20, 60, 40), fg.getBounds());
        // The child logs before the foreground, so the foreground is drawn on top.
        assertEquals(Arrays.asList("child", "fg"), log);
        layout.setForegroundGravity(Gravity.BOTTOM | Gravity.RIGHT);
        layOutAndDraw(parent);
        // Bottom-right gives left 100-20 = 80 and top 60-20 = 40.
        assertEquals(new Rect(80, 40, 100, 60), fg.getBounds());
    }

    @Test
    public void readsAttributesAndKeepsForegroundOutOfPaddingWhenInsidePaddingIsFalse() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@drawable/abc_ic_star_black_16dp")
                .addAttribute(android.R.attr.foregroundGravity, "bottom|right")
                .addAttribute(R.attr.foregroundInsidePadding, "false")
                .build();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(ctx, attrs);
        layout.setPadding(5, 6, 7, 8);
        layOutAndDraw(layout);
        // 16x16 at bottom|right of the frame (5,6)-(93,52) left inside the padding
        assertEquals(new Rect(77, 36, 93, 52), layout.getForeground().getBounds());
    }

    @Test
    public void forwardsStateHotspotAndJumpToForeground() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(ctx);
        Probe fg = new Probe();
        layout.setForeground(fg);
        layout.setPressed(true);
        assertTrue(Arrays.stream(fg.getState()).anyMatch(s -> s == android.R.attr.state_pressed));
        // Drops anything logged during setup, so only the two forwarded calls are compared.
        log.clear();
        layout.drawableHotspotChanged(3, 4);
        layout.jumpDrawablesToCurrentState();
        // Float coordinates are logged as 3.0 and 4.0.
        assertEquals(Arrays.asList("hotspot 3.0,4.0", "jump"), log);
    }
}
