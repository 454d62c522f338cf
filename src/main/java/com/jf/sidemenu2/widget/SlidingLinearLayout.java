/*
 * LinearLayout with only the two constructors for creating it in code and from XML; it adds no
 * behaviour.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the main page layout.
 */
public class SlidingLinearLayout extends LinearLayout {
    public SlidingLinearLayout(Context context) {
        super(context);
    }

    public SlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
