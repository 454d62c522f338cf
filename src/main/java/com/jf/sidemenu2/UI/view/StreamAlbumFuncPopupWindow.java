/*
 * Builds a bottom popup menu for a single album or playlist entry and decides which of its action
 * rows appear from the actions attached to that entry. The constructor inflates the layout, fills
 * in the title and labels, sets visibility and installs the content view. Every row shares one
 * click handler, which forwards the clicked row and the entry to the caller's callback and then
 * closes the menu. Closing the menu also restores the window's background alpha. A broadcast
 * language-change message re-applies translated text to the menu.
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
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BasePopupWindow;
import com.jf.utile.ClickUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.RemoveActionBean;

public class StreamAlbumFuncPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private View mMenuView;
    private Context context;
    private RelativeLayout rlPlayAllNow;
    private RelativeLayout rlAddToAllPlayNext;
    private RelativeLayout rlAddToAllPlayqueueEnd;
    private RelativeLayout rlaAddToTidalFavourites;
    private RelativeLayout rlDelTidalPlaylist;
    private RelativeLayout rlCopyToTidalPlaylist;
    private TextView tvAlbumTitle;
    private TextView tvFavourites;
    private TextView tvCopytoPlaylist;
    private TextView tvDel;

    private Callback callback;
    private PlayListInfo.ContentBean.EntriesBean album;
    private int songPosition;

    private SlidingApplication application = SlidingApplication.getInstance();
    private static String TAG = "StreamAlbumFuncPopupWindow";

    /**
     * Receives the clicked row view, so the receiver tells the actions apart by the view's id,
     * together with the entry the menu was opened for.
     */
    public interface Callback {
        void albumMenuClick(View button, PlayListInfo.ContentBean.EntriesBean album);
    }

    /**
     * The album must not be null, because its title is read before any of the later null checks
     * run. The row labels come from the server-supplied action titles instead of fixed strings.
     */
    public StreamAlbumFuncPopupWindow(Context context, Callback call, PlayListInfo.ContentBean.EntriesBean album) {
        super(context);

        this.context = context;
        this.callback = call;
        this.album = album;

        // 布局填充器 加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.stream_album_menu_bottom_layout, null);

        rlPlayAllNow = (RelativeLayout) mMenuView.findViewById(R.id.rl_play_all_now);
        rlAddToAllPlayNext = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_all_play_next);
        rlAddToAllPlayqueueEnd = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_all_playqueue_end);
        rlaAddToTidalFavourites = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_tidal_favourites);
        rlDelTidalPlaylist = (RelativeLayout) mMenuView.findViewById(R.id.rl_del_tidal_playlists);
        rlCopyToTidalPlaylist = (RelativeLayout) mMenuView.findViewById(R.id.rl_copyto_tidal_playlist);

        tvAlbumTitle = mMenuView.findViewById(R.id.tv_album_title);
        tvFavourites = mMenuView.findViewById(R.id.tv_addto_tidal_favourites);
        tvCopytoPlaylist = mMenuView.findViewById(R.id.tv_copyto_tidal_playlist);
        tvDel = mMenuView.findViewById(R.id.tv_del_tidal_playlists);

        if (!TextUtils.isEmpty(album.getTitle())) {
            tvAlbumTitle.setText(album.getTitle());
        }

        rlPlayAllNow.setOnClickListener(this);
        rlAddToAllPlayNext.setOnClickListener(this);
        rlAddToAllPlayqueueEnd.setOnClickListener(this);
        rlaAddToTidalFavourites.setOnClickListener(this);
        rlDelTidalPlaylist.setOnClickListener(this);
        rlCopyToTidalPlaylist.setOnClickListener(this);

        // If the entry has no collection actions, the favourites row is hidden in the else branch.
        // If it has collection actions but their inner actions object is null, no branch runs and
        // the row keeps the visibility set in the layout.
        if (album != null && album.getActions() != null && album.getActions().getCollection() != null) {
            // true when the collection offers a remove or insert action
            boolean isHiddenRmoveFavoritor = false;
            if (album != null && album.getActions() != null && album.getActions().getCollection() != null && album.getActions().getCollection().getActions() != null) {
                RemoveActionBean remove = album.getActions().getCollection().getActions().getRemove();
                if (remove != null) {
                    isHiddenRmoveFavoritor = true;
                    Log.i(TAG, "album.getActions().getCollection().getActions().getRemove() != null SHOW Remove");
                    tvFavourites.setText(album.getActions().getCollection().getActions().getRemove().getTitle());
                }
                if (album.getActions().getCollection().getActions().getInsert() != null) {
                    isHiddenRmoveFavoritor = true;
                    Log.i(TAG, "album.getActions().getCollection().getActions().getInsert() != null SHOW Insert");
                    tvFavourites.setText(album.getActions().getCollection().getActions().getInsert().getTitle());
                }
                // Each setText overwrites the previous one, so the label priority is delete, then
                // insert, then remove. For example, an entry with both remove and delete shows the
                // delete title and the row stays visible.
                if (album.getActions().getCollection().getActions().getDelete() != null) {
                    Log.i(TAG, "album.getActions().getCollection().getActions().getDelete() != null SHOW Delete");
                    tvFavourites.setText(album.getActions().getCollection().getActions().getDelete().getTitle());
                    rlaAddToTidalFavourites.setVisibility(View.VISIBLE);
                } else {
                    // Reached only when there is no delete action, so the row is hidden only when
                    // remove, insert and delete are all absent.
                    if (!isHiddenRmoveFavoritor) {
                        Log.i(TAG, "Hide rlaAddToTidalFavourites");
                        rlaAddToTidalFavourites.setVisibility(View.GONE);
                    } else {
                        rlaAddToTidalFavourites.setVisibility(View.VISIBLE);
                    }

                }
            }
        } else {
            rlaAddToTidalFavourites.setVisibility(View.GONE);
        }
        if (album != null && album.getActions() != null && album.getActions().getPlaylist() != null && album.getActions().getPlaylist().getActions() != null) {
            // The copy row appears only when the insert title starts with the exact English prefix
            // "Copy playlist into". Any other insert title hides the row. If an insert action is
            // present, its title must not be null.
            if (album.getActions().getPlaylist().getActions().getInsert() != null && album.getActions().getPlaylist().getActions().getInsert().getTitle().startsWith("Copy playlist into")) {
                tvCopytoPlaylist.setText(album.getActions().getPlaylist().getActions().getInsert().getTitle());
                rlCopyToTidalPlaylist.setVisibility(View.VISIBLE);
            } else {
                rlCopyToTidalPlaylist.setVisibility(View.GONE);
            }
            // The delete row's label and visibility depend only on the playlist delete action,
            // independent of the copy row decided above.
            if (album.getActions().getPlaylist().getActions().getDelete() != null) {
                tvDel.setText(album.getActions().getPlaylist().getActions().getDelete().getTitle());
                rlDelTidalPlaylist.setVisibility(View.VISIBLE);
            } else {
                rlDelTidalPlaylist.setVisibility(View.GONE);
            }
        } else {
            // Without playlist actions, neither the copy row nor the delete row is offered.
            rlCopyToTidalPlaylist.setVisibility(View.GONE);
            rlDelTidalPlaylist.setVisibility(View.GONE);
        }
        setContentView(mMenuView);
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtil reports as a fast double click is dropped, so the callback and
        // dismiss run at most once for a rapid double tap.
        if (ClickUtil.isFastDoubleClick(context)) {
            return;
        }
        // The callback runs before dismiss, so it still sees the menu open. The callback must be
        // non-null, since it is stored from the constructor without a check.
        callback.albumMenuClick(v, album);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the background alpha to fully opaque on every dismiss path, including the one
        // after a menu click.
        setWindowBackgroundAlpha(1f);
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String message = messageToAll.getMessage();
        if (TextUtils.isEmpty(message)) return;
        switch (message) {

            case "update_owner_languger":
                View rootView = mMenuView.findViewById(android.R.id.content);
                ViewUtil.updateViewLanguage(rootView);
                break;
        }
    }
}
