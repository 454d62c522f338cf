/*
 * Shows the attached disks as a checkable list and starts a scan of the checked ones through
 * MsgProtocol, passing three filter flags taken from checkboxes. The list is first filled from
 * SlidingApplication.curDisklist. It is then replaced by the getDisksInfo reply and marked by the
 * getDbInfos reply. Both callbacks and item clicks only change diskList and post INIT_RESOURCE,
 * and the handler then pushes diskList into the adapter. The checkboxes write mbFilterFolder,
 * mbNoScan60s and mbNoScan500kb through their change listeners, and startScan reads those fields
 * together with the checked disk uuids.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.ScanDiskAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityScanFolderBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.ScanDiskItem;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.data.DbInfo;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.ScanParam;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class ScanFolderActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "ScanFolderActivity";
    /**
     * Set in onCreate and cleared again in onDestroy.
     */
    public static ScanFolderActivity instance;
    private Context mContext;
    private ScanDiskAdapter mDiskAdapter;
    /**
     * Rows shown by the adapter, where check equal to 1 means the disk is picked for scanning;
     * callbacks and clicks change it in place and then republish it through INIT_RESOURCE.
     */
    private ArrayList<ScanDiskItem> diskList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private ActivityScanFolderBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mContext = this;
        instance = this;
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        //启用样式。
        EdgeToEdge.enable(this);
        // When the application holds a prebuilt scan view, binding to it reuses that view instead
        // of inflating a new layout; onDestroy detaches it from its parent so it can be attached
        // again next time.
        if(SlidingApplication.getInstance().scanView != null){
            Log.i(TAG,"reload view");
            binding = ActivityScanFolderBinding.bind(SlidingApplication.getInstance().scanView);
            setContentView(binding.getRoot());
        }else {
            binding = ActivityScanFolderBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        initView();
        initData();

    }

    private void initView() {
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.ivRefresh.setVisibility(View.VISIBLE);
        binding.inTitleLayout.ivRefresh.setOnClickListener(this);
        binding.inTitleLayout.ivRefresh.setImageResource(R.mipmap.icon_scan_setting);
        // The three boxes start checked and setScanParam then matches them to the fields; the
        // change listeners are attached further down, so these calls neither log nor write the
        // fields.
        binding.cbNoMusicSel.setChecked(true);
        binding.cbScanKbSel.setChecked(true);
        binding.cbSixtySecondsSel.setChecked(true);
        setScanParam();
        binding.ivScandatabase.setOnClickListener(this);
        binding.ivScanfloder.setOnClickListener(this);
        binding.ivCleandatabase.setOnClickListener(this);
        binding.inTitleLayout.ivRefresh.setClickable(true);
        binding.rlNoMusic.setOnClickListener(this);
        binding.rlSixtySeconds.setOnClickListener(this);
        binding.rlScanKb.setOnClickListener(this);
        binding.rlSixtySeconds.setOnClickListener(this);
        //更新为扫描文件夹
        binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_title_scan_folder);
        // A single span, so the grid behaves as a vertical list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        mDiskAdapter = new ScanDiskAdapter(mContext, gridLayoutManager, false);

        binding.rvDevice.setLayoutManager(gridLayoutManager);
        binding.rvDevice.setNestedScrollingEnabled(false);
        binding.rvDevice.setAdapter(mDiskAdapter);
        //设置 Header 为 MaterialHeader
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        binding.swipeRefreshLayout.setEnableLoadMore(false);
        //禁止越界拖动
        binding.swipeRefreshLayout.setEnableOverScrollDrag(false);
        mDiskAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                Log.d(TAG,"on click  position = "+position);
                // A position past the list end is ignored; otherwise check flips so that 1 becomes
                // 0 and any other value becomes 1.
                if(position >= diskList.size()) {
                    return;
                }
                if(diskList.get(position).check == 1){
                    diskList.get(position).check = 0;
                } else {
                    diskList.get(position).check = 1;
                }
                // The adapter is not touched here; the handler redraws from diskList.
                handler.sendEmptyMessage(INIT_RESOURCE);

            }
        });
        // Fills the list from the disks the application already knows so rows appear before the
        // getDisksInfo reply; check keeps ScanDiskItem's default until a click or onGetDbInfoCb
        // sets it.
        diskList.clear();
        for(DiskItem diskItem : SlidingApplication.getInstance().curDisklist){
            ScanDiskItem scanDiskItem = new ScanDiskItem();
            scanDiskItem.diskType = diskItem.diskType;
            scanDiskItem.diskUuid= diskItem.diskUuid;
            scanDiskItem.volumeName = diskItem.volumeName;
            diskList.add(scanDiskItem);
        }
        handler.sendEmptyMessage(INIT_RESOURCE);

        // Each box writes its own field, and startScan reads the fields, so row clicks in onClick
        // reach the scan parameters through these listeners.
        binding.cbNoMusicSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                mbFilterFolder = isChecked;
                Log.i(TAG,"mbFilterFolder = "+mbFilterFolder);
            }
        });

        binding.cbScanKbSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                mbNoScan500kb = isChecked;
                Log.i(TAG,"mbNoScan500kb = "+mbNoScan500kb);
            }
        });

        binding.cbSixtySecondsSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                mbNoScan60s = isChecked;
                Log.i(TAG,"mbNoScan60s = "+mbNoScan60s);
            }
        });

    }

    /**
     * Pushes the three fields into the checkboxes, the reverse direction of the change listeners
     * set up in initView.
     */
    private void setScanParam() {
        if(mbFilterFolder){
            binding.cbNoMusicSel.setChecked(true);
        }else {
            binding.cbNoMusicSel.setChecked(false);
        }
        if(mbNoScan60s){
            binding.cbSixtySecondsSel.setChecked(true);
        }else {
            binding.cbSixtySecondsSel.setChecked(false);
        }
        if(mbNoScan500kb){
            binding.cbScanKbSel.setChecked(true);
        }else {
            binding.cbScanKbSel.setChecked(false);
        }
    }

    private void initData() {
        Log.i(TAG,"-------initData---------");
        //初始化获取磁盘信息
        Log.i(TAG,"stARt getDisksInfo=======");
        // Both requests answer through callbacks: onGetDisk rebuilds diskList and onGetDbInfoCb
        // sets its check marks. If the db reply is handled first, onGetDisk still keeps those
        // marks by copying check across matching uuids.
        MsgProtocol.getInstance().getDisksInfo(onGetDisk);
        MsgProtocol.getInstance().getDbInfos(onGetDbInfoCb,null);
    }

    private void setViewVisible(boolean isFindFolder) {
        if (isFindFolder) {
            binding.rlScanFolder.setVisibility(View.VISIBLE);
            binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_title_scan_folder);
            binding.inTitleLayout.tvSwitch.setText(R.string.settings_title_clean_data);
        } else {
            binding.rlScanFolder.setVisibility(View.GONE);
            binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_title_clean_data);
            binding.inTitleLayout.tvSwitch.setText(R.string.settings_title_scan_folder);
        }
    }

    /**
     * Plays the exit slide whenever finish is called here, such as from the close button or the
     * disconnect event.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        // Detaching the shared view lets a later bind and setContentView add it to a new window,
        // since a view that still has a parent cannot be added to another one.
        if(SlidingApplication.getInstance().scanView != null){
            if (SlidingApplication.getInstance().scanView.getParent() != null)
                ((ViewGroup)SlidingApplication.getInstance().scanView.getParent()).removeView(SlidingApplication.getInstance().scanView);
        }
        super.onDestroy();
        // Dropping queued messages stops a pending INIT_RESOURCE from reaching the adapter after
        // the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_refresh:
                // The settings icon in the title bar shows or hides the folder menu panel.
                if (binding.llFolderMenu.getVisibility() == View.GONE) {
                    binding.llFolderMenu.setVisibility(View.VISIBLE);
                } else {
                    binding.llFolderMenu.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_scandatabase:

                Log.i(TAG,"You click data base!");
                // Only disks marked in diskList are sent; see startScan.
                startScan();
                break;
            case R.id.iv_scanfloder:
                startActivity(new Intent(this,ScanFolderSelectActivity.class));
                break;
            case R.id.iv_cleandatabase:
                startActivity(new Intent(this,CleanDatabaseActivity.class));
                break;
            // Row clicks flip their checkbox, which fires its change listener and so updates the
            // matching field.
            case R.id.rl_no_music:
                if (binding.cbNoMusicSel.isChecked()) {
                    binding.cbNoMusicSel.setChecked(false);
                } else {
                    binding.cbNoMusicSel.setChecked(true);
                }
                break;
            case R.id.rl_scan_kb:
                if (binding.cbScanKbSel.isChecked()) {
                    binding.cbScanKbSel.setChecked(false);
                } else {
                    binding.cbScanKbSel.setChecked(true);
                }
                break;
            case R.id.rl_sixty_seconds:
                if (binding.cbSixtySecondsSel.isChecked()) {
                    binding.cbSixtySecondsSel.setChecked(false);
                } else {
                    binding.cbSixtySecondsSel.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends only disks whose check equals 1. Example: three disks marked 1, 0, 1 give a list of
     * two uuids, send the request and open ScanDialogActivity. With none marked, the nostoragetip
     * toast shows and nothing is sent.
     */
    private void startScan() {
        ScanParam scanParam = new ScanParam();
        scanParam.filterFolder = mbFilterFolder;
        scanParam.noScan60s = mbNoScan60s;
        scanParam.noScan500kb = mbNoScan500kb;
        List<String> scanUuidList = new ArrayList<>();
        Log.i(TAG,"Start Scan size = "+scanUuidList);
        Log.i(TAG,"Start Scan filterFolder = "+scanParam.filterFolder);
        Log.i(TAG,"Start Scan noScan60s = "+scanParam.noScan60s);
        Log.i(TAG,"Start Scan noScan500kb = "+scanParam.noScan500kb);
        for(ScanDiskItem item : diskList){
            if(item.check == 1){
                scanUuidList.add(item.diskUuid);
            }
        }
        Log.i(TAG,"Start Scan size = "+scanUuidList);
        if(scanUuidList.size() > 0){
            // The scan outcome arrives later in onScanDiskCb, while the dialog activity is opened
            // right away without waiting for it.
            MsgProtocol.getInstance().scanDisks(scanUuidList,scanParam,onScanDiskCb,null);
            startActivity(new Intent(this, ScanDialogActivity.class));
        }else{
            Toast.makeText(mContext,getString(R.string.nostoragetip),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        String type = msg.getMessage();
        // A null or empty message type is ignored.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "msg_start_floder_scan":
                Log.d(TAG,"Constant.MSG_START_FLODER_SCAN");
                startActivity(new Intent(this, ScanDialogActivity.class));
                break;
            case "update_device_no_connect":
                finish();
                break;
            // A language change asks again for disks and db info and resets the title text to the
            // current locale.
            case "update_owner_languger":
                initData();
                binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.settings_title_scan_folder));
                break;
            default:
                break;
        }
    }
    private static final int INIT_RESOURCE = 1;
    private static final int INIT_CLEAN_RESOURCE = 2;
    /**
     * Every diskList change ends here: INIT_RESOURCE stops any pull-to-refresh animation, gives
     * the adapter the same diskList object and redraws every row. INIT_CLEAN_RESOURCE only logs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case INIT_RESOURCE:
                    Log.i(TAG,"INIT_RESOURCE");
                    if(binding.swipeRefreshLayout != null){
                        binding.swipeRefreshLayout.finishRefresh();
                        binding.swipeRefreshLayout.finishLoadMore();
                        Log.i(TAG, "recv msg UPDATE_DATA_LIST = " + diskList.size());
                        mDiskAdapter.setData(diskList);
                        mDiskAdapter.notifyDataSetChanged();
                    }
                    break;
                case INIT_CLEAN_RESOURCE:
                    Log.i(TAG,"INIT_CLEAN_RESOURCE");
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * All three default to true, matching the checkboxes that initView checks.
     */
    private boolean mbFilterFolder = true;
    private boolean mbNoScan60s = true;
    private boolean mbNoScan500kb = true;
    private DbManage.GetDbInfosCb onGetDbInfoCb = new DbManage.GetDbInfosCb() {
        @Override
        public int onGetDbInfos(List<DbInfo> dbInfoList, IMsgModuleConstants.TransmitStatus status) {
            // A timeout or a failure leaves every check mark unchanged.
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG, "-------onGetDbInfoCb--------");
                Log.i(TAG, "onGetDbInfoCb status_timeout");
                return 0;
            } else if (status == IMsgModuleConstants.TransmitStatus.status_failed) {
                Log.i(TAG, "-------onGetDbInfoCb--------");
                Log.i(TAG, "onGetDbInfoCb status_timeout");
                return 0;
            }
            Log.d(TAG,"Current disk size = "+diskList.size());
            // For each disk, a db entry with the same uuid sets check to 0 when its scanStatus is
            // "finished" and to 1 otherwise, and with several matches the last one decides. A disk
            // with no entry is marked 1. Example: disk A finished gives 0 and disk B without an
            // entry gives 1, so the next scan preselects only B.
            for(int i=0;i<diskList.size();i++){
                boolean bExistDb = false;
                for(int j=0;j<dbInfoList.size();j++){
                    if(diskList.get(i).diskUuid.equals(dbInfoList.get(j).diskUuid)){
                        bExistDb = true;
                        if(!dbInfoList.get(j).scanStatus.equals("finished")){
                            diskList.get(i).check = 1;
                        }else {
                            diskList.get(i).check = 0;
                        }

                    }
                }
                //dbinfo表中不包括U盘，即未扫描，设置为勾选
                if(!bExistDb){
                    diskList.get(i).check = 1;
                }
            }
            handler.sendEmptyMessage(INIT_RESOURCE);
            return 0;
        }
    };
    /**
     * Only a timeout keeps the old list. Every other status rebuilds diskList from the reply with
     * fresh items, carrying over the check mark of any disk already listed with the same uuid.
     */
    private FileManage.GetDisksCb onGetDisk = new FileManage.GetDisksCb(){
        @Override
        public int onGetDisks(final List<DiskItem> curDisklist, final IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "-------onGetDisk--------");
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG, "onGetDisk status_timeout");
                return 0;
            }
            // The copy is taken before clear, because clearing diskList would also empty the list
            // the old marks are read from.
            List<ScanDiskItem> oldList = new ArrayList<>(diskList);
            diskList.clear();
            //重新获取U盘
            for(DiskItem item : curDisklist){
                Log.i(TAG, "onGetDisk name:" + item.diskName + "(" + item.diskPath + ")");
                Log.i(TAG, "onGetDisk total:" + item.diskTotalSpace + "(" + item.diskTotalSpace + ")");
                Log.i(TAG, "onGetDisk use:" + item.diskUseSpace + "(" + item.diskUseSpace + ")");
                Log.i(TAG, "new onGetDisk total:" + item.diskTotalSpace);
                Log.i(TAG, "new onGetDisk use:" + item.diskUseSpace);
                ScanDiskItem diskItem = new ScanDiskItem();
                diskItem.diskType = item.diskType;
                diskItem.diskUuid = item.diskUuid;
                diskItem.volumeName = item.volumeName;
                // With no matching uuid the new row keeps ScanDiskItem's default check, and with
                // several matches the last one wins.
                for(ScanDiskItem old : oldList){
                    if(TextUtils.equals(old.diskUuid, item.diskUuid)){
                        diskItem.check = old.check;
                    }
                }
                diskList.add(diskItem);
            }
            // Like onGetDbInfoCb, this only changes diskList and leaves the redraw to the handler.
            handler.sendEmptyMessage(INIT_RESOURCE);
            return 0;
        }
    };

    /**
     * Only failures are reported to the user, with the same scanfailed toast for timeout and
     * failure; success is just logged. The return value is 0 for every status, as in the other
     * callbacks.
     */
    private DbManage.ScanDisksCb onScanDiskCb = new DbManage.ScanDisksCb() {
        @Override
        public int onScanDisks(final IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Toast.makeText(mContext,getString(R.string.scanfailed),Toast.LENGTH_SHORT).show();
            } else if (status == IMsgModuleConstants.TransmitStatus.status_failed) {
                Toast.makeText(mContext,getString(R.string.scanfailed),Toast.LENGTH_SHORT).show();
            }else{
                Log.d(TAG,"Start scan success!");
            }
            return 0;
        }
    };
}
