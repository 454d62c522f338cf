/*
 * Shows genre categories from CategoriesInfo in a RecyclerView, with one layout for a single
 * column and another for the grid, plus a cover image and a checkbox for multi-select. Selection
 * state lives in a TreeMap that setData rebuilds with one false entry per item. Each toggle
 * refills application.classifyNames with the names of checked entries, and the count goes to the
 * checkbox listener. A cover comes from a local path when MsgProtocol has one; otherwise the
 * default image is shown and the cover is requested. A successful transfer then posts a debounced
 * full refresh through a Handler. The row whose genre matches the playing song is highlighted.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.CategoriesInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StyleAdapter extends BaseRecyclerAdapter<CategoriesInfo> {

    private static final String TAG = "StyleAdapter";
    private OnRecyclerItemClickListener onItemClickListener;
    public boolean visible = false;
    public RequestOptions options;
    private Context context;
    private SlidingApplication application;
    /**
     * One Boolean per position, filled by setData. bindData and the row tap read it with map.get
     * and unbox the result, so every shown position needs an entry.
     */
    private final TreeMap<Integer, Boolean> map;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    /**
     * Chooses both the inflated layout and the view ids that findView looks up; 1 means the
     * single-column layout.
     */
    private int spanCount;
    /**
     * Handler message codes: a full list refresh, and a single-item refresh that takes the
     * position in arg1.
     */
    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;
    private GridLayoutManager mLayoutManager;
    private int defaultImg;

    public StyleAdapter(Context context, GridLayoutManager mLayoutManager) {
        super();
        this.context = context;
        this.mLayoutManager = mLayoutManager;
        map = new TreeMap<>();
        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;
        // No rounded corners here. The placeholder and error image are both defaultImg, and the
        // disk cache keeps source and transformed images.
        options = new RequestOptions().skipMemoryCache(false).dontAnimate().fitCenter()
                .placeholder(defaultImg)//占位符
                .error(defaultImg)//显示错误的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Every position starts unchecked, so a selection never carries over to a new list;
     * classifyNames is left as it is.
     */
    @Override
    public void setData(ArrayList<CategoriesInfo> data) {
        super.setData(data);
        map.clear();
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }

        notifyDataSetChanged();
    }

    public int getSortLettersFirstPosition(String letters) {
        if (mData == null || mData.isEmpty()) {

        } else {
            for (int i = 0; i < mData.size(); i++) {
            }
        }
        return -1;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Same toggle as in the song list: any unchecked entry makes all of them checked,
        // otherwise all become unchecked. classifyNames is refilled with the name of every entry
        // when they become checked, and left empty when they become unchecked.
        Set<Map.Entry<Integer, Boolean>> sets = map.entrySet();
        boolean flag = false;
        for (Map.Entry<Integer, Boolean> entry : sets) {
            if (!entry.getValue()) {
                flag = true;
                break;
            }
        }
        // Clearing before the loop keeps names from an earlier selection from being added twice.
        application.classifyNames.clear();
        for (Map.Entry<Integer, Boolean> entry : sets) {
            entry.setValue(flag);
            if (flag) {
                application.classifyNames.add(mData.get(entry.getKey()).name);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void neverAll() {
        // Unchecks every position and empties classifyNames so the two match.
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(false);
        }
        application.classifyNames.clear();
        notifyDataSetChanged();
    }

    /**
     * 被选中的歌曲数量
     */
    public int getCheckedNumber() {
        // Rebuilds classifyNames in ascending position order: {0:false, 1:true, 2:true} returns 2
        // and stores the names of items 1 and 2.
        int number = 0;
        application.classifyNames.clear();
        Set<Map.Entry<Integer, Boolean>> sets = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : sets) {
            if (entry.getValue() && number <= mData.size()) {
                number++;
                application.classifyNames.add(mData.get(entry.getKey()).name);
            }
        }
        return number;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before creating a holder, so the layout choice below
        // sees the current span count.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }


    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view;
        // A span count of 1 selects the single-column layout, and any other value selects the grid
        // layout; findView must read the ids that belong to the same layout.
        int layoutId = (spanCount == 1) ? R.layout.folders_item_layout1 : R.layout.folders_item_layout3;
        view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        CustomHolder mHolder = (CustomHolder) holder;
        final CategoriesInfo mSong = mData.get(position);
        // Categories never show a more button.
        mHolder.rlMore.setVisibility(View.GONE);

        if (isCurrPosition(mSong)) {
            mHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            mHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }

        if (visible) {
            mHolder.cbChoice.setVisibility(View.VISIBLE);
        } else {
            mHolder.cbChoice.setVisibility(View.GONE);
        }
        // Unboxes the stored flag, which relies on setData having added this position.
        mHolder.cbChoice.setChecked(map.get(position));
        // The row shows the genre, while a selection records name in classifyNames.
        mHolder.nameTextView.setText(mSong.genre);

        String imageUrl = mSong.albumCover;
        Log.i(TAG, "imageUrl = " + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Log.i(TAG, "song album name  = " + imageUrl + "---UUID = " + mSong.diskUuid);
            // MsgProtocol maps the disk and cover name to a local file; an empty result means the
            // cover is not stored locally yet.
            String localPahth = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, imageUrl);
            if (!TextUtils.isEmpty(localPahth)) {
                Log.i(TAG, "LOCAL IMGAGE PATH = " + localPahth);
                Glide.with(application).load(localPahth).apply(options).into(mHolder.imageView);
            } else {
                Log.i(TAG, "LOCAL natwork imagate ");
                // Clearing any pending Glide request first stops an earlier load for this reused
                // view from replacing the default image.
                Glide.with(application).clear(mHolder.imageView);
                mHolder.imageView.setImageResource(R.mipmap.large_album_default);
                // Requests the cover; the position is passed as the callback parameter, but the
                // callback refreshes the whole list.
                MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, imageUrl, onGetPicture, position);
            }
        } else {
            mHolder.imageView.setImageResource(R.mipmap.large_album_default);
        }

        // Only the single-column layout provides artist and format views, which are hidden for
        // categories.
        if (spanCount == 1) {
            mHolder.artistTextView.setVisibility(View.GONE);
            mHolder.tvFormat.setVisibility(View.GONE);
        }

        mHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    // Flips the stored flag for this position, then rebuilds classifyNames,
                    // redraws the row and reports the count to the checkbox listener, which must
                    // be set first.
                    map.put(position, !map.get(position));
                    int number = getCheckedNumber();
                    notifyItemChanged(position);
                    mOnCheckBoxClickListener.onClick(v, number);
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRecyclerItemClick(position);
                    }
                }
            }
        });

    }

    /**
     * Runs when a cover transfer ends: a failure does nothing and returns 0. On success, any
     * queued refresh is dropped and a new one is queued 300 ms later. So if 20 covers arrive, each
     * within 300 ms of the one before, there is one notifyDataSetChanged instead of 20.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String srcIPAddr, String srcPath, Object cbParam, IMsgModuleConstants.TransmitStatus transmitStatus) {
            int result = 0;

            if (transmitStatus != IMsgModuleConstants.TransmitStatus.status_success) {

            } else {
                Log.d(TAG, "uuid:" + srcIPAddr + ", filename:" + srcPath + ", index = " + cbParam);
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 300);
            }

            return result;
        }
    };


    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * adapter; refreshes run on that thread, whatever thread the transfer callback runs on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case FRESH_SONG_LIST:
                    Log.i(TAG, "RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                    break;

                case FRESH_SONG_LIST_ITEM:
                    int index = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = " + index);
                    notifyItemChanged(index);
                    break;
            }
        }
    };


    /**
     * Cancels the Glide load for a recycled row's cover, so a late image does not land in a view
     * now bound to another position.
     */
    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder instanceof CustomHolder) {
            ImageView imageView = ((CustomHolder) holder).imageView;
            if (imageView != null) {
                GlideApp.with(application).clear(imageView);
            }
        }
    }

    class CustomHolder extends BaseRecyclerViewHolder {
        ImageView imageView;
        TextView nameTextView;
        RelativeLayout rlMore, rlSongItem;
        CheckBox cbChoice;

        TextView artistTextView, tvFormat;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View view) {
            // The ids differ between the two layouts, so the lookup has to follow spanCount. Only
            // the grid layout gets the press-scale effect.
            if (spanCount == 1) {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs1);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs1);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice1);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);

                artistTextView = (TextView) itemView.findViewById(R.id.tv_artist);
                tvFormat = (TextView) itemView.findViewById(R.id.tv_format);
            } else {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item);
                rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Shrinks the cell to 80% while pressed and restores it on release or
                        // cancel.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rlSongItem.setScaleX(0.8f);
                            rlSongItem.setScaleY(0.8f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            rlSongItem.setScaleX(1f);
                            rlSongItem.setScaleY(1f);
                        }
                        // Returning false leaves the event unconsumed, so the row's click listener
                        // still gets the tap.
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Returns the first index whose genre equals the playing song's genre. Returns -1 when nothing
     * is playing, when the genre is blank after trimming, or when it is "unknown". A playing song
     * needs a non-null genre, since it is trimmed without a null check.
     */
    public int getCurrPosition() {
        SongInfo curSong = application.playSongInfo.getCurSong();
        if (curSong == null)
            return -1;
        if (TextUtils.isEmpty(curSong.genre.trim()) || curSong.genre.equals("unknown"))
            return -1;

        for (int i = 0; i < mData.size(); i++) {
            if (curSong.genre.equals(mData.get(i).genre)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Uses the same rule as getCurrPosition: a blank or "unknown" genre never highlights any row,
     * and otherwise only an exact genre match is highlighted.
     */
    private boolean isCurrPosition(CategoriesInfo song) {
        SongInfo curSong = application.playSongInfo.getCurSong();
        if (curSong == null)
            return false;
        if (TextUtils.isEmpty(curSong.genre.trim()) || curSong.genre.equals("unknown"))
            return false;

        if (curSong.genre.equals(song.genre))
            return true;

        return false;
    }


    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        mOnCheckBoxClickListener = listener;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
