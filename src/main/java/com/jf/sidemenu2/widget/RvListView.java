/*
 * A ListView whose height is capped at 900 pixels. It takes its content height up to that size and
 * scrolls past it.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class RvListView extends ListView {

    public RvListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RvListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RvListView(Context context) {
        super(context);
    }


    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's height spec is discarded, so even an EXACTLY spec from the layout ends up
        // as at most 900.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
