/*
 * Runs the CD ripping screen: it reads a CD path and a device path from the launching Intent,
 * lists songs in a selectable RecyclerView, starts an extraction through application.mToolsUtil,
 * and shows a progress view through ReplaceCDFileHelper while a rip runs. Background threads (the
 * song loader and a play-state query) never touch views; they post codes to the main-thread
 * handler, which rebinds the list or adds or removes the copy view. Bus events in
 * onEventMainThread feed the same handler. The shared flag application.isCDGrasp decides whether
 * startup shows the copy view and what back does. The adapter callback and the select-all/none
 * helpers keep the count text, select-all label and checkbox in step.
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
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.FileChooseAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityCdGraspBinding;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.ReplaceCDFileHelper;
import com.sollenex.protocol.CDInfoItem;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.GsonUtil;
import com.sollenex.protocol.Song;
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
import java.util.List;

public class CDGraspActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes understood by the handler below; background threads and bus events post these
     * instead of touching views.
     */
    private static final int INIT_DEVICE = 1;
    private static final int FRESH_CDLIST = 2;
    private static final int REMOVE_COPYVIEW = 3;
    private static final int ADD_COPYVIEW = 4;
    private static final int GET_RIPPER_PATH_SUCCESS = 5;
    private static String TAG = "CDGraspActivity";

    private Context context;
    private ActivityCdGraspBinding binding;
    private FileChooseAdapter mFileChooseAdapter;
    /**
     * The current song-loading thread; openFile interrupts and replaces it, so at most one is
     * referenced at a time.
     */
    private Thread mResThread = null;
    /**
     * Handed to the adapter by reference; the loader thread appends to it and INIT_DEVICE rebinds
     * it on the main thread.
     */
    private ArrayList<Song> fileSongs;

    private String cdPath = "";
    private String devPath = "";
    /**
     * Static handle set in onCreate, so other code can reach the live screen.
     */
    public static CDGraspActivity instance;

    private ReplaceCDFileHelper replaceHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"---==== onCreate ===---");
        context = this;
        instance = this;
        overridePendingTransition(R.anim.right_in,R.anim.right_silent);
        binding = ActivityCdGraspBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        replaceHelper = new ReplaceCDFileHelper(this);

        Intent intent = getIntent();
        if(intent != null){
            cdPath = intent.getStringExtra("cdpath");
            devPath = intent.getStringExtra("devpath");
        }
        Log.i(TAG,"GET CD PATH = "+cdPath);
        Log.i(TAG,"GET DEV PATH = "+devPath);
        //get ripper path
        application.mToolsUtil.getDeviceRipperPath(context);
        // The extras must be read first, because initView may call openFile (needs devPath) or
        // show the copy view (needs cdPath).
        initView();
        setListener();
    }

    private void initView(){
        binding.inTitleLayout.ivRefresh.setVisibility(View.VISIBLE);
        binding.inTitleLayout.ivRefresh.setOnClickListener(this);
        binding.tvFloderPath.setOnClickListener(this);
        binding.llChoice.setOnClickListener(this);
        fileSongs = new ArrayList<>();
        binding.inTitleLayout.tvSettingTitle.setText(R.string.cd_manage);

        mFileChooseAdapter = new FileChooseAdapter(this);
        mFileChooseAdapter.setData(fileSongs);
        mFileChooseAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The second argument is the number of checked items, not a row index; when it
                // equals the list size, every song is checked and the control flips to "cancel
                // choice".
                binding.tvChoiceCount.setText(""+position);

                if(position == fileSongs.size()){
                    binding.tvChoiceAll.setText(R.string.cancel_choice);
                    binding.cbChoiceAll.setChecked(true);
                }else{
                    binding.tvChoiceAll.setText(R.string.choice_all);
                    binding.cbChoiceAll.setChecked(false);
                }

                Log.i(TAG,"check box num = "+position);
            }
        });

        binding.lvFile.setLayoutManager(new LinearLayoutManager(this));
        // Row taps are only logged; selection changes go through the checkbox callback above.
        binding.lvFile.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Log.i(TAG,"You press item position = "+position);
            }
        });
        binding.lvFile.setAdapter(mFileChooseAdapter);

        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));

        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after openFile starts its background thread, so the
                // header hides before the new list arrives through INIT_DEVICE.
                fileSongs.clear();
                openFile();
                refreshLayout.finishRefresh();
            }
        });

        binding.swipeRefreshLayout.setEnableLoadMore(false);
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);

        // Songs are loaded only when a device path was passed in.
        if(!TextUtils.isEmpty(devPath)){
            openFile();
        }

        // A rip already flagged as running with a known path: show the copy view directly instead
        // of querying the player.
        if(application.isCDGrasp && !TextUtils.isEmpty(cdPath)){
            int index = cdPath.indexOf("CD Ripper/");
            if(index != -1){
                // "CD Ripper/" is 10 characters, and the last character of the path is dropped;
                // e.g. "/mnt/CD Ripper/MyDisc/" gives index 5, begin 15, end 21, so cdName is
                // "MyDisc".
                String cdName = cdPath.substring(index+10,cdPath.length()-1);
                Log.i(TAG,"CD NAME = "+cdName);

                CDInfoItem cdInfoItem = new CDInfoItem();
                cdInfoItem.setCd_name(cdName);
                cdInfoItem.setCd_path(cdPath);
                Log.i(TAG,"copying cd path = "+cdInfoItem.getCd_path());
                replaceHelper.toReplaceView(binding.rlBuiltManage, R.layout.replace_cd_file_layout,cdInfoItem, true);
            }
        }else{
            // Otherwise the player state is fetched on a worker thread. Any copy view it needs is
            // requested through ADD_COPYVIEW, because views may only be changed on the main
            // thread.
            new Thread(){
                @Override
                public void run() {
                    CmdParam cmdPlay = application.mToolsUtil.getPlayState();
                    if(cmdPlay != null){
                        // The same status value 5 that onEventMainThread treats as a running rip;
                        // here it also sets isCDGrasp before the copy view is requested.
                        if(cmdPlay.param_int1 == 5){
                            application.isCDGrasp = true;
                            String cdpath = cmdPlay.param_str2;
                            Log.i(TAG,"getPlayState--->cdpath  = "+cdpath);
                            if(!TextUtils.isEmpty(cdpath)){
                                int index = cdpath.indexOf("CD Ripper/");
                                if(index != -1){
                                    String cdName = cdpath.substring(index+10,cdpath.length()-1);
                                    Log.i(TAG,"getPlayState--->cdname =  "+cdName);
                                    Message enterReplace = Message.obtain();
                                    enterReplace.what = ADD_COPYVIEW;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("cdpath",cdpath);
                                    bundle.putString("cdname",cdName);
                                    enterReplace.setData(bundle);
                                    handler.sendMessage(enterReplace);
                                }
                            }
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * interrupt only sets the thread's flag; the loader body never checks it, so an interrupted
     * loader can still finish and post INIT_DEVICE.
     */
    public void stopResThread() {
        if (mResThread != null ) {
            mResThread.interrupt();
            mResThread = null;
        }
    }

    private void openFile() {
        // Without a client connection it returns before clearing, so the list keeps whatever it
        // held and no INIT_DEVICE is posted.
        if(!application.clientOpen){
            return;
        }
        if(fileSongs !=null){
            fileSongs.clear();
        }
        if (mResThread != null) {
            stopResThread();
        }
        // stopResThread above nulls the field, so this branch is always taken and a fresh loader
        // starts on every call.
        if (mResThread == null) {
            mResThread = new Thread(() ->  {
                String cmdStr = "";
                if(TextUtils.isEmpty(cmdStr)){
                    Log.i(TAG,"cmdStr CMD IS NULL");
                }else{
                    CmdParam cmdParam = GsonUtil.GsonToBean(cmdStr,CmdParam.class);
                    // param_int1 of -1 marks a failed listing; otherwise it is logged as the song
                    // count and param_str carries a JSON array of Song.
                    if(cmdParam.param_int1 == -1){
                        Log.i(TAG,"GET LIST ERROR");
                    }else{
                        Log.i(TAG,"LIST NUM = "+ cmdParam.param_int1);
                        if(!TextUtils.isEmpty(cmdParam.param_str)){
                            List<Song> fileList = GsonUtil.jsonToBeanList(cmdParam.param_str,Song.class);
                            Log.i(TAG,"filelist size = "+fileList.size());
                            // Appended off the main thread; the adapter shows them only after the
                            // INIT_DEVICE rebind.
                            fileSongs.addAll(fileList);
                        }
                    }
                }
                // UI线程更新数据
                handler.sendEmptyMessage(INIT_DEVICE);
            });
            mResThread.start();
        }
    }


    private void setListener(){
        binding.tvBuilt.setOnClickListener(this);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
    }

    private void setReplaceHelperView(){
        CDInfoItem cdInfoItem = new CDInfoItem();
        cdInfoItem.setCd_name("");
        cdInfoItem.setCd_path("");
        replaceHelper.toReplaceView(binding.rlBuiltManage, R.layout.replace_cd_file_layout,cdInfoItem, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the helper release what it holds before the screen goes away.
        replaceHelper.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the copy view shown, back during a rip stops the helper's task and closes the
        // screen; otherwise the helper handles back. Without the view, normal back applies.
        if(replaceHelper != null && replaceHelper.getView()!=null){
            if(application.isCDGrasp){
                replaceHelper.stopTask();
                finish();
            }else{
                replaceHelper.onBackListener();
            }
        }else{
            super.onBackPressed();
        }
    }

    public void btnSelectAll(){
        if (mFileChooseAdapter != null) {
            mFileChooseAdapter.selectAll();
        }
        if(binding.tvChoiceCount != null){
            // The count is the full list size, matching the adapter's selectAll.
            binding.tvChoiceCount.setText(""+fileSongs.size());
        }
        if(binding.tvChoiceAll != null){
            binding.tvChoiceAll.setText(R.string.cancel_choice);
        }
    }

    public void btnNeverAll(){
        // Unlike btnSelectAll there are no null checks, so this needs initView to have created the
        // adapter.
        mFileChooseAdapter.neverAll();
        binding.tvChoiceCount.setText("0");
        binding.tvChoiceAll.setText(R.string.choice_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                Log.i(TAG,"you press close!");
                onBackPressed();
                break;
            case R.id.ll_choice:

                // The tap lands on the ll_choice row, not the checkbox, so the checkbox is toggled
                // by hand here before the matching helper runs.
                if(binding.cbChoiceAll.isChecked()){
                    binding.cbChoiceAll.setChecked(false);
                    btnNeverAll();
                }else
                {
                    binding.cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }

                break;
            case R.id.iv_refresh:
                Log.i(TAG,"you press iv_refresh!");
                // The refresh icon opens the CD warehouse screen; it does not reload this list.
                Intent toWarehouse = new Intent(this, CDWarehouseActivity.class);
                startActivity(toWarehouse);
                break;
            case R.id.tv_floder_path:
                Log.i(TAG,"you press tv_floder_path!");
                Intent floderIntent = new Intent(this, FloderSelectActivity.class);
                startActivity(floderIntent);
                break;
            case R.id.tv_built:
                // A building name and at least one checked song are both required; otherwise a
                // toast is shown and nothing starts.
                String fileName = binding.etBuiltFile.getText().toString().trim();
                if(TextUtils.isEmpty(fileName)){
                    Toast.makeText(this,"请输入cd 名字!",Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<String> songNameList = mFileChooseAdapter.getSongNameList();
                if(songNameList.size() == 0){
                    Toast.makeText(this,"请选择要抓轨的歌曲!",Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.i(TAG,"Need ripple song num = "+songNameList.size());
                Log.i(TAG,"Create cd name = "+fileName);
                // The outcome arrives later as a msg_start_extractor_resp event; code 0 there
                // opens the copy view.
                application.mToolsUtil.startExtractor(this,fileName,songNameList);
                break;
            case R.id.tv_stop:
                Log.i(TAG,"you press stop!");
                // The screen is finished first; the extractor is then cancelled and scanState
                // cleared.
                finish();
                application.mToolsUtil.cancelExtractor(this);
                application.scanState = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String eventMsg = event.getMessage();
        if(TextUtils.isEmpty(eventMsg)){
            return;
        }
        if(eventMsg.equals("msg_update_player_status")){

            Log.i(TAG,"CDGraspActivity recv MSG_UPDATE_PLAYER_STATUS !");
            CmdParam cmd = event.getCmdParam();
            Log.i(TAG,"CDGraspActivity current statue = "+cmd.param_int1);
            // Status 5 keeps the copy view by cancelling any pending REMOVE_COPYVIEW. Any other
            // status schedules teardown 500 ms later, so another status-5 event inside that window
            // cancels it. For example, statuses 3 then 5, 200 ms apart, leave the view in place.
            if(cmd.param_int1 == 5){
                application.isCDGrasp = true;
                handler.removeMessages(REMOVE_COPYVIEW);
                Log.i(TAG,"handle MSG_UPDATE_PLAYER_STATUS complete");
            }else{
                application.isCDGrasp = false;
                handler.sendEmptyMessageDelayed(REMOVE_COPYVIEW,500);
            }
        }else if(eventMsg.equals("get_ripper_path")){
            handler.sendEmptyMessage(GET_RIPPER_PATH_SUCCESS);
        }else if(eventMsg.equals("msg_update_ripper_path")){
            CmdParam cmd = event.getCmdParam();
            application.mRipperPath = cmd.param_str;
            Log.i(TAG,"CDGraspActivity recv MSG_UPDATE_RIPPER_PATH  int1= "+application.mRipperPath);
            handler.sendEmptyMessage(GET_RIPPER_PATH_SUCCESS);
        }else if(eventMsg.equals("msg_start_extractor_resp")){
            CmdParam cmd = event.getCmdParam();
            Log.i(TAG,"CDGraspActivity recv MSG_START_EXTRACTOR_RESP  int1= "+cmd.param_int1);
            Log.i(TAG,"CDGraspActivity recv MSG_START_EXTRACTOR_RESP  str1= "+cmd.param_str);
            // Codes -2 to -6 each show the matching cderror string; any other non-zero code is
            // ignored.
            switch(cmd.param_int1){
                case 0:

                    // The name is read from the edit box when the response arrives, so edits made
                    // after tapping build change the name used.
                    String cdName = binding.etBuiltFile.getText().toString().trim();
                    CDInfoItem cdInfoItem = new CDInfoItem();
                    cdInfoItem.setCd_name(cdName);
                    cdInfoItem.setCd_path(cmd.param_str);

                    Log.i(TAG,"Create new infointem cd path = "+cdInfoItem.getCd_path());

                    replaceHelper.toReplaceView(binding.rlBuiltManage, R.layout.replace_cd_file_layout,cdInfoItem, true);
                    break;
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
        }else if(eventMsg.equals("delete_cd_complete")){
            Log.i(TAG,"RECV DELETE_CD _COMPLETE ---FRESH CD LIST");
            // The handler's FRESH_CDLIST case does nothing, so this event has no visible effect.
            handler.sendEmptyMessage(FRESH_CDLIST);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it; this field is
     * initialised when the activity is constructed, so every case runs on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case INIT_DEVICE:
                    // Rebinds the same list, then selects everything and ticks the checkbox, so a
                    // fresh load starts fully selected.
                    mFileChooseAdapter.setData(fileSongs);
                    btnSelectAll();
                    if(binding.cbChoiceAll != null){
                        binding.cbChoiceAll.setChecked(true);
                    }
                    break;
                case FRESH_CDLIST:

                    break;
                case REMOVE_COPYVIEW:

                    // Removes the copy view if shown, closes the warehouse screen if it is open,
                    // then closes this screen.
                    if(replaceHelper != null && replaceHelper.getView() != null){
                        replaceHelper.removeView();
                    }
                    if(CDWarehouseActivity.instance != null){
                        CDWarehouseActivity.instance.finish();
                    }
                    finish();
                    break;
                case ADD_COPYVIEW:
                    String cdpath = msg.getData().getString("cdpath");
                    String cdname = msg.getData().getString("cdname");
                    // A missing path or name drops the request without showing anything.
                    if(TextUtils.isEmpty(cdpath) || TextUtils.isEmpty(cdname)){
                        return;
                    }
                    Log.i(TAG,"RECV message ADD_COPYVIEW cdpath = "+cdpath);
                    Log.i(TAG,"RECV message ADD_COPYVIEW cdname = "+cdname);

                    CDInfoItem cdInfoItem = new CDInfoItem();
                    cdInfoItem.setCd_name(cdname);
                    cdInfoItem.setCd_path(cdpath);
                    Log.i(TAG,"RECV message copying cd path = "+cdInfoItem.getCd_path());
                    replaceHelper.toReplaceView(binding.rlBuiltManage, R.layout.replace_cd_file_layout,cdInfoItem, true);
                    break;
                case GET_RIPPER_PATH_SUCCESS:
                    Log.i(TAG,"recv GET_RIPPER_PATH_SUCCESS mag path = "+application.mRipperPath);
                    break;
            }
        }
    };


    // 创建删除按钮布局，并设置大小
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Every row gets one right-side delete item, 200 wide and as tall as the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(CDGraspActivity.this);
            deleteItem.setWidth(200);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setImage(getResources().getDrawable(R.mipmap.large_del_default));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    // 创建 删除点击监听
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first; direction and both positions are read, only the adapter
            // position is logged, and no song is removed.
            menuBridge.closeMenu();
            // 左侧还是右侧菜单
            int direction = menuBridge.getDirection();
            // RecyclerView的Item的position
            int adapterPosition = menuBridge.getAdapterPosition();
            // 菜单在RecyclerView的Item中的position
            int menuPosition = menuBridge.getPosition();
            Log.i(TAG,"del song id --------"+adapterPosition);
            Log.i(TAG,"show dialog");

        }
    };

}
