/*
 * Lists the storage databases reported by the message module, lets the user tick entries and asks
 * the module to clear the ticked ones. initData requests the database list with onGetDbInfoCb as
 * the callback. That callback skips entries whose scan status is "none", wraps the rest as
 * unticked DatabaseItems, marks each online when its disk is in the application's current disk
 * list, and posts UPDATE_DATA_LIST. The handler then hands dbList to the adapter. Tapping clean
 * collects ticked items from the adapter's data and sends them to clearDbInfos. EventBus messages
 * reload the list or close the screen.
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
import com.jf.sidemenu2.adapters.DatabaseDelAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityCleandatabaseBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.DatabaseItem;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.data.DbInfo;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CleanDatabaseActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = CleanDatabaseActivity.class.getSimpleName();
    /**
     * Handler message codes; INIT_DISK_LIST only logs, while UPDATE_DATA_LIST pushes dbList into
     * the adapter.
     */
    private final static int INIT_DISK_LIST = 1;
    private final static int UPDATE_DATA_LIST = 2;
    private ActivityCleandatabaseBinding binding;
    private GridLayoutManager gridLayoutManager;
    private DatabaseDelAdapter databaseDelAdapter;
    private Context mContext;
    /**
     * Rebuilt on each successful database reply; the row click listener indexes it by adapter
     * position, so its order must match the data given to the adapter.
     */
    private ArrayList<DatabaseItem> dbList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Enter animation, paired with the exit animation applied in finish.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityCleandatabaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView must run before initData so the adapter exists before the handler applies any
        // result.
        initView();
        initData();
    }

    private void initView() {
        binding.tvClean.setOnClickListener(this);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.cleandb));
        // A span count of 1 makes the grid a single-column list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        databaseDelAdapter = new DatabaseDelAdapter(mContext, gridLayoutManager, false);
        binding.rvDatabase.setLayoutManager(gridLayoutManager);
        binding.rvDatabase.setNestedScrollingEnabled(false);
        binding.rvDatabase.setAdapter(databaseDelAdapter);
        databaseDelAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                Log.i(TAG, "on click  position = " + position);
                // Ignores positions past the end, which can happen when a click lands after a
                // reload shrank the list.
                if (position >= dbList.size())
                    return;
                DatabaseItem temp = dbList.get(position);
                // Toggles the tick: 0 becomes 1, and any other value becomes 0.
                if (temp.check == 0) {
                    temp.check = 1;
                } else {
                    temp.check = 0;
                }
                databaseDelAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        Log.i(TAG, "-------initData---------");
        // The reply arrives in onGetDbInfoCb; this is also the reload path for language and
        // database change events.
        MsgProtocol.getInstance().getDbInfos(onGetDbInfoCb, null);
    }

    private DbManage.GetDbInfosCb onGetDbInfoCb = new DbManage.GetDbInfosCb() {
        @Override
        public int onGetDbInfos(List<DbInfo> dbInfos, IMsgModuleConstants.TransmitStatus transmitStatus) {
            // On timeout or failure it returns early, so the previous list and screen stay as they
            // were; every other status rebuilds the list.
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_timeout || transmitStatus == IMsgModuleConstants.TransmitStatus.status_failed)
                return 0;
            Log.d(TAG, "Current db list size = " + dbInfos.size());
            dbList.clear();
            for (DbInfo info : dbInfos) {
                Log.d(TAG, "db info status = " + info.scanStatus);
                // Skips entries whose scanStatus is "none"; calling equals on it means scanStatus
                // must not be null.
                if (info.scanStatus.equals("none"))continue;
                DatabaseItem item = new DatabaseItem();
                item.check = 0;
                // For example, with disks A and B in the current disk list, a database on B gets
                // online 1 and one on C gets online 0.
                item.online = isOnlineDB(info.diskUuid);
                item.info = info;
                dbList.add(item);
            }
            // The adapter is updated through the handler, not from inside the callback.
            handler.sendEmptyMessage(UPDATE_DATA_LIST);
            return 0;
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_DISK_LIST:
                    Log.i(TAG, "INIT_DISK_LIST");
                    break;
                case UPDATE_DATA_LIST:
                    Log.i(TAG, "INIT_CLEAN_RESOURCE");
                    databaseDelAdapter.setData(dbList);
                    // With no observers the adapter is not attached to a RecyclerView, so it is
                    // attached again; otherwise a full refresh is enough.
                    if (!databaseDelAdapter.hasObservers()) {
                        binding.rvDatabase.setAdapter(databaseDelAdapter);
                    } else {
                        databaseDelAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Returns 1 on the first disk whose uuid matches and 0 if none does, including when the list
     * is empty; every item's diskUuid must be non-null.
     */
    private int isOnlineDB(String uuid) {
        for (DiskItem item : SlidingApplication.getInstance().curDisklist) {
            if (item.diskUuid.equals(uuid))
                return 1;
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and only once the layout has been inflated.
        if (binding != null)
            application.mToolsUtil.changeFixWindow(binding.rlParent);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation is applied after super.finish so it replaces the default close
        // transition.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending UPDATE_DATA_LIST messages so the adapter and views are not touched
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private DbManage.ClearDbInfosCb onClearDbInfosCb = new DbManage.ClearDbInfosCb() {
        @Override
        public int onClearDbInfos(IMsgModuleConstants.TransmitStatus transmitStatus) {
            // Only success gives feedback, as a toast; the list itself is not reloaded in this
            // callback.
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Toast.makeText(application, R.string.remove_the_success, Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    /**
     * On success it broadcasts msg_start_floder_scan and closes the screen; timeout and failure
     * are only logged, and other statuses do nothing.
     */
    private DbManage.ScanDisksCb onScanFloderCb = new DbManage.ScanDisksCb() {
        @Override
        public int onScanDisks(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_timeout || transmitStatus == IMsgModuleConstants.TransmitStatus.status_failed) {
                Log.d(TAG, "onScanFloderCb status_timeout !--" + transmitStatus);
                return 0;
            }
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "Start scan floder !");
                EventBus.getDefault().post(new MessageToAll("msg_start_floder_scan", null));
                finish();
            }
            return 0;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_clean:
                ArrayList<DbInfo> delList = new ArrayList<>();
                // Reads the adapter's data rather than dbList when building the deletion request.
                for (DatabaseItem item : databaseDelAdapter.mData) {
                    if (item.check == 1) {
                        delList.add(item.info);
                    }
                }
                // If nothing is ticked, the user gets a prompt toast and no request is sent.
                if (delList.size() <= 0) {
                    Log.d(TAG, "SEL DB DEL!!! NULL");
                    Toast.makeText(application,R.string.suredeldb,Toast.LENGTH_SHORT).show();
                    return;
                }
                for(DbInfo info:delList){
                    Log.d(TAG,"DEL db uuid = " + info.diskUuid);
                }
                MsgProtocol.getInstance().clearDbInfos(delList,onClearDbInfosCb,null);
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) return;
        switch (message) {
            case "update_owner_languger":
                initData();
                break;
            case "update_device_no_connect":
                finish();
                break;
            case "msg_update_database_change":
                Log.d(TAG,"Constant.MSG_UPDATE_DATABASE_CHANGE");
                initData();
                break;
        }
    }
}
