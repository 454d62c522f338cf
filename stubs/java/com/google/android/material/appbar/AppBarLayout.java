// Stand-in for material's AppBarLayout: a vertical bar at the top of a CoordinatorLayout that
// collapses upwards by its scroll range as the list beside it scrolls down, and expands again as
// the list comes back to its top. Its offset (0 expanded, -getTotalScrollRange() collapsed) is
// applied to the bar and reported to OnOffsetChangedListeners on layout and on every change.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;
    private RecyclerView scrolling;
    private final RecyclerView.OnScrollListener followList = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                setOffset(offset - dy);
            } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                setOffset(0);
            }
        }
    };

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** How far the bar can collapse: its height less the pinned part (the last child's minimum height). */
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                range += child.getHeight();
                if (i == getChildCount() - 1) {
                    range -= child.getMinimumHeight();
                }
            }
        }
        return Math.max(0, range);
    }

    /** Moves the bar to the given offset, clamped to [-getTotalScrollRange(), 0]. */
    private void setOffset(int verticalOffset) {
        int clamped = Math.max(-getTotalScrollRange(), Math.min(0, verticalOffset));
        if (clamped != offset) {
            offset = clamped;
            // Moves the bar with translationY, while material shifts its top and bottom through
            // the bar's CoordinatorLayout behaviour.
            setTranslationY(offset);
            dispatchOffset();
        }
    }

    private void dispatchOffset() {
        for (OnOffsetChangedListener l : new ArrayList<>(listeners)) {
            l.onOffsetChanged(this, offset);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Follows the first RecyclerView beside the bar instead of material's nested scrolling, so
        // only that list's scrolling moves the bar.
        RecyclerView list = getParent() instanceof ViewGroup ? findList((ViewGroup) getParent()) : null;
        if (list != null && list != scrolling) {
            scrolling = list;
            list.addOnScrollListener(followList);
        }
    }

    /** The first list among the bar's siblings (and their children). */
    private RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == this) {
                continue;
            }
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            offset = Math.max(-getTotalScrollRange(), offset);
            dispatchOffset();
        }
    }
}
