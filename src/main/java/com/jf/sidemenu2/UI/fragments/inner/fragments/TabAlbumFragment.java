/*
 * Shows album categories in a RecyclerView that can be a grid or a list, loading them page by page
 * from the music database with pull-to-refresh and load-more, and adds a letter sidebar and a
 * multi-select mode. lazyLoad starts an auto refresh, whose listener calls initAllData; that
 * resets the paging state and asks MsgProtocol for the first page through onGetDbCategories. The
 * callback posts each page onto the main-thread handler and then sends INIT_RESOURCE, which ends
 * the refresh indicators and either shows an empty tip or binds the adapter. setViewState switches
 * between the operation bar and the selection bar, and EventBus MessageToAll events drive the
 * connection and refresh status views.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.annotation.SuppressLint;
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
import com.jf.sidemenu2.adapters.AlbumAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabAlbumFragmentBinding;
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
 * 专辑
 */
public class TabAlbumFragment extends BaseFragment implements View.OnClickListener {
    public TabAlbumFragmentBinding binding;
    /**
     * Pages are appended to this list on the handler thread. initAllData clears it, and the
     * handler passes it to the adapter, so its indexes are the adapter positions used by the click
     * listeners.
     */
    public ArrayList<CategoriesInfo> albumList = new ArrayList<>();
    private static final String TAG = "TabAlbumFragment";
    public boolean isFirstInit = true;
    public boolean needUpdate = false;


