/*
 * Popup menu of actions for one Airable track. The constructor inflates the layout, makes this the
 * click listener of all seven action rows, then calls initMenu, which labels and hides rows from
 * the actions the track carries. A click that is not a fast double tap is forwarded with the track
 * to the Callback before the popup dismisses; dismiss also resets the window background alpha to
 * 1. A language-change event relabels the menu's views.
 */
package com.jf.sidemenu2.UI.view;

import android.annotation.SuppressLint;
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

public class PlayMoreAirablePopupWindow extends BasePopupWindow implements View.OnClickListener {
    private static String TAG = "StreamTrackFuncPopupWindow";
    private Context context;
    private Callback callback;
    private View mMenuView;
    private RelativeLayout rlPlayNow;
    private RelativeLayout rlPlayNext;
    private RelativeLayout rlAddToPlayQueue;
    private RelativeLayout rlAddToTidalPlaylist;
    private RelativeLayout rlAddToTidalFavourites;
    private RelativeLayout rlGoToArtist;
    private RelativeLayout rlSongInfo;
    private TextView tvTrackTitle;
    private TextView tvAddtoPlaylist;
    private TextView tvFavourites;
    /**
     * Cleared in onClick when the manage or music-info row is tapped, before the popup dismisses.
     */
    private boolean isSetBackground = true;
    private SlidingApplication application = SlidingApplication.getInstance();
    /**
     * May be null; then initMenu returns early and clicks pass null to the callback.
     */
    private PlayListInfo.ContentBean.EntriesBean track;
    private int songPosition;



    /**
     * 菜单点击回调
     */
    public interface Callback {
        void trackMenuClick(View view, PlayListInfo.ContentBean.EntriesBean track);
    }

    @SuppressLint("InflateParams")
    public PlayMoreAirablePopupWindow(Context context, Callback callback, PlayListInfo.ContentBean.EntriesBean track) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.track = track;
        if (track != null) Log.i(TAG, "Song url = " + this.track.getUrl());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.play_more_airable_layout, null);
        rlPlayNow = mMenuView.findViewById(R.id.rl_play_now);
        rlPlayNext = mMenuView.findViewById(R.id.rl_play_next);
        rlAddToPlayQueue = mMenuView.findViewById(R.id.rl_addto_playqueue_end);
        rlAddToTidalPlaylist = mMenuView.findViewById(R.id.rl_addto_tidal_playlist);
        rlAddToTidalFavourites = mMenuView.findViewById(R.id.rl_addto_tidal_favourites);
        rlGoToArtist = mMenuView.findViewById(R.id.rl_goto_artist);
        rlSongInfo = mMenuView.findViewById(R.id.rl_music_info);
        tvTrackTitle = mMenuView.findViewById(R.id.tv_track_title);
        tvAddtoPlaylist = mMenuView.findViewById(R.id.tv_addto_tidal_playlist);
        tvFavourites = mMenuView.findViewById(R.id.tv_addto_tidal_favourites);
        rlPlayNow.setOnClickListener(this);
        rlPlayNext.setOnClickListener(this);
        rlAddToPlayQueue.setOnClickListener(this);
        rlAddToTidalPlaylist.setOnClickListener(this);
        rlAddToTidalFavourites.setOnClickListener(this);
        rlGoToArtist.setOnClickListener(this);
        rlSongInfo.setOnClickListener(this);
        isSetBackground = true;
        initMenu();
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
    }

    /**
     * 初始化菜单
     */
    @SuppressLint("ResourceAsColor")
    public void initMenu() {
        // A null track leaves the layout's default labels and every row visible.
        if (track == null) return;
        // Each present action overwrites the label in the order delete, insert, remove, so the
        // last present wins; a track offering insert and remove shows the remove title. Without
        // playlist actions the row is hidden.
        if (track != null && track.getActions() != null && track.getActions().getPlaylist() != null) {
            if (track.getActions().getPlaylist().getActions().getDelete() != null) {
                Log.i(TAG, "delete action title = " + track.getActions().getPlaylist().getActions().getDelete().getTitle());
                tvAddtoPlaylist.setText(track.getActions().getPlaylist().getActions().getDelete().getTitle());
            }
            if (track.getActions().getPlaylist().getActions().getInsert() != null) {
                Log.i(TAG, "insert action title = " + track.getActions().getPlaylist().getActions().getInsert().getTitle());
                tvAddtoPlaylist.setText(track.getActions().getPlaylist().getActions().getInsert().getTitle());
            }
            if (track.getActions().getPlaylist().getActions().getRemove() != null) {
                Log.i(TAG, "remote action title = " + track.getActions().getPlaylist().getActions().getRemove().getTitle());
                tvAddtoPlaylist.setText(track.getActions().getPlaylist().getActions().getRemove().getTitle());
            }
        } else {
            Log.i(TAG, "Track getPlaylist is null!");
            rlAddToTidalPlaylist.setVisibility(View.GONE);
        }
        // Same rule as the playlist row, applied to the favourites row from the collection
        // actions.
        if (track != null && track.getActions() != null && track.getActions().getCollection() != null) {
            if (track.getActions().getCollection().getActions().getDelete() != null) {
                Log.i(TAG, "delete action title = " + track.getActions().getCollection().getActions().getDelete().getTitle());
                tvFavourites.setText(track.getActions().getCollection().getActions().getDelete().getTitle());
            }
            if (track.getActions().getCollection().getActions().getInsert() != null) {
                Log.i(TAG, "insert action title = " + track.getActions().getCollection().getActions().getInsert().getTitle());
                tvFavourites.setText(track.getActions().getCollection().getActions().getInsert().getTitle());
            }
            if (track.getActions().getCollection().getActions().getRemove() != null) {
                Log.i(TAG, "remote action title = " + track.getActions().getCollection().getActions().getRemove().getTitle());
                tvFavourites.setText(track.getActions().getCollection().getActions().getRemove().getTitle());
            }
        } else {
            Log.i(TAG, "Track getCollection is null!");
            rlAddToTidalFavourites.setVisibility(View.GONE);
        }

        tvTrackTitle.setText(track.getTitle());
        if (track.getArtist() != null && track.getArtist().getTitle() != null) {
            Log.i(TAG, "track.getArtist() title = " + track.getArtist().getTitle());
            // Any artist title containing "Various Artists" hides the go-to-artist row; when the
            // artist or its title is missing the row keeps its layout visibility.
            if (track.getArtist().getTitle().contains("Various Artists")) {
                rlGoToArtist.setVisibility(View.GONE);
            } else {
                rlGoToArtist.setVisibility(View.VISIBLE);
            }
        } else {
            Log.i(TAG, "track.getArtist() ==  null");
        }
    }


    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick(context)) {
            return;
        } else {
            callback.trackMenuClick(v, track);
        }
        if (v.getId() == R.id.rl_add_manage || v.getId() == R.id.rl_music_info) {
            isSetBackground = false;
        }
        dismiss();
    }



    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup has closed, restoring the window background to full opacity.
        setWindowBackgroundAlpha(1f);

    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) return;
        switch (msg) {
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;
        }
    }
}
