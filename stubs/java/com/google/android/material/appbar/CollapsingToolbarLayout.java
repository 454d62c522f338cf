// Stand-in for material's CollapsingToolbarLayout: a frame inside an AppBarLayout holding the header
// image and the toolbar; it keeps the toolbar's height as its minimum (the part that stays pinned)
// and carries an optional title.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Minimum height tracks the toolbar, but unlike material's class no title, scrim, pinning or
     * parallax is done.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pinned = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof androidx.appcompat.widget.Toolbar && child.getVisibility() != GONE) {
                pinned = Math.max(pinned, child.getMeasuredHeight());
            }
        }
        setMinimumHeight(pinned);
    }
}
