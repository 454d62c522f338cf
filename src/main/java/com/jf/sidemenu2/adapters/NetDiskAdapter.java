/*
 * Shows a grid of storage-service entries, one tile per NetDiskInfo, each with its name and an
 * icon picked by its id. setData stores the list in the base adapter and redraws the whole grid.
 * bindData then fills each tile and sends its tap, by position, to the click listener. Tiles
 * shrink while pressed through a touch listener set in the holder, and their Glide image requests
 * are cleared when a holder is recycled.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.NetDiskInfo;

import java.util.ArrayList;

public class NetDiskAdapter extends BaseRecyclerAdapter<NetDiskInfo> {
    private static final String TAG = "NetDiskAdapter";
    private SlidingApplication application;
    public boolean visible = false;
    private Context context;
    private int defaultImg;
    public RequestOptions options;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    private int spanCount;

    public NetDiskAdapter(Context context, GridLayoutManager mLayoutManager) {
        this.context = context;
        this.mLayoutManager = mLayoutManager;
        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;
        // Glide options: memory cache stays on, no fade-in, the image is fitted inside the view,
        // and the default album image shows both while loading and on failure.
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        options = new RequestOptions().skipMemoryCache(false).dontAnimate().fitCenter().placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void setData(ArrayList<NetDiskInfo> data) {
        super.setData(data);
        // Without this the RecyclerView keeps showing the old rows. It rebinds every visible tile
        // rather than animating single changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before it creates a holder, so reading spanCount
        // here keeps it in step with the layout manager's current column count.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override

    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.songs_item_layout3, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder baseHolder, int position) {
        final CustomHolder holder = (CustomHolder) baseHolder;
        NetDiskInfo diskInfo = mData.get(position);

        // The more-options area is hidden on every bind, so a recycled tile never shows it.
        holder.rlMore.setVisibility(View.GONE);
        holder.nameTextView.setText(diskInfo.netDiskName);

        // Only ids 1001 and 1002 have a case, each with its own icon. Any other id sets no image
        // here, so the tile keeps the image it already had.
        switch (diskInfo.id){
            case 1001:
                holder.imageView.setImageResource(R.mipmap.baidu);
                break;
            case 1002:
                holder.imageView.setImageResource(R.mipmap.onedrive);
                break;
        }

        // The listener reports the position given at bind time. If no click listener is set, taps
        // do nothing.
        holder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder baseHolder) {
        super.onViewRecycled(baseHolder);
        if(baseHolder instanceof CustomHolder){
            CustomHolder holder = (CustomHolder) baseHolder;
            ImageView imageView = holder.imageView;
            if(imageView != null){
                // Clearing cancels any load still pending for this ImageView and releases its
                // resources. A late result then cannot land in a tile that now shows another
                // entry.
                GlideApp.with(context).clear(imageView);
            }
        }
    }


    /**
     * Each click reads this field when it happens, so the listener can be set or replaced after
     * binding and still takes effect.
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener){
        this.onItemLongClickListener = onItemLongClickListener;
    }

    class CustomHolder extends BaseRecyclerViewHolder {
        ImageView imageView;
        TextView nameTextView;
        TextView artistTextView;
        RelativeLayout rlSongItem;
        RelativeLayout rlMore;
        CheckBox cbChoice;
        TextView tvFormat;


        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_songs);
            nameTextView = itemView.findViewById(R.id.tv_songs);
            cbChoice = itemView.findViewById(R.id.cb_choice);
            rlMore = itemView.findViewById(R.id.rl_more);
            rlSongItem = itemView.findViewById(R.id.rl_song_item);
            // The listener is set here, not in bindData, so rebinding a tile does not replace it.
            rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Pressing shrinks the tile to 80% as feedback. Up or cancel restores full
                        // size, so dragging off the tile does not leave it shrunk.
                        rlSongItem.setScaleX(0.8f);
                        rlSongItem.setScaleY(0.8f);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        rlSongItem.setScaleX(1f);
                        rlSongItem.setScaleY(1f);
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs and the click listener set in bindData still fires.
                    return false;
                }
            });
        }
    }
}
