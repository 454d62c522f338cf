/*
 * Receives gestures from a GestureDetector: drag deltas, fling start and velocity, and scale
 * focus.
 */
package com.jf.sidemenu2.others;

/**
 * 手势监听
 */

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
