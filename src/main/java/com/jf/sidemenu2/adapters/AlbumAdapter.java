/*
 * Shows CategoriesInfo albums in a RecyclerView, either as a single column or as a grid, depending
 * on the GridLayoutManager's span count. A TreeMap tracks each position's checked state while
 * selection mode is on, and application.classifyNames is kept as the list of checked album names.
 * The album matching the current song is highlighted. Covers load through Glide from a local path
 * that MsgProtocol resolves. When no local file exists, a download is requested, and each
 * successful download schedules one delayed full refresh through a Handler. setData must run
 * before binding, so that every position has a checked flag.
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
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.CategoriesInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AlbumAdapter extends BaseRecyclerAdapter<CategoriesInfo> {

    private static final String TAG = "AlbumAdapter";
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    private Context context;
    private SlidingApplication application;
    /**
     * When true, the adapter is in selection mode: checkboxes are shown and a tap toggles the item
     * instead of reporting a click.
     */
    public boolean visible = false;
    public RequestOptions options;
    /**
     * Holds each position's checked flag, with keys 0 to size-1 kept in ascending order. bindData
     * needs an entry for every bound position, and setData creates those entries.
     */
    final private TreeMap<Integer, Boolean> map;
    /**
     * Refreshed from the layout manager in getItemViewType. A value of 1 selects the single-column
     * layout and ids; any other value selects the grid ones.
     */
    private int spanCount;
    private int defaultImg;

    public AlbumAdapter(Context context, GridLayoutManager layoutManager) {
        this.context = context;
        mLayoutManager = layoutManager;
        map = new TreeMap<>();
        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;
        // Shows defaultImg while loading and on error, fits the image to the centre, skips the
        // animation, and uses the memory cache plus the full disk cache.
        options = new RequestOptions().skipMemoryCache(false).dontAnimate().fitCenter().placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void setData(ArrayList<CategoriesInfo> data) {
        super.setData(data);
        // Old flags are dropped and each new item starts unchecked; for example, 5 items give keys
        // 0 to 4, all false. classifyNames is left as it was.
        map.clear();
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    public int getSortLettersFirstPosition(String sortLetter) {
        int position = -1;
        if (mData != null && !mData.isEmpty()) {
        }
        return position;
    }

    public void selectAll() {
        // Works as a toggle: if any item is unchecked, every item becomes checked; if all are
        // already checked, or the map is empty, every item becomes unchecked. For example, flags
        // {true, false, true} become all true and all three names are added.
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        boolean selectAll = false;
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> mapEntry = iterator.next();
            if (!mapEntry.getValue()) {
                selectAll = true;
                break;
            }
        }
        // classifyNames is rebuilt so it matches the map after the toggle, and it stays empty when
        // everything ends unchecked.
        application.classifyNames.clear();
        for (Map.Entry<Integer, Boolean> mapEntry : set) {
            mapEntry.setValue(selectAll);
            if (selectAll) {
                application.classifyNames.add(mData.get(mapEntry.getKey()).name);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecks every position and empties the shared name list, but keeps the map keys.
     */
    public void neverAll() {
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        for (Map.Entry<Integer, Boolean> mapEntry : set) {
            mapEntry.setValue(false);
        }
        application.classifyNames.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts the checked entries and also rebuilds application.classifyNames with their names in
     * position order. The click handler relies on this to keep the shared list in step with the
     * map.
     */
    public int getCheckedNumber() {
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        int number = 0;
        application.classifyNames.clear();
        for (Map.Entry<Integer, Boolean> mapEntry : set) {
            // Because setData creates exactly one key per item, the size bound holds and each
            // checked entry is counted.
            if (mapEntry.getValue() && number <= mData.size()) {
                number++;
                application.classifyNames.add(mData.get(mapEntry.getKey()).name);
            }
        }
        return number;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before it creates a holder, so reading the span
        // count here means onCreateRecyclerViewHolder and findView both use the layout manager's
        // current setting.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // The single column uses folders_item_layout1 with ids ending in 1; the grid uses
        // folders_item_layout3.
        if (spanCount == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.folders_item_layout1, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.folders_item_layout3, parent, false);
        }
        return new CustomHolder(itemView);
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder viewHolder, final int position) {
        CustomHolder holder = (CustomHolder) viewHolder;
        final CategoriesInfo albumInfo = mData.get(position);

        // The more button is hidden for albums in both layouts.
        holder.rlMore.setVisibility(View.GONE);
        // An album is highlighted when its name equals the album of the song now playing.
        if (isCurrPosition(albumInfo)) {
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }
        if (visible) {
            holder.cbChoice.setVisibility(View.VISIBLE);
        } else {
            holder.cbChoice.setVisibility(View.GONE);
        }
        // The checkbox is set on every bind, because holders are reused across positions.
        holder.cbChoice.setChecked(map.get(position));
        holder.nameTextView.setText(albumInfo.name);
        String imageUrl = albumInfo.albumCover;
        Log.i(TAG, "imageUrl = " + imageUrl);
        // A non-empty albumCover is first resolved to a local file. If that file exists, Glide
        // loads it; if not, a download is requested with onGetPicture as the callback and the
        // position as its argument.
        if (!TextUtils.isEmpty(imageUrl)) {
            Log.i(TAG, "song album name  = " + imageUrl + "---UUID = " + albumInfo.diskUuid);
            String localPath = MsgProtocol.getInstance().getLocalPath(
                    albumInfo.diskUuid, imageUrl);
            if (!TextUtils.isEmpty(localPath)) {
                Log.i(TAG, "LOCAL IMGAGE PATH = " + localPath);
                Glide.with(application).load(localPath).apply(options).into(holder.imageView);
            } else {
                Log.i(TAG, "LOCAL natwork imagate ");
                // Clearing the view stops an earlier Glide load, started while this recycled view
                // showed another album, from replacing the default image.
                Glide.with(application).clear(holder.imageView);
                holder.imageView.setImageResource(defaultImg);
                MsgProtocol.getInstance().getAlbumCover(
                        albumInfo.diskUuid, imageUrl, onGetPicture, position);
            }
        } else {
            holder.imageView.setImageResource(R.mipmap.large_album_default);
        }
        // Artist and format views are looked up only by the single-column holder, so they are
        // touched only when spanCount is 1.
        if (spanCount == 1) {
            holder.artistTextView.setVisibility(View.GONE);
            holder.tvFormat.setVisibility(View.GONE);
        }
        // The listener captures this bind's position. In selection mode it flips that entry,
        // recomputes the count and classifyNames, redraws the row and reports the count, so
        // setOnCheckBoxClickListener must be called before selection mode is used. Otherwise the
        // position goes to the item click listener, if one is set.
        holder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    map.put(position, !map.get(position));
                    int checkedNumber = getCheckedNumber();
                    notifyItemChanged(position);
                    mOnCheckBoxClickListener.onClick(v, checkedNumber);
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRecyclerItemClick(position);
                    }
                }
            }
        });
    }

    /**
     * On a successful download this does not redraw one row. It removes any pending refresh and
     * schedules a new one 300 ms later, so covers that arrive in a burst cause a single
     * notifyDataSetChanged, after which bindData finds the local files. It returns 0 in every
     * case.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        @Override
        public int onGetPicture(String uuid, String filename, Object arg,
                                IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "uuid:" + uuid + ", filename:" + filename + ", index = " + arg);
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 300);
            }
            return 0;
        }
    };

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;

    /**
     * Built with the no-argument constructor, so its messages run on the looper of the thread that
     * constructs the adapter. FRESH_SONG_LIST redraws all rows, and FRESH_SONG_LIST_ITEM redraws
     * the row at msg.arg1.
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
                default:
                    break;
            }
        }
    };

    /**
     * Returns the index of the first album named like the current song's album. It returns -1 when
     * nothing is playing, when the album is blank or equals "unknown", or when nothing matches;
     * for example, album "Blue" against names [A, Blue, Blue] gives 1.
     */
    public int getCurrPosition() {
        SongInfo currSongInfo = application.playSongInfo.getCurSong();
        int position = -1;
        if (currSongInfo == null) {
            return position;
        }
        if (!TextUtils.isEmpty(currSongInfo.album.trim()) && !currSongInfo.album.equals("unknown")) {
            for (int i = 0; i < mData.size(); i++) {
                String fileName = currSongInfo.album;
                String name = mData.get(i).name;
                if (fileName.equals(name)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Applies getCurrPosition's test to a single album for bindData's text colour. The trim is
     * used only for the blank check and the comparison uses the untrimmed name, so " Blue" does
     * not match "Blue".
     */
    private boolean isCurrPosition(CategoriesInfo albumInfo) {
        boolean isPosition = false;
        SongInfo currSongInfo = application.playSongInfo.getCurSong();
        if (currSongInfo == null) {
            return isPosition;
        }
        if (!TextUtils.isEmpty(currSongInfo.album.trim()) && !currSongInfo.album.equals("unknown")) {
            String fileName = currSongInfo.album;
            String name = albumInfo.name;
            if (fileName.equals(name)) {
                isPosition = true;
            }
        }
        return isPosition;
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener) {
        mOnCheckBoxClickListener = onCheckBoxClickListener;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onItemClickListener = onRecyclerItemClickListener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.onItemLongClickListener = onRecyclerItemLongClickListener;
    }

    /**
     * An inner class so that findView can read the adapter's spanCount; its two branches look up
     * the id set that belongs to each layout.
     */
    class CustomHolder extends BaseRecyclerViewHolder {

        ImageView imageView;
        TextView nameTextView, artistTextView, tvFormat;
        CheckBox cbChoice;
        RelativeLayout rlMore, rlSongItem;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View view) {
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
                // Grid cells shrink to 80% while pressed and return to full size on release or
                // cancel. Returning false passes the event on to the click listener set in
                // bindData.
                rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            rlSongItem.setScaleX(0.8f);
                            rlSongItem.setScaleY(0.8f);
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            rlSongItem.setScaleX(1.0f);
                            rlSongItem.setScaleY(1.0f);
                        }
                        return false;
                    }
                });
            }

        }

    }
}
