/*
 * Lets the user choose the DSD output mode: three rows, each with a checkmark. On creation the
 * marks are drawn from the cached appConfig, and a fresh config is requested through MsgProtocol.
 * On success the callback stores the config in the application and posts INIT_RESOURCE, and the
 * handler redraws the marks. A tap only sends configSetDsdMode with the row's code. The mark moves
 * later, when an EventBus "msg_update_app_config" or "msg_update_device" message posts the same
 * redraw.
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
import com.jf.sidemenu2.databinding.ActivityDsdModeBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

public class DsdModeActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "DsdModeActivity";
    /**
     * The only message code the handler acts on; every path that redraws the checkmarks posts it.
     */
    private static final int INIT_RESOURCE = 0x01;
    private ActivityDsdModeBinding binding;

    private Thread mThread = null;
    private CmdParam cmd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityDsdModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView draws marks from the config already held by the application, before initData's
        // request returns, so appConfig must be set before this screen opens.
        initView();
        initData();
    }

    private void initData() {
        MsgProtocol.getInstance().configGetAppConfig(onGetAppConfigCb);
    }

    private PlayerManage.GetAppConfigCb onGetAppConfigCb = new PlayerManage.GetAppConfigCb() {
        // A failed or timed-out request changes nothing, so the screen keeps the cached config. On
        // success, the redraw goes through the handler instead of touching views here.
        @Override
        public int onGetConfig(AppConfig config, IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_failed ||
                    transmitStatus == IMsgModuleConstants.TransmitStatus.status_timeout) {
            } else if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                SlidingApplication.getInstance().appConfig = config;

                Log.i(TAG,"--------CONFIG----------");
                Log.i(TAG, "gapless = " + SlidingApplication.getInstance().appConfig.gapless);
                Log.i(TAG, "breakpoint = " + SlidingApplication.getInstance().appConfig.breakpoint);
                Log.i(TAG, "jumpSong = " + SlidingApplication.getInstance().appConfig.jumpSong);
                Log.i(TAG, "samplerate = " + SlidingApplication.getInstance().appConfig.samplerate);
                Log.i(TAG, "enableFixSR = " + SlidingApplication.getInstance().appConfig.enableFixSR);
                Log.i(TAG, "dsdMode = " + SlidingApplication.getInstance().appConfig.dsdMode);
                Log.i(TAG, "language = " + SlidingApplication.getInstance().appConfig.language);
                Log.i(TAG, "screenMode = " + SlidingApplication.getInstance().appConfig.screenMode);
                Log.i(TAG,"--------END----------");
                // Posting through the handler runs initDsdMode on the handler's thread, whatever
                // thread delivered this callback.
                handler.sendEmptyMessage(INIT_RESOURCE);
            }

            return 0;
        }
    };

    private void initView() {
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.settings_title_dsd_mode));
        binding.rlPcm.setOnClickListener(this);
        binding.rlDop.setOnClickListener(this);
        binding.rlNative.setOnClickListener(this);
        initDsdMode();
    }

    // 0 = PCM, 1 = DoP, 2 = native
    private void initDsdMode() {
        // A value other than 0, 1 or 2 matches no case, so the marks keep their previous
        // visibility.
        int dsdMode = SlidingApplication.getInstance().appConfig.dsdMode;
        Log.d(TAG, "dsd mode = " + dsdMode);
        switch (dsdMode) {
            case 0:
                binding.ivPcm.setVisibility(View.VISIBLE);
                binding.ivDop.setVisibility(View.GONE);
                binding.ivNative.setVisibility(View.GONE);
                break;
            case 1:
                binding.ivPcm.setVisibility(View.GONE);
                binding.ivDop.setVisibility(View.VISIBLE);
                binding.ivNative.setVisibility(View.GONE);
                break;
            case 2:
                binding.ivPcm.setVisibility(View.GONE);
                binding.ivDop.setVisibility(View.GONE);
                binding.ivNative.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Created without a Looper while the activity is constructed, so it is bound to the main
     * thread and its messages run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    initDsdMode();
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out animation that mirrors the slide-in set in onCreate.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending redraws so that none reach the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_pcm:
                // The null callback means no reply is handled here; the UI changes only when the
                // config-update event arrives.
                MsgProtocol.getInstance().configSetDsdMode(0, null);
                break;
            case R.id.rl_dop:
                MsgProtocol.getInstance().configSetDsdMode(1, null);
                break;
            case R.id.rl_native:
                MsgProtocol.getInstance().configSetDsdMode(2, null);
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll message) {
        super.onEventMainThread(message);

        String strMsgShow = message.getMessage();
        if (TextUtils.isEmpty(strMsgShow))
            return;
        // Both messages lead to the same redraw from the application's current appConfig.
        switch (strMsgShow) {
            case "msg_update_app_config":
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
            case "msg_update_device":
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
        }
    }
}
