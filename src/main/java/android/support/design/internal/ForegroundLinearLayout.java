/*
 * Draws a drawable over a LinearLayoutCompat's children, placed by a gravity inside either the
 * whole view or its padded area. setForeground and setForegroundGravity store the drawable and
 * gravity and set boundsChanged, as do onSizeChanged and onLayout. draw() paints the children
 * first; only when that flag is set does it recompute the drawable's bounds, and then it paints
 * the drawable on top. The state, hotspot and jump overrides pass the view's touch and pressed
 * state on to the drawable. verifyDrawable lets the drawable's invalidate and schedule calls reach
 * this view.
 */
package android.support.design.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Scratch rect holding the frame the drawable is placed in; reused on each recompute so draw()
     * allocates nothing.
     */
    private final Rect foregroundBounds;
    /**
     * Gravity flags handed to Gravity.apply; the default FILL stretches the drawable over the
     * whole frame.
     */
    private int foregroundGravity;
    /**
     * When true, draw() uses the full view rect as the frame; when false, it insets the frame by
     * the view's padding.
     */
    protected boolean foregroundInsidePadding;
    private Drawable foregroundDrawable;
    /**
     * Output of Gravity.apply and the bounds finally handed to the drawable.
     */
    private final Rect resolvedBounds;
    /**
     * Set by size, layout, drawable or gravity changes. draw() recomputes the drawable's bounds only
     * while this is set, so any path that moves the frame or the drawable must set it.
     */
    boolean boundsChanged;

    /**
     * Code-only constructor: reads no attributes, so it starts with no drawable, FILL gravity and
     * the full-view frame.
     */
    public ForegroundLinearLayout(Context context) {
        super(context);
        this.foregroundBounds = new Rect();
        this.resolvedBounds = new Rect();
        this.foregroundGravity = Gravity.FILL;
        this.foregroundInsidePadding = true;
        this.boundsChanged = false;
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Defaults are set before the attributes are read, so any attribute left out keeps them.
        this.foregroundBounds = new Rect();
        this.resolvedBounds = new Rect();
        this.foregroundGravity = Gravity.FILL;
        this.foregroundInsidePadding = true;
        this.boundsChanged = false;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        this.foregroundGravity = typedArray.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = typedArray.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            // Goes through setForeground so the callback, state and redraw flags are wired the
            // same way as at run time.
            this.setForeground(drawable);
        }
        this.foregroundInsidePadding = typedArray.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // The TypedArray must be recycled once all values are read.
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are painted first so the foreground lands on top of them.
        super.draw(canvas);
        if (this.foregroundDrawable != null) {
            Drawable drawable = this.foregroundDrawable;
            if (this.boundsChanged) {
                this.boundsChanged = false;
                Rect rect = this.foregroundBounds;
                Rect targetRect = this.resolvedBounds;
                // Size comes from the layout edges, so the frame is in the view's own coordinates
                // starting at 0,0.
                int width = this.getRight() - this.getLeft();
                int height = this.getBottom() - this.getTop();
                if (this.foregroundInsidePadding) {
                    rect.set(0, 0, width, height);
                } else {
                    rect.set(this.getPaddingLeft(), this.getPaddingTop(), width - this.getPaddingRight(), height - this.getPaddingBottom());
                }
                // Example: CENTER gravity, a 40x20 drawable and a 200x100 frame give bounds 80,40
                // to 120,60; with FILL the bounds equal the frame.
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), rect, targetRect);
                drawable.setBounds(targetRect);
            }
            drawable.draw(canvas);
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        // Passes the touch point on so a ripple-style drawable can start from where the user
        // touched.
        super.drawableHotspotChanged(x, y);
        if (this.foregroundDrawable != null) {
            this.foregroundDrawable.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables react, so setState is skipped for the rest.
        if (this.foregroundDrawable != null && this.foregroundDrawable.isStateful()) {
            this.foregroundDrawable.setState(this.getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return this.foregroundDrawable;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        // Makes the drawable skip any state-change animation, matching the view's own drawables.
        super.jumpDrawablesToCurrentState();
        if (this.foregroundDrawable != null) {
            this.foregroundDrawable.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR-ing keeps a true already set by a size or drawable change; an unchanged layout must
        // not clear it before draw() runs.
        this.boundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size always needs new bounds, whatever the layout flag says.
        this.boundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing.
        if (this.foregroundDrawable != drawable) {
            if (this.foregroundDrawable != null) {
                // The old drawable is detached and its scheduled callbacks are dropped, so it can
                // no longer invalidate or animate this view.
                this.foregroundDrawable.setCallback(null);
                this.unscheduleDrawable(this.foregroundDrawable);
            }
            this.foregroundDrawable = drawable;
            if (drawable != null) {
                // A layout with no background may skip draw(); turning drawing on makes sure the
                // foreground is painted.
                this.setWillNotDraw(false);
                // Invalidations from the drawable come back to this view, which accepts them
                // through verifyDrawable.
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(this.getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
                    drawable.getPadding(new Rect());
                }
            } else {
                // With no drawable there is nothing extra to paint, so the view may skip drawing
                // again.
                this.setWillNotDraw(true);
            }
            this.boundsChanged = true;
            // Both calls make sure the new bounds are worked out and painted in a coming frame.
            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // The comparison uses the gravity as passed in, before the defaults below are added.
        if (this.foregroundGravity != gravity) {
            // fall back to start / top when no horizontal / vertical gravity is given
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                // Example: CENTER_VERTICAL alone has no horizontal bits, so it is stored as
                // CENTER_VERTICAL | START.
                gravity |= Gravity.START;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.foregroundGravity = gravity;
            if (this.foregroundGravity == Gravity.FILL && this.foregroundDrawable != null) {
                this.foregroundDrawable.getPadding(new Rect());
            }
            this.boundsChanged = true;
            // Only a relayout is requested; the flag makes the next draw() place the drawable by
            // the new gravity.
            this.requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Returning true for the foreground lets its invalidate and schedule requests through to
        // this view.
        return super.verifyDrawable(drawable) || drawable == this.foregroundDrawable;
    }
}
