/*
 * Shows a four-column grid of two cloud-disk entries and swaps it for a file browser once the
 * chosen disk is logged in. Tapping an entry either opens a login activity, when no refresh token
 * is stored in shared preferences, or queues a login-success message on the handler. Login
 * activities report success later through a MessageToAll event that ends at the same handler
 * messages. The handler builds the browser through the matching Replace*ViewHelper, and
 * netDiskType (0 or 1) routes back, home, mode, selection reset and logout to that helper.
 * Selection mode swaps the operation bar for the choice-count bar and posts MessageEvent 1, and
 * leaving it posts MessageEvent 0.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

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
import android.webkit.CookieManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.BaiduLoginActivity;
import com.jf.sidemenu2.UI.activity.OneDriveLoginActivity;
import com.jf.sidemenu2.UI.view.SureDialog;
import com.jf.sidemenu2.adapters.NetDiskAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabNetdiskFragmentBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.NetDiskInfo;
import com.jf.utile.ClickUtil;
import com.jf.utile.ReplaceBaiduViewHelper;
import com.jf.utile.ReplaceOneDriveViewHelper;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TabNetDiskFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated in setContentView, and every view access goes through it, so the other methods need
     * setContentView to have run first.
     */
    private TabNetdiskFragmentBinding binding;
    private static final String TAG = "TabNetDiskFragment";
    private GridLayoutManager gridLayoutManager;
    private NetDiskAdapter netDiskAdapter;
    /**
     * Holds the adapter position passed to the last long press that entered selection mode.
     */
    private int fileSizes = 0;
    /**
     * Built in initView; the add order fixes the adapter positions, and the item click switch
     * relies on 0 for the first entry and 1 for the second.
     */
    public ArrayList<NetDiskInfo> netDiskList = new ArrayList<>();
    /**
     * Interrupted and cleared by stopThread when the view is destroyed.
     */
    private Thread mThread = null;
    /**
     * Cleared together with needUpdate by lazyLoad.
     */
    public boolean isFirstInit = true;
    public boolean needUpdate = false;
    private int mOffset = 0;
    private int mTotal = 0;
    /**
     * Handler message codes; both the direct tap path and the MessageToAll event path send them.
     */
    private final static int BAIDU_LOGIN_SUCCESS = 0;
    private final static int ONEDRIVE_LOGIN_SUCCESS = 1;
    private ReplaceBaiduViewHelper replaceBaiduViewHelper;
    private ReplaceOneDriveViewHelper replaceOneDriveViewHelper;
    private SureDialog sureDialog;
    /**
     * Selects the active helper: 0 for replaceBaiduViewHelper, 1 for replaceOneDriveViewHelper. It
     * starts at 0, so back, home and mode act on the first helper before any entry is tapped.
     */
    private int netDiskType = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment, so queued messages run after
     * the current click handler returns. By then netDiskType already holds the tapped entry.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BAIDU_LOGIN_SUCCESS:
                    Log.i(TAG, "RECV BAIDU_LOGIN_SUCCESS MSG ");
                    // Makes the home icon clickable again with its normal image, the reverse of
                    // the home-page state.
                    setViewVisible(false);
                    // Replaces the contents of rlNetdisk with a files_layout browser that starts
                    // at the root path "/".
                    replaceBaiduViewHelper.toReplaceView(binding.rlNetdisk, R.layout.files_layout, "/", 0);
                    // The logout icon is shown only while a disk is being browsed; goHome hides it
                    // again.
                    showLogoutBtn();
                    break;
                case ONEDRIVE_LOGIN_SUCCESS:
                    Log.i(TAG, "RECV ONEDRIVE_LOGIN_SUCCESS MSG ");
                    setViewVisible(false);
                    replaceOneDriveViewHelper.toReplaceView(binding.rlNetdisk, R.layout.files_layout, "/", 0);
                    showLogoutBtn();
                    break;
            }
        }
    };


    @Override
    protected Object setContentView() {
        binding = TabNetdiskFragmentBinding.inflate(getLayoutInflater());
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
        if (!isVisibleToUser) {
            if (getActivity() != null) {
                GlideApp.with(getActivity()).clear(binding.rvNetdisk);
            }
        }

    }

    public void showLogoutBtn() {
        binding.backOperation.ivLogout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        Log.i(TAG, "------initView--------");
        // Four columns; the adapter gets the same layout manager, so its footer setup can use the
        // grid.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        binding.backOperation.tvQuickSongs.setText(R.string.netdisk);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        netDiskAdapter = new NetDiskAdapter(getActivity(), gridLayoutManager);
        netDiskAdapter.setFooterView(getActivity(), R.layout.footer_item);
        binding.rvNetdisk.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) binding.rvNetdisk.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvNetdisk.setAdapter(netDiskAdapter);

        // Both helpers send their callbacks to the same fragment methods, so selection counting
        // and the mode icon behave the same for either disk.
        replaceBaiduViewHelper = new ReplaceBaiduViewHelper(getActivity(), view, new ReplaceBaiduViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView recyclerView, int position) {
                callBackLongClick(recyclerView, position);
            }

            @Override
            public void oneBoxClick(int number, ArrayList<SongInfo> songsList) {
                callBackOneClick(number, songsList);
            }

            @Override
            public void setReModeIcon(int code) {
                TabNetDiskFragment.this.setReModeIcon(code);
            }

            @Override
            public void setCurrPath(String path) {
                Log.i(TAG, "Current browser path = " + path);
            }
        });

        replaceOneDriveViewHelper = new ReplaceOneDriveViewHelper(getActivity(), view, new ReplaceOneDriveViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView recyclerView, int position) {
                callBackLongClick(recyclerView, position);
            }

            @Override
            public void oneBoxClick(int number, ArrayList<SongInfo> songsList) {
                callBackOneClick(number, songsList);
            }

            @Override
            public void setReModeIcon(int code) {
                TabNetDiskFragment.this.setReModeIcon(code);
            }

            @Override
            public void setCurrPath(String path) {
                Log.i(TAG, "Current browser path = " + path);
            }
        });

        // Starts in normal mode: operation bar shown, choice bar hidden, and MessageEvent 0
        // posted.
        setViewState(true);
        NetDiskInfo netDiskInfo = new NetDiskInfo();
        netDiskInfo.id = 1001;
        netDiskInfo.netDiskName = "百度网盘";
        netDiskList.add(netDiskInfo);
        netDiskInfo = new NetDiskInfo();
        netDiskInfo.id = 1002;
        netDiskInfo.netDiskName = "OneDrive";
        netDiskList.add(netDiskInfo);
        netDiskAdapter.setData(netDiskList);
        netDiskAdapter.notifyDataSetChanged();
    }

    /**
     * Enters selection mode only while the operation bar is visible, so a long press that happens
     * while already selecting changes nothing.
     */
    private void callBackLongClick(RecyclerView recyclerView, int position) {
        if (binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
            fileSizes = position;
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.shage_x);
            anim.reset();
            // setFillAfter keeps the recycler view in the animation's final state after the shake
            // ends.
            anim.setFillAfter(true);
            recyclerView.startAnimation(anim);
            // Starts the count at "0" and unchecks select-all, then swaps the bars and posts
            // MessageEvent 1, the same switch that setViewState(false) makes.
            binding.choiceCount.tvChoiceCount.setText("0");
            setAdapterData(false);
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }

    /**
     * number is the selected count reported by the helper. For example, 5 of 5 songs switches the
     * label to cancel_choice and checks the box, while 3 of 5 shows choice_all unchecked.
     */
    private void callBackOneClick(int number, ArrayList<SongInfo> songsList) {
        Log.i(TAG, " num = " + number);
        binding.choiceCount.tvChoiceCount.setText("" + number);
        // The count is updated before this return, so an empty list keeps the old label instead of
        // treating 0 of 0 as all selected.
        if (songsList.size() == 0) return;
        if (number == songsList.size()) {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
            binding.choiceCount.cbChoiceAll.setChecked(true);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
            binding.choiceCount.cbChoiceAll.setChecked(false);
        }
    }

    /**
     * Code 3 shows the line-mode icon; any other code shows the grid-mode icon.
     */
    private void setReModeIcon(int code) {
        if (code == 3) {
            binding.backOperation.ivMode.setImageResource(R.drawable.line_icon_bg);
        } else {
            binding.backOperation.ivMode.setImageResource(R.drawable.grid_icon_bg);
        }
    }

    @Override
    protected void initListener() {
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.backOperation.ivHome.setOnClickListener(this);
        binding.backOperation.ivLogout.setOnClickListener(this);
        netDiskAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                // Repeated fast taps are dropped, so one tap cannot open two login activities or
                // queue two messages.
                if (ClickUtil.isFastDoubleClick(getActivity())) {
                    return;
                }
                Log.i(TAG, "yOU CLICK position = " + position);
                switch (position) {
                    case 0:
                        // A missing token reads as "", which isEmpty treats as not logged in. The
                        // login activity then reports success through onEventMainThread.
                        String baiduRefreshToken = SharePreferenceUtil.getPrefString(getContext(), "baidunetdiskfreshtoken", "");
                        if (TextUtils.isEmpty(baiduRefreshToken)) {
                            Log.i(TAG, "Show baidu login dialog! ");
                            Intent intent = new Intent(getActivity(), BaiduLoginActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Log.i(TAG, "baidu_token present");
                            handler.sendEmptyMessage(BAIDU_LOGIN_SUCCESS);
                        }
                        // Set after the message is queued but before the handler runs it, so the
                        // handler's follow-up actions see the tapped disk.
                        netDiskType = 0;
                        break;
                    case 1:
                        // Same flow as case 0, but using the OneDrive preference keys and login
                        // activity.
                        String oneDriveRefreshToken = SharePreferenceUtil.getPrefString(getContext(), "onedrivenetdiskfreshtoken", "");
                        if (TextUtils.isEmpty(oneDriveRefreshToken)) {
                            Log.i(TAG, "Show baidu login dialog! ");
                            Intent intent = new Intent(getActivity(), OneDriveLoginActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Log.i(TAG, "onedrive fresh_token present");
                            handler.sendEmptyMessage(ONEDRIVE_LOGIN_SUCCESS);
                        }
                        netDiskType = 1;
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void setRefreshState(boolean flag) {

    }

    @Override
    public void lazyLoad() {
        isFirstInit = false;
        needUpdate = false;
        if (application.refresh) {

        }

    }

    /**
     * true returns to normal mode: choice bar hidden, select-all unchecked, MessageEvent 0 posted,
     * and the active helper's browser told btnNeverAll(false). false only swaps the bars and posts
     * MessageEvent 1, without resetting the count.
     */
    public void setViewState(boolean flag) {
        // Returns early when the operation bar is missing, so calls made with no bar do nothing.
        if (binding.backOperation.rlOperation == null) return;
        if (flag) {
            binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
            binding.choiceCount.rlChoice.setVisibility(View.GONE);
            binding.choiceCount.cbChoiceAll.setChecked(false);
            EventBus.getDefault().post(new MessageEvent(0));
            switch (netDiskType) {
                case 0:
                    if (replaceBaiduViewHelper.getFactoryView() != null) {
                        replaceBaiduViewHelper.getFactoryView().btnNeverAll(false);
                    }
                    break;
                case 1:
                    if (replaceOneDriveViewHelper.getFactoryView() != null) {
                        replaceOneDriveViewHelper.getFactoryView().btnNeverAll(false);
                    }
                    break;
                default:
                    break;
            }
        } else {
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }

    /**
     * Changes only the select-all checkbox and its label; the adapter's data is left as it is.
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
     * Returns true only when it leaves selection mode itself. Otherwise it passes the back press
     * to the active helper's back method.
     */
    public boolean onBackListener() {
        if (binding.choiceCount.rlChoice != null &&
                binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        }

        switch (netDiskType) {
            case 0:
                baiduViewBack();
                break;
            case 1:
                oneDriveViewBack();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 百度网盘返回
     */
    private boolean baiduViewBack() {
        int number = replaceBaiduViewHelper.getListViews().size();
        Log.i(TAG, "localViewBack -->size = " + number);
        if (number == 0) {
            return false;
        } else if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        } else if (number == 1) {
            Log.i(TAG, "GO home page!");
            goHome();
            return true;
        } else if (number > 1) {
            replaceBaiduViewHelper.backPreFile();
            int size = replaceBaiduViewHelper.getListViews().size();
            replaceBaiduViewHelper.toReplaceView(binding.rlNetdisk, replaceBaiduViewHelper.getListViews().get(size - 1).getView());
            String currPath = replaceBaiduViewHelper.getFactoryView().getCurrPath();
            Log.i(TAG, "Back path = " + currPath);
            replaceBaiduViewHelper.getFactoryView().freshList();
            binding.backOperation.tvQuickSongs.setText(currPath);
            return true;
        } else {
            return false;
        }
    }

    /**
     * OneDrive返回
     */
    private boolean oneDriveViewBack() {
        int number = replaceOneDriveViewHelper.getListViews().size();
        Log.i(TAG, "oneDriveViewBack -->size = " + number);
        if (number == 0) {
            return false;
        } else if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        } else if (number == 1) {
            Log.i(TAG, "GO home page!");
            goHome();
            return true;
        } else if (number > 1) {
            replaceOneDriveViewHelper.backPreFile();
            int size = replaceOneDriveViewHelper.getListViews().size();
            replaceOneDriveViewHelper.toReplaceView(binding.rlNetdisk, replaceOneDriveViewHelper.getListViews().get(size - 1).getView());
            String currPath = replaceOneDriveViewHelper.getFactoryView().getCurrPath();
            Log.i(TAG, "Back path = " + currPath);
            replaceOneDriveViewHelper.getFactoryView().freshList();
            binding.backOperation.tvQuickSongs.setText(currPath);
            return true;
        } else {
            return false;
        }
    }

    /**
     * true sets the home-page state: home icon unclickable with its focused image, and the mode
     * icon reset to grid. false makes home clickable again.
     */
    private void setViewVisible(boolean flag) {
        if (flag) {
            binding.backOperation.ivHome.setClickable(false);
            binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_focus_dn);
            binding.backOperation.ivMode.setImageResource(R.mipmap.grid_icon_dn);
        } else {
            binding.backOperation.ivHome.setClickable(true);
            binding.backOperation.ivHome.setImageResource(R.drawable.device_home_icon_bg);
        }
    }

    /**
     * Returns to the disk grid. It resets the title, clears the shared mCurrentBrowserPath, hides
     * logout, then calls the active helper's homePreFile and removeView in that order.
     */
    public void goHome() {
        Log.i(TAG, "GO HOME PAGE! netDiskType = " + netDiskType);
        setViewVisible(true);
        if (binding.backOperation.tvQuickSongs != null) {
            binding.backOperation.tvQuickSongs.setText(R.string.folder);
            SlidingApplication.getInstance().mCurrentBrowserPath = "";
        }
        binding.backOperation.ivLogout.setVisibility(View.GONE);
        switch (netDiskType) {
            case 0:
                replaceBaiduViewHelper.homePreFile();
                replaceBaiduViewHelper.removeView();
                break;
            case 1:
                replaceOneDriveViewHelper.homePreFile();
                replaceOneDriveViewHelper.removeView();
                break;
            default:
                break;
        }
    }

    private void logout() {
        showSureDlg();
    }

    /**
     * The dialog is created once and reused. Its listener reads netDiskType when confirmed, so a
     * reused dialog still clears the currently selected disk.
     */
    private void showSureDlg() {
        if (sureDialog != null) {
            sureDialog.show();
        } else {
            sureDialog = new SureDialog(getContext());
            sureDialog.setMessage(getString(R.string.logout_tip));
            sureDialog.setCancelText(getString(R.string.cancel));
            sureDialog.setConfirmText(getString(R.string.ok));
            sureDialog.setOnClickListener(new SureDialog.OnClickListener() {
                @Override
                public void onCancel(View view) {
                    Log.d(TAG, "Dlg onCancel");
                }

                @Override//清除cookie即退出登录
                public void onConfirm(View view) {
                    // Clears every WebView cookie, not just the active disk's, and flush writes
                    // the removal to storage.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    Log.d(TAG, "Dlg onConfirm");
                    switch (netDiskType) {
                        case 0:
                            // With both tokens blank, the next tap on this entry opens the login
                            // activity again.
                            SharePreferenceUtil.setPrefString(getContext(), "baidunetdiskfreshtoken", "");
                            SharePreferenceUtil.setPrefString(getContext(), "baidunetdiskaccesstoken", "");
                            break;
                        case 1:
                            SharePreferenceUtil.setPrefString(getContext(), "onedrivenetdiskfreshtoken", "");
                            SharePreferenceUtil.setPrefString(getContext(), "onedrivenetdiskaccesstoken", "");
                            break;
                        default:
                            break;
                    }
                    // Leaves the browser once the tokens are cleared.
                    goHome();
                }
            });
            sureDialog.show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // iv_back ignores onBackListener's result.
            case R.id.iv_back:
                onBackListener();
                break;
            case R.id.iv_home:
                goHome();
                break;
            case R.id.iv_mode:
                // Switches the active helper's browser between list and grid mode, if one exists;
                // the helper later reports the new icon through setReModeIcon.
                switch (netDiskType) {
                    case 0:
                        if (replaceBaiduViewHelper.getFactoryView() != null) {
                            replaceBaiduViewHelper.getFactoryView().setListMode();
                        }
                        break;
                    case 1:
                        if (replaceOneDriveViewHelper.getFactoryView() != null) {
                            replaceOneDriveViewHelper.getFactoryView().setListMode();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_cancel:
                setViewState(true);
                break;
            case R.id.tv_refresh_data:
                // Guarded because the application may not have the service set.
                if (application.mIngenicDlnaService != null) {
                    application.mIngenicDlnaService.getMusicFromDevice();
                }
                break;
            case R.id.iv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes queued handler messages first, so a pending login message cannot rebuild views
        // that are being destroyed.
        stopAll();
        // Detaches the cached root from its parent and drops the reference.
        if (null != view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        }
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
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Rewrites the select-all label to match its current text, then resets the unit label and the
     * title.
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

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals("msg_baidu_login_success")) {
            handler.sendEmptyMessage(BAIDU_LOGIN_SUCCESS);
        } else if (msg.equals("msg_onedrive_login_success")) {
            handler.sendEmptyMessage(ONEDRIVE_LOGIN_SUCCESS);
        }
    }
}
