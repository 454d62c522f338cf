/*
 * ScrollView that holds back from taking a touch gesture from its children. ACTION_DOWN is never
 * intercepted, and a move is passed on to ScrollView's own interception only once its vertical
 * distance from the down point exceeds the touch slop and is at least its horizontal distance.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Scroll view that holds lists: it takes a drag only when it is mostly vertical, so horizontal
 * moves and taps stay with the child views.
 */
public class RVNestedScrollView extends ScrollView {
    private final int touchSlop;
    private float downX, downY;

    public RVNestedScrollView(Context context) {
        this(context, null);
    }

    public RVNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                // ScrollView still sees the down, so it has the gesture's start for its own drag
                // tracking, while false keeps the down going to the child.
                super.onInterceptTouchEvent(e);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(e.getY() - downY);
                // Example with a 24px slop: dy 30 and dx 40 stay with the child; dy 50 and dx 10
                // go to ScrollView, which may start scrolling.
                if (dy <= touchSlop || dy < Math.abs(e.getX() - downX)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
