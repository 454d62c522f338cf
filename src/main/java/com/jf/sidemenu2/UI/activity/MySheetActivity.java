/*
 * Shows the user's playlists ("song sheets") in a RecyclerView that can switch between one and
 * three columns. initData sends an asynchronous request through MsgProtocol, and
 * onGetPlaylistInfoListener fills songSheets, leaving out "favorite" and "history". The listener
 * then posts INIT_SHEET_LIST to handler, which updates the loading row and the adapter and may
 * reopen the sheet used last. Tapping a sheet opens its songs through ReplaceSongSheetHelper. A
 * long press opens ModifySongSheetWindow, whose rename and delete callbacks send commands through
 * MsgProtocol. EventBus messages drive the music bar updates, playlist reloads and the entering
 * and leaving of select mode.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.ModifySongSheetWindow;
import com.jf.sidemenu2.adapters.SongSheetAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityMysheetBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BaseEdittextDialog;
import com.jf.sidemenu2.widget.BaseTextDialog;
import com.jf.utile.ClickUtil;
import com.jf.utile.ReplaceSongSheetHelper;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.PlaylistDbInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MySheetActivity extends BaseActivity implements View.OnClickListener, ModifySongSheetWindow.CallBack {
    private static String TAG = "MySheetActivity";

    private Context mContext;
    private SongSheetAdapter songSheetAdapter;
    private GridLayoutManager gridSheetLayoutManager;
    /**
     * Sheets shown in the grid, without "favorite" and "history". Every reload clears it before
     * the request, the listener refills it, and the handler, click listeners and
     * switchToLastSongSheet read it.
     */
    private ArrayList<PlaylistDbInfo> songSheets = new ArrayList<>();
    private ReplaceSongSheetHelper mReplaceSongSheetHelper;
    private BaseTextDialog deleteSheetDialog;
    private ModifySongSheetWindow modifySongSheetWindow;
    private BaseEdittextDialog edittextDialog;
    /**
     * Name of the sheet opened by the last tap. It is also saved under "lastsongsheetname".
     */
    private String mCurSheetName = "";
    /**
     * The delete dialog is built once and reused, so its listener reads this field at confirm time
     * instead of a captured name. The field must therefore be set before each show.
     */
    public String songSheetName;
    /**
     * Number of songs passed in by the helper's longClick callback. Select-all shows it as the
     * chosen count.
     */
    private int fileSizes = 0;
    private static String newSongSheet;

    /**
     * Codes for handler's messages. onEventMainThread and the playlist listener send them.
     */
    private static final int UPDATE_CONFIG_INFO = 0;
    private static final int UPDATE_PLAYING = 1;//刷新播放状态
    private static final int UPDATE_TIME = 2;
    private static final int UPDATE_PLAY_ALL_STATE = 3;//刷新音乐条信息
    private static final int INIT_SHEET_LIST = 4;//当前歌单信息

    private int currPlayTime = 0;
    private int total = 0;
    /**
     * Set in onCreate and cleared in onDestroy. The helper's setReModeIcon callback reaches the
     * activity through it.
     */
    public static MySheetActivity instance;

    private Thread mThread = null;

    private ActivityMysheetBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If SlidingApplication holds a cached layout, it is bound again instead of inflating a
        // new one. initView must run before initData, because the data callback ends up using
        // songSheetAdapter, which initView creates.
        super.onCreate(savedInstanceState);
        instance = this;
        mContext = this;
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);

        if (SlidingApplication.getInstance().mysheetView != null) {    // 从缓存中获取View
            Log.i(TAG, "reload view");
            binding = ActivityMysheetBinding.bind(SlidingApplication.getInstance().mysheetView);
            setContentView(binding.getRoot());
        } else {// 缓存中没有View，就从布局文件中重新加载
            binding = ActivityMysheetBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        initView();// 初始化组件
        Log.i(TAG, "initView");
        initData();// 获取数据
        Log.i(TAG, "initData");
        Log.i(TAG, "onCreate end");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "----onResume-------");
        // binding is null once onDestroy has run, so the window fix is skipped then.
        if(binding != null){
            this.application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }

    /**
     * Shows the loading row and clears the list before the request. The result arrives later in
     * onGetPlaylistInfoListener, not in this call.
     */
    private void initData() {
        Log.i(TAG, "----initData-------");
        binding.llRefreshing.setVisibility(View.VISIBLE);
        binding.progressbar.setVisibility(View.VISIBLE);
        binding.tvRefreshing.setText(R.string.load_the_song_sheet_list);
        songSheets.clear();

        Log.i(TAG, "Start load song sheet list!");
        MsgProtocol.getInstance().getPlaylistInfos(onGetPlaylistInfoListener);
    }

    /**
     * Only a successful status with a non-null list changes anything. On failure nothing is
     * posted, so the loading row stays as initData left it. UI work is left to handler so that it
     * runs on the thread that built the activity.
     */
    PlayerManage.GetPlaylistInfosCb onGetPlaylistInfoListener = new PlayerManage.GetPlaylistInfosCb() {
        @Override
        public int onGetPlaylistInfos(List<PlaylistDbInfo> infos, IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "---===onGetPlaylistInfos===---");
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                if (infos != null) {
                    Log.i(TAG, "---===onGetPlaylistNames===---list size = " + infos.size());
                    songSheets.clear();
                    for(PlaylistDbInfo playlistDbInfo : infos){
                        Log.i(TAG, "onGetPlaylistNames--->sheet name = " + playlistDbInfo.name);
                        // Names are matched exactly. For example, [favorite, history, Rock] leaves
                        // only [Rock] in songSheets.
                        if(!playlistDbInfo.name.equals("favorite") && !playlistDbInfo.name.equals("history")){
                            songSheets.add(playlistDbInfo);
                        }
                    }
                    Log.i(TAG, "---===onGetPlaylistNames===---send INIT_SHEET_LIST msg");
                    handler.sendEmptyMessage(INIT_SHEET_LIST);
                } else {
                    Log.i(TAG, "---===onGetPlaylistNames===---list = null ");
                }
            } else {
                Log.i(TAG, "---===onGetPlaylistNames===---status ＝ " + status);
            }
             return 0;
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread running the field initializer,
     * which is the thread creating the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;
                case UPDATE_TIME:
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                    break;
                case INIT_SHEET_LIST: {
                    Log.i(TAG, "recv INIT_SHEET_LIST msg!");
                    // Guards against a message that arrives after onDestroy has cleared binding.
                    if (binding == null) {
                        break;
                    }
                    if (mThread != null) {
                        stopThread();
                    }
                    Log.i(TAG, "finishRefresh!");
                    if (binding.swipeRefreshLayout != null) {
                        binding.swipeRefreshLayout.finishRefresh();
                    }
                    // With no client connection, the loading row shows a "not connected" text and
                    // the adapter is not updated.
                    if (!application.clientOpen) {
                        binding.progressbar.setVisibility(View.GONE);
                        binding.tvRefreshing.setText(R.string.unconnect_not_song_sheet_list);
                    } else {
                        Log.i(TAG, "show llRefreshing!");
                        if (binding.llRefreshing != null) {
                            // An empty filtered list keeps the row visible with the "not got sheet
                            // list" text and hides the spinner.
                            if (songSheets.size() > 0)
                                binding.llRefreshing.setVisibility(View.GONE);
                            else {
                                binding.llRefreshing.setVisibility(View.VISIBLE);
                                binding.tvRefreshing.setVisibility(View.VISIBLE);
                                binding.tvRefreshing.setText(R.string.not_get_song_sheet_list);
                                binding.progressbar.setVisibility(View.GONE);
                            }
                        }
                        Log.i(TAG, "songSheetAdapter.notifyDataSetChanged()!");
                        songSheetAdapter.setSheetData(songSheets);
                        // No observers means the adapter isn't attached to the RecyclerView yet.
                        // The first result attaches it, and later results only notify it.
                        if(!songSheetAdapter.hasObservers()) {
                            binding.rvSheetlist.setAdapter(songSheetAdapter);
                        } else {
                            songSheetAdapter.notifyDataSetChanged();
                        }

                        Log.i(TAG, "switchToLastSongSheet!");
                        switchToLastSongSheet();
                    }
                }
            }
        }
    };

    /**
     * Interrupts the worker thread, if there is one, and drops the reference so that later checks
     * see null.
     */
    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private void initView() {
        //顶部菜单
        binding.backOperation.ivHome.setVisibility(View.GONE);
        binding.backOperation.ivBack.setVisibility(View.GONE);
        binding.inTitleLayout.btnClose.setOnClickListener(this);
        binding.backOperation.tvQuickSongs.setText(getString(R.string.playlist_management));
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.my_sheet));

        //添加音乐条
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
        // Of the helper's callbacks, only longClick and setReModeIcon do work here. The others
        // only log.
        mReplaceSongSheetHelper = new ReplaceSongSheetHelper(mContext, binding.mainContent, new ReplaceSongSheetHelper.Callback() {
            @Override
            public void replaceView(String songSheet, int click, int assist) {
                Log.i(TAG, "----replaceView------");
            }

            @Override
            public void longClick(RecyclerView rvSheetlist, int fileSizes1) {
                Log.i(TAG, "----longClick------");
                callBackLongClick(rvSheetlist, fileSizes1);
            }

            @Override
            public void oneBoxClick(int num, ArrayList<SongInfo> sysFileInfos) {
                Log.i(TAG, "----oneBoxClick------");
            }

            @Override
            public void setReModeIcon(int type) {
                Log.i(TAG, "----setReModeIcon------");
                if (instance != null) {
                    instance.setReModeIcon(type);
                }
            }
        });

        // Columns come from the saved "song_sheet_song_mode", default 1. Both branches end up
        // using the stored value, so a stored 3 gives three columns and a stored 1 gives one.
        int defaultMode = 1;
        int defaultMode2 = SharePreferenceUtil.getPrefInt(mContext, "song_sheet_song_mode", 1);
        if (defaultMode2 != defaultMode) {
            gridSheetLayoutManager = new GridLayoutManager(mContext, defaultMode2);
        } else {
            gridSheetLayoutManager = new GridLayoutManager(mContext, defaultMode);
        }
        setReModeIcon(defaultMode2);
        songSheetAdapter = new SongSheetAdapter(mContext, gridSheetLayoutManager);

        songSheetAdapter.setFooterView(mContext, R.layout.footer_item);
        binding.rvSheetlist.setLayoutManager(gridSheetLayoutManager);
        binding.rvSheetlist.setNestedScrollingEnabled(false);
        // Removes any sheet view the helper still shows, so the page starts on the sheet grid.
        setMenuViewState();
        songSheetAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                Log.i(TAG, "position=" + position + " songSheets=" + songSheets.size());
                if (binding == null || binding.swipeRefreshLayout == null)
                    return;

                if (ClickUtil.isFastDoubleClick(mContext))
                    return;

                // Taps at or beyond the size of songSheets are ignored. The name itself is read
                // from the adapter's own list.
                if (position >= songSheets.size())
                    return;
                mCurSheetName = songSheetAdapter.songSheets.get(position).name;
                mReplaceSongSheetHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.replace_sheet_layout, mCurSheetName);
                binding.backOperation.tvQuickSongs.setText(mCurSheetName);
                binding.backOperation.ivBack.setVisibility(View.VISIBLE);

                Log.i(TAG, "remember last mCurSheetName = " + mCurSheetName);
                // Saved so that switchToLastSongSheet can reopen this sheet when the page is first
                // shown.
                SharePreferenceUtil.setPrefString(mContext, "lastsongsheetname", mCurSheetName);
            }
        });
        songSheetAdapter.setRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onRecyclerItemLongClick(int songSheetPosition) {
                // Returning true consumes the long press even when the position is out of range.
                if (songSheetPosition >= songSheets.size())
                    return true;
                String sheetName = songSheets.get(songSheetPosition).name;
                // This activity is the window's CallBack, so its choices come back to
                // onModifyClick and onDeleteClick.
                modifySongSheetWindow = new ModifySongSheetWindow(mContext, MySheetActivity.this, songSheetPosition, sheetName);
                modifySongSheetWindow.setOnDismissListener(MySheetActivity.this);
                //显示窗口
                modifySongSheetWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                return true;
            }
        });

        // 设置 Header 为 Material 样式（带贝塞尔波浪）
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        binding.swipeRefreshLayout.setEnableLoadMore(false);
        binding.swipeRefreshLayout.setEnableOverScrollDrag(false);
        // A pull clears the list and asks again. finishRefresh(200) ends the header after 200 ms
        // whatever the result, and INIT_SHEET_LIST ends it again when data arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "refreshLayout--->onRefresh");
                songSheets.clear();
                MsgProtocol.getInstance().getPlaylistInfos(onGetPlaylistInfoListener);
                refreshLayout.finishRefresh(200);
            }
        });
    }

    /**
     * Enters select mode only while the normal operation bar is visible, so a second long press in
     * select mode does nothing. It stores the song count for select-all, shakes the list, resets
     * the count to 0, and swaps the operation bar for the choice bar.
     */
    private void callBackLongClick(RecyclerView rvSheetlist, int num) {
        Log.i(TAG, "------callBackLongClick--------");
        if (binding.backOperation.rlOperation.getVisibility() != View.VISIBLE) {
            return;
        }
        this.fileSizes = num;
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shage_x);
        anim.reset();
        anim.setFillAfter(true);
        rvSheetlist.startAnimation(anim);

        binding.choiceCount.tvChoiceCount.setText("0");
        setAdapterData(false);
        binding.backOperation.rlOperation.setVisibility(View.GONE);
        binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
        Log.i(TAG, "------POST 1--------");
        // MessageEvent(2) announces that select mode has started, with Delete from the open sheet.
        // setViewState and finish post MessageEvent(0) to leave it.
        EventBus.getDefault().post(new MessageEvent(2));
    }

    /**
     * Shows the chosen count. When every song is chosen, for example 5 of 5, the toggle reads
     * "cancel choice" and is checked. Otherwise, for example 3 of 5, it reads "choose all". An
     * empty list only updates the count.
     */
    private void callBackOneClick(int num, ArrayList<SongInfo> sysFileInfos) {
        Log.i(TAG, " num = " + num);
        binding.choiceCount.tvChoiceCount.setText("" + num);
        if (sysFileInfos.size() == 0) {
            return;
        }
        if (num == sysFileInfos.size()) {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
            binding.choiceCount.cbChoiceAll.setChecked(true);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
            binding.choiceCount.cbChoiceAll.setChecked(false);
        }
    }

    private void setReModeIcon(int defaultMode2) {
        // Span 3, the grid, shows the list icon. Any other span shows the grid icon, so the icon
        // names the layout a tap switches to.
        if (defaultMode2 == 3) {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }

    /**
     * Changes only the select-all checkbox and its label, never the adapter's data.
     */
    public void setAdapterData(boolean b) {
        if (b) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        Log.i(TAG, "onEvent----");
        // Code 4 clears the application's edit and classify collections. Every other code goes to
        // setBottomViewVisible.
        if (messageEvent.getMessage() == 4) {
            application.editSongs.clear();
            application.classifyNames.clear();
        } else {
            setBottomViewVisible(messageEvent.getMessage());
        }
    }

    private void switchToLastSongSheet() {
        // Runs once while the application flag is set. The flag is cleared first, so later reloads
        // don't reopen a sheet over the grid.
        if (SlidingApplication.getInstance().bFirstSongsheetPage) {
            SlidingApplication.getInstance().bFirstSongsheetPage = false;

            // Only acts when no sheet view is showing yet.
            if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() == null) {
                Log.i(TAG, "this is song sheet page root!");
                String lastSongSheet = SharePreferenceUtil.getPrefString(application, "lastsongsheetname", "");
                if (!TextUtils.isEmpty(lastSongSheet)) {
                    Log.i(TAG, "last song sheet name =  " + lastSongSheet);
                    boolean bfind = false;
                    for (PlaylistDbInfo playlistDbInfo : songSheets) {
                        Log.i(TAG, "songSheets name =  " + playlistDbInfo.name);
                        // The saved name must still be among the filtered sheets. Deleted or
                        // renamed sheets are not reopened.
                        if (playlistDbInfo.name.equals(lastSongSheet)) {
                            bfind = true;
                            break;
                        }
                    }
                    Log.i(TAG, "find last sheet bfind =  " + bfind);
                    if (bfind) {
                        if (mReplaceSongSheetHelper != null) {
                            mReplaceSongSheetHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.replace_sheet_layout, lastSongSheet);
                            binding.backOperation.tvQuickSongs.setText(lastSongSheet);
                            binding.backOperation.ivBack.setVisibility(View.VISIBLE);
                        }
                    } else if (lastSongSheet.equals("song_sheet_favorite") || lastSongSheet.equals("song_sheet_history")){
                        if (mReplaceSongSheetHelper != null) {
                            mReplaceSongSheetHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.replace_sheet_layout, lastSongSheet);
                        }
                    }
                }
            } else {
                Log.i(TAG, "do not switch last song sheet!");
            }
        }
    }

    public void setMenuViewState() {
        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null) {
            mReplaceSongSheetHelper.removeView();
        }
    }

    /**
     * When a sheet is open, the title and back button are reset and the helper's result is
     * returned. With no sheet open it returns false.
     */
    public boolean onBackListener() {
        if (mReplaceSongSheetHelper != null && mReplaceSongSheetHelper.getView() != null) {
            Log.i(TAG, "11111111");
            binding.backOperation.tvQuickSongs.setText(getString(R.string.playlist_management));
            binding.backOperation.ivBack.setVisibility(View.GONE);
            return mReplaceSongSheetHelper.onBackListener();
        } else {
            return false;
        }
    }

    @Override
    public void finish() {
        // After super.finish, select mode is undone and MessageEvent(0) is posted. This matters
        // because the layout may be the cached view that a later onCreate binds again.
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
        binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
        binding.choiceCount.rlChoice.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        EventBus.getDefault().post(new MessageEvent(0));
        setMenuViewState();
    }

    @Override
    protected void onDestroy() {
        // A view that still has a parent can't be added to another window. The cached layout is
        // therefore detached before this activity goes away.
        if (SlidingApplication.getInstance().mysheetView != null && SlidingApplication.getInstance().mysheetView.getParent() != null) {
            ((ViewGroup) SlidingApplication.getInstance().mysheetView.getParent()).removeView(SlidingApplication.getInstance().mysheetView);
            Log.i(TAG, "activity removeView");
        }
        if (songSheetAdapter != null) {
            songSheetAdapter.removeHandle();
        }
        if (mReplaceSongSheetHelper != null) {
            mReplaceSongSheetHelper.onDestroy();
        }
        super.onDestroy();
        if (handler != null) {
            // Drops pending messages, including INIT_SHEET_LIST, so that none runs against the
            // cleared binding.
            handler.removeCallbacksAndMessages(null);
        }
        binding = null;
        instance = null;
    }

    /**
     * Toggles between one and three columns and saves the choice. Setting the adapter again makes
     * the RecyclerView rebuild its item views for the new span. For example, span 1 becomes 3,
     * with the list icon, and 3 is saved.
     */
    public void setListMode() {
        if (binding.rvSheetlist == null || songSheetAdapter == null) {
            return;
        }
        binding.rvSheetlist.setAdapter(songSheetAdapter);
        int defaultMode = gridSheetLayoutManager.getSpanCount();
        if (defaultMode == 1) {
            gridSheetLayoutManager.setSpanCount(3);
            setReModeIcon(3);
            SharePreferenceUtil.setPrefInt(mContext, "song_sheet_song_mode", 3);
        } else {
            gridSheetLayoutManager.setSpanCount(1);
            setReModeIcon(1);
            SharePreferenceUtil.setPrefInt(mContext, "song_sheet_song_mode", 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.iv_close: {
                finish();
                break;
            }
            case R.id.iv_back: {
                Log.i(TAG, "Click iv_back!");
                onBackListener();
                break;
            }
            // Changes the column mode of both the sheet grid and the helper's open sheet, so the
            // two stay in step.
            case R.id.iv_mode:
                Log.i(TAG, "You press mode btn!");
                setListMode();
                if (mReplaceSongSheetHelper != null)
                    mReplaceSongSheetHelper.setListMode();
                break;
            case R.id.tv_cancel:
                setViewState();
                break;
            case R.id.ll_choice: {
                // The checkbox state before the tap decides the direction. Checked clears the
                // count to 0. Unchecked shows fileSizes, for example 12. Both directions call the
                // helper's btnSelectAll and then refresh its adapter.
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
            }
            default:
                break;
        }
    }

    /**
     * Leaves select mode. MessageEvent(0) matches the MessageEvent(2) posted on entry, and the
     * helper is told to restore its normal state.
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

    @Override
    public void onEventMainThread(MessageToAll toAll) {
        super.onEventMainThread(toAll);
        String msg = toAll.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // cmdParam is only read for time updates, which carry the position and total.
        CmdParam cmdParam = toAll.getCmdParam();
        switch (msg) {
            case "msg_update_player_status"://播放暂停状态
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_time_position":
                // Both values are stored before the message is sent, so the handler reads a
                // matching position and total.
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
            // A change to the playlists on the other side reloads the list through the same
            // listener as initData.
            case "msg_update_play_list": {
                Log.d(TAG, "recv Constant.MSG_UPDATE_PLAY_LIST");
                songSheets.clear();
                MsgProtocol.getInstance().getPlaylistInfos(onGetPlaylistInfoListener);
                break;
            }
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
            default:
                break;
        }
    }

    //修改点击事件
    @Override
    public void onModifyClick(int songSheetPosition) {
        Log.i(TAG, "songSheets.get(songSheetPosition).name = " + songSheets.get(songSheetPosition).name);
        createSongSheet(getString(R.string.modify_song_sheet_name), songSheets.get(songSheetPosition).name);
    }

    //删除点击事件
    @Override
    public void onDeleteClick(int songSheetPosition) {
        Log.i(TAG, "songSheetPosition =" + songSheetPosition + "   songSheets=" + songSheets.size());
        // Negative positions are rejected before the list is indexed.
        if (songSheetPosition < 0) {
            Log.i(TAG, "position <= 0 is error");
            return;
        }
        songSheetName = songSheets.get(songSheetPosition).name;
        if (deleteSheetDialog == null) {
            deleteSheetDialog = new BaseTextDialog(mContext, getString(R.string.more_delete),
                    getString(R.string.delete_song_sheet));
            deleteSheetDialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // The delete command is only sent while the client is connected, and the
                    // modify window is then closed.
                    if (application.clientOpen) {
                        MsgProtocol.getInstance().deletePlaylist(songSheetName, null);
                        if(modifySongSheetWindow != null)
                            modifySongSheetWindow.dismiss();
                    }
                }
            });
            deleteSheetDialog.show();
        } else {
            deleteSheetDialog.show();
        }
    }

    /**
     * Without a connection it only shows a toast. A new dialog is built on each call, so its
     * listener captures this call's oldName. Empty or special-character input keeps the dialog
     * open with a toast.
     */
    private void createSongSheet(String title, String oldName) {
        if (!application.clientOpen) {
            Toast.makeText(mContext, R.string.no_connect_device, Toast.LENGTH_SHORT).show();
            return;
        }
        edittextDialog = null;
        edittextDialog = new BaseEdittextDialog(mContext, title, oldName);
        edittextDialog.setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String inputSongSheetName) {
                newSongSheet = inputSongSheetName;
                if (TextUtils.isEmpty(newSongSheet)) {
                    Toast.makeText(mContext, getString(R.string.input_sheet_name_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (compileExChar(newSongSheet)) {
                    Toast.makeText(mContext, getString(R.string.not_input_special_characters), Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty oldName means a new playlist. Otherwise the old playlist is renamed to
                // the input.
                if (TextUtils.isEmpty(oldName)) {
                    Log.i(TAG, "NEW PLAY LIST!");
                    MsgProtocol.getInstance().newPlaylist(newSongSheet, null);
                } else {
                    Log.i(TAG, "RENAME PLAY LIST! = oldName = " + oldName + " NEWname = " + newSongSheet);
                    MsgProtocol.getInstance().renamePlaylist(oldName, newSongSheet, null);
                }
                if(modifySongSheetWindow != null)
                    modifySongSheetWindow.dismiss();

            }
        });
        edittextDialog.show();
    }

    //验证特殊字符
    private boolean compileExChar(String str) {
        String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(limitEx);
        Matcher m = pattern.matcher(str);
        if (m.find())
            return true;
        return false;
    }
}
