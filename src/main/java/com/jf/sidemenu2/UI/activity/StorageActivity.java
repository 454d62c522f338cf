/*
 * Storage browser screen that lists three kinds of sources (local disks reported by the message
 * protocol, SMB servers from discovery and DLNA media servers) and opens a chosen one in a file
 * view run by one of three view helpers, picked through deviceType. Disk callbacks, the observed
 * SMB list and UPnP observers pass their results to handler messages, so lists and views are
 * updated on the main thread, and delayed messages let a burst of updates collapse into one. The
 * last opened path is kept in preferences and restored once, when the first disk list arrives
 * after onCreate. Back, home, mode and select actions dispatch on deviceType, and onDestroy
 * unwinds the helper views and removes observers and pending messages before it drops the binding.
 */
package com.jf.sidemenu2.UI.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.dream.HardItem;
import com.jf.services.ServiceDataManager;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.FolderDlnaAdapter;
import com.jf.sidemenu2.adapters.FolderSortAdapter;
import com.jf.sidemenu2.adapters.FolderSumbaAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityStorageBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.DlnaFileItem;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.utile.ClickUtil;
import com.jf.utile.PreferencesHelper;
import com.jf.utile.ReplaceDlnaViewHelper;
import com.jf.utile.ReplaceSmbViewHelper;
import com.jf.utile.ReplaceViewHelper;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.dlna.model.DIDLObjectDisplay;
import com.sollenex.dlna.model.upnp.CallableContentDirectoryFilter;
import com.sollenex.dlna.model.upnp.IContentDirectoryCommand;
import com.sollenex.dlna.model.upnp.IDeviceDiscoveryObserver;
import com.sollenex.dlna.model.upnp.IUpnpDevice;
import com.sollenex.dlna.model.upnp.didl.DIDLDevice;
import com.sollenex.dlna.model.upnp.didl.IDIDLContainer;
import com.sollenex.dlna.model.upnp.didl.IDIDLItem;
import com.sollenex.dlna.model.upnp.didl.IDIDLObject;
import com.sollenex.dlna.model.upnp.didl.IDIDLParentContainer;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.LoginInfo;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class StorageActivity extends BaseActivity implements View.OnClickListener, Observer {

    /**
     * Set in onCreate and cleared at the end of onDestroy; the view helper callbacks call
     * setReModeIcon through it and skip the call while it is null.
     */
    public static StorageActivity instance;
    private static String TAG = "StorageActivity";
    /**
     * Handler message codes. UPDATE_CONFIG_INFO has an empty case, while INIT_DEVICE, INIT_SMB and
     * INIT_DLNA each hand one of the three source lists to its adapter.
     */
    private static final int UPDATE_CONFIG_INFO = 0;
    private static final int UPDATE_PLAYING = 1;
    private static final int UPDATE_TIME = 2;       // update music bar time position
    private static final int UPDATE_PLAY_ALL_STATE = 3;
    private static final int INIT_DEVICE = 4;
    private static final int INIT_SMB = 5;
    private static final int INIT_DLNA = 6;
    private static final int FRESH_DLNA_DEV = 7;
    private static final int SAVE_SMB_PATH = 8;
    private static final int INIT_SEARCH_DEVICE = 9;//搜索设备

    private Context mContext;
    private ActivityStorageBinding binding;
    private ReplaceViewHelper mReplaceViewHelper;
    private ReplaceDlnaViewHelper mReplaceDlnaViewHelper;
    private ReplaceSmbViewHelper mReplaceSmbViewHelper;

    private Dialog commit_dialog;

    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager dlnaLayoutManager;
    private GridLayoutManager sumbaLayoutManager;


    private FolderSortAdapter mFolderSortAdapter;
    private FolderDlnaAdapter mFolderDlnaAdapter;
    private FolderSumbaAdapter mFolderSumbaAdapter;
    /**
     * Replaced by a new command on each refresh() that finds a selected DLNA device; the earlier
     * value is only logged before it is overwritten.
     */
    private IContentDirectoryCommand contentDirectoryCommand;
    /**
     * Device browsed last. refresh() compares the selected content directory with it to choose
     * between browsing a new device from its root and continuing inside the current tree.
     */
    private IUpnpDevice device;
    private DeviceObserver deviceObserver;
    /**
     * SMB URL of the last successful login from the server list or the login dialog, with name and
     * password after the scheme when they were used.
     */
    private String filePath;
    /**
     * Position and length from the latest time-position event, stored by onEventMainThread and
     * read when UPDATE_TIME is handled.
     */
    private int currPlayTime = 0;
    private int total = 0;

    /**
     * Replaced wholesale each time the observed SMB server list changes. When this list and the
     * other two source lists are all empty, the screen shows the no-file-list notice.
     */
    private ArrayList<HardItem> sambaSvrList = new ArrayList<>();
    /**
     * Filled by ContentCallback when a DLNA refresh returns devices, and cleared only in that
     * case.
     */
    private ArrayList<HardItem> dlnaList = new ArrayList<>();
    /**
     * Local disks from the last successful disk query. It is cleared before each query, refilled
     * by onGetDisk and then handed to the local disk adapter by INIT_DEVICE.
     */
    public ArrayList<DiskItem> serveList = new ArrayList<>();
    private Thread mThread = null;

    public boolean isFirstInit = true;
    public boolean needUpdate = false;
    /**
     * Position passed to the last long-click callback that entered select mode; the select-all
     * button shows this number as the selected count.
     */
    private int fileSizes = 0;

    /**
     * Chooses which helper receives the back, mode, select-all and home actions. showResourceList,
     * showDlnaList and showSumbaList set it, and goFolderHome returns it to 0.
     */
    private int deviceType = 0;        // 0: local  1: DLNA  2: SMB
    /**
     * Working copy of the saved SMB credentials. It is reloaded from preferences on each SMB
     * server click and passed to the login dialog, which rewrites it.
     */
    private List<LoginInfo> infos = new ArrayList<>();
    /**
     * DLNA browse stack of parent IDs. push and pop work on the head of the LinkedList while
     * refresh() reads getLast, the tail. It stays null until a new device is browsed or a
     * container is opened.
     */
    private LinkedList<String> tree = null;
    /**
     * Object ID that refresh() browses when a device is selected and the tree is not empty. It is
     * set when a container is opened and when the stack is popped.
     */
    private String currentID = null;

    private String smbHeader = "";
    /**
     * Root path of the open local disk, set on a disk click and on restore. localViewBack compares
     * the browser path length against it to choose between going up a level and going home.
     */
    private String mCurrentLocalRoot = "";

    private PreferencesHelper helper;
    /**
     * Key in the "login" preferences under which the credentials list is stored as JSON.
     */
    private static final String LOGIN_INFO = "login_info";

    /**
     * Receives the disk list from MsgProtocol. It changes only serveList and the handler queue,
     * and leaves the screen update to the INIT_DEVICE case.
     */
    private FileManage.GetDisksCb onGetDisk = new FileManage.GetDisksCb() {
        @Override
        public int onGetDisks(List<DiskItem> items, IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "onGetDisk status = " + status);
            // A failed or timed-out query returns without posting INIT_DEVICE, so the screen keeps
            // its current state and serveList stays as it was cleared before the query.
            if (status == IMsgModuleConstants.TransmitStatus.status_failed || status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG, "onGetDisk timeout! ");
                return 0;
            } else if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                for (DiskItem item : items) {
                    Log.i(TAG, "onGetDisk name:" + item.diskName + "(" + item.diskPath + ")");
                    Log.i(TAG, "onGetDisk total:" + item.diskTotalSpace + "(" + item.diskTotalSpace + ")");
                    Log.i(TAG, "onGetDisk use:" + item.diskUseSpace + "(" + item.diskUseSpace + ")");
                    Log.i(TAG, "onGetDisk disk type:" + item.diskType + "(" + item.diskType + ")");

                    // Converts bytes to GiB. 1024 * 1024 * 1024 is 1073741824, which still fits in
                    // an int, so a total of 34359738368 bytes becomes 32.0. The results are used
                    // only in the devModel 2 branch below.
                    Double total = (double) item.diskTotalSpace / (double) (1024 * 1024 * 1024);
                    Double use = (double) item.diskUseSpace / (double) (1024 * 1024 * 1024);

                    // The size fields are overwritten with the converted values only when devModel
                    // is 2; on other models they keep the numbers the protocol sent.
                    if (SlidingApplication.getInstance().devModel == 2) {
                        Log.i(TAG, "This car version");
                        item.diskTotalSpace = (float) application.mToolsUtil.formatDouble2(total);
                        item.diskUseSpace = (float) application.mToolsUtil.formatDouble2(use);
                    }
                    Log.i(TAG, "new onGetDisk total:" + item.diskTotalSpace);
                    Log.i(TAG, "new onGetDisk use:" + item.diskUseSpace);
                }
                // The list is replaced, not merged, so any disk missing from this answer
                // disappears from the screen.
                serveList.clear();
                serveList.addAll(items);
            }

            // Posted for success and for any status other than failure or timeout; INIT_DEVICE
            // then shows the list on the main thread.
            handler.sendEmptyMessage(INIT_DEVICE);
            return 0;
        }
    };

    /**
     * Created during activity construction, so its messages run on the main thread. Several cases
     * check binding first because onDestroy sets it to null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CONFIG_INFO:

                    break;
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
                case INIT_DEVICE:
                    // Stops the worker kept in mThread, if any, before the list is shown again.
                    if (mThread != null) {
                        stopThread();
                    }
                    Log.i(TAG, "INIT_DEVICE");
                    // binding is null after onDestroy, and the swipe layout hosts the other views,
                    // so in either case the message is dropped.
                    if (binding == null || binding.swipeRefreshLayout == null) {
                        break;
                    }
                    // Ends the pull-to-refresh animation now that the disk answer has arrived.
                    binding.swipeRefreshLayout.finishRefresh();

                    // The notice appears only when local disks, SMB servers and DLNA devices are
                    // all empty; one entry in any of them hides it.
                    if (sambaSvrList == null) {
                        binding.llRefreshing.setVisibility(View.GONE);
                    } else if (serveList.size() == 0 && (sambaSvrList == null || sambaSvrList.size() == 0) && dlnaList.size() == 0) {
                        binding.llRefreshing.setVisibility(View.VISIBLE);
                        binding.tvRefreshing.setText(R.string.not_get_file_list);
                    } else {
                        binding.llRefreshing.setVisibility(View.GONE);
                    }
                    // The adapter gets serveList itself and is set again on the recycler, so the
                    // local disk rows are drawn afresh.
                    mFolderSortAdapter.setData(serveList);

                    if (null != binding.rvStorage) {
                        binding.rvStorage.setAdapter(mFolderSortAdapter);
                    }

                    // bFirstFolderPage is set in onCreate and cleared here. The saved page is
                    // therefore restored once per creation, on the first disk list that arrives,
                    // and later refreshes leave the current view alone.
                    if (SlidingApplication.getInstance().bFirstFolderPage == true) {
                        Log.i(TAG, "Last device page first!");
                        SlidingApplication.getInstance().bFirstFolderPage = false;

                        // -1 means nothing to restore, 1 an SMB URL, and 2 a local path that lies
                        // under one of the disks now listed.
                        int url_leixing = -1;
                        String last_path = SharePreferenceUtil.getPrefString(mContext, "lastpagepath", "");
                        int last_disktype = SharePreferenceUtil.getPrefInt(mContext, "lastdisktype", -1);
                        if (!TextUtils.isEmpty(last_path)) {
                            Log.i(TAG, "last pathxxxxx  = " + maskSmbUrl(last_path));
                            Log.i(TAG, "last disktype  = " + last_disktype);
                            if (last_path.startsWith("smb://")) {
                                Log.i(TAG, "this smb url");
                                url_leixing = 1;
                            } else {
                                Log.i(TAG, "this local url");
                                for (int i = 0; i < serveList.size(); i++) {
                                    Log.i(TAG, "dev name = " + serveList.get(i).diskName);
                                    Log.i(TAG, "dev base url = " + serveList.get(i).devPath);
                                    Log.i(TAG, "dev root path = " + serveList.get(i).diskPath);

                                    // The first matching root wins. For example, /mnt/usb/music
                                    // matches a disk whose path is /mnt/usb, and that root becomes
                                    // mCurrentLocalRoot for later back navigation.
                                    if (last_path.startsWith(serveList.get(i).diskPath)) {
                                        url_leixing = 2;
                                        mCurrentLocalRoot = serveList.get(i).diskPath;
                                        break;
                                    }
                                }
                            }

                            Log.i(TAG, " url  feng xi bb = " + url_leixing);

                            // local url
                            if (url_leixing == 2) {
                                Log.i(TAG, "last path  = " + last_path);

                                String temp_path = last_path;

                                deviceType = 0;
                                showOperationBtn(true);
                                binding.inTitleLayout.tvSettingTitle.setVisibility(View.GONE);
                                binding.inTitleLayout.rlSearchSong.setVisibility(View.VISIBLE);
                                // Reopens the saved folder directly, with the disk type stored by
                                // showResourceList, or -1 when none was saved.
                                mReplaceViewHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.files_layout, temp_path, last_disktype);
                                setViewVisible(false);  // 刷新控件
                            } else if (url_leixing == 1) {
                                Log.i(TAG, "last smb path  = " + maskSmbUrl(last_path));

                                String temp_path = last_path;
                                // Logs in again from the URL alone; a negative result leaves the
                                // device list on screen.
                                int result = loginSmbFormPath(temp_path);
                                Log.i(TAG, "loginSmbFormPath ret  = " + result);
                                if (result >= 0) {
                                    // loginSmbFormPath returns 10008 when the login works and the
                                    // URL names no share, so the helper opens at the server level
                                    // with an empty directory path.
                                    if (result == 10008) {
                                        String str = "";
                                        int index = last_path.indexOf("@");
                                        if (index > 0) {
                                            str = last_path.substring(index + 1);
                                        } else {
                                            str = last_path.substring(6);
                                        }

                                        Log.i(TAG, "directory = " + str);
                                        deviceType = 2;
                                        showOperationBtn(true);
                                        mReplaceSmbViewHelper.toReplaceSmbView(binding.swipeRefreshLayout, R.layout.files_layout, "", temp_path, str);
                                        setViewVisible(false);  // 刷新控件
                                    } else {
                                        Log.i(TAG, "really smb path  = " + maskSmbUrl(temp_path));

                                        deviceType = 2;
                                        String str = "";
                                        int index = last_path.indexOf("@");
                                        if (index > 0) {
                                            str = last_path.substring(index + 1);
                                        } else {
                                            str = last_path.substring(6);
                                        }

                                        Log.i(TAG, "directory = " + str);
                                        String path = "";
                                        int xxindex = str.indexOf("/");
                                        if (xxindex > 0) {
                                            String temp = str.substring(xxindex + 1);
                                            if (!TextUtils.isEmpty(temp)) {
                                                Log.i(TAG, "temp = " + temp);

                                                int last_index = temp.indexOf("/");
                                                if (last_index > 0) {
                                                    String endstr = temp.substring(last_index);
                                                    if (!TextUtils.isEmpty(endstr)) {
                                                        Log.i(TAG, "endstr = " + endstr);
                                                        endstr += "/*";
                                                        path = endstr.replace("/", "\\");
                                                    }
                                                } else {
                                                    path = "\\*";
                                                }
                                            }
                                        }
                                        Log.i(TAG, "path = " + path);


                                        showOperationBtn(true);
                                        mReplaceSmbViewHelper.toReplaceSmbView(binding.swipeRefreshLayout, R.layout.files_layout, path, temp_path, str);
                                        setViewVisible(false);  // 刷新控件
                                    }
                                } else {
                                    Log.i(TAG, "loginSmbFormPath failed!");
                                }
                            }
                        } else {
                            Log.i(TAG, "last pathxxxxx  is null");
                        }
                    }
                    break;
                // Sent with a 200 ms delay by the server-list observer. The same empty-list notice
                // check as in INIT_DEVICE runs before the SMB adapter gets the new list.
                case INIT_SMB:
                    if(binding.llRefreshing!=null) {
                        if (serveList.size() == 0 && (sambaSvrList == null || sambaSvrList.size() == 0) && dlnaList.size() == 0) {
                            binding.llRefreshing.setVisibility(View.VISIBLE);
                            binding.tvRefreshing.setText(R.string.not_get_file_list);
                        } else {
                            binding.llRefreshing.setVisibility(View.GONE);
                        }

                        // The observer reassigns sambaSvrList, so the adapter is given the current
                        // list object each time.
                        mFolderSumbaAdapter.setData(sambaSvrList);

                        if (null != binding.rvSumba) {
                            binding.rvSumba.setAdapter(mFolderSumbaAdapter);
                        }
                    }
                    break;
                // Posted by ContentCallback through updateDeviceList after dlnaList has been
                // refilled with devices.
                case INIT_DLNA:
                    if (binding!=null&&binding.llRefreshing != null) {
                        if (serveList.size() == 0 && (sambaSvrList == null || sambaSvrList.size() == 0) && dlnaList.size() == 0) {
                            binding.llRefreshing.setVisibility(View.VISIBLE);
                            binding.tvRefreshing.setText(R.string.not_get_file_list);
                        } else {
                            binding.llRefreshing.setVisibility(View.GONE);
                        }
                        mFolderDlnaAdapter.setData(dlnaList);

                        if (null != binding.rvDlna) {
                            binding.rvDlna.setAdapter(mFolderDlnaAdapter);
                        }
                    }
                    break;
                case FRESH_DLNA_DEV:
                    Log.i(TAG, "RECV FRESH_DLNA_DEV MSG");
                    refresh();
                    break;
                case SAVE_SMB_PATH:
                    String smbpath = (String) msg.obj;
                    if (!TextUtils.isEmpty(smbpath)) {
                        int y_index = smbpath.indexOf("/");

                        if (y_index > 0) {
                            String path_xx = "";
                            String temp = smbpath.substring(y_index);
                            path_xx = smbHeader + temp;
                            Log.i(TAG, "SAVE samba PATH = " + maskSmbUrl(path_xx));
                            SharePreferenceUtil.setPrefString(mContext, "lastpagepath", path_xx);
                        } else {
                            Log.i(TAG, "SAVE samba PATH = " + maskSmbUrl(smbHeader));
                            SharePreferenceUtil.setPrefString(mContext, "lastpagepath", smbHeader);
                        }
                    } else {
                        Log.i(TAG, "sAVE SMB PATH IS NULL!");
                    }
                    break;
                // Runs the disk query and SMB discovery off the main thread, as initView does.
                case INIT_SEARCH_DEVICE:
                    Log.i(TAG, "UPDATE_PLAYING");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "Start freshServerList");
                            freshServerList();
                            Log.i(TAG, "end freshServerList");

                        }
                    }).start();
                    break;
            }
        }
    };

    /**
     * Sets the static instance and binds the layout before initView, because initView and
     * initListener use binding and the helper callbacks registered there go through instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "-------onCreate()-------");
        instance = this;
        mContext = this;
        overridePendingTransition(R.anim.right_in,R.anim.right_silent);
        EdgeToEdge.enable(this);
        // A root view cached on the application is reused instead of inflated again. onDestroy
        // detaches it from its parent so the next instance can attach it, since a view can have
        // only one parent.
        if (SlidingApplication.getInstance().storageView != null) {
            Log.i(TAG, "reload view");
            binding = ActivityStorageBinding.bind(SlidingApplication.getInstance().storageView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivityStorageBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        // Arms the one-time restore of the last opened page that the INIT_DEVICE case performs.
        SlidingApplication.getInstance().bFirstFolderPage = true;
        Log.i(TAG, "-------setContentView()-------");
        initView();
        initListener();
        Log.i(TAG, "-------onCreate complete-------");
    }

    /**
     * Starts the disk query, registers the DLNA observers, builds the three view helpers and the
     * three source adapters, and subscribes to the SMB server list. initListener runs next and
     * needs all three adapters.
     */
    private void initView() {
        // Posting defers adding the music bar until the current main-thread work, onCreate
        // included, has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                addMusicBar(binding.rlParent);
            }
        });

        // The query may answer before initView returns, but its INIT_DEVICE message is handled on
        // the main thread only after onCreate has finished, so the adapters created below exist by
        // then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Start freshServerList");
                freshServerList();
                Log.i(TAG, "end freshServerList");

            }
        }).start();

        showOperationBtn(false);
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.bottom_storage));
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.rlSearchSong.setOnClickListener(this);

        initDLNA();
        Log.i(TAG, "INIT VIEW 3");
        // Local helper: a long click enters select mode, checkbox clicks update the count, and
        // each new folder path is saved as lastpagepath and copied to the title and the
        // application's current browser path.
        mReplaceViewHelper = new ReplaceViewHelper(mContext, binding.mainContent, new ReplaceViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView mRecyclerView, int position) {
                callBackLongClick(mRecyclerView, position);
            }

            @Override
            public void oneBoxClick(int position, ArrayList<SongInfo> mSongInfoList) {
                callBackOneClick(position, mSongInfoList);
            }

            @Override
            public void setReModeIcon(int list_mode) {
                if (StorageActivity.instance != null) {
                    StorageActivity.instance.setReModeIcon(list_mode);
                }
            }

            @Override
            public void setCurrPath(String path) {
                Log.i(TAG, "Current browser path = " + path);
                Log.i(TAG, "SAVE loacal PATH2222 = " + path);
                // Saving on every folder change is what lets INIT_DEVICE reopen this folder the
                // next time the screen is created.
                SharePreferenceUtil.setPrefString(SlidingApplication.getInstance(), "lastpagepath", path);
                if (null != binding.backOperation.tvQuickSongs) {
                    binding.backOperation.tvQuickSongs.setText(path);
                }
                SlidingApplication.getInstance().mCurrentBrowserPath = path;
            }
        });

        // DLNA helper: checkbox clicks are ignored and the path is only shown, never saved, so a
        // DLNA folder is not restored on a later visit.
        mReplaceDlnaViewHelper = new ReplaceDlnaViewHelper(mContext, binding.mainContent, new ReplaceDlnaViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView mRecyclerView, int position) {
                callBackLongClick(mRecyclerView, position);
            }

            @Override
            public void oneBoxClick(int position, ArrayList<DlnaFileItem> mSongInfoList) {
            }

            @Override
            public void setReModeIcon(int list_mode) {
                if (StorageActivity.instance != null) {
                    StorageActivity.instance.setReModeIcon(list_mode);
                }
            }

            @Override
            public void setCurrPath(String path) {
                Log.i(TAG, "dlna Current browser path = " + path);
                binding.backOperation.tvQuickSongs.setText(path);
            }
        });

        // SMB helper: works like the local one, but the saved path is built on the main thread by
        // SAVE_SMB_PATH from smbHeader.
        mReplaceSmbViewHelper = new ReplaceSmbViewHelper(mContext, binding.mainContent, new ReplaceSmbViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView mRecyclerView, int position) {
                callBackLongClick(mRecyclerView, position);
            }

            @Override
            public void oneBoxClick(int position, ArrayList<SongInfo> mSongInfoList) {
                callBackOneClick(position, mSongInfoList);
            }

            @Override
            public void setReModeIcon(int list_mode) {
                if (StorageActivity.instance != null) {
                    StorageActivity.instance.setReModeIcon(list_mode);
                }
            }

            @Override
            public void setCurrPath(String path) {
                Log.i(TAG, "smb Current browser path = " + path);
                binding.backOperation.tvQuickSongs.setText(path);

                // The path travels in msg.obj. If setCurrPath runs again within the delay, both
                // messages are still handled in order and the later one overwrites the saved
                // value.
                Message msg = Message.obtain();
                msg.obj = path;
                msg.what = SAVE_SMB_PATH;
                // 延时50ms保存访问路径
                handler.sendMessageDelayed(msg, 50);

                SlidingApplication.getInstance().mCurrentBrowserPath = path;
            }
        });
        Log.i(TAG, "INIT VIEW 1");
        // A span count of 1 gives a single-column disk list; the DLNA and SMB managers below are
        // built the same way.
        gridLayoutManager = new GridLayoutManager(mContext, 1);

        binding.choiceCount.cbChoiceAll.setChecked(false);
        binding.choiceCount.tvUnit.setText(R.string.unit_piece);
        binding.backOperation.ivHome.setClickable(true);
        binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_focus_dn);
        binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        binding.backOperation.tvQuickSongs.setText(R.string.folder);

        mFolderSortAdapter = new FolderSortAdapter(mContext, gridLayoutManager);
        binding.rvStorage.setLayoutManager(gridLayoutManager);
        binding.rvStorage.setNestedScrollingEnabled(false);


        dlnaLayoutManager = new GridLayoutManager(mContext, 1);

        // The DLNA adapter gets a footer row inflated from footer_item.
        mFolderDlnaAdapter = new FolderDlnaAdapter(mContext);
        //添加Footer
        mFolderDlnaAdapter.setFooterView(mContext, R.layout.footer_item);
        binding.rvDlna.setLayoutManager(dlnaLayoutManager);
        binding.rvDlna.setNestedScrollingEnabled(false);


        sumbaLayoutManager = new GridLayoutManager(mContext, 1);

        mFolderSumbaAdapter = new FolderSumbaAdapter(mContext);
        binding.rvSumba.setLayoutManager(sumbaLayoutManager);
        binding.rvSumba.setNestedScrollingEnabled(false);

        //设置下拉样式
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        // set disable LoadMore
        binding.swipeRefreshLayout.setEnableLoadMore(false);
        // 禁止继续往下拉
        binding.swipeRefreshLayout.setEnableOverScrollDrag(false);
        // setRefreshState also calls goFolderHome, so the screen starts on the device list. false
        // also shows the not-connected notice.
        if (application.clientOpen) {
            setRefreshState(true);
        } else {
            setRefreshState(false);
        }

        // Preference store for credentials, read by getDataList and written by setDataList.
        helper = new PreferencesHelper(mContext, "login");
        Log.i(TAG, "INIT VIEW 2");

        // The lambda gives the activity lifecycle as owner, so updates stop when the activity is
        // destroyed. Each new list replaces sambaSvrList. Removing any queued INIT_SMB before
        // queuing a new one 200 ms ahead makes a burst of changes redraw the SMB list once, and
        // update() likewise schedules one DLNA refresh.
        ServiceDataManager.getInstance().getMutableLiveResItemListData().observe(() -> this.getLifecycle(),
                serverList -> {
                    Log.i(TAG, "serverList =" + serverList.size());
                    this.sambaSvrList = serverList;
                    handler.removeMessages(INIT_SMB);
                    handler.sendEmptyMessageDelayed(INIT_SMB, 200);
                    update();
                });

        Log.i(TAG, "init view complete");
    }

    /**
     * Inside a source, the home, mode and back buttons replace the close button; on the device
     * list only the close button shows.
     */
    private void showOperationBtn(boolean bShow) {
        if (bShow) {
            binding.backOperation.ivHome.setVisibility(View.VISIBLE);
            binding.backOperation.ivMode.setVisibility(View.VISIBLE);
            binding.backOperation.ivBack.setVisibility(View.VISIBLE);
            binding.inTitleLayout.btnClose.setVisibility(View.GONE);
        } else {
            binding.backOperation.ivHome.setVisibility(View.GONE);
            binding.backOperation.ivMode.setVisibility(View.GONE);
            binding.backOperation.ivBack.setVisibility(View.GONE);
            binding.inTitleLayout.btnClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs initView to have created all three adapters. A click on a local disk, DLNA device or
     * SMB server opens that source, and pull-to-refresh queries everything again.
     */
    protected void initListener() {
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.choiceCount.tvCancel.setOnClickListener(this);

        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.backOperation.ivHome.setOnClickListener(this);
        binding.inTitleLayout.btnClose.setOnClickListener(this);

        mFolderSortAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                // The root is recorded before the disk opens, so localViewBack can tell the root
                // from deeper folders.
                DiskItem item = mFolderSortAdapter.getItemData(position);
                if (item != null) {
                    Log.i(TAG, "you click local dev root = " + item.diskPath);
                    mCurrentLocalRoot = item.diskPath;
                }

                showResourceList(position);
            }
        });

        // Returning true marks the long press on a disk row as handled.
        mFolderSortAdapter.setRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onRecyclerItemLongClick(int position) {
                mFolderSortAdapter.getItemData(position);
                return true;
            }
        });

        mFolderDlnaAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                // A second tap within ClickUtil's interval is ignored, so a quick double tap does
                // not open the device twice.
                if (ClickUtil.isFastDoubleClick(mContext)) {
                    return;
                }

                Log.i(TAG, "Click dlna device!");
                showDlnaList(position);
            }
        });

        mFolderSumbaAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                if (ClickUtil.isFastDoubleClick(mContext)) {
                    return;
                }

                // Saved credentials are tried first. The first entry whose host equals the
                // server's name is used, and if that login fails the dialog is shown instead of an
                // anonymous attempt. With no saved entry, an anonymous login with empty name and
                // password is tried, and its failure also opens the dialog.
                HardItem item = mFolderSumbaAdapter.getItemData(position);
                infos.clear();
                List<LoginInfo> infoList = getDataList(LOGIN_INFO);
                if (infoList != null) {
                    infos.addAll(infoList);
                }
                for (LoginInfo info : infos) {
                    if (info.getHost().equals(item.getFriendName())) {
                        int state = application.mIngenicDlnaService.login(info.getHost(), info.getLoginName(), info.getPassword());
                        if (state >= 0) {
                            // The URL carries name and password. It becomes smbHeader in
                            // showSumbaList, so saved paths built from it can be logged in again
                            // by loginSmbFormPath.
                            filePath = "smb://" + info.getLoginName() + ":" + info.getPassword() + "@" + info.getHost();
                            showSumbaList(position, filePath, info.getHost());
                        } else {
                            showUserLoginDialog(mContext, position, infos);
                        }
                        return;
                    }
                }

                int state = application.mIngenicDlnaService.login(item.getFriendName(), "", "");
                Log.i(TAG, "state=" + state);
                if (state >= 0) {
                    filePath = "smb://" + item.getFriendName();
                    Log.i(TAG, "NO password login success,filePath = " + filePath);
                    showSumbaList(position, filePath, item.getFriendName());
                } else {
                    showUserLoginDialog(mContext, position, infos);
                }
            }
        });

        // Pull-to-refresh returns to the device list, queries disks and starts discovery on the
        // main thread, and closes the header after 200 ms; INIT_DEVICE also calls finishRefresh
        // when the answer arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                Log.i(TAG, "refreshLayout--->onRefresh");
                setRefreshState(true);
                freshServerList();
                refreshLayout.finishRefresh(200);
            }
        });
    }

    /**
     * Shows the credentials dialog for the server at position previous. The window attributes are
     * read and written back unchanged, so the inputDialog style decides the dialog's look.
     */
    private void showUserLoginDialog(final Context mContext, int previous, List<LoginInfo> infos) {
        commit_dialog = new Dialog(mContext, R.style.inputDialog);
        View v = LayoutInflater.from(mContext).inflate(R.layout.user_login, null);
        commit_dialog.setContentView(v);

        Window mWindow = commit_dialog.getWindow();  //获得窗体
        WindowManager.LayoutParams params = mWindow.getAttributes();

        mContext.getResources().getDisplayMetrics();
        mWindow.setAttributes(params);
        initDialogViews(v, commit_dialog, previous, infos);
        commit_dialog.show();
    }

    /**
     * Ties the dialog to the server at position previous in the SMB adapter; the title shows that
     * server's name.
     */
    private void initDialogViews(View view, final Dialog dialog, int previous, List<LoginInfo> infos) {

        final EditText userNameEt = (EditText) view.findViewById(R.id.samba_login_user_name_et);
        final EditText passwordET = (EditText) view.findViewById(R.id.samba_login_password_et);
        AppTextView onsure = (AppTextView) view.findViewById(R.id.btn_sure);
        AppTextView onCancel = (AppTextView) view.findViewById(R.id.btn_cancel);

        HardItem item = mFolderSumbaAdapter.getItemData(previous);
        TextView tvTitle = view.findViewById(R.id.tv_group_name);
        tvTitle.setText(item.getFriendName());

        onsure.setOnClickListener(v -> {
            // 点击需要进行密码的挂载判断是否挂载成功
            try {
                String userName = userNameEt.getText().toString().trim();
                String password = passwordET.getText().toString().trim();

                // Name and password are trimmed before login, so spaces around the typed values
                // are not sent.
                int state = application.mIngenicDlnaService.login(item.getFriendName(), userName, password);

                // On success the new credentials replace any earlier entries for this host, and the
                // whole list is stored again.
                if (state >= 0) {
                    filePath = "smb://" + userName + ":" + password + "@" + item.getFriendName();
                    showSumbaList(previous, filePath, item.getFriendName());
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setHost(item.getFriendName());
                    loginInfo.setLoginName(userName);
                    loginInfo.setPassword(password);
                    for (int i = infos.size() - 1; i >= 0; i--) {
                        if (item.getFriendName().equals(infos.get(i).getHost())) {
                            infos.remove(i);
                        }
                    }
                    infos.add(loginInfo);
                    setDataList(LOGIN_INFO, infos);
                    dialog.dismiss();
                } else {
                    // On a failed login the dialog stays open for another try and nothing is
                    // saved.
                    Toast.makeText(mContext, R.string.mount_fail, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        onCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Stores the credentials list as a JSON string under tag. A null or empty list returns without
     * writing, so the value stored earlier stays.
     */
    public void setDataList(String tag, List<LoginInfo> datalist) {
        if (null == datalist || datalist.size() <= 0) {
            return;
        }

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        helper.setValue(tag, strJson);
    }

    /**
     * Returns an empty list when nothing is stored under tag, and otherwise the list that Gson
     * parses; the SMB click handler still checks the result for null before copying it.
     */
    public List<LoginInfo> getDataList(String tag) {
        List<LoginInfo> datalist = new ArrayList<LoginInfo>();
        String strJson = helper.getValue(tag);
        if (null == strJson) {
            return datalist;
        }

        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<LoginInfo>>() {
        }.getType());
        return datalist;
    }

    /**
     * Clears serveList and calls getDisksInfo where freshServerList calls refreshDisks; it then
     * starts SMB discovery when the application's service exists.
     */
    public void getServerList() {
        Log.i(TAG, "-----getServerList-----");

        serveList.clear();
        MsgProtocol.getInstance().getDisksInfo(onGetDisk);

        if (application == null || application.mIngenicDlnaService == null) {
            Log.i(TAG, "mIngenicDlnaService is null!");
        } else {
            Log.i(TAG, "start discovery samba dev!");
            application.mIngenicDlnaService.startDiscovery();

        }
    }

    /**
     * Clears serveList, asks MsgProtocol to refresh the disks with onGetDisk as callback, then
     * starts SMB discovery through the application's service; without that service only the disks
     * are queried. It is called from worker threads as well as from the main thread.
     */
    public void freshServerList() {
        Log.i(TAG, "-----freshServerList-----");

        serveList.clear();
        MsgProtocol.getInstance().refreshDisks(onGetDisk);

        if (application == null || application.mIngenicDlnaService == null) {
            Log.i(TAG, "mIngenicDlnaService is null!");
        } else {
            Log.i(TAG, "start discovery samba dev!");
            application.mIngenicDlnaService.startDiscovery();

        }
    }


    /**
     * Leaves select mode: restores the operation bar, resets the count and select-all state, posts
     * MessageEvent(0) on EventBus and tells the current source's view to clear its selection.
     * Returns early when the operation bar view is missing.
     */
    public void setViewState() {
        if (binding.backOperation.rlOperation == null) {
            return;
        }
        binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
        binding.choiceCount.rlChoice.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        EventBus.getDefault().post(new MessageEvent(0));
        binding.choiceCount.tvChoiceCount.setText("0");
        setAdapterData(false);
        switch (deviceType) {
            case 0:
                if (mReplaceViewHelper.getFactoryView() != null) {
                    mReplaceViewHelper.getFactoryView().btnNeverAll(false);
                }
                break;
            case 1:
                if (mReplaceDlnaViewHelper.getFactoryDlnaView() != null) {
                    mReplaceDlnaViewHelper.getFactoryDlnaView().btnNeverAll(false);
                }
                break;
            case 2:
                if (mReplaceSmbViewHelper.getFactorySmbView() != null) {
                    mReplaceSmbViewHelper.getFactorySmbView().btnNeverAll(false);
                }
                break;
        }
    }


    /**
     * Opens the disk at adapter position p in the local helper. Its type is kept under
     * lastdisktype, which INIT_DEVICE and localViewBack read when they reopen a saved path.
     */
    private void showResourceList(int p) {
        if (binding == null || binding.swipeRefreshLayout == null) {
            Log.i(TAG, "binding == null");
            return;
        }
        DiskItem item = mFolderSortAdapter.getItemData(p);
        if (item == null) {
            Log.i(TAG, "svrItems == null");
            return;
        }
        deviceType = 0;
        Log.i(TAG, "Open disk type = " + item.diskType);
        showOperationBtn(true);
        binding.inTitleLayout.tvSettingTitle.setVisibility(View.GONE);
        binding.inTitleLayout.rlSearchSong.setVisibility(View.VISIBLE);
        mReplaceViewHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.files_layout, item.diskPath, item.diskType);
        setViewVisible(false);  // 刷新控件

        SharePreferenceUtil.setPrefInt(mContext, "lastdisktype", item.diskType);
    }

    /**
     * Opens the DLNA device at position p with an empty path. Unlike the other sources, it leaves
     * the operation buttons and the title as they are.
     */
    private void showDlnaList(int p) {
        if (binding == null || binding.swipeRefreshLayout == null) {
            return;
        }
        HardItem item = mFolderDlnaAdapter.getItemData(p);
        if (item == null) {
            return;
        }
        deviceType = 1;
        mReplaceDlnaViewHelper.toReplaceDlnaView(binding.swipeRefreshLayout, R.layout.files_layout, "", item.getDLNAdev(), null);
        setViewVisible(false);
    }

    /**
     * Opens the SMB server at position p. path becomes smbHeader, the base for saved paths and for
     * smbViewBack, and is also stored on the application as mCurrentSmbFilePath.
     */
    private void showSumbaList(int p, String path, String host) {
        if (binding == null || binding.swipeRefreshLayout == null) {
            return;
        }
        HardItem item = mFolderSumbaAdapter.getItemData(p);
        if (item == null) {
            return;
        }
        deviceType = 2;
        Log.i(TAG, "cURRENT directory = " + host);

        showOperationBtn(true);
        mReplaceSmbViewHelper.toReplaceSmbView(binding.swipeRefreshLayout, R.layout.files_layout, "", path, host);
        Log.i(TAG, "cURRENT file path = " + maskSmbUrl(path));
        smbHeader = path;
        Log.i(TAG, "smbHeader = " + maskSmbUrl(smbHeader));

        SlidingApplication.getInstance().mCurrentSmbFilePath = path;

        setViewVisible(false);
    }

    /**
     * Interrupts the thread kept in mThread, if any, and forgets it.
     */
    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private static String maskSmbUrl(String url) {
        if (url == null) {
            return null;
        }
        int at = url.indexOf("@");
        if (url.startsWith("smb://") && at > 6) {
            return "smb://***@" + url.substring(at + 1);
        }
        return url;
    }

    /**
     * Always hides the refreshing notice and resets the home icon. true also shows the grid-mode
     * icon. false shows the icon for the saved folder_song_mode, which defaults to 3 and so to the
     * list-mode icon.
     */
    private void setViewVisible(boolean bVisible) {
        if (binding.llRefreshing == null)
            return;
        binding.llRefreshing.setVisibility(View.GONE);
        if (bVisible) {
            binding.backOperation.ivHome.setClickable(true);

            binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_icon_bg);
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        } else {
            binding.backOperation.ivHome.setClickable(true);
            binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_icon_bg);
            setReModeIcon(SharePreferenceUtil.getPrefInt(mContext, "folder_song_mode", 3));
        }
    }

    /**
     * Registers deviceObserver for device additions and removals, and this activity for changes of
     * the selected content directory, then clears the selection so the next refresh lists devices.
     * If the controller is missing, MainActivity is asked to start UPnP, and no observer is
     * registered in this call.
     */
    private void initDLNA() {
        this.deviceObserver = new DeviceObserver(this);

        if (MainActivity.upnpServiceController != null) {
            Log.i(TAG, "---------initDLNA--------");
            MainActivity.upnpServiceController.getContentDirectoryDiscovery().addObserver(deviceObserver);
            MainActivity.upnpServiceController.addSelectedContentDirectoryObserver(this);
            MainActivity.upnpServiceController.setSelectedContentDirectory(null);
        } else {
            Log.i(TAG, "---------initDLNA--------2");
            if (MainActivity.instance != null) {
                Log.i(TAG, "restart upnp!");
                MainActivity.instance.initUpnp();
            }
        }
    }


    /**
     * Enters select mode only while the normal operation bar shows, so a long press during
     * selection does nothing. p is kept in fileSizes, the list shakes, the choice bar replaces the
     * operation bar, and MessageEvent(1) is posted.
     */
    private void callBackLongClick(RecyclerView RecyclerView, int p) {
        Log.i(TAG, "------callBackLongClick--------");
        if (binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
            fileSizes = p;
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shage_x);
            animation.reset();
            animation.setFillAfter(true);
            RecyclerView.startAnimation(animation);
            binding.choiceCount.tvChoiceCount.setText("0");
            setAdapterData(false);
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            Log.i(TAG, "------POST 1--------");
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }

    /**
     * num is the number of checked entries, and the choice bar counter always shows it. The
     * select-all box is checked only when num equals the list size, and an empty list leaves the
     * box as it was.
     */
    private void callBackOneClick(int num, ArrayList<SongInfo> songInfoList) {
        Log.i(TAG, " num = " + num);
        binding.choiceCount.tvChoiceCount.setText(num + "");
        if (songInfoList.size() == 0) {
            return;
        }
        if (num == songInfoList.size()) {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
            binding.choiceCount.cbChoiceAll.setChecked(true);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
            binding.choiceCount.cbChoiceAll.setChecked(false);
        }
    }

    /**
     * Message 4 clears the application's edit selections and leaves select mode; any other value
     * goes to the inherited setBottomViewVisible.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        Log.i(TAG, "onEvent----");
        int message = event.getMessage();
        if (message == 4) {     //调用取消选择，底部要求状态为0
            application.editSongs.clear();
            application.classifyNames.clear();
            setViewState();
        } else {
            setBottomViewVisible(message);
        }
    }

    /**
     * Mode 3 shows the list-mode icon, and any other value shows the grid-mode icon.
     */
    private void setReModeIcon(int list_mode) {
        if (list_mode == 3) {
            this.binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            this.binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }

    /**
     * Only updates the select-all box and its label; the views' own selections change separately,
     * through btnSelectAll or btnNeverAll.
     */
    public void setAdapterData(boolean full) {
        if (full) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }


    /**
     * Reapplies the window fix to the root layout each time the screen comes back to the
     * foreground, provided the views still exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "-------onResume-------");
        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }

    /**
     * Returns true when the back action was handled inside the screen; an unknown deviceType gives
     * false.
     */
    public boolean onBackListener() {
        boolean bQuit = false;

        Log.i(TAG, "go back devicType =" + deviceType);
        switch (deviceType) {
            case 0:
                bQuit = localViewBack();
                break;
            case 1:
                bQuit = dlnaViewBack();
                break;
            case 2:
                bQuit = smbViewBack();
                break;
        }
        return bQuit;
    }

    /**
     * true:直接返回，或者隱藏圖層後返回 false：不做任何處理
     */
    private boolean localViewBack() {
        // size is the number of folder views the local helper has stacked.
        int size = mReplaceViewHelper.getListViews().size();
        Log.i(TAG, "localViewBack -->size = " + size);
        if (size == 0) {
            // From the device list, only a hardware back press closes the screen; the on-screen
            // back button does nothing there.
            if(bClickBackKey) {
                finish();
            }
            return false;
        } else if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState();
            return true;

        } else if (size == 1) {
            Log.i(TAG, "last page --- mCurrentLocalRoot = " + mCurrentLocalRoot);
            Log.i(TAG, "last page --- mCurrentBrowserPath = " + SlidingApplication.getInstance().mCurrentBrowserPath);
            boolean val = true;
            // Example: with root /mnt/usb (8 characters), /mnt/usb/music (14) is longer than 9, so
            // the single view is removed and the parent /mnt/usb opens as a new view. /mnt/usb/
            // (9) is not longer, so the screen goes home. The + 1 lets a trailing slash still
            // count as the root.
            if (SlidingApplication.getInstance().mCurrentBrowserPath.length() > mCurrentLocalRoot.length() + 1) {
                Log.i(TAG, "Back up level path!");
                mReplaceViewHelper.homePreFile();
                mReplaceViewHelper.removeView();

                // A path whose only slash is at position 0, or that has no slash, cannot go up; it
                // leads home with the saved path cleared.
                int index = SlidingApplication.getInstance().mCurrentBrowserPath.lastIndexOf("/");
                if (index > 0) {
                    String tempPath = SlidingApplication.getInstance().mCurrentBrowserPath.substring(0, index);
                    Log.i(TAG, "GO back tempPath = " + tempPath);
                    deviceType = 0;
                    SharePreferenceUtil.setPrefString(mContext, "lastpagepath", tempPath);
                    int last_disktype = SharePreferenceUtil.getPrefInt(mContext, "lastdisktype", -1);

                    showOperationBtn(true);
                    binding.inTitleLayout.tvSettingTitle.setVisibility(View.GONE);
                    binding.inTitleLayout.rlSearchSong.setVisibility(View.VISIBLE);
                    mReplaceViewHelper.toReplaceView(binding.swipeRefreshLayout, R.layout.files_layout, tempPath, last_disktype);
                    setViewVisible(false);  // 隐藏刷新控件
                } else {
                    Log.i(TAG, "GO home page2!");
                    SharePreferenceUtil.setPrefString(mContext, "lastpagepath", "");
                    goFolderHome();
                }
            } else {
                Log.i(TAG, "GO home page!");
                SharePreferenceUtil.setPrefString(mContext, "lastpagepath", "");
                goFolderHome();
            }
            return val;
        } else if (size > 1) {
            // With more than one view, the top one is dropped, and the one below is attached
            // again, refreshed and saved as the last page.
            mReplaceViewHelper.backPreFile();
            int num = mReplaceViewHelper.getListViews().size();
            showOperationBtn(true);
            binding.inTitleLayout.tvSettingTitle.setVisibility(View.GONE);
            binding.inTitleLayout.rlSearchSong.setVisibility(View.VISIBLE);
            mReplaceViewHelper.toReplaceView(binding.swipeRefreshLayout, mReplaceViewHelper.getListViews().get(num - 1).getView());
            String path = mReplaceViewHelper.getFactoryView().getCurrPath();
            Log.i(TAG, "Back path = " + path);
            SharePreferenceUtil.setPrefString(mContext, "lastpagepath", path);

            mReplaceViewHelper.getFactoryView().freshList();
            binding.backOperation.tvQuickSongs.setText(path);
            SlidingApplication.getInstance().mCurrentBrowserPath = path;
            return true;
        } else {
            return false;
        }
    }

    /**
     * DLNA back works only on the helper's view stack: with one view left it goes home, and with
     * more it pops one and sets the title to DLNA. The tree of parent IDs is not touched here.
     */
    private boolean dlnaViewBack() {
        int size = mReplaceDlnaViewHelper.getListViews().size();
        Log.i(TAG, "dlnaViewBack size = " + size);
        if (size == 0) {
            return false;
        } else if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState();
            return true;
        } else if (size == 1) {
            Log.i(TAG, "dlnaViewBack--->goFolderHome()");
            goFolderHome();
            return true;
        } else if (size > 1) {
            mReplaceDlnaViewHelper.backPreFile();
            int num = mReplaceDlnaViewHelper.getListViews().size();
            mReplaceDlnaViewHelper.toReplaceView(binding.swipeRefreshLayout, mReplaceDlnaViewHelper.getListViews().get(num - 1).getView());
            binding.backOperation.tvQuickSongs.setText("DLNA");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows localViewBack, but with a single view left it rebuilds the parent folder by logging
     * in again from a URL made of smbHeader and the current path.
     */
    private boolean smbViewBack() {
        int size = mReplaceSmbViewHelper.getListViews().size();
        Log.i(TAG, "size = " + size);
        if (size == 0) {
            return false;
        } else if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState();
            return true;
        } else if (size == 1) {
            Log.i(TAG, "last page --- smbHeader = " + maskSmbUrl(smbHeader));
            Log.i(TAG, "last page --- mCurrentBrowserPath = " + SlidingApplication.getInstance().mCurrentBrowserPath);
            boolean val = true;
            if (!TextUtils.isEmpty(smbHeader)) {
                if (smbHeader.length() > 6) {
                    mReplaceSmbViewHelper.homePreFile();
                    mReplaceSmbViewHelper.removeView();

                    String exceptSmb = "";
                    int SMBindex = smbHeader.indexOf("@");
                    if (SMBindex > 0) {
                        exceptSmb = smbHeader.substring(SMBindex + 1);
                    } else {
                        exceptSmb = smbHeader.substring(6);
                    }
                    Log.i(TAG, "exceptSmb = " + exceptSmb);
                    // A current path no longer than the host name is the server level, which has
                    // no parent here, so the screen goes home.
                    if (SlidingApplication.getInstance().mCurrentBrowserPath.length() > exceptSmb.length()) {
                        int index = SlidingApplication.getInstance().mCurrentBrowserPath.lastIndexOf("/");
                        if (index > 0) {
                            String smbpath = SlidingApplication.getInstance().mCurrentBrowserPath.substring(exceptSmb.length(), index);
                            Log.i(TAG, "GO back samba Path = " + smbpath);
                            smbpath = smbHeader + smbpath;
                            Log.i(TAG, "GO back LAST Path = " + maskSmbUrl(smbpath));

                            int result = 0;
                            result = loginSmbFormPath(smbpath);
                            // A failed login goes home instead of showing the parent folder.
                            if (result < 0) {
                                Log.i(TAG, "GO home page5!");
                                goFolderHome();
                            } else if (result == 10008) {
                                String str = "";
                                int index_xx = smbpath.indexOf("@");
                                if (index_xx > 0) {
                                    str = smbpath.substring(index_xx + 1);
                                } else {
                                    str = smbpath.substring(6);
                                }

                                Log.i(TAG, "directory = " + str);
                                deviceType = 2;
                                showOperationBtn(true);
                                mReplaceSmbViewHelper.toReplaceSmbView(binding.swipeRefreshLayout, R.layout.files_layout, "", smbpath, str);
                                setViewVisible(false);  // 刷新控件
                            } else {
                                deviceType = 2;
                                String str = "";
                                int dex = smbpath.indexOf("@");
                                if (dex > 0) {
                                    str = smbpath.substring(dex + 1);
                                } else {
                                    str = smbpath.substring(6);
                                }

                                Log.i(TAG, "directory = " + str);
                                String path1 = "";
                                // Same conversion as in INIT_DEVICE: host/share gives \*, and
                                // host/share/a gives \a\*.
                                int xxindex = str.indexOf("/");
                                if (xxindex > 0) {
                                    String temp = str.substring(xxindex + 1);
                                    if (!TextUtils.isEmpty(temp)) {
                                        Log.i(TAG, "temp = " + temp);

                                        int last_index = temp.indexOf("/");
                                        if (last_index > 0) {
                                            String endstr = temp.substring(last_index);
                                            if (!TextUtils.isEmpty(endstr)) {
                                                Log.i(TAG, "endstr = " + endstr);
                                                endstr += "/*";
                                                path1 = endstr.replace("/", "\\");
                                            }
                                        } else {
                                            path1 = "\\*";
                                        }
                                    }
                                }
                                Log.i(TAG, "path = " + path1);


                                showOperationBtn(true);
                                mReplaceSmbViewHelper.toReplaceSmbView(binding.swipeRefreshLayout, R.layout.files_layout, path1, smbpath, str);
                                setViewVisible(false);  // 刷新控件
                            }
                        } else {
                            Log.i(TAG, "GO home page2!");
                            goFolderHome();
                        }
                    } else {
                        Log.i(TAG, "GO home page3!");
                        goFolderHome();
                    }
                } else {
                    Log.i(TAG, "GO home page1!");
                    goFolderHome();
                }
            } else {
                Log.i(TAG, "GO home page1!");
                goFolderHome();
            }
            return val;
        } else if (size > 1) {
            // Pops one view, attaches the one below again and makes its path the current browser
            // path; this branch does not write lastpagepath itself.
            mReplaceSmbViewHelper.backPreFile();
            int num = mReplaceSmbViewHelper.getListViews().size();
            mReplaceSmbViewHelper.toReplaceView(binding.swipeRefreshLayout, mReplaceSmbViewHelper.getListViews().get(num - 1).getView());
            String currentPath = mReplaceSmbViewHelper.getFactorySmbView().getCurrPath();
            binding.backOperation.tvQuickSongs.setText(currentPath);
            SlidingApplication.getInstance().mCurrentBrowserPath = currentPath;
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns to the device list: hides the refreshing notice, restores the title and close
     * button, clears the current browser path, and empties the view stack of the current source
     * before setting deviceType to 0. setRefreshState calls it every time.
     */
    public void goFolderHome() {
        Log.i(TAG, "goFolderHome---->deviceType = " + deviceType);
        setViewVisible(true);  // 隐藏刷新控件
        if (null != binding.backOperation.tvQuickSongs) {
            binding.backOperation.tvQuickSongs.setText(R.string.folder);
            SlidingApplication.getInstance().mCurrentBrowserPath = "";
            showOperationBtn(false);
            binding.inTitleLayout.tvSettingTitle.setVisibility(View.VISIBLE);
            binding.inTitleLayout.rlSearchSong.setVisibility(View.GONE);
        }

        switch (deviceType) {
            case 0:
                mReplaceViewHelper.homePreFile();
                mReplaceViewHelper.removeView();
                break;
            case 1:
                mReplaceDlnaViewHelper.homePreFile();
                mReplaceDlnaViewHelper.removeView();
                break;
            case 2:
                mReplaceSmbViewHelper.homePreFile();
                mReplaceSmbViewHelper.removeView();
                break;
        }
        deviceType = 0;

    }

    /**
     * Clears the application's edit selections and leaves select mode as the screen closes, after
     * setting the right_silent and right_out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent,R.anim.right_out);

        application.editSongs.clear();
        application.classifyNames.clear();
        setViewState();
    }

    /**
     * Unwinds the current source's view stack first, while binding and the helpers are still
     * usable.
     */
    @Override
    protected void onDestroy() {
        switch (deviceType) {
            case 0:
                mReplaceViewHelper.homePreFile();
                mReplaceViewHelper.removeView();
                break;
            case 1:
                mReplaceDlnaViewHelper.homePreFile();
                mReplaceDlnaViewHelper.removeView();
                break;
            case 2:
                mReplaceSmbViewHelper.homePreFile();
                mReplaceSmbViewHelper.removeView();
                break;
        }

        // Detaches the cached root view from its old parent so the next instance can set it as
        // content again.
        if (SlidingApplication.getInstance().storageView != null && SlidingApplication.getInstance().storageView.getParent() != null) {
            ((ViewGroup) SlidingApplication.getInstance().storageView.getParent()).removeView(SlidingApplication.getInstance().storageView);
            Log.i(TAG, "activity removeView");
        }

        super.onDestroy();
        Log.i(TAG, "activity onDestroy");

        // The observers added in initDLNA are removed, so no device event reaches this screen
        // once it is destroyed.
        if (MainActivity.upnpServiceController != null) {
            MainActivity.upnpServiceController.getContentDirectoryDiscovery().removeObserver(deviceObserver);
            MainActivity.upnpServiceController.removeSelectedContentDirectoryObserver(this);
        }

        // Drops pending messages, such as a delayed INIT_SMB, FRESH_DLNA_DEV or SAVE_SMB_PATH,
        // because their cases expect the views that are released next.
        if(handler!=null)
        {
            handler.removeCallbacksAndMessages(null);
        }
        binding = null;
        instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_back:
                Log.i(TAG, "You press back btn!");
                onBackListener();
                break;
            case R.id.iv_home:
                Log.i(TAG, "You press home btn!");
                // Clearing lastpagepath before closing makes the next visit start at the device
                // list instead of the last folder.
                SharePreferenceUtil.setPrefString(mContext, "lastpagepath", "");
                finish();
                break;
            case R.id.iv_mode:
                Log.i(TAG, "You press mode btn!");
                switch (deviceType) {
                    case 0:
                        if (mReplaceViewHelper.getFactoryView() != null) {
                            mReplaceViewHelper.getFactoryView().setListMode();
                        }
                        break;
                    case 1:
                        if (mReplaceDlnaViewHelper.getFactoryDlnaView() != null) {
                            mReplaceDlnaViewHelper.getFactoryDlnaView().setListMode();
                        }
                        break;
                    case 2:
                        if (mReplaceSmbViewHelper.getFactorySmbView() != null) {
                            mReplaceSmbViewHelper.getFactorySmbView().setListMode();
                        }
                        break;
                }
                break;
            case R.id.ll_choice:
                // Toggles select-all for the current source. Unchecking clears the selection in
                // the view. Checking shows fileSizes as the count and selects everything, except
                // for DLNA, where only the box and the label change.
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    binding.choiceCount.tvChoiceCount.setText("0");
                    setAdapterData(false);
                    switch (deviceType) {
                        case 0:
                            if (mReplaceViewHelper.getFactoryView() != null) {
                                mReplaceViewHelper.getFactoryView().btnNeverAll(true);
                            }
                            break;
                        case 1:
                            if (mReplaceDlnaViewHelper.getFactoryDlnaView() != null) {
                                mReplaceDlnaViewHelper.getFactoryDlnaView().btnNeverAll(true);
                            }
                            break;
                        case 2:
                            if (mReplaceSmbViewHelper.getFactorySmbView() != null) {
                                mReplaceSmbViewHelper.getFactorySmbView().btnNeverAll(true);
                            }
                            break;
                    }
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    binding.choiceCount.tvChoiceCount.setText(fileSizes + "");
                    setAdapterData(true);
                    switch (deviceType) {
                        case 0:
                            if (mReplaceViewHelper.getFactoryView() != null) {
                                mReplaceViewHelper.getFactoryView().btnSelectAll();
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            if (mReplaceSmbViewHelper.getFactorySmbView() != null) {
                                mReplaceSmbViewHelper.getFactorySmbView().btnSelectAll();
                            }
                            break;
                    }
                }
                break;
            case R.id.rl_search_song:
                Log.i(TAG, "You click rl_search_song");
                // Search opens only while clientOpen is true and no search screen exists yet, and
                // it receives the path shown in the title.
                if (!SlidingApplication.getInstance().clientOpen) {
                    return;
                }
                if (SearchActivity.instance == null) {
                    String path = binding.backOperation.tvQuickSongs.getText().toString();
                    Log.i(TAG, "Search path = " + path);
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
                break;
            case R.id.tv_cancel:
                setViewState();
                break;
            default:
                break;
        }
    }

    /**
     * True only while onBackPressed runs, so localViewBack can tell a hardware back press from the
     * on-screen back button.
     */
    boolean bClickBackKey = false;
    @Override
    public void onBackPressed() {
        Log.d(TAG, "-----====onBackPressed====-----");
        bClickBackKey = true;
        onBackListener();
        bClickBackKey = false;
    }

    private int loginSmbFormPath(String smbpath) {
        String tempstr = smbpath.substring(6);
        String host = "";
        String descStr = "";
        String shareFloder = "";
        Log.i(TAG, "START URL FENG XI.....noSmbStr = " + maskSmbUrl(smbpath).substring(6));

        String name = "";
        String pwd = "";
        // Example: name:pw@host/share/dir gives the name up to the first colon, the password from
        // after that colon up to the @ at index 7, and the host from index 8 up to the first slash
        // at index 12, that is host.
        int maohaoindex = tempstr.indexOf(":");
        if(maohaoindex>0)
        {
            name = tempstr.substring(0, maohaoindex);
        }
        Log.i(TAG, "noSmbStr = " + maskSmbUrl(smbpath).substring(6));
        int index = tempstr.indexOf("@");
        if (index > 0) {
            // 说明有密码+host
            pwd = tempstr.substring(name.length() + 1, index);
            int index2 = tempstr.indexOf("/");
            if (index2 > 0) {
                // 至少有1个目录
                host = tempstr.substring(index + 1, index2);
            } else {
                host = tempstr.substring(index + 1);
            }
        } else {
            // Without @, index is -1, so index + 1 is 0 and the host runs from the start:
            // host/share gives host.
            int index2 = tempstr.indexOf("/");
            if (index2 > 0) {
                // 至少有1个目录
                host = tempstr.substring(index + 1, index2);
            } else {
                host = tempstr.substring(index + 1);
            }
        }

        Log.i(TAG, "host = " + host);
        Log.i(TAG, "name = " + name);
        Log.i(TAG, "pwd = " + (TextUtils.isEmpty(pwd) ? "" : "***"));

        // The share is the first segment after the host: share/dir gives share, a bare share gives
        // itself, and a URL that ends at the host, with or without a trailing slash, leaves it
        // empty.
        int index2 = tempstr.indexOf("/");
        if (index2 < 0) {
            Log.i(TAG, "no have sharefloder! ");
        } else {
            descStr = tempstr.substring(index2 + 1);
            Log.i(TAG, "endStr = " + descStr);
            index2 = descStr.indexOf("/");
            if (index2 > 0) {
                shareFloder = descStr.substring(0, index2);
            } else if (!TextUtils.isEmpty(descStr)) {
                shareFloder = descStr;
            }
        }
        Log.i(TAG, "shareFloder = " + shareFloder);

        application.mIngenicDlnaService.logout();
        int login = application.mIngenicDlnaService.login(host, name, pwd);
        Log.i(TAG, "openSMBDir　login ret = " + login);
        int tid;
        if (login >= 0) {
            // With no share there is nothing to connect to, so 10008 tells callers to open the
            // server level.
            if (TextUtils.isEmpty(shareFloder)) {
                tid = 10008;
            } else {
                tid = application.mIngenicDlnaService.connect(shareFloder);
                Log.i(TAG, "openSMBDir connect ret = " + login);
                if (tid < 0) {
                    application.mIngenicDlnaService.logout();
                } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                    smbHeader = "smb://" + name + ":" + pwd + "@" + host;
                } else {
                    smbHeader = "smb://" + host;
                }
            }
        } else {
            // A failed first login is retried once after another logout. On the retry, a URL
            // without a share logs out and returns -1 instead of 10008.
            application.mIngenicDlnaService.logout();
            Log.i(TAG, "Again link smaba");
            int loginAgain = application.mIngenicDlnaService.login(host, name, pwd);
            if (loginAgain >= 0) {
                if (!TextUtils.isEmpty(shareFloder)) {
                    tid = application.mIngenicDlnaService.connect(shareFloder);
                    Log.i(TAG, "openSMBDir connect ret = " + loginAgain);
                    if (tid < 0) {
                        application.mIngenicDlnaService.logout();
                    } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                        smbHeader = "smb://" + name + ":" + pwd + "@" + host;
                    } else {
                        smbHeader = "smb://" + host;
                    }
                } else {
                    application.mIngenicDlnaService.logout();
                    tid = -1;
                }
            } else {
                tid = -1;
            }
        }

        Log.i(TAG, "openSMBDir tid = " + tid);
        return tid;
    }

    /**
     * Keeps the select-all label as it is, resets the unit label and shows the folder title again.
     */
    private void setTextString() {
        if (binding.choiceCount.tvChoiceAll.getText().equals(getResources().getString(R.string.choice_all))) {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        }

        binding.choiceCount.tvUnit.setText(R.string.unit_piece);
        binding.backOperation.tvQuickSongs.setText(R.string.folder);
    }


    /**
     * 设置刷新状态
     *
     * @param state
     */
    public void setRefreshState(boolean state) {
        // Always returns to the device list first. true hides the notice; false shows the
        // not-connected message in its place. Returns early if the notice view is missing.
        if(binding.llRefreshing==null)
        {
            Log.i(TAG, "llRefreshing == null");
            return;
        }
        Log.i(TAG, "setRefreshState ---- goFolderHome()");
        goFolderHome();
        Log.i(TAG, "setRefreshState = " + state);
        if (state) {
            binding.llRefreshing.setVisibility(View.GONE);
        } else {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            binding.tvRefreshing.setText(R.string.unconnect_not_file_list);
        }
    }
    /**
     * Maps broadcast message names to handler messages, so music bar updates go through the same
     * queue. A time-position event stores param_int1 as the position and param_int2 as the length
     * before it sends UPDATE_TIME, and a disk change queries the disks again right away.
     */
    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg))
            return;
        CmdParam param = event.getCmdParam();
        switch (msg) {
            case "msg_update_app_config":
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;

            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;

            case "msg_update_time_position":
                currPlayTime = param.param_int1;
                total = param.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            case "msg_update_disk_change":
                Log.i(TAG, "Recv MSG_UPDATE_DISK_CHANGE ");
                freshServerList();
                break;
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
        }
    }

    /**
     * DLAN ************************************************************************
     **/

    private void updateDeviceList() {
        // Shows dlnaList in the DLNA device list on the main thread.
        handler.sendEmptyMessage(INIT_DLNA);
    }


    /**
     * Removing any queued FRESH_DLNA_DEV before queuing one 500 ms ahead turns a burst of device
     * events into a single refresh() half a second after the last one.
     */
    public void update() {
        handler.removeMessages(FRESH_DLNA_DEV);
        handler.sendEmptyMessageDelayed(FRESH_DLNA_DEV, 500);
    }

    /**
     * Refresh UI
     */
    @SuppressWarnings("unchecked")
    public synchronized void refresh() {
        // Synchronized on the activity, so refreshes from different threads do not overlap. With
        // no selected device it rebuilds the device list; otherwise it browses the selected
        // device. Any exception is logged, and the screen keeps its current content.
        try {
            IUpnpDevice selectedDevice = MainActivity.upnpServiceController.getSelectedContentDirectory();
            if (selectedDevice == null) {
                // Leaving a device forgets it and its tree, so selecting it again browses from the
                // root.
                if (this.device != null) {
                    this.device = null;
                    this.tree = null;
                }

                // Display all DLNA devices found
                Collection<IUpnpDevice> list = MainActivity.upnpServiceController.getServiceListener().getFilteredDeviceList(
                        new CallableContentDirectoryFilter());
                final ArrayList<DIDLObjectDisplay> content = new ArrayList<DIDLObjectDisplay>();

                for (IUpnpDevice device : list) {
                    // Devices with an empty UID, or whose UID contains the marker shown, are left
                    // out.
                    if (!TextUtils.isEmpty(device.getUID()) && !device.getUID().contains("mx1ms")) {
                        content.add(new DIDLObjectDisplay(new DIDLDevice(device)));
                    }

                }
                try {
                    // The callback is called directly with the prepared list instead of being
                    // passed to a browse command.
                    ContentCallback callback = new ContentCallback();
                    callback.setContent(content);
                    callback.call();
                } catch (Exception e) {
                    Log.e(TAG, "11refresh e:" + e);
                }
            } else {
                Log.i(TAG, "contentDirectoryCommand : " + contentDirectoryCommand);
                // A new command is made for each browse; if the factory returns null, the refresh
                // stops here.
                contentDirectoryCommand = MainActivity.factory.createContentDirectoryCommand();
                if (contentDirectoryCommand == null) {
                    return;
                }

                // A different selected device resets the tree and browses object 0, the root
                // container.
                if (this.device == null || !this.device.equals(MainActivity.upnpServiceController.getSelectedContentDirectory())) {
                    this.device = MainActivity.upnpServiceController.getSelectedContentDirectory();
                    Log.i(TAG, "Content directory changed !!!" + MainActivity.upnpServiceController.getSelectedContentDirectory().getDisplayString());
                    this.tree = new LinkedList<String>();
                    Log.i(TAG, "Browse root of a new device");
                    contentDirectoryCommand.browse("0", null, new ContentCallback());
                } else {
                    String parentID = null;
                    // Otherwise currentID is browsed with the tail of the tree as parent ID, or
                    // the root is browsed when the tree is empty.
                    if (this.tree != null && this.tree.size() > 0) {
                        if (tree.size() > 0) {
                            parentID = this.tree.getLast();
                        }
                        Log.i(TAG, "Browse, currentID : " + currentID + ", parentID : " + parentID);
                        contentDirectoryCommand.browse(currentID, parentID, new ContentCallback());

                    } else {
                        Log.i(TAG, "Browse root");
                        contentDirectoryCommand.browse("0", null, new ContentCallback());
                    }

                }
            }
        } catch (Exception e) {
            Log.e(TAG, " 222refresh e:" + e);
        }
    }

    /**
     * Called by the controller when the selected content directory changes; it schedules the same
     * delayed refresh as update().
     */
    @Override
    public void update(Observable observable, Object data) {
        handler.removeMessages(FRESH_DLNA_DEV);
        handler.sendEmptyMessageDelayed(FRESH_DLNA_DEV, 500);
    }


    /**
     * Listener when a device was added or removed
     */
    public class DeviceObserver implements IDeviceDiscoveryObserver {

        /**
         * Activity whose update() is called. Events count only while no content directory is
         * selected, that is, while the device list is on screen.
         */
        StorageActivity activity;

        public DeviceObserver(StorageActivity activityCurrent) {
            activity = activityCurrent;
        }

        public void addedDevice(IUpnpDevice device) {
            if (MainActivity.upnpServiceController.getSelectedContentDirectory() == null) {
                Log.d(TAG, "DeviceObserver -->addedDevice happen upate!");
                activity.update();
            }
        }

        public void removedDevice(IUpnpDevice device) {
            if (MainActivity.upnpServiceController.getSelectedContentDirectory() == null) {
                Log.i(TAG, "DeviceObserver -->removedDevice happen upate!");
                activity.update();
            }
        }
    }


    /**
     * Refresh List Callback
     */
    public class RefreshCallback implements Callable<Void> {
        /**
         * Base callback that only logs; ContentCallback returns its result after it has posted the
         * UI work.
         */
        @Override
        public Void call() throws Exception {
            Log.d(TAG, "Stop refresh");
            return null;
        }
    }

    /**
     * Turns DIDL objects into screen rows. content starts empty, and refresh() fills it through
     * setContent for the device list.
     */
    public class ContentCallback extends RefreshCallback {
        private ArrayList<DIDLObjectDisplay> content = new ArrayList<DIDLObjectDisplay>();

        public ContentCallback() {
            super();
        }

        public void setContent(ArrayList<DIDLObjectDisplay> content) {
            this.content = content;
        }

        @Override
        public Void call() throws Exception {


            // runOnUiThread runs the block at once when already on the main thread, as when
            // refresh() comes from the FRESH_DLNA_DEV message, and queues it otherwise.
            runOnUiThread(new Runnable() {
                public void run() {

                    try {
                        boolean dlan = false;
                        // The first entry decides the mode. A device first means the content is a
                        // device list, and dlnaList is rebuilt; an empty result leaves dlnaList as
                        // it was and passes an empty file list on.
                        if (content.size() > 0) {
                            if (content.get(0).getDIDLObject() instanceof DIDLDevice) {
                                dlnaList.clear();
                                dlan = true;
                            }
                        }

                        ArrayList<DlnaFileItem> fileItems = new ArrayList<>();
                        DIDLDevice didlDevice;

                        for (DIDLObjectDisplay object : content) {
                            IDIDLObject didlObject = object.getDIDLObject();
                            if (didlObject instanceof DIDLDevice) {
                                // Devices whose title starts with or equals the prefixes shown are
                                // skipped. The others become HardItem rows of type 1 that hold the
                                // DIDLDevice for showDlnaList.
                                if (!object.getTitle().startsWith("MX-") && !object.getTitle().equals("MX1")) {

                                    HardItem hardItem = new HardItem();
                                    hardItem.setFriendName(object.getTitle().trim());
                                    hardItem.setDevType(1);

                                    didlDevice = (DIDLDevice) didlObject;
                                    hardItem.setDLNAdev(didlDevice);
                                    dlnaList.add(hardItem);
                                }
                            } else if (didlObject instanceof IDIDLContainer) {
                                Log.i(TAG, "IDIDLContainer");
                                // Containers with the listed titles, and the . and .. entries, are
                                // not shown; other containers become folder rows with an empty
                                // path.
                                if (!object.getTitle().equals("All Tracks") && !object.getTitle().equals("Photos") && !object.getTitle().equals("Videos") &&
                                        !object.getTitle().equals("..") && !object.getTitle().equals(".")) {
                                    DlnaFileItem item = new DlnaFileItem();
                                    item.setName(object.getTitle());
                                    item.setDir(true);
                                    item.setPath("");
                                    item.setDidl(object);
                                    fileItems.add(item);
                                }
                            } else if (didlObject instanceof IDIDLItem) {
                                // Items become file rows whose path is the resource URI.
                                DlnaFileItem item = new DlnaFileItem();
                                item.setName(object.getTitle());
                                item.setDir(false);
                                item.setDidl(object);
                                item.setPath(((IDIDLItem) object.getDIDLObject()).getURI());
                                fileItems.add(item);
                            }
                        }

                        // Device lists go to INIT_DLNA. File lists go to the DLNA helper's current
                        // view when one exists and are dropped otherwise.
                        if (dlan) {
                            updateDeviceList();
                        } else {
                            Log.i(TAG, "update dlna file list!");
                            if (mReplaceDlnaViewHelper != null) {
                                if (mReplaceDlnaViewHelper.getFactoryDlnaView() != null) {
                                    mReplaceDlnaViewHelper.getFactoryDlnaView().updateList(fileItems);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.i(TAG, "hAPP ERR e: = " + e.toString());
                        e.printStackTrace();
                    }
                }
            });

            // Returns right after posting; when the block was queued, the UI work runs later.
            return super.call();
        }
    }


    /**
     * Verify that a DIDLObject is a container or not for browsing
     */
    public void openDlnaContent(IDIDLObject object) {
        // A null object is ignored. A container moves the browse position: a parent container pops
        // the stack into currentID, and any other container pushes its parent and becomes
        // currentID. refresh() then browses it.
        if (object == null) {
            Log.i(TAG, "openDlnaContent is null!");
            return;
        }

        if (object instanceof IDIDLContainer) {
            Log.i(TAG, "IDIDLContainer");

            if (tree == null) {
                tree = new LinkedList<String>();
            }

            // Popping is skipped on an empty stack, so currentID stays as it was.
            if (object instanceof IDIDLParentContainer) {
                if (tree != null && tree.size() > 0) {
                    currentID = tree.pop();
                }
            } else {
                currentID = object.getId();
                String parentID = object.getParentID();
                tree.push(parentID);
            }
            refresh();

        } else if (object instanceof IDIDLItem) {
            Log.i(TAG, "IDIDLItem");
            if ("audio/*".equals(object.getDataType())) {
                new LinkedList<DIDLObjectDisplay>();
            } else {
                Log.i(TAG, "NO SONG EXIST2!");
            }
        } else {
            Log.i(TAG, "NO SONG EXIST!");
        }

    }

    /**
     * Go back in navigation tree
     *
     * @return true if we move up or false else
     */
    public boolean dlanGoBack() {

        // Returns false when it moved up one level inside a device, with the refresh following 500
        // ms later through update(). Returns true when there was no level left, after unselecting
        // the device if one was selected. An exception also gives false.
        try {
            if (tree != null && !tree.isEmpty()) {
                Log.i(TAG, "Go back in browsing");
                currentID = tree.pop();

                update();
                return false;
            } else {
                if (MainActivity.upnpServiceController.getSelectedContentDirectory() != null) {
                    Log.i(TAG, "Back on device root, unselect device");
                    MainActivity.upnpServiceController.setSelectedContentDirectory(null);
                    return true;
                } else {
                    Log.i(TAG, "Already at the upper level");
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "dlan goBack e:" + e);
        }
        return false;
    }

    /**
     * Forgets the browse stack and the device, so the next refresh with a selected device starts
     * at its root.
     */
    public void clearDlna() {
        if (tree != null) {
            tree.clear();
        }
        device = null;
    }

    /**
     * Opens the folder in display: its ID becomes currentID and its parent is pushed, so the tree
     * must already exist. A null display only refreshes.
     */
    public void openDlnaDir(DIDLObjectDisplay display) {
        if (display != null) {
            currentID = display.getDIDLObject().getId();
            String parentID = display.getDIDLObject().getParentID();
            tree.push(parentID);
        }
        refresh();
    }
}
