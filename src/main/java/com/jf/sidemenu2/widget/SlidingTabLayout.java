/*
 * Material TabLayout with only the code and XML constructors; all tab behaviour, binding to a
 * pager included, comes from TabLayout.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip of the library and search pages, bound to a SlidingViewPager.
 */
public class SlidingTabLayout extends TabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
