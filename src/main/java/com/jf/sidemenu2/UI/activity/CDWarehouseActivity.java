/*
 * Shows the CD library as a swipeable list and opens a replace view from ReplaceCDFileHelper2,
 * either for a tapped entry or, when a rip is active, for the disc path passed in. onCreate reads
 * the "cdpath" and "devpath" extras before initView, so the rip-path check can see them. The list
 * cdInfos is reloaded from application.mToolsUtil.getLibListParam in three places: at start on a
 * worker thread, on pull-to-refresh, and through the handler after a "delete_cd_complete" event.
 * Swiping a row shows a delete button that opens DelConfirmDialogActivity with the entry's name
 * and path, and player-status events set application.isCDGrasp.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.CDFileAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityCdWarehouseBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.ReplaceCDFileHelper2;
import com.sollenex.protocol.CDInfoItem;
import com.sollenex.protocol.CmdParam;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;

public class CDWarehouseActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "CDWarehouseActivity";

    private ActivityCdWarehouseBinding binding;

    /**
     * Static handle to the live activity, set first thing in onCreate and cleared in onDestroy, so
     * it is null while no instance is alive.
     */
    public static CDWarehouseActivity instance;

    private CDFileAdapter mCDFileAdapter;
    /**
     * The adapter is built from this list, and every reload refills it in place with clear/addAll
     * and then notifies the adapter, instead of assigning a new list.
     */
    private ArrayList<CDInfoItem> cdInfos = new ArrayList<>();

    /**
     * Handler message codes: INIT_DEVICE only redraws the list, while FRESH_CDLIST reloads it and
     * then redraws.
     */
    private static final int INIT_DEVICE = 1;
    private static final int FRESH_CDLIST = 2;
    private ReplaceCDFileHelper2 replaceHelper;
    /**
     * getStringExtra returns null for a missing extra, so these can be null after onCreate; the
     * path check uses TextUtils.isEmpty, which covers both null and "".
     */
    private String cdPath = "",devPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Log.i(TAG,"---==== onCreate ===---");
        EdgeToEdge.enable(this);
        binding = ActivityCdWarehouseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before initView, because initView may already call toReplaceView for the rip
        // path.
        replaceHelper = new ReplaceCDFileHelper2(this);
        Intent intent = getIntent();
        if(intent != null){
            cdPath = intent.getStringExtra("cdpath");
            devPath = intent.getStringExtra("devpath");
        }
        Log.i(TAG,"GET CD PATH = " + cdPath);
        Log.i(TAG,"GET DEV PATH = " + devPath);
        initView();
        setListener();
    }

    private void initView(){
        binding.inTitleLayout.tvSettingTitle.setText(R.string.warehousemanage);
        mCDFileAdapter = new CDFileAdapter(this,cdInfos);
        binding.lvFile.setLayoutManager(new LinearLayoutManager(this));
        binding.lvFile.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Log.i(TAG,"You press item position = "+position);
                CDInfoItem mCdInfoItem = mCDFileAdapter.getItem(position);
                if(mCdInfoItem != null){
                    // A tapped entry passes false as the last argument, whereas the rip path
                    // passes true.
                    replaceHelper.toReplaceView(binding.rlBuiltManage,R.layout.replace_cd_file_layout, mCdInfoItem,false);
                }else {
                    Log.i(TAG,"CD INFO IS NULL!");
                }
            }
        });
        binding.lvFile.setSwipeMenuCreator(mSwipeMenuCreator);
        binding.lvFile.setSwipeMenuItemClickListener(mMenuItemClickListener);
        binding.lvFile.setAdapter(mCDFileAdapter);
        cdInfos.clear();
        // The list is only loaded when application.clientOpen is set; otherwise it stays empty
        // until a refresh.
        if(application.clientOpen){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loads off the main thread into a list of its own; the adapter's list is
                    // filled and the adapter told of it on the main thread, through the handler.
                    final ArrayList<CDInfoItem> items = application.mToolsUtil.getLibListParam(CDWarehouseActivity.this);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cdInfos.clear();
                            cdInfos.addAll(items);
                            mCDFileAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        }

        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout){
                // Unlike the first load, this reload runs on the listener's own thread and then
                // posts INIT_DEVICE so the redraw happens through the handler.
                cdInfos.clear();
                cdInfos.addAll(application.mToolsUtil.getLibListParam(CDWarehouseActivity.this));
                refreshLayout.finishRefresh();
                handler.sendEmptyMessage(INIT_DEVICE);
            }
        });
        binding.swipeRefreshLayout.setEnableLoadMore(false);
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        // The list is disabled while refreshing, so taps and swipes cannot reach rows of a list
        // that is being cleared and refilled.
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);

        if(application.isCDGrasp) {
            if(!TextUtils.isEmpty(cdPath)) {
                // Example: for ".../CD Ripper/Album/", index1 points at the marker, +10 skips the
                // ten characters of "CD Ripper/", and length()-1 drops the last character, giving
                // "Album". The substring needs at least one character after the marker, or begin
                // exceeds end.
                int index1 = cdPath.indexOf("CD Ripper/");
                if (index1 != -1) {
                    // Name is the part after "CD Ripper/" without the trailing separator
                    String cdNmae = cdPath.substring(index1 + 10, cdPath.length() - 1);
                    Log.i(TAG, "CD NAME = " + cdNmae);
                    CDInfoItem mItem = new CDInfoItem();
                    mItem.setCd_name(cdNmae);
                    mItem.setCd_path(cdPath);
                    Log.i(TAG,"copying cd path = "+ mItem.getCd_path());
                    replaceHelper.toReplaceView(binding.rlBuiltManage, R.layout.replace_cd_file_layout, mItem,true);
                }
            }
        }
    }


    private void setListener() {
        binding.inTitleLayout.ivClose.setOnClickListener(CDWarehouseActivity.this);
    }

    private void setReplaceHelperView(){
        CDInfoItem mItem = new CDInfoItem();
        mItem.setCd_name("");
        mItem.setCd_path("");
        replaceHelper.toReplaceView(binding.rlBuiltManage, R.layout.replace_cd_file_layout, mItem,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper, then clears the static handle so readers of instance see null after
        // destruction.
        replaceHelper.onDestroy();
        instance = null;
    }

    @Override
    public void onBackPressed(){
        // While the helper's view is showing, Back is handed to the helper instead of closing the
        // activity.
        if(replaceHelper != null && replaceHelper.getView() != null) {
            replaceHelper.onBackListener();
        }else {
            finish();
        }
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_close){
            Log.i(TAG,"you press close!");
            onBackPressed();
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so these
     * messages run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_DEVICE:
                    mCDFileAdapter.notifyDataSetChanged();
                    break;
                case FRESH_CDLIST:
                    cdInfos.clear();
                    // This reload runs synchronously on the main thread, inside handleMessage.
                    cdInfos.addAll(application.mToolsUtil.getLibListParam(CDWarehouseActivity.this));
                    mCDFileAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(CDWarehouseActivity.this);
            // The button is 200 px wide and as tall as the row.
            deleteItem.setWidth(200);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setImage(getResources().getDrawable(R.mipmap.large_del_default));
            rightMenu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int songId = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            Log.i(TAG,"del song id --------"+songId);
            // The entry is looked up by adapter position, the same index used for taps.
            CDInfoItem mSongItem = mCDFileAdapter.getItem(songId);
            Intent intent = new Intent(CDWarehouseActivity.this,DelConfirmDialogActivity.class);
            intent.putExtra("name",mSongItem.getCd_name());
            intent.putExtra("path",mSongItem.getCd_path());
            // The list is not changed here; it is reloaded only when a "delete_cd_complete" event
            // arrives.
            startActivity(intent);
            Log.i(TAG,"show dialog");
        }
    };

    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        final String message = msg.getMessage();
        if (TextUtils.isEmpty(message)) return;
        if (message.equals("msg_update_player_status")) {
            Log.i(TAG,"CDGraspActivity recv MSG_UPDATE_PLAYER_STATUS !");
                CmdParam cmdParam = msg.getCmdParam();
                Log.i(TAG, "CDGraspActivity current statue = " + cmdParam.param_int1);
                // A status of 5 sets isCDGrasp. Any other value clears it and removes an open
                // replace view, so a later onCreate skips the rip path.
                if (cmdParam.param_int1 == 5) {
                    application.isCDGrasp = true;
                } else {
                    application.isCDGrasp = false;
                    if (replaceHelper != null && replaceHelper.getView() != null) {
                        replaceHelper.removeView();
                    }
                }
        } else if(message.equals("msg_start_extractor_resp")){
            CmdParam cmdParam = msg.getCmdParam();
            Log.i(TAG,"CDGraspActivity recv MSG_START_EXTRACTOR_RESP  int1= "+cmdParam.param_int1);
            Log.i(TAG,"CDGraspActivity recv MSG_START_EXTRACTOR_RESP  str1= "+cmdParam.param_str  );
            // Codes -2 to -6 each show their own error string; any other code shows nothing.
            switch (cmdParam.param_int1){
                case -2:
                    Toast.makeText(this,getString(R.string.cderror2),Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    Toast.makeText(this,getString(R.string.cderror3),Toast.LENGTH_SHORT).show();
                    break;
                case -4:
                    Toast.makeText(this,getString(R.string.cderror4),Toast.LENGTH_SHORT).show();
                    break;
                case -5:
                    Toast.makeText(this,getString(R.string.cderror5),Toast.LENGTH_SHORT).show();
                    break;
                case -6:
                    Toast.makeText(this,getString(R.string.cderror6),Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if(message.equals("delete_cd_complete")){
            Log.i(TAG,"RECV DELETE_CD _COMPLETE ---FRESH CD LIST");
            // The reload goes through FRESH_CDLIST so the refill and redraw share one handler
            // path.
            handler.sendEmptyMessage(FRESH_CDLIST);
        }

    }

}
