/*
 * Lets the user browse storage devices and then folders, showing the current path in a label above
 * two single-column lists (devices and folders). List and label updates go through a main-thread
 * Handler that pushes the shared diskList or floderList into its adapter, or sets the label text.
 * Navigation state lives in mCurrentHomePath and mCurrnentFloder. Home clears both and shows the
 * device list; back walks the current folder up one path segment until its parent equals the home
 * path. The activity subscribes to EventBus between onCreate and onDestroy: device-list events
 * reload disk data, and device-update events close the screen.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.ScanDiskAdapter;
import com.jf.sidemenu2.adapters.ScanFloderSelAdapter;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityFolderSelectBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.ScanDiskItem;
import com.jf.sidemenu2.models.ScanFloderItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloderSelectActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = "FloderSelectActivity";
    /**
     * Message codes read by the handler must stay distinct: INIT_RESOURCE refreshes the folder
     * list, UPDATE_DATA_LIST refreshes the device list and UPDATE_SEARCH_PATH sets the path label.
     */
    private static final int INIT_RESOURCE = 1;
    private static final int UPDATE_SEARCH_PATH= 2;
    private static final int UPDATE_DATA_LIST = 3;
    private Context context;

    private GridLayoutManager gridLayoutManagerFloder;
    private ScanFloderSelAdapter scanFloderSelAdapter;
    private GridLayoutManager gridLayoutManager;
    private ScanDiskAdapter mDiskAdapter;
    /**
     * Folder currently open; null means the screen is at home or device level. Back navigation
     * rewrites its floderpath and parentpath in place rather than replacing the object.
     */
    private ScanFloderItem mCurrnentFloder;

    private ActivityFolderSelectBinding binding;

    /**
     * These same list instances are handed to the adapters through setData, so clearing them here
     * changes what the adapters hold.
     */
    private ArrayList<ScanDiskItem> diskList = new ArrayList<>();
    private ArrayList<ScanFloderItem> floderList = new ArrayList<>();

    /**
     * Empty means no home path is set, and in that state the back button does nothing.
     */
    private String mCurrentHomePath = "";

    private Thread mThread = null;
    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the activity,
     * which is the main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                {
                    Log.d(TAG, "----INIT_RESOURCE-----");
                    // The adapter is created in initView, so a message arriving before that is
                    // only logged and dropped.
                    if(scanFloderSelAdapter != null){
                        Log.d(TAG, "recv msg INIT_RESOURCE = " + floderList.size());
                        scanFloderSelAdapter.setData(floderList);
                        scanFloderSelAdapter.notifyDataSetChanged();
                    }
                }
                    break;
                case UPDATE_DATA_LIST: {
                    Log.d(TAG, "----UPDATE_DATA_LIST-----");
                    if(mDiskAdapter != null){
                        Log.d(TAG, "recv msg UPDATE_DATA_LIST = " + diskList.size());
                        mDiskAdapter.setData(diskList);
                        mDiskAdapter.notifyDataSetChanged();
                    }
                }
                    break;
                case UPDATE_SEARCH_PATH: {
                    // The sender puts a String in obj; a null or empty path leaves the label
                    // unchanged.
                    String path = (String) msg.obj;
                    if(!TextUtils.isEmpty(path))
                        binding.tvAllSel.setText(path);
                }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EdgeToEdge.enable(this);
        binding = ActivityFolderSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.i(TAG, "onCreate");
        // initView must run before setListener, because setListener attaches listeners to the
        // adapters that initView creates.
        initView();
        setListener();
        // Registration comes after the views exist, since events such as the device-list event
        // update the UI.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        binding.tvAllSel.setText(SlidingApplication.devicePath);
        // A span count of 1 makes the grid a single-column list; the device list below uses the
        // same layout.
        gridLayoutManagerFloder = new GridLayoutManager(context,1);
        scanFloderSelAdapter = new ScanFloderSelAdapter(context, gridLayoutManagerFloder, 0);
        binding.rvFolder.setLayoutManager(gridLayoutManagerFloder);
        binding.rvFolder.setNestedScrollingEnabled(false);
        binding.rvFolder.setAdapter(scanFloderSelAdapter);

        gridLayoutManager = new GridLayoutManager(context,1);
        mDiskAdapter = new ScanDiskAdapter(context, gridLayoutManager, true);
        binding.rvDevice.setLayoutManager(gridLayoutManager);
        binding.rvDevice.setNestedScrollingEnabled(false);
        binding.rvDevice.setAdapter(mDiskAdapter);
        initDiskData();
    }

    private void setListener(){
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.ivHome.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.btnScan.setOnClickListener(this);
        mDiskAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                // Ignores clicks whose position lies beyond the current list, for example after
                // the list was cleared.
                if (position >= diskList.size()) {
                    return;
                }
                ScanDiskItem dItem = diskList.get(position);
            }
        });

        scanFloderSelAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                if (position >= floderList.size()) {
                    return;
                }
                ScanFloderItem fItem = floderList.get(position);
                // Only an entry with a non-empty floderpath becomes the current folder; anything
                // else is just logged.
                if (fItem != null&&!TextUtils.isEmpty(fItem.floderpath)) {
                    Log.i(TAG, "open floder path = "+fItem.floderpath);
                    mCurrnentFloder = fItem;
                    Log.i(TAG,"mCurrnentFloder.parentpath = "+mCurrnentFloder.parentpath);
                    floderList.clear();
                }else {
                    Log.d(TAG,"floder path is null!");
                }
            }
        });
    }

    public void initDiskData() {
        Log.d(TAG,"-------initDiskData---------");
        Log.d(TAG,"stARt getDisksInfo=======");
        // getServerList only empties diskList, so the device list shows nothing new until
        // something refills it.
        getServerList();
    }

    public void getServerList(){
        Log.i(TAG, "-----getServerList-----");
        diskList.clear();
    }

    public void stopThread() {
        if (mThread != null) {
            // Interrupts the worker and drops the reference, so a second call finds null and does
            // nothing.
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so destruction does not depend on registration having
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "You cllick view!");
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_home) {
            mCurrentHomePath = "";
            mCurrnentFloder = null;
            initDiskData();
            binding.rvDevice.setVisibility(View.VISIBLE);
            binding.rvFolder.setVisibility(View.GONE);
        } else if (id == R.id.iv_back) {
            if(TextUtils.isEmpty(mCurrentHomePath)){
                Log.d(TAG,"mCurrentHomePath is null");
                return;
            }
            // A home path with no open folder means there is nothing to step up from, so back
            // returns to the device list.
            if(mCurrnentFloder == null){
                goHome();
                Log.i(TAG,"mCurrnentFloder is null");
                return;
            }

            Log.d(TAG,"Back mCurrentHomePath = "+mCurrentHomePath);
            if(mCurrnentFloder != null&&!TextUtils.isEmpty(mCurrnentFloder.parentpath)){
                Log.i(TAG, "back floder path = "+mCurrnentFloder.parentpath);
                // When the parent is the home path, clearing the folder makes the next back press
                // go to the device list.
                if(mCurrnentFloder.parentpath.equals(mCurrentHomePath)){
                    Log.i(TAG,"mCurrnentFloder is mCurrentHomePath go home");
                    mCurrnentFloder = null;
                }else {
                    // Step up one level: the parent becomes the current folder
                    mCurrnentFloder.floderpath = mCurrnentFloder.parentpath;
                    // The path needs a '/': lastIndexOf then gives its position; with none it
                    // returns -1 and substring throws. Example: parentpath "/mnt/usb/a" becomes
                    // floderpath, last '/' is at index 8, and the new parentpath is "/mnt/usb".
                    int last = mCurrnentFloder.floderpath.lastIndexOf("/");
                    mCurrnentFloder.parentpath = mCurrnentFloder.floderpath.substring(0,last);
                    Log.i(TAG,"new floder parent path = "+mCurrnentFloder.parentpath);
                    // The label is updated through the handler with the new parent path, not the
                    // folder path.
                    Message message = Message.obtain();
                    message.what = UPDATE_SEARCH_PATH;
                    message.obj = mCurrnentFloder.parentpath;
                    handler.sendMessage(message);
                }
                floderList.clear();
            }else {
                Log.d(TAG,"floder path is null!");
            }

        }
    }

    private void goHome(){
        mCurrentHomePath = "";
        mCurrnentFloder = null;
        initDiskData();
        binding.rvDevice.setVisibility(View.VISIBLE);
        binding.rvFolder.setVisibility(View.GONE);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the UI can be touched directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll event) {
        String string = event.getMessage();
        if (TextUtils.isEmpty(string)) return;

        if (string.equals("song_list_type_device")) {
            Log.i(TAG, "SONG_LIST_TYPE_DEVICE");
            initDiskData();
        } else if (string.equals("msg_update_device")) {
            finish();
        }
    }
}
