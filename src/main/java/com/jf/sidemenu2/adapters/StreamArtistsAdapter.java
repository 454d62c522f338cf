/*
 * Shows playlist entries as tappable grid cards whose caption is built from each entry's roles
 * list and whose image Glide crops to a circle. setData passes the entries to the base adapter and
 * rebuilds a per-position flag map. onCreateRecyclerViewHolder inflates a card and bindData fills
 * it for one position. Tapping a card reports its position to the item listener, and a press
 * shrinks the card until release. Recycled rows have their image request cleared before the view
 * is reused.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.sollenex.AirableApi.been.ImagesBean;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.CategoriesInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Items are PlayListInfo entries held by the base adapter in mData, and each per-row method here
 * indexes mData by adapter position.
 */
public class StreamArtistsAdapter extends BaseRecyclerAdapter<PlayListInfo.ContentBean.EntriesBean> {
    private static final String TAG = "StreamAlbumsAdapter";
    private GridLayoutManager mLayoutManager;
    /**
     * Holds one flag per row, keyed by position from 0 to size minus 1. setData rebuilds it to
     * match the current list, and neverAll sets each flag to false.
     */
    private final TreeMap<Integer, Boolean> map;
    /**
     * Application-wide singleton, so clearing its classifyNames list here is seen outside this
     * adapter too.
     */
    private SlidingApplication application;
    private int spanCount;
    private int defaultImg;
    private Context context;
    public boolean visible = false;

