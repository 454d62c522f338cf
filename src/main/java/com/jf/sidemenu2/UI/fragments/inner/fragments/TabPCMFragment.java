/*
 * Shows the PCM song list fetched through MsgProtocol in pages, and lets the user play, favourite,
 * queue or inspect a song and pick rows in a multi-select mode. Pull-to-refresh calls initAllData,
 * which resets paging and asks for the first page. onGetDbSongs appends each page on the handler's
 * looper and then posts UPDATE_SONG_LIST, which rebinds the adapter and falls through to any
 * pending play switch. Item taps read mSwitchPlayList: while true, the device playlist is rebuilt
 * before playing, and setPlaylistCbcb clears the flag on success. Hiding the fragment sets the
 * flag again, and so does a current-playlist event arriving more than 500 ms after the last
 * rebuild. EventBus string messages drive the empty-state banner, language refresh and favourite
 * redraws.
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
import com.jf.utile.ToolsUtil;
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
 * Serves as click listener for its own header views, as adapter callback for the more and
 * favourite buttons, as MorePopupWindow callback for menu entries, and as dismiss listener for
 * every popup it opens.
 */
public class TabPCMFragment extends BaseFragment implements View.OnClickListener, SongsAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    private static final String TAG = "TabPCMFragment";
    /**
     * Set in setContentView and nulled in onDestroyView, so handler code and delayed runnables
     * check it for null before touching views.
     */
    public TabSongFragmentBinding binding;

    /**
     * Rows in adapter order, grown one page at a time and cleared by initAllData. Click callbacks
     * index it with adapter positions. Positions at or past its size belong to the footer and are
     * ignored.
     */
    public ArrayList<SongInfo> songList = new ArrayList<>();
    /**
     * Scratch list reused to pass a single song to protocol calls. Every use clears it first, so
     * it never holds more than the one song being sent.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();

    /**
     * Only lazyLoad writes these two flags in this class, and it sets both to false.
     */
    public boolean isFirstInit = true;
    public boolean needUpdate = false;

    private SwitchLocalWaitView loadingDialog;
    private SongsAdapter mSongsAdapter;
    private GridLayoutManager gridLayoutManager;
    private MorePopupWindow morePopupWindow;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;

    /**
     * Message codes for handler. UPDATE_SONG_LIST deliberately falls through into
     * SWITCH_LOCAL_PLAY.
     */
    private static final int UPDATE_SONG_LIST = 1;
    private static final int SWITCH_LOCAL_PLAY = 2;
    private static final int FRESH_SONG_LIST = 3;

    /**
     * Paging cursor and the total reported by the last page callback. For example, with a page
     * size of 100 and a total of 250, load-more asks for offsets 100 and 200. The next load-more
     * makes mOffset 300, which is not below 250, so loading stops.
     */
    private int mOffset = 0;
    private int mTotal = 0;

    /**
     * True when the next tap must rebuild the device playlist, not just jump to an index. Starts
     * true, so the first tap always rebuilds.
     */
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful playlist rebuild. onEventMainThread compares it against 500 ms.
     */
    private long mSwitchTime = 0;
    /**
     * Records that scrolling paused Glide, so requests resume on idle only after a pause.
     */
    boolean mIsScroll = false;

    @Override
    protected Object setContentView() {
        Log.i(TAG, "setContentView()");
        // When the application keeps a pcmView, the binding wraps that existing tree instead of
        // inflating a new one, so the same views are reused each time the fragment is recreated.
        if (SlidingApplication.getInstance().pcmView != null) {
            Log.i(TAG, "reload view");
            binding = TabSongFragmentBinding.bind(SlidingApplication.getInstance().pcmView);
            return binding.getRoot();
        }
        binding = TabSongFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);

        // Leaving the page cancels Glide loads for the recycler so off-screen images stop loading.
        if (!isVisibleToUser && getActivity() != null && binding != null) {
            GlideApp.with(getActivity()).clear(binding.rvSongs);
        }

        // Once the page is hidden the device playlist may be changed elsewhere, so the next tap
        // rebuilds it.
        if(!isVisibleToUser){
            Log.d(TAG,"setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
            mSwitchPlayList = true;
            return;
        }

        // On becoming visible, a shown empty-state text with no songs triggers a fresh load. A
        // hidden text with songs present only rebinds the existing list.
        if (binding != null) {
            if(binding.tvRefreshing!= null && binding.tvRefreshing.getVisibility() == View.VISIBLE && songList.size() == 0){
                Log.d(TAG,"setUserVisibleHint reset  lazyLoad()");
                lazyLoad();
            } else if(binding.tvRefreshing!= null && binding.tvRefreshing.getVisibility() == View.GONE && songList.size() > 0){
                Log.d(TAG,"setUserVisibleHint refresh reclyview");
                handler.sendEmptyMessage(UPDATE_SONG_LIST);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView()");
        binding.backOperation.ivBack.setVisibility(View.GONE);
        binding.backOperation.ivHome.setVisibility(View.GONE);
        // Span count saved by the mode toggle under "song_mode", defaulting to 3 columns on first
        // run.
        int mode = SharePreferenceUtil.getPrefInt(getActivity(), "song_mode", 3);
        gridLayoutManager = new GridLayoutManager(getActivity(), mode);
        setReModeIcon(mode);
        binding.choiceCount.tvUnit.setText(getContext().getResources().getString(R.string.unit_piece));
        binding.backOperation.tvQuickSongs.setText(R.string.all_songs);
        mSongsAdapter = new SongsAdapter(getActivity(), gridLayoutManager, this);
        mSongsAdapter.setFooterView(getActivity(), R.layout.footer_item);
        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setAdapter(mSongsAdapter);
        // Starts in normal mode. This also clears any selection and posts MessageEvent 0.
        setViewState(true);
    }

    /**
     * A span of 3 shows the list-mode icon, and any other span shows the grid-mode icon.
     */
    private void setReModeIcon(int mode) {
        if (mode == 3) {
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

        // When scrolling stops, this schedules mLetterThread after 2000 ms to hide the letter bar
        // and quick-position button, and resumes Glide if scrolling had paused it. Dragging or
        // settling cancels that pending hide, shows the button and pauses Glide, so images load
        // only while the list is still.
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (mHandler != null) {
                            // Every idle state posts another hide. The next drag removes all of
                            // them with removeCallbacks.
                            mHandler.postDelayed(mLetterThread, 2000);
                            Log.i("SCROLL", "STOP SCROLLING....");
                            if (mIsScroll) {
                                GlideApp.with(SlidingApplication.getInstance()).resumeRequests();
                            }
                            mIsScroll = false;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (binding != null && binding.ivQuickPosition != null) {
                            mHandler.removeCallbacks(mLetterThread);
                            binding.ivQuickPosition.setVisibility(View.VISIBLE);
                            Log.i("SCROLL", "IS SCROLLING....");
                            mIsScroll = true;
                            GlideApp.with(TabPCMFragment.this.getContext()).pauseRequests();
                        }
                        break;
                }
            }
        });

        // Material header with the bezier wave drawn during pull-to-refresh.
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));

        // A pull restarts paging from offset 0. finishRefresh(200) closes the header after a 200
        // ms delay even if no page has come back yet. UPDATE_SONG_LIST also finishes the refresh
        // once data arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initAllData();
                refreshLayout.finishRefresh(200);
            }
        });
        // Advances the cursor before checking it, so a request is sent only for an offset still
        // below the reported total. Once the cursor passes the total, load-more simply ends. The
        // reply arrives in onGetDbSongs, which appends to songList.
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                Log.d(TAG, "onLoadMore---next 100");
                mOffset = mOffset + MusicConstant.LOAD_NUM_ITEMS;
                if (mOffset < mTotal) {
                    MsgProtocol.getInstance().dbGetPcmSongList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbSongs, null);
                } else {
                    refreshLayout.finishLoadMore();
                    Log.d(TAG, "data already load complete!");
                }
                refreshLayout.finishRefresh(200);
            }
        });
        // Allows over-scroll drag, and blocks touches on the list while a refresh runs.
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);

        // Ignores taps on the footer (position at or past songList.size()), rapid double taps and
        // null rows before deciding how to play.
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

            // With local play, a background thread sends play-index, play-song and a playlist
            // rebuild in that order. setPlaylistCbcb then clears mSwitchPlayList. Without local
            // play, a wait dialog is shown and the switch is deferred 3000 ms through
            // SWITCH_LOCAL_PLAY. removeMessages keeps only the latest tap pending.
            if (mSwitchPlayList) {
                Log.i(TAG, "First create play list !");
                if (ToolsUtil.isLocalPlay(getContext())) {

                    long begintime = System.currentTimeMillis();
                    // The tapped position is stored in the field index, which the thread reads
                    // when it runs.
                    index = position;
                    Log.d(TAG, "play song list song name = " + song.filename + ",---index = " + index);
                    Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - begintime));
                    new Thread() {

                        @Override
                        public void run() {
                            MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                            MsgProtocol.getInstance().mediaPlaySong(song, null);
                            MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(32, "", setPlaylistCbcb);
                        }
                    }.start();

                } else {
                    showLoadingDlg();
                    mSwitchPlaySong = song;
                    mSiwtchIndex = position;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }

            } else {
                if (ToolsUtil.isLocalPlay(getContext())) {
                    Log.i(TAG, "same play list  ,the others play !");

                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                MsgProtocol.getInstance().mediaPlayIndex(position, 0, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                } else {
                    showLoadingDlg();
                    mSwitchPlaySong = song;
                    mSiwtchIndex = position;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            }
        });
        // A long press enters selection mode, with a shake animation, only when the operation bar
        // is showing, meaning the list is in normal mode. It always returns true, so the press is
        // consumed even on the footer.
        mSongsAdapter.setRecyclerItemLongClickListener(position -> {
            if (position >= songList.size()) {
                return true;
            }

            if (binding.rvSongs != null) {
                if (binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shage_x);
                    animation.reset();
                    animation.setFillAfter(true);
                    binding.rvSongs.startAnimation(animation);
                    setViewState(false);
                }
            }
            return true;
        });
        // Keeps the count and the select-all control in step with the adapter. When every song is
        // checked, for example 12 of 12, the label becomes "cancel choice" and the box is ticked.
        mSongsAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View v, int number) {
                binding.choiceCount.tvChoiceCount.setText(number + "");
                if (number == songList.size()) {
                    binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                } else {
                    binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                }
            }
        });

        // A second listener tells the adapter whether the list is moving. On idle it clears the
        // flag and rebinds every row.
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSongsAdapter.setScrolling(false);
                    mSongsAdapter.notifyDataSetChanged();
                } else {
                    mSongsAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Jumps to the first row under the chosen letter; -1 means none. GridLayoutManager extends
        // LinearLayoutManager, so the grid takes the offset branch and places that row at the top.
        binding.barList.setOnLetterChangeListener(letter -> {
            int sortLettersFirstPosition = mSongsAdapter.getSortLettersFirstPosition(letter);
            if (sortLettersFirstPosition != -1) {
                if (binding.rvSongs.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) binding.rvSongs.getLayoutManager()).scrollToPositionWithOffset(sortLettersFirstPosition, 0);
                } else {
                    binding.rvSongs.getLayoutManager().scrollToPosition(sortLettersFirstPosition);
                }
            }
        });
    }

    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        // A new dialog is built on every call. Any earlier one still showing is dismissed first.
        closeLoadingDlg();
        loadingDialog = null;
        loadingDialog = new SwitchLocalWaitView(getActivity(), getContext().getString(R.string.switchlocalplay));
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    /**
     * Does nothing when there is no dialog or it is already hidden.
     */
    private void closeLoadingDlg() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Marks the first load done. While the application's refresh flag is set, it starts nothing.
     * Otherwise autoRefresh runs the header animation and onRefresh, which calls initAllData.
     */
    @Override
    public void lazyLoad() {
        isFirstInit = false;
        needUpdate = false;

        if (application.refresh) return;
        binding.swipeRefreshLayout.autoRefresh();
    }

    /**
     * Clears paging state and rows first, so a refresh never mixes old and new pages. With the
     * client closed, it posts UPDATE_SONG_LIST at once so the refresh ends and the empty text
     * shows. Otherwise it drops the protocol's PCM song cache and asks for the first page.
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
        MsgProtocol.getInstance().clearDbPcmSongsCache();
        MsgProtocol.getInstance().dbGetPcmSongList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbSongs, null);
    }


    /**
     * With isWizard true, the panel shows the no-list tip and refresh button only while the
     * application refresh flag is set, and is hidden otherwise. With false, the panel always
     * shows: the no-list tip plus button while refreshing, else the not-connected text with no
     * button.
     */
    public void setRefreshState(boolean isWizard) {
        Log.i(TAG, "setRefreshState = " + isWizard);
        if (binding.llRefreshing == null) {
            Log.i(TAG, "llRefreshing == null");
            return;
        }
        if (isWizard) {
            if (application.refresh) {
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
                binding.llRefreshing.setVisibility(View.VISIBLE);
            } else {
                binding.llRefreshing.setVisibility(View.GONE);
            }
        } else {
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
     * true 正常模式   false 选择模式
     *
     * @param isState
     */
    public void setViewState(boolean isState) {
        // Returns early once the view is gone, for example after onDestroyView has nulled the
        // binding. Other EventBus subscribers receive MessageEvent 0 when normal mode is entered
        // and 1 when selection mode is entered.
        if (binding == null || binding.backOperation == null || binding.backOperation.rlOperation == null)
            return;
        if (isState) {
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
            // Row checkboxes show only in selection mode. Leaving selection mode also unchecks
            // every row before the rebind.
            mSongsAdapter.visible = !isState;
            if (isState) {
                btnNeverAll();
            }
            mSongsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The count shown is the full songList size, to match the adapter marking every row.
     */
    public void btnSelectAll() {
        mSongsAdapter.selectAll();
        binding.choiceCount.tvChoiceCount.setText(songList.size() + "");
        binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
    }

    public void btnNeverAll() {
        mSongsAdapter.neverAll();
        binding.choiceCount.tvChoiceCount.setText(0 + "");
        binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
    }

    /**
     * Handles the header, choice bar and refresh button clicks by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackListener();
                break;
            case R.id.iv_mode://切换一行三个还有整个
                binding.rvSongs.setAdapter(mSongsAdapter);
                // Toggles between 1 and 3 columns; any span other than 1 becomes 1. The choice is
                // saved under "song_mode" so initView restores it.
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
            case R.id.iv_quick_position:
                // Scrolls to the row the adapter reports as current; -1 means none and leaves the
                // list where it is.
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
            case R.id.ll_choice://选择或者不选择
                // The checkbox state decides the action, so each tap flips between selecting all
                // and clearing all.
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    btnNeverAll();
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }
                break;
            case R.id.tv_cancel://取消
                setViewState(true);
                break;
            case R.id.tv_refresh_data:
                // Asks the DLNA service, when one exists, to fetch music from the device. The
                // result comes back through EventBus messages.
                if (application.mIngenicDlnaService != null)
                    application.mIngenicDlnaService.getMusicFromDevice();
                break;
        }
    }


    /**
     * Returns true when it consumed Back by leaving selection mode, so the caller handles Back
     * only in normal mode.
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
        // Drops pending UPDATE_SONG_LIST, SWITCH_LOCAL_PLAY and FRESH_SONG_LIST work.
        // mLetterThread on mHandler is not removed here, and it checks binding for null instead.
        handler.removeCallbacksAndMessages(null);
        // Android refuses to add a view that still has a parent, so the root is detached from both
        // its parent and the container.
        if (view != null && view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        if(view != null && container!=null){
            Log.i(TAG, "remove   container");
            container.removeView(view);
        }
        binding = null;
        view = null;
    }

    /**
     * Song waiting for the deferred switch from the non-local branch of a tap, and its position.
     * Null means nothing is pending.
     */
    private SongInfo mSwitchPlaySong = null;
    private int mSiwtchIndex = 0;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment. All list mutation and rebinding happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SONG_LIST:
                    if (binding == null || binding.swipeRefreshLayout == null) return;
                    Log.i(TAG, "recv UPDATE_SONG_LIST mag");
                    binding.swipeRefreshLayout.finishRefresh();
                    binding.swipeRefreshLayout.finishLoadMore();
                    Log.i(TAG, "recv msg UPDATE_DATA_LIST");
                    if (songList.size() == 0) {
                        binding.tvRefreshing.setVisibility(View.VISIBLE);
                        binding.tvRefreshing.setText(R.string.not_get_song_list);
                    } else {
                        binding.tvRefreshing.setVisibility(View.GONE);
                    }
                    // An adapter with no observers is not attached to the recycler, so it is set
                    // again. Otherwise a full notify redraws the new rows.
                    mSongsAdapter.setData(songList);
                    if (!mSongsAdapter.hasObservers()) {
                        binding.rvSongs.setAdapter(mSongsAdapter);
                    } else {
                        mSongsAdapter.notifyDataSetChanged();
                    }
                    // no break: continues with the pending switch below
                case SWITCH_LOCAL_PLAY:
                    // This is reached both from SWITCH_LOCAL_PLAY and by falling through from
                    // UPDATE_SONG_LIST. A null mSwitchPlaySong means no switch from the non-local
                    // branch of the item click is pending.
                    closeLoadingDlg();
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    // Sends the same three calls as the local-play branch of a tap. Clearing the
                    // song afterwards stops a later UPDATE_SONG_LIST fall-through from replaying
                    // it.
                    MsgProtocol.getInstance().mediaPlayIndex(mSiwtchIndex, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(32, "", setPlaylistCbcb);
                    mSwitchPlaySong = null;
                    Log.i("MsgProtocol", "listName:----playcomplete!");
                    break;
                case FRESH_SONG_LIST:
                    if (mSongsAdapter != null) {
                        Log.i(TAG, "FRESH SONG adapter!");
                        mSongsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    int index = 0;

    /**
     * Dismisses the more menu, then acts on the tapped entry for the song at position. Any
     * exception thrown inside is caught and ignored.
     */
    @Override
    public void menuClick(View view, int position) {
        try {
            Log.d(TAG,"----- menuClick ----- ");
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }

            SongInfo songInfo = songList.get(position);
            if (songInfo == null) {
                Log.d(TAG,"menuClick  song is null ");
                return;
            }
            switch (view.getId()) {
                case R.id.rl_current_play:
                    // Folders are sent as one path, path plus "/" plus filename, inserted at the
                    // end of the current playlist. Single songs go through addToCurrentPlaylist
                    // with 0.
                    if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        List<String> pathList = new ArrayList<>();
                        pathList.add(songInfo.path + "/" + songInfo.filename);

                        Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                        Log.d(TAG, "floder path = " + songInfo.path + "/" + songInfo.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), pathList, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(songInfo);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_add_myfavourite://收藏
                    // Folders can only be added to the favourites. For songs, the local
                    // favoritelist is updated right away so isFavorite reflects the change before
                    // any server event.
                    if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(songInfo.path + "/" + songInfo.filename);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", pathList, onSetPlaylistListener);
                    } else {
                        if (SlidingApplication.getInstance().mToolsUtil.isFavorite(songInfo)) {
                            Log.d(TAG, "del song from favorites");
                            addSongList.clear();
                            addSongList.add(songInfo);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                            Iterator<SongInfo> iterator = SlidingApplication.getInstance().favoritelist.iterator();
                            while (iterator.hasNext()) {
                                SongInfo mSongInfo = iterator.next();
                                // A favourite matches on filename, track, diskUuid and path, and
                                // only the first match is removed.
                                if (mSongInfo.filename.equals(songInfo.filename) && mSongInfo.track == songInfo.track && mSongInfo.diskUuid.equals(songInfo.diskUuid) && mSongInfo.path.equals(songInfo.path)) {
                                    iterator.remove();
                                    break;
                                }
                            }

                        } else {
                            Log.d(TAG, "add song to favorites");
                            addSongList.clear();
                            addSongList.add(songInfo);
                            MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                            SlidingApplication.getInstance().favoritelist.add(songInfo);
                        }
                    }
                    break;
                case R.id.rl_add_manage://添加到播放列表
                    if (songInfo == null) {
                        return;
                    } else if(songInfo.fileType==SongInfo.FILE_TYPE_DIRECTORY){
                        List<String> pathList = new ArrayList<>();
                        pathList.add(songInfo.path + "/" + songInfo.filename);
                        // Folders open the playlist picker with a path list, single songs with the
                        // one-song list.
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), pathList);
                    } else {
                        addSongList.clear();
                        addSongList.add(songInfo);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    addSongSheetPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
                    break;
                case R.id.rl_next_play://下一首播放
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        // The folder is inserted right after the playing song, found by filename
                        // and track. For example, a current song at 4 inserts at 5. With no
                        // current song, insertion starts at 0.
                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        List<String> pathList = new ArrayList<>();
                        pathList.add(songInfo.path + "/" + songInfo.filename);
                        Log.d(TAG, "Last song index = " + index + "1");
                        Log.d(TAG, "floder path = " + songInfo.path + "/" + songInfo.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(index + 1, pathList, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(songInfo);
                        Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                        Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));
                        // Same index lookup as the folder case; a missing current song gives -1,
                        // so the song is inserted at 0.
                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        Log.d(TAG, "Insert to play list index = " + (index + 1));
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, index + 1, addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_music_info://歌曲详细信息
                    SongInfoWindow infoWindow = new SongInfoWindow(getActivity());
                    infoWindow.setDetailInfo(songList.get(position));
                    infoWindow.setOnDismissListener(this);
                    infoWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                    break;
                // Refuses while the library is refreshing, or when the album is empty or
                // "unknown". Otherwise it opens the album view.
                case R.id.rl_find_album:
                    if (songInfo == null) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (application.refresh) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(songInfo.album) || songInfo.album.equals("unknown")) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                    } else {
                        startAlbumActivity(songInfo);
                    }
                    break;
            }
        }catch (Exception e){

        }

    }

    /**
     * Passes the album name, first cover (or an empty string), path, artist, genre and disk UUID
     * in the extras that SortsActivity reads, with type key 2.
     */
    private void startAlbumActivity(SongInfo song) {
        Intent intent = new Intent(getActivity(), SortsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_key", 2);
        Log.i(TAG, "song.getAlbum()=" + song.album);
        bundle.putString("extra_type_value", song.album);
        if (song.albumCover.size() > 0)
            bundle.putString("extra_type_url", song.albumCover.get(0));
        else
            bundle.putString("extra_type_url", "");
        bundle.putString("extra_type_song_path", song.path);
        bundle.putString("extra_type_artist", song.artist);
        bundle.putString("extra_type_genre", song.genre);
        bundle.putString("extra_type_disk_uuid", song.diskUuid);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shared result callback for add and insert requests. It reports success or failure with a
     * toast built from the application context.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(application, application.getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(application, application.getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    /**
     * Set as the dismiss listener on the more menu, playlist picker and info window alike, so
     * closing any of them drops the menu reference.
     */
    @Override
    public void onDismiss() {
        morePopupWindow = null;
    }

    /**
     * Folders and Samba entries show their title. Other songs show the title, falling back to the
     * filename when the title is empty. The favourite label reflects the song's current favourite
     * state.
     */
    @Override
    public void moreClick(View view, int position) {
        morePopupWindow = new MorePopupWindow(getActivity(), this, position, 2);
        if (songList.get(position) != null) {
            if (songList.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY || songList.get(position).fileType == SongInfo.FILE_TYPE_SAMBA) {
                morePopupWindow.setSongName(songList.get(position).title);
            } else {
                if (TextUtils.isEmpty(songList.get(position).title)) {
                    morePopupWindow.setSongName(songList.get(position).filename);
                } else {
                    morePopupWindow.setSongName(songList.get(position).title);
                }
            }
        }
        morePopupWindow.setMyFavouriteText(SlidingApplication.getInstance().mToolsUtil.isFavorite(songList.get(position)));
        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the row from the adapter, not from songList. Mirrors the favourite branch of
     * menuClick: folders are only added, songs toggle between added and removed.
     */
    @Override
    public void favoriteClick(View view, int position) {
        Log.i(TAG, "-----------favoriteClick------------");

        final SongInfo songInfo = mSongsAdapter.getItemData(position);
        if (songInfo == null) {
            Log.d(TAG,"favoriteClick  song is null ");
            return;
        }

        Log.d(TAG, "Start set favorite song!");
        if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            Log.d(TAG, "ADD dir to favorites");
            List<String> pathList = new ArrayList<>();
            pathList.add(songInfo.path + "/" + songInfo.filename);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", pathList, onSetPlaylistListener);
        } else {
            if (SlidingApplication.getInstance().mToolsUtil.isFavorite(songInfo)) {
                Log.d(TAG, "del song from favorites");
                addSongList.clear();
                addSongList.add(songInfo);
                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                Iterator<SongInfo> iterator = SlidingApplication.getInstance().favoritelist.iterator();
                while (iterator.hasNext()) {
                    SongInfo mSongInfo = iterator.next();
                    if (mSongInfo.filename.equals(songInfo.filename) && mSongInfo.track == songInfo.track && mSongInfo.diskUuid.equals(songInfo.diskUuid) && mSongInfo.path.equals(songInfo.path)) {
                        iterator.remove();
                        break;
                    }
                }

            } else {
                Log.d(TAG, "add song to favorites");
                addSongList.clear();
                addSongList.add(songInfo);
                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                SlidingApplication.getInstance().favoritelist.add(songInfo);
            }
        }


    }

    /**
     * Re-sets labels by resource id so they use the new language. The choice-all label keeps its
     * state by comparing its current text with the choice_all string.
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

    /**
     * Pending and finished replies carry a page. Any other status appends nothing but still posts
     * UPDATE_SONG_LIST, so the refresh ends and the empty text can show.
     */
    private DbManage.GetDbSongsCb onGetDbSongs = new DbManage.GetDbSongsCb() {
        @Override
        public int onGetDbSongs(int total, int offset, List<SongInfo> list, Object arg, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_pending || status == IMsgModuleConstants.TransmitStatus.status_finished) {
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
            // Both the append and this message go to the same handler queue in order, so the rows
            // are already in songList when UPDATE_SONG_LIST rebinds.
            handler.sendEmptyMessage(UPDATE_SONG_LIST);
            return 0;
        }
    };

    /**
     * Hides the letter bar unless a finger is on it, and hides the quick-position button. It runs
     * 2000 ms after scrolling stops.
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
     * On success, records the time and marks the device playlist as matching this list, so later
     * taps send only an index.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i(TAG, "listName:----playcomplete! cb time = !" + mSwitchTime);
            }
            return 0;
        }
    };
    /**
     * Carries only the delayed mLetterThread hide.
     */
    private Handler mHandler = new Handler();

    /**
     * Dispatches on the message string; empty messages are ignored.
     */
    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String message = messageToAll.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (message.equals("update_owner_languger")) {
            setTextString();//改变语言
            ViewUtil.updateViewLanguage(view.findViewById(android.R.id.content));
        } else if (message.equals("update_device_no_connect")) {
            Log.i(TAG, "UPDATE_DEVICE_NO_CONNECT");
            binding.swipeRefreshLayout.finishRefresh();
            setRefreshState(false);

        } else if (message.equals("msg_update_device")) {
            int conn = messageToAll.getConn();
            if (conn == -1) {
                Log.i(TAG, "MSG_UPDATE_DEVICE  conn == -1");
                binding.swipeRefreshLayout.finishRefresh();
                setRefreshState(false);

            } else if (conn == 1) {
                //开始加载
                setRefreshState(true);

            }
        } else if (message.equals("load_song_start")) {
            setRefreshState(true);
        } else if (message.equals("load_song_finish_fail")) {
            setRefreshState(false);
        } else if (message.equals("msg_update_song_change")) {
            //通知数据变化
            mSongsAdapter.notifyDataSetChanged();
        } else if (message.equals("msg_update_current_play_list")) {
            Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
            long usetime = System.currentTimeMillis() - mSwitchTime;
            if (usetime > 500) {
                Log.i(TAG, "switch  to  notity use time = " + usetime);
                mSwitchPlayList = true;
            }
        } else if (message.equals("msg_update_favorite_list")) {
            Log.i(TAG, "Event bus ---->Constant.MSG_UPDATE_FAVORITE_LIST");
            // Coalesces bursts: each event cancels the pending redraw and schedules a new one 100
            // ms later, so several updates close together cause one rebind.
            handler.removeMessages(FRESH_SONG_LIST);
            handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 100);
        }

    }

}