    /**
     * Binds to a view cached on the application when there is one, so the existing view tree is
     * reused instead of inflated again. Otherwise it inflates a fresh layout.
     */
    @Override
    protected Object setContentView() {
        if (SlidingApplication.getInstance().albumView != null) {
            Log.i(TAG, "reload view");
            binding = TabAlbumFragmentBinding.bind(SlidingApplication.getInstance().albumView);
            return binding.getRoot();
        }
        binding = TabAlbumFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    /**
     * When the tab becomes hidden, clears Glide work tied to the recycler view. The guards cover
     * calls that arrive before binding exists or after the fragment is detached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint ---> isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser && getActivity() != null && binding != null) {
            Log.i(TAG, "isVisibleToUser == faslse   clear()");
            GlideApp.with(getActivity()).clear(binding.rvAlbum);
        }
    }

    /**
     * The adapter is only created here and is not yet set on the RecyclerView. The handler
     * attaches it once the first data arrives, and the mode button also attaches it.
     */
    @Override
    protected void initView() {
        Log.i(TAG, "---=== initView ===---  ");

        binding.backOperation.ivBack.setVisibility(View.GONE);

        // The span count comes from the "album_mode" preference and defaults to 3. The mode button
        // writes either 1 or 3 back to it.
        int mode = SharePreferenceUtil.getPrefInt(getActivity(), "album_mode", 3);
        gridLayoutManager = new GridLayoutManager(getActivity(), mode);
        setReModeIcon(mode);
        binding.choiceCount.tvUnit.setText(R.string.unit_sheet);
        binding.backOperation.tvQuickSongs.setText(R.string.album_art);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        // setViewState runs before albumAdapter exists, so only its view toggling and EventBus
        // post take effect here. Its adapter block is skipped.
        setViewState(true);
        binding.backOperation.ivHome.setVisibility(View.GONE);

        albumAdapter = new AlbumAdapter(getActivity(), gridLayoutManager);
        albumAdapter.setFooterView(getActivity(), R.layout.footer_item);
        // Turning off change animations makes notifyDataSetChanged rebind rows in place without
        // the default cross-fade.
        binding.rvAlbum.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) binding.rvAlbum.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Only the value 3 picks icon_list_mode; 1 and any other span count pick icon_grid_mode.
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
        Log.i(TAG, "=====initListener====== ");
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.tvRefreshData.setOnClickListener(this);
        binding.ivQuickPosition.setOnClickListener(this);
        // While the user drags or the list settles, this cancels the pending hide, swaps the
        // letter bar for the quick-position button and pauses Glide. On idle it schedules the hide
        // after 2000 ms and resumes Glide only if this listener paused it, which mIsScroll
        // records.
        binding.rvAlbum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "refreshLayout ----===addOnScrollListener===---");
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (binding != null && binding.ivQuickPosition != null) {
                            mHandler.removeCallbacks(mLetterThread);
                            binding.barList.setVisibility(View.GONE);
                            binding.ivQuickPosition.setVisibility(View.VISIBLE);
                            albumAdapter.setScrolling(false);
                            mIsScroll = true;
                            GlideApp.with(SlidingApplication.getInstance()).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (albumAdapter != null) {
                            albumAdapter.setScrolling(true);
                            mHandler.postDelayed(mLetterThread, 2000);
                            if (mIsScroll)
                                GlideApp.with(SlidingApplication.getInstance()).resumeRequests();
                            mIsScroll = false;
                        }
                        break;
                }
            }
        });
        //header是普通的没有经典的特有字样
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        // This is a static setter on SmartRefreshLayout, so it sets the footer for refresh layouts
        // built after this call, not just this one.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(30);
            }
        });

        // The 200 ms finishRefresh is a fallback. The handler also ends the refresh as soon as
        // INIT_RESOURCE arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "refreshLayout ----===onRefresh===---");
                //刷新数据
                initAllData();
                refreshLayout.finishRefresh(200);
            }
        });

        // mOffset advances before the check. For example, with a page size of 100 and mTotal 250,
        // pulls request offsets 100 and 200, and the next pull reaches 300 and only ends the
        // load-more. Later pulls keep growing mOffset, and because mTotal is still 250 no further
        // requests are made.
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.i(TAG, "onLoadMore---next 100");
                //加载下一页
                mOffset += MusicConstant.LOAD_NUM_ITEMS;
                if (mOffset < mTotal) {
                    MsgProtocol.getInstance().dbGetAlbumList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbCategories, null);
                } else {
                    refreshlayout.finishLoadMore();
                    Log.i(TAG, "data already load complete!");
                }
                refreshlayout.finishRefresh(200);
            }
        });
        //true 启用过度滚动模式 在列表前后向内拖动，可以看到背景，这是最传统的下拉刷新行为效果！
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        //刷新的全屏拦截  例如： 在刷新的时候禁止列表的操作，true表示禁止操作。
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);

        // Positions at or past the list size, such as a footer row, are ignored. A valid tap opens
        // SortsActivity with type 2 and that album's name, cover, disk uuid, artist and genre.
        albumAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                if (ClickUtil.isFastDoubleClick(getActivity()))
                    return;
                if (position >= albumList.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SortsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("extra_type_key", 2);
                bundle.putString("extra_type_value", albumList.get(position).name);
                bundle.putString("extra_type_url", albumList.get(position).albumCover);
                bundle.putString("extra_type_disk_uuid", albumList.get(position).diskUuid);
                bundle.putString("extra_type_artist", albumList.get(position).artist);
                bundle.putString("extra_type_genre", albumList.get(position).genre);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Enters selection mode only from the normal state, when the operation bar is visible, and
        // plays the shake animation on the list. The method returns true in every case, so the
        // long press is always consumed.
        albumAdapter.setRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onRecyclerItemLongClick(int position) {
                if (position >= albumList.size()) {
                    return true;
                }
                if (binding.rvAlbum != null && binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.shage_x);
                    animation.reset();
                    animation.setFillAfter(true);
                    binding.rvAlbum.startAnimation(animation);
                    setViewState(false);
                }
                return true;
            }
        });
        // The int argument is displayed as the selected count and compared with the list size. For
        // example, 12 of 12 switches the label to cancel-choice and checks select-all, while 11 of
        // 12 restores choose-all.
        albumAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View view, int position) {
                binding.choiceCount.tvChoiceCount.setText("" + position);
                if (position == albumList.size()) {
                    binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                } else {
                    binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                }
            }
        });
        // The adapter returns -1 when no album starts with the letter. GridLayoutManager is a
        // LinearLayoutManager, so the grid also takes the first branch, which puts the matching
        // row at the top.
        binding.barList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = albumAdapter.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    if (binding.rvAlbum.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.rvAlbum.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.rvAlbum.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
    }

    private AlbumAdapter albumAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * 线程
     */
    private Thread mThread = null;

    /**
     * When application.refresh is set, no load is started and the refresh tip from setRefreshState
     * stays in charge. Otherwise autoRefresh fires the onRefresh listener, which calls
     * initAllData.
     */
    @Override
    public void lazyLoad() {
        Log.i(TAG, "----===lazyLoad===---");
        isFirstInit = false;
        needUpdate = false;
        if (application.refresh) {
            return;
        }
        binding.swipeRefreshLayout.autoRefresh();
    }

    private static final int INIT_RESOURCE = 0;
    /**
     * mOffset is the start of the last requested page. mTotal is the total that the database last
     * reported and is written only on the handler thread.
     */
    private int mOffset = 0;
    private int mTotal = 0;
    boolean mIsScroll = false;

    /**
     * Only pending and finished statuses carry a page. Empty album names become "unknown", and the
     * page is copied before it is posted, so the append runs on the handler thread. INIT_RESOURCE
     * is sent for every status after that post, and the handler processes its queue in order, so
     * the page is already in albumList when the message is handled and a failed transfer still
     * ends the refresh.
     */
    private DbManage.GetDbCategoriesCb onGetDbCategories = new DbManage.GetDbCategoriesCb() {
        @Override
        public int onGetDbCategories(int total, int offset, List<CategoriesInfo> categories, Object arg, IMsgModuleConstants.TransmitStatus status) {
            if ((status == IMsgModuleConstants.TransmitStatus.status_pending) || (status == IMsgModuleConstants.TransmitStatus.status_finished)) {
                Log.i(TAG, "offset:" + offset + ", number:" + categories.size() + ", total:" + total);
                final int newTotal = total;
                for (CategoriesInfo info : categories) {
                    Log.i(TAG, "onGetDbCategories: album = " + info.name);
                    Log.i(TAG, "onGetDbCategories: uuid = " + info.diskUuid);
                    Log.i(TAG, "onGetDbCategories: cover = " + info.albumCover);
                    if (TextUtils.isEmpty(info.name)) {
                        info.name = "unknown";
                    }
                }
                final List<CategoriesInfo> page = new ArrayList<>(categories);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTotal = newTotal;
                        albumList.addAll(page);
                    }
                });
            }
            handler.sendEmptyMessage(INIT_RESOURCE);
            return 0;
        }
    };

    /**
     * 初始化数据
     */
    private void initAllData() {
        Log.i(TAG, "----===initAllData===---");
        setRefreshState(true);
        albumList.clear();
        mOffset = 0;
        mTotal = 0;
        if (!SlidingApplication.getInstance().clientOpen) {
            handler.sendEmptyMessage(INIT_RESOURCE);
            return;
        }

        MsgProtocol.getInstance().clearDbAlbumsCache();
        Log.i(TAG, "start");
        MsgProtocol.getInstance().dbGetAlbumList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbCategories, null);
    }

    /**
     * The count shown is the whole albumList size, so it assumes selectAll marks every loaded row.
     */
    public void btnSelectAll() {
        //全选
        albumAdapter.selectAll();
        binding.choiceCount.tvChoiceCount.setText("" + albumList.size());
        setAdapterData(true);
    }

    /**
     * Clears the adapter's selection, sets the count to 0 and resets the select-all checkbox and
     * label.
     */
    public void btnNeverAll() {
        //取消选择
        albumAdapter.neverAll();
        binding.choiceCount.tvChoiceCount.setText("" + 0);
        setAdapterData(false);
    }

    /**
     * 操作栏
     */
    public void setViewState(boolean visible) {
        if (binding == null || binding.backOperation == null || binding.backOperation.rlOperation == null) {
            return;
        }
        if (visible) {
            binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
            binding.choiceCount.rlChoice.setVisibility(View.GONE);
            binding.choiceCount.cbChoiceAll.setChecked(false);
            //操作栏可见
            EventBus.getDefault().post(new MessageEvent(0));
        } else {
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            //操作栏消失
            EventBus.getDefault().post(new MessageEvent(1));
        }
        if (albumAdapter != null) {
            albumAdapter.visible = !visible;
            if (visible)
                btnNeverAll();

            albumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 复选框
     */
    public void setAdapterData(boolean select) {
        if (select) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    /**
     * 返回键
     */
    public boolean onBackListener() {
        if (binding.choiceCount.rlChoice != null && binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackListener();
                break;
            case R.id.iv_mode: {
                // Setting the adapter again makes the RecyclerView drop its current views before
                // the span count changes. The toggle then goes from 1 to 3, or from any other
                // value to 1, and stores the result in preferences.
                binding.rvAlbum.setAdapter(albumAdapter);
                if (gridLayoutManager.getSpanCount() == 1) {
                    gridLayoutManager.setSpanCount(3);
                    setReModeIcon(3);
                    SharePreferenceUtil.setPrefInt(getActivity(), "album_mode", 3);
                } else {
                    gridLayoutManager.setSpanCount(1);
                    setReModeIcon(1);
                    SharePreferenceUtil.setPrefInt(getActivity(), "album_mode", 1);
                }
                break;
            }
            case R.id.ll_choice: {
                // The checkbox state decides the direction. A checked box clears every selection
                // and an unchecked one selects every loaded album.
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    btnNeverAll();
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }
                break;
            }
            case R.id.tv_refresh_data:
                // Asks the DLNA service, when it is bound, to fetch music from the device. The
                // list itself reloads through later events.
                if (application.mIngenicDlnaService != null) {
                    application.mIngenicDlnaService.getMusicFromDevice();
                }
                break;
            case R.id.iv_quick_position: {
                // The adapter supplies the target position, and -1 means there is nothing to jump
                // to.
                int position = albumAdapter.getCurrPosition();
                Log.i(TAG, "position=" + position);
                if (position != -1) {
                    if (binding.rvAlbum.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.rvAlbum.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.rvAlbum.getLayoutManager().scrollToPosition(position);
                    }
                }
                break;
            }
            case R.id.tv_cancel: {
                setViewState(true);
            }
            break;
            default:
        }
    }

    /**
     * Pending handler messages are removed first, so INIT_RESOURCE cannot touch a torn-down view.
     * The root view is then detached from its parent and the container, and the reference is
     * cleared.
     */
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
        view = null;
    }

    /**
     * Interrupts and drops the mThread reference when one is set.
     */
    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }


    /**
     * Both refresh and load-more indicators end on every INIT_RESOURCE, whatever request caused
     * it. With application.refresh set, the list is left alone. RecyclerView registers an observer
     * when an adapter is set, so hasObservers being false means this is the first attach.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        //主线程的handler
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //根据返回的消息
            if (msg.what == INIT_RESOURCE) {
                Log.i(TAG, "start recv INIT_RESOURCE msg!");
                if (binding.swipeRefreshLayout == null) {
                    return;
                }
                if (mThread != null) {
                    stopThread();
                }
                binding.swipeRefreshLayout.finishRefresh();
                binding.swipeRefreshLayout.finishLoadMore();
                if (application.refresh) {
                    return;
                }
                // An empty result shows the not-found tip without the refresh button. Any data
                // hides the tip and shows the list.
                if (albumList.size() == 0) {
                    Log.i(TAG, "no data  tvRefreshData invisible");
                    binding.llRefreshing.setVisibility(View.VISIBLE);
                    binding.tvRefreshing.setText(R.string.not_get_album_list);
                    binding.tvRefreshData.setVisibility(View.GONE);
                } else {
                    albumAdapter.setData(albumList);
                    if (binding.rvAlbum == null) {
                        Log.i(TAG, "albumRecyclerView == null");
                        return;
                    }
                    binding.llRefreshing.setVisibility(View.GONE);
                    if (!albumAdapter.hasObservers()) {
                        binding.rvAlbum.setAdapter(albumAdapter);
                    } else {
                        albumAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    //滚动停止后延迟隐藏字母索引栏和快速定位按钮
    private Handler mHandler = new Handler();
    /**
     * Hides the letter bar and the quick-position button unless a finger is still on the bar,
     * which the bar's isFinger flag reports.
     */
    private Runnable mLetterThread = new Runnable() {
        @Override
        public void run() {
            if (binding != null && binding.barList != null && !binding.barList.isFinger) {
                binding.barList.setVisibility(View.GONE);
                binding.ivQuickPosition.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }


    /**
     * Also called from onDestroyView. Passing null to removeCallbacksAndMessages drops every
     * queued message and runnable, including a posted page append.
     */
    public void stopAll() {
        stopThread();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置正在刷新状态
     */
    public void setRefreshState(boolean state) {
        Log.i(TAG, "---===setRefreshState===---- state = " + state);
        if (binding.llRefreshing == null) {
            return;
        }
        if (state) {
            if (application.refresh) {
                Log.i(TAG, "application.refresh  tvRefreshData visible");
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
                binding.llRefreshing.setVisibility(View.VISIBLE);
                binding.rvAlbum.setVisibility(View.GONE);
            } else {
                Log.i(TAG, "application.refresh  tvRefreshData invisible");
                binding.llRefreshing.setVisibility(View.GONE);
                binding.rvAlbum.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            if (application.refresh) {
                Log.i(TAG, "application.refresh2  tvRefreshData visible");
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "application.refresh2  tvRefreshData invisible");
                binding.tvRefreshing.setText(R.string.unconnect_not_album_list);
                binding.tvRefreshData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置字符串
     */
    private void setTextString() {
        if (binding.choiceCount.tvChoiceAll.getText().equals(getResources().getString(R.string.choice_all))) {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        }
        //计数单位
        binding.choiceCount.tvUnit.setText(R.string.unit_sheet);
        //修改数量文字
        binding.backOperation.tvQuickSongs.setText(R.string.album_art);
    }


    /**
     * Dispatches on the message string, and empty messages are ignored.
     */
    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        //修改语种
        if (msg.equals("update_owner_languger")) {
            setTextString();

            // Re-applies the new language to the views under the fragment's content area.
            ViewUtil.updateViewLanguage(view.findViewById(android.R.id.content));

        } else if (msg.equals("update_device_no_connect")) {
            binding.swipeRefreshLayout.finishRefresh();
            Log.i(TAG, "recv UPDATE_DEVICE_NO_CONNECT setRefreshState == false");
            setRefreshState(false);
        } else if (msg.equals("msg_update_device")) {
            // Only conn -1, meaning not connected, and conn 1, meaning connected, change the view.
            // Any other value is ignored.
            int conn = event.getConn();
            if (conn == -1) {
                Log.i(TAG, "MSG_UPDATE_DEVICE  conn == -1");
                //没有连接
                binding.swipeRefreshLayout.finishRefresh();
                Log.i(TAG, "recv MSG_UPDATE_DEVICE setRefreshState == false");
                setRefreshState(false);
            } else if (conn == 1) {
                //已连接
                Log.i(TAG, "recv MSG_UPDATE_DEVICE setRefreshState == true");
                setRefreshState(true);
            }
        } else if (msg.equals("load_song_start")) {
            Log.i(TAG, "recv LOAD_SONG_START setRefreshState == true");
            setRefreshState(true);
        } else if (msg.equals("load_song_finish_fail")) {
            Log.i(TAG, "recv LOAD_SONG_FINISH_FAIL setRefreshState == true");
            setRefreshState(false);
        } else if (msg.equals("msg_update_song_change")) {
            //更新列表
            albumAdapter.notifyDataSetChanged();
        }
    }
}
