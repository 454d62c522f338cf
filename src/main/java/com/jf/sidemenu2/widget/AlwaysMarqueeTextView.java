/*
 * Sets up a TextView to scroll its text in a marquee, one line long and forever, and reports focus
 * at all times so the marquee never stops.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的TextView: a single line that scrolls its text whether or not it has focus.
 */
public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the normal TextView default styling when the view is
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee only runs on a focused view, so this always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
