/*
 * Lists databases from application.dbList with checkboxes and deletes the checked ones once a
 * dialog is confirmed. initData runs getDeviceDbInfo on a worker thread, then sends INIT_RESOURCE,
 * and the handler rebinds the adapter to application.dbList on the main thread. delDbList collects
 * the names of checked rows, and the title bar's refresh icon serves as the delete button. Events
 * close the screen on disconnect, reset the selection and reload on "song_list_type_database", and
 * reset the title on a language change.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.DatabaseAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityCleanDataBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BaseTextDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CleanDataActivity extends BaseActivity implements View.OnClickListener{
    private static String TAG = "CleanDataActivity";

    private ActivityCleanDataBinding binding;
    private DatabaseAdapter mDatabaseAdapter;
    /**
     * Names of the checked databases, without duplicates; the names are sent to delDatabase when
     * deletion is confirmed.
     */
    private ArrayList<String> delDbList = new ArrayList<>();

    /**
     * Non-null only while a load is pending; the handler clears it once the result arrives.
     */
    private Thread mThread = null;
    private BaseTextDialog dialog;
    private static final int INIT_RESOURCE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in animation, paired with the slide-out in finish.
        overridePendingTransition(R.anim.right_in,R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityCleanDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initView(){
        binding.inTitleLayout.ivClose.setOnClickListener(CleanDataActivity.this);
        binding.inTitleLayout.ivRefresh.setVisibility(View.VISIBLE);
        binding.inTitleLayout.ivRefresh.setClickable(true);
        binding.inTitleLayout.ivRefresh.setImageResource(R.drawable.data_clean_btn_bg);
        binding.inTitleLayout.ivRefresh.setOnClickListener(CleanDataActivity.this);
        binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_title_clean_data);

        mDatabaseAdapter = new DatabaseAdapter(this,application.dbList);
        binding.databaseList.setAdapter(mDatabaseAdapter);
        delDbList.clear();
        binding.databaseList.setOnItemClickListener((parent, view, position, id) -> {
            CheckBox cbDatabase = (CheckBox) view.findViewById(R.id.cb_database);
            if (cbDatabase.isChecked()) {
                cbDatabase.setChecked(false);
                // The contains checks keep delDbList free of duplicates; entries are matched by
                // database name, not by row position.
                if (delDbList.contains(application.dbList.get(position).realmGet$name())) {
                    delDbList.remove(application.dbList.get(position).realmGet$name());
                }
            } else {
                cbDatabase.setChecked(true);
                if (!delDbList.contains(application.dbList.get(position).realmGet$name())) {
                    delDbList.add(application.dbList.get(position).realmGet$name());
                }
            }
            Log.i(TAG, "delDbList111=" + delDbList.size());
        });
    }


    private void initData() {
        Log.i(TAG,"initData");
        // Drops an earlier loader first. interrupt only requests a stop, so an earlier load that
        // ignores it can still finish and send its own message.
        if (mThread != null) {
            stopThread();
        }

        if (mThread == null) {
            mThread = new Thread(() -> {
                application.mToolsUtil.getDeviceDbInfo(CleanDataActivity.this);
                // The worker never touches views; it hands off to the main-thread handler.
                handler.sendEmptyMessage(INIT_RESOURCE);
            });
            mThread.start();
        }
    }

    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the exit uses the slide-out animation.
        overridePendingTransition(R.anim.right_silent,R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog keeps its window from outliving the activity.
        if(dialog != null){
            dialog.dismiss();
        }
        stopThread();
        if(handler != null){
            // Removes a pending INIT_RESOURCE so it cannot update the adapter after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_refresh) {
            delDatabase();
        }
    }

    private void delDatabase() {
        if (delDbList.size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.please_choice_database), Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is built once and reused. Its listener reads the delDbList field when
            // Sure is tapped, so it uses the selection current at that moment.
            if (dialog == null) {
                dialog = new BaseTextDialog(this, getString(R.string.more_delete), getString(R.string.delete_data_list));
                dialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        // Posts "msg_close_menu" first, then starts the deletion with the current
                        // selection.
                        EventBus.getDefault().post(new MessageToAll("msg_close_menu", null));
                        application.mToolsUtil.delDatabase(CleanDataActivity.this, delDbList);
                    }
                });
                dialog.show();
            } else {
                dialog.show();
            }
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case INIT_RESOURCE:
                    // The load has finished, so the thread reference is cleared and the next
                    // initData starts a new one.
                    if (mThread != null) {
                        stopThread();
                    }
                    mDatabaseAdapter.setDataList(application.dbList);
                    mDatabaseAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        String message = msg.getMessage();
        if (TextUtils.isEmpty(message)) return;
        switch (message) {
            case "update_device_no_connect":
                finish();
                break;
            case "song_list_type_database":
                // The old selection is dropped before reloading, since the list of databases may
                // change.
                delDbList.clear();
                initData();
                break;
            case "update_owner_languger":
                binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_title_clean_data);
                break;
        }
    }
}
