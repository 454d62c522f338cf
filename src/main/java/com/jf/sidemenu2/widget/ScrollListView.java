/*
 * A ListView meant to sit inside a ScrollView at full height. onMeasure swaps the height spec for
 * AT_MOST with a very large size. With AT_MOST, ListView adds up the heights of all its rows, so
 * the list is as tall as its content and the outer ScrollView does the scrolling.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 适应在ScrollView中的listview（Listview出现了滑动问题）
 * 使用方法如下
 * <com.jf.sidemenu2.widget.ScrollListView
 *                 android:id="@+id/pai_lv"
 *                 android:layout_width="match_parent"
 *                 android:layout_height="wrap_content"
 *                 android:divider="@null"
 *                 android:visibility="gone"
 *                 />
 */

public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, whose top two bits hold
        // the mode, so the AT_MOST mode stays intact.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
