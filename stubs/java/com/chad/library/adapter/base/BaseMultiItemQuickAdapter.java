// Stand-in for BRVAH's BaseMultiItemQuickAdapter: a RecyclerView adapter over a list of items of
// several types; each type has its own layout (addItemType), and convert fills a holder for an item.
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends RecyclerView.Adapter<K> {
    private final SparseIntArray layouts = new SparseIntArray();
    protected Context mContext;
    private List<T> mData;

    public BaseMultiItemQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    /** Shows a new list of items in place of the old one. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        // Counts only the items, whereas BRVAH also counts header, footer, empty and load-more
        // views.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("No layout added for item type " + viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        // Always builds a plain BaseViewHolder cast to K, while BRVAH creates the adapter's own K
        // subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }
}
