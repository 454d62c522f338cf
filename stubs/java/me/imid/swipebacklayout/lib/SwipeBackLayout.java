// Stand-in for SwipeBackLayout: wraps an activity's content; a drag that starts within the edge
// size of a tracked edge moves the content with the finger, and a release past a third of the
// width (or height) finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike the library, which drags with a ViewDragHelper and draws a scrim and edge shadow, this
 * stub only translates the content and snaps it back on release.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_BOTTOM = 1 << 3;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    private Activity activity;
    private int edgeFlags = EDGE_LEFT;
    private int edgeSize;
    private boolean enable = true;
    private int trackingEdge;
    private float downX, downY;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the activity's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int edgeAt(float x, float y) {
        if ((edgeFlags & EDGE_LEFT) != 0 && x <= edgeSize) return EDGE_LEFT;
        if ((edgeFlags & EDGE_RIGHT) != 0 && x >= getWidth() - edgeSize) return EDGE_RIGHT;
        if ((edgeFlags & EDGE_BOTTOM) != 0 && y >= getHeight() - edgeSize) return EDGE_BOTTOM;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            trackingEdge = edgeAt(downX, downY);
        }
        return trackingEdge != 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackingEdge == 0) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        float shift = trackingEdge == EDGE_LEFT ? Math.max(0, dx) : trackingEdge == EDGE_RIGHT ? Math.min(0, dx) : Math.min(0, dy);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < getChildCount(); i++) {
                    if (trackingEdge == EDGE_BOTTOM) {
                        getChildAt(i).setTranslationY(shift);
                    } else {
                        getChildAt(i).setTranslationX(shift);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int size = trackingEdge == EDGE_BOTTOM ? getHeight() : getWidth();
                // Finishing needs a release past a third of the size; the library's default
                // threshold is 0.3, and a fast fling can also finish there.
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(shift) > size / 3f;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationX(0);
                    getChildAt(i).setTranslationY(0);
                }
                trackingEdge = 0;
                if (finish && activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                return true;
            default:
                return true;
        }
    }
}
