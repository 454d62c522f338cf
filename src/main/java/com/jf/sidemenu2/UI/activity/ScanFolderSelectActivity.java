/*
 * Lets the user pick a disk, browse its directories, tick folders and ask for those folders to be
 * scanned. Disk and directory results arrive through the MsgProtocol callbacks below. These
 * callbacks fill diskList or floderList and post a message to the handler, which hands the data to
 * the two adapters and switches which RecyclerView is shown. mPath holds the directory now open
 * and mRoot the disk it began on, so back navigation climbs one segment at a time and then returns
 * to the disk list. When a scan request succeeds, the screen broadcasts an EventBus message and
 * closes itself.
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
import com.jf.sidemenu2.adapters.ScanDiskAdapter;
import com.jf.sidemenu2.adapters.ScanFloderSelAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ScanFolderSelectLayoutBinding;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.ScanDiskItem;
import com.jf.sidemenu2.models.ScanFloderItem;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.ScanParam;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanFolderSelectActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "ScanFolderSelectActivity";
    /**
     * Message codes for handler: one refreshes the disk list, the other shows and refreshes the
     * folder list.
     */
    private static final int INIT_DISK_LIST = 1;
    private static final int INIT_FOLDER_LIST = 2;

    private ScanFolderSelectLayoutBinding binding;
    private Context mContext;


    /*
     * RecyclerView 列表，网格展示
     * */
    private GridLayoutManager gridLayoutManager;
    private ScanDiskAdapter mDiskAdapter;
    private ArrayList<ScanDiskItem> diskList = new ArrayList<>();

    private GridLayoutManager gridLayoutManagerFloder;
    private ScanFloderSelAdapter scanFloderSelAdapter;

    /**
     * Directory currently opened; it stays empty until a disk is tapped, and goBack does nothing
     * while it is empty.
     */
    private String mPath = "";

    /**
     * Path of the disk that was tapped; goBack compares mPath with it to decide when to return to
     * the disk list.
     */
    private String mRoot = "";

    /**
     * Only the directory entries of the current listing, each with a check flag of 0 or 1 that
     * tv_scan reads.
     */
    private ArrayList<ScanFloderItem> floderList = new ArrayList<>();

    /**
     * Answers getDisksInfo. On timeout it returns early, so diskList keeps its earlier contents,
     * such as the cached list filled in initView. Otherwise it rebuilds diskList from the reply
     * and posts INIT_DISK_LIST so the adapter is updated inside handler.
     */
    private FileManage.GetDisksCb onGetDisk = new FileManage.GetDisksCb() {
        @Override
        public int onGetDisks(List<DiskItem> list, IMsgModuleConstants.TransmitStatus transmitStatus) {
            Log.i(TAG, "-------onGetDisk--------");
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG, "onGetDisk status_timeout");
                return 0;
            }
            diskList.clear();
            for (DiskItem diskItem : list) {
                Log.i(TAG, "onGetDisk name:" + diskItem.diskName + "(" + diskItem.diskPath + ")");
                Log.i(TAG, "onGetDisk total:" + diskItem.diskTotalSpace + "(" + diskItem.diskTotalSpace + ")");
                Log.i(TAG, "onGetDisk use:" + diskItem.diskUseSpace + "(" + diskItem.diskUseSpace + ")");

                Log.i(TAG, "new onGetDisk total:" + diskItem.diskTotalSpace);
                Log.i(TAG, "new onGetDisk use:" + diskItem.diskUseSpace);
                ScanDiskItem item = new ScanDiskItem();
                item.diskType = diskItem.diskType;
                item.diskUuid = diskItem.diskUuid;
                item.path = diskItem.diskPath;
                item.volumeName = diskItem.volumeName;
                diskList.add(item);

            }
            handler.sendEmptyMessage(INIT_DISK_LIST);

            return 0;
        }
    };

    /**
     * Answers openDir. Only pending and finished statuses are handled; any other status leaves
     * floderList and the view as they were. A listing may come in several calls, and startIndex
     * gives the position of the first entry in each one.
     */
    private FileManage.OpenDirCb onOpenDir = new FileManage.OpenDirCb() {
        @Override
        public int onOpendir(String path, int startIndex, List<SongInfo> list, Object o, IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_pending || transmitStatus == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.i(TAG, "find song num = " + list.size());
                // i is used only to number log lines; it starts at startIndex so the numbers match
                // each entry's place in the whole listing.
                int i = startIndex;
                for (SongInfo info : list) {
                    String str = info.filename;
                    // ISO and CUE entries get their track appended for the log, e.g. name "a.cue"
                    // and track 3 log as "a.cue,3".
                    if (info.fileType == SongInfo.FILE_TYPE_ISO) {
                        str += "," + info.track;
                    }
                    if (info.fileType == SongInfo.FILE_TYPE_CUE) {
                        str += "," + info.track;
                    }
                    Log.i(TAG, "---==== song info ====---");
                    Log.i(TAG, "onOpenDir[" + i + "filename = ]:" + str);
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

                // A call with startIndex 0 begins a new listing and replaces the old folders;
                // later calls append. For example, calls at 0 and 50 give one list holding both
                // batches.
                if (startIndex == 0) {
                    floderList.clear();
                }
                // Files are skipped. path is the parent directory and filename the entry name, and
                // the two are joined with "/" when the folder is opened or scanned.
                for (SongInfo songinfo : list) {
                    if (songinfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        ScanFloderItem item = new ScanFloderItem();
                        item.check = 0;
                        item.floderpath = songinfo.path;
                        item.flodername = songinfo.filename;
                        floderList.add(item);

                    }
                }
                Log.d(TAG, "send INIT_RESOURCE msg");
                // Posted after every batch, so the adapter refreshes and the select-all state
                // resets once per batch.
                handler.sendEmptyMessage(INIT_FOLDER_LIST);

            }

            return 0;
        }

    };

    /**
     * Created with no looper argument while the activity is built, so it runs on that thread's
     * looper. INIT_FOLDER_LIST hides the disk list, shows the folder list, unticks the select-all
     * box and calls neverAll before redrawing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_DISK_LIST:
                    Log.i(TAG, "INIT_DISK_LIST");
                    if (mDiskAdapter != null) {
                        mDiskAdapter.setData(diskList);
                        mDiskAdapter.notifyDataSetChanged();
                    }
                    break;
                case INIT_FOLDER_LIST:
                    if (scanFloderSelAdapter != null) {
                        binding.rvDevice.setVisibility(View.GONE);
                        binding.rvFolder.setVisibility(View.VISIBLE);
                        scanFloderSelAdapter.setData(floderList);
                        binding.cbChoiceAll.setChecked(false);
                        scanFloderSelAdapter.neverAll();
                        scanFloderSelAdapter.notifyDataSetChanged();

                    }
                    Log.i(TAG, "INIT_CLEAN_RESOURCE");
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ScanFolderSelectLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
    }

    private void initView() {
        binding.tvScan.setOnClickListener(this);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.select_folder));
        binding.ivHome.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.llChoice.setOnClickListener(this);

        // A span count of 1 gives a one-column list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        mDiskAdapter = new ScanDiskAdapter(mContext, gridLayoutManager,true);
        binding.rvDevice.setLayoutManager(gridLayoutManager);
        binding.rvDevice.setNestedScrollingEnabled(false);
        binding.rvDevice.setAdapter(mDiskAdapter);
        mDiskAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                Log.i(TAG, "on click  position = " + position);
                // Ignores a position outside diskList, which can happen if the list was replaced
                // after the row was drawn.
                if (position >= diskList.size()) return;
                ScanDiskItem oneItem = diskList.get(position);
                // Both fields are set to the disk path, so pressing back from this top directory
                // goes straight home.
                mPath = oneItem.path;
                mRoot = oneItem.path;

                MsgProtocol.getInstance().openDir(mPath, onOpenDir, null);
            }
        });

        gridLayoutManagerFloder = new GridLayoutManager(mContext, 1);
        scanFloderSelAdapter = new ScanFloderSelAdapter(mContext, gridLayoutManagerFloder,0);
        binding.rvFolder.setLayoutManager(gridLayoutManagerFloder);
        binding.rvFolder.setNestedScrollingEnabled(false);
        binding.rvFolder.setAdapter(scanFloderSelAdapter);
        scanFloderSelAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                if (position >= floderList.size()) return;
                ScanFloderItem songItem = floderList.get(position);
                if (songItem == null || TextUtils.isEmpty(songItem.floderpath)) {
                    Log.d(TAG, "floder path is null!");
                    return;
                }
                Log.i(TAG, "open floder path = " + songItem.floderpath);
                // Builds the child path from parent plus name, e.g. "/mnt/usb" + "/" + "Music"
                // gives "/mnt/usb/Music"; mRoot is not changed.
                mPath = songItem.floderpath + "/" + songItem.flodername;
                MsgProtocol.getInstance().openDir(mPath, onOpenDir, null);
            }
        });

        scanFloderSelAdapter.setRecyclerItemCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position >= floderList.size()) return;
                ScanFloderItem item = floderList.get(position);
                // Toggles between 0 and 1. tv_scan only collects items whose flag is 1.
                if (item.check == 0) {
                    item.check = 1;
                } else {
                    item.check = 0;
                }
                scanFloderSelAdapter.notifyDataSetChanged();
            }
        });
        // Fills the list from the application's cached disks so they show at once, before
        // getDisksInfo answers and replaces them.
        diskList.clear();
        for (DiskItem diskItem : SlidingApplication.getInstance().curDisklist) {
            ScanDiskItem item = new ScanDiskItem();
            item.diskType = diskItem.diskType;
            item.diskUuid = diskItem.diskUuid;
            item.path = diskItem.diskPath;
            item.volumeName = diskItem.volumeName;
            diskList.add(item);

        }
        handler.sendEmptyMessage(INIT_DISK_LIST);

    }

    /**
     * Asks for a fresh disk list. It is also called again when the language-update event arrives.
     */
    private void initData() {
        Log.i(TAG, "-------initData---------");
        MsgProtocol.getInstance().getDisksInfo(onGetDisk);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the disk list and hides the folder list at once, then asks for a new disk list. mPath
     * and mRoot are left unchanged.
     */
    private void goHome() {
        binding.rvDevice.setVisibility(View.VISIBLE);
        binding.rvFolder.setVisibility(View.GONE);
        binding.cbChoiceAll.setChecked(false);
        MsgProtocol.getInstance().getDisksInfo(onGetDisk);

    }

    /**
     * At the disk root it goes home. Otherwise it cuts the last segment, e.g. "/mnt/usb/Music"
     * becomes "/mnt/usb". If the only "/" is at index 0 or there is none, index is not above 0 and
     * nothing happens.
     */
    private void goBack() {
        if (TextUtils.isEmpty(mPath)) return;
        if (mPath.equals(mRoot)) {
            goHome();
            return;
        }

        int index = mPath.lastIndexOf("/");
        if (index > 0) {
            String newPath = mPath.substring(0, index);
            Log.i(TAG, "Back path = " + newPath);
            mPath = newPath;
            MsgProtocol.getInstance().openDir(mPath, onOpenDir, null);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_home:
                goHome();
                break;
            // The whole row toggles the checkbox and then tells the adapter to select all or clear
            // all, so the box and the adapter change together.
            case R.id.ll_choice:
                if (binding.cbChoiceAll.isChecked()) {
                    binding.cbChoiceAll.setChecked(false);
                    if (scanFloderSelAdapter != null) {
                        scanFloderSelAdapter.neverAll();
                    }

                } else {
                    binding.cbChoiceAll.setChecked(true);
                    if (scanFloderSelAdapter != null) {
                        scanFloderSelAdapter.selectAll();
                    }

                }
                break;
            case R.id.tv_scan:
                // An open directory with no subfolders gives the same prompt as having none
                // ticked.
                if (floderList.size() <= 0) {
                    Toast.makeText(mContext, getString(R.string.selectfloder), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> list = new ArrayList<>();
                for (ScanFloderItem item : floderList) {
                    if (item.check == 1) {
                        // Each ticked folder is sent as its full path, parent + "/" + name.
                        list.add(item.floderpath + "/" + item.flodername);
                    }
                }
                if (list.size() <= 0) {
                    Toast.makeText(mContext, getString(R.string.selectfloder), Toast.LENGTH_SHORT).show();
                    return;
                }
                for (String str : list) {
                    Log.d(TAG, "SCAND Path = " + str);
                }
                // All three scan flags are set to true.
                ScanParam param = new ScanParam();
                param.filterFolder = true;
                param.noScan60s = true;
                param.noScan500kb = true;
                // The outcome comes back in onScanFloderCb.
                MsgProtocol.getInstance().scanDiskFolders(list, param, onScanFloderCb, null);
                break;
        }

    }

    /**
     * On timeout or failure it only logs, and the screen stays open so the user can try again. On
     * success it posts "msg_start_floder_scan" to the EventBus and closes. Any other status is
     * ignored.
     */
    private DbManage.ScanDisksCb onScanFloderCb = new DbManage.ScanDisksCb() {
        @Override
        public int onScanDisks(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_timeout || transmitStatus == IMsgModuleConstants.TransmitStatus.status_failed) {
                Log.d(TAG, "onScanFloderCb status_timeout !--" + transmitStatus);
            } else if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "Start scan floder !");
                EventBus.getDefault().post(new MessageToAll("msg_start_floder_scan", null));
                finish();
            }

            return 0;
        }
    };

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) return;
        switch (msg) {
            case "update_owner_languger":
                initData();
                break;
            case "update_device_no_connect":
                finish();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }

    }
}
