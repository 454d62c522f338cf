/*
 * Adapter positions 0 to size-1 map to mData, and once setFooterView has run, one more position
 * maps to the footer. getItemCount and getItemViewType agree on that layout, onCreateViewHolder
 * turns the footer type into a FooterHolder, and onBindViewHolder skips that holder, so subclasses
 * only ever see row positions. For example, three rows plus a footer give a count of 4, and
 * position 3 has type TYPE_FOOTER.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in mData and adds one optional footer row after
 * them. Subclasses build their holders in onCreateRecyclerViewHolder and fill them in bindData;
 * the footer row is never passed to either.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseRecyclerViewHolder> {

    /**
     * Kept negative so it differs from 0, the type getItemViewType gives every data row.
     */
    private static final int TYPE_FOOTER = -2;

    /**
     * Replaced whole by setData; a null list counts as no rows in getDataCount and getItemData.
     */
    public List<T> mData = new ArrayList<>();
    private View mFooterView;
    protected boolean isScrolling = false;

    /**
     * Keeps the caller's list object itself rather than a copy, and notifies nothing, so the
     * caller must call a notify method for the list to redraw.
     */
    public void setData(ArrayList<T> data) {
        mData = data;
    }

    /**
     * Returns null for a position outside the rows, such as the footer row.
     */
    public T getItemData(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    /**
     * Inflated without a parent, so the layout root's layout_ attributes produce no layout params.
     * From this call on, getItemCount counts one extra row.
     */
    public void setFooterView(Context context, int layoutId) {
        mFooterView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    private int getDataCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemCount() {
        // Example: five rows and a footer give 6; a null mData with a footer gives 1, the footer
        // alone.
        return mFooterView == null ? getDataCount() : getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last row, so its position equals the row count; with no
        // rows it is position 0.
        if (mFooterView != null && position == getDataCount()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer view belongs to one row only, so it is taken out of an old parent first.
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            return new FooterHolder(mFooterView);
        }
        return onCreateRecyclerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The footer has nothing to bind, so bindData only receives row positions, 0 to size-1.
        if (holder instanceof FooterHolder) {
            return;
        }
        bindData(holder, position);
    }

    protected abstract BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType);

    public abstract void bindData(BaseRecyclerViewHolder holder, int position);

    /**
     * The constructor looks the row's views up through findView, so subclass fields set there are
     * ready once the holder exists.
     */
    public static abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        public abstract void findView(View itemView);
    }

    private static class FooterHolder extends BaseRecyclerViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {
        }
    }
}
