/*
 * Shows disks in a RecyclerView grid for choosing where to search. Each row gets an icon picked by
 * disk type and a label taken from the volume name, or from the disk uuid when the name is empty.
 * Rows come from the base adapter's mData, and a tap reports its position to the
 * OnRecyclerItemClickListener. The adapter also holds a long-click listener, a Callback and a
 * picture callback that only logs successful transfers.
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

import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.message.IMsgModuleConstants;

public class SearchDiskListAdapter extends BaseRecyclerAdapter<DiskItem> {

    private static final String TAG = "SearchDiskListAdapter";
    private Context context;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private Callback callback;
    /**
     * The grid's layout manager. getItemViewType reads the span count from it.
     */
    private GridLayoutManager mLayoutManager;
    private int spanCount;
    public RequestOptions options;

    public SearchDiskListAdapter(Context context, GridLayoutManager mLayoutManager){
        this.context = context;
        this.mLayoutManager = mLayoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The span count is read again from the layout manager each time a type is asked for, so
        // it follows changes to the grid width.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    public DiskItem getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_classify_layout, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        // Rows come from the base adapter's data list, by position.
        DiskItem item = mData.get(position);
        Log.d(TAG,"");
        // 按磁盘类型选择图标
        switch (item.diskType){
            case DiskItem.DISK_TYPE_SAMBA:
                customHolder.imageView.setImageResource(R.mipmap.samba);
                break;
            case DiskItem.DISK_TYPE_CDROM:
                customHolder.imageView.setImageResource(R.mipmap.folder_cd_icon);
                break;
            case DiskItem.DISK_TYPE_USB_DISK:
                customHolder.imageView.setImageResource(R.mipmap.folder_usb_icon);
                break;
            case DiskItem.DISK_TYPE_TF_CARD:
                customHolder.imageView.setImageResource(R.mipmap.folder_tf_icon);
                break;
            case DiskItem.DISK_TYPE_INTERNAL_CARD:
                customHolder.imageView.setImageResource(R.mipmap.folder_ram_icon);
                break;
            case DiskItem.DISK_TYPE_HARD_DISK:
                customHolder.imageView.setImageResource(R.mipmap.folder_usb_icon);
                break;
            case DiskItem.DISK_TYPE_SSD:
                customHolder.imageView.setImageResource(R.mipmap.folder_ssd_icon);
                break;

        }

        // An empty or null volume name falls back to the disk uuid, so every row has a label.
        if(TextUtils.isEmpty(item.volumeName)){
            customHolder.tvFolderSort.setText(item.diskUuid);
        }else {
            customHolder.tvFolderSort.setText(item.volumeName);
        }

        // The click captures the position at bind time and does nothing when no listener is set.
        customHolder.rlFolderSortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Only stored here; bindData sets no long-click handler.
     */
    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener2) {
        this.onItemLongClickListener = listener2;
    }


    /**
     * Holds the icon, label and row container, looked up by id in search_classify_layout.
     */
    class CustomHolder extends BaseRecyclerViewHolder{

        TextView tvFolderSort;
        ImageView imageView;
        RelativeLayout rlFolderSortItem;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {

            imageView = (ImageView)itemView.findViewById(R.id.iv_song_img);
            tvFolderSort = (TextView)itemView.findViewById(R.id.tv_song_name);
            rlFolderSortItem = (RelativeLayout)itemView.findViewById(R.id.rl_song_item1);

        }
    }

    public interface Callback{

        void moreClick(View v,int which);

    }

    /**
     * Logs the device uuid, file name and the extra argument when a picture transfer succeeds. It
     * returns 0 whatever the status.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String src_dev_uuid, String filename, Object arg_obj, IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.d(TAG,"uuid:"+src_dev_uuid+", filename:"+filename+", index = "+ arg_obj);
            }
            return 0;
        }
    };
}
