/*
 * Shows directory entries as grid cards, each with a title and the first image of the entry.
 * Images load through Glide with rounded corners and a default placeholder. setData hands the list
 * to the base adapter and redraws everything; bindData then fills each card from mData and
 * forwards taps to the registered item-click listener by position. A recycled card has its pending
 * Glide load cleared, so a late image cannot land in a reused view. Redraws can also be queued on
 * a Handler, where the message code picks a whole-list or a single-item refresh.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.ImagesBean;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.CategoriesInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StreamDirsAdapter extends BaseRecyclerAdapter<DirectoryInfo.ContentBean.EntriesBean> {

    private static final String TAG = "StreamDirsAdapter";

    private Context context;

    public boolean visible = false;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private GridLayoutManager mLayoutManager;
    private SlidingApplication application;
    private int defaultImg;
    public RequestOptions options;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    /**
     * Checked flags keyed by adapter position; a TreeMap iterates in ascending position order,
     * which is the order selectAll walks when it stops at the first false flag.
     */
    private final TreeMap<Integer, Boolean> map;
    /**
     * Message codes for handler: 0 redraws the whole list, 1 redraws only the item whose position
     * is carried in msg.arg1.
     */
    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;

    private int spanCount;


    public StreamDirsAdapter(Context context, GridLayoutManager mLayoutManager){
        this.context = context;
        this.mLayoutManager = mLayoutManager;
        map = new TreeMap<>();
        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;

        RequestOptions mOptions = new RequestOptions().skipMemoryCache(false).
                dontAnimate().fitCenter();
        // Corner radius 5 px; the default album art shows while loading and again if the load
        // fails, and DiskCacheStrategy.ALL keeps both the downloaded source and the transformed
        // result on disk. The field is public, so a caller can replace it before items are bound.
        options = RequestOptions.bitmapTransform( new RoundedCorners(5)).placeholder(R.mipmap.large_album_default)
                .error(R.mipmap.large_album_default).diskCacheStrategy(DiskCacheStrategy.ALL);
    }
    @Override
    public void setData(ArrayList<DirectoryInfo.ContentBean.EntriesBean> data) {
        // The base adapter stores the list that bindData later reads back as mData; the full
        // redraw follows because the new list may differ in length and content.
        super.setData(data);
        notifyDataSetChanged();
    }

    /**
     * Returns -1 for every letter, so a caller finds no position for any letter.
     */
    public int getSortLettersFirstPosition(String letter) {
        return -1;
    }

    /**
     * Walks the flags in position order and stops at the first false one, then clears the
     * classifyNames list held on the application singleton and redraws all items.
     */
    public void selectAll(){
        Iterator<Map.Entry<Integer, Boolean>> iter = map.entrySet().iterator();
        while (iter.hasNext()){
            Map.Entry<Integer, Boolean> entry = iter.next();
            if(!entry.getValue()){
                break;
            }
        }
        application.classifyNames.clear();
        notifyDataSetChanged();
    }


    /**
     * setValue changes values but not keys, so writing during the loop over the entry set raises
     * no ConcurrentModificationException. Clearing classifyNames affects any other code that reads
     * it from the same application instance.
     */
    public void neverAll(){
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(false);
        }
        application.classifyNames.clear();
        notifyDataSetChanged();
    }


    /**
     * Always returns 0, and calling it also empties classifyNames.
     */
    public int getCheckedNumber(){
        int count = 0;
        application.classifyNames.clear();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Refreshes the cached span count from the layout manager each time RecyclerView asks for
        // a view type; the type itself comes from the base adapter.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving the
        // attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.stream_content_common, parent, false);
        return new CustomHolder(view);
    }

    class CustomHolder extends BaseRecyclerViewHolder{

        RelativeLayout rlDirItem;
        TextView tvTitle;
        ImageView imageView;

        public CustomHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Looks the views up from itemView rather than from the argument.
         */
        @Override
        public void findView(View view) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            rlDirItem = itemView.findViewById(R.id.rl_stream_item);
            imageView = itemView.findViewById(R.id.iv_icon);
        }
    }


    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        CustomHolder customHolder = (CustomHolder)holder;
        DirectoryInfo.ContentBean.EntriesBean albumInfo = mData.get(position);

        // The title is written only when non-empty, so a recycled card keeps its previous title
        // for an entry with an empty title.
        if(!TextUtils.isEmpty(albumInfo.getTitle())){
            customHolder.tvTitle.setText(albumInfo.getTitle());
        }

        List<ImagesBean> covers = albumInfo.getImages();
        // Only the first image is used. When the list is non-empty but its first URL is empty,
        // neither a load nor the default image is set.
        if (covers != null && covers.size() > 0) {
            String url = covers.get(0).getUrl();
            if (!TextUtils.isEmpty(url)){
                Log.i(TAG, "4Cover url = " + url);
                Glide.with(context).load(url).apply(options).into(customHolder.imageView);
            }
        }else {
            customHolder.imageView.setImageResource(R.mipmap.large_album_default);
        }

        // A new listener replaces the old one on every bind and reports the position captured at
        // that bind.
        customHolder.rlDirItem.setOnClickListener (new View.OnClickListener (){
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof CustomHolder){
            // Cancels any request still bound to this ImageView so its result is not drawn into
            // the card's next entry.
            Glide.with(context).clear(((CustomHolder) holder).imageView);
        }
    }

    /**
     * True only when a song is playing and its album, after trimming, is non-empty, is not
     * "unknown" and equals info.name; for example an album of "  " trims to empty and gives false.
     */
    private boolean isCurrPosition(CategoriesInfo info){
        SongInfo curSong   = application.playSongInfo.getCurSong();
        if(curSong == null){
            return false;
        }
        if(!TextUtils.isEmpty(curSong.album.trim()) && !curSong.album.equals("unknown") &&
                curSong.album.equals(info.name)){
            return true;
        }
        return false;
    }

    public void setOnCheckBoxClickListener(final OnCheckBoxClickListener onCheckBoxClickListener) {
        mOnCheckBoxClickListener = onCheckBoxClickListener;
    }

    /**
     * 设置item监听
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置item长监听
     */
    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * On success it drops any pending full redraw and posts a new one 300 ms later, so pictures
     * arriving 100 ms apart in a burst of three give a single redraw 300 ms after the third. Other
     * statuses do nothing, and 0 is returned in every case.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object obj, IMsgModuleConstants.TransmitStatus st) {
            if (st == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "uuid:" + uuid + ", filename:" + filename + ", index = " + obj);
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 300);
            }
            return 0;
        }
    };

    /**
     * Created during construction with the no-argument constructor, so messages run on the looper
     * of the thread that built the adapter.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FRESH_SONG_LIST:
                    Log.i(TAG, "RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                    break;

                case FRESH_SONG_LIST_ITEM:
                    int position = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = " + position);
                    notifyItemChanged(position);
                    break;
            }
        }
    };
}
