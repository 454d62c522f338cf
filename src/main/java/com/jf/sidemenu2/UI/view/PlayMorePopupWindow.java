/*
 * Shows a pop-up menu of actions for one song and hands whichever entry is tapped back to the
 * caller's Callback together with that song. The constructor builds the whole view at once. It
 * sets the favourite entry's icon and label from the song's current favourite state, shows the
 * title or the filename, and hides three entries for some sources of the playing song. A tap first
 * goes to the callback, then closes the menu. The isSetBackground flag decides whether closing
 * restores the window background alpha. Broadcast messages can refresh the view's language or
 * close the menu.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.BasePopupWindow;
import com.jf.utile.ClickUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.data.SongInfo;

public class PlayMorePopupWindow extends BasePopupWindow implements View.OnClickListener{
    private static String TAG = PlayMorePopupWindow.class.getSimpleName();
    private Callback mCallback;
    private Context mContext;
    private View mMenuView;
    private RelativeLayout rlAddManage, rlAddLove, rlMusicInfo, rlFindAlbum;
    private ImageView ivAddLove;
    private AppTextView tvAddLove;
    private TextView tvFolderName;
    private SongInfo currSong;
    /**
     * Set true at the end of the constructor and cleared only by a tap on the info or add-to-sheet
     * entry, so closing through those two entries leaves the background alpha as it is.
     */
    private boolean isSetBackground = false;

    public PlayMorePopupWindow(Context mContext, Callback callback, SongInfo currSong, int flag) {
        super(mContext);
        this.mContext = mContext;
        this.mCallback = callback;
        this.currSong = currSong;
        LayoutInflater inflater = (LayoutInflater)  this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.play_more_layout, null);
        rlAddManage = mMenuView.findViewById(R.id.rl_add_manage_song);
        rlAddLove = mMenuView.findViewById(R.id.rl_add_love);
        rlMusicInfo = mMenuView.findViewById(R.id.rl_music_info);
        rlFindAlbum = mMenuView.findViewById(R.id.rl_find_album);

        ivAddLove = mMenuView.findViewById(R.id.iv_add_love);
        tvAddLove = mMenuView.findViewById(R.id.tv_add_love);
        // An existing favourite gets the selected icon with the remove label; otherwise the plain
        // icon and the add label are used.
        if (SlidingApplication.getInstance().mToolsUtil.isFavorite(currSong)) {
            ivAddLove.setImageResource(R.mipmap.icon_pop_favourite_sel);
            tvAddLove.setText(R.string.remove_from_myfavourite);
        } else {
            ivAddLove.setImageResource(R.mipmap.icon_pop_favourite);
            tvAddLove.setText(R.string.add_manage_love);
        }

        tvFolderName = mMenuView.findViewById(R.id.tv_folder_name);
        // A null or empty title falls back to the file name.
        if (TextUtils.isEmpty(this.currSong.title)) {
            tvFolderName.setText(this.currSong.filename);
        } else {
            tvFolderName.setText(this.currSong.title);
        }

        // This tests the song the application reports as playing, not the currSong passed in; for
        // either source, only the music info entry stays visible.
        if (SlidingApplication.getInstance().playSongInfo.getCurSong().diskUuid.equals(MusicConstant.AIRABLE)
                || SlidingApplication.getInstance().playSongInfo.getCurSong().diskUuid.equals(MusicConstant.BAIDUMUSIC)) {
            rlAddManage.setVisibility(View.GONE);
            rlAddLove.setVisibility(View.GONE);
            rlFindAlbum.setVisibility(View.GONE);
        }

        rlAddManage.setOnClickListener(this);
        rlAddLove.setOnClickListener(this);
        rlMusicInfo.setOnClickListener(this);
        rlFindAlbum.setOnClickListener(this);
        isSetBackground = true;
        setContentView(mMenuView);
    }

    @Override
    public void onClick(View v) {
        // A rapid second tap is dropped entirely: no callback, and the menu stays open.
        if (ClickUtil.isFastDoubleClick(mContext)) return;
        mCallback.menuClick(v, currSong);
        if (v.getId() == R.id.rl_music_info ||
                v.getId() == R.id.rl_add_manage_song) {
            // For these two entries the dismiss below skips resetting the background alpha to 1.
            isSetBackground = false;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isSetBackground) {
            setWindowBackgroundAlpha(1);
        }
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        if (TextUtils.isEmpty(msg)) return;
        // Any other non-empty message is ignored.
        switch (msg) {
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;
            case "msg_update_device":
                dismiss();
                break;
        }
    }

    public interface Callback {
        void menuClick(View view, SongInfo songInfo);
    }
}
