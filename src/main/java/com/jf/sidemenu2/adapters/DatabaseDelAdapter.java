/*
 * Shows DatabaseItem rows in a grid, each labeled with its disk UUID, with an optional checkbox
 * icon that reflects the item's check flag. The grid layout manager passed in is asked for its
 * span count whenever a view type is requested. Clicks and long-clicks on a row are passed on by
 * position to listeners registered through the two setters, and rows still bind when no listener
 * is set.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.DatabaseItem;

public class DatabaseDelAdapter extends BaseRecyclerAdapter<DatabaseItem> {
    private static final String TAG = "DatabaseDelAdapter";
    private Context context;
    /**
     * When true, the checkbox icon is hidden on every row and the check flags are not shown.
     */
    private boolean hideCheckBox;
    /**
     * Read in getItemViewType, so it must be non-null before the list is laid out.
     */
    private GridLayoutManager mLayoutManager;
    private int spanCount;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;

    public DatabaseDelAdapter(Context context, GridLayoutManager mLayoutManager, boolean hideCheckBox) {
        this.context = context;
        this.hideCheckBox = hideCheckBox;
        this.mLayoutManager = mLayoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Refreshes spanCount from the layout manager on every call, so the stored value follows
        // span changes made before binding.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }


    @Override
    public DatabaseItem getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_item_scan_disk, parent, false);
        return new CustomHolder(inflate);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position) {
        final CustomHolder customHolder = (CustomHolder) holder;
        // Reads the base class's backing list, so position must be inside it.
        DatabaseItem databaseItem = mData.get(position);
        Log.d(TAG, "");
        customHolder.tvFolderSort.setText(databaseItem.info.diskUuid);
        // The folder icon is always hidden in this list.
        customHolder.imageView.setVisibility(View.GONE);
        if(!hideCheckBox){
            // Only a check value of exactly 1 shows the checked image; any other value, such as 0
            // or 2, shows the unchecked one.
            if (databaseItem.check == 1) {
                customHolder.iv_check.setImageResource(R.mipmap.checkbox_check);
            } else {
                customHolder.iv_check.setImageResource(R.mipmap.checkbox_no_check);
            }
        }else {
            customHolder.iv_check.setVisibility(View.GONE);
        }
        // The listener captures the position given at bind time, and that value is what a click
        // reports.
        customHolder.rlFolderSortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

        customHolder.rlFolderSortItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null){
                    onItemLongClickListener.onRecyclerItemLongClick(position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener){
        this.onItemLongClickListener = listener;
    }
    /**
     * Holds the row views that findView looks up in adapter_item_scan_disk.
     */
    class CustomHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        ImageView imageView;
        TextView tvFolderSort;
        RelativeLayout rlFolderSortItem;
        ImageView iv_check;
        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {

            imageView = itemView.findViewById(R.id.iv_folder_sort);
            tvFolderSort = itemView.findViewById(R.id.tv_folder_sort);
            iv_check = itemView.findViewById(R.id.iv_check);
            rlFolderSortItem = itemView.findViewById(R.id.rl_folder_sort_item);
        }
    }

}
