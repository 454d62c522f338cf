/*
 * Shows storage disks as a one-column list or a multi-column grid, choosing the row layout from
 * the span count of the GridLayoutManager passed in. getItemViewType reads that span count into
 * spanCount before holders are created. onCreateRecyclerViewHolder, CustomHolder.findView and
 * bindData all branch on it, so the layout inflated, the view ids looked up and the fields filled
 * stay in step. bindData maps each DiskItem's diskType to an icon and a label, adds a size line in
 * the one-column form, and passes taps and long presses with the row position to listeners set
 * from outside.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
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
import com.sollenex.msgmodule.data.DiskItem;

/**
 * Folder category strorage adapter
 *
 */
public class FolderSortAdapter extends BaseRecyclerAdapter<DiskItem> {

    private static final String TAG = FolderSortAdapter.class.getSimpleName();

    private Context context;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    /**
     * Column count last read from the layout manager; 1 selects the list layout with a size line,
     * and any other value selects the grid layout without one.
     */
    private int spanCount;


    public FolderSortAdapter(Context context, final GridLayoutManager layoutManager) {
        this.context = context;
        this.mLayoutManager = layoutManager;
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before it creates a holder, so reading the span
        // count here lets the layout choice follow a switch of the layout manager between list and
        // grid.
        spanCount = mLayoutManager.getSpanCount();//determining the number of columns.
        return super.getItemViewType(position);
    }

    @Override
    public DiskItem getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is chosen per holder, from spanCount as read by the latest getItemViewType
        // call.
        if (spanCount == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.folder_sort_item1, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.folder_sort_item3, parent, false);
        }
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        // mData is the base class's item list, and position must lie within it.
        DiskItem bean = mData.get(position);
        // Each known disk type sets both the icon and the label; a type matched by no branch falls
        // through to the USB icon and label at the end.
        if (bean.diskType == DiskItem.DISK_TYPE_INTERNAL_CARD) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_ram_icon);//local disk
            customHolder.tvFolderSort.setText(R.string.internal_storage);
        } else if (bean.diskType == DiskItem.DISK_TYPE_TF_CARD) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_tf_icon);
            customHolder.tvFolderSort.setText("TF Crard");
        } else if (bean.diskType == DiskItem.DISK_TYPE_SSD) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_ssd_icon);
            customHolder.tvFolderSort.setText("SSD");
        } else if (bean.diskType == DiskItem.DISK_TYPE_CDROM) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_cd_icon);
            customHolder.tvFolderSort.setText("CD");
        } else if (bean.diskType == DiskItem.DISK_TYPE_USB_DISK) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_usb_icon);
            customHolder.tvFolderSort.setText("USB");
        } else if (bean.diskType == 10) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_ram_icon);//local disk
            customHolder.tvFolderSort.setText("(" + context.getResources().getString(R.string.local_phone) + ")"
                    + context.getResources().getString(R.string.internal_storage));
        } else if (bean.diskType == 11) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_tf_icon);
            customHolder.tvFolderSort.setText("(" + context.getResources().getString(R.string.local_phone) + ")" + "TF Crard");
        } else if (bean.diskType == 12) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_usb_icon);
            customHolder.tvFolderSort.setText("(" + context.getResources().getString(R.string.local_phone) + ")" + "USB");
        } else if (bean.diskType == 13) {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_usb_icon);
            customHolder.tvFolderSort.setText("(" + context.getResources().getString(R.string.local_phone) + ")" + "SSD");
        } else {
            customHolder.imageView.setBackgroundResource(R.mipmap.folder_usb_icon);
            customHolder.tvFolderSort.setText("USB");
        }
        // tvMemory is only looked up by the one-column holder, so it is touched only when
        // spanCount is 1; with diskTotalSpace 64 and diskUseSpace 20 the line reads total +
        // "64GB," + residue + "20GB".
        if (spanCount == 1) {
            final String memory = context.getResources().getString(R.string.total) + bean.diskTotalSpace + "GB,"
                    + context.getResources().getString(R.string.residue) + bean.diskUseSpace + "GB";
            customHolder.tvMemory.setText(memory);
            customHolder.tvMemory.setVisibility(View.VISIBLE);
        }
        // The click handler keeps the position given at bind time and checks the listener when the
        // tap happens, so a listener set after binding still receives taps.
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
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onRecyclerItemLongClick(position);
                }
                // Returning false leaves the long press unconsumed, so the view can still report a
                // normal click when the finger lifts.
                return false;
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    class CustomHolder extends BaseRecyclerViewHolder {

        ImageView imageView;//disk icon
        TextView tvFolderSort;
        TextView tvMemory;//Memory size
        RelativeLayout rlFolderSortItem;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View view) {
            // Grid cells use the ids ending in 3 and have no size view, which leaves tvMemory null
            // in that form.
            if (spanCount == 1) {//judge cell style
                imageView = itemView.findViewById(R.id.iv_folder_sort);
                tvFolderSort = itemView.findViewById(R.id.tv_folder_sort);
                tvMemory = itemView.findViewById(R.id.tv_memory);
                rlFolderSortItem = itemView.findViewById(R.id.rl_folder_sort_item);
            } else {
                imageView = itemView.findViewById(R.id.iv_folder_sort3);
                tvFolderSort = itemView.findViewById(R.id.tv_folder_sort3);
                rlFolderSortItem = itemView.findViewById(R.id.rl_folder_sort_item3);
            }
        }
    }


}
