/*
 * Offers two earphone gain choices and marks the one matching earphoneGain in SlidingApplication's
 * sysConfig. A click sends 0 or 1 through MsgProtocol.configSetEarphoneGain without touching the
 * marks. initGain redraws them from sysConfig, first in initView and again whenever a
 * "msg_update_gain_value" event is handed through the handler.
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
import com.jf.sidemenu2.databinding.TabQsGainFragmentBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.MsgProtocol;

public class TabQSGainFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TabQSGainFragment";

    private TabQsGainFragmentBinding binding;

    private static final int UPDATE_GAIN_VALUE = 1;

    /**
     * Runs initGain for UPDATE_GAIN_VALUE; onDestroyView clears anything still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            switch (what) {
                case UPDATE_GAIN_VALUE:
                    initGain();
                    break;
            }
        }
    };


    @Override
    protected Object setContentView() {
        Log.i(TAG, "setContentView()");

        binding = TabQsGainFragmentBinding.inflate(getLayoutInflater());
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

        binding.rl0db.setOnClickListener(this);
        binding.rl9db.setOnClickListener(this);

        // Shows the stored setting as soon as both rows are wired.
        initGain();
    }

    public void initGain() {
        int gain = SlidingApplication.getInstance().sysConfig.earphoneGain;
        // Only 0 selects iv0db. Every other value, such as the 1 sent by rl_9db or any larger
        // number, selects iv9db.
        if (gain == 0) {
            binding.iv0db.setVisibility(View.VISIBLE);
            binding.iv9db.setVisibility(View.GONE);
        } else {
            binding.iv0db.setVisibility(View.GONE);
            binding.iv9db.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

        Log.i(TAG, "initListener()");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_0db:
                // rl_0db sends 0 and rl_9db sends 1. The switch has no default, so any other id
                // does nothing.
                MsgProtocol.getInstance().configSetEarphoneGain(0, null);
                break;
            case R.id.rl_9db:
                MsgProtocol.getInstance().configSetEarphoneGain(1, null);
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
            case "msg_update_gain_value":
                Log.d(TAG, "Recv MSG_UPDATE_GAIN_VALUE");
                // The redraw is queued on the handler instead of done inline, so onDestroyView can
                // drop it; other messages are ignored.
                handler.sendEmptyMessage(UPDATE_GAIN_VALUE);
                break;

        }
    }

}
