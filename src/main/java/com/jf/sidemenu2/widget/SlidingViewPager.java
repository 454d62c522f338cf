/*
 * ViewPager with only the code and XML constructors, so paging and swiping behave exactly as in
 * ViewPager.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the library and search pages; its pages are switched by swiping or by the tabs.
 */
public class SlidingViewPager extends ViewPager {
    public SlidingViewPager(Context context) {
        super(context);
    }

    public SlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
