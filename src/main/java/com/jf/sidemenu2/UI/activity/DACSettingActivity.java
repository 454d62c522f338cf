/*
 * Shows and changes which DAC input is selected, with codes 1 to 5 for USB, Bluetooth, coaxial 1,
 * coaxial 2 and optical. On creation a worker thread reads the current channel through
 * mToolsUtil.getDACChn into cmd and posts INIT_RESOURCE. The handler then maps cmd.param_int1 to a
 * single visible check mark. Tapping a row only sends the new code through setDACChn. The check
 * marks change when a msg_update_dac_chan event arrives with a fresh CmdParam, which goes back
 * through the same handler path.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityDacSettingBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.CmdParam;

public class DACSettingActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = DACSettingActivity.class.getSimpleName();
    private ActivityDacSettingBinding binding;
    /**
     * Handler code meaning cmd holds a new channel to display.
     */
    private static final int INIT_RESOURCE = 0x00;
    /**
     * Last known channel; it is written by the worker thread or the EventBus event and read by the
     * handler, and null means no channel is known.
     */
    private CmdParam cmd = null;
    /**
     * Worker thread for the initial read; it is kept so it can be interrupted and cleared.
     */
    private Thread mThread = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityDacSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // Besides listeners, this sets the labels; the coaxial labels are the string resource with
        // 1 or 2 appended.
        setListener();
    }

    private void initView() {
        initData();
    }

    private void initData() {
        // An earlier worker is interrupted and dropped first, so at most one reference is kept;
        // interrupt only sets the thread's flag.
        if (mThread != null) {
            stopThread();
        }

        if (mThread == null) {
            mThread = new Thread(() -> {
                Log.i(TAG, "initData()");
                // Inside the lambda this refers to the activity; the result is stored before the
                // message is posted, so the handler sees it.
                cmd = application.mToolsUtil.getDACChn(this);
                handler.sendEmptyMessage(INIT_RESOURCE);
            });
            mThread.start();
        }
    }

    private void setListener() {
        binding.tvCoaxial1.setText(getResources().getString(R.string.coaxial) + 1);
        binding.tvCoaxial2.setText(getResources().getString(R.string.coaxial) + 2);
        binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.dacsetting));
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.usbRl.setOnClickListener(this);
        binding.btRl.setOnClickListener(this);
        binding.coaxial1Rl.setOnClickListener(this);
        binding.coaxial2Rl.setOnClickListener(this);
        binding.opticalRl.setOnClickListener(this);
    }

    /**
     * Shows only the matching check image and hides the other four; null or any other view leaves
     * all five unchanged, so a null cmd keeps the previous display.
     */
    private void setCheckView(ImageView view) {
        if (view == null)
            return;
        if (view == binding.ivUsbCheck) {
            binding.ivUsbCheck.setVisibility(View.VISIBLE);
            binding.ivBluetoothCheck.setVisibility(View.GONE);
            binding.ivCoaxial1Check.setVisibility(View.GONE);
            binding.ivCoaxial2Check.setVisibility(View.GONE);
            binding.ivOpticalCheck.setVisibility(View.GONE);
        } else if (view == binding.ivBluetoothCheck) {
            binding.ivUsbCheck.setVisibility(View.GONE);
            binding.ivBluetoothCheck.setVisibility(View.VISIBLE);
            binding.ivCoaxial1Check.setVisibility(View.GONE);
            binding.ivCoaxial2Check.setVisibility(View.GONE);
            binding.ivOpticalCheck.setVisibility(View.GONE);
        } else if (view == binding.ivCoaxial1Check) {
            binding.ivUsbCheck.setVisibility(View.GONE);
            binding.ivBluetoothCheck.setVisibility(View.GONE);
            binding.ivCoaxial1Check.setVisibility(View.VISIBLE);
            binding.ivCoaxial2Check.setVisibility(View.GONE);
            binding.ivOpticalCheck.setVisibility(View.GONE);
        } else if (view == binding.ivCoaxial2Check) {
            binding.ivUsbCheck.setVisibility(View.GONE);
            binding.ivBluetoothCheck.setVisibility(View.GONE);
            binding.ivCoaxial1Check.setVisibility(View.GONE);
            binding.ivCoaxial2Check.setVisibility(View.VISIBLE);
            binding.ivOpticalCheck.setVisibility(View.GONE);
        } else if (view == binding.ivOpticalCheck) {
            binding.ivUsbCheck.setVisibility(View.GONE);
            binding.ivBluetoothCheck.setVisibility(View.GONE);
            binding.ivCoaxial1Check.setVisibility(View.GONE);
            binding.ivCoaxial2Check.setVisibility(View.GONE);
            binding.ivOpticalCheck.setVisibility(View.VISIBLE);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    // The worker has already posted its result, so its reference is cleared here.
                    if (mThread != null) {
                        stopThread();
                    }
                    if (cmd == null) {
                        setCheckView(null);
                    } else {
                        Log.i(TAG, "cmd.param_int1=" + cmd.param_int1);
                        // For example, param_int1 3 shows only the coaxial 1 check; values outside
                        // 1 to 5 change nothing.
                        if (cmd.param_int1 == 1) {
                            setCheckView(binding.ivUsbCheck);
                        } else if (cmd.param_int1 == 2) {
                            setCheckView(binding.ivBluetoothCheck);
                        } else if (cmd.param_int1 == 3) {
                            setCheckView(binding.ivCoaxial1Check);
                        } else if (cmd.param_int1 == 4) {
                            setCheckView(binding.ivCoaxial2Check);
                        } else if (cmd.param_int1 == 5) {
                            setCheckView(binding.ivOpticalCheck);
                        }
                    }

                    break;
            }
        }
    };


    /**
     * Interrupts and forgets the worker; calling it with no worker does nothing.
     */
    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The worker is stopped before pending messages are removed, so nothing queued reaches the
        // views after destruction.
        stopThread();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.usb_rl:
                // Only the channel code is sent; the check marks update later from the
                // msg_update_dac_chan event, not here.
                application.mToolsUtil.setDACChn(this, 1);
                break;
            case R.id.bt_rl:
                application.mToolsUtil.setDACChn(this, 2);
                break;
            case R.id.coaxial1_rl:
                application.mToolsUtil.setDACChn(this, 3);
                break;
            case R.id.coaxial2_rl:
                application.mToolsUtil.setDACChn(this, 4);
                break;
            case R.id.optical_rl:
                application.mToolsUtil.setDACChn(this, 5);
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) return;
        if (message.equals("msg_update_dac_chan")) {
            // The event's CmdParam replaces cmd and is shown through the same INIT_RESOURCE path
            // as the initial read.
            cmd = event.getCmdParam();
            handler.sendEmptyMessage(INIT_RESOURCE);
        } else if (message.equals("update_owner_languger")) {
            // A language change refreshes only the title text; the row labels keep their existing
            // text.
            binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.dacsetting));
        }
    }
}
