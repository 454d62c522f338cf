/*
 * Shows playlist entries in a grid whose item layout depends on the span count of the supplied
 * GridLayoutManager, and loads each entry's cover image asynchronously. A non-empty cover is
 * requested through MsgProtocol with the row's ImageView passed as the callback parameter;
 * onGetPicture wraps the result in a Message for handler, and handler loads the image with Glide
 * only if the view's tag still names the same cover. Because rows are recycled, this tag check
 * keeps a late result from painting over a row that now shows another playlist. removeHandle
 * clears pending messages and nulls handler, after which callback results are dropped.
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

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.UpdateObject;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.PlaylistDbInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;

public class SongSheetAdapter extends BaseRecyclerAdapter<PlaylistDbInfo>{

    private static String TAG = "SongSheetAdapter";

    /**
     * Adapter-owned copy of the playlists; bindData indexes into it by adapter position.
     */
    public ArrayList<PlaylistDbInfo> songSheets = new ArrayList<>();
    private Context context;

    /**
     * Cached in getItemViewType and read when creating holders, relying on RecyclerView asking for
     * an item's view type before it creates a holder for it.
     */
    private int spanCount;

    /**
     * Placeholder and error both show the default album art, and results are disk-cached with no
     * fade animation.
     */
    public RequestOptions options;
    private SlidingApplication application;
    private int defaultImg;

    private GridLayoutManager mLayoutManager;

    private OnRecyclerItemClickListener onItemClickListener;

    private OnRecyclerItemLongClickListener onItemLongClickListener;

    /**
     * Pass the same layout manager the RecyclerView uses, since its span count picks the item
     * layout.
     */
    public SongSheetAdapter(Context context, GridLayoutManager mLayoutManager) {
        this.context = context;
        this.mLayoutManager = mLayoutManager;

        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;
        options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .fitCenter()
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

    }

    /**
     * Copies the entries into songSheets, so later changes to the caller's list don't change what
     * is shown; a null list throws at addAll.
     */
    public void setSheetData(ArrayList<PlaylistDbInfo> list){
        songSheets.clear();
        songSheets.addAll(list);
        setData(songSheets);
    }

    @Override
    public void setData(ArrayList<PlaylistDbInfo> data) {
        super.setData(data);
    }

    @Override
    public int getItemViewType(int position) {

        // Refreshes spanCount so holders created after a span change inflate the matching layout.
        spanCount = mLayoutManager.getSpanCount();

        return super.getItemViewType(position);
    }

    @Override
    protected BaseRecyclerAdapter.BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.song_sheet_item, parent, false);
        // A span count of 1 uses song_sheet_item1 and any other count, e.g. 2 or 3, uses
        // song_sheet_item3.
        if(1 == spanCount){
            view = LayoutInflater.from(context).inflate(R.layout.song_sheet_item1, parent, false);
        } else{
            view = LayoutInflater.from(context).inflate(R.layout.song_sheet_item3, parent, false);
        }
        CustomHolder  holder = new CustomHolder(view);
        
        return holder;
    }

    @Override
    public void bindData(BaseRecyclerAdapter.BaseRecyclerViewHolder holder, final int position) {

        CustomHolder  getHolder = (CustomHolder)holder;
        PlaylistDbInfo info = songSheets.get(position);

        // The more-button is hidden on every bind.
        getHolder.moreImageView.setVisibility(View.GONE);
        getHolder.nameTextView.setText(info.name);

        Log.i(TAG, "cover = " + info.cover);

        // The tag is set before the request, so a later bind of this recycled view overwrites it
        // and a stale result for the old cover no longer matches in handler.
        getHolder.imageView.setTag(R.id.iv_song_sheet, info.cover);
        if(!TextUtils.isEmpty(info.cover)){
            // The ImageView goes in as the request parameter and comes back as param in
            // onGetPicture.
            MsgProtocol.getInstance().getAlbumCover("", info.cover, onGetPicture, getHolder.imageView);
        } else {
            // A null or empty cover skips the request and shows the default art at once.
            Glide.with(application)
                    .load(R.mipmap.large_album_default)
                    .apply(options)
                    .into(getHolder.imageView);
        }


        // The click reports the position captured at bind time; with no listener set the click
        // does nothing.
        getHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onItemClickListener){
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

        getHolder.rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(null != onItemLongClickListener){
                    onItemLongClickListener.onRecyclerItemLongClick(position);
                }
                // Returning true consumes the long press even with no listener, so no ordinary
                // click follows it.
                return true;
            }
        });
    }

    /*
     * Whether the given song is the one currently playing
     */
    private boolean isCurrPosition(SongInfo song)
    {
        SongInfo temp = application.playSongInfo.getCurSong();
        // A null current song or a null argument gives false; a null song.filename would throw.
        if (null != temp && null != song)
        {
            // Directory entries match on filename alone; other entries must also match on track.
            if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY)
            {
                if (song.filename.equals(temp.filename))
                {
                    return true;
                }
            }
            else
            {
                if (song.filename.equals(temp.filename) && song.track == temp.track)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the outer adapter's spanCount to decide which view ids to look up.
     */
    class CustomHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder{
        ImageView imageView;
        TextView nameTextView;
        ImageView moreImageView;
        RelativeLayout rlSongItem;

        public CustomHolder(View view) {
            super(view);
        }

        @Override
        public void findView(View view) {
            // Both branches look up the same ids, so both layouts must define iv_song_sheet,
            // tv_songs1, ib_songs1 and rl_song_item1, or bindData meets a null view.
            if(1 == spanCount){
                imageView = (ImageView)itemView.findViewById(R.id.iv_song_sheet);
                nameTextView = (TextView)itemView.findViewById(R.id.tv_songs1);
                moreImageView = (ImageView)itemView.findViewById(R.id.ib_songs1);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);

            } else{
                imageView = (ImageView)itemView.findViewById(R.id.iv_song_sheet);
                nameTextView = (TextView)itemView.findViewById(R.id.tv_songs1);
                moreImageView = (ImageView)itemView.findViewById(R.id.ib_songs1);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);
            }
        }
    }

    /**
     * The listener is read at click time, so setting it later also affects rows already bound.
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Only an ImageView param gets a message; success posts FRESH_SHEET_COVER with the local path,
     * and any other status posts FRESH_SHEET_DEFAULT so the row falls back to the default art.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb()
    {
        @Override
        public int onGetPicture(String uuid, String filename, Object param,
                                IMsgModuleConstants.TransmitStatus status)
        {
            if (status == IMsgModuleConstants.TransmitStatus.status_success)
            {
                Log.i(TAG, "uuid:"+uuid+", filename:"+filename+", index = "+param);

                // Resolves where the downloaded cover was stored, which Glide loads from in
                // handler.
                String path = MsgProtocol.getInstance().getLocalPath(uuid, filename);
                Log.i(TAG, "Find album path = "+path);

                if(param instanceof ImageView){
                    ImageView iv = (ImageView)param;

                    Log.i(TAG, "Load imgage path");
                    UpdateObject object = new UpdateObject();
                    object.iv = iv;
                    object.imgName = path;
                    object.uuid = uuid;
                    // Message.obtain reuses pooled messages; the reported cover filename travels
                    // in the data bundle for the tag check.
                    Message message = Message.obtain();
                    message.obj = object;
                    message.what = FRESH_SHEET_COVER;
                    message.getData().putString("cover", filename);
                    // After removeHandle, handler is null and the result is dropped.
                    if(null != handler) {
                        handler.sendMessage(message);
                    }
                }
            }
            else
            {
                Log.i(TAG, "no find img---");
                if(param instanceof ImageView){
                    ImageView iv = (ImageView)param;

                    Log.i(TAG, "Load imgage path222");
                    UpdateObject object = new UpdateObject();
                    object.iv = iv;
                    Message message = Message.obtain();
                    message.obj = object;
                    message.what = FRESH_SHEET_DEFAULT;
                    message.getData().putString("cover", filename);
                    if(null != handler) {
                        handler.sendMessage(message);
                    }
                }
            }
            // The return value is 0 on every path.
            return 0;
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter, so
     * the Glide calls and notify calls below run on that thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case FRESH_SONG_LIST:
                {
                    Log.i(TAG, "RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                }
                break;
                case FRESH_SONG_LIST_ITEM:
                {
                    // For an item refresh, arg1 carries the adapter position to rebind.
                    int index = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = "+index);
                    notifyItemChanged(index);
                }
                break;
                case FRESH_SHEET_COVER:
                {
                    Log.i(TAG, "RECV FRESH_SHEET_COVER MSG");
                    UpdateObject object = (UpdateObject) msg.obj;
                    if(null != object){
                        String base = object.imgName;
                        String uuid = object.uuid;
                        ImageView iv = object.iv;

                        // Loads only if the view still shows the cover this result was for; e.g. a
                        // row bound to cover A, then rebound to B before A's result arrives, keeps
                        // B.
                        if(null != iv && TextUtils.equals(msg.getData().getString("cover"), (String) iv.getTag(R.id.iv_song_sheet))){
                            Glide.with(application)
                                    .load(base)
                                    .apply(options)
                                    .into(iv);
                        }
                    }
                }
                break;
                case FRESH_SHEET_DEFAULT:
                {
                    Log.i(TAG, "RECV FRESH_SHEET_DEFAULT MSG");
                    UpdateObject object = (UpdateObject) msg.obj;
                    if(null != object){
                        ImageView iv = object.iv;

                        // The same tag check keeps a failed request for an old cover from
                        // resetting a row that now shows a newer one.
                        if(null != iv && TextUtils.equals(msg.getData().getString("cover"), (String) iv.getTag(R.id.iv_song_sheet))){
                            Glide.with(application)
                                    .load(R.mipmap.large_album_default)
                                    .apply(options)
                                    .into(iv);
                        }
                    }

                }
                break;
            }
        }
    };

    /**
     * Message codes for handler; they must stay distinct because handleMessage switches on them.
     */
    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;
    private static final int FRESH_SHEET_COVER = 2;
    private static final int FRESH_SHEET_DEFAULT = 3;

    /**
     * Call when the adapter's host goes away, so queued messages no longer reach views that are
     * gone.
     */
    public void removeHandle(){
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
