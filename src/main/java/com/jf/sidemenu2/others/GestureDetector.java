/*
 * Turns MotionEvents into gestures delivered to the set OnGestureListener, and reports whether
 * scaling is active.
 */
package com.jf.sidemenu2.others;

import android.view.MotionEvent;

public interface GestureDetector {

    void setOnGestureListener(OnGestureListener listener);

    /**
     * 会把手势事件分发给OnGestureListener
     */
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();
}
