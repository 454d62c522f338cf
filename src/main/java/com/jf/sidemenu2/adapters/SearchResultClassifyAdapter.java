/*
 * Binds category entries (artist, album or genre, chosen by the type given to the constructor)
 * into grid cells that show a name and a cover image. On each bind, the name is highlighted when
 * the category matches the song now playing. If the cover is already stored locally, Glide loads
 * it. If not, the cell shows the placeholder while MsgProtocol fetches the cover, with
 * onGetPicture as the callback. Once a fetch succeeds and the file resolves locally, the callback
 * posts a full rebind to the main thread, and that rebind finds the local path and loads the
 * cover. A tap on a cell is passed by position to the listener set through
 * setRecyclerItemClickListener.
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
import com.sollenex.msgmodule.data.CategoriesInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

public class SearchResultClassifyAdapter extends BaseRecyclerAdapter<CategoriesInfo> {
    private static final String TAG = "SearchResultClassifyAdapter";

    private Context context;
    private Callback callback;

    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private GridLayoutManager mLayoutManager;
    private int spanCount;

    // 1 = artist, 2 = album, 3 = genre
    private int classifyType;

    /**
     * Glide options used for every cover load in this adapter. The constructor picks the
     * placeholder from classifyType, and bindData reads the same placeholder id to show while a
     * cover is being fetched.
     */
    public RequestOptions options;
    /**
     * Once a cover is stored locally after a successful transfer, the entries are bound again on
     * the main thread, so the cover is loaded from its local path.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        @Override
        public int onGetPicture(String strUUID, String strfileName, Object cbArg, IMsgModuleConstants.TransmitStatus status) {
            // Only a successful transfer leads to a refresh; every other status is ignored.
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.d(TAG, "uuid:" + strUUID + ", filename:" + strfileName + ", index = " + cbArg);
                // The refresh is skipped unless the file now resolves to a non-empty local path,
                // because a rebind without one would only request the same cover again.
                if (!TextUtils.isEmpty(MsgProtocol.getInstance().getLocalPath(strUUID, strfileName))) {
                    // The notification goes through the main looper so it runs on the UI thread
                    // whatever thread delivers this callback. The whole list is rebound because
                    // cbArg, the bound position, is only logged.
                    new Handler(Looper.getMainLooper()).post(() -> notifyDataSetChanged());
                }
            }
            return 0;
        }
    };

    /**
     * folderType becomes classifyType, which picks both the placeholder built here and the song
     * field that isCurrPosition compares.
     */
    public SearchResultClassifyAdapter(Context context, GridLayoutManager layoutManager,Callback callback, int folderType) {
        this.context = context;
        this.callback = callback;
        this.mLayoutManager = layoutManager;

        this.classifyType = folderType;
        // Each type gets its own placeholder image. Glide keeps its memory cache, caches on disk
        // with DiskCacheStrategy.ALL and skips the crossfade animation.
        switch (classifyType){
            case 1:
                options = new RequestOptions().skipMemoryCache(false).dontAnimate().placeholder(R.mipmap.grid_art_default).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 2:
                options = new RequestOptions().skipMemoryCache(false).dontAnimate().placeholder(R.mipmap.grid_album_default).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 3:
                options = new RequestOptions().skipMemoryCache(false).dontAnimate().placeholder(R.mipmap.grid_genre_default).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every view-type query records the grid's current span count; the view type itself is
        // returned unchanged from the base class.
        spanCount =  mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    public CategoriesInfo getItemData(int position) {
        return super.getItemData(position);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.search_classify_layout, parent, false);
        return new CustomHolder(itemLayout);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder baseHolder, int position) {
        // Holders come only from onCreateRecyclerViewHolder, so the cast to CustomHolder always
        // holds here.
        CustomHolder holder = (CustomHolder) baseHolder;
        final CategoriesInfo categoriesInfo = mData.get(position);
        Log.d(TAG,"");
        holder.tvFolderSort.setText(categoriesInfo.name);
        // Both branches set a colour because holders are reused; setting it only on a match would
        // leave a highlight on a recycled cell.
        if(isCurrPosition(categoriesInfo)){
            holder.tvFolderSort.setTextColor(context.getResources().getColor(R.color.highlight_color));
        }else {
            holder.tvFolderSort.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }
        String imageUrl = categoriesInfo.albumCover;
        Log.i(TAG, "imageUrl = " + imageUrl);
        // An empty albumCover means the category has no cover at all, so the type's default image
        // is shown and nothing is fetched.
        if (!TextUtils.isEmpty(imageUrl)) {
            Log.i(TAG, "song album name  = " + imageUrl + "---UUID = " + categoriesInfo.diskUuid);
            // getLocalPath maps the cover name on the given disk to a local file. An empty result
            // means the cover has not been stored yet.
            Object object = MsgProtocol.getInstance().getLocalPath(categoriesInfo.diskUuid, imageUrl);
            if (!TextUtils.isEmpty((String) object)) {
                Log.d(TAG, "LOCAL IMGAGE PATH = " + (String) object);
                Glide.with(context)
                     .load((String) object)
                     .apply(options)
                     .into(holder.imageView);
            }else {
                Log.d(TAG, "LOCAL natwork imagate " );
                // Until the cover arrives, the entry shows the placeholder rather than the cover of
                // the entry this holder showed before.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(options.getPlaceholderId());
                // position is passed as the callback argument. onGetPicture only logs it, then
                // rebinds the whole list once the file is stored.
                MsgProtocol.getInstance().getAlbumCover(categoriesInfo.diskUuid, imageUrl, onGetPicture, position);
            }
        } else {
            // large_album_default remains only for a type outside 1 to 3; for the three known
            // types the switch below replaces it at once.
            holder.imageView.setImageResource(R.mipmap.large_album_default);
            switch (classifyType){
                case 1:
                    holder.imageView.setImageResource(R.mipmap.grid_art_default);
                    break;
                case 2:
                    holder.imageView.setImageResource(R.mipmap.grid_album_default);
                    break;
                case 3:
                    holder.imageView.setImageResource(R.mipmap.grid_genre_default);
                    break;
            }
        }
        // A new listener is attached on every bind so the position it reports is the one this
        // holder was last bound to.
        holder.rlFolderSortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });

    }

    /**
     * The playing song's field is compared according to the type: artist against the category's
     * artist, album against the category's name, genre against the category's genre. An empty or
     * whitespace-only value, or the literal "unknown", never matches. Example: with classifyType 2
     * and a playing album "Blue", only the entry named "Blue" is highlighted. A null current song
     * highlights nothing.
     */
    private boolean isCurrPosition(CategoriesInfo categoriesInfo){
        SongInfo songInfo = SlidingApplication.getInstance().playSongInfo.getCurSong();
        if(songInfo == null){
            return false;
        }
        switch (classifyType){
            case 1:
                if(TextUtils.isEmpty(songInfo.artist.trim()) || songInfo.artist.equals("unknown")){
                    return false;
                }else  if(songInfo.artist.equals(categoriesInfo.artist)){
                    return true;
                }
                break;
            case 2:

                if(TextUtils.isEmpty(songInfo.album.trim()) || songInfo.album.equals("unknown")){
                    return false;
                }else  if(songInfo.album.equals(categoriesInfo.name)){
                    return true;
                }

                break;
            case 3:
                if(TextUtils.isEmpty(songInfo.genre.trim()) || songInfo.genre.equals("unknown")){
                    return false;
                }else  if(songInfo.genre.equals(categoriesInfo.genre)){
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * The three view fields stay null until findView fills them from the inflated
     * search_classify_layout, and bindData relies on all three.
     */
    class CustomHolder extends BaseRecyclerViewHolder {

        TextView tvFolderSort;
        ImageView imageView;
        RelativeLayout rlFolderSortItem;

        public CustomHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void findView(View view) {
            imageView = itemView.findViewById(R.id.iv_song_img);
            tvFolderSort = itemView.findViewById(R.id.tv_song_name);
            rlFolderSortItem = itemView.findViewById(R.id.rl_song_item1);
        }
    }


    public interface Callback {
        void moreClick(View view, int position);
    }

    /**
     * The listener can be set or replaced at any time, because each tap reads the field when it
     * happens. While it is null, taps do nothing.
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
