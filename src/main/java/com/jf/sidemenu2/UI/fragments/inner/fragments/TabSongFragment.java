/*
 * Shows songs from the song database as a paged grid or list with pull-to-refresh, and turns taps,
 * long presses and popup menu choices into playback and playlist requests through MsgProtocol.
 * Pages arrive in onGetDbSongs and are appended to songList on the handler's looper. The
 * UPDATE_SONG_LIST message then pushes that list into SongsAdapter. A tap either plays inside the
 * playlist already built, while mSwitchPlayList is false, or rebuilds the current playlist;
 * setPlaylistCbcb clears that flag on success, and a later current-playlist event sets it again.
 * When ToolsUtil.isLocalPlay is false, the play request waits 3 seconds behind a wait dialog and
 * runs from the handler.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.content.Context;
import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.SongsAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabSongFragmentBinding;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ToolsUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's callback for item buttons, as the MorePopupWindow menu callback, and as
 * the dismiss listener shared by every popup it opens.
 */
public class TabSongFragment extends BaseFragment implements View.OnClickListener, SongsAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    private static final String TAG = "TabSongFragment";
    public TabSongFragmentBinding binding;
    // 歌曲数据集合
    public ArrayList<SongInfo> songList = new ArrayList<>();
    /**
     * What codes for the handler below. UPDATE_SONG_LIST and SWITCH_LOCAL_PLAY both fall through
     * to the deferred-play code after its switch. FRESH_SONG_LIST only redraws the adapter.
     */
    private static final  int UPDATE_SONG_LIST = 1;
    private static final  int SWITCH_LOCAL_PLAY = 2;
    private static final  int FRESH_SONG_LIST = 3;
    private static final  int UPDATE_FAVOURITE_LIST = 4;
    /**
     * Start index of the last page requested. Each load-more grows it by
     * MusicConstant.LOAD_NUM_ITEMS, and initAllData resets it to 0.
     */
    private int mOffset = 0;
    /**
     * Total song count reported by the last database callback. It stays 0 until the first page
     * arrives, so a load-more before then stops at once.
     */
    private int mTotal = 0;
    /**
     * Scratch list reused for single-song playlist and favorite calls. Each use clears it and then
     * adds exactly one song.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private MorePopupWindow morePopupWindow; //添加歌曲至的菜单
    private SongsAdapter mSongsAdapter;//数据适配器
    /**
     * Both flags are cleared by lazyLoad and not read in this class.
     */
    public boolean isFirstInit = true; //是否是第一次启动页面
    public boolean needUpdate = false; //是否刷新数据
    // 添加歌单,更多弹窗
    private AddSongSheetPopupWindow addSongSheetPopupWindow;//添加歌曲至歌单菜单的Window
    private SwitchLocalWaitView loadingDialog;

    // 标题栏模式,三列和一列
    private GridLayoutManager gridLayoutManager;
    /**
     * True when the next tap must rebuild the current playlist rather than jump within it. It
     * starts true and is set true again whenever the fragment is hidden. A current-playlist event
     * arriving more than 500 ms after mSwitchTime also sets it true.
     */
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful playlist rebuild, used to ignore the playlist-update event that
     * the rebuild itself triggers.
     */
    private long mSwitchTime = 0;
    private int mSiwtchIndex = 0;
    /**
     * Song and position waiting for the delayed SWITCH_LOCAL_PLAY message. The handler plays it
     * once and then sets it back to null.
     */
    private SongInfo  mSwitchPlaySong = null;


    /**
     * Reuses the root view cached in SlidingApplication.songView when there is one, binding to it
     * instead of inflating a new layout. This keeps the same views across fragment re-creation.
     */
    @Override
    protected Object setContentView() {
        Log.i(TAG, "setContentView()");
        if (SlidingApplication.getInstance().songView != null) {
            Log.i(TAG, "reload view");
            binding = TabSongFragmentBinding.bind(SlidingApplication.getInstance().songView);
            return binding.getRoot();
        } else {
            binding = TabSongFragmentBinding.inflate(getLayoutInflater());
            return binding.getRoot();
        }
    }
    @Override
    public void onBindView(Bundle savedInstanceState, View v) {
        Log.i(TAG, "onBindView");
    }
    /**
     * On hide, clears Glide loads tied to the list and forces the next tap to rebuild the
     * playlist. On show, it retries loading if the status text is visible and the list is empty.
     * If the status text is gone and songs exist, it re-renders the list through UPDATE_SONG_LIST.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser && getActivity() != null && binding != null) {
            Log.i(TAG, "glide clear!");
            Glide.with(getActivity()).clear(binding.rvSongs);
        }
        if (isVisibleToUser == false) {
            Log.d(TAG,"setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
            mSwitchPlayList = true;
        } else {
            if (binding != null) {
                if (binding.tvRefreshing != null && binding.tvRefreshing.getVisibility() == View.VISIBLE && songList.size() == 0) {
                    Log.i(TAG, "setUserVisibleHint reset  lazyLoad()");
                    lazyLoad();
                } else if (binding.tvRefreshing != null && binding.tvRefreshing.getVisibility() == View.GONE && songList.size() > 0) {
                    Log.i(TAG, "setUserVisibleHint refresh reclyview");
                    handler.sendEmptyMessage(UPDATE_SONG_LIST);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The span count is read from the "song_mode" preference, default 3. A value of 3 gives a
     * three-column grid and 1 gives a single-column list. Ends in normal, non-multi-select mode.
     */
    @Override
    protected void initView() {
        Log.i(TAG, "initView()");
        binding.backOperation.ivBack.setVisibility(View.GONE);
        binding.backOperation.ivHome.setVisibility(View.GONE);
        //设置显示列表模式
        int mode = SharePreferenceUtil.getPrefInt(getActivity(), "song_mode", 3);
        gridLayoutManager = new GridLayoutManager(getActivity(), mode);
        setReModeIcon(mode);
        binding.choiceCount.tvUnit.setText(getContext().getResources().getString(R.string.unit_piece));
        binding.backOperation.tvQuickSongs.setText(R.string.all_songs);
        //初始化recyclerView
        mSongsAdapter = new SongsAdapter(getActivity(), gridLayoutManager, this);
        mSongsAdapter.setFooterView(getActivity(),R.layout.footer_item);
        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setAdapter(mSongsAdapter);
        ((SimpleItemAnimator) binding.rvSongs.getItemAnimator()).setSupportsChangeAnimations(false);
        setViewState(true);
    }

    /**
     * 设置列表模式
     */
    private void setReModeIcon(int mode) {
        // The icon shows the mode a tap will switch to: the grid layout of 3 shows the list icon,
        // and any other count shows the grid icon.
        if (mode == 3) {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }


    /**
     * Tap position handed to the play thread for a playlist rebuild. It is written before the
     * thread starts.
     */
    int index = 0;
    /**
     * Thread that clears the song cache and requests the first page. initAllData interrupts and
     * replaces it on each refresh.
     */
    private Thread mThread = null;
    /**
     * Registers all listeners. This needs initView to have run first, because mSongsAdapter and
     * gridLayoutManager are used here.
     */
    @Override
    protected void initListener() {
        Log.i(TAG, "initListener()");
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.tvRefreshData.setOnClickListener(this);
        binding.ivQuickPosition.setOnClickListener(this);
        //recyclerview监听器
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 空闲状态
                        // 恢复歌手正常图片
                        mHandler.postDelayed(mLetterThread, 2000);
                        Log.i("SCROLL", "STOP SCROLLING....");
                        if (mIsScroll) {
                            Glide.with(SlidingApplication.getInstance()).resumeRequests();
                        }
                        mIsScroll = false;
                        break;
                    //拖动状态
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mHandler.removeCallbacks(mLetterThread);
                        if (binding != null && binding.ivQuickPosition != null) {
                            binding.ivQuickPosition.setVisibility(View.VISIBLE);
                        }
                        Log.i("SCROLL", "IS SCROLLING....");
                        mIsScroll = true;
                        Glide.with(SlidingApplication.getInstance()).pauseRequests();
                        break;
                    default:
                        break;
                }
            }
        });

        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        SmartRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(30);
            }
        });
        // A pull runs initAllData, which reloads from offset 0. The header is closed 200 ms later
        // whether or not data has arrived; UPDATE_SONG_LIST also finishes it.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initAllData();
                refreshLayout.finishRefresh(200);
            }
        });
        // Requests the next page only while the new offset is below mTotal. If the page size were
        // 100 and the total 250, offsets 100 and 200 would fetch, and 300 would end loading.
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadMore---next 100");
                mOffset = mOffset + MusicConstant.LOAD_NUM_ITEMS;
                if (mOffset < mTotal) {
                    MsgProtocol.getInstance().dbGetSongList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbSongs, null);
                } else {
                    refreshLayout.finishLoadMore();
                    Log.i(TAG, "data already load complete!");
                }
                refreshLayout.finishRefresh(200);
            }
        });
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);
        // 点击Item事件
        mSongsAdapter.setRecyclerItemClickListener(position -> {
            if (position >= songList.size()) {
                return;
            }
            if (ClickUtil.isFastDoubleClick(getContext())) {
                Log.i(TAG, "fast double click");
                return;
            }
            SongInfo song = songList.get(position);
            if (song == null) {
                return;
            }
            // Rebuild path: plays the tapped index with flag 1 and the song itself, then rebuilds
            // the current playlist. setPlaylistCbcb clears mSwitchPlayList only when that rebuild
            // succeeds.
            if (mSwitchPlayList) {
                Log.i(TAG, "First create play list !");
                if ((ToolsUtil.isLocalPlay(getContext()))) {
                    long timeStart=System.currentTimeMillis();
                    index = position;
                    Log.d(TAG, "play song list song name = " + song.filename + ",---index = " + index);
                    Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - timeStart));
                    new Thread() {
                        @Override
                        public void run() {
                            MsgProtocol.getInstance().mediaPlayIndex(index,  1, null);
                            MsgProtocol.getInstance().mediaPlaySong(song, null);
                            MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(
                                    1, "", setPlaylistCbcb);
                        }
                    }.start();
                } else {
                    // Not in local play: shows the wait dialog and stores the song. Any pending
                    // switch is replaced, so only the last tap within 3 s is played.
                    showLoadingDlg();
                    mSwitchPlaySong = song;
                    mSiwtchIndex = position;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            } else {
                // Playlist already built: only jumps to the tapped position with flag 0, leaving
                // the playlist unchanged.
                if ((ToolsUtil.isLocalPlay(getContext()))) {
                    Log.i(TAG, "same play list  ,the others play !");
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                MsgProtocol.getInstance().mediaPlayIndex(position,0, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
                else{
                    showLoadingDlg();
                    mSwitchPlaySong = song;
                    mSiwtchIndex = position;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            }
        });
        //长按进入多选状态
        mSongsAdapter.setRecyclerItemLongClickListener(position -> {
            Log.i(TAG, "setRecyclerItemLongClickListener====");
            if (position >= songList.size()) {
                Log.i(TAG, "setRecyclerItemLongClickListener====position >= songList.size())");
                return true;
            }
            // 进入多选状态
            if (binding.rvSongs != null && binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shage_x);
                animation.reset();
                animation.setFillAfter(true);
                binding.rvSongs.startAnimation(animation);
                setViewState(false);
            }
            return true;
        });
        //多选状态下，点击CheckBox，数字加减
        mSongsAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View view, int isCheck) {
                binding.choiceCount.tvChoiceCount.setText(isCheck + "");
                if (isCheck == songList.size()) {
                    binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                } else {
                    binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                }
            }
        });

        //recyclerview滚动监听
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.i(TAG, "sRecyclerView.SCROLL_STATE_IDLE  ----notifyDataSetChanged");
                    mSongsAdapter.setScrolling(false);
                    mSongsAdapter.notifyDataSetChanged();
                } else {
                    mSongsAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // 快速定位
        binding.barList.setOnLetterChangeListener(letter -> {
            int i = mSongsAdapter.getSortLettersFirstPosition(letter);
            if (i != -1) {
                if (binding.rvSongs.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) binding.rvSongs.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                } else {
                    binding.rvSongs.getLayoutManager().scrollToPosition(i);
                }
            }
        });
    }

    /**
     * Called only on the path where local play is off; the handler closes it when the delayed play
     * runs.
     */
    private void   showLoadingDlg()
    {
        Log.d(TAG,"----show loading Dlg----");
        // Each call creates and shows a new dialog. Any earlier one still showing is dismissed first.
        closeLoadingDlg();
        loadingDialog = null;
        loadingDialog = new SwitchLocalWaitView(getActivity(),getContext().getString(R.string.switchlocalplay));
        Log.d(TAG,"Show loading dlg!");
        loadingDialog.show();
    }
    /**
     * Only dismisses; the field keeps the old dialog until showLoadingDlg replaces it.
     */
    private void   closeLoadingDlg()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }
    // -------------------------------------------------------------------------------------
    boolean   mIsScroll = false;
    /**
     * Returns without loading while application.refresh is set. Otherwise autoRefresh opens the
     * refresh header, which fires onRefresh and so initAllData.
     */
    @Override
    public void lazyLoad() {
        Log.i(TAG, "start lazyLoad ...");
        isFirstInit = false;
        needUpdate = false;
        if (application.refresh) {
            Log.i(TAG, "lazyLoad  application.refresh = " + application.refresh);
            return;
        }
        binding.swipeRefreshLayout.autoRefresh();
    }
    /**
     * Only requests an interrupt; the thread's body is not stopped by this class once it is
     * running.
     */
    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;

        }
    }

    /**
     * Resets paging and empties the list before anything else, so pages from the new request start
     * from an empty list. Without an open client it sends UPDATE_SONG_LIST at once so the
     * empty-state text shows and the spinners stop.
     */
    private void initAllData() {
        Log.i(TAG, "==== initAllData ===== ");
        mOffset = 0;
        mTotal = 0;
        songList.clear();
        if (!SlidingApplication.getInstance().clientOpen) {
            handler.sendEmptyMessage(UPDATE_SONG_LIST);
            return;
        }
        if (mThread != null) {
            stopThread();
        }
        if (mThread == null) {
            mThread = new Thread(() -> {
                MsgProtocol.getInstance().clearDbSongsCache();
                MsgProtocol.getInstance().dbGetSongList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbSongs, null);
            });
            mThread.start();
        }
    }

    /**
     * 下来刷新，上来加载时调用
     *
     * @param refreshing 是否正在刷新
     */
    public void setRefreshState(boolean refreshing) {
        Log.i(TAG, "setRefreshState = " + refreshing);
        if (binding.llRefreshing == null) {
            Log.i(TAG, "llRefreshing == null");
            return;
        }
        if (refreshing) {
            // 刷新中
            if (application.refresh) {
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
                binding.llRefreshing.setVisibility(View.VISIBLE);
            } else {
                binding.llRefreshing.setVisibility(View.GONE);
            }
        } else {
            // 数据刷新完毕
            binding.llRefreshing.setVisibility(View.VISIBLE);
            if (application.refresh) {
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
            } else {
                binding.tvRefreshing.setText(R.string.unconnect_not_song_list);
                binding.tvRefreshData.setVisibility(View.GONE);
            }

        }
    }
    /**
     * 设置界面显示状态
     */
    public void setViewState(final boolean state) {
        if (binding == null||binding.backOperation==null||binding.backOperation.rlOperation==null) {
            return;
        }
        if (state) {
            // 显示操作栏，隐藏多选栏
            binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
            binding.choiceCount.rlChoice.setVisibility(View.GONE);
            binding.choiceCount.cbChoiceAll.setChecked(false);
            EventBus.getDefault().post(new MessageEvent(0));
        } else {
            // 隐藏操作栏，显示多选栏
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(1));
        }
        if (mSongsAdapter != null) {
            // 可以多选
            mSongsAdapter.visible = !state;
            if (state) {
                btnNeverAll();
            }
            mSongsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选
     */
    public void btnSelectAll() {
        mSongsAdapter.selectAll();
        binding.choiceCount.tvChoiceCount.setText("" + songList.size());
        binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
    }

    /**
     * 取消全选
     */
    public void btnNeverAll() {
        mSongsAdapter.neverAll();
        binding.choiceCount.tvChoiceCount.setText("0");
        binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
    }
    @Override
    public void onClick(View v) {
        // iv_mode toggles the span between 1 and 3 and stores it under "song_mode". The adapter is
        // set again before the change so the rows are re-created for the new span.
        switch (v.getId()) {
            case R.id.iv_back: //返回键
                onBackListener();
                break;
            case R.id.iv_mode: //列表模式
                binding.rvSongs.setAdapter(mSongsAdapter);
                if (gridLayoutManager.getSpanCount() == 1) {
                    gridLayoutManager.setSpanCount(3);
                    setReModeIcon(3);
                    SharePreferenceUtil.setPrefInt(getActivity(), "song_mode", 3);
                } else {
                    gridLayoutManager.setSpanCount(1);
                    setReModeIcon(1);
                    SharePreferenceUtil.setPrefInt(getActivity(), "song_mode", 1);
                }
                break;
            case R.id.iv_quick_position://快速定位
                // getCurrPosition gives -1 when there is no match, in which case the list does not
                // move.
                int position = mSongsAdapter.getCurrPosition();
                Log.i(TAG, "position=" + position);
                if (position != -1) {
                    if (binding.rvSongs.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.rvSongs.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.rvSongs.getLayoutManager().scrollToPosition(position);
                    }
                }
                break;
            case R.id.ll_choice: //全选
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    btnNeverAll();
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }
                break;
            case R.id.tv_cancel: //取消
                setViewState(true);
                break;
            // Asks the DLNA service, if there is one, to fetch music from the device; nothing is
            // reloaded here.
            case R.id.tv_refresh_data: //刷新数据
                if (application.mIngenicDlnaService != null)
                    application.mIngenicDlnaService.getMusicFromDevice();
                break;
            default:
                break;
        }
    }

    /**
     * 返回键方法
     */
    public boolean onBackListener() {
        //选择全部按钮隐藏时，证明没有多选
        if (binding.choiceCount.rlChoice == null) {
            return false;
        }
        if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Detaches the root view from its parent and from the container so the cached view can be
     * attached again later. binding is then null, which makes the handler and mLetterThread skip
     * their work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView() ");
        if ((view != null) && (view.getParent() != null)) {
            Log.i(TAG, "remove   parent");
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if ((view != null) && (container != null)) {
            Log.i(TAG, "remove   container");
            container.removeView(view);
        }
        binding = null;
        view = null;
    }

    /**
     * Created on the thread that builds the fragment and bound to that thread's looper. Cases that
     * return skip the tail; UPDATE_SONG_LIST and SWITCH_LOCAL_PLAY reach it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SONG_LIST:
                    // The check stops a late callback, after onDestroyView, from touching released
                    // views.
                    if (binding == null || binding.swipeRefreshLayout==null) {
                        return;
                    }
                    Log.i(TAG,"recv UPDATE_SONG_LIST mag");
                    binding.swipeRefreshLayout.finishRefresh();
                    binding.swipeRefreshLayout.finishLoadMore();
                    Log.i(TAG, "recv msg UPDATE_DATA_LIST");
                    if (songList.size() == 0) {
                        binding.tvRefreshing.setVisibility(View.VISIBLE);
                        binding.tvRefreshing.setText(R.string.not_get_song_list);
                    }
                    else
                    {
                        binding.tvRefreshing.setVisibility(View.GONE);
                    }
                    //更新数据
                    mSongsAdapter.setData(songList);
                    if (!mSongsAdapter.hasObservers()) {
                        binding.rvSongs.setAdapter(mSongsAdapter);
                    }
                    else
                    {
                        mSongsAdapter.notifyDataSetChanged();
                    }
                    break;
                case SWITCH_LOCAL_PLAY:
                    break;
                case FRESH_SONG_LIST:
                    if (mSongsAdapter == null)
                        return;
                    Log.i(TAG,"FRESH SONG adapter!");
                    mSongsAdapter.notifyDataSetChanged();
                    return;
                case UPDATE_FAVOURITE_LIST:
                    return;
                default:
                    return;
            }
            // Shared tail: closes the wait dialog and, if a tap stored a song, plays it and
            // rebuilds the playlist the same way as the local-play path. It then clears the stored
            // song so it plays once.
            closeLoadingDlg();
            if(mSwitchPlaySong == null)
            {
                Log.d(TAG,"mSwitchPlaySong IS NULL!");
                return;
            }
            long timeStart = System.currentTimeMillis();
            MsgProtocol.getInstance().mediaPlayIndex(mSiwtchIndex,  1, null);
            MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
            MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(1, "", setPlaylistCbcb);
            mSwitchPlaySong = null;
            Log.i("MsgProtocol", "listName:----playcomplete!");
        }
    };
    /**
     * Only a success status records the time and marks the playlist as built. Any other status
     * leaves mSwitchPlayList true, so the next tap tries the rebuild again.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i(TAG, "listName:----playcomplete! cb time = !"+mSwitchTime);
            }
            return 0;
        }
    };
    // -------------------------------------------------------------------------------------------
    private DbManage.GetDbSongsCb onGetDbSongs = new DbManage.GetDbSongsCb() {
        @Override
        public int onGetDbSongs(int total, int offset, List<SongInfo> songs, Object reserved, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_pending ||
                    status == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.i(TAG, "offset:" + offset + ", number:" + songs.size() + ", total:" + total);
                for (SongInfo s : songs) {
                    Log.d(TAG, "onGetDbSongs:" +  s.path + "/" + s.filename);
                }
                // Added on the handler's looper, which reads and shows the list.
                handler.post(() -> {
                    mTotal = total;
                    songList.addAll(songs);
                });
            } else {
                Log.i(TAG, "get song failed status:" + status);
            }
            // Both the post above and this message go to the same queue in order, so the songs are
            // appended before the update reads the list.
            handler.sendEmptyMessage(UPDATE_SONG_LIST);
            return 0;
        }
    };
    // 跳转到专辑页面
    private void startAlbumActivity(SongInfo song) {
        Intent intent = new Intent(getActivity(), SortsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_key", 2);
        Log.i(TAG, "song.getAlbum()=" + song.album);
        bundle.putString("extra_type_value", song.album);
        if (song.albumCover.size() > 0) {
            bundle.putString("extra_type_url", song.albumCover.get(0));
        } else {
            bundle.putString("extra_type_url", "");
        }
        bundle.putString("extra_type_song_path", song.path);
        bundle.putString("extra_type_artist", song.artist);
        bundle.putString("extra_type_genre", song.genre);
        bundle.putString("extra_type_disk_uuid", song.diskUuid);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /***
     *  弹窗关闭时释放更多菜单
     */
    @Override
    public void onDismiss() {
        morePopupWindow = null;
    }

    /**
     * 更多菜单的点击处理
     */
    @Override
    public void menuClick(View v, int position) {
        try {
            Log.d(TAG, "----- menuClick ----- ");
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            //点击更多按钮，显示回调的Item位置信息，获取对应Item的音乐数据
            SongInfo song =songList.get(position);
            if(song ==null){
                Log.d(TAG,"menuClick  song is null ");
                return;
            }
            switch (v.getId()) {
                // A folder is inserted by its full path at the end of the current playlist, using
                // its size as the index. A single song goes through addToCurrentPlaylist with 0 as
                // the first argument.
                case R.id.rl_current_play: //添加至当前播放列表
                    if(song.fileType==SongInfo.FILE_TYPE_DIRECTORY){
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        List<String> folderPathsToCurrent = new ArrayList<>();
                        folderPathsToCurrent.add(song.path + "/" + song.filename);
                        Log.d(TAG,"Last song index = "+application.curPlaylist.size());
                        Log.d(TAG,"floder path = "+song.path+"/"+song.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), folderPathsToCurrent, onSetPlaylistListener);
                    }else {
                        addSongList.clear();
                        addSongList.add(song);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_next_play: //添加到下一首播放
                    int index;
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    if(song.fileType==SongInfo.FILE_TYPE_DIRECTORY){
                        // "Play next" inserts just after the current song, at the index getIndex
                        // returns plus one. For example, a current song at 4 puts the new entry at
                        // 5. With no current song, insertion starts at 0.
                        index=curSong==null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        List<String> folderPathsToCurrent = new ArrayList<>();
                        folderPathsToCurrent.add(song.path + "/" + song.filename);
                        Log.d(TAG,"Last song index = "+index+"1");
                        Log.d(TAG,"floder path = "+song.path+"/"+song.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(index+1, folderPathsToCurrent, onSetPlaylistListener);
                    }else {
                        // Same insertion point as the folder case: one after the current song's
                        // index, or 0 with no current song.
                        addSongList.clear();
                        addSongList.add(song);
                        Log.d(TAG,"Insert to play list SIZE = "+application.curPlaylist.size() );
                        Log.i(TAG,"Insert to play list songname = "+(curSong==null ? null : curSong.filename)+
                                " --- track = "+(curSong==null ? null : curSong.track));
                        index=curSong==null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        int nextindex = index + 1;
                        Log.d(TAG, "Insert to play list index = " + nextindex);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, nextindex, addSongList, onSetPlaylistListener);
                    }
                    break;
                // A folder is always added to "favorite". A single song is toggled instead, and
                // the local favoritelist is updated to match without waiting for a reply.
                case R.id.rl_add_myfavourite: //添加至我的收藏或者添加文件夹
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> folderPaths = new ArrayList<>();
                        folderPaths.add(song.path + "/" + song.filename);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", folderPaths, onSetPlaylistListener);
                    } else {
                        if (SlidingApplication.getInstance().mToolsUtil.isFavorite(song)) {
                            Log.d(TAG,"del song from favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList,null);
                            // Entries match on filename, track, disk UUID and path. The loop
                            // breaks right after the removal, so iteration never continues over
                            // the changed list.
                            for ( SongInfo songInfo : SlidingApplication.getInstance().favoritelist) {
                                if (songInfo.filename.equals(song.filename)&&songInfo.track==song.track && songInfo.diskUuid.equals(song.diskUuid)&&songInfo.path.equals(song.path)) {
                                    SlidingApplication.getInstance().favoritelist.remove(songInfo);
                                    break;
                                }
                            }
                        } else {
                            Log.d(TAG,"add song to favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList,null);
                            SlidingApplication.getInstance().favoritelist.add(song);
                        }
                    }
                    break;
                // Opens the add-to-sheet popup with the folder's full path or a one-song list; the
                // popup decides which sheet receives it.
                case R.id.rl_add_manage: //添加至歌单
                    if (song == null)
                        return;
                    if(song.fileType==SongInfo.FILE_TYPE_DIRECTORY){
                        List<String> folderPaths = new ArrayList<>();
                        folderPaths.add(song.path + "/" + song.filename);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), folderPaths);
                    }
                    else {
                        addSongList.clear();
                        addSongList.add(song);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(TabSongFragment.this);
                    addSongSheetPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_music_info:// 歌曲信息
                    SongInfoWindow songInfoWindow = new SongInfoWindow(getActivity());
                    songInfoWindow.setDetailInfo(songList.get(position));
                    songInfoWindow.setOnDismissListener(TabSongFragment.this);
                    songInfoWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                // Refused while application.refresh is set. Also refused when the album is null,
                // empty or the literal "unknown", each with a toast; otherwise the album page
                // opens.
                case R.id.rl_find_album:// 查找专辑
                    if(song ==null){
                        //当song为空时，弹出Toast。
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(application.refresh){
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //当Item专辑为空或未知时，弹出Toast。
                    //null判断为null，""为空
                    if(TextUtils.isEmpty(song.album)||song.album.equals("unknown")){
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startAlbumActivity(song);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
    // 添加歌曲的回调
    private PlayerManage.SetPlaylistCb onSetPlaylistListener= new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if(transmitStatus == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"SET PLAY LIST SUCCESS");
                Toast.makeText(application, application.getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            }else{
                Log.i(TAG,"SET PLAY LIST failed!");
                Toast.makeText(application, application.getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };
    /**
     * 创建弹窗
     */
    @Override
    public void moreClick(View view, int position) {
        morePopupWindow = new MorePopupWindow(getActivity(), this, position, 2);
        if(songList.get(position)!=null) {
            if (songList.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY || songList.get(position).fileType == SongInfo.FILE_TYPE_SAMBA)
                morePopupWindow.setSongName(songList.get(position).filename);
            else {
                if (TextUtils.isEmpty(songList.get(position).title)) {
                    morePopupWindow.setSongName(songList.get(position).filename);
                } else {
                    morePopupWindow.setSongName(songList.get(position).title);
                }
            }
        }
        if(SlidingApplication.getInstance().mToolsUtil.isFavorite(songList.get(position)))
        {
            morePopupWindow.setMyFavouriteText(true);
        }else{
            morePopupWindow.setMyFavouriteText(false);
        }
        morePopupWindow.setOnDismissListener(TabSongFragment.this);
        morePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    /**
     * 收藏
     */
    @Override
    public void favoriteClick(View v, int position) {
        Log.i(TAG,"-----------favoriteClick------------");
        SongInfo song =mSongsAdapter.getItemData(position);
        if(song ==null){
            Log.d(TAG,"favoriteClick  song is null ");
            return;
        }
        Log.d(TAG,"Start set favorite song!");
        if(song.fileType==SongInfo.FILE_TYPE_DIRECTORY){
            Log.d(TAG,"ADD dir to favorites");
            List<String> folderPaths = new ArrayList<>();
            folderPaths.add(song.path + "/" + song.filename);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", folderPaths, onSetPlaylistListener);
        }else {
            if (SlidingApplication.getInstance().mToolsUtil.isFavorite(song)) {
                Log.d(TAG,"del song from favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList,null);
                for ( SongInfo songInfo : SlidingApplication.getInstance().favoritelist) {
                    if (songInfo.filename.equals(song.filename)&&songInfo.track==song.track && songInfo.diskUuid.equals(song.diskUuid)&&songInfo.path.equals(song.path)) {
                        SlidingApplication.getInstance().favoritelist.remove(songInfo);
                        break;
                    }
                }
            } else {
                Log.d(TAG,"add song to favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList,null);
                SlidingApplication.getInstance().favoritelist.add(song);
            }
        }
    }
    /**
     * 设置不同语言下的界面字符串
     */
    private void setTextString() {
        if (binding.choiceCount.tvChoiceAll.getText().equals(getResources().getString(R.string.choice_all)))
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        else
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        binding.choiceCount.tvUnit.setText(R.string.unit_piece);
        binding.backOperation.tvQuickSongs.setText(R.string.all_songs);
    }
    // ---------------------------------------------------------------------------
    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String result = event.getMessage();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (result.equals("update_owner_languger")) {
            // 语言发生变化，
            setTextString();
            ViewUtil.updateViewLanguage(view.findViewById(android.R.id.content));
        }
        else if (result.equals("update_device_no_connect")){
            //客户端取消连接
            Log.i(TAG,"UPDATE_DEVICE_NO_CONNECT");
            binding.swipeRefreshLayout.finishRefresh();
            setRefreshState(false);
        }else if (result.equals("msg_update_device")){
            // Connection code -1 stops the refresh and shows the finished state; 1 shows the
            // refreshing state; other codes do nothing.
            int connect = event.getConn();
            if (connect == -1) {
                Log.i(TAG,"MSG_UPDATE_DEVICE  conn == -1");
                binding.swipeRefreshLayout.finishRefresh();
                setRefreshState(false);
            } else if (connect == 1) {
                setRefreshState(true);
            }
        }else if (result.equals("load_song_start")) {
            setRefreshState(true);
        } else if (result.equals("load_song_finish_fail")) {
            setRefreshState(false);
        }else if (result.equals("msg_update_song_change")){
            if(handler != null){
                handler.sendEmptyMessage(FRESH_SONG_LIST);
            }
        }else if (result.equals("msg_update_current_play_list")){// Constant.MSG_UPDATE_CURRENT_PLAY_LIST)
            Log.i(TAG,"Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
            // Events within 500 ms of the last rebuild are treated as echoes of it. For example, a
            // rebuild at time t ignores an event at t+300 but marks the playlist for rebuild at
            // t+800. With mSwitchTime still 0, every event counts.
            if((System.currentTimeMillis() - mSwitchTime) > 500)
            {
                Log.i(TAG,"switch  to  notity use time = "+(System.currentTimeMillis() - mSwitchTime));
                mSwitchPlayList = true;
            }
        }else if(result.equals("msg_update_favorite_list")) {
            Log.i(TAG, "Event bus ---->Constant.MSG_UPDATE_FAVORITE_LIST");
            // Any pending refresh is dropped before the new one is queued, so a burst of favorite
            // updates within 100 ms causes one redraw.
            handler.removeMessages(FRESH_SONG_LIST);
            handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 100);
        }
    }
    private Handler mHandler = new Handler();
    /**
     * Hides the letter bar, unless a finger is on it, and the quick-position button. It is posted
     * 2000 ms after scrolling stops and cancelled when scrolling resumes.
     */
    private Runnable mLetterThread = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {
                if (binding.barList != null && !binding.barList.isFinger) {
                    binding.barList.setVisibility(View.GONE);
                }
                if (binding.ivQuickPosition != null) {
                    binding.ivQuickPosition.setVisibility(View.GONE);
                }
            }
        }
    };
}
