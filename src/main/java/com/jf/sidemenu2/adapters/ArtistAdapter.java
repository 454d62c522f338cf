/*
 * Shows a list of CategoriesInfo entries, one per artist, in a RecyclerView grid. Each row uses
 * either a single-column row layout or a multi-column tile layout, depending on the grid's span
 * count. A TreeMap from position to checked flag holds the selection state: setData rebuilds it,
 * and selectAll, neverAll, getCheckedNumber and row clicks change it while mirroring the checked
 * entries' names into the application's classifyNames collection. Covers load through Glide from a
 * local path when MsgProtocol has one; otherwise they are requested from MsgProtocol, whose
 * success callback posts a delayed refresh through the Handler. Rows whose artist matches the
 * current song are highlighted.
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

public class ArtistAdapter extends BaseRecyclerAdapter<CategoriesInfo> {

    private static final String TAG = "ArtistAdapter";

    /**
     * When true, rows show their check box and a click toggles selection instead of reaching the
     * item click listener.
     */
    public boolean visible = false;

    /**
     * Checked flag per adapter position; setData fills keys 0 to size-1, which lets selectAll and
     * getCheckedNumber use a key directly as an index into mData.
     */
    private final TreeMap<Integer, Boolean> map;

    /**
     * Shared Glide options: the default cover is both placeholder and error image, and results are
     * cached on disk and in memory.
     */
    public RequestOptions options;
    private int defaultImg;

    private GridLayoutManager mLayoutManager;
    /**
     * Span count captured on the last getItemViewType call; onCreateRecyclerViewHolder and
     * CustomHolder.findView both choose layout and view ids from it.
     */
    private int spanCount;

    private OnCheckBoxClickListener mOnCheckBoxClickListener;

    private SlidingApplication application;

    private Context context;

    public ArtistAdapter(Context context, GridLayoutManager layoutManager){
        this.context = context;
        mLayoutManager = layoutManager;
        map = new TreeMap<Integer, Boolean>();
        application = SlidingApplication.getInstance();
        defaultImg =  R.mipmap.large_album_default;
        options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .fitCenter()
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void setData(ArrayList<CategoriesInfo> data) {
        super.setData(data);
        // Clearing first drops entries for positions past the end of a shorter new list; every
        // position then starts unchecked.
        map.clear();
        for (int i=0; i<mData.size(); i++){
            map.put(i,false);
        }
        notifyDataSetChanged();
    }

    public int getSortLettersFirstPosition(String sortLetters) {
        if (mData == null || mData.isEmpty()) return -1;

        return -1;
    }

    /**
     * Works as a toggle: if any entry is unchecked, everything becomes checked; if all are already
     * checked, everything becomes unchecked. Example: flags [true,false,true] become
     * [true,true,true], while [true,true,true] become all false.
     */
    public void selectAll(){
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        boolean isClick = false;
        while(iterator.hasNext()){
            Map.Entry<Integer, Boolean> entry = iterator.next();
            if (!entry.getValue()) {
                isClick = true;
                break;
            }
        }
        // classifyNames is rebuilt from empty, so afterwards it holds either every entry's name or
        // nothing.
        application.classifyNames.clear();
        iterator = set.iterator();
        while(iterator.hasNext()){
            Map.Entry<Integer, Boolean> entry = iterator.next();
            entry.setValue(isClick);
            if (isClick) {
                application.classifyNames.add(mData.get(entry.getKey()).name);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecks every position and empties classifyNames, without the toggle behaviour of
     * selectAll.
     */
    public void neverAll(){
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        while(iterator.hasNext()){
            Map.Entry<Integer, Boolean> entry = iterator.next();
            entry.setValue(false);
        }
        application.classifyNames.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts the checked positions and, as a side effect, rebuilds classifyNames from scratch.
     * Names come out in ascending position order because the TreeMap iterates its keys sorted.
     */
    public int getCheckedNumber(){

        int num = 0;
        application.classifyNames.clear();
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        while(iterator.hasNext()){
            Map.Entry<Integer, Boolean> entry = iterator.next();
            if (entry.getValue()) {
                if(num > mData.size()) break;
                num++;
                application.classifyNames.add(mData.get(entry.getKey()).name);
            }
        }
        return num;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for the view type before it creates a holder, so recording the span
        // count here lets onCreateRecyclerViewHolder see the current value.
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {

        View view;
        // A span count of 1 selects the list-row layout; any other count selects the grid-tile
        // layout.
        if (spanCount == 1){
            view = LayoutInflater.from(context).inflate(R.layout.folders_item_layout1, parent, false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.folders_item_layout3, parent, false);
        }

        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        CategoriesInfo mSongInfo = mData.get(position);
        // The "more" area is hidden on every row of this adapter.
        customHolder.rlMore.setVisibility(View.GONE);
        if (isCurrPosition(mSongInfo)) {
            customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }
        if(visible){
            customHolder.cbChoice.setVisibility(View.VISIBLE);
        }else{
            customHolder.cbChoice.setVisibility(View.GONE);
        }
        // Unboxes the stored flag, so the map must already hold an entry for this position, as
        // setData ensures.
        customHolder.cbChoice.setChecked(map.get(position));
        customHolder.nameTextView.setText(mSongInfo.artist);
        // List rows hide the secondary artist and format text.
        if (spanCount == 1) {
            customHolder.artistTextView.setVisibility(View.GONE);
            customHolder.tvFormat.setVisibility(View.GONE);
        }

        String imageUrl = mSongInfo.albumCover;
        Log.i(TAG, "imageUrl = " + imageUrl);
        if(!TextUtils.isEmpty(imageUrl)){
            Log.i(TAG, "song album name  = " + imageUrl  + "---UUID = " +  mSongInfo.diskUuid);
            // Asks MsgProtocol for a locally stored copy of the cover for this disk; an empty
            // result means the cover still has to be fetched.
            String LocalPatrh = MsgProtocol.getInstance().getLocalPath(mSongInfo.diskUuid, imageUrl);
            if (!TextUtils.isEmpty(LocalPatrh)) {
                Log.i(TAG, "LOCAL IMGAGE PATH = " + LocalPatrh);
                Glide.with(application).load(LocalPatrh).apply(options).into(customHolder.imageView);
            } else {
                Log.i(TAG, "LOCAL natwork image ");
                // Cancels any Glide load still aimed at this recycled view, so an earlier row's
                // cover cannot replace the placeholder.
                Glide.with(application).clear(customHolder.imageView);
                customHolder.imageView.setImageResource(R.mipmap.large_album_default);
                // Passes the position as request data; when the download succeeds, onGetPicture
                // schedules a full refresh, and the rebind then finds the local path.
                MsgProtocol.getInstance().getAlbumCover(mSongInfo.diskUuid, imageUrl, onGetPicture, position);
            }
        }else{
            customHolder.imageView.setImageResource(R.mipmap.large_album_default);
        }
        // The listener captures the position from this bind, so it applies until the row is bound
        // again.
        customHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    boolean isCilck = map.get(position);
                    map.put(position, !isCilck);
                    // Recounting also rebuilds classifyNames before the listener receives the new
                    // total.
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

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Returns the first index whose artist equals the current song's artist. It returns -1 when
     * there is no current song, when that artist is blank after trimming or is "unknown", or when
     * no entry matches. Example: with artists [A, B, B] and current artist B, the result is 1.
     */
    public int getCurrPosition() {
        SongInfo info = application.playSongInfo.getCurSong();
        if (info == null) {
            return -1;
        }
        if (!TextUtils.isEmpty(info.artist.trim()) && !info.artist.equals("unknown")) {
            for(int i=0; i<mData.size(); i++) {
                if(info.artist.equals(mData.get(i).artist)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Applies the same artist test as getCurrPosition to a single entry; bindData uses it to pick
     * the highlight colour.
     */
    private boolean isCurrPosition(CategoriesInfo info) {
        SongInfo curSong = application.playSongInfo.getCurSong();
        if (curSong == null){
            return false;
        }
        if (!TextUtils.isEmpty(curSong.artist.trim()) && !curSong.artist.equals("unknown")) {
            if (curSong.artist.equals(info.artist)) {
                return true;
            }
        }
        return false;
    }

    class CustomHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        ImageView imageView;
        TextView nameTextView;
        CheckBox cbChoice;
        RelativeLayout rlMore;
        RelativeLayout rlSongItem;
        TextView artistTextView;
        TextView tvFormat;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View view) {
            // The list layout uses the ids ending in 1; only it has the extra artist and format
            // views.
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
                // Shrinks the tile to 80% while it is pressed and restores it on up or cancel.
                // Returning false leaves the event unconsumed, so the click listener set in
                // bindData still fires.
                rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rlSongItem.setScaleX(0.8f);
                            rlSongItem.setScaleY(0.8f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            rlSongItem.setScaleX(1.0f);
                            rlSongItem.setScaleY(1.0f);
                        }
                        return false;
                    }
                });
            }

        }

    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener) {
        mOnCheckBoxClickListener = onCheckBoxClickListener;
    }

    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String imgUrl, Object requestData, IMsgModuleConstants.TransmitStatus status) {
            // Only a successful transfer triggers a refresh; other statuses are ignored.
            if (status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.d(TAG, "uuid:" + uuid + ", filename:" + imgUrl + ", index = " + requestData);
                // Debounces refreshes: removing any pending message before posting a new one means
                // covers arriving 100 ms apart produce a single notifyDataSetChanged 300 ms after
                // the last of them.
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 300);
            }
            return 0;
        }
    };

    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;

    /**
     * Built with the no-argument constructor, it uses the Looper of the thread that created the
     * adapter, and the notify calls run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index;
            switch (msg.what) {
                case FRESH_SONG_LIST:
                    Log.i(TAG, "RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                    break;

                case FRESH_SONG_LIST_ITEM:
                    // For a single-item refresh, the adapter position travels in arg1.
                    index = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = " + index);
                    notifyItemChanged(index);
                    break;

            }
        }

    };
}
