/*
 * Lists scanned storage volumes, one row per ScanDiskItem, with an icon for the disk type, a label
 * and an optional check mark. The layout manager's span count is read whenever RecyclerView asks
 * for a view type. bindData fills each row and sends taps and long presses, by position, to the
 * listeners set through the two setters. The hideCheckBox flag, fixed at construction, decides
 * whether rows draw the check mark at all.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.jf.sidemenu2.models.ScanDiskItem;

public class ScanDiskAdapter extends BaseRecyclerAdapter<ScanDiskItem> {

    private static final String TAG = "DiskAdapter" ;
    private Context context;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    private int spanCount;
    private boolean hideCheckBox;

    public ScanDiskAdapter(Context context, GridLayoutManager mLayoutManager,boolean hideCheckBox) {
        this.context = context;
        this.hideCheckBox = hideCheckBox;
        this.mLayoutManager = mLayoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before creating a holder, so spanCount here matches
        // the layout manager's column count at that moment.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    public ScanDiskItem getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_scan_disk,
                parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder baseHolder, final int position) {
        final CustomHolder holder = (CustomHolder) baseHolder;
        final ScanDiskItem item = mData.get(position);

        Log.d(TAG, "");
        holder.tvFolderSort.setText("memory");
        // icon by disk type
        switch (item.diskType){
            // Types without a case, such as 6 or 8, set no background, so the view keeps the one
            // it had.
            case 0:
                holder.imageView.setBackgroundResource(R.mipmap.folder_ram_icon);
                break;
            case 1:
                holder.imageView.setBackgroundResource(R.mipmap.folder_tf_icon);
                break;
            case 2:
                holder.imageView.setBackgroundResource(R.mipmap.folder_ssd_icon);
                break;
            case 3:
                holder.imageView.setBackgroundResource(R.mipmap.folder_usb_icon);
                break;
            // Type 5 shares the USB icon with type 3.
            case 5:
                holder.imageView.setBackgroundResource(R.mipmap.folder_usb_icon);
                break;
            case 4:
                holder.imageView.setBackgroundResource(R.mipmap.folder_cd_icon);
                break;
            case 7:
                holder.imageView.setBackgroundResource(R.mipmap.samba);
                break;
        }

        // TextUtils.isEmpty treats null and "" alike, so a volume with no name is labelled by its
        // UUID. A named volume shows its name.
        if(TextUtils.isEmpty(item.volumeName)){
            holder.tvFolderSort.setText(item.diskUuid);
        }else{
            holder.tvFolderSort.setText(item.volumeName);
        }

        // With hideCheckBox the mark is hidden and its state is never drawn. Otherwise check 1
        // shows the ticked image, and any other value, such as 0, shows the empty box.
        if (hideCheckBox){
            holder.iv_check.setVisibility(View.GONE);
        }else{
            if (item.check==1){
                holder.iv_check.setImageResource(R.mipmap.checkbox_check);
            }else{
                holder.iv_check.setImageResource(R.mipmap.checkbox_no_check);
            }
        }

        // The tap reports the position captured at bind time. With no listener set, nothing
        // happens.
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
                // Returning false leaves the long press unconsumed, so Android also delivers a
                // normal click when the finger lifts. Both listeners can fire for one gesture.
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
    class CustomHolder extends BaseRecyclerViewHolder {

        ImageView  imageView,iv_check;
        TextView  tvFolderSort;


        RelativeLayout rlFolderSortItem;


        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {
                // Looks up the four views from adapter_item_scan_disk. bindData uses all of them
                // on every bind.
                imageView = (ImageView)itemView.findViewById(R.id.iv_folder_sort);
                tvFolderSort = (TextView)itemView.findViewById(R.id.tv_folder_sort);
                iv_check = (ImageView)itemView.findViewById(R.id.iv_check);
                rlFolderSortItem = (RelativeLayout)itemView.findViewById(R.id.rl_folder_sort_item);

        }
    }
}
