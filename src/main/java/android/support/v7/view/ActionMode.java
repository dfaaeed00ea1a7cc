/*
 * Base of a contextual action mode. Subclasses supply the menu, title, subtitle, custom view and
 * the invalidate and finish behaviour. The base keeps only two values owned by callers: a free tag
 * and a title-optional hint.
 */
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class ActionMode {
    private Object mTag;
    /**
     * This is a hint only; isTitleOptional does not consult it and returns false whatever it
     * holds.
     */
    private boolean mTitleOptionalHint;

    public abstract MenuInflater getMenuInflater();

    public abstract void setTitle(int resId);

    public abstract void setCustomView(View view);

    public abstract void setTitle(CharSequence text);

    /**
     * Stores an arbitrary tag, returned unchanged by getTag().
     */
    public void setTag(Object tag) {
        this.mTag = tag;
    }

    /**
     * Read back by getTitleOptionalHint(); false until set.
     */
    public void setTitleOptionalHint(boolean optional) {
        this.mTitleOptionalHint = optional;
    }

    public abstract Menu getMenu();

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence text);

    public abstract void invalidate();

    public abstract void finish();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isTitleOptional() {
        return false;
    }

    public abstract View getCustomView();

    public Object getTag() {
        return this.mTag;
    }

    public boolean getTitleOptionalHint() {
        return this.mTitleOptionalHint;
    }
}
