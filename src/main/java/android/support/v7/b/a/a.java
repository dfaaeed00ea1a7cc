package android.support.v7.b.a;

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
public class a extends Drawable implements Drawable.Callback {
    private Drawable a;

    public a(Drawable wrapped) {
        a(wrapped);
    }

    /**
     * Clears the callback on the old drawable before swapping, so it can no longer invalidate or
     * schedule through this wrapper. Null is accepted and leaves nothing wrapped.
     */
    public void a(Drawable dr) {
        if (this.a != null) {
            this.a.setCallback(null);
        }
        this.a = dr;
        if (dr != null) {
            dr.setCallback(this);
        }
    }

    public void draw(Canvas canvas) {
        this.a.draw(canvas);
    }

    public int getChangingConfigurations() {
        return this.a.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.a.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.a.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.a.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.a.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.a.getMinimumWidth();
    }

    public int getOpacity() {
        return this.a.getOpacity();
    }

    public boolean getPadding(Rect padding) {
        return this.a.getPadding(padding);
    }

    public int[] getState() {
        return this.a.getState();
    }

    public Region getTransparentRegion() {
        return this.a.getTransparentRegion();
    }

    /**
     * The who argument is ignored; the request is raised for this wrapper.
     */
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.a);
    }

    public boolean isStateful() {
        return this.a.isStateful();
    }

    public void jumpToCurrentState() {
        DrawableCompat.jumpToCurrentState(this.a);
    }

    /**
     * Keeps the wrapped drawable exactly the same bounds as the wrapper.
     */
    protected void onBoundsChange(Rect bounds) {
        this.a.setBounds(bounds);
    }

    protected boolean onLevelChange(int level) {
        return this.a.setLevel(level);
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    public void setAlpha(int alpha) {
        this.a.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.a, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        this.a.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter cf) {
        this.a.setColorFilter(cf);
    }

    public void setDither(boolean dither) {
        this.a.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        this.a.setFilterBitmap(filter);
    }

    public boolean setState(int[] stateSet) {
        return this.a.setState(stateSet);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        // True if either visibility changed; the wrapped call runs only when super returns false.
        return super.setVisible(visible, restart) || this.a.setVisible(visible, restart);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
