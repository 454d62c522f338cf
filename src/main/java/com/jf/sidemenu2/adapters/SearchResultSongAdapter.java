/*
 * Binds song search results into list rows that show a display name, the album (or "unknown") and
 * a cover picked from the song's cover list. The display name depends on the file type. Normal
 * files show the file name; other types prefer the title, and ISO tracks without a title fall back
 * to a numbered "Track NN". Covers already stored locally load through Glide. Missing covers are
 * requested from MsgProtocol, and once the local file exists onGetPicture posts a rebind to the
 * main thread. Each bind also highlights the row that matches the playing song and sends taps,
 * long presses and the more button to the listeners and the Callback.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

public class SearchResultSongAdapter extends BaseRecyclerAdapter<SongInfo>{
    private static final String TAG = "SearchResultSongAdapter";

    private Context context;
    private Callback callback;

    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;


    /**
     * Glide options for every cover: large_album_default as the placeholder, memory and disk
     * caching kept, and no animation.
     */
    public RequestOptions options;
    /**
     * Once a cover is stored locally after a successful transfer, the rows are bound again on the
     * main thread, so the cover is loaded from its local path.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        @Override
        public int onGetPicture(String strUUID, String strfileName, Object cbArg, IMsgModuleConstants.TransmitStatus status) {
            // Only a successful transfer can lead to a refresh; other statuses leave the row on
            // its default image.
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG, "uuid:" + strUUID + ", filename:" + strfileName + ", index = " + cbArg);
                // A rebind happens only once the file resolves locally; without that check,
                // bindData would just request the same cover again.
                if (!TextUtils.isEmpty(MsgProtocol.getInstance().getLocalPath(strUUID, strfileName))) {
                    // The notification is posted through the main looper so it runs on the UI
                    // thread whatever thread delivers the callback. The whole list is rebound
                    // because the position in cbArg is only logged.
                    new Handler(Looper.getMainLooper()).post(() -> notifyDataSetChanged());
                }
            }
            return 0;
        }
    };

    /**
     * callback must not be null, because each tap on a row's more button calls it without a check.
     */
    public SearchResultSongAdapter(Context context, GridLayoutManager layoutManager,Callback callback) {
        this.context = context;
        this.callback = callback;
        this.mLayoutManager = layoutManager;

        options = new RequestOptions().skipMemoryCache(false).dontAnimate().placeholder(R.mipmap.large_album_default).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public SongInfo getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.search_song_layout, parent, false);
        return new CustomHolder(itemLayout);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder baseHolder, int position) {
        CustomHolder holder = (CustomHolder) baseHolder;
        final SongInfo song = mData.get(position);
        Log.d(TAG,"mdada size = " + mData.size());
        Log.d(TAG,"");

        // Normal files always show their file name. Other types show the title when it is present
        // and otherwise fall back by type.
        if(song.fileType == SongInfo.FILE_TYPE_NORMAL) {
            holder.nameTextView.setText(song.filename);
        }else{
            if (!TextUtils.isEmpty(song.title)) {
                Log.i(TAG, "mSong set title ");
                holder.nameTextView.setText(song.title);
            } else {
                Log.i(TAG, "mSong fileType = " + song.fileType);
                if (song.fileType == SongInfo.FILE_TYPE_ISO) {
                    Log.i(TAG, "mSong set track ");
                    // track is zero-based, and numbers below 10 get a leading zero. Track 0 shows
                    // "Track 01", track 8 shows "Track 09" and track 9 shows "Track 10".
                    int trackNum = song.track + 1;
                    if (trackNum < 10) {
                        holder.nameTextView.setText("Track 0" + trackNum);
                    } else {
                        holder.nameTextView.setText("Track " + trackNum);
                    }
                } else {
                    Log.i(TAG, "mSong set filename ");
                    holder.nameTextView.setText(song.filename);
                }
            }
        }

        // The second line shows the album, or the literal "unknown" when the album is null or
        // empty.
        if(TextUtils.isEmpty(song.album)){
            Log.d(TAG,"show filename");
            holder.artistTextView.setText("unknown");
        }else {
            Log.d(TAG,"show title");
            holder.artistTextView.setText(song.album);
        }


        // coverSelect indexes albumCover, so the list needs at least coverSelect + 1 entries. For
        // example, coverSelect 1 needs two or more. A negative value skips to the default image.
        if(song.coverSelect >= 0 && song.albumCover.size() >= (song.coverSelect +1)){
            String imageUrl = song.albumCover.get(song.coverSelect);
            // The old Glide request is cancelled and the default set before the name is checked,
            // so an empty name in the chosen slot leaves the default image rather than a recycled
            // row's cover.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.large_album_default);
            if (!TextUtils.isEmpty(imageUrl)) {
                Log.i(TAG, "song album name  = " + imageUrl);
                // An empty local path means the cover is not stored yet. It is then fetched, and
                // the row shows the default image until onGetPicture triggers a rebind.
                Object object = MsgProtocol.getInstance().getLocalPath(song.diskUuid, imageUrl);
                if (!TextUtils.isEmpty((String) object)) {
                    Log.i(TAG, "LOCAL IMGAGE PATH = " + (String) object);
                    Glide.with(context)
                            .load((String) object)
                            .apply(options)
                            .into(holder.imageView);
                }else{
                    MsgProtocol.getInstance().getAlbumCover(song.diskUuid, imageUrl, onGetPicture, position);
                }
            }
        }else{
            Log.d(TAG,"SONG INFO IS LOGAED! LOAD DEAULT ALBUM!");
            holder.imageView.setImageResource(R.mipmap.large_album_default);
        }

        // Both branches set a colour because holders are reused; setting it only on a match would
        // leave a stale highlight.
        if(isCurrPosition(song)){
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        }else {
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }

        holder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

        // The position is also stored as the more button's tag, so a handler that gets only the
        // view can read it back.
        holder.rlMore.setTag(position);
        holder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.moreClick(v, position);
            }
        });

        holder.rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onItemLongClickListener != null){
                    onItemLongClickListener.onRecyclerItemLongClick(position);
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });

    }

    /**
     * A folder matches the playing song by file name alone. Any other entry must match file name,
     * zero-based track, disk UUID and path, so the same track from another disk or path is not
     * highlighted. A null current song, null entry or null file name matches nothing.
     */
    private boolean isCurrPosition(SongInfo songInfo) {
        SongInfo currSong = SlidingApplication.getInstance().playSongInfo.getCurSong();
        if(currSong == null || songInfo == null ){
            return false;
        }
        if(songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY){
            if(songInfo.filename != null && songInfo.filename.equals(currSong.filename)){
                return true;
            }
        }else if((songInfo.filename != null)){
            if(songInfo.filename.equals(currSong.filename) && songInfo.track == currSong.track  && songInfo.diskUuid.equals(currSong.diskUuid) && songInfo.path.equals(currSong.path)){
                return true;
            }
        }else{
            Log.d(TAG,"filename is null");
        }
        return false;
    }

    /**
     * The view fields stay null until findView fills them from search_song_layout, and bindData
     * uses all five of them.
     */
    class CustomHolder extends BaseRecyclerViewHolder {

        TextView nameTextView;
        TextView artistTextView;
        ImageView imageView;
        RelativeLayout rlMore;
        RelativeLayout rlSongItem;

        public CustomHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void findView(View view) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_song_img);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_song_name);
            rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);
            rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);
            artistTextView = (TextView) itemView.findViewById(R.id.tv_song_artist);
        }
    }


    public interface Callback {
        void moreClick(View view, int position);
    }

    /**
     * The listener can be replaced at any time, because each tap reads the field when it happens.
     * While it is null, taps on a row do nothing.
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
