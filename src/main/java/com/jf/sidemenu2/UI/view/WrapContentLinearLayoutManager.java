/*
 * Changes only onLayoutChildren from LinearLayoutManager: the layout pass runs inside a try block
 * whose catch logs the exception under TAG.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager for a list whose data is replaced from callbacks while it lays out: an
 * inconsistency between the adapter and the laid-out rows is logged instead of crashing; the
 * next layout pass shows the current data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapContentLinearLayoutManager";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The pass ends where the exception was thrown and this method returns normally. Only
            // IndexOutOfBoundsException is caught; any other exception still propagates to
            // RecyclerView.
            Log.e(TAG, "onLayoutChildren: " + e);
        }
    }
}
