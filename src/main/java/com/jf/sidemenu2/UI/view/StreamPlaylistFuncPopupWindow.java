/*
 * Builds a bottom menu of actions for one streaming playlist or album entry. Each row is shown or
 * hidden, and labelled, from the action objects the entry carries. All rows share one click
 * handler that drops fast repeated taps, passes the tapped view and the entry to the Callback, and
 * dismisses the menu. The caller tells the actions apart by the view's id. Dismissing also resets
 * the window background alpha, and a language-change message refreshes the menu's texts.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BasePopupWindow;
import com.jf.utile.ClickUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.AirableApi.been.PlayListInfo;

public class StreamPlaylistFuncPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private static String TAG = "StreamPlaylistFuncPopupWindow";
    private View mMenuView;
    private SlidingApplication application = SlidingApplication.getInstance();
    private Callback callback;
    private RelativeLayout rlAddToAllPlayNext; //专辑全部添加到当前播放
    private RelativeLayout rlAddToAllPlayqueueEnd; //专辑全部添加到播放队列尾部
    private RelativeLayout rlInsertTidalPlaylist; //插入歌单
    private TextView tvInsertPlaylist; //插入歌单title
    private RelativeLayout rlaAddToTidalFavourites; //添加/删除收藏
    private TextView tvFavourites; //添加/删除收藏title
    private RelativeLayout rlGotoArtist; // 去艺术家
    private RelativeLayout rlDelTidalPlaylist; //删除歌单
    private RelativeLayout rlCopyToTidalPlaylist; //拷贝歌单至制定用户歌单下
    private RelativeLayout rlAlbumDesc;
    /**
     * The entry the menu acts on; it may be null. When it is null the title keeps its layout text,
     * and the favourites, copy, delete, artist and description rows are hidden.
     */
    private PlayListInfo.ContentBean.EntriesBean album;
    private TextView tvAlbumTitle; //播放按钮专集title
    private TextView tvCopytoPlaylist; //拷贝至歌单
    private TextView tvDel;
    private int songPosition;
    private Context context;

    public StreamPlaylistFuncPopupWindow(Context context, Callback callback, PlayListInfo.ContentBean.EntriesBean album) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.album = album;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.stream_playlist_menu_bottom_layout, null);

        rlAddToAllPlayNext = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_all_play_next);
        rlAddToAllPlayqueueEnd = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_all_playqueue_end);
        rlInsertTidalPlaylist = (RelativeLayout) mMenuView.findViewById(R.id.rl_insert_tidal_playlist);
        rlaAddToTidalFavourites = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_tidal_favourites);
        rlGotoArtist = (RelativeLayout)mMenuView.findViewById(R.id.rl_goto_artist);
        rlDelTidalPlaylist = (RelativeLayout)mMenuView.findViewById(R.id.rl_del_tidal_playlists);
        rlCopyToTidalPlaylist = (RelativeLayout)mMenuView.findViewById(R.id.rl_copyto_tidal_playlist);
        rlAlbumDesc = (RelativeLayout)mMenuView.findViewById(R.id.rl_album_desc);


        tvInsertPlaylist = (TextView)mMenuView.findViewById(R.id.tv_insert_tidal_playlist);
        tvAlbumTitle = (TextView)mMenuView.findViewById(R.id.tv_album_title);
        tvFavourites = (TextView) mMenuView.findViewById(R.id.tv_addto_tidal_favourites);
        tvCopytoPlaylist = (TextView)mMenuView.findViewById(R.id.tv_copyto_tidal_playlist);
        tvDel = (TextView)mMenuView.findViewById(R.id.tv_del_tidal_playlists);
        if (album == null ) {
            Log.i(TAG, "album  == NULL");
        }
        if (album != null && !TextUtils.isEmpty(album.getTitle())) {
            tvAlbumTitle.setText(album.getTitle());
        }

        rlAddToAllPlayNext.setOnClickListener(this);
        rlAddToAllPlayqueueEnd.setOnClickListener(this);
        rlInsertTidalPlaylist.setOnClickListener(this);
        rlaAddToTidalFavourites.setOnClickListener(this);
        rlGotoArtist.setOnClickListener(this);
        rlDelTidalPlaylist.setOnClickListener(this);
        rlCopyToTidalPlaylist.setOnClickListener(this);
        rlAlbumDesc.setOnClickListener(this);

        // The favourites row is shown whenever the entry has a collection action, even one with no
        // sub-actions; in that case its label keeps the layout text.
        if (album != null && album.getActions() != null && album.getActions().getCollection() != null) {
            rlaAddToTidalFavourites.setVisibility(View.VISIBLE);
            // The three checks run in order and each overwrites the label, so the last present one
            // wins. For example, with both insert and delete present the row shows the delete
            // title, and with only remove it shows the remove title.
            if (album != null && album.getActions() != null && album.getActions().getCollection() != null&& album.getActions().getCollection().getActions() != null) {
                if (album.getActions().getCollection().getActions().getRemove() != null) {
                    tvFavourites.setText(album.getActions().getCollection().getActions().getRemove().getTitle()); //删除收藏
                }
                if (album.getActions().getCollection().getActions().getInsert() != null) {
                    tvFavourites.setText(album.getActions().getCollection().getActions().getInsert().getTitle()); //添加至收藏
                }
                if (album.getActions().getCollection().getActions().getDelete() != null) {
                    tvFavourites.setText(album.getActions().getCollection().getActions().getDelete().getTitle()); //删除收藏
                }
            }
        } else {
            rlaAddToTidalFavourites.setVisibility(View.GONE);
        }

        // Playlist actions decide three rows. An insert action whose title starts with "Copy
        // playlist into" becomes the copy row; any other insert action becomes the insert row, and
        // the copy row is hidden. For example, an insert titled "Copy playlist into My list" shows
        // the copy row labelled with that title.
        if (album != null && album.getActions() != null &&album.getActions().getPlaylist() != null && album.getActions().getPlaylist().getActions() != null) {
            Log.i(TAG, "album.getActions().getPlaylist().getActions() != NULL");
            if (album.getActions().getPlaylist().getActions().getInsert() != null  && album.getActions().getPlaylist().getActions().getInsert().getTitle().startsWith("Copy playlist into")) {
                Log.i(TAG, "album.getActions().getPlaylist().getActions() is copy");
                tvCopytoPlaylist.setText(album.getActions().getPlaylist().getActions().getInsert().getTitle());
                rlCopyToTidalPlaylist.setVisibility(View.VISIBLE);
            }
            else {
                rlCopyToTidalPlaylist.setVisibility(View.GONE);
                if (album.getActions().getPlaylist().getActions().getInsert() != null) {
                    Log.i(TAG, "album.getActions().getPlaylist().getActions() is insert");
                    tvInsertPlaylist.setText(album.getActions().getPlaylist().getActions().getInsert().getTitle());
                    rlInsertTidalPlaylist.setVisibility(View.VISIBLE);
                } else {
                    rlInsertTidalPlaylist.setVisibility(View.GONE);
                }
            }
            // The delete row depends only on the delete action, whichever insert branch ran above.
            if (album.getActions().getPlaylist().getActions().getDelete() != null ) {
                tvDel.setText(album.getActions().getPlaylist().getActions().getDelete().getTitle());
                rlDelTidalPlaylist.setVisibility(View.VISIBLE);
            }
            else {
                rlDelTidalPlaylist.setVisibility(View.GONE);
            }

        }
        else {
            rlCopyToTidalPlaylist.setVisibility(View.GONE);
            rlDelTidalPlaylist.setVisibility(View.GONE);
        }

        // The artist row needs both a non-empty title and a non-empty URL; if either is empty the
        // row is hidden.
        if (album != null && album.getArtist() != null && !TextUtils.isEmpty(album.getArtist().getTitle()) && !TextUtils.isEmpty(album.getArtist().getUrl())) {
            Log.i(TAG, "album.getArtist() title = "+album.getArtist().getTitle());
            rlGotoArtist.setVisibility(View.VISIBLE);
        }
        else {
            Log.i(TAG, "album.getArtist() ==  null");
            rlGotoArtist.setVisibility(View.GONE);
        }
        // The description row appears only when three things hold: the app-wide platform string
        // matches the name checked here, the entry has a description, and its URL contains
        // "album/". An entry whose URL lacks "album/" never gets this row.
        if (StreamActivity.streamPlatform.equals("Qobuz") && album != null && album.getDescription() != null && album.getUrl().contains("album/")) {
            rlAlbumDesc.setVisibility(View.VISIBLE);
        }else {
            Log.i(TAG, "album.getDescription() ==  null");
            rlAlbumDesc.setVisibility(View.GONE);
        }

        setContentView(mMenuView);

    }

    @Override
    public void onClick(View v) {
        // A tap within the interval ClickUtil enforces is ignored, so one action is not sent
        // twice.
        if (ClickUtil.isFastDoubleClick(context)) { // 在规定时间内重复弹出则
            return;
        }
        // The callback runs before dismiss, and the receiver reads which action was picked from
        // the view's id.
        callback.albumMenuClick(v, album);
        dismiss();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the window background alpha to 1.0 after every dismissal, including those caused
        // by a menu tap.
        setWindowBackgroundAlpha(1.0f);
    }


    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        // Messages with no text are ignored. Only "update_owner_languger" is acted on; it
        // re-applies the current language to the views under android.R.id.content in the menu
        // view.
        if (TextUtils.isEmpty(msg)) return;
        switch (msg) {
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;
        }
    }

    /**
     * The single hook through which every menu row reports its tap, together with the entry the
     * menu was built for.
     */
    public interface Callback {
        void albumMenuClick(View view, PlayListInfo.ContentBean.EntriesBean album);
    }
}
