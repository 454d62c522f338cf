/*
 * Settings screen for a fixed output sample rate, offering six rates as a checkbox and a list. On
 * create it requests the app configuration asynchronously. The callback stores the configuration
 * app-wide and posts INIT_RESOURCE, which syncs the checkbox and selected row to enableFixSR and
 * samplerate. Picking a row sends that rate with fixing enabled, and tapping the checkbox row
 * sends the opposite of the current checkbox state. Config-update and device-update events repeat
 * the sync.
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
import com.jf.sidemenu2.adapters.SampleRateAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityFrequencyBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;

public class FrequencyActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "FrequencyActivity";

    private static final int INIT_RESOURCE = 0;

    private ArrayList<String> rateList = new ArrayList<>();
    private SampleRateAdapter mSampleRateAdapter;
    private ActivityFrequencyBinding binding;
    private CmdParam cmd;

    private Thread mThread = null;

    /**
     * Index-aligned with the labels in rateList and with the setSelect indices in the handler, so
     * reordering one means reordering the others.
     */
    private int[] rate = new int[]{44100,48000,88200,96000,176400,192000};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right_silent/right_in pair here is mirrored by right_silent/right_out in finish.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityFrequencyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // rateList is filled before initView because the adapter is built from it.
        initList();
        initView();
        initData();
        // Syncs right away with whatever config is already stored, before the reply to initData's
        // request arrives.
        handler.sendEmptyMessage(INIT_RESOURCE);
    }

    /**
     * Clearing first keeps the list at six entries if it is rebuilt.
     */
    private void initList(){
        rateList.clear();
        rateList.add(this.getResources().getString(R.string.settings_frequency_44100));
        rateList.add(this.getResources().getString(R.string.settings_frequency_48000));
        rateList.add(this.getResources().getString(R.string.settings_frequency_88200));
        rateList.add(this.getResources().getString(R.string.settings_frequency_96000));
        rateList.add(this.getResources().getString(R.string.settings_frequency_176400));
        rateList.add(this.getResources().getString(R.string.settings_frequency_192000));
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE: {
                    if(binding.cbFrequencyUse == null||mSampleRateAdapter == null){
                        binding.cbFrequencyUse.setChecked(true);
                        mSampleRateAdapter.setSelect(2);
                        return;
                    }
                    Log.i(TAG,"fix smap enable = "+SlidingApplication.getInstance().appConfig.enableFixSR);
                    // setChecked fires the checked-change listener, which shows or hides the rate
                    // list to match.
                    if(SlidingApplication.getInstance().appConfig.enableFixSR)
                        binding.cbFrequencyUse.setChecked(true);
                    else
                        binding.cbFrequencyUse.setChecked(false);
                    Log.i(TAG,"samp = "+SlidingApplication.getInstance().appConfig.samplerate);
                    // Maps the stored rate to its row. For example, 96000 selects row 3, which is
                    // rate[3]; any unlisted rate selects row 1 (48000).
                    switch (SlidingApplication.getInstance().appConfig.samplerate){
                        case 44100:{
                            mSampleRateAdapter.setSelect(0);
                        }
                        break;
                        case 48000:{
                            mSampleRateAdapter.setSelect(1);
                        }
                        break;
                        case 88200:{
                            mSampleRateAdapter.setSelect(2);
                        }
                        break;
                        case 96000:{
                            mSampleRateAdapter.setSelect(3);
                        }
                        break;
                        case 176400:{
                            mSampleRateAdapter.setSelect(4);
                        }
                        break;
                        case 192000:{
                            mSampleRateAdapter.setSelect(5);
                        }
                        break;
                        default:{
                            mSampleRateAdapter.setSelect(1);
                        }break;
                    }
                }
                break;
            }
        }
    };

    private void initView(){
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.rlFrequencyUse.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(this.getResources().getString(R.string.settings_title_frequency));
        mSampleRateAdapter = new SampleRateAdapter(this,rateList);
        binding.lvRateList.setAdapter(mSampleRateAdapter);
        // The clicked position indexes rate[]; for example, row 4 sends 176400 with fixing
        // enabled.
        binding.lvRateList.setOnItemClickListener((parent, view, position, id) -> {
            mSampleRateAdapter.setSelect(position);
            Log.i(TAG,"SET FIX SAMP = "+rate[position]);
            MsgProtocol.getInstance().configSetFixSamplerate(true, rate[position], null);
        });

        // Only toggles list visibility; sending to the device happens in onClick.
        binding.cbFrequencyUse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                binding.lvRateList.setVisibility(View.VISIBLE);
            }else{
                binding.lvRateList.setVisibility(View.GONE);
            }
        });
        // Starts unchecked with the list hidden until a config sync sets the real state.
        binding.cbFrequencyUse.setChecked(false);
        binding.lvRateList.setVisibility(View.GONE);
    }

    private void initData(){
        // Asynchronous; the result arrives in onGetAppConfigCb below.
        MsgProtocol.getInstance().configGetAppConfig(onGetAppConfigCb);
    }

    @Override
    public void finish() {
        // The transition is set after super.finish so every close, including the close button,
        // slides out.
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending INIT_RESOURCE messages so none run against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        }else if(id == R.id.rl_frequency_use){
            // Sends the inverse of the current checkbox state with the stored rate. The checkbox
            // itself changes only when the handler re-syncs from config.
            if(binding.cbFrequencyUse.isChecked()){
                MsgProtocol.getInstance().configSetFixSamplerate(false, SlidingApplication.getInstance().appConfig.samplerate, null);
            }else {
                MsgProtocol.getInstance().configSetFixSamplerate(true, SlidingApplication.getInstance().appConfig.samplerate, null);
            }
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        // The superclass call keeps BaseActivity's own handling of the same events.
        super.onEventMainThread(event);
        String string = event.getMessage();
        if (TextUtils.isEmpty(string)) return;
        switch (string) {
            // Both events lead to the same re-sync from the stored config.
            case "msg_update_app_config":{
                handler.sendEmptyMessage(INIT_RESOURCE);
            } break;
            case "msg_update_device": {
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
            }
        }
    }

    private PlayerManage.GetAppConfigCb onGetAppConfigCb = new PlayerManage.GetAppConfigCb() {
        @Override
        public int onGetConfig(AppConfig config, IMsgModuleConstants.TransmitStatus status) {
            // Failed and timed-out requests leave the stored config and the screen unchanged.
            if (status == IMsgModuleConstants.TransmitStatus.status_failed) {

            } else if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {

            } else if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                // Replaces the configuration shared through SlidingApplication for the whole app,
                // not only this screen.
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
                handler.sendEmptyMessage(INIT_RESOURCE);
            }
            // Returns 0 whatever the status.
            return 0;
        }
    };
}
