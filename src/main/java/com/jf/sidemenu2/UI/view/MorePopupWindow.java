/*
 * A bottom action menu for one song shows rows that depend on the tab it was opened from. The
 * constructor inflates the layout, sets row visibility and the title label from fromTab, and
 * routes every row click to onClick. onClick forwards the view and stored position to the callback
 * and dismisses. Callers can hide the favourite row, switch its label and set the displayed name.
 * A flag set in onClick decides whether dismiss restores the background alpha, and a
 * language-update event reapplies the tab-dependent title.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.text.TextUtils;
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

public class MorePopupWindow extends BasePopupWindow implements View.OnClickListener {
    private static String TAG = "MorePopupWindow";
    private Context context;

    private Callback callback;

    private View mMenuView;
    private RelativeLayout rlNextPlay;
    private RelativeLayout rlCurrentPlay;
    private RelativeLayout rlAddManage;
    private RelativeLayout rlAddToMyFavourite;
    private RelativeLayout rlMusicInfo;
    private RelativeLayout rlDelete;
    private RelativeLayout rlFindAlbum;
    private TextView tvFolderTitle;
    private TextView tvFolderName;
    private TextView tvMyFavourite;

    private int songPosition;
    /**
     * Tab id that selects the visible rows and the title label, both in the constructor and again
     * on a language update.
     */
    private int fromTab;

    /**
     * When false, dismiss leaves the background alpha untouched. Only the constructor sets it true
     * and only onClick clears it, so once cleared it stays cleared for this instance.
     */
    private boolean isSetBackground = true;

    private Thread mThread = null;

    private SlidingApplication application = SlidingApplication.getInstance();


    public MorePopupWindow(Context context,
                           Callback callback,
                           int position,
                           int fromTab) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.songPosition = position;
        this.fromTab = fromTab;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.more_bottom_layout, null);

        tvMyFavourite = (TextView) mMenuView.findViewById(R.id.tv_add_myfavourite);
        rlNextPlay = (RelativeLayout) mMenuView.findViewById(R.id.rl_next_play);
        rlCurrentPlay = (RelativeLayout) mMenuView.findViewById(R.id.rl_current_play);
        rlAddManage = (RelativeLayout) mMenuView.findViewById(R.id.rl_add_manage);
        rlAddToMyFavourite = (RelativeLayout) mMenuView.findViewById(R.id.rl_add_myfavourite);
        rlMusicInfo = (RelativeLayout) mMenuView.findViewById(R.id.rl_music_info);
        rlDelete = (RelativeLayout) mMenuView.findViewById(R.id.rl_delete);
        rlFindAlbum = (RelativeLayout) mMenuView.findViewById(R.id.rl_find_album);
        tvFolderTitle = (TextView) mMenuView.findViewById(R.id.tv_folder_title);
        tvFolderName = (TextView) mMenuView.findViewById(R.id.tv_folder_name);

        if (fromTab == 0) { //只有tab 0显示删除
            rlDelete.setVisibility(View.VISIBLE);
        } else {
            rlDelete.setVisibility(View.GONE);
        }
        if (fromTab == 1) {
            tvFolderTitle.setText(R.string.folder_name);
        } else if (fromTab == 6) {
            tvFolderTitle.setText(R.string.folder_realname);
        } else {
            tvFolderTitle.setText(R.string.music_name);
        }
        // Traced through all the rules: tab 0 shows every row; tab 1 shows the folder-name title
        // and hides find album; tab 3 hides find album; tab 6 shows the real-name title and hides
        // find album and info; tab 7 hides find album and info. Tabs other than 0 also hide
        // delete.
        if (fromTab == 3 || fromTab == 1 || fromTab == 6) {
            rlFindAlbum.setVisibility(View.GONE);
        } else {
            rlFindAlbum.setVisibility(View.VISIBLE);
        }
        //tab 6 隐藏音乐信息详情
        if (fromTab == 6) {
            rlMusicInfo.setVisibility(View.GONE);
        } else if (fromTab == 7) {
            //tab 7 隐藏音乐信息详情、查找同名专辑功能
            rlMusicInfo.setVisibility(View.GONE);
            // This runs after the earlier find-album rule, so tab 7 ends with the row hidden even
            // though that rule made it visible.
            rlFindAlbum.setVisibility(View.GONE);
        }
        rlNextPlay.setOnClickListener(this);
        rlCurrentPlay.setOnClickListener(this);
        rlAddManage.setOnClickListener(this);
        rlAddToMyFavourite.setOnClickListener(this);
        rlMusicInfo.setOnClickListener(this);
        rlDelete.setOnClickListener(this);
        rlFindAlbum.setOnClickListener(this);
        isSetBackground = true;
        this.setContentView(mMenuView);
    }

    /**
     * Interrupts any thread held in mThread and clears the reference so that a second call does
     * nothing.
     */
    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    public void hideMyFavourite() {
        if (rlAddToMyFavourite != null) {
            rlAddToMyFavourite.setVisibility(View.GONE);
        }
    }
    /**
     * True shows the remove-from-favourites label and false the add label; the callback is not
     * told which one is showing.
     */
    public void setMyFavouriteText(boolean isFavourite) {
        if (tvMyFavourite != null) {
            if (isFavourite) {
                tvMyFavourite.setText(context.getString(R.string.remove_from_myfavourite));
            }else {
                tvMyFavourite.setText(context.getString(R.string.add_to_myfavourite));
            }
        }
    }

    public void setSongName(String songName) {
        tvFolderName.setText(songName);
    }

    public interface Callback {
        void menuClick(View v, int position);
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtil treats as too soon after the previous one is dropped without
        // calling back or dismissing.
        if (ClickUtil.isFastDoubleClick(context)) {
            return;
        }
        // The callback runs before the flag check and dismiss, so it sees the popup still showing.
        callback.menuClick(v, songPosition);
        // For these two rows the flag is cleared before dismiss, so the background stays at its
        // current alpha instead of being reset to 1.0.
        if (v.getId() == R.id.rl_add_manage || v.getId() == R.id.rl_music_info){
            isSetBackground = false;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isSetBackground) {
            setWindowBackgroundAlpha(1.0f);
        }
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String message = messageToAll.getMessage();
        if (TextUtils.isEmpty(message)){
            return;
        }
        switch (message){
            case "update_owner_languger":
                // Same title rule as the constructor, reapplied before ViewUtil refreshes the
                // remaining views.
                if (fromTab == 1) {
                    tvFolderTitle.setText(R.string.folder_name);
                } else if (fromTab == 6) {
                    tvFolderTitle.setText(R.string.folder_realname);
                } else {
                    tvFolderTitle.setText(R.string.music_name);
                }
                ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
                break;
        }
    }
}
