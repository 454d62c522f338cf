/*
 * Builds a bottom menu of actions for a single streaming track and reports taps back to the
 * caller. The constructor inflates the layout and takes the playlist and favourites labels from
 * the track's action objects. It hides rows whose action group is missing and decides the artist
 * row from the artist name. Every row shares one click handler that ignores fast repeated taps,
 * hands the tapped view and the track to the Callback, and dismisses. Dismissing also resets the
 * window background alpha, and a language-change message refreshes the texts.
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

public class StreamTrackFuncPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private static String TAG = "StreamTrackFuncPopupWindow";
    private boolean isSetBackground = true;
    private View mMenuView;
    private SlidingApplication application = SlidingApplication.getInstance();
    private Callback callback;
    private RelativeLayout rlPlayNow;  //立即播放
    private RelativeLayout rlPlayNext; //下一首播放
    private RelativeLayout rlAddToPlayQueue; //添加至播放对了尾部
    private RelativeLayout rlAddToTidalPlaylist; //添加至歌单
    private RelativeLayout rlAddToTidalFavourites; //添加至收藏
    private RelativeLayout rlGoToArtist; // 去艺术家
    /**
     * The track passed to the callback on every tap. Its actions decide the playlist and
     * favourites rows.
     */
    private PlayListInfo.ContentBean.EntriesBean track;
    private TextView tvTrackTitle; //播放按钮专集title
    private TextView tvAddtoPlaylist; //添加至歌单title
    private TextView tvFavourites; //添加/删除收藏title
    private RelativeLayout rlGoToAlbum; // 去专辑
    private Context context;
    private int songPosition;


    public StreamTrackFuncPopupWindow(Context context, Callback callback, PlayListInfo.ContentBean.EntriesBean track) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.track = track;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.stream_track_menu_bottom_layout, null);

        rlPlayNow = (RelativeLayout) mMenuView.findViewById(R.id.rl_play_now);
        rlPlayNext = (RelativeLayout) mMenuView.findViewById(R.id.rl_play_next);
        rlAddToPlayQueue = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_playqueue_end);
        rlAddToTidalPlaylist = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_tidal_playlist);
        rlAddToTidalFavourites = (RelativeLayout) mMenuView.findViewById(R.id.rl_addto_tidal_favourites);
        rlGoToArtist = (RelativeLayout)mMenuView.findViewById(R.id.rl_goto_artist);
        rlGoToAlbum = (RelativeLayout)mMenuView.findViewById(R.id.rl_goto_album);


        tvTrackTitle = (TextView)mMenuView.findViewById(R.id.tv_track_title);
        tvAddtoPlaylist = (TextView)mMenuView.findViewById(R.id.tv_addto_tidal_playlist);
        tvFavourites = (TextView)mMenuView.findViewById(R.id.tv_addto_tidal_favourites);

        // The playlist row stays visible whenever a playlist action exists. Its label is
        // overwritten in the order delete, insert, remove, so the last present action wins. For
        // example, with insert and remove both present the row reads the remove title.
        if (track != null && track.getActions() != null && track.getActions().getPlaylist() != null) {
            if (track.getActions().getPlaylist().getActions().getDelete() != null ) {
                Log.i(TAG,"delete action title = "+ track.getActions().getPlaylist().getActions().getDelete().getTitle());
                tvAddtoPlaylist.setText(track.getActions().getPlaylist().getActions().getDelete().getTitle());
            }
            if (track.getActions().getPlaylist().getActions().getInsert() != null) {
                Log.i(TAG,"insert action title = "+ track.getActions().getPlaylist().getActions().getInsert().getTitle());
                tvAddtoPlaylist.setText(track.getActions().getPlaylist().getActions().getInsert().getTitle());
            }
            if (track.getActions().getPlaylist().getActions().getRemove() != null) {
                Log.i(TAG,"remote action title = "+ track.getActions().getPlaylist().getActions().getRemove().getTitle());
                tvAddtoPlaylist.setText(track.getActions().getPlaylist().getActions().getRemove().getTitle());
            }

        } else {
            Log.i(TAG,"Track getPlaylist is null!");
            rlAddToTidalPlaylist.setVisibility(View.GONE);
        }

        // Favourites follow the same order: delete, then insert, then remove, with remove winning
        // when several are present. Without a collection action the row is hidden.
        if (track != null && track.getActions() != null && track.getActions().getCollection() != null) {
            if (track.getActions().getCollection().getActions().getDelete() != null ) {
                Log.i(TAG,"delete action title = "+ track.getActions().getCollection().getActions().getDelete().getTitle());
                tvFavourites.setText(track.getActions().getCollection().getActions().getDelete().getTitle());
            }
            if (track.getActions().getCollection().getActions().getInsert() != null) {
                Log.i(TAG,"insert action title = "+ track.getActions().getCollection().getActions().getInsert().getTitle());
                tvFavourites.setText(track.getActions().getCollection().getActions().getInsert().getTitle());
            }
            if (track.getActions().getCollection().getActions().getRemove() != null) {
                Log.i(TAG,"remote action title = "+ track.getActions().getCollection().getActions().getRemove().getTitle());
                tvFavourites.setText(track.getActions().getCollection().getActions().getRemove().getTitle());
            }

        } else {
            Log.i(TAG,"Track getCollection is null!");
            rlAddToTidalFavourites.setVisibility(View.GONE);
        }

        tvTrackTitle.setText(track.getTitle());

        // A known artist name hides the row only when it contains "Various Artists", so a
        // compilation credited that way gets no go-to-artist entry. With no artist name, the row
        // keeps its layout visibility.
        if (track.getArtist() != null && track.getArtist().getTitle() != null) {
            Log.i(TAG, "track.getArtist() title = "+track.getArtist().getTitle());
            if (track.getArtist().getTitle().contains("Various Artists")) {
                rlGoToArtist.setVisibility(View.GONE);
            }
            else {
                rlGoToArtist.setVisibility(View.VISIBLE);
            }
        }
        else {
            Log.i(TAG, "track.getArtist() ==  null");
        }

        // Listeners are attached to every row, hidden ones included; a hidden row simply cannot be
        // tapped.
        rlPlayNow.setOnClickListener(this);
        rlPlayNext.setOnClickListener(this);
        rlAddToPlayQueue.setOnClickListener(this);
        rlAddToTidalPlaylist.setOnClickListener(this);
        rlAddToTidalFavourites.setOnClickListener(this);
        rlGoToArtist.setOnClickListener(this);
        rlGoToAlbum.setOnClickListener(this);
        isSetBackground = true;
        setContentView(mMenuView);

    }

    @Override
    public void onClick(View v) {
        // Taps repeated within ClickUtil's interval are dropped, so an action is not sent twice.
        if (ClickUtil.isFastDoubleClick(context)) { // 在规定时间内重复弹出则
            return;
        }
        // The callback runs before dismissing and receives the tapped view, so the receiver can
        // tell the action by its id.
        callback.trackMenuClick(v, track);

        if (v.getId() == R.id.rl_add_manage || v.getId() == R.id.rl_music_info) {
            isSetBackground = false;
        }
        dismiss();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the window background alpha to 1.0 each time the menu closes.
        setWindowBackgroundAlpha(1.0f);
    }


    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        // Empty messages are skipped. The language-update message re-applies the current language
        // to the content view found inside the menu.
        if (TextUtils.isEmpty(msg)) return;
        switch (msg) {
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;
        }
    }

    /**
     * The single hook for every row tap in this menu, carrying the track the menu was built for.
     */
    public interface Callback {
        void trackMenuClick(View view, PlayListInfo.ContentBean.EntriesBean track);
    }
}
