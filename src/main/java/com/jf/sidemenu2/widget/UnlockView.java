/*
 * Plain View with only the code and XML constructors; it adds no drawing or touch handling of its
 * own.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Slide-to-unlock area of the lock screen; the swipe itself is handled by the screen.
 */
public class UnlockView extends View {
    public UnlockView(Context context) {
        super(context);
    }

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
