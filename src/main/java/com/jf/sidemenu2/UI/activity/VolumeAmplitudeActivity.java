/*
 * Settings screen for the device volume step. Each of the four rows sends a step code (1, 2, 4 or
 * 6) through MsgProtocol without touching the UI. The check mark moves only when a
 * "msg_update_volstep_value" event arrives; the handler turns that event into a call to
 * initVolAmplitude, which reads the value back from the shared sysConfig. So the screen shows what
 * the config holds, not what was last tapped.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityVolAmplitudeBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.MsgProtocol;

public class VolumeAmplitudeActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "VolumeAmplitudeActivity";

    /**
     * Handler message code that triggers re-reading the step from sysConfig.
     */
    private static final int UPDATE_VOL_SETP = 1;

    private ActivityVolAmplitudeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);


        binding = ActivityVolAmplitudeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();


    }

    private void initView() {
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.volume_amplitude));
        binding.rl05db.setOnClickListener(this);
        binding.rl1db.setOnClickListener(this);
        binding.rl2db.setOnClickListener(this);
        binding.rl3db.setOnClickListener(this);
        initVolAmplitude();
    }

    public void initVolAmplitude() {
        // Shows exactly one check mark for codes 1, 2, 4 and 6. Any other value leaves the four
        // marks as they were.
        int volumeStep = SlidingApplication.getInstance().sysConfig.volumeStep;
        Log.d(TAG, "volumeStep= " + volumeStep);
        switch (volumeStep) {
            case 1:
                binding.iv05.setVisibility(View.VISIBLE);
                binding.iv1.setVisibility(View.GONE);
                binding.iv2.setVisibility(View.GONE);
                binding.iv3.setVisibility(View.GONE);
                break;
            case 2:
                binding.iv05.setVisibility(View.GONE);
                binding.iv1.setVisibility(View.VISIBLE);
                binding.iv2.setVisibility(View.GONE);
                binding.iv3.setVisibility(View.GONE);
                break;
            case 4:
                binding.iv05.setVisibility(View.GONE);
                binding.iv1.setVisibility(View.GONE);
                binding.iv2.setVisibility(View.VISIBLE);
                binding.iv3.setVisibility(View.GONE);
                break;
            case 6:
                binding.iv05.setVisibility(View.GONE);
                binding.iv1.setVisibility(View.GONE);
                binding.iv2.setVisibility(View.GONE);
                binding.iv3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish, so it applies to this closing
        // transition.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);    // 页面转场动画

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh messages so that none runs initVolAmplitude after the views are
        // torn down.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_05db:
                Log.d(TAG, "05db");
                // No callback is passed, so the check mark waits for the update event. The same
                // holds for the other three rows.
                MsgProtocol.getInstance().configSetVolumeStep(1, null);
                break;
            case R.id.rl_1db:
                Log.d(TAG, "1db");
                MsgProtocol.getInstance().configSetVolumeStep(2, null);
                break;
            case R.id.rl_2db:
                Log.d(TAG, "1db");
                MsgProtocol.getInstance().configSetVolumeStep(4, null);
                break;
            case R.id.rl_3db:
                Log.d(TAG, "1db");
                MsgProtocol.getInstance().configSetVolumeStep(6, null);
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) return;
        switch (message) {
            case "msg_update_volstep_value":
                // Queued through the handler, so the refresh runs as a separate message on the
                // main looper.
                handler.sendEmptyMessage(UPDATE_VOL_SETP);
                break;
        }
    }

    /**
     * Created during construction, so it is bound to the main thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VOL_SETP:
                    initVolAmplitude();
                    break;
            }
        }
    };
}
