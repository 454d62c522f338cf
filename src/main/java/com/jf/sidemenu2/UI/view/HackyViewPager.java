/*
 * Runs ViewPager's touch interception inside a try block. The two constructors only pass through,
 * so the pager can be created in code or from layout XML.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of zoomable images: a pinch inside a page can make the pager's own touch handling throw
 * (pointer index out of range), which is caught here so the gesture goes on.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this event with the page's child view, so the child's gesture
            // keeps receiving it. The pager is asked again on the next event.
            return false;
        }
    }
}
