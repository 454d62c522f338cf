/*
 * Lets the user browse the device's disks and folders and pick one folder path as the search path.
 * On start it asks MsgProtocol for the disk list; the disk callback filters that list and, through
 * the handler, fills the device list. Tapping a disk or folder sets mPath and calls openDir, whose
 * callback collects the subfolders and switches the screen to the folder list. Back trims mPath to
 * its parent until the disk root is reached, and the search button posts the chosen path on
 * EventBus and closes. mPath, mRoot, diskList and floderList are shared by the click handlers,
 * both protocol callbacks and the handler.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.SearchDiskListAdapter;
import com.jf.sidemenu2.adapters.SearchFloderListAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivitySearchPathSettingBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Two stacked lists share one screen, rvDevice for disks and rvFolder for folders, and
 * setViewState shows only one at a time.
 */
public class SearchPathSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes the protocol callbacks send to the handler so that list and view updates run
     * on the handler's Looper thread.
     */
    private static final int UPDATE_DEVICE_LIST = 0;
    private static final int UPDATE_FLODER_LIST = 1;

    private ActivitySearchPathSettingBinding binding;
    private static String TAG = "SearchPathSettingActivity";
    //列表界面要分为两块
    //一块是显示本地硬盘
    //一块是文件夹
    //一开始显示的是本地硬盘，点击文件夹时要把文件列表显示出来
    private Context mContext;

    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManagerFloder;
    private SearchDiskListAdapter searchDiskListAdapter;
    private SearchFloderListAdapter searchFloderListAdapter;

    private ArrayList<DiskItem> diskList = new ArrayList<>();
    private ArrayList<SongInfo> floderList = new ArrayList<>();
    /**
     * Path currently being browsed, and the value the search button hands on; it is empty while
     * the disk list is shown, because each UPDATE_DEVICE_LIST resets it.
     */
    private String mPath = "";
    /**
     * Path of the disk the user entered; back compares mPath with it to know when to leave the
     * folders and return to the disks.
     */
    private String mRoot = "";

    private String mCurrentQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the transition in finish, so the screen slides in from the right on open and
        // slides out to the right on close.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivitySearchPathSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        //初始化
        initView();
        setListener();
    }

    private void initView() {
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.searchpathsetting));
        // A span count of 1 makes the grid a single-column list; the folder list below uses the
        // same layout.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        searchDiskListAdapter = new SearchDiskListAdapter(mContext, gridLayoutManager);
        binding.rvDevice.setLayoutManager(gridLayoutManager);
        binding.rvDevice.setNestedScrollingEnabled(false);
        binding.rvDevice.setAdapter(searchDiskListAdapter);

        gridLayoutManagerFloder = new GridLayoutManager(mContext, 1);
        searchFloderListAdapter = new SearchFloderListAdapter(mContext, gridLayoutManagerFloder);
        binding.rvFolder.setLayoutManager(gridLayoutManagerFloder);
        binding.rvFolder.setNestedScrollingEnabled(false);
        binding.rvFolder.setAdapter(searchFloderListAdapter);

        MsgProtocol protocol = MsgProtocol.getInstance();
        // The disk list stays empty until onGetDisk answers with success; a failure or timeout
        // leaves it empty.
        protocol.getDisksInfo(onGetDisk);
    }

    private void setListener() {
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.ivHome.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);

        binding.tvSearch.setOnClickListener(this);

        Log.i(TAG, "findAllHistory 6");

        searchDiskListAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                DiskItem item = searchDiskListAdapter.getItemData(position);
                if (null != item) {
                    Log.i(TAG, "you click local dev root = " + item.diskPath);
                }

                // mRoot and mPath both start at the disk path, so pressing back straight away
                // equals the root and goes home. mPath is set before openDir answers, so search
                // already uses the disk path.
                mPath = item.diskPath;
                mRoot = item.diskPath;
                MsgProtocol.getInstance().openDir(mPath, onOpenDir, null);
            }
        });

        //如果在文件夹中
        searchFloderListAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                SongInfo item = searchFloderListAdapter.getItemData(position);
                if (null != item) {
                    Log.i(TAG, "you click floder = " + item.path + "/" + item.filename);
                }
                // Builds the child path from the entry's parent path and name, for example
                // "/mnt/usb" and "music" give "/mnt/usb/music".
                mPath = item.path + "/" + item.filename;
                //事件触发
                MsgProtocol.getInstance().openDir(mPath, onOpenDir, null);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Log.i(TAG, "you press back key!");

                // On the disk list mPath is empty, so back does nothing there.
                if (TextUtils.isEmpty(mPath)) {
                    return;
                }

                if (mPath.equals(mRoot)) {
                    goHome();
                    return;
                }

                // Trims the last segment, for example "/mnt/usb/music" becomes "/mnt/usb". A path
                // with no slash, or only a leading one, gives an index of 0 or less, and the path
                // is left unchanged.
                int indexPos = mPath.lastIndexOf("/");
                if (indexPos > 0) {
                    String temp = mPath.substring(0, indexPos);
                    Log.i(TAG, "Back path = " + temp);
                    mPath = temp;
                    MsgProtocol protocol = MsgProtocol.getInstance();
                    protocol.openDir(mPath, onOpenDir, null);
                }

                break;

            case R.id.iv_close:
                Log.i(TAG, "you press back key!");
                finish();
                break;

            case R.id.iv_home:
                Log.i(TAG, "you press home key!");
                goHome();
                //切换到磁盘设备界面
                break;

            case R.id.tv_search:
                // An empty path means no disk or folder has been entered, so a toast asks the user
                // to pick one and the screen stays open.
                if (!TextUtils.isEmpty(mPath)) {
                    CmdParam param = new CmdParam();
                    param.param_str = mPath;
                    // Receivers of "msg_update_search_path" read the chosen path from param_str;
                    // the screen then closes.
                    EventBus.getDefault().post(new MessageToAll("msg_update_search_path", param));
                    finish();
                } else {
                    Log.i(TAG, "mpath is null do not set path!!");
                    Toast.makeText(mContext, getString(R.string.searchsetpathtip), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void goHome() {
        MsgProtocol protocol = MsgProtocol.getInstance();
        // The disk list is fetched again rather than reused; its success callback clears mPath and
        // the path label.
        protocol.getDisksInfo(onGetDisk);

        // The device list is shown at once, before the new disk list arrives, so the old adapter
        // data stays visible until the handler refreshes it.
        setViewState(true);
    }

    private void setViewState(boolean isDevShow) {
        if (isDevShow) {
            binding.rvDevice.setVisibility(View.VISIBLE);
            binding.rvFolder.setVisibility(View.GONE);
        } else {
            binding.rvDevice.setVisibility(View.GONE);
            binding.rvFolder.setVisibility(View.VISIBLE);
        }
    }

    private FileManage.GetDisksCb onGetDisk = new FileManage.GetDisksCb() {
        @Override
        public int onGetDisks(List<DiskItem> disks, IMsgModuleConstants.TransmitStatus status) {
            Log.d(TAG, "onGetDisk status = " + status);
            if (status == IMsgModuleConstants.TransmitStatus.status_failed || status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.d(TAG, "onGetDisk timeout! ");
                //若是失败或者超时, 怎么办?
                //主动查询 还是继续等消息
            } else if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "onGetDisk disks.size =" + disks.size());
                for (DiskItem item : disks) {
                    Log.d(TAG, "onGetDisk name:" + item.diskName + "(" + item.diskPath + ")");
                    Log.d(TAG, "onGetDisk total:" + item.diskTotalSpace + "(" + item.diskTotalSpace + ")");
                    Log.i(TAG, "onGetDisk use:" + item.diskUseSpace + "(" + item.diskUseSpace + ")");
                    Log.i(TAG, "onGetDisk use:" + item.diskType + "(" + item.diskType + ")");

                    // Converts byte counts to units of 1024^3, for example 2147483648 bytes gives
                    // 2.0. The stored fields are replaced only when devModel is 2; otherwise they
                    // keep their raw values.
                    Double disk_t = (double) item.diskTotalSpace / (1024 * 1024 * 1024);
                    Double disk_u = (double) item.diskUseSpace / (1024 * 1024 * 1024);

                    if (SlidingApplication.getInstance().devModel == 2) {
                        // The result of formatDouble2 is narrowed to float to fit the DiskItem
                        // fields.
                        item.diskTotalSpace = (float) application.mToolsUtil.formatDouble2(disk_t);
                        item.diskUseSpace = (float) application.mToolsUtil.formatDouble2(disk_u);
                    }

                    Log.i(TAG, "new onGetDisk total:" + item.diskTotalSpace);
                    Log.i(TAG, "new onGetDisk use:" + item.diskUseSpace);
                }

                Log.i(TAG, "local dev = " + disks.size());
                // The application-wide disk list gets every disk reported, while only the filtered
                // diskList below feeds this screen.
                SlidingApplication.getInstance().curDisklist.clear();
                SlidingApplication.getInstance().curDisklist.addAll(disks);

                diskList.clear();
                for (DiskItem item : SlidingApplication.getInstance().curDisklist) {
                    // disk types 4, 6, 7 and 8 are not offered as search paths
                    if (item.diskType != DiskItem.DISK_TYPE_CDROM) {
                        if (item.diskType != DiskItem.DISK_TYPE_USB_CDROM && item.diskType != DiskItem.DISK_TYPE_SAMBA && item.diskType != DiskItem.DISK_TYPE_DLNA) {
                            diskList.add(item);
                        }
                    }
                }

                //发送消息去界面更新设备列表
                handler.sendEmptyMessage(UPDATE_DEVICE_LIST);
            }
            return 0;
        }
    };

    //打开文件夹的回调
    private FileManage.OpenDirCb onOpenDir = new FileManage.OpenDirCb() {
        @Override
        public int onOpendir(String path, int startIndex, List<SongInfo> songs, Object cookie, IMsgModuleConstants.TransmitStatus status) {
            // Results come in pages: pending and finished pages are handled, and any other status
            // is ignored without updating the view.
            if (status == IMsgModuleConstants.TransmitStatus.status_pending || status == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.i(TAG, "find song num = " + songs.size());
                int i = startIndex;
                for (SongInfo info : songs) {
                    String num = null;
                    num = info.filename;
                    // For ISO and CUE entries the track is appended to the logged name, for
                    // example "album.cue,3"; this only affects the log.
                    if(info.fileType == SongInfo.FILE_TYPE_ISO)
                    {
                        num = num + "," + info.track;
                    }
                    else if(info.fileType == SongInfo.FILE_TYPE_CUE)
                    {
                        num = num + "," + info.track;
                    }
                    Log.i(TAG, "---==== song info ====---");
                    Log.i(TAG, "onOpenDir[" + i + "filename = ]:" + num);
                    Log.i(TAG, "onOpenDir[" + i + "title = ]:" + info.title);
                    Log.i(TAG, "onOpenDir[" + i + "path = ]:" + info.path);
                    Log.i(TAG, "onOpenDir[" + i + "coverSelect = ]:" + info.coverSelect);
                    Log.i(TAG, "onOpenDir[" + i + "fileType = ]:" + info.fileType);
                    Log.i(TAG, "onOpenDir[" + i + "format = ]:" + info.format);
                    Log.i(TAG, "onOpenDir[" + i + "isDetailed = ]:" + info.isDetailed);
                    Log.i(TAG, "onOpenDir[" + i + "cover size = ]:" + info.albumCover.size());
                    for (int j = 0; j < info.albumCover.size(); j++) {
                        Log.i(TAG, "onOpenDir[" + j + "image path = ]:" + info.albumCover.get(j));
                    }
                    Log.i(TAG, "---==== end ====---");
                    i++;
                }
                // A page starting at index 0 begins a new listing and drops the previous folder's
                // entries; later pages append to them.
                if (startIndex == 0) {
                    floderList.clear();
                }
                for (SongInfo info : songs) {
                    // Only directories are kept, so files in the opened folder never appear in the
                    // list.
                    if (info.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        floderList.add(info);
                    }
                }
                Log.d(TAG, "send INIT_RESOURCE msg");
                // A message is sent for every page, so the folder list fills page by page as
                // results arrive.
                handler.sendEmptyMessage(UPDATE_FLODER_LIST);
            }
            return 0;
        }
    };

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that builds the
     * activity; the callbacks reach the views only through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DEVICE_LIST:
                    // Showing the disk list always clears the current path, so the search button
                    // refuses until a disk is chosen again.
                    if (null != binding.tvPath) {
                        mPath = "";
                        binding.tvPath.setText(mPath);
                    }
                    searchDiskListAdapter.setData(diskList);
                    if (binding.rvDevice != null) {
                        // The adapter is set again after setData, which rebinds the list to the
                        // new data.
                        binding.rvDevice.setAdapter(searchDiskListAdapter);
                    } else {
                        Log.i(TAG, "rvDevice == null");
                    }
                    break;
                case UPDATE_FLODER_LIST:
                    searchFloderListAdapter.setData(floderList);
                    if (binding.rvFolder != null) {
                        // Folder results switch the screen to the folder list and show mPath,
                        // which click or back set before openDir was called.
                        setViewState(false);
                        binding.rvFolder.setAdapter(searchFloderListAdapter);
                        binding.tvPath.setText(mPath);
                    } else {
                        Log.i(TAG, "rvFolder == null");
                    }
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);

        String targetMessage = event.getMessage();
        // Events with an empty message are ignored; the three song-loading messages below are only
        // logged.
        if (TextUtils.isEmpty(targetMessage)){
            return;
        }
        switch (targetMessage) {
            case "load_song_start":
                Log.i(TAG, "RECV LOAD_SONG_START");
                break;
            case "load_song_finish_succeed":
                Log.i(TAG, "RECV LOAD_SONG_FINISH_SUCCEED");
                break;
            case "load_song_finish_fail":
                Log.i(TAG, "RECV LOAD_SONG_FINISH_FAIL");
                break;
        }
    }
}