    public RequestOptions options;

    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;

    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object index, IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "uuid:" + uuid + ", filename:" + filename + ", index = " + index );

                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST,300);
            }
            return 0;
        }};

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FRESH_SONG_LIST:{
                    Log.i(TAG, "RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                }break;

                case FRESH_SONG_LIST_ITEM:{
                    int index = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = " + index);
                    notifyItemChanged(index);
                }break;

                default:
                    break;
            }
        }
    };

    /**
     * The context is kept for inflating rows and for Glide requests, and the layout manager is
     * kept to read its span count. Both are used later without null checks, so neither may be
     * null.
     */
    public StreamArtistsAdapter(Context context, GridLayoutManager layoutManager) {
        this.context = context;
        mLayoutManager = layoutManager;
        map = new TreeMap<Integer, Boolean>();
        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;

        RequestOptions requestOptions1 = new RequestOptions()
                .skipMemoryCache(false) //true覆盖掉默认的缓存策略。关闭内存缓存
                .dontAnimate()
                .fitCenter();

        // CircleCrop crops each image to a circle, and the default album art shows while loading
        // and on failure. Glide's ALL disk strategy caches both the source data and the cropped
        // result.
        options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.large_album_default)
                .error(R.mipmap.large_album_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * The entries go to the base class first, because the loop below reads the new mData size. For
     * example, three entries give flags for keys 0, 1 and 2, all false. The whole list is then
     * redrawn.
     */
    public void setData(ArrayList<PlayListInfo.ContentBean.EntriesBean> data) {
        super.setData(data);
        map.clear();
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    public int getSortLettersFirstPosition(String letters) {
        if (mData != null && !mData.isEmpty()) {

        }
        return -1;
    }

    public void selectAll() {
        Iterator iter = map.entrySet().iterator();
        boolean isSelected = true;
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            boolean value = (boolean) entry.getValue();
            if (!value) {
                isSelected = false;
                break;
            }
        }
        application.classifyNames.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets each existing flag to false without removing keys, clears the shared classifyNames
     * list, then redraws every row from the reset state.
     */
    public void neverAll() {
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            entry.setValue(false);
        }

        application.classifyNames.clear();
        notifyDataSetChanged();
    }

    public int getCheckedNumber() {
        application.classifyNames.clear();
        map.entrySet();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes layout params from the
        // RecyclerView and leaves attaching to it. viewType is ignored, so every row shares this
        // card layout.
        View view = LayoutInflater.from(context).inflate(R.layout.stream_albums_item, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        PlayListInfo.ContentBean.EntriesBean entriesBean = mData.get(position);

        if (!TextUtils.isEmpty(entriesBean.getTitle())) {
            customHolder.tvTitle.setText(entriesBean.getTitle());
        }

        // When the entry has a roles list at all, the caption is built from it, even if the result
        // is empty. The artist title is used only when roles is null.
        String ArtistsStr = "";
        if (entriesBean.getRoles() != null) {
            List<List<String>> roles = entriesBean.getRoles();
            int index = 0;
            for (List<String> role : roles) {
                // Each role is a list whose element 1 is the name, and roles with fewer than two
                // elements add nothing. A comma follows each name except one from the last role,
                // so [[x, A], [y, B]] gives A,B. index counts every role, including skipped ones,
                // so the comma test uses the position in the full list.
                if (role != null && role.size() > 1) {
                    if (index == roles.size() - 1) {
                        ArtistsStr += role.get(1);
                    } else {
                        ArtistsStr += role.get(1) + ",";
                    }
                }
                index++;
            }
            Log.i(TAG, "Artists roles = " + ArtistsStr);
            customHolder.tvCaption.setText(ArtistsStr);
        } else if (entriesBean.getArtist() != null && !TextUtils.isEmpty(entriesBean.getArtist().getTitle())) {
            customHolder.tvCaption.setText(entriesBean.getArtist().getTitle());
        } else {
            // With neither roles nor an artist title, the caption is set to empty, so a reused row
            // does not keep another entry's text.
            customHolder.tvCaption.setText("");
        }

        List<ImagesBean> images = entriesBean.getImages();
        if (images != null && images.size() > 0) {
            String url = "";
            // With three or more images the third one (index 2) is used, otherwise the first. For
            // example, one image loads index 0.
            if (images.size() >= 3) {
                url = images.get(2).getUrl();
            } else {
                url = images.get(0).getUrl();
            }

            if (!TextUtils.isEmpty(url)) {
                Log.i(TAG, "4Cover url = " + url);
                // Glide replaces any earlier request on this ImageView and applies the circle-crop
                // options built in the constructor.
                Glide.with(context).load(url).apply(options).into(customHolder.imageView);
            }
        } else {
            // A null or empty image list shows the default album art directly, without going
            // through Glide.
            customHolder.imageView.setImageResource(R.mipmap.large_album_default);
        }

        // The listener captures the bind-time position and reports it on tap. A null listener
        // makes the tap do nothing.
        customHolder.rlAlbumItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);

        if(holder instanceof CustomHolder) {
            ImageView iv = ((CustomHolder) holder).imageView;
            if(iv != null) {
                GlideApp.with(context)
                        .clear(iv);
            }
        }
    }

    private boolean isCurrPosition(CategoriesInfo info) {
        SongInfo songInfo = application.playSongInfo.getCurSong();
        if (songInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(songInfo.album.trim())) {
            return false;
        }
        if (songInfo.album.equals("unknown")) {
            return false;
        }
        if (songInfo.album.equals(info.name)) {
            return true;
        }
        return false;
    }

    /**
     * Holder for one card. findView looks up the child views by id from itemView and installs the
     * press effect.
     */
    class CustomHolder extends BaseRecyclerViewHolder {
        ImageView imageView;
        TextView tvTitle;
        RelativeLayout rlAlbumItem;
        TextView tvCaption;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View view) {
            imageView = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rlAlbumItem = itemView.findViewById(R.id.rl_album_item);
            tvCaption = itemView.findViewById(R.id.tv_caption);

            // The card shrinks to 90 percent on touch down and returns to full size on up or
            // cancel. Cancel is handled because a gesture taken over by scrolling ends with cancel
            // rather than up.
            rlAlbumItem.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 按下View
                        rlAlbumItem.setScaleX((float)0.9);
                        rlAlbumItem.setScaleY((float)0.9);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // 抬起View
                        rlAlbumItem.setScaleX((float)1.0);
                        rlAlbumItem.setScaleY((float)1.0);
                    }
                    // Returning false leaves the touch unconsumed, so the click listener set in
                    // bindData still fires.
                    return false;
                }
            });
        }
    }

    private OnCheckBoxClickListener mOnCheckBoxClickListener;

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener l) {
        this.mOnCheckBoxClickListener = l;
    }

    /**
     * This listener may stay null, because the card click checks for null before calling it.
     */
    private OnRecyclerItemClickListener onItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private OnRecyclerItemLongClickListener onItemLongClickListener;

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
}
