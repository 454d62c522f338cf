// Stand-in for androidx.recyclerview.widget.GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

/** Rows of spanCount items each. */
public class GridLayoutManager extends LinearLayoutManager {
    private int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == mSpanCount) {
            return;
        }
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    /** A grid item spans across its cells. */
    @Override
    ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams here; the library returns its own
        // GridLayoutManager.LayoutParams, which also record span index and size.
        return orientation() == VERTICAL
                ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
