/*
 * Wraps a single Drawable that can be swapped at runtime. setWrappedDrawable is the one place the
 * two objects are linked, and the constructor goes through it too. Changes made to the wrapper,
 * such as bounds, level, state, alpha and filters, are pushed down to the wrapped drawable.
 * Invalidate and schedule requests from the wrapped drawable come up through the Callback methods.
 * Auto-mirroring and jumping to the current state go through DrawableCompat rather than direct
 * calls on the wrapped drawable.
 */
package android.support.v7.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Forwards drawing, size, state and level calls to the wrapped drawable, and re-raises its
 * invalidate and schedule callbacks as this wrapper's own, so a host sees only this object.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Holds the drawable that all calls are delegated to. It is null only after
     * setWrappedDrawable(null), and every forwarding method below dereferences it, so each of them
     * needs a drawable to be wrapped.
     */
    private Drawable mDrawable;

    public DrawableWrapper(Drawable wrapped) {
        // Goes through the setter so the wrapped drawable has this wrapper as its callback from
        // the start.
        setWrappedDrawable(wrapped);
    }

    /**
     * Clears the callback on the old drawable before swapping, so it can no longer invalidate or
     * schedule through this wrapper. Null is accepted and leaves nothing wrapped.
     */
    public void setWrappedDrawable(Drawable dr) {
        if (this.mDrawable != null) {
            this.mDrawable.setCallback(null);
        }
        this.mDrawable = dr;
        if (dr != null) {
            // From here on, the wrapped drawable's invalidateSelf, scheduleSelf and unscheduleSelf
            // calls arrive at invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
            dr.setCallback(this);
        }
    }

    public void draw(Canvas canvas) {
        this.mDrawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        return this.mDrawable.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.mDrawable.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.mDrawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.mDrawable.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.mDrawable.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.mDrawable.getMinimumWidth();
    }

    public int getOpacity() {
        return this.mDrawable.getOpacity();
    }

    public boolean getPadding(Rect padding) {
        return this.mDrawable.getPadding(padding);
    }

    public int[] getState() {
        return this.mDrawable.getState();
    }

    public Region getTransparentRegion() {
        return this.mDrawable.getTransparentRegion();
    }

    /**
     * The who argument is ignored; the request is raised for this wrapper.
     */
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.mDrawable);
    }

    public boolean isStateful() {
        return this.mDrawable.isStateful();
    }

    public void jumpToCurrentState() {
        DrawableCompat.jumpToCurrentState(this.mDrawable);
    }

    /**
     * Keeps the wrapped drawable exactly the same bounds as the wrapper.
     */
    protected void onBoundsChange(Rect bounds) {
        this.mDrawable.setBounds(bounds);
    }

    protected boolean onLevelChange(int level) {
        // The wrapped drawable's answer is what Drawable.setLevel returns, so the wrapper reports
        // a level change only when the inner drawable does.
        return this.mDrawable.setLevel(level);
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Like invalidateDrawable, this ignores who and schedules the runnable under this wrapper,
        // so the host sees the wrapper as the drawable it runs for.
        scheduleSelf(what, when);
    }

    public void setAlpha(int alpha) {
        this.mDrawable.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.mDrawable, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        this.mDrawable.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter cf) {
        this.mDrawable.setColorFilter(cf);
    }

    public void setDither(boolean dither) {
        this.mDrawable.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        this.mDrawable.setFilterBitmap(filter);
    }

    public boolean setState(int[] stateSet) {
        // Overrides Drawable.setState entirely, so the wrapper keeps no state set of its own;
        // getState reads the wrapped one to match.
        return this.mDrawable.setState(stateSet);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        // True if either visibility changed; the wrapped call runs only when super returns false.
        return super.setVisible(visible, restart) || this.mDrawable.setVisible(visible, restart);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        // The counterpart of scheduleDrawable: who is ignored and the runnable is removed from
        // this wrapper's schedule.
        unscheduleSelf(what);
    }
}
