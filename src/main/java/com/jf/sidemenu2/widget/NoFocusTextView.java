/*
 * A TextView whose isFocused always returns false, so any code that asks it about focus treats it
 * as unfocused, whatever its real state; the constructors only pass through.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoFocusTextView extends TextView {
    public NoFocusTextView(Context context) {
        super(context);
    }

    public NoFocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFocusTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return false;
    }
}
