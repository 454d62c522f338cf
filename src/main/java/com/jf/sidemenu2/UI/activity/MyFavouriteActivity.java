/*
 * Shows the favourite-songs sheet. It builds the screen's layout, or rebinds a view cached on the
 * application, and hands the content area to ReplaceSongSheetHelper under the "favorite" key. It
 * switches between a normal operation bar and a multi-select bar: a long press in the list enters
 * selection mode and posts MessageEvent(1), while cancel or finish restores the bar and posts
 * MessageEvent(0). Player broadcasts arrive as MessageToAll strings and are turned into Handler
 * codes, whose handler refreshes the music bar.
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

public class MyFavouriteActivity extends BaseActivity implements View.OnClickListener{
    private static String TAG = "MyFavouriteActivity";

    private Context mContext;
    private ReplaceSongSheetHelper mReplaceSongSheetHelper;
    /**
     * Song count passed by the helper at the last long press that entered selection mode;
     * ll_choice shows it as the selected count when select-all is checked.
     */
    private int fileSizes = 0;//文件总数

    private ActivityMyfavouriteBinding binding;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no live activity exists;
     * the helper callback checks it before use.
     */
    public static MyFavouriteActivity instance = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        mContext = this;
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        // When a cached view exists, bind wraps that existing view tree instead of inflating a new
        // one; onDestroy detaches it from its parent so it can be attached again here.
        if(SlidingApplication.getInstance().myfavouriteView != null){
            Log.i(TAG, "reload view");
            binding = ActivityMyfavouriteBinding.bind(SlidingApplication.getInstance().myfavouriteView);
            setContentView(binding.getRoot());
        }else {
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
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.my_love));
        // Posting delays addMusicBar until after onCreate returns, on the thread that created this
        // Handler.
        new Handler().post(new Runnable() {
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
        // only log.
        mReplaceSongSheetHelper = new ReplaceSongSheetHelper(mContext, binding.mainContent, new ReplaceSongSheetHelper.Callback() {
            @Override
            public void replaceView(String sPlayListPlaylistid, int classifyType, int pos) {
                Log.i(TAG, "----replaceView------");
            }

            @Override
            public void longClick(RecyclerView recyclerView, int fileSizes) {
                Log.i(TAG, "----longClick------");
                callBackLongClick(recyclerView,fileSizes);
            }

            @Override
            public void oneBoxClick(int size, ArrayList<SongInfo> disClickSongs) {
                Log.i(TAG, "----oneBoxClick------");
            }

            @Override
            public void setReModeIcon(int layoutMode) {
                Log.i(TAG, "----setReModeIcon------");
                if (instance != null) {
                    // An unqualified setReModeIcon here would resolve to this callback method
                    // itself, so the call goes through instance to reach the activity's private
                    // method; the null check skips it after onDestroy.
                    instance.setReModeIcon(layoutMode);
                }
            }
        });
        mReplaceSongSheetHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.replace_sheet_layout, "favorite");
        // The favourite flag is set right after the helper builds its view for the "favorite"
        // sheet.
        mReplaceSongSheetHelper.setIsFavouriteFlag(true);
    }

    /**
     * Acts only while the operation bar is visible, so a long press while already in selection
     * mode does nothing. It stores the count, shakes the list (fillAfter keeps the final
     * transform), resets the counter to "0", unchecks select-all, swaps the operation bar for the
     * choice bar and posts MessageEvent(1).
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
     * Any value other than 3, for example 1, shows the grid icon.
     */
    private void setReModeIcon(int layoutMode) {
        // layout mode 3 is the grid mode
        if (layoutMode == 3) {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }


    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        Log.i(TAG, "onEvent----");
        // Code 4 clears the application's shared editSongs and classifyNames lists; any other
        // code, including 0 and 1, is passed to setBottomViewVisible.
        if (event.getMessage() == 4) {
            application.editSongs.clear();
            application.classifyNames.clear();
        } else {
            setBottomViewVisible(event.getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish so it applies to this activity's
        // close.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
        // Resets the selection UI the same way setViewState does and posts the same
        // MessageEvent(0), so leaving in selection mode still reports the exit.
        binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
        binding.choiceCount.rlChoice.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        EventBus.getDefault().post(new MessageEvent(0));

    }

    @Override
    protected void onDestroy() {
        // The helper's view is removed only while the cached view is still attached to a parent.
        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null &&
                SlidingApplication.getInstance().myfavouriteView != null &&
                SlidingApplication.getInstance().myfavouriteView.getParent() != null) {
            mReplaceSongSheetHelper.removeView();
        }
        // A View can have only one parent, so the cached view is detached here to let the next
        // onCreate bind and set it as content again.
        if (SlidingApplication.getInstance().myfavouriteView != null &&
                SlidingApplication.getInstance().myfavouriteView.getParent() != null) {
            ((ViewGroup) SlidingApplication.getInstance().myfavouriteView.getParent())
                    .removeView(SlidingApplication.getInstance().myfavouriteView);
            Log.i(TAG, "activity removeView");
        }
        super.onDestroy();
        // Drops queued UPDATE_* messages so none runs after teardown, before binding is set to
        // null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        binding = null;
        instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close controls finish the activity.
            case R.id.btn_close: // 关闭
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_back:
                Log.i(TAG,"Click iv_back!");
                onBackListener();
                break;
            case R.id.iv_mode:
                Log.i(TAG,"You press mode btn!");
                if (mReplaceSongSheetHelper != null){
                    mReplaceSongSheetHelper.setListMode();
                }
                break;
            case R.id.iv_play_btn:
                Log.i(TAG, "Click iv_play_btn!");
                if (mReplaceSongSheetHelper != null){
                    mReplaceSongSheetHelper.playIndexSong(0);
                }
                break;
            case R.id.iv_shuffleplay_btn:
                Log.i(TAG, "Click iv_shuffleplay_btn!");
                if (mReplaceSongSheetHelper != null){
                    mReplaceSongSheetHelper.playIndexSong(1);
                }
                break;
            case R.id.ll_choice:
                // Toggles select-all. Both branches call btnSelectAll and then freshAdapter, so
                // the helper flips its own selection while this method updates the checkbox, label
                // and count. For example, with fileSizes 12 the first tap shows "12" and the next
                // shows "0".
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
                    binding.choiceCount.tvChoiceCount.setText(fileSizes + "");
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
        }
    }


    /**
     * Leaves selection mode: it restores the operation bar, posts MessageEvent(0), resets the
     * counter and select-all label, and tells the helper to return to its normal state. It returns
     * early without changes if rlOperation is null.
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
     * Only syncs the checkbox and its label: true gives a checked box with the cancel label, false
     * gives an unchecked box with the choice-all label. The helper's selection is changed
     * separately.
     */
    public void setAdapterData(boolean isChoiceAll) {
        if (isChoiceAll) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    /**
     * Delegates back handling to the helper when it has a view, after resetting the bar title and
     * hiding the back button. It returns the helper's result, or false when there is no helper
     * view.
     */
    public boolean onBackListener() {
        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null) {
            Log.i(TAG, "11111111");
            binding.backOperation.tvQuickSongs.setText(getString(R.string.playlist_management));
            binding.backOperation.ivBack.setVisibility(View.GONE);
            return mReplaceSongSheetHelper.onBackListener();
        }
        return false;
    }
    private void initData() {

    }
    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        // A null or empty message is ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Only the time-position case reads cmdParam.
        CmdParam cmdParam = event.getCmdParam();

        switch (msg) {
            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_time_position":
                // The pair is stored in fields before the message is sent. If several updates
                // queue up, each handler run reads the most recent pair rather than the one sent
                // with it.
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;

            case "msg_update_app_config":
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);

                break;
            case "update_owner_languger":
                // Runs directly on the calling thread instead of going through the handler.
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;

            default:
                break;
        }
    }


    /**
     * Written in onEventMainThread and read in handleMessage for UPDATE_TIME.
     */
    private int currPlayTime = 0;
    private int total = 0;
    /**
     * Codes used as Message.what for the handler below.
     */
    private final static int UPDATE_CONFIG_INFO = 0;
    private final static int UPDATE_PLAYING = 1;
    private final static int UPDATE_TIME = 2;
    private final static int UPDATE_PLAY_ALL_STATE = 3;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     * UPDATE_CONFIG_INFO is received but does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;

                case UPDATE_CONFIG_INFO:

                    break;

                case UPDATE_TIME:
                    // The total comes first and the current position second.
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                    break;
            }
        }
    };
}
