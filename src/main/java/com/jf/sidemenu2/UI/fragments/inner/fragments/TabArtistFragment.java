/*
 * Shows the media library's artists as a one- or three-column grid that loads page by page from
 * the message-module database. A pull or auto refresh calls initAllData, which asks MsgProtocol
 * for the first page. onGetDbCategories receives each page and queues the rows onto the
 * main-thread handler, whose INIT_RESOURCE message then binds artistList to ArtistAdapter.
 * artistList, mOffset and mTotal are shared by the refresh, load-more, callback and click paths. A
 * long press switches to a multi-select mode, and setViewState announces each mode change over
 * EventBus.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.adapters.ArtistAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabArtistFragmentBinding;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.azlist.AZWaveSideBarView;
import com.jf.utile.ClickUtil;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.data.CategoriesInfo;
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
 * Expects initView to run before initListener, because initListener dereferences artistAdapter,
 * which initView creates.
 */
public class TabArtistFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set to null in onDestroyView, so handler messages and event callbacks that arrive later must
     * check it before touching views.
     */
    public TabArtistFragmentBinding binding;
    private final static String TAG = "TabArtistFragment";
    /**
     * Adapter positions index into this list, so click handlers bounds-check against its size. It
     * is only appended to on the handler's looper.
     */
    public ArrayList<CategoriesInfo> artistList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private ArtistAdapter artistAdapter;
    private Thread mThread = null;
    /**
     * The single message code that handler understands. It means "stop the spinners and show
     * whatever artistList now holds".
     */
    private final static int INIT_RESOURCE = 0;
    public boolean isFirstInit = true;
    public boolean needUpdate = false;

    /**
     * Start row of the page most recently requested. onLoadMore advances it by
     * MusicConstant.LOAD_NUM_ITEMS.
     */
    private int mOffset = 0;
    /**
     * Total row count reported by the latest callback. Until the first page arrives it stays 0, so
     * load-more requests nothing.
     */
    private int mTotal = 0;

    @Override
    protected Object setContentView() {
        // When the application already holds an artist view, that view is bound again instead of
        // inflating a new one. The held view must therefore be an inflated tab_artist_fragment
        // layout.
        if (SlidingApplication.getInstance().artistView != null) {
            Log.i(TAG, "reload view");
            binding = TabArtistFragmentBinding.bind(SlidingApplication.getInstance().artistView);
            return binding.getRoot();
        } else {
            binding = TabArtistFragmentBinding.inflate(getLayoutInflater());
            return binding.getRoot();
        }
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser) {
            if (getActivity() != null) {
                if (binding != null) {
                    GlideApp.with(getActivity()).clear(binding.rvArtist);
                }
            }
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        binding.backOperation.ivBack.setVisibility(View.GONE);
        // Reads the saved span count, defaulting to 3. The iv_mode toggle only ever stores 1 or 3.
        int mode = SharePreferenceUtil.getPrefInt(getActivity(), "artist_mode", 3);
        gridLayoutManager = new GridLayoutManager(getActivity(), mode);
        setReModeIcon(mode);
        binding.choiceCount.tvUnit.setText(R.string.unit_single);
        binding.backOperation.tvQuickSongs.setText(R.string.artist);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        // At this point artistAdapter is still null, so only the bars and the MessageEvent(0)
        // broadcast take effect.
        setViewState(true);
        binding.backOperation.ivHome.setVisibility(View.GONE);
        // The adapter receives the same grid manager, so span changes made in onClick reach it as
        // well.
        artistAdapter = new ArtistAdapter(getActivity(), gridLayoutManager);
        artistAdapter.setFooterView(getActivity(), R.layout.footer_item);
        // The adapter is deliberately not attached here. The INIT_RESOURCE handler attaches it
        // once data exists.
        binding.rvArtist.setLayoutManager(gridLayoutManager);
        //避免局部刷新错乱
        ((SimpleItemAnimator) binding.rvArtist.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Span 3 shows the list-mode icon and any other value shows the grid icon, so the icon shows
     * the layout a tap will switch to.
     */
    private void setReModeIcon(int mode) {
        if (mode == 3) {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }

    /**
     * 初始化Listener
     */
    @Override
    protected void initListener() {
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.tvRefreshData.setOnClickListener(this);
        binding.ivQuickPosition.setOnClickListener(this);
        // When scrolling stops, the listener schedules mLetterThread to hide the letter bar and
        // quick-position button after 2 s. When scrolling starts, it cancels that pending hide,
        // shows the quick-position button and pauses Glide. mIsScroll makes sure resumeRequests is
        // called only after a pause.
        binding.rvArtist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "onScrollStateChanged");
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (artistAdapter != null) {
                            artistAdapter.setScrolling(true);
                            mHandler.postDelayed(mLetterThread, 2000);
                            if (mIsScroll) {
                                GlideApp.with(SlidingApplication.getInstance()).resumeRequests();
                            }
                            mIsScroll = false;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (binding != null && binding.ivQuickPosition != null) {
                            // removeCallbacks drops every queued copy of the runnable, including
                            // the extras that repeated idle events may have posted.
                            mHandler.removeCallbacks(mLetterThread);
                            binding.barList.setVisibility(View.GONE);
                            binding.ivQuickPosition.setVisibility(View.VISIBLE);
                            artistAdapter.setScrolling(false);
                            mIsScroll = true;

                            GlideApp.with(application).pauseRequests();
                        }

                        break;
                }
            }
        });

        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        // This is a static, process-wide default. It applies to every SmartRefreshLayout that
        // needs a footer, not just this one, and it is set again each time initListener runs.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(30);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.i(TAG, "onRefresh");
                initAllData();
                refreshLayout.finishRefresh(200);
            }
        });

        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadMore---next 100");
                // Example: with a page size of 100 and mTotal 250, pulls request offsets 100 and
                // 200. The next pull makes the offset 300, which is not below 250, so it only
                // finishes the load-more state.
                mOffset += MusicConstant.LOAD_NUM_ITEMS;
                if (mOffset < mTotal) {
                    MsgProtocol.getInstance().dbGetArtistList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbCategories, null);
                } else {
                    refreshLayout.finishLoadMore();
                    Log.i(TAG, "data already load complete!");
                }
                refreshLayout.finishRefresh(200);
            }
        });
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        // Blocks touches on the list while the header refresh runs, so clicks cannot hit rows
        // while artistList is being cleared and refilled.
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);


        artistAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                // Ignores a second tap arriving within ClickUtil's double-click window, so
                // SortsActivity is not opened twice.
                if (ClickUtil.isFastDoubleClick(getActivity())) {
                    return;
                }
                // Positions at or past the end of artistList, such as the footer row the adapter
                // adds, are ignored.
                if (position >= artistList.size()) return;
                // Passes the tapped entry's name, disk id, genre, artist and cover URL to
                // SortsActivity under the keys that screen reads.
                Intent intent = new Intent(getActivity(), SortsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("extra_type_key", 1);
                bundle.putString("extra_type_value", artistList.get(position).name);
                bundle.putString("extra_type_disk_uuid", artistList.get(position).diskUuid);
                bundle.putString("extra_type_genre", artistList.get(position).genre);
                bundle.putString("extra_type_artist", artistList.get(position).artist);
                bundle.putString("extra_type_url", artistList.get(position).albumCover);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        artistAdapter.setRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onRecyclerItemLongClick(int position) {
                // Always returns true, so the long press is consumed. Selection mode starts, with
                // a shake animation, only while the normal operation bar is visible, which is when
                // it is not already active.
                if (position >= artistList.size()) {
                    return true;
                }
                if (binding.rvArtist != null && binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
                    Animation translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shage_x);
                    translateAnimation.reset();
                    translateAnimation.setFillAfter(true);//动画执行完停在结束位置
                    binding.rvArtist.startAnimation(translateAnimation);
                    setViewState(false);
                }
                return true;
            }
        });

        artistAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View v, int selectCount) {
                // Keeps the select-all control matched to the adapter. Example: with 5 artists,
                // selecting the fifth shows cancel_choice and ticks the box, and unticking one
                // shows choice_all again.
                binding.choiceCount.tvChoiceCount.setText(selectCount + "");
                if (selectCount == artistList.size()) {
                    binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                } else {
                    binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                }
            }
        });

        binding.barList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // The adapter returns -1 when no artist starts with the letter, and then nothing
                // scrolls.
                int position = artistAdapter.getSortLettersFirstPosition(letter);
                Log.i(TAG, "position = " + position);
                if (position != -1) {
                    // GridLayoutManager extends LinearLayoutManager, so with this fragment's
                    // manager the first branch runs and puts the row at the top edge.
                    if (binding.rvArtist.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.rvArtist.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.rvArtist.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
    }

    @Override
    public void lazyLoad() {

        // Clears both flags. It then starts an animated refresh, which fires the onRefresh
        // listener and so initAllData, unless the application's refresh flag is set.
        isFirstInit = false;
        needUpdate = false;
        if (application.refresh) return;
        binding.swipeRefreshLayout.autoRefresh();

    }

    private void initAllData() {
        // Resets paging and the list before any request. If the client is not open, INIT_RESOURCE
        // is sent at once. With the list empty, that message shows not_get_artist_list unless the
        // application's refresh flag is set.
        setRefreshState(true);
        artistList.clear();
        mOffset = 0;
        mTotal = 0;
        artistList.clear();
        if (!SlidingApplication.getInstance().clientOpen) {
            handler.sendEmptyMessage(INIT_RESOURCE);
            return;
        }

        // Clears the protocol's artist cache before fetching the first page, so the refresh is not
        // served from earlier results.
        MsgProtocol.getInstance().clearDbArtistsCache();
        MsgProtocol.getInstance().dbGetArtistList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbCategories, null);
    }

    /**
     * Can be called several times for one request, once per status. Only pending and finished
     * statuses carry rows to add. Every call, including one with any other status, ends by sending
     * INIT_RESOURCE so the spinners stop.
     */
    private DbManage.GetDbCategoriesCb onGetDbCategories = new DbManage.GetDbCategoriesCb() {
        @Override
        public int onGetDbCategories(int total, int offset, List<CategoriesInfo> list, Object userData, IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "onGetDbCategories: status = " + status);
            if (status == IMsgModuleConstants.TransmitStatus.status_pending || status == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.i(TAG, "offset:" + offset + ", number:" + list.size() + ", total:" + total);
                for (CategoriesInfo info : list) {
                    Log.i(TAG, "onGetDbCategories: name = " + info.name);
                    Log.i(TAG, "onGetDbCategories: artist = " + info.artist);
                    // Copies the display name into artist. Example: a name of "Adele" sets artist
                    // to "Adele", while an empty or null name sets artist to "unknown".
                    if (TextUtils.isEmpty(info.name)) {
                        info.artist = "unknown";
                    } else {
                        info.artist = info.name;
                    }
                }
                // Added on the handler's looper, which reads and shows the list.
                handler.post(() -> {
                    mTotal = total;
                    artistList.addAll(list);
                });
            }
            // Queued after the runnable posted above, on the same looper and with no delay. The
            // rows are therefore added and mTotal updated before the handler rebinds.
            handler.sendEmptyMessage(INIT_RESOURCE);
            return 0;
        }
    };

    /**
     * The displayed count is artistList.size(), which treats every loaded artist as selected by
     * the adapter's selectAll.
     */
    public void btnSelectAll() {
        artistAdapter.selectAll();
        binding.choiceCount.tvChoiceCount.setText(artistList.size() + "");
        setAdapterData(true);
    }

    public void btnNeverAll() {
        artistAdapter.neverAll();
        binding.choiceCount.tvChoiceCount.setText("0");
        setAdapterData(false);
    }

    /**
     * true shows the normal operation bar and broadcasts MessageEvent(0). false shows the
     * selection bar and broadcasts MessageEvent(1). The adapter's visible flag follows the mode,
     * leaving selection clears every choice, and a full redraw shows or hides the per-item
     * checkboxes.
     */
    public void setViewState(boolean isOperation) {
        if (binding == null || binding.backOperation == null || binding.backOperation.rlOperation == null) return;
        if (isOperation) {
            binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
            binding.choiceCount.rlChoice.setVisibility(View.GONE);
            binding.choiceCount.cbChoiceAll.setChecked(false);
            EventBus.getDefault().post(new MessageEvent(0));
        } else {
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(1));
        }
        //动态改变数据状态
        if (artistAdapter != null) {
            artistAdapter.visible = !isOperation;
            if (isOperation) {
                btnNeverAll();
            }
            artistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only updates the select-all checkbox and label. Adapter selection is changed by the callers.
     */
    public void setAdapterData(boolean isOperation) {
        if (isOperation) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    /**
     * Returns true when the back press was used to leave selection mode, and false when the caller
     * should handle it.
     */
    public boolean onBackListener() {
        if (binding.choiceCount.rlChoice != null && binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackListener();
                break;
            case R.id.iv_mode:
                // Setting the adapter again makes the recycler lay out from scratch with the new
                // span count. The count toggles between 1 and 3 and is saved for the next
                // initView.
                binding.rvArtist.setAdapter(artistAdapter);
                if (gridLayoutManager.getSpanCount() == 1) {
                    gridLayoutManager.setSpanCount(3);
                    setReModeIcon(3);
                    SharePreferenceUtil.setPrefInt(getActivity(), "artist_mode", 3);
                } else {
                    gridLayoutManager.setSpanCount(1);
                    setReModeIcon(1);
                    SharePreferenceUtil.setPrefInt(getActivity(), "artist_mode", 1);
                }
                break;
            case R.id.iv_quick_position:
                // Scrolls to the adapter's current position. A value of -1 means there is none,
                // and nothing moves.
                int position = artistAdapter.getCurrPosition();
                Log.i(TAG, "position=" + position);
                if (position != -1) {
                    if (binding.rvArtist.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.rvArtist.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.rvArtist.getLayoutManager().scrollToPosition(position);
                    }
                }
                break;
            case R.id.ll_choice:
                // Reads the box before flipping it. A checked box clears every choice, and an
                // unchecked box selects every loaded artist.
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
                // Asks the application's service, when it exists, to fetch music from the device.
                // Any reload arrives later through the event messages.
                if (application.mIngenicDlnaService != null) {
                    application.mIngenicDlnaService.getMusicFromDevice();
                }
                break;
        }

    }

    /**
     * Used only to schedule mLetterThread. stopAll clears only the data handler, so a pending hide
     * can still run, and it then checks binding for null.
     */
    private Handler mHandler = new Handler();
    boolean mIsScroll = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAll();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view != null && container != null) {
            Log.i(TAG, "remove   container");
            container.removeView(view);
        }
        binding = null;
        view = null;
    }

    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    public void stopAll() {
        stopThread();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * When state is true, the panel shows no_song_list_tip with a retry button if the
     * application's refresh flag is set, and is hidden otherwise. When state is false, the panel
     * is always shown, with the same tip and button if the flag is set, or
     * unconnect_not_artist_list without the button if it is not.
     */
    public void setRefreshState(boolean state) {
        if (binding.llRefreshing == null) return;
        if (state) {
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
                binding.tvRefreshing.setText(R.string.unconnect_not_artist_list);
                binding.tvRefreshData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the quick-position button after scrolling stops, and hides the letter bar only while
     * no finger is on it.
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
     * Reapplies the select-all label, unit and title by resource id after a language change, so
     * they show the current locale's strings.
     */
    private void setTextString() {
        if (binding.choiceCount.tvChoiceAll.getText().equals(getResources().getString(R.string.choice_all))) {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        }
        binding.choiceCount.tvUnit.setText(R.string.unit_sheet);
        binding.backOperation.tvQuickSongs.setText(R.string.artist);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, which
     * is why the database callback posts its results here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    // The spinners are finished before any early return, so a refresh ends even
                    // when the application's refresh flag is set or the list is empty.
                    if (binding == null || binding.swipeRefreshLayout == null) return;
                    if (mThread != null) {
                        stopThread();
                    }
                    binding.swipeRefreshLayout.finishRefresh();
                    binding.swipeRefreshLayout.finishLoadMore();
                    if (application.refresh) {
                        return;
                    }
                    if (artistList.size() == 0) {
                        binding.llRefreshing.setVisibility(View.VISIBLE);
                        binding.tvRefreshing.setText(R.string.not_get_artist_list);
                        binding.tvRefreshData.setVisibility(View.GONE);
                        return;
                    }
                    artistAdapter.setData(artistList);
                    if (binding.rvArtist == null) {
                        Log.i(TAG, "artistRecyclerView == null");
                    } else {
                        binding.llRefreshing.setVisibility(View.GONE);
                        // The adapter has no observers until it is first attached to a
                        // RecyclerView. The first load attaches it, and later loads only notify
                        // it.
                        if (!artistAdapter.hasObservers()) {
                            binding.rvArtist.setAdapter(artistAdapter);
                        } else {
                            artistAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String message = messageToAll.getMessage();
        // Dispatches on the string messages broadcast to the whole app. Unknown or empty messages
        // are ignored.
        if (TextUtils.isEmpty(message)) return;
        if (message.equals("update_owner_languger")) {
            setTextString();
            ViewUtil.updateViewLanguage(view.findViewById(android.R.id.content));

        } else if (message.equals("update_device_no_connect")) {
            binding.swipeRefreshLayout.finishRefresh();
            setRefreshState(false);

        } else if (message.equals("msg_update_device")) {
            int conn = messageToAll.getConn();
            // Only conn values of -1 and 1 change the refresh panel, and any other value leaves it
            // unchanged.
            if (conn == -1) {//断开连接
                Log.i(TAG, "MSG_UPDATE_DEVICE  conn == -1");
                binding.swipeRefreshLayout.finishRefresh();
                setRefreshState(false);
            } else if (conn == 1) {//连接
                setRefreshState(true);

            }
        } else if (message.equals("load_song_start")) {
            setRefreshState(true);

        } else if (message.equals("load_song_finish_fail")) {
            setRefreshState(false);

        } else if (message.equals("msg_update_song_change")) {
            // Redraws every row so items can reflect the current song change.
            artistAdapter.notifyDataSetChanged();

        }

    }
}
