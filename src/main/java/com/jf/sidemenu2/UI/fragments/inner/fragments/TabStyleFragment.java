/*
 * Shows a paged grid of music genres ("styles") read through MsgProtocol, with pull-to-refresh,
 * load-more, a letter side bar for jumping, a selection mode and a grid/list toggle. Data flows
 * from lazyLoad to autoRefresh, then onRefresh, then initAllData, which clears the list and
 * requests the first page. onGetDbCategories fills in each genre, posts the append to handler and
 * then sends INIT_RESOURCE, which ends the refresh animation and either shows the empty tip or
 * binds styleList to the adapter. styleList, mOffset, mTotal and binding are shared by the
 * listeners, the data callback and the handler. initListener uses the styleAdapter built in
 * initView, so initView has to run first.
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
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.adapters.StyleAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabStyleFragmentBinding;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.azlist.AZWaveSideBarView;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.data.CategoriesInfo;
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

import org.greenrobot.eventbus.EventBus;

public class TabStyleFragment extends BaseFragment  implements View.OnClickListener, PopupWindow.OnDismissListener {

    private static final String TAG = "TabStyleFragment";
    /**
     * Message code handled by handler to end refreshing and redraw the list; INIT_SORT_SONG_VIEW
     * has no case in handleMessage.
     */
    private static final int INIT_RESOURCE = 0;
    private static final int INIT_SORT_SONG_VIEW = 1;
    private SlidingApplication application;
    public TabStyleFragmentBinding binding;
    private GridLayoutManager gridLayoutManager, gridSongsLayoutManager;
    /**
     * Rows shown by styleAdapter; it is appended only inside a handler post, so the same looper
     * that binds it to the adapter is the one that changes it.
     */
    public ArrayList<CategoriesInfo> styleList = new ArrayList<>();
    private ArrayList<SongInfo> sortSongList = new ArrayList<>();
    /**
     * True while the style grid (rlStyle) is hidden; the mode button, select-all and back handling
     * then use the song settings instead of the style ones.
     */
    private boolean surface = false;
    private String styleTitle = "";
    /**
     * Interrupted and cleared by stopThread, which INIT_RESOURCE handling and stopAll call.
     */
    private Thread mThread = null;
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    public boolean isFirstInit = true; //第一次可见
    public boolean needUpdate=false; //是否需要更新页面
    /**
     * Start index of the last page requested; load-more adds one page size to it and compares it
     * with mTotal.
     */
    private int mOffset = 0;
    /**
     * Total genre count reported by the last callback; it stays 0 until the first page arrives.
     */
    private int mTotal = 0;

    /**
     * Binds to the application's cached styleView when one exists, so the same view tree is
     * reused; otherwise it inflates a new layout.
     */
    @Override
    protected Object setContentView() {
        if (SlidingApplication.getInstance().styleView!=null){
            Log.i(TAG, "reload view");
            binding= TabStyleFragmentBinding.bind(SlidingApplication.getInstance().styleView);
        }else {
            binding = TabStyleFragmentBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");

    }

    /**
     * When the fragment becomes hidden, pending Glide loads for rvStyle are cleared; binding is
     * checked because onDestroyView sets it to null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser) {//当前fragment不可见
            if (getActivity() != null && binding != null)
                GlideApp.with(getActivity()).clear(binding.rvStyle);
        }
    }

    /**
     * Span counts come from preferences with a default of 3, so a fresh install starts in a
     * three-column grid.
     */
    @Override
    protected void initView() {
        binding.backOperation.ivBack.setVisibility(View.GONE);
        application = SlidingApplication.getInstance();
        gridLayoutManager = new GridLayoutManager(getActivity(), SharePreferenceUtil.getPrefInt(getActivity(), "style_mode", 3));
        gridSongsLayoutManager = new GridLayoutManager(getActivity(), SharePreferenceUtil.getPrefInt(getActivity(), "style_song_mode", 3));
        binding.backOperation.tvQuickSongs.setText(R.string.style);
        binding.choiceCount.tvUnit.setText(R.string.unit_sort);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        binding.backOperation.ivHome.setVisibility(View.GONE);
        // On the first call styleAdapter is still null, so setViewState skips its adapter part and
        // only sets the bars and mode icon.
        setRecyclerState(true);
        styleAdapter = new StyleAdapter(getActivity(), gridLayoutManager);
        styleAdapter.setFooterView(getActivity(), R.layout.footer_item);
        binding.rvStyle.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) binding.rvStyle.getItemAnimator()).setSupportsChangeAnimations(false);//消除notifyItemChanged()闪烁问题
    }

    /**
     * The icon shows the mode a tap will switch to: three columns shows the list icon, and any
     * other count shows the grid icon.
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
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.tvRefreshData.setOnClickListener(this);
        binding.ivStylePosition.setOnClickListener(this);
        // Idle state schedules the side bar and position button to hide after 2000 ms and resumes
        // Glide only if a drag had paused it; moving cancels that hide and pauses Glide.
        binding.rvStyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (styleAdapter != null) {
                            styleAdapter.setScrolling(true);
                            mHandler.postDelayed(mStyleLetterThread, 2000);
                            if (mIsScroll) {
                                Log.i(TAG, "glide resumeRequests111111!");
                                GlideApp.with(application).resumeRequests();
                            }
                            mIsScroll = false;
                        }

                        break;
                    // No break here, so dragging runs the same code as settling.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //手指触摸
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (binding != null && binding.ivStylePosition != null) {
                            mHandler.removeCallbacks(mStyleLetterThread);
                            binding.barListStyle.setVisibility(View.GONE);
                            binding.ivStylePosition.setVisibility(View.VISIBLE);
                            styleAdapter.setScrolling(false);
                            mIsScroll = true;
                            Log.i(TAG, "glide pauseRequests1111111!");
                            GlideApp.with(application).pauseRequests();
                        }

                        //正在滑动
                        break;

                }

            }
        });

        // setDefaultRefreshFooterCreator is a static setter, so the ClassicsFooter default applies
        // to SmartRefreshLayouts created after this call, not only to this one.
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        //设置Footer样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(30);
            }
        });
        // initAllData starts a new load; finishRefresh(200) ends the animation after 200 ms, and
        // INIT_RESOURCE ends it again once data or a failure arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                initAllData();
                layout.finishRefresh(200);
            }
        });
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                Log.i(TAG, "onLoadMore---next 100");

                // Example with a page size of 100 and a total of 250: the first load-more asks for
                // offset 100, the second for 200, and the third reaches 300, which is not below
                // 250, so it only finishes loading.
                mOffset += MusicConstant.LOAD_NUM_ITEMS;
                if (mOffset < mTotal) {
                    MsgProtocol.getInstance().dbGetGenreList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbCategories, null);
                } else {
                    layout.finishLoadMore();
                    Log.i(TAG, "data already load complete!");
                }
                layout.finishRefresh(200);
            }
        });
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);
        // Positions at or past styleList.size() are ignored, because the adapter also has a footer
        // view; a genre opens SortsActivity with type 3 and that entry's name, disk, cover, artist
        // and genre.
        styleAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                if (position >= styleList.size())return;
                Intent intent = new Intent(getActivity(), SortsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("extra_type_key", 3);
                bundle.putString("extra_type_value", styleList.get(position).name);
                bundle.putString("extra_type_disk_uuid",styleList.get(position).diskUuid);
                bundle.putString("extra_type_url", styleList.get(position).albumCover);
                bundle.putString("extra_type_artist", styleList.get(position).artist);
                bundle.putString("extra_type_genre", styleList.get(position).genre);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // The select-all box and label follow the count: when every loaded style is checked they
        // switch to "cancel choice", and otherwise back to "choose all".
        styleAdapter.setOnCheckBoxClickListener((v, count) -> {
            binding.choiceCount.tvChoiceCount.setText("" + count);
            if (count == styleList.size()) {
                binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
                binding.choiceCount.cbChoiceAll.setChecked(true);
            } else {
                binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
                binding.choiceCount.cbChoiceAll.setChecked(false);
            }

        });

        // getSortLettersFirstPosition returns -1 when no style starts with the letter.
        // GridLayoutManager extends LinearLayoutManager, so in both modes the offset scroll is
        // used and the first match lands at the top.
        binding.barListStyle.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                int position = styleAdapter.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    if (binding.rvStyle.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.rvStyle.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.rvStyle.getLayoutManager().scrollToPosition(position);
                    }

                }

            }
        });
    }

    /**
     * Clears the first-visible and needs-update flags, then does nothing while application.refresh
     * is set; otherwise autoRefresh runs the onRefresh listener, which loads from offset 0.
     */
    @Override
    public void lazyLoad() {
        isFirstInit=false;
        needUpdate=false;
        if (application.refresh) {
            return;
        }

        binding.swipeRefreshLayout.autoRefresh();
    }

    /**
     * Resets paging before any request. If the client is not open, INIT_RESOURCE is sent straight
     * away so the spinner stops and the empty tip appears; otherwise the genre cache is cleared so
     * the first page is fetched again.
     */
    private void initAllData() {
        setRefreshState(true);
        styleList.clear();
        mOffset = 0;
        mTotal = 0;
        styleList.clear();
        if (!SlidingApplication.getInstance().clientOpen) {  //模块未初始化
            handler.sendEmptyMessage(INIT_RESOURCE);
            return;
        }
        MsgProtocol.getInstance().clearDbGenresCache();  //刷新，初始化类型list
        MsgProtocol.getInstance().dbGetGenreList(mOffset, MusicConstant.LOAD_NUM_ITEMS, onGetDbCategories, null);  //从初始化开始获取一次数据
    }

    /**
     * Runs for every status. Only pending or finished results are used: an empty name gets the
     * genre "unknown", and any other name is copied into genre. INIT_RESOURCE is sent after the
     * append is posted, and both go to the same queue in order, so the handler sees the new rows;
     * on other statuses it just ends refreshing and redraws the current list.
     */
    private DbManage.GetDbCategoriesCb onGetDbCategories = (total, offset, styles, userData, status) -> {
        //offset:当前查找到的list中第一条数据的偏移量
        if ((status == IMsgModuleConstants.TransmitStatus.status_pending) || (status == IMsgModuleConstants.TransmitStatus.status_finished)) {
            Log.d(TAG, "offset:" + offset + ", number:" + styles.size() + ", total:" + total);
            for (CategoriesInfo info : styles) {
                Log.d(TAG, "onGetDbCategories: style = " + info.name);
                if (TextUtils.isEmpty(info.name))
                    info.genre = "unknown";
                else
                    info.genre = info.name;
            }
            // Added on the handler's looper, which reads and shows the list.
            this.handler.post(() -> {
                mTotal = total;
                styleList.addAll(styles);
            });
        }
        this.handler.sendEmptyMessage(INIT_RESOURCE);

        // The callback always returns 0, whatever the status.
        return 0;
    };

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. stopAll removes its pending posts and messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    // Bails out once onDestroyView has set binding to null, because a callback can
                    // still arrive after the view is gone.
                    if (binding == null || binding.swipeRefreshLayout==null)return;
                    if (mThread != null) {
                        stopThread();
                    }
                    binding.swipeRefreshLayout.finishRefresh();
                    binding.swipeRefreshLayout.finishLoadMore();
                    // While application.refresh is set, the spinners stop but the list is not
                    // rebound.
                    if (application.refresh) {
                        return;
                    }

                    if (binding.rvStyle==null){
                        Log.i(TAG,"rvStyle == null");
                        return;
                    }
                    // An empty list, including one left empty by a failed or closed-client load,
                    // shows the "no style list" tip without the refresh button.
                    if (styleList.size() == 0) {
                        binding.llRefreshing.setVisibility(View.VISIBLE);
                        binding.tvRefreshing.setText(R.string.not_get_style_list);
                        binding.tvRefreshData.setVisibility(View.GONE);
                    } else {
                        binding.llRefreshing.setVisibility(View.GONE);
                    }
                    styleAdapter.setData(styleList);
                    // hasObservers is false until the adapter has been attached to a RecyclerView,
                    // so the first load calls setAdapter and later loads only notify the change.
                    if (!styleAdapter.hasObservers()){
                        binding.rvStyle.setAdapter(styleAdapter);
                    }else {
                        styleAdapter.notifyDataSetChanged();
                    }


                    break;


            }


        }
    };

    /**
     * Safe to call repeatedly, because mThread is nulled after the interrupt.
     */
    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private StyleAdapter styleAdapter;

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    /**
     * Cancels everything still queued on handler, including appends posted by onGetDbCategories
     * that have not run yet.
     */
    public void stopAll() {
        stopThread();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * In song mode only the count label changes, using sortSongList; in style mode the adapter
     * marks all rows and the count is styleList.size().
     */
    public void btnSelectAll() {
        if (surface) {
            binding.choiceCount.tvChoiceCount.setText("" + sortSongList.size());
        } else {
            styleAdapter.selectAll();
            binding.choiceCount.tvChoiceCount.setText("" + styleList.size());

        }
        setAdapterData(true);
    }

    /**
     * The adapter is cleared only in style mode; in both modes the count shows 0 and the box is
     * unchecked.
     */
    public void btnNeverAll() {
        if (!surface) {
            styleAdapter.neverAll();
        }
        binding.choiceCount.tvChoiceCount.setText("0");
        setAdapterData(false);
    }

    /**
     * true checks the select-all box and shows "cancel choice"; false unchecks it and shows
     * "choose all".
     */
    public void setAdapterData(boolean flag) {
        if (flag) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    /**
     * true shows the style grid and clears surface, false hides it and sets surface; either way
     * the view goes back to the operation bar through setViewState(true).
     */
    public void setRecyclerState(boolean state) {
        if (binding != null && binding.rlStyle != null) {
            if (state) {
                surface = false;
                binding.rlStyle.setVisibility(View.VISIBLE);
            } else {
                surface = true;
                binding.rlStyle.setVisibility(View.GONE);
            }
            setViewState(true);
        }

    }

    //操作界面显示
    public void setViewState(boolean isOperation) {
        // isOperation true shows the top operation bar, hides the selection bar and posts
        // MessageEvent(0); false does the reverse and posts MessageEvent(1). Going back to the
        // operation bar also clears any selection, and the mode icon is read from the preference
        // that matches surface.
        if (binding != null && binding.backOperation != null && binding.backOperation.rlOperation != null) {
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
            if (surface) {
                if (isOperation)
                    btnNeverAll();
                setReModeIcon(SharePreferenceUtil.getPrefInt(getActivity(), "style_song_mode", 3));
            } else {
                binding.backOperation.tvQuickSongs.setText(R.string.style);
                if (styleAdapter != null) {
                    // The adapter's visible flag is true only in selection mode, and
                    // notifyDataSetChanged redraws every row with it.
                    styleAdapter.visible = !isOperation;
                    if (isOperation)
                        btnNeverAll();
                    styleAdapter.notifyDataSetChanged();

                }
                setReModeIcon(SharePreferenceUtil.getPrefInt(getActivity(), "style_mode", 3));
            }

        }
    }

    /**
     * Returns true when back was consumed: it first leaves selection mode, then leaves song mode
     * back to the style grid; false lets the caller handle back.
     */
    public boolean onBackListener() {
        if (binding.choiceCount.rlChoice != null && binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {   //当不是操作页面时，切换为操作页面
            setViewState(true);
            return true;
        }
        Log.i(TAG, "surface = " + surface);
        if (binding.llRefreshing != null && surface) {
            binding.llRefreshing.setVisibility(View.GONE);
            setRecyclerState(true);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both the back arrow and cancel go through onBackListener; its return value is ignored
        // here.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                onBackListener();
                break;
            case R.id.iv_mode:  //表格模式切换
                // Toggles between one column and three columns and saves the choice. Example: a
                // span of 3 becomes 1, the icon turns to grid, and "style_mode" (or
                // "style_song_mode" in song mode) stores 1.
                if (surface) {
                    if (gridSongsLayoutManager.getSpanCount() == 1) {
                        gridSongsLayoutManager.setSpanCount(3);
                        setReModeIcon(3);
                        SharePreferenceUtil.setPrefInt(getActivity(), "style_song_mode", 3);

                    } else {
                        gridSongsLayoutManager.setSpanCount(1);
                        setReModeIcon(1);
                        SharePreferenceUtil.setPrefInt(getActivity(), "style_song_mode", 1);

                    }

                } else {

                    binding.rvStyle.setAdapter(styleAdapter);
                    if (gridLayoutManager.getSpanCount() == 1) {
                        gridLayoutManager.setSpanCount(3);
                        setReModeIcon(3);
                        SharePreferenceUtil.setPrefInt(getActivity(), "style_mode", 3);
                    } else {
                        gridLayoutManager.setSpanCount(1);
                        setReModeIcon(1);
                        SharePreferenceUtil.setPrefInt(getActivity(), "style_mode", 1);
                    }
                }

                break;


            case R.id.iv_style_position:

                // getCurrPosition returns -1 when there is no position to return to, and then
                // nothing scrolls.
                int position = styleAdapter.getCurrPosition();
                Log.i(TAG, "position=" + position);
                if (position != -1) {
                    if (binding.rvStyle.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.rvStyle.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.rvStyle.getLayoutManager().scrollToPosition(position);
                    }
                }


                break;


            case R.id.ll_choice:  //点击全选操作
                // Reads the box before flipping it, so a checked box leads to clearing the
                // selection and an unchecked one to selecting all.
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    btnNeverAll();
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }
                break;
            case R.id.tv_refresh_data:  //点击刷新列表
                // Asks the DLNA service, when one is present, to fetch music from the device
                // again.
                if (application.mIngenicDlnaService != null) {
                    application.mIngenicDlnaService.getMusicFromDevice();
                }

                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops queued handler work first, so no callback touches the view after it is detached;
        // binding and view are then nulled, which the handler and Runnables check.
        stopAll();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        if (view != null && container != null) {
            Log.i(TAG, "remove   container");
            container.removeView(view);
        }
        binding=null;

        view = null;


    }


    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private MorePopupWindow morePopupWindow;


    @Override
    public void onDismiss() {
        // Only the reference is dropped; the window itself has already been dismissed.
        morePopupWindow = null;
    }


    /**
     * Posts the delayed hide of the side bar; stopAll does not clear it, so mStyleLetterThread
     * checks binding for null.
     */
    private Handler mHandler = new Handler();

    /**
     * Set when scrolling paused Glide, so that idle resumes requests only once per scroll.
     */
    boolean mIsScroll = false;

    /**
     * Hides the letter bar unless a finger is still on it (isFinger), and always hides the
     * position button; it runs 2000 ms after scrolling stops.
     */
    private Runnable mStyleLetterThread = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {

                if (binding.barListStyle != null && !binding.barListStyle.isFinger) {
                    binding.barListStyle.setVisibility(View.GONE);
                }
                if (binding.ivStylePosition != null) {
                    binding.ivStylePosition.setVisibility(View.GONE);
                }
            }

        }
    };


    private Runnable mLetterThread = new Runnable() {
        @Override
        public void run() {
        }
    };

    //更新刷新状态的提示
    public void setRefreshState(boolean visible) {
        // visible true hides the tip unless application.refresh is set, in which case the no-song
        // tip and refresh button show. visible false always shows the tip: the no-song text with
        // the button while refreshing, otherwise the not-connected text without it.
        if (binding.llRefreshing == null) return;
        if (visible) {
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
                binding.tvRefreshing.setText(R.string.unconnect_not_style_list);
                binding.tvRefreshData.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Sets each label again from resources, picking the variant by comparing the current text with
     * the resource string, so the labels take the current language.
     */
    private void setTextString() {
        if (binding.choiceCount.tvChoiceAll.getText().equals(getResources().getString(R.string.choice_all))) {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        }
        if (binding.choiceCount.tvUnit.getText().equals(getActivity().getResources().getString(R.string.unit_sort))) {
            binding.choiceCount.tvUnit.setText(R.string.unit_sort);
        } else {
            binding.choiceCount.tvUnit.setText(R.string.unit_piece);
        }
        binding.backOperation.tvQuickSongs.setText(R.string.style);
    }

    /**
     * Acts on string messages only; an empty message is ignored. Losing the device (an explicit
     * message or conn -1) stops refreshing, returns to the style grid and shows the not-connected
     * tip. Connecting or starting a song load hides that tip, a failed load shows it again, and a
     * song change redraws the rows.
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
            // Looks up android.R.id.content below the fragment's own view and passes it to
            // ViewUtil to update the text language.
            ViewUtil.updateViewLanguage(view.findViewById(android.R.id.content));  //更新语言
        } else if (msg.equals("update_device_no_connect")) {
            binding.swipeRefreshLayout.finishRefresh();
            setRecyclerState(true);
            setRefreshState(false);
        } else if (msg.equals("msg_update_device")) {
            int status = messageToAll.getConn();
            if (status == -1) { //未连接
                Log.i(TAG, "MSG_UPDATE_DEVICE  conn == -1");
                binding.swipeRefreshLayout.finishRefresh();
                setRecyclerState(true);
                setRefreshState(false);
            } else if (status == 1) { //已连接
                setRefreshState(true);
            }
        } else if (msg.equals("load_song_start")) { //开始刷新列表
            setRefreshState(true);
        } else if (msg.equals("load_song_finish_fail")) { //刷新失败
            setRefreshState(false);
        } else if (msg.equals("msg_update_song_change")) {
            styleAdapter.notifyDataSetChanged();
        }


    }


}
