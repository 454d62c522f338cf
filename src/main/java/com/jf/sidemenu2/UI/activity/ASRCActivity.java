/*
 * Shows the device's DSP resample-rate setting as a list of rows, each with its own check mark,
 * and sends the user's choice to the device. A tap goes to onClick, which passes that row's rate
 * (or 0 to switch resampling off) to MsgProtocol.configSetDspResamplerate. onClick never moves a
 * check mark itself. When the event bus delivers "msg_update_dspsamp_value", onEventMainThread
 * posts INIT_RESOURCE to the handler, which calls initDSPResamplerate. That method reads
 * sysConfig.dspResamplerate from SlidingApplication and shows the mark for that one rate. The same
 * method also runs once from initView, so the marks match the stored value as soon as the screen
 * opens.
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
import com.jf.sidemenu2.databinding.ActivityAsrcBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.MsgProtocol;

public class ASRCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only to tag the log line that prints the rate read from the config.
     */
    private static String TAG = "ASRCActivity";
    private ActivityAsrcBinding binding;
    /**
     * Message code sent from onEventMainThread and handled by the handler below; it is the only
     * code the handler reacts to.
     */
    private static final int INIT_RESOURCE = 1;
    /**
     * A Handler built with no Looper argument binds to the thread that creates it. Activity fields
     * are set up on the main thread, so handleMessage runs there and may touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what value is ignored, so new message codes need their own branch here.
            if (msg.what == INIT_RESOURCE) {
                initDSPResamplerate();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides the screen in from the right; finish plays the reverse pair of animations.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityAsrcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView because initView reads views through binding, which must
        // already be inflated.
        initView();
    }

    private void initView() {
        // Every row shares this activity as its listener, and onClick tells them apart by view id.
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.asrc));
        binding.rlCloseasrc.setOnClickListener(this);
        binding.rlPcm44.setOnClickListener(this);
        binding.rlPcm48.setOnClickListener(this);
        binding.rlPcm88.setOnClickListener(this);
        binding.rlPcm96.setOnClickListener(this);
        binding.rlPcm176.setOnClickListener(this);
        binding.rlPcm192.setOnClickListener(this);
        binding.rlPcm352.setOnClickListener(this);
        binding.rlPcm384.setOnClickListener(this);
        binding.rlPcm705.setOnClickListener(this);
        binding.rlPcm768.setOnClickListener(this);
        binding.rlDsd64.setOnClickListener(this);
        binding.rlDsd128.setOnClickListener(this);
        binding.rlDsd256.setOnClickListener(this);
        binding.rlDsd512.setOnClickListener(this);
        // When devModel is 1 or 3, the 705.6k, 768k and DSD512 rows are hidden, so those rates
        // cannot be picked. Their check marks stay in the layout, and initDSPResamplerate can
        // still show them if the config holds one of those rates.
        if (SlidingApplication.getInstance().devModel == 1 || SlidingApplication.getInstance().devModel == 3) {
            binding.rlPcm705.setVisibility(View.GONE);
            binding.rlPcm768.setVisibility(View.GONE);
            binding.rlDsd512.setVisibility(View.GONE);
        }
        // Sets the initial mark from the stored config value before any update event arrives.
        initDSPResamplerate();
    }

    /**
     * Derives the check marks from the shared config value. Each branch sets all fifteen marks, so
     * exactly one is visible afterwards and any earlier selection is cleared. For example, 96000
     * reaches case 96000, which shows ivPcm96 and hides the other fourteen. A positive value that
     * matches no case falls through the switch and leaves the marks as they were. A new rate needs
     * a row, a case here that also hides the new mark in every other case, and a branch in
     * onClick.
     */
    public void initDSPResamplerate() {
        int dspResamplerate = SlidingApplication.getInstance().sysConfig.dspResamplerate;
        Log.d(TAG, "dspResamplerate = " + dspResamplerate);
        // Zero and any negative value both count as off and show the close row's mark. onClick
        // sends 0 for off.
        if (dspResamplerate <= 0) {
            binding.ivCloseasrc.setVisibility(View.VISIBLE);
            binding.ivPcm44.setVisibility(View.GONE);
            binding.ivPcm48.setVisibility(View.GONE);
            binding.ivPcm88.setVisibility(View.GONE);
            binding.ivPcm96.setVisibility(View.GONE);
            binding.ivPcm176.setVisibility(View.GONE);
            binding.ivPcm192.setVisibility(View.GONE);
            binding.ivPcm352.setVisibility(View.GONE);
            binding.ivPcm384.setVisibility(View.GONE);
            binding.ivPcm705.setVisibility(View.GONE);
            binding.ivPcm768.setVisibility(View.GONE);
            binding.ivDsd64.setVisibility(View.GONE);
            binding.ivDsd128.setVisibility(View.GONE);
            binding.ivDsd256.setVisibility(View.GONE);
            binding.ivDsd512.setVisibility(View.GONE);
        } else {
            // The case labels must equal the values onClick sends, or a chosen rate would never
            // get its mark.
            switch (dspResamplerate) {
                case 44100:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.VISIBLE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 48000:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.VISIBLE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 88200:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.VISIBLE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 96000:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.VISIBLE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 176400:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.VISIBLE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 192000:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.VISIBLE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 352800:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.VISIBLE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 384000:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.VISIBLE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 705600:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.VISIBLE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 768000:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.VISIBLE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                // Each DSD rate is a multiple of 44100. 2822400 is 64 × 44100, matching the DSD64
                // row, and 5644800, 11289600 and 22579200 double the rate for each step to 128,
                // 256 and 512.
                case 2822400:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.VISIBLE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 5644800:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.VISIBLE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 11289600:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.VISIBLE);
                    binding.ivDsd512.setVisibility(View.GONE);
                    break;
                case 22579200:
                    binding.ivCloseasrc.setVisibility(View.GONE);
                    binding.ivPcm44.setVisibility(View.GONE);
                    binding.ivPcm48.setVisibility(View.GONE);
                    binding.ivPcm88.setVisibility(View.GONE);
                    binding.ivPcm96.setVisibility(View.GONE);
                    binding.ivPcm176.setVisibility(View.GONE);
                    binding.ivPcm192.setVisibility(View.GONE);
                    binding.ivPcm352.setVisibility(View.GONE);
                    binding.ivPcm384.setVisibility(View.GONE);
                    binding.ivPcm705.setVisibility(View.GONE);
                    binding.ivPcm768.setVisibility(View.GONE);
                    binding.ivDsd64.setVisibility(View.GONE);
                    binding.ivDsd128.setVisibility(View.GONE);
                    binding.ivDsd256.setVisibility(View.GONE);
                    binding.ivDsd512.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish, so leaving reverses the slide played
        // in onCreate.
        super.finish();
        // 退出Activity从左到右的动画
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued INIT_RESOURCE, so the handler does not redraw marks on this activity
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close icon only leaves the screen. Every other branch sends a rate and waits for the
        // config update to move the mark.
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.rl_closeasrc) {
            // 0 asks the device to switch resampling off. The second argument is null in every
            // call here.
            MsgProtocol.getInstance().configSetDspResamplerate(0, null);
        } else if (id == R.id.rl_pcm44) {
            // Tapping the 44.1k row sends 44100. Once sysConfig.dspResamplerate holds 44100 and
            // the update event arrives, case 44100 in initDSPResamplerate shows ivPcm44.
            MsgProtocol.getInstance().configSetDspResamplerate(44100, null);
        } else if (id == R.id.rl_pcm48) {
            MsgProtocol.getInstance().configSetDspResamplerate(48000, null);
        } else if (id == R.id.rl_pcm88) {
            MsgProtocol.getInstance().configSetDspResamplerate(88200, null);
        } else if (id == R.id.rl_pcm96) {
            MsgProtocol.getInstance().configSetDspResamplerate(96000, null);
        } else if (id == R.id.rl_pcm176) {
            MsgProtocol.getInstance().configSetDspResamplerate(176400, null);
        } else if (id == R.id.rl_pcm192) {
            MsgProtocol.getInstance().configSetDspResamplerate(192000, null);
        } else if (id == R.id.rl_pcm352) {
            MsgProtocol.getInstance().configSetDspResamplerate(352800, null);
        } else if (id == R.id.rl_pcm384) {
            MsgProtocol.getInstance().configSetDspResamplerate(384000, null);
        } else if (id == R.id.rl_pcm705) {
            MsgProtocol.getInstance().configSetDspResamplerate(705600, null);
        } else if (id == R.id.rl_pcm768) {
            MsgProtocol.getInstance().configSetDspResamplerate(768000, null);
        } else if (id == R.id.rl_dsd64) {
            // The DSD rows send the same large values that the DSD cases in initDSPResamplerate
            // test for.
            MsgProtocol.getInstance().configSetDspResamplerate(2822400, null);
        } else if (id == R.id.rl_dsd128) {
            MsgProtocol.getInstance().configSetDspResamplerate(5644800, null);
        } else if (id == R.id.rl_dsd256) {
            MsgProtocol.getInstance().configSetDspResamplerate(11289600, null);
        } else if (id == R.id.rl_dsd512) {
            MsgProtocol.getInstance().configSetDspResamplerate(22579200, null);
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        // Lets the base activity handle the event first, then reacts only to the resample-rate
        // update.
        super.onEventMainThread(event);
        String message = event.getMessage();
        // Skips null or empty messages, since a switch on a null String would throw
        // NullPointerException.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        switch (message) {
            case "msg_update_dspsamp_value":
                // Posting through the handler queues the refresh for a later turn of the main loop
                // instead of running it inside the event callback.
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
            default:
                break;
        }
    }
}
