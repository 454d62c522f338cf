/*
 * DAC filter selection screen with four rows, one checkmark each. initFilterSetting reads the
 * filter code from the application's sysConfig and shows only the matching mark. A tap sends the
 * row's code through MsgProtocol.configSetFilter and does not change the marks itself. When
 * EventBus delivers "msg_update_filter_value", the handler reruns initFilterSetting, so the mark
 * follows whatever value the application now holds.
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
import com.jf.sidemenu2.databinding.ActivityFilterSettingBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.MsgProtocol;

public class FilterSettingActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "FilterSettingActivity";

    /**
     * The single message code the handler uses to redraw the checkmarks.
     */
    private static final int UPDATE_FILTER_SETTING = 1;

    private ActivityFilterSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the reverse animation in finish, so the screen slides in from the right and
        // back out.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityFilterSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.dac_filter_setting));
        binding.rlFastLowLatency.setOnClickListener(this);
        binding.rlFastPhaseCompensated.setOnClickListener(this);
        binding.rlSlowLowLatency.setOnClickListener(this);
        binding.rlSlowPhaseCompensated.setOnClickListener(this);

        // The first draw uses the filter code already in the application's sysConfig.
        initFilterSetting();
    }

    // Filter codes: 2 = fast low latency, 66 = slow low latency, 130 = fast phase compensated, 194 = slow phase compensated
    public void initFilterSetting() {
        // The value is read fresh on every call, so each redraw reflects what the application
        // stores at that moment.
        final int volumeStep = SlidingApplication.getInstance().sysConfig.filter;
        Log.d(TAG, "volumeStep= " + volumeStep);
        // For example, a stored 66 shows only the slow low latency mark. A code outside the four
        // cases leaves all marks as they were.
        switch (volumeStep) {
            case 130:
                binding.ivFastLowLatency.setVisibility(View.GONE);
                binding.ivFastPhaseCompensated.setVisibility(View.VISIBLE);
                binding.ivSlowLowLatency.setVisibility(View.GONE);
                binding.ivSlowPhaseCompensated.setVisibility(View.GONE);
                break;

            case 66:
                binding.ivFastLowLatency.setVisibility(View.GONE);
                binding.ivFastPhaseCompensated.setVisibility(View.GONE);
                binding.ivSlowLowLatency.setVisibility(View.VISIBLE);
                binding.ivSlowPhaseCompensated.setVisibility(View.GONE);
                break;
            case 194:
                binding.ivFastLowLatency.setVisibility(View.GONE);
                binding.ivFastPhaseCompensated.setVisibility(View.GONE);
                binding.ivSlowLowLatency.setVisibility(View.GONE);
                binding.ivSlowPhaseCompensated.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.ivFastLowLatency.setVisibility(View.VISIBLE);
                binding.ivFastPhaseCompensated.setVisibility(View.GONE);
                binding.ivSlowLowLatency.setVisibility(View.GONE);
                binding.ivSlowPhaseCompensated.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out animation that mirrors the slide-in from onCreate.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending redraws so that initFilterSetting never runs against destroyed views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Each row sends the same code that initFilterSetting maps back to that row, so once the
        // update event arrives the mark lands on the tapped row.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_fast_low_latency:
                Log.d(TAG, "click rl_fast_low_latency");
                // The null callback means no reply is handled here; the screen updates only
                // through the filter-update event.
                MsgProtocol.getInstance().configSetFilter(2, null);
                break;
            case R.id.rl_fast_phase_compensated:
                Log.d(TAG, "click rl_fast_phase_compensated");
                MsgProtocol.getInstance().configSetFilter(130, null);
                break;
            case R.id.rl_slow_low_latency:
                Log.d(TAG, "click rl_slow_low_latency");
                MsgProtocol.getInstance().configSetFilter(66, null);
                break;
            case R.id.rl_slow_phase_compensated:
                Log.d(TAG, "click rl_slow_phase_compensated");
                MsgProtocol.getInstance().configSetFilter(194, null);
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll message) {
        super.onEventMainThread(message);
        String strMsgShow = message.getMessage();
        if (TextUtils.isEmpty(strMsgShow))
            return;
        // Other messages and empty ones are ignored.
        switch (strMsgShow) {
            case "msg_update_filter_value":
                handler.sendEmptyMessage(UPDATE_FILTER_SETTING);
                break;
        }
    }

    /**
     * Created on the main thread during construction, so initFilterSetting runs there whichever
     * thread posted the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_FILTER_SETTING:
                    initFilterSetting();
                    break;
            }
        }
    };
}
