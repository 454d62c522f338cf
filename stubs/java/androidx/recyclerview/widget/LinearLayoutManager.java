// Stand-in for androidx.recyclerview.widget.LinearLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/** Items one after another, vertically or horizontally. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;

    public LinearLayoutManager(Context context) {
        mOrientation = VERTICAL;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    @Override
    int orientation() {
        return mOrientation;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        }
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }
}
