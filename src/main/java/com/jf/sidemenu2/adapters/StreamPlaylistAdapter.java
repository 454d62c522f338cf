/*
 * Binds a list of SongInfo into a RecyclerView, showing title or filename, artist, duration and an
 * album cover loaded through Glide. The row that matches the song in the application's shared
 * playSongInfo is highlighted. When the public visible flag is set, rows act as a multi-select: a
 * tap toggles that position in a TreeMap, rebuilds application.editSongs from it and reports the
 * count to the checkbox listener. Otherwise a tap goes to the item-click listener, and the more
 * button goes to the Callback.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StreamPlaylistAdapter extends BaseRecyclerAdapter<SongInfo> {
    private static final String TAG = "StreamPlaylistAdapter";

    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    Context mContext;
    private SlidingApplication application;
    /**
     * When true, the list is in selection mode: the more button is hidden and a row tap toggles
     * its selection instead of opening the item.
     */
    public boolean visible = false;

    /**
     * Selection state keyed by adapter position; a TreeMap keeps keys ascending, so
     * getCheckedNumber adds songs to editSongs in list order.
     */
    private final TreeMap<Integer, Boolean> map;
    /**
     * Refreshed from the layout manager in getItemViewType and handed to each new holder;
     * setFormatView acts only when it is 1.
     */
    private int spanCount;
    private GridLayoutManager mLayoutManager;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;

    private Callback callback;
    /**
     * Glide options shared by every row: corners rounded by 5 px, the default cover as both
     * placeholder and error image, and disk caching of source and transformed images.
     */
    public RequestOptions options;
    public TextView tvChoiceCount;

    public StreamPlaylistAdapter(Context mContext, GridLayoutManager mLayoutManager, Callback callback) {
        super();
        this.mContext = mContext;
        this.callback = callback;
        this.mLayoutManager = mLayoutManager;
        map = new TreeMap<>();
        application = SlidingApplication.getInstance();

        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false).dontAnimate().fitCenter();
        options = RequestOptions.bitmapTransform(new RoundedCorners(5))
                .placeholder(R.mipmap.large_album_default)//占位符
                .error(R.mipmap.large_album_default)//显示错误的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Replaces the list through the base class and redraws every row; the selection map is not
     * changed here.
     */
    @Override
    public void setData(ArrayList<SongInfo> data) {
        super.setData(data);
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
        // Works as a toggle: if any tracked position is unchecked, all become checked, otherwise
        // all become unchecked. For example {0:true, 1:false} gives flag true, so both become
        // true. editSongs is then refilled with every song in mData.
        Set<Map.Entry<Integer, Boolean>> sets = map.entrySet();
        boolean flag = false;
        for (Map.Entry<Integer, Boolean> entry : sets) {
            if (!entry.getValue()) {
                flag = true;
                break;
            }
        }
        for (Map.Entry<Integer, Boolean> entry : sets) {
            entry.setValue(flag);
        }
        application.editSongs.clear();
        application.editSongs.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void neverAll() {
        // Unchecks every tracked position and empties the shared editSongs list, so the two stay
        // in step.
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(false);
        }
        application.editSongs.clear();
        notifyDataSetChanged();
    }

    /**
     * 被选中的歌曲数量
     */
    public int getCheckedNumber() {
        // Rebuilds application.editSongs from the map as a side effect, so callers get both the
        // count and the matching songs. Entries are visited in ascending position order: {0:true,
        // 2:true, 3:false} returns 2 and adds mData[0] and then mData[2].
        int number = 0;
        application.editSongs.clear();
        Set<Map.Entry<Integer, Boolean>> sets = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : sets) {
            if (entry.getValue() && number <= mData.size()) {
                number++;
                application.editSongs.add(mData.get(entry.getKey()));
            }
        }
        return number;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before it creates a holder, so refreshing spanCount
        // here lets onCreateRecyclerViewHolder pass the current span count to the new holder.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }


    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        view = LayoutInflater.from(mContext).inflate(R.layout.stream_playlist_item, parent, false);
        return new CustomHolder(view, spanCount);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        final SongInfo mSong = mData.get(position);
        CustomHolder mHolder = (CustomHolder) holder;
        // Falls back to the filename when the title is null or empty.
        if (!TextUtils.isEmpty(mSong.title)) {
            mHolder.nameTextView.setText(mSong.title);
        } else {
            mHolder.nameTextView.setText(mSong.filename);
        }

        mHolder.artistTextView.setText(mSong.artist);

        // Order matters here. The highlight or normal colour is set first, and then a row without
        // a redirectUrl is recoloured with menu_color, even when it is the current song.
        if (isCurrPosition(mSong)) {
            mHolder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.highlight_color));
        } else {
            mHolder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.device_text_color));
        }

        if(TextUtils.isEmpty(mSong.redirectUrl)){
            mHolder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.menu_color));
        }


        // Selection mode only hides the more button. Outside it, artist and duration are shown
        // again, then hidden along with the more button for the row titled "Similar albums".
        if (visible) {
            mHolder.rlMore.setVisibility(View.GONE);

        } else {
            mHolder.rlMore.setVisibility(View.VISIBLE);

            mHolder.artistTextView.setVisibility(View.VISIBLE);
            mHolder.tvFormat.setVisibility(View.VISIBLE);

            if ("Similar albums".equals(mSong.title)) {
                mHolder.artistTextView.setVisibility(View.GONE);
                mHolder.tvFormat.setVisibility(View.GONE);
                mHolder.rlMore.setVisibility(View.GONE);
            }

        }

        // coverSelect indexes albumCover. A negative index, or one past the end (coverSelect 2
        // with 2 covers), shows the default image instead of calling get.
        if (mSong.coverSelect < 0 || (mSong.albumCover.size() < (mSong.coverSelect + 1))) {
            Log.d(TAG, "SONG INFO IS LOGAED! LOAD DEAULT ALBUM!");
            mHolder.albumImg.setImageResource(R.mipmap.large_album_default);
        } else {
            String albumCover = mSong.albumCover.get(mSong.coverSelect);
            if (!TextUtils.isEmpty(albumCover)) {
                if (!TextUtils.isEmpty(albumCover))
                    Glide.with(SlidingApplication.getInstance()).load(albumCover).apply(options).into(mHolder.albumImg);
                else {
                    mHolder.albumImg.setImageResource(R.mipmap.large_album_default);
                }
            }
        }

        // The duration is cast to int before it is formatted as time text.
        mHolder.tvFormat.setText(MusicUtil2.getSingleton(mContext).formatTime((int) mSong.duration));

        // Listeners are created on every bind so that they capture this row's song and position.
        mHolder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.moreClick(v, mSong);
            }
        });

        mHolder.rlSongItem.setBackground(mContext.getDrawable(R.drawable.list_even_background));

        mHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    // A position missing from the map counts as unchecked, so the first tap stores
                    // true. Next, getCheckedNumber rebuilds editSongs, this row is redrawn, and
                    // the count goes to the checkbox listener, which must be set before selection
                    // mode is used.
                    map.put(position, !Boolean.TRUE.equals(map.get(position)));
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
     * viewType holds the span count passed in by onCreateRecyclerViewHolder.
     */
    class CustomHolder extends BaseRecyclerViewHolder {
        int viewType;
        ImageView albumImg;
        TextView nameTextView,artistTextView, tvFormat;
        RelativeLayout rlMore, rlSongItem;
        public CustomHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        @Override
        public void findView(View view ){
            albumImg = (ImageView) itemView.findViewById(R.id.iv_album);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_songs1);
            rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);

            rlSongItem = (RelativeLayout) itemView.findViewById(R.id.ll_sorts_all_songs);
            artistTextView = (TextView) itemView.findViewById(R.id.tv_artist);
            tvFormat = (TextView) itemView.findViewById(R.id.tv_format);

            rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    OnRecyclerItemClickListener onItemClickListener = StreamPlaylistAdapter.this.onItemClickListener;
                    return true;
                }
            });
        }
    }

    /**
     * Only the one-column layout gets format text. A fileType of -1 puts the path in the artist
     * line and hides the format. Otherwise the line shows the artist or "unknown", and the format
     * label reads MQA for exactly "mqa", DSD when MusicUtil2.isDsd agrees, and is empty otherwise.
     */
    private void setFormatView(SongInfo song, TextView artistTextView, TextView tvFormat) {
        if (spanCount != 1)
            return;

        if (song.fileType == -1) {
            artistTextView.setText(song.path);
            tvFormat.setVisibility(View.GONE);

        } else {
            if (TextUtils.isEmpty(song.artist)) {
                artistTextView.setText("unknown");
            } else {
                artistTextView.setText(song.artist);
            }
            tvFormat.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(song.format)) {
                tvFormat.setText("");
            } else {
                if (song.format.equals("mqa"))
                    tvFormat.setText("MQA");
                else if (MusicUtil2.isDsd(song.format, song.bitDepth)) {
                    tvFormat.setText("DSD");
                } else {
                    tvFormat.setText("");
                }
            }
        }
    }

    /**
     * For AIRABLE songs where both redirect URLs are present, the URL alone decides the match.
     * Directories match by filename. Other entries need filename, track, diskUuid and path all to
     * be equal, and a null filename on a non-directory entry never matches.
     */
    private boolean isCurrPosition(SongInfo song) {
        SongInfo curSong = application.playSongInfo.getCurSong();
        if (curSong == null)
            return false;
        if (song == null)
            return false;

        if (song.diskUuid == MusicConstant.AIRABLE
                && !TextUtils.isEmpty(song.redirectUrl)
                && !TextUtils.isEmpty(curSong.redirectUrl)) {
            if (song.redirectUrl.equals(curSong.redirectUrl))
                return true;
            else
                return false;
        }

        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            if (song.filename.equals(curSong.filename))
                return true;
        } else if(song.filename != null) {
            if (song.filename.equals(curSong.filename)
                    && song.track == curSong.track
                    && song.diskUuid.equals(curSong.diskUuid)
                    && song.path.equals(curSong.path)) {
                return true;
            }
        } else {
            Log.d(TAG, "filename is null");
        }
        return false;
    }

    /**
     * Returns the index of the first entry whose path equals the current song's path. Returns -1
     * when nothing is playing, when that path is empty, or when no entry matches. Only path is
     * compared here, unlike isCurrPosition.
     */
    public int getCurrPosition() {
        SongInfo curSong = application.playSongInfo.getCurSong();
        if (curSong == null)
            return -1;
        if (TextUtils.isEmpty(curSong.path))
            return -1;
        String path = null;
        for (int i=0; i< mData.size(); i++) {
            path = mData.get(i).path;
            if (curSong.path.equals(path)) {
                return i;
            }
        }

        return -1;
    }


    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        mOnCheckBoxClickListener = listener;
    }

    /**
     * Receives a tap on a row's more button, together with the tapped view and that row's song.
     */
    public interface Callback {
        /**
         * @param music 对应条目的音乐
         */
        void moreClick(View view, SongInfo music);
    }

}
