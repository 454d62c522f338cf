/*
 * Lists HardItem entries with the samba icon in the one-column row layout, each labelled by its
 * friend name. bindData highlights the entry whose name appears as the host in the song path held
 * by the application's playSongInfo, so the device the current song comes from stands out. Taps
 * are passed by position to a listener set from outside.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.dream.HardItem;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;

/**
 * Folder category sumba adapter
 *
 */
public class FolderSumbaAdapter extends BaseRecyclerAdapter<HardItem> {

    private static final String TAG = FolderSortAdapter.class.getSimpleName();

    private Context context;
    private OnRecyclerItemClickListener onItemClickListener;

    public FolderSumbaAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public HardItem getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Always uses the one-column layout, so findView can look up every view, tvMemory
        // included.
        View view = LayoutInflater.from(context).inflate(R.layout.folder_sort_item1, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        HardItem bean = mData.get(position);
        customHolder.tvFolderSort.setText(bean.getFriendName());
        customHolder.imageView.setBackgroundResource(R.mipmap.icon_samba);
        String songPath = SlidingApplication.getInstance().playSongInfo.getSongPath();
        if (!TextUtils.isEmpty(songPath) &&
                (songPath.startsWith("smb://" + bean.getFriendName() + "/") || songPath.contains("@" + bean.getFriendName() + "/"))) {
            // Both branches set a colour because holders are reused and would otherwise keep the
            // highlight of a row shown earlier.
            customHolder.tvFolderSort.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            customHolder.tvFolderSort.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }
        // These entries show no size line, so that view from the shared layout is hidden.
        customHolder.tvMemory.setVisibility(View.GONE);
        customHolder.rlFolderSortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class CustomHolder extends BaseRecyclerViewHolder {

        ImageView imageView;//disc icon
        TextView tvFolderSort;
        TextView tvMemory;//Memory size
        RelativeLayout rlFolderSortItem;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View view) {
            imageView = itemView.findViewById(R.id.iv_folder_sort);
            tvFolderSort = itemView.findViewById(R.id.tv_folder_sort);
            tvMemory = itemView.findViewById(R.id.tv_memory);
            rlFolderSortItem = itemView.findViewById(R.id.rl_folder_sort_item);
        }


    }


}
