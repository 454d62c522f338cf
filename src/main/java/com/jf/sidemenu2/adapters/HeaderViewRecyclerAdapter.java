/*
 * Wraps another RecyclerView adapter and adds a list of fixed footer views after its items.
 * Positions go first to the wrapped adapter, shifted by getHeadersCount, which is 0 here.
 * Positions past its item count become footers: getItemViewType encodes them as special view
 * types, and onCreateViewHolder decodes those back to the footer views. Footer rows are never
 * bound, since their views are used as given.
 */
package com.jf.sidemenu2.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Footer views in display order; the caller's list is stored by reference, so later changes to
     * it change the footers.
     */
    ArrayList<View> mFooterViewInfos;
    private RecyclerView.Adapter mAdapter;

    public HeaderViewRecyclerAdapter(ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        if (footerViews == null) {
            mFooterViewInfos = new ArrayList<>();
        } else {
            mFooterViewInfos = footerViews;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                // The first footer row is built from the first footer view.
                return new HeaderViewHolder(mFooterViewInfos.get(0));
            default:
                // Each later footer's type is Integer.MIN_VALUE plus its index, so subtracting
                // MIN_VALUE recovers the index; any other type belongs to the wrapped adapter.
                if (viewType > Integer.MIN_VALUE && viewType < Integer.MIN_VALUE + mFooterViewInfos.size()) {
                    return new HeaderViewHolder(mFooterViewInfos.get(viewType - Integer.MIN_VALUE));
                }
                return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            //There is no need to configure the Header
            return;
        }
        //Remove the Header offset.
        int adjPosition = position - numHeaders;
        int adapterCount;
        if (mAdapter != null) {
            adapterCount = mAdapter.getItemCount();
            // Positions past the wrapped items are footers and need no binding.
            if (adjPosition < adapterCount) {
                mAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mAdapter != null) {
            return mFooterViewInfos == null ? mAdapter.getItemCount()
                    : mFooterViewInfos.size() + mAdapter.getItemCount();
        } else {
            return mFooterViewInfos == null ? 0 : mFooterViewInfos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return -1;
        }
        //Remove the Header offset.
        int adjPosition = position - numHeaders;
        int adapterCount;
        if (mAdapter != null) {
            adapterCount = mAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return mAdapter.getItemViewType(adjPosition);
            }
        }
        // -2 marks the first footer and Integer.MIN_VALUE + index each later footer, so the wrapped
        // adapter must not use -2, -1 or those values as its own view types.
        int footerIndex = adjPosition - (mAdapter != null ? mAdapter.getItemCount() : 0);
        // With 5 wrapped items and 2 footers, position 5 gives footerIndex 0 and type -2, and
        // position 6 gives footerIndex 1 and type Integer.MIN_VALUE + 1, which onCreateViewHolder
        // maps back to footer views 0 and 1.
        return footerIndex == 0 ? -2 : Integer.MIN_VALUE + footerIndex;
    }

    public int getFootersCount() {
        return mFooterViewInfos.size();
    }


    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Fixed at 0, so onBindViewHolder and getItemViewType apply no header offset and never return
     * the header type -1.
     */
    public int getHeadersCount() {
        return 0;
    }

}
