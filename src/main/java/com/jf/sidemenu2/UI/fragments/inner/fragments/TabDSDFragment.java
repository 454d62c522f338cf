/*
 * Shows a paged list of DSD songs fetched through MsgProtocol, with pull-to-refresh, load-more, a
 * letter index bar, a grid or list layout and a multi-select mode. Song pages arrive in
 * onGetDbSongs and are appended to songList on the handler's looper, and UPDATE_SONG_LIST then
 * pushes the list into the adapter. A song click either rebuilds the current playlist and plays,
 * or only jumps to an index, depending on mSwitchPlayList. In local play the protocol calls run on
 * a new thread; otherwise a wait dialog shows and SWITCH_LOCAL_PLAY does the work 3000 ms later.
 * The more menu and favourite actions edit the current playlist, the "favorite" playlist and the
 * app's favoritelist, and EventBus messages update the refresh panel and reset mSwitchPlayList.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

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

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.SongsAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabSongFragmentBinding;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * DSD 歌曲列表
 */
public class TabDSDFragment extends BaseFragment implements View.OnClickListener,
        SongsAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    /**
     * Set in setContentView and set back to null in onDestroyView, so callbacks that can run
     * outside that window check it for null first.
     */
    public TabSongFragmentBinding binding;
    /**
     * Grows one page at a time on the handler's looper and is emptied by initAllData; click, menu
     * and more-button positions index straight into it.
     */
    public ArrayList<SongInfo> songList = new ArrayList<>();
    private SongsAdapter mSongsAdapter;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private MorePopupWindow morePopupWindow;
    private GridLayoutManager gridLayoutManager;
    /**
     * mOffset is the start of the last page requested and mTotal is the total reported by the last
     * callback. With a page size of 100 and a total of 250, pages are asked for at offsets 0, 100
     * and 200; the next step to 300 is not below 250, so loading stops.
     */
    private int mOffset = 0;
    private int mTotal = 0;
    private final static String TAG = "TabDSDFragment";
    /**
     * Both flags are cleared by lazyLoad.
     */
    public boolean isFirstInit = true;
    public boolean needUpdate = false;
    /**
     * A one-song buffer reused for protocol calls, cleared before each use.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private static final int UPDATE_SONG_LIST = 1;
    private static final int FRESH_DATA_LIST = 2;
    private static final int SWITCH_LOCAL_PLAY = 3;
    private static final int FRESH_SONG_LIST = 4;
    /**
     * Copy of the clicked position, kept in a field so the worker thread started in the click
     * listener can read it.
     */
    int index = 0;
    /**
     * True means the next song click rebuilds the current playlist; false means it only changes
     * the playing index. setPlaylistCbcb clears it on success, and it is set again when the
     * fragment is hidden or when a playlist update event comes more than 500 ms after mSwitchTime.
     */
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful playlist rebuild, compared against incoming playlist update
     * events.
     */
    private long mSwitchTime = 0;
    /**
     * Only one dialog is kept at a time; showLoadingDlg replaces it and closeLoadingDlg dismisses
     * it.
     */
    private SwitchLocalWaitView loadingDialog;
    /**
     * Song and position stored by a click for the deferred SWITCH_LOCAL_PLAY message; a later
     * click overwrites them.
     */
    private int mSiwtchIndex = 0;
    private SongInfo mSwitchPlaySong = null;

    /**
     * Receives the result of clearAddCategoriesToCurrentPlaylist. Only status_success records the
     * time and clears mSwitchPlayList, so clicks that follow only move the index. Any other status
     * leaves the flag set, and the next click rebuilds again. Returns 0 in all cases.
     */
    private  PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i(TAG, "listName:" + "----playcomplete!" + " cb time = !" + mSwitchTime);
            }

            return 0;
        }
    };

    /**
     * Created without a Looper argument, so it uses the looper of the thread that creates the
     * fragment; all list mutation and adapter updates go through this queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs 3000 ms after the click that stored mSwitchPlaySong and mSiwtchIndex. It
                // uses category 16, as the local-play path does.
                case SWITCH_LOCAL_PLAY:
                    // The dialog closes even when nothing is stored to play.
                    closeLoadingDlg();

                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }

                    // Same call order as the local-play path: position with 1, then the song, then
                    // the playlist rebuild whose callback clears mSwitchPlayList.
                    MsgProtocol.getInstance().mediaPlayIndex(mSiwtchIndex, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(16,"",setPlaylistCbcb);
                    Log.i("MsgProtocol", "listName:" + "----playcomplete!");
                    break;
                // Ends both the refresh and the load-more indicators, then shows either the empty
                // message or the list.
                case UPDATE_SONG_LIST:
                    if (binding != null && binding.swipeRefreshLayout != null) {
                        Log.i(TAG, "recv UPDATE_SONG_LIST mag");
                        binding.swipeRefreshLayout.finishRefresh();
                        binding.swipeRefreshLayout.finishLoadMore();

                        Log.i(TAG, "recv msg UPDATE_DATA_LIST");
                        // With no songs after a load, the panel shows the "not get song list" text
                        // instead of the list.
                        if (songList.size() == 0) {
                            Log.i(TAG, "songList.size() == 0");
                            binding.llRefreshing.setVisibility(View.VISIBLE);
                            binding.tvRefreshing.setVisibility(View.VISIBLE);
                            binding.tvRefreshing.setText(R.string.not_get_song_list);
                        } else {
                            binding.llRefreshing.setVisibility(View.GONE);
                            binding.tvRefreshing.setVisibility(View.GONE);

                            mSongsAdapter.setData(songList);
                            // No observers means the adapter is not attached to the RecyclerView
                            // yet, so it is set; once attached, a plain data change notification
                            // is enough.
                            if (!mSongsAdapter.hasObservers()) {
                                binding.rvSongs.setAdapter(mSongsAdapter);
                            } else {
                                mSongsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case FRESH_DATA_LIST:
                    // Redraws the rows without changing the data.
                    mSongsAdapter.notifyDataSetChanged();
                    break;

                // Sent with a 100 ms delay by the favourite-list event, so rows redraw their
                // favourite marks.
                case FRESH_SONG_LIST:
                    if (mSongsAdapter != null) {
                        Log.i(TAG, "FRESH SONG adapter!");
                        mSongsAdapter.notifyDataSetChanged();
                    }

                    break;

                default:
                    break;
            }
        }
    };
    // get db songs
    private DbManage.GetDbSongsCb onGetDbSongs = new DbManage.GetDbSongsCb() {
        @Override
        public int onGetDbSongs(int total, int offset, List<SongInfo> list, Object o, IMsgModuleConstants.TransmitStatus transmitStatus) {
            // Only pending and finished statuses carry songs to append; any other status skips the
            // append but still sends UPDATE_SONG_LIST below, so the indicators stop.
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_pending
                    || transmitStatus == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.d(TAG, "offset:" + offset + ", number:" + list.size() + ", total:" + total);
                for (SongInfo songInfo : list) {
                    Log.d(TAG, "onGetDbSongs:" + songInfo.path + "/" + songInfo.filename);
                }

                // Added on the handler's looper, which reads and shows the list.
                handler.post(() -> {
                    mTotal = total;
                    songList.addAll(list);
                });
            }
            // The append was posted to the same handler just before this message, so it runs first
            // and the list already holds the page when UPDATE_SONG_LIST redraws it.
            handler.sendEmptyMessage(UPDATE_SONG_LIST);
            return 0;
        }
    };

    /**
     * When the application keeps a dsdView, the binding is attached to that existing view instead
     * of inflating a new layout.
     */
    @Override
    protected Object setContentView() {
        Log.i(TAG, "setContentView()");
        if (SlidingApplication.getInstance().dsdView != null) {
            Log.i(TAG, "reload view");
            binding = TabSongFragmentBinding.bind(SlidingApplication.getInstance().dsdView);
            return binding.getRoot();
        }
        binding = TabSongFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * When hidden, image loads for the song list are cleared and mSwitchPlayList is set, so the
     * first click after coming back rebuilds the playlist. When shown, an empty list with its
     * message visible triggers lazyLoad, and a filled list with the message hidden is redrawn.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//Fragment 的一个可见状态回调方法，显示时isVisibleToUser就为true，否则为false
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);

        if (!isVisibleToUser && getActivity() != null && binding != null)
            GlideApp.with(getActivity()).clear(binding.rvSongs);

        if (isVisibleToUser == false) {
            Log.d(TAG, "setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
            mSwitchPlayList = true;
        } else {
            // No view exists yet or it has already been destroyed.
            if (binding == null)
                return;
            if (binding.tvRefreshing != null && binding.tvRefreshing.getVisibility() == View.VISIBLE && songList.size() == 0) {
                Log.d(TAG, "setUserVisibleHint reset  lazyLoad()");
                lazyLoad();
            } else if (binding.tvRefreshing != null && binding.tvRefreshing.getVisibility() == View.GONE && songList.size() > 0) {
                Log.d(TAG, "setUserVisibleHint refresh reclyview");
                handler.sendEmptyMessage(UPDATE_SONG_LIST);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Span count comes from the "song_mode" preference, default 3: 3 gives a grid and 1 a
     * single-column list. The screen starts in normal browsing mode through setViewState(true).
     */
    @Override
    protected void initView() {
        Log.i(TAG, "initView()");
        binding.backOperation.ivBack.setVisibility(View.GONE);
        binding.backOperation.ivHome.setVisibility(View.GONE);
        int mSpanCount = SharePreferenceUtil.getPrefInt(getActivity(), "song_mode", 3);
        gridLayoutManager = new GridLayoutManager(getActivity(), mSpanCount);
        setReModeIcon(mSpanCount);
        binding.choiceCount.tvUnit.setText(getContext().getResources().getString(R.string.unit_piece));
        binding.backOperation.tvQuickSongs.setText(R.string.all_songs);
        mSongsAdapter = new SongsAdapter(getActivity(), gridLayoutManager, this);
        mSongsAdapter.setFooterView(getActivity(), R.layout.footer_item);
        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setAdapter(mSongsAdapter);
        setViewState(true);
    }

    /**
     * The icon shows the mode the button switches to: a grid of 3 shows the list icon, and any
     * other span count shows the grid icon.
     */
    private void setReModeIcon(int mSpanCount) {
        if (mSpanCount == 3) {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }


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
        // While dragging or settling, the quick-position button shows and Glide requests pause. On
        // idle, the hide runnable is scheduled for 2000 ms later, and requests resume only if this
        // listener paused them.
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (binding != null && binding.ivQuickPosition != null) {
                            // Cancels a hide scheduled by an earlier idle, so the button does not
                            // vanish in the middle of a new scroll.
                            mHandler.removeCallbacks(mLetterThread);
                            binding.ivQuickPosition.setVisibility(View.VISIBLE);
                            Log.i("SCROLL", "IS SCROLLING....");
                            mIsScroll = true;
                            GlideApp.with(application).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mHandler.postDelayed(mLetterThread, 2000);
                        Log.i("SCROLL", "STOP SCROLLING....");
                        if(mIsScroll) {
                            GlideApp.with(SlidingApplication.getInstance()).resumeRequests();
                        }
                        mIsScroll = false;
                        break;
                }

            }

        });

        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        // A pull restarts loading from offset 0; the indicator is told to close after 200 ms while
        // the data comes back through onGetDbSongs.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initAllData();
                refreshLayout.finishRefresh(200);
            }
        });
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d(TAG, "onLoadMore---next 100");
                // The offset moves forward before the check, so it points at the page being asked
                // for.
                mOffset += MusicConstant.LOAD_NUM_ITEMS;
                // Once the offset reaches mTotal no request is made and the load-more indicator is
                // closed at once.
                if (mOffset < mTotal) {
                    MsgProtocol.getInstance().dbGetDsdSongList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbSongs, null);
                } else {
                    refreshLayout.finishLoadMore();
                    Log.d(TAG, "data already load complete!");
                }
                refreshLayout.finishRefresh(200);
            }
        });

        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);

        // Positions at or past songList.size(), which the adapter can report for rows after the
        // songs, are ignored, as are fast repeated clicks.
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
            // First click after a reset, or after a failed rebuild: the playlist is rebuilt around
            // the clicked song.
            if (mSwitchPlayList) {
                Log.i(TAG, "First create play list !");
                if(SlidingApplication.getInstance().mToolsUtil.isLocalPlay(getContext())){
                    long start = System.currentTimeMillis();
                    index = position;
                    Log.d(TAG, "play song list song name = " + song.filename + ",---index = " + index);
                    Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - start));
                    // The three protocol calls run on a new thread, off the thread that handles
                    // the click.
                    new Thread() {
                        @Override
                        public void run() {
                            MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                            MsgProtocol.getInstance().mediaPlaySong(song,null);
                            MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(16,"", setPlaylistCbcb);
                        }
                    }.start();
                } else {
                    // Outside local play the switch is deferred: a wait dialog shows and
                    // SWITCH_LOCAL_PLAY runs 3000 ms later with the stored song and position.
                    // A click inside that window replaces the queued message, so only the last
                    // stored song plays, once.
                    showLoadingDlg();

                    mSwitchPlaySong = song;
                    mSiwtchIndex = position;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            } else {
                // The playlist is already built, so only the playing index changes, passed with 0
                // instead of 1.
                if(SlidingApplication.getInstance().mToolsUtil.isLocalPlay(getContext())){
                    Log.i(TAG, "same play list  ,the others play !");
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Exceptions from the index call are printed and go no further.
                                MsgProtocol.getInstance().mediaPlayIndex(position,0, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    // Same deferred switch as in the first branch: the stored song and position
                    // replace any pending ones.
                    showLoadingDlg();

                    mSwitchPlaySong = song;
                    mSiwtchIndex = position;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            }
        });
        // Long press enters selection mode with a shake animation only while the operation bar is
        // visible, so it does nothing when selection mode is already on. It always returns true,
        // which consumes the press.
        mSongsAdapter.setRecyclerItemLongClickListener(position -> {
            if (position >= songList.size()) {
                return true;
            }
            if (binding.rvSongs != null && binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
                Animation starAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shage_x);
                starAnimation.reset();
                // Keeps the animation's final transform on the list after it ends.
                starAnimation.setFillAfter(true);
                binding.rvSongs.startAnimation(starAnimation);
                setViewState(false);
            }
            return true;
        });
        // The int passed in is shown as the selected count. When it equals the song count, the
        // select-all control switches to cancel and is checked; for example, 5 of 5 songs gives
        // "cancel choice".
        mSongsAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View checkBox, int position) {
                binding.choiceCount.tvChoiceCount.setText(position + "");
                if (position == songList.size()) {
                    binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                } else {
                    binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                }
            }
        });
        // Tells the adapter whether the list is scrolling; state 0 is
        // RecyclerView.SCROLL_STATE_IDLE, and at idle every row is redrawn.
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0) {
                    mSongsAdapter.setScrolling(false);
                    mSongsAdapter.notifyDataSetChanged();
                } else {
                    mSongsAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Jumps to the first row of the touched letter; -1 means the adapter has no row for it.
        // GridLayoutManager extends LinearLayoutManager, so the grid takes the first branch, which
        // puts the row at the top with offset 0.
        binding.barList.setOnLetterChangeListener(s -> {
            int mCurrLetterPosition = mSongsAdapter.getSortLettersFirstPosition(s);
            if (mCurrLetterPosition != -1) {
                if (binding.rvSongs.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layNoMa = (LinearLayoutManager) binding.rvSongs.getLayoutManager();
                    layNoMa.scrollToPositionWithOffset(mCurrLetterPosition, 0);
                } else {
                    binding.rvSongs.getLayoutManager().scrollToPosition(mCurrLetterPosition);
                }
            }
        });

    }

    /**
     * Each call creates a new dialog. Any earlier one still showing is dismissed first.
     */
    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        loadingDialog = null;
        loadingDialog = new SwitchLocalWaitView(getActivity(),
                getContext().getString(R.string.switchlocalplay));
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    /**
     * Safe to call with no dialog; the dialog is dismissed only if it is showing, and the
     * reference is kept.
     */
    private void closeLoadingDlg() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * While application.refresh is set no load starts. Otherwise autoRefresh plays the pull
     * animation and fires the OnRefreshListener, which calls initAllData.
     */
    @Override
    public void lazyLoad() {
        isFirstInit = false;
        needUpdate = false;
        if (application.refresh) {
            return;
        }
        binding.swipeRefreshLayout.autoRefresh();
    }

    // 获取数据
    private void initAllData() {
        // Resets paging and empties the list before anything is fetched. When the client is not
        // open, UPDATE_SONG_LIST is sent right away, so the empty message shows. Otherwise the
        // first page is requested, and its songs come back through onGetDbSongs.
        Log.i(TAG,"==== initAllData ===== ");
        mOffset = 0;
        mTotal = 0;
        songList.clear();
        if(!SlidingApplication.getInstance().clientOpen){
            handler.sendEmptyMessage(UPDATE_SONG_LIST);
            return;
        }
        MsgProtocol.getInstance().clearDbDsdSongsCache();
        MsgProtocol.getInstance().dbGetDsdSongList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbSongs, null);
    }

    /**
     * Success with application.refresh set shows the no-song tip with the retry button. Success
     * without it hides the panel. Failure always shows the panel, with the tip and retry button
     * when refresh is set, or the unconnected text with no button when it is not.
     */
    public void setRefreshState(boolean success) {
        Log.i(TAG,"setRefreshState = "+success );
        if (binding.llRefreshing == null) {
            Log.i(TAG,"llRefreshing == null" );
            return;
        }
        if (success) {
            if (application.refresh) {
                Log.i(TAG,"application.refresh  tvRefreshData visible");
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
                binding.llRefreshing.setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG,"application.refresh  tvRefreshData invisible");
                binding.llRefreshing.setVisibility(View.GONE);
            }
        } else {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            if (application.refresh) {
                Log.i(TAG,"application.refresh2  tvRefreshData visible");
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
            } else {
                binding.tvRefreshing.setText(R.string.unconnect_not_song_list);
                binding.tvRefreshData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true is normal browsing: operation bar, no checkboxes, selection cleared, MessageEvent(0)
     * posted. false is selection mode: choice bar, adapter checkboxes shown, MessageEvent(1)
     * posted on the default EventBus.
     */
    public void setViewState(boolean flag) {
        if (binding != null && binding.backOperation != null
                && binding.backOperation.rlOperation != null) {
            if (flag) {
                binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
                binding.choiceCount.rlChoice.setVisibility(View.GONE);
                binding.choiceCount.cbChoiceAll.setChecked(false);
                EventBus.getDefault().post(new MessageEvent(0));
            } else {
                binding.backOperation.rlOperation.setVisibility(View.GONE);
                binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MessageEvent(1));
            }
            if (mSongsAdapter != null) {
                // The adapter's checkbox visibility is always the opposite of the flag.
                mSongsAdapter.visible = !flag;
                if (flag) {
                    // Leaving selection mode clears every choice and sets the shown count to 0.
                    btnNeverAll();
                }
                mSongsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The shown count is the full song count after all songs are selected.
     */
    public void btnSelectAll() {
        mSongsAdapter.selectAll();
        binding.choiceCount.tvChoiceCount.setText(songList.size() + "");
        binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
    }


    public void btnNeverAll() {
        mSongsAdapter.neverAll();
        binding.choiceCount.tvChoiceCount.setText("0");
        binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mode:
                // Setting the adapter again makes the RecyclerView drop and rebind its rows, so
                // they lay out for the new span count.
                binding.rvSongs.setAdapter(mSongsAdapter);
                // Toggles between 1 and 3; any span other than 1 becomes 1. The choice is saved to
                // the "song_mode" preference that initView reads.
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
            case R.id.iv_back:
                onBackListener();
                break;
            case R.id.ll_choice:
                // The checkbox state picks the action: checked clears all, unchecked selects all.
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    btnNeverAll();
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }
                break;
            case R.id.tv_cancel:
                setViewState(true);
                break;
            case R.id.tv_refresh_data:
                // The retry button asks the service to fetch music from the device again, when the
                // service exists.
                if (application.mIngenicDlnaService != null) {
                    application.mIngenicDlnaService.getMusicFromDevice();
                }
                break;

            case R.id.iv_quick_position:
                // -1 means the adapter has no current position, and no scroll happens.
                int currPosition = mSongsAdapter.getCurrPosition();
                Log.i(TAG, "position=" + currPosition);
                if (currPosition != -1) {
                    if (binding.rvSongs.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layNoMa = (LinearLayoutManager) binding.rvSongs.getLayoutManager();
                        layNoMa.scrollToPositionWithOffset(currPosition, 0);
                    } else {
                        binding.rvSongs.getLayoutManager().scrollToPosition(currPosition);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when it used the back press to leave selection mode.
     */
    public boolean onBackListener() {
        if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView() ");
        // Drops every pending message on this handler, including a queued SWITCH_LOCAL_PLAY, so a
        // deferred switch never runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        // The root view is detached from its parent and the container before both references are
        // cleared.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if(view != null && container != null){
            Log.i(TAG, "remove   container" );
            container.removeView(view);
        }
        binding = null;
        view = null;
    }

    /**
     * Closes the more menu, then acts on the song at position according to the menu row clicked.
     * Any exception in the body, such as an out-of-range position, ends the call with no message.
     */
    @Override
    public void menuClick(View v, int position) {

        try {
            Log.d(TAG, "----- menuClick ----- ");
            // destroy pop
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            SongInfo song = songList.get(position);
            if (song == null) {
                Log.d(TAG, "menuClick  song is null ");
                return;
            }
            switch (v.getId()) {
                case R.id.rl_current_play:
                    // A folder is sent as one "path/filename" entry and inserted at the end of the
                    // current playlist, at index curPlaylist.size(); a single song goes through
                    // addToCurrentPlaylist at 0.
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        List<String> folder = new ArrayList<String>();
                        folder.add(song.path + "/" + song.filename);
                        Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                        Log.d(TAG, "floder path = " + song.path + "/" + song.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(
                                application.curPlaylist.size(), folder,
                                onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_next_play:
                    // If the current song is at index 4 of curPlaylist, both branches insert at 5,
                    // right after it.
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        // With no current song, insertion starts at 0.
                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist,
                                curSong.filename,
                                curSong.track);
                        List<String> folder = new ArrayList<String>();
                        folder.add(song.path + "/" + song.filename);
                        Log.d(TAG, "Last song index = " + index + "1");
                        Log.d(TAG, "floder path = " + song.path + "/" + song.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(index + 1, folder,
                                onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                        Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) +
                                " --- track = " + (curSong == null ? null : curSong.track));
                        // Inserts just after the index of the currently playing song in the
                        // current playlist, or at 0 with no current song.
                        int index = (curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist,
                                curSong.filename,
                                curSong.track)) + 1;
                        Log.d(TAG, "Insert to play list index = " + index);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0,
                                index, addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_add_myfavourite:
                    // Folders are always added to favourites; only single songs toggle between add
                    // and remove.
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> folder = new ArrayList<String>();
                        folder.add(song.path + "/" + song.filename);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", folder, onSetPlaylistListener);
                    } else {
                        // Removal goes to the device with no callback, and the local favoritelist
                        // also loses its first entry matching filename, track, diskUuid and path.
                        if (SlidingApplication.getInstance().mToolsUtil.isFavorite(song)) {
                            Log.d(TAG, "del song from favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                            Iterator<SongInfo> iter = SlidingApplication.getInstance().favoritelist.iterator();
                            while (iter.hasNext()) {
                                SongInfo songinfo = iter.next();
                                if (songinfo.filename.equals(song.filename) && songinfo.track == song.track
                                        && songinfo.diskUuid.equals(song.diskUuid) && songinfo.path.equals(song.path)) {
                                    iter.remove();
                                    break;
                                }
                            }
                        } else {
                            // The song is added on the device at 0 and appended locally at once,
                            // without waiting for a result.
                            Log.d(TAG, "add song to favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                            SlidingApplication.getInstance().favoritelist.add(song);
                        }
                    }
                    break;
                case R.id.rl_add_manage:
                    if (song == null) {
                        return;
                    }
                    // The sheet window gets either the folder path list or the one-song list.
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> folder = new ArrayList<String>();
                        folder.add(song.path + "/" + song.filename);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), folder);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    addSongSheetPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_music_info:
                    SongInfoWindow mSongInfoWindow = new SongInfoWindow(getActivity());
                    mSongInfoWindow.setDetailInfo(songList.get(position));
                    mSongInfoWindow.setOnDismissListener(this);
                    mSongInfoWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_find_album:
                    if (song == null) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Album lookup is refused while data is refreshing, and also when the album is
                    // empty or "unknown".
                    if (application.refresh) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if((TextUtils.isEmpty(song.album))|| (song.album.equals("unknown"))){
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
    /**
     * Sends the album name, artist, genre and disk uuid to SortsActivity with type 2, and sends
     * the first cover URL, or an empty string when there is none.
     */
    private void startAlbumActivity(SongInfo song) {
        Intent intent = new Intent(getActivity(), SortsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_key", 2);
        Log.i(TAG,"song.getAlbum()="+song.album);
        bundle.putString("extra_type_value", song.album);
        if (song.albumCover.size() > 0)
            bundle.putString("extra_type_url", song.albumCover.get(0));
        else
            bundle.putString("extra_type_url", "");
        bundle.putString("extra_type_artist", song.artist);
        bundle.putString("extra_type_genre", song.genre);
        bundle.putString("extra_type_disk_uuid", song.diskUuid);
        intent.putExtras(bundle);
        startActivity(intent);

    }
    /**
     * Shared by the more menu, the song-sheet window and the info window, so closing any of them
     * clears morePopupWindow.
     */
    @Override
    public void onDismiss() {
        morePopupWindow = null;
    }

    /**
     * Directories and samba entries show their filename. Other entries show their title, or the
     * filename when the title is empty. The favourite label follows isFavorite for the song.
     */
    @Override
    public void moreClick(View view, int position) {
        morePopupWindow = new MorePopupWindow(getActivity(), this, position, 2);
        if(songList.get(position)!=null){
            if (songList.get(position).fileType==SongInfo.FILE_TYPE_DIRECTORY || songList.get(position).fileType==SongInfo.FILE_TYPE_SAMBA) {
                morePopupWindow.setSongName(songList.get(position).filename);
            } else{
               if(TextUtils.isEmpty(songList.get(position).title)){
                   morePopupWindow.setSongName(songList.get(position).filename);
               } else{
                   morePopupWindow.setSongName(songList.get(position).title);
               }
            }
        }
        morePopupWindow.setMyFavouriteText(SlidingApplication.getInstance().mToolsUtil.isFavorite(songList.get(position)));
        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Same favourite toggle as the menu action, but the song is taken from the adapter's data
     * rather than from songList.
     */
    @Override
    public void favoriteClick(View view, int position) {
        Log.i(TAG,"-----------favoriteClick------------");
        SongInfo song = mSongsAdapter.getItemData(position);
        if (song == null) {
            Log.d(TAG, "favoriteClick  song is null ");
            return;
        }
        Log.d(TAG, "Start set favorite song!");
        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            Log.d(TAG, "ADD dir to favorites");
            List<String> folder = new ArrayList<String>();
            folder.add(song.path + "/" + song.filename);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", folder, onSetPlaylistListener);
        } else {
            if (SlidingApplication.getInstance().mToolsUtil.isFavorite(song)) {
                Log.d(TAG, "del song from favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                Iterator<SongInfo> iter = SlidingApplication.getInstance().favoritelist.iterator();
                while (iter.hasNext()) {
                    SongInfo songinfo = iter.next();
                    if (songinfo.filename.equals(song.filename) && songinfo.track == song.track
                            && songinfo.diskUuid.equals(song.diskUuid) && songinfo.path.equals(song.path)) {
                        iter.remove();
                        break;
                    }
                }
            } else {
                Log.d(TAG, "add song to favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                SlidingApplication.getInstance().favoritelist.add(song);
            }
        }
    }

    /**
     * Shows a success or failure toast with the application context; both outcomes return 0.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
                if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                    Log.i(TAG, "SET PLAY LIST SUCCESS");
                    Toast.makeText(application, application.getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
                } else {
                    Log.i(TAG, "SET PLAY LIST failed!");
                    Toast.makeText(application, application.getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
                    return 0;
                }
                return 0;
            }
        };

    /**
     * Re-reads the choice, unit and all-songs labels from resources after a language change,
     * keeping whichever select-all label is currently shown.
     */
    private void setTextString() {
        if (binding.choiceCount.tvChoiceAll.getText().equals(getResources().getString(R.string.choice_all))) {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        }
        binding.choiceCount.tvUnit.setText(R.string.unit_piece);
        binding.backOperation.tvQuickSongs.setText(R.string.all_songs);
    }
    @Override
    public void onBindView(Bundle savedInstanceState, View view) {

    }

    /**
     * True only between a drag or settle and the next idle, so Glide requests resume only after
     * this fragment paused them.
     */
    boolean mIsScroll = false;
    private Handler mHandler = new Handler();
    /**
     * Hides the letter bar unless a finger is on it, and hides the quick-position button. It
     * checks binding because it can run after the view is destroyed.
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

    /**
     * Handles app-wide string messages; an empty message is ignored.
     */
    @Override
    public void onEventMainThread(MessageToAll messageToAll) {

        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals("update_owner_languger")) {
            setTextString();
            ViewUtil.updateViewLanguage(view.findViewById(android.R.id.content));
        } else if (msg.equals("update_device_no_connect")) {
            Log.i(TAG,"UPDATE_DEVICE_NO_CONNECT");
            binding.swipeRefreshLayout.finishRefresh();
            setRefreshState(false);
        } else if (msg.equals("msg_update_device")) {
            // -1 marks a lost connection and 1 a connected one; any other value changes nothing.
            int conn = messageToAll.getConn();
            if (conn == -1) {
                Log.i(TAG,"MSG_UPDATE_DEVICE  conn == -1");
                binding.swipeRefreshLayout.finishRefresh();
                setRefreshState(false);
            } else if (conn == 1) {
                setRefreshState(true);
            }
        } else if (msg.equals("load_song_start")) {
            setRefreshState(true);
        } else if (msg.equals("load_song_finish_fail")) {
            setRefreshState(false);
        } else if (msg.equals("msg_update_song_change")) {
            mSongsAdapter.notifyDataSetChanged();
        } else if (msg.equals("msg_update_current_play_list")) {
            // 播放列表在切换之外被更新时，下次点击重新建立播放列表
            Log.d("MsgProtocol","Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
            // An event within 500 ms of this fragment's own rebuild is treated as its echo. With a
            // rebuild at t=10000, an event at 10300 keeps the flag false, while an event at 10800
            // sets it, so the next click rebuilds.
            if ((System.currentTimeMillis() - mSwitchTime) > 500) {
                Log.i(TAG, "switch  to  notity use time = " + (System.currentTimeMillis() - mSwitchTime));
                mSwitchPlayList = true;
            }
        } else if (msg.equals("msg_update_favorite_list")) {
            Log.i(TAG,"Event bus ---->Constant.MSG_UPDATE_FAVORITE_LIST");
            // Several favourite updates within 100 ms collapse into one redraw.
            handler.removeMessages(FRESH_SONG_LIST);
            handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 100);
        }
    }
}
