/*
 * Lists the player's disks in a one-column RecyclerView and, when a disk is tapped, lets
 * ReplaceViewHelper swap the pull-refresh area for folder pages that it stacks, one per level.
 * Disk data goes out through getServerList to MsgProtocol and comes back in onGetDisk, possibly
 * off the main thread. It reaches the adapter only through an INIT_DEVICE message to the handler.
 * The helper's callbacks keep the top bar in step: selection mode and its count, the view-mode
 * icon, and the current path, which is also copied into application.mCurrentBrowserPath.
 * initListener uses the adapter and helper created in initView, so initView has to run first.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.FolderSortAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.databinding.TabFolderFragmentBinding;
import com.jf.utile.FactoryView;
import com.jf.utile.ReplaceViewHelper;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder tab of the library: lists the player's disks and opens their folders as pages in place of
 * the list, one page per folder level.
 */
public class TabFolderFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TabFolderFragment";

    /**
     * The only message code the handler acts on; any other what value is ignored.
     */
    private static final int INIT_DEVICE = 0;

    /**
     * lazyLoad sets both flags to false, and nothing here sets them back to true.
     */
    public boolean isFirstInit = true;
    public boolean needUpdate = false;

    private TabFolderFragmentBinding binding;
    private FolderSortAdapter mFolderSortAdapter;
    private ReplaceViewHelper mReplaceViewHelper;
    /**
     * Each successful disk reply replaces this list with a fresh copy rather than changing it in
     * place; the handler reads it when the list is redrawn.
     */
    private ArrayList<DiskItem> serveList = new ArrayList<>();

    /**
     * A Handler built with no Looper uses the Looper of the thread that creates the fragment, so
     * handleMessage runs there, normally the main thread where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives while binding is still null is dropped.
            if (msg.what == INIT_DEVICE && binding != null) {
                binding.swipeRefreshLayout.finishRefresh();
                mFolderSortAdapter.setData(serveList);
                // RecyclerView registers an observer on the adapter when setAdapter is called, so
                // the first reply attaches the adapter and every later one only signals that the
                // data changed.
                if (!mFolderSortAdapter.hasObservers()) {
                    binding.rvStorage.setAdapter(mFolderSortAdapter);
                } else {
                    mFolderSortAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * The list is replaced only on success, but any status ends the pull refresh; the view work is
     * handed to the handler because this can arrive off the main thread.
     */
    private FileManage.GetDisksCb onGetDisk = new FileManage.GetDisksCb() {
        @Override
        public int onGetDisks(List<DiskItem> items, IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "onGetDisk status = " + status);
            // On a failed status serveList keeps its previous disks, so the handler re-shows the
            // old list rather than an empty one.
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                serveList = new ArrayList<>(items);
            }
            handler.sendEmptyMessage(INIT_DEVICE);
            return 0;
        }
    };

    @Override
    protected Object setContentView() {
        binding = TabFolderFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    @Override
    protected void initView() {
        // Span count 1 gives one column, and the adapter is handed the same manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mFolderSortAdapter = new FolderSortAdapter(getActivity(), gridLayoutManager);
        binding.rvStorage.setLayoutManager(gridLayoutManager);
        binding.backOperation.tvQuickSongs.setText(R.string.folder);
        binding.choiceCount.tvUnit.setText(R.string.unit_piece);
        // The callbacks below run as the folder pages report long presses, chosen counts, the view
        // mode and a new path.
        mReplaceViewHelper = new ReplaceViewHelper(getActivity(), view, new ReplaceViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView recyclerView, int position) {
                // Selection mode is entered only from the normal bar.
                if (binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
                    // Entering selection starts the visible count at 0 before any row is chosen.
                    binding.choiceCount.tvChoiceCount.setText("0");
                    binding.backOperation.rlOperation.setVisibility(View.GONE);
                    binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void oneBoxClick(int position, ArrayList<SongInfo> data) {
                // Here position carries how many songs are chosen; select-all is ticked only when
                // that equals the size of a non-empty list, e.g. 3 of 3 ticks it, while 0 of 0 or
                // 2 of 3 does not.
                binding.choiceCount.tvChoiceCount.setText(position + "");
                binding.choiceCount.cbChoiceAll.setChecked(data.size() > 0 && position == data.size());
            }

            @Override
            public void setReModeIcon(int mode) {
                // A mode value of 3 shows the list-mode icon; any other value shows the grid-mode
                // icon.
                binding.backOperation.ivMode.setImageResource(mode == 3 ? R.mipmap.icon_list_mode : R.mipmap.icon_grid_mode);
            }

            @Override
            public void setCurrPath(String path) {
                binding.backOperation.tvQuickSongs.setText(path);
                application.mCurrentBrowserPath = path;
            }
        });
        // The disk list shows first, so the home, mode and back buttons start hidden.
        showOperationBtn(false);
    }

    @Override
    protected void initListener() {
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.backOperation.ivHome.setOnClickListener(this);
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.choiceCount.tvCancel.setOnClickListener(this);
        // A pull asks for the disks again; the handler ends the refresh whatever the reply status.
        binding.swipeRefreshLayout.setOnRefreshListener(refreshLayout -> getServerList());
        mFolderSortAdapter.setRecyclerItemClickListener(position -> {
            DiskItem item = mFolderSortAdapter.getItemData(position);
            // A position with no disk behind it does nothing, leaving the buttons hidden and the
            // list in place.
            if (item == null) return;
            showOperationBtn(true);
            // The folder page replaces the pull-refresh layout and opens at the disk's path, with
            // its diskType passed along.
            mReplaceViewHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.files_layout, item.diskPath, item.diskType);
            // The tapped disk's type is stored under the "lastdisktype" preference key each time a
            // disk is opened.
            SharePreferenceUtil.setPrefInt(getActivity(), "lastdisktype", item.diskType);
        });
    }

    @Override
    public void lazyLoad() {
        isFirstInit = false;
        needUpdate = false;
        // The view returns to the disk list whether or not the client is connected; without a
        // connection no request is sent and the notice stays.
        setRefreshState(application.clientOpen);
        if (application.clientOpen) {
            getServerList();
        }
    }

    public void getServerList() {
        MsgProtocol.getInstance().getDisksInfo(onGetDisk);
    }

    /**
     * Always goes back to the disk list; false also shows the not-connected notice.
     */
    public void setRefreshState(boolean state) {
        // Runs first so that a notice or a fresh list never appears under a folder page left open
        // from before.
        goFolderHome();
        if (state) {
            binding.llRefreshing.setVisibility(View.GONE);
        } else {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            binding.tvRefreshing.setText(R.string.unconnect_not_file_list);
        }
    }

    /**
     * Leaves multi-select mode.
     */
    public void setViewState() {
        binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
        binding.choiceCount.rlChoice.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        binding.choiceCount.tvChoiceCount.setText("0");
        // getFactoryView is null while no folder page is open, and then only the bar is reset.
        if (mReplaceViewHelper.getFactoryView() != null) {
            mReplaceViewHelper.getFactoryView().btnNeverAll(false);
        }
    }

    private void goFolderHome() {
        // The helper's page stack is reset before its page is taken out; then the title and the
        // shared path go back to the root, with an empty path.
        mReplaceViewHelper.homePreFile();
        mReplaceViewHelper.removeView();
        binding.backOperation.tvQuickSongs.setText(R.string.folder);
        application.mCurrentBrowserPath = "";
        showOperationBtn(false);
    }

    private void showOperationBtn(boolean bShow) {
        // One visibility value for all three buttons keeps home, mode and back shown or hidden
        // together.
        int visibility = bShow ? View.VISIBLE : View.GONE;
        binding.backOperation.ivHome.setVisibility(visibility);
        binding.backOperation.ivMode.setVisibility(visibility);
        binding.backOperation.ivBack.setVisibility(visibility);
    }

    /**
     * One level up: the previous page comes back, or the disk list from the first page.
     */
    private void goBack() {
        // With two folder levels open the size is 2: backPreFile drops the top page and the first
        // level's view, title and path come back. With one level open the size is 1 and
        // goFolderHome returns to the disks.
        int size = mReplaceViewHelper.getListViews().size();
        if (size > 1) {
            mReplaceViewHelper.backPreFile();
            // After backPreFile the helper's current factory view is the page to restore, and its
            // stored path feeds both the title and the shared path.
            FactoryView factoryView = mReplaceViewHelper.getFactoryView();
            mReplaceViewHelper.toReplaceView(binding.swipeRefreshLayout, factoryView.getView());
            binding.backOperation.tvQuickSongs.setText(factoryView.getCurrPath());
            application.mCurrentBrowserPath = factoryView.getCurrPath();
        } else {
            goFolderHome();
        }
    }

    /**
     * Back leaves multi-select mode, else goes one folder level up; false when the disk list is
     * shown and the caller handles back.
     */
    public boolean onBackListener() {
        // Selection mode is checked first, so back never leaves a folder while songs are being
        // chosen.
        if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState();
            return true;
        }
        // An empty page list means the disk list is on screen.
        if (mReplaceViewHelper.getListViews().isEmpty()) {
            return false;
        }
        goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            goBack();
        } else if (id == R.id.iv_home) {
            goFolderHome();
        } else if (id == R.id.iv_mode) {
            // The mode button acts only while a folder page exists; otherwise the tap is ignored.
            if (mReplaceViewHelper.getFactoryView() != null) {
                mReplaceViewHelper.getFactoryView().setListMode();
            }
        } else if (id == R.id.tv_cancel) {
            setViewState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending INIT_DEVICE messages are dropped so that no late reply touches the destroyed
        // view, and the helper's page stack is reset.
        handler.removeCallbacksAndMessages(null);
        mReplaceViewHelper.homePreFile();
    }
}
