/*
 * Shows a list of songs in a RecyclerView, as a one-column list or a multi-column grid, with cover
 * art, title, artist and format, a favourite marker, a highlight on the playing song, and a
 * multi-select mode. The span count is read from the GridLayoutManager when the view type is asked
 * for, and that value picks both the row layout and the view ids the holder looks up. Selection is
 * kept per position in a map that setData rebuilds, and the checked songs are copied into the
 * application's editSongs list. Covers load from a local path through Glide, or else are requested
 * from MsgProtocol, and a successful download triggers a delayed full refresh.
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
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SongsAdapter extends BaseRecyclerAdapter<SongInfo> {

    /**
     * Message codes for the handler below: one refreshes every row, the other refreshes the single
     * row whose index is in arg1.
     */
    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;
    /**
     * Checked state per adapter position, keyed 0..size-1. Select mode reads map.get(position) as
     * a boolean, so every bound position needs an entry, which setData provides.
     */
    private final TreeMap<Integer, Boolean> map;
    public RequestOptions options;
    /**
     * True while select mode is on: rows show a checkbox instead of the more and favourite
     * controls, and a row click toggles its check instead of opening the item.
     */
    public boolean visible = false;
    private static final String TAG = "SongsAdapter";
    private Context context;
    private SlidingApplication application;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    private int spanCount;
    private Callback callback;
    /**
     * Called when a cover requested in bindData has finished. Each success removes any pending
     * refresh and posts a new one 300 ms later, so a burst of downloads ends in one
     * notifyDataSetChanged.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String name, String path, Object arg, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "uuid:" + name + ", filename:" + path + ", index = " + arg);
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 300);
            }
            return 0;
        }
    };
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
                    Log.i(TAG,"RECV FRESH_SONG_LIST_ITEM MSG index = " + index);
                    notifyItemChanged(index);
                    break;
                default:
                    break;
            }
        }
    };

    public SongsAdapter(Context context, GridLayoutManager mLayoutManager,
                        Callback callback) {
        this.context = context;
        this.callback = callback;
        this.mLayoutManager = mLayoutManager;
        application = SlidingApplication.getInstance();
        this.map = new TreeMap<>();
        // Rows show the default album art while loading, and every decoded and source image is
        // cached on disk. With no animation, a rebound cover does not fade in again.
        options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(R.mipmap.large_album_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Every position starts unchecked, so any old selection is dropped whenever the data changes.
     */
    @Override
    public void setData(ArrayList<SongInfo> infos) {
        super.setData(infos);
        map.clear();
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    public int getSortLettersFirstPosition(String letters) {
        if (mData == null || mData.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mData.size(); i++) {
        }
        return -1;
    }

    /**
     * Toggles between all checked and all unchecked. If any entry is false, flag stays true and
     * everything is checked; only when every entry is true does flag become false. For example,
     * {0:true, 1:false} gives all true and editSongs gets every song, while {0:true, 1:true} gives
     * all false and editSongs is emptied. An empty map leaves flag true.
     */
    public void selectAll() {
        Set<Map.Entry<Integer, Boolean>> entrys = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entrys.iterator();
        boolean flag = true;
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            Boolean bol = entry.getValue();
            if (!bol) {
                flag = true;
                break;
            }
            flag = false;
        }
        for (Map.Entry<Integer, Boolean> entry : entrys) {
            entry.setValue(flag);
        }
        application.editSongs.clear();
        if (flag) {
            application.editSongs.addAll(mData);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every check and the shared editSongs list in one step, without the toggle logic of
     * selectAll.
     */
    public void neverAll() {
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        application.editSongs.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds editSongs from scratch, in ascending position order because the map is a TreeMap,
     * and returns how many entries are checked. It is a side effect as well as a count, so calling
     * it keeps editSongs in step with the map.
     */
    public int getCheckedNumber() {
        int num = 0;
        application.editSongs.clear();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue() && num <= mData.size()) {
                num++;
                application.editSongs.add(mData.get(entry.getKey()));
            }
        }
        return num;
    }

    /**
     * RecyclerView asks for the view type before it creates a holder, so the span count cached
     * here is the one onCreateRecyclerViewHolder and CustomHolder.findView use to choose between
     * the list and grid layouts.
     */
    @Override
    public int getItemViewType(int position) {
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // A span count of 1 means list rows with artist and format text; any other count uses the
        // grid tile layout.
        if (spanCount == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.songs_item_layout1, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.songs_item_layout3, parent, false);
        }
        return new CustomHolder(itemView);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder baseHolder, int position) {
        final CustomHolder holder = (CustomHolder) baseHolder;
        SongInfo songInfo = mData.get(position);
        if (isCurrPosition(songInfo)) {
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }
        if (!TextUtils.isEmpty(songInfo.title)) {
            holder.nameTextView.setText(songInfo.title);
        } else {
            holder.nameTextView.setText(songInfo.filename);
        }
        // Falls back to the default art when coverSelect is not a valid index. For example, with
        // two covers and coverSelect 2, size 2 < 3, so the default is shown.
        if (songInfo.coverSelect < 0 || (songInfo.albumCover.size() < songInfo.coverSelect + 1)
        ) {
            Log.d("SongsAdapter", "SONG INFO IS LOGAED! LOAD DEAULT ALBUM!");
            holder.imageView.setImageResource(R.mipmap.large_album_default);
        } else {
            // Cancels any Glide load still targeting this recycled view and resets it to the
            // placeholder, so the cover of a previous row cannot appear here.
            Glide.with(application).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.large_album_default);
            String image = songInfo.albumCover.get(songInfo.coverSelect);
            if (!TextUtils.isEmpty(image)) {
                Log.i(TAG, "song album name  = " + image);
                String localImagePath = MsgProtocol.getInstance()
                        .getLocalPath(songInfo.diskUuid, image);
                if (!TextUtils.isEmpty(localImagePath)) {
                    Log.i(TAG, "LOCAL IMGAGE PATH = " + localImagePath);
                    Glide.with(application).load(localImagePath)
                            .apply(options).into(holder.imageView);
                } else {
                    // With no local copy yet, the cover is fetched by disk uuid and name, and the
                    // position is passed as the request argument. onGetPicture then refreshes the
                    // whole list once the file arrives.
                    MsgProtocol.getInstance().getAlbumCover
                            (songInfo.diskUuid, image, onGetPicture, position);
                }
            }
        }
        if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY || songInfo.fileType == SongInfo.FILE_TYPE_SAMBA) {
            holder.rlMyFavourite.setVisibility(View.GONE);
            holder.ivMyFavourite.setVisibility(View.GONE);
        } else {
            holder.rlMyFavourite.setVisibility(View.VISIBLE);
            holder.ivMyFavourite.setVisibility(View.VISIBLE);
            if (SlidingApplication.getInstance().mToolsUtil.isFavorite(songInfo)) {
                holder.ivMyFavourite.setImageResource(R.mipmap.icon_my_favourite);
            } else {
                holder.ivMyFavourite.setImageResource(R.mipmap.icon_my_unfavourite);
            }
        }
        // Select mode is applied after the favourite logic, so it overrides the favourite
        // visibility set above.
        if (visible) {
            holder.cbChoice.setVisibility(View.VISIBLE);
            holder.rlMore.setVisibility(View.GONE);
            holder.rlMyFavourite.setVisibility(View.GONE);
            holder.cbChoice.setChecked(map.get(position));
        } else {
            holder.cbChoice.setVisibility(View.GONE);
            holder.rlMore.setVisibility(View.VISIBLE);
            holder.rlMyFavourite.setVisibility(View.VISIBLE);
        }
        holder.rlMore.setTag(position);
        // Each click listener captures the position from bind time, and the Callback receives that
        // value.
        holder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.moreClick(v, position);
            }
        });
        holder.rlMyFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.favoriteClick(v, position);
            }
        });
        if (spanCount == 1) {
            setFormatView(songInfo, holder.artistTextView, holder.tvFormat);
        }
        holder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode the click flips this row's check, recounts and rebuilds
                // editSongs, redraws the row, and reports the new count. mOnCheckBoxClickListener
                // is called without a null check, so it must be set before select mode is used.
                if (visible) {
                    map.put(position, !map.get(position));
                    int checkedNum = getCheckedNumber();
                    notifyItemChanged(position);
                    mOnCheckBoxClickListener.onClick(v, checkedNum);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

    }

    /**
     * Fills the artist and format labels that only the one-column layout has. Directories show
     * their path and hide the format. Files show the artist or "unknown", then a format tag.
     */
    private void setFormatView(SongInfo songInfo, TextView artistTextView, TextView tvFormat) {
        if (spanCount != 1) {
            return;
        }
        if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            artistTextView.setText(songInfo.path);
            tvFormat.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(songInfo.artist)) {
            artistTextView.setText("unknown");
        } else {
            artistTextView.setText(songInfo.artist);
        }
        tvFormat.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(songInfo.format)) {
            tvFormat.setText("");
            return;
        }
        if (songInfo.format.equals("mqa")) {
            tvFormat.setText("MQA");
            return;
        }
        // The extension is the text after the last dot, such as "dsf" from "a.dsf". With no dot,
        // lastIndexOf gives -1, so the whole filename is passed.
        String format = songInfo.filename.substring(songInfo.filename.lastIndexOf(".") + 1);
        if (MusicUtil2.isDsd(format, songInfo.bitDepth)) {
            tvFormat.setText("DSD");
            return;
        }
        tvFormat.setText("");
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder baseHolder) {
        super.onViewRecycled(baseHolder);
    }

    /**
     * Returns the first index whose filename and track match the current song, or -1 when nothing
     * is playing or there is no match. The test is looser than isCurrPosition, which also compares
     * disk and path.
     */
    public int getCurrPosition() {
        SongInfo currInfo = application.playSongInfo.getCurSong();
        if (currInfo == null)
            return -1;
        for (int i = 0; i < mData.size(); i++) {
            SongInfo info = mData.get(i);
            if (info.filename.equals(currInfo.filename) && info.track == currInfo.track) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Decides whether a row is drawn in the highlight colour. A directory matches on filename
     * alone, while a file must also match track, diskUuid and path, so the same file on another
     * disk is not highlighted.
     */
    private boolean isCurrPosition(SongInfo songInfo) {
        SongInfo currInfo = application.playSongInfo.getCurSong();
        if (currInfo == null || songInfo == null) {
            return false;
        }
        if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            if (songInfo.filename.equals(currInfo.filename)) {
                return true;
            }
        } else {
            if (songInfo.filename == null) {
                Log.d(TAG, "filename is null");
            } else if (songInfo.filename.equals(currInfo.filename) &&
                    songInfo.track == currInfo.track &&
                    songInfo.diskUuid.equals(currInfo.diskUuid) &&
                    songInfo.path.equals(currInfo.path)) {
                return true;
            }
        }
        return false;
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        this.mOnCheckBoxClickListener = listener;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * Looks up its views using the adapter's cached spanCount, so the ids match the layout that
     * onCreateRecyclerViewHolder inflated with the same value.
     */
    class CustomHolder extends BaseRecyclerViewHolder {
        ImageView imageView;
        TextView nameTextView;
        TextView artistTextView;
        TextView tvFormat;
        CheckBox cbChoice;
        RelativeLayout rlMore;
        RelativeLayout rlMyFavourite;
        RelativeLayout rlSongItem;
        ImageView ivMyFavourite;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View convertView) {
            if (spanCount == 1) {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs1);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs1);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice1);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);
                // The favourite views use the same ids in both layouts. Only the image, text,
                // checkbox, more and item views have list-specific ids.
                rlMyFavourite = itemView.findViewById(R.id.rl_my_favourite);
                ivMyFavourite = itemView.findViewById(R.id.iv_favourite);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);
                artistTextView = (TextView) itemView.findViewById(R.id.tv_artist);
                tvFormat = (TextView) itemView.findViewById(R.id.tv_format);
            } else {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
                rlMyFavourite = itemView.findViewById(R.id.rl_my_favourite);
                ivMyFavourite = (ImageView) itemView.findViewById(R.id.iv_favourite);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item);
                // Grid tiles shrink to 80% while pressed and return to full size on release or
                // cancel. The listener returns false so the click and long-click handlers still
                // receive the touch.
                rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rlSongItem.setScaleX(0.8f);
                            rlSongItem.setScaleY(0.8f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            rlSongItem.setScaleX(1.0f);
                            rlSongItem.setScaleY(1.0f);
                        }
                        return false;
                    }
                });
            }
            // The position is read at the moment of the long click rather than captured at bind
            // time. Returning true consumes the long press, so the row's click handler does not
            // also fire.
            rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onRecyclerItemLongClick(getAdapterPosition());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Lets the host react to the more and favourite controls of a row; each method gets the
     * clicked view and the row's bind-time position.
     */
    public interface Callback {
        void moreClick(View v, int position);
        void favoriteClick(View v, int position);
    }
}
