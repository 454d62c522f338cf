// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (laid out as an even grid).
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mSpanCount;
    private final int mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    /** A grid item spans across its cells. */
    @Override
    ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return orientation() == VERTICAL
                ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    @Override
    int orientation() {
        return mOrientation;
    }

    /** For each span, the last visible item in it. */
    public int[] findLastVisibleItemPositions(int[] into) {
        if (into == null) {
            into = new int[mSpanCount];
        } else if (into.length < mSpanCount) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                    + mSpanCount + ", array size:" + into.length);
        }
        int last = findVisible(false, false);
        for (int span = 0; span < mSpanCount; span++) {
            // Takes item p to sit in span p % spanCount, so the grid is even; the library puts
            // each item in whichever span is shortest.
            int p = last;
            while (p >= 0 && p % mSpanCount != span) {
                p--;
            }
            into[span] = p < 0 ? RecyclerView.NO_POSITION : p;
        }
        return into;
    }
}
