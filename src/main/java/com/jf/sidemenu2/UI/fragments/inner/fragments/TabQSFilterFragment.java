/*
 * Shows four filter choices and keeps a check mark on the one matching the filter code in
 * SlidingApplication's sysConfig. A click sends the chosen code through
 * MsgProtocol.configSetFilter and changes no view by itself. The marks are redrawn only by
 * initFilterSetting, which runs from initView and again whenever the "msg_update_filter_value"
 * event arrives through the handler. The codes written in onClick and the codes matched in
 * initFilterSetting must stay in step.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.TabQsFilterFragmentBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.MsgProtocol;

public class TabQSFilterFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TabQSFilterFragment";

    private TabQsFilterFragmentBinding binding;

    private static final int UPDATE_FILTER_SETTING = 1;
    private static final int FRESH_DATA_LIST = 2;

    boolean mIsScroll = false;

    /**
     * Turns UPDATE_FILTER_SETTING messages into a redraw; onDestroyView discards any still queued,
     * so none of them touches the binding afterwards.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            switch (what) {
                case UPDATE_FILTER_SETTING:
                    initFilterSetting();
                    break;
            }
        }
    };


    @Override
    protected Object setContentView() {
        Log.i(TAG, "setContentView()");

        binding = TabQsFilterFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View v) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {

        Log.i(TAG, "initView()");

        binding.rlFastLowLatency.setOnClickListener(this);
        binding.rlFastPhaseCompensated.setOnClickListener(this);
        binding.rlSlowLowLatency.setOnClickListener(this);
        binding.rlSlowPhaseCompensated.setOnClickListener(this);

        // Draws the current setting once the click listeners are in place, so the screen is
        // correct before any update event arrives.
        initFilterSetting();
    }

    public void initFilterSetting() {
        // Read fresh on each call rather than cached, so a redraw reflects whatever sysConfig
        // holds at that moment.
        int in_filter = SlidingApplication.getInstance().sysConfig.filter;

        Log.d(TAG, "filter = " + in_filter);

        // filter codes: 2 fast low latency, 66 slow low latency, 130 fast phase compensated, 194 slow phase compensated
        switch (in_filter) {
            // Each known code makes exactly one mark VISIBLE and the other three GONE; for
            // example, 130 shows only ivFastPhaseCompensated.
            case 2:
                binding.ivFastLowLatency.setVisibility(View.VISIBLE);
                binding.ivFastPhaseCompensated.setVisibility(View.GONE);
                binding.ivSlowLowLatency.setVisibility(View.GONE);
                binding.ivSlowPhaseCompensated.setVisibility(View.GONE);
                break;

            case 66:
                binding.ivFastLowLatency.setVisibility(View.GONE);
                binding.ivFastPhaseCompensated.setVisibility(View.GONE);
                binding.ivSlowLowLatency.setVisibility(View.VISIBLE);
                binding.ivSlowPhaseCompensated.setVisibility(View.GONE);
                break;

            case 130:
                binding.ivFastLowLatency.setVisibility(View.GONE);
                binding.ivFastPhaseCompensated.setVisibility(View.VISIBLE);
                binding.ivSlowLowLatency.setVisibility(View.GONE);
                binding.ivSlowPhaseCompensated.setVisibility(View.GONE);
                break;

            case 194:
                binding.ivFastLowLatency.setVisibility(View.GONE);
                binding.ivFastPhaseCompensated.setVisibility(View.GONE);
                binding.ivSlowLowLatency.setVisibility(View.GONE);
                binding.ivSlowPhaseCompensated.setVisibility(View.VISIBLE);
                break;

            // An unknown code changes no visibility, so the marks keep whatever state they had
            // before.
            default:
                break;
        }
    }

    @Override
    protected void initListener() {

        Log.i(TAG, "initListener()");

    }

    @Override
    public void onClick(View view) {
        // Each row sends its code with a null second argument. For example, rl_slow_low_latency
        // sends 66, which initFilterSetting later maps back to ivSlowLowLatency.
        switch (view.getId()) {
            case R.id.rl_fast_low_latency:
                Log.d(TAG, "click rl_fast_low_latency");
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

            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView() ");

        handler.removeCallbacksAndMessages(null);

        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }



    /**
     * get event from other module ,update view is neccesary
     */
    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String message = messageToAll.getMessage();
        if (TextUtils.isEmpty(message)) return;
        switch (message) {
            case "msg_update_filter_value":
                // The redraw is queued on the handler instead of run inline, so onDestroyView can
                // still cancel it; any other message is ignored.
                handler.sendEmptyMessage(UPDATE_FILTER_SETTING);
                break;

        }
    }

}
