/*
 * Shows the play-history song list. ReplaceSongSheetHelper builds and manages the list inside
 * mainContent, while this activity handles the header buttons, the multi-select bar and the music
 * bar. A long press in the list swaps the operation bar for the choice bar and posts
 * MessageEvent(1). Cancel or finish swaps them back and posts MessageEvent(0). Player events reach
 * onEventMainThread, which stores their values in fields and sends a what-code to a Handler that
 * updates the music bar. The layout may be a preloaded view held by SlidingApplication; onDestroy
 * detaches it from its parent, since an Android View can have only one parent.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityMyfavouriteBinding;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.ReplaceSongSheetHelper;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.protocol.CmdParam;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyHistoryActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMyfavouriteBinding binding;

    private Context mContext;
    private ReplaceSongSheetHelper mReplaceSongSheetHelper;
    private static String TAG = "MyHistoryActivity";

    /**
     * Latest playback position and total, both written by the msg_update_time_position branch and
     * read when UPDATE_TIME is handled on the same main thread.
     */
    private int currPlayTime = 0;

    private int total = 0;
    /**
     * What-codes sent by onEventMainThread to the handler below; UPDATE_CONFIG_INFO is received
     * but has no action.
     */
    private static final int UPDATE_CONFIG_INFO = 0X00;
    private static final int UPDATE_PLAYING = 0X01;
    private static final int UPDATE_TIME = 0X02;
    private static final int UPDATE_PLAY_ALL_STATE = 0X03;
    /**
     * Song count reported by the last long press; it is shown as the selected count when
     * select-all is switched on.
     */
    private int fileSizes = 0;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no live history screen
     * exists.
     */
    public static MyHistoryActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initView so the helper's setReModeIcon callback can reach this activity.
        instance = this;
        mContext = this;
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        // Reuse the preloaded view when the application keeps one
        if (SlidingApplication.getInstance().myhistroyView != null) {
            Log.i(TAG, "reload view");
            // Binds to the shared preloaded view instead of inflating a new one; onDestroy must
            // detach it again for the next reuse to work.
            binding = ActivityMyfavouriteBinding.bind(SlidingApplication.getInstance().myhistroyView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivityMyfavouriteBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "----onResume-------");
        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }

    private void initView() {
        binding.backOperation.ivHome.setVisibility(View.GONE);
        binding.backOperation.ivBack.setVisibility(View.GONE);
        binding.backOperation.rlTextTitle.setVisibility(View.GONE);
        binding.backOperation.rlBtnPlay.setVisibility(View.VISIBLE);
        binding.inTitleLayout.btnClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.history_record));

        // The Runnable goes to the main looper's queue, so addMusicBar runs after onCreate has
        // returned rather than during it.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                addMusicBar(binding.rlParent);
            }
        });

        binding.backOperation.ivMode.setOnClickListener(this);

        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.backOperation.ivPlayBtn.setOnClickListener(this);
        binding.backOperation.ivShuffleplayBtn.setOnClickListener(this);

        // Of the four callbacks, only longClick and setReModeIcon act; replaceView and oneBoxClick
        // just log.
        mReplaceSongSheetHelper = new ReplaceSongSheetHelper(mContext, binding.mainContent, new ReplaceSongSheetHelper.Callback() {
            @Override
            public void replaceView(String tag, int position, int fileSizes) {
                Log.i(TAG, "----replaceView------");
            }

            @Override
            public void longClick(RecyclerView recyclerView, int fileSize) {
                Log.i(TAG, "----longClick------");
                callBackLongClick(recyclerView, fileSize);
            }

            @Override
            public void oneBoxClick(int position, ArrayList<SongInfo> songInfos) {
                Log.i(TAG, "----oneBoxClick------");
            }

            @Override
            public void setReModeIcon(int icon) {
                Log.i(TAG, "----setReModeIcon------");
                // Goes through the static instance, so a callback arriving after onDestroy finds
                // null and is dropped.
                if (instance != null) {
                    instance.setReModeIcon(icon);
                }
            }

        });

        mReplaceSongSheetHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.replace_sheet_layout, "history");
        mReplaceSongSheetHelper.setIsFavouriteFlag(false);
    }

    /**
     * Acts only while the operation bar is visible, so a long press already in selection mode does
     * nothing. It stores the count, shakes the list (fillAfter keeps the end state), resets the
     * count label to "0", clears select-all, swaps the bars and posts MessageEvent(1).
     */
    private void callBackLongClick(RecyclerView recyclerView, int fileSizes) {
        Log.i(TAG, "------callBackLongClick--------");
        if (binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
            this.fileSizes = fileSizes;
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shage_x);
            animation.reset();
            animation.setFillAfter(true);
            recyclerView.startAnimation(animation);
            binding.choiceCount.tvChoiceCount.setText("0");
            setAdapterData(false);

            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            Log.i(TAG, "------POST 1--------");
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }

    /**
     * Created during construction on the main thread, so messages are handled on the main looper
     * where views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CONFIG_INFO:
                    break;

                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;

                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                    break;

                case UPDATE_TIME:
                    // Uses the values stored by onEventMainThread just before the message was
                    // sent.
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Mode 3 shows the list icon; any other value shows the grid icon.
     */
    private void setReModeIcon(int curMode) {
        if (curMode == 3) {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        Log.i(TAG, "onEvent----");
        // Code 4 clears the application's editSongs and classifyNames; every other code is passed
        // to setBottomViewVisible instead.
        if (messageEvent.getMessage() == 4) {
            application.editSongs.clear();
            application.classifyNames.clear();
        } else {
            setBottomViewVisible(messageEvent.getMessage());
        }
    }

    /**
     * Restores the normal bars and unchecks select-all before leaving, then posts MessageEvent(0)
     * like setViewState, but without touching the count label or the helper.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
        binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
        binding.choiceCount.rlChoice.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        EventBus.getDefault().post(new MessageEvent(0));
    }

    @Override
    protected void onDestroy() {
        // The helper's removeView runs only while the shared view is still attached to a parent;
        // after that, the view itself is detached.
        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null
                && SlidingApplication.getInstance().myhistroyView != null
                && (ViewGroup) SlidingApplication.getInstance().myhistroyView.getParent() != null){
            mReplaceSongSheetHelper.removeView();
        }
        if(SlidingApplication.getInstance().myhistroyView != null &&
                (ViewGroup) SlidingApplication.getInstance().myhistroyView.getParent() != null) {
            ((ViewGroup)SlidingApplication.getInstance().myhistroyView.getParent()).removeView(SlidingApplication.getInstance().myhistroyView);
            Log.i(TAG,"activity removeView");
        }
        super.onDestroy();

        // Pending music-bar updates are dropped here because their handlers would dereference
        // binding, which is nulled next.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        binding = null;
        instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_back:
                Log.i(TAG, "Click iv_back!");
                onBackListener();
                break;
            // Switches the helper's list layout; the new mode comes back through the setReModeIcon
            // callback.
            case R.id.iv_mode:
                Log.i(TAG, "You press mode btn!");
                if (mReplaceSongSheetHelper != null) {
                    mReplaceSongSheetHelper.setListMode();
                }
                break;
            case R.id.iv_play_btn:
                Log.i(TAG, "Click iv_play_btn!");
                // Index 0 is sent for the play button and 1 for shuffle play.
                if (mReplaceSongSheetHelper != null) {
                    mReplaceSongSheetHelper.playIndexSong(0);
                }
                break;
            case R.id.iv_shuffleplay_btn:
                Log.i(TAG, "Click iv_shuffleplay_btn!");
                if (mReplaceSongSheetHelper != null) {
                    mReplaceSongSheetHelper.playIndexSong(1);
                }
                break;
            // Toggles select-all. Example: after a long press reported 12 songs, the first tap
            // shows "12" and the second shows "0". Both branches call btnSelectAll and then
            // freshAdapter on the helper.
            case R.id.ll_choice:
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    binding.choiceCount.tvChoiceCount.setText("0");
                    setAdapterData(false);
                    if (mReplaceSongSheetHelper != null) {
                        mReplaceSongSheetHelper.btnSelectAll();
                        mReplaceSongSheetHelper.freshAdapter();
                    }
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    binding.choiceCount.tvChoiceCount.setText("" + fileSizes);
                    setAdapterData(true);
                    if (mReplaceSongSheetHelper != null) {
                        mReplaceSongSheetHelper.btnSelectAll();
                        mReplaceSongSheetHelper.freshAdapter();
                    }
                }
                break;
            case R.id.tv_cancel:
                setViewState();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves selection mode: bars restored, count zeroed, MessageEvent(0) posted, and the helper
     * told to reset its view state.
     */
    public void setViewState() {
        Log.i(TAG, "------setViewState-----");
        if (binding.backOperation.rlOperation == null) {
            return;
        }
        binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
        binding.choiceCount.rlChoice.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        EventBus.getDefault().post(new MessageEvent(0));
        binding.choiceCount.tvChoiceCount.setText("0");
        setAdapterData(false);
        if (mReplaceSongSheetHelper != null) {
            mReplaceSongSheetHelper.setViewState(true);
            Log.i(TAG, "setViewState----Fresh adapter");
        }
    }

    /**
     * Updates only the checkbox and its label text; list items are changed through the helper, not
     * here.
     */
    public void setAdapterData(boolean choiceFlag) {
        if (choiceFlag) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    private void initData() {

    }
    /**
     * Resets the title to playlist management, hides the back button and returns the helper's own
     * result; it returns false when the helper or its view is absent.
     */
    public boolean onBackListener() {
        boolean flags = false;
        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null) {
            Log.i(TAG, "11111111");
            binding.backOperation.tvQuickSongs.setText(getString(R.string.playlist_management));
            binding.backOperation.ivBack.setVisibility(View.GONE);
            flags = mReplaceSongSheetHelper.onBackListener();
        }
        return flags;
    }

    /**
     * Maps action strings to handler codes; an empty action or an unlisted one does nothing.
     */
    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        String action = msg.getMessage();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        CmdParam cmdParam = msg.getCmdParam();
        switch (action) {
            case "msg_update_app_config":
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(MyHistoryActivity.UPDATE_PLAYING);

                break;
            case "msg_update_time_position":
                // param_int1 is stored as the current time and param_int2 as the total; the
                // command parameter is used only in this branch.
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            case "update_owner_languger":
                // Language refresh is applied straight to the content view, not through the
                // handler.
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
        }
    }
}
