/*
 * Lists folders as rows with a name and a check icon, backed by ScanFloderItem objects whose check
 * field holds the selection (1 means checked). selectAll and neverAll set every item's check and
 * redraw. Row taps, long presses and taps on the check icon go to three separate listeners with
 * the row's position. The type given at construction decides whether the check icon is forced
 * visible. The span count read from the layout manager is consulted when rows are inflated and
 * their views are looked up.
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
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.ScanFloderItem;

public class ScanFloderSelAdapter extends BaseRecyclerAdapter<ScanFloderItem> {

    private static final String TAG = "ScanFloderSelAdapter" ;
    private Context context;
    private int mType;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    private int spanCount;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;

    public ScanFloderSelAdapter(Context context, GridLayoutManager mLayoutManager, int type) {
        this.context = context;
        this.mType = type;
        this.mLayoutManager = mLayoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // This is captured here because RecyclerView asks for the view type before calling
        // onCreateRecyclerViewHolder, which branches on spanCount.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    public ScanFloderItem getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Both branches inflate adapter_item_scan_floder, so the span count does not change the
        // row layout.
        if (spanCount==1){
           view = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_scan_floder,
                    parent, false);
        }else{
           view = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_scan_floder,
                    parent, false);
        }
        return new CustomHolder(view);
    }

    /**
     * Marks every item in the backing list as checked. notifyDataSetChanged then rebinds the
     * visible rows so their icons update. On an empty list only the redraw happens.
     */
    public void selectAll(){
        for (ScanFloderItem scanFloderItem : mData) {
            scanFloderItem.check=1;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets check to 0 on every item and redraws, the inverse of selectAll.
     */
    public void neverAll(){
        for (ScanFloderItem scanFloderItem : mData) {
            scanFloderItem.check=0;
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindData(BaseRecyclerViewHolder baseHolder, final int position) {
        final CustomHolder holder = (CustomHolder) baseHolder;
        final ScanFloderItem item = mData.get(position);

        Log.d(TAG, "");
        holder.tvFolderSort.setText(item.flodername);
        // Type 1 forces the check icon visible. For other types its visibility is left as the
        // layout or an earlier bind set it.
        if (mType == 1){

            holder.iv_check.setVisibility(View.VISIBLE);

        }
        // check 1 draws the ticked image. Any other value draws the empty box.
        if (item.check==1){
            holder.iv_check.setImageResource(R.mipmap.checkbox_check);
        }else{
            holder.iv_check.setImageResource(R.mipmap.checkbox_no_check);
        }

        // A tap on the icon passes the view and position to the checkbox listener but does not
        // change item.check. The listener has to update the item and trigger a rebind before the
        // image changes.
        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckBoxClickListener != null){
                    mOnCheckBoxClickListener.onClick(v,position);
                }
            }
        });

        holder.rlFolderSortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
        holder.rlFolderSortItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null){
                    onItemLongClickListener.onRecyclerItemLongClick(position);
                }
                // Returning false leaves the long press unconsumed, so a click is also delivered
                // to the row when the finger lifts.
                return false;
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener){
        this.onItemLongClickListener = onItemLongClickListener;
    }
    public void setRecyclerItemCheckBoxClickListener(OnCheckBoxClickListener mOnCheckBoxClickListener){
        this.mOnCheckBoxClickListener = mOnCheckBoxClickListener;
    }

    class CustomHolder extends BaseRecyclerViewHolder {

        ImageView  imageView,iv_check;
        TextView  tvFolderSort,tvMemory;
        RelativeLayout rlFolderSortItem;


        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {
            // spanCount holds the value last read in getItemViewType. Both branches find the same
            // views, and tvMemory is looked up only in the single-column case.
            if (spanCount==1){
                imageView = (ImageView)itemView.findViewById(R.id.iv_folder_sort);
                tvFolderSort = (TextView)itemView.findViewById(R.id.tv_folder_sort);
                tvMemory = (TextView)itemView.findViewById(R.id.tv_memory);
                iv_check = (ImageView)itemView.findViewById(R.id.iv_check);
                rlFolderSortItem = (RelativeLayout)itemView.findViewById(R.id.rl_folder_sort_item);
            }else{
                imageView = (ImageView)itemView.findViewById(R.id.iv_folder_sort);
                tvFolderSort = (TextView)itemView.findViewById(R.id.tv_folder_sort);
                rlFolderSortItem = (RelativeLayout)itemView.findViewById(R.id.rl_folder_sort_item);
                iv_check = (ImageView)itemView.findViewById(R.id.iv_check);
            }


        }
    }
}
