/*
 * Shows a disk-scan progress dialog that follows scan updates and closes itself when the scan
 * ends. Scan file-info events reach onEventMainThread, which passes the CmdParam to
 * updateScanInfo. That method wraps the CmdParam in a Bundle and posts it to the handler. The
 * handler reads param_str2 as the phase (start, scanning, finished or cancel), param_int3 as files
 * done and param_int4 as the total. It updates the title, the progress bar and the remaining-time
 * text, and finishes the activity on finished or cancel. The stop button asks MsgProtocol to stop
 * scanning and closes the dialog at once.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.DialogScanBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

public class ScanDialogActivity extends BaseActivity implements View.OnClickListener {
    private DialogScanBinding binding;
    private Context mContext;
    private static String TAG = "ScanDialogActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = DialogScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Portrait orientation is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mContext = this;
        Log.i(TAG, "onCreate");
        initView();
        setListener();
    }

    private void setListener() {
        binding.tvStop.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this activity, an ACTION_MAIN intent with
        // CATEGORY_HOME sends the user to the home screen instead of the previous screen.
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }


    /**
     * mFirstTime and mTimeStamp drive the remaining-time estimate. The first scanning update with
     * files done records the start time, and later updates measure elapsed time from it.
     */
    private boolean mFirstTime = true;
    /**
     * Handler codes. Only SCAN_INFO_UPDATE is posted in this class, and SCAN_COMPLETE only logs.
     */
    private static final int SCAN_COMPLETE = 0;

    private static final int SCAN_INFO_UPDATE = 1;
    private long mTimeStamp = 0;
    /**
     * Runs when the stop request completes; it closes the dialog as well and returns 0 to its
     * caller.
     */
    private DbManage.ScanDisksCb onScanDiskCb = new DbManage.ScanDisksCb() {
        @Override
        public int onScanDisks(IMsgModuleConstants.TransmitStatus transmitStatus) {
            Log.d(TAG, "STOP scan complete!");
            finish();
            return 0;
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_stop) {
            // Stop is requested with onScanDiskCb and a null second argument, and the activity
            // then finishes at once without waiting for the callback.
            MsgProtocol.getInstance().stopScanDisks(onScanDiskCb,null);
            finish();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCAN_COMPLETE:
                    Log.i(TAG, "----SCAN_COMPLETE-----");
                    break;
                case SCAN_INFO_UPDATE:
                    Log.i(TAG, "----SCAN_INFO_UPDATE-----");
                    Bundle b = msg.getData();
                    CmdParam scanStatus = (CmdParam) b.getSerializable("info");
                    // In the start phase, the total file count becomes the progress maximum and is
                    // shown in the title.
                    if (scanStatus.param_str2.equals("start")) {
                        Log.i(TAG, "Scan file num = " + scanStatus.param_int4);
                        binding.scanTitle.setText(getString(R.string.analysing) + "(" + getString(R.string.file_num) + scanStatus.param_int4 + ")");
                        binding.progressbar.setMax(scanStatus.param_int4);
                    } else {
                        if (scanStatus.param_str2.equals("scanning")) {
                            // Updates with zero files done are skipped entirely, which also keeps
                            // the division by param_int3 below from dividing by zero.
                            if (scanStatus.param_int3 > 0) {
                                if (mFirstTime) {
                                    Log.i(TAG, "mFirstTime ==true  ");
                                    mFirstTime = false;
                                    mTimeStamp = System.currentTimeMillis();
                                    binding.scanTitle.setText(getString(R.string.analysing));
                                } else {
                                    // From the second counted update on, the spinner is hidden and
                                    // the progress row with the time text is shown.
                                    binding.progress.setVisibility(View.GONE);
                                    binding.rlProgress.setVisibility(View.VISIBLE);
                                    long pastTime = System.currentTimeMillis() - mTimeStamp;
                                    Log.i(TAG, "pass time =  " + pastTime);
                                    // The estimate assumes each remaining file takes the average
                                    // time so far. For example, 10000 ms elapsed with 50 of 200
                                    // files done gives 200 ms per file, and (200-50)*200/1000 = 30
                                    // s remaining.
                                    long timePerItem = pastTime / scanStatus.param_int3;
                                    Log.i(TAG, "time per =  " + timePerItem);
                                    long needTime = (scanStatus.param_int4 - scanStatus.param_int3) * timePerItem / 1000;
                                    Log.i(TAG, "NEED TIME = " + needTime);
                                    // Remaining time is shown in whole hours and minutes, at least one minute
                                    int nMin = 0, nSec = 0, nhour = 0;
                                    // Anything under 60 s leaves nMin at 0, so 30 s becomes 1
                                    // minute below. 4000 s gives 66 minutes, which is split into 1
                                    // hour and 6 minutes. nSec always stays 0.
                                    if (needTime <= 0) {
                                        nMin = 1;
                                    } else if (needTime >= 60) {
                                        nMin = (int) (needTime / 60);
                                        if (nMin >= 60) {
                                            nhour = nMin / 60;
                                            nMin = nMin % 60;
                                        }
                                    }
                                    if (nhour == 0 && nMin == 0) {
                                        nMin = 1;
                                    }
                                    Log.i(TAG, "NEED nhour " + nhour);
                                    Log.i(TAG, "NEED nMin " + nMin);
                                    Log.i(TAG, "NEED nSec " + nSec);
                                    // Hours appear only when nonzero, and the done/total count
                                    // follows in parentheses, for example (50/200).
                                    if (nhour > 0) {
                                        binding.tvScanCount.setText(getString(R.string.remaining) + nhour + getString(R.string.hour) + nMin + getString(R.string.minute) + "(" + scanStatus.param_int3 + "/" + scanStatus.param_int4 + ")");
                                    } else {
                                        binding.tvScanCount.setText(getString(R.string.remaining) + nMin + getString(R.string.minute) + "(" + scanStatus.param_int3 + "/" + scanStatus.param_int4 + ")");
                                    }
                                }
                                Log.i(TAG, "ScanStatus scanned = " + scanStatus.param_int3);
                                Log.i(TAG, "ScanStatus total = " + scanStatus.param_int4);
                                // Progress and maximum are both set again on each scanning update,
                                // so a changed total takes effect.
                                binding.progressbar.setProgress(scanStatus.param_int3);
                                binding.progressbar.setMax(scanStatus.param_int4);
                            }
                        } else if (scanStatus.param_str2.equals("finished")) {
                            Log.i(TAG, "Scan finish!");
                            // The toast shows the total file count from param_int4 before the
                            // dialog closes.
                            Toast.makeText(mContext, getString(R.string.scan) + scanStatus.param_int4 + getString(R.string.scanfinishtip), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    // This check sits outside the chain above. The cancel phase matches none of
                    // that chain's branches, so for cancel this check only closes the dialog.
                    if (scanStatus.param_str2.equals("cancel")) {
                        Log.i(TAG, "Scan cancel!");
                        finish();
                    }
                    break;
            }
        }
    };


    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CmdParam cmd = event.getCmdParam();
        switch (msg) {
            case "msg_update_scan_state":
                Log.d(TAG, "MSG_UPDATE_SCAN_STATE");
                // This event only logs, and param_int1 == 1 adds one more log line.
                if (cmd.param_int1 == 1) {
                    Log.i(TAG, "key = " + msg);
                }
                break;
            case "msg_update_scan_file_info":
                Log.i(TAG, "Constant.MSG_UPDATE_SCAN_FILE_INFO");
                updateScanInfo(cmd);
                break;
        }
    }

    /**
     * Hands scan info to the handler, so the views are updated on the handler's thread and in
     * arrival order.
     */
    public void updateScanInfo(CmdParam cmd) {
        if (cmd != null) {
            if (cmd.param_str2.equals("finished")) {
                // For finished, queued updates that have not run yet are dropped so no stale
                // progress is drawn afterwards, and the final message is delayed by 500 ms.
                handler.removeMessages(SCAN_INFO_UPDATE);
                Message msg = new Message();
                msg.what = SCAN_INFO_UPDATE;
                Bundle b = new Bundle();
                b.putSerializable("info", cmd);
                msg.setData(b);
                handler.sendMessageDelayed(msg, 500);
            } else {
                // Every other phase is posted with no delay, behind any earlier messages.
                Message msg = new Message();
                msg.what = SCAN_INFO_UPDATE;
                Bundle b = new Bundle();
                b.putSerializable("info", cmd);
                msg.setData(b);
                handler.sendMessage(msg);
            }
        } else {
            // A null CmdParam is only logged, and nothing is posted.
            Log.d(TAG, "CMD is null!");
        }
    }

    private void initView() {
    }
}
