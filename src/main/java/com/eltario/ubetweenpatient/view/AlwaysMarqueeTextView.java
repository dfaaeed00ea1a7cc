/*
 * A TextView that reports itself as focused at all times, so focus-driven behaviour such as a
 * marquee scroll keeps running without real focus.
 */
package com.eltario.ubetweenpatient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView (Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns true whatever the real focus state is, for every caller of isFocused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
