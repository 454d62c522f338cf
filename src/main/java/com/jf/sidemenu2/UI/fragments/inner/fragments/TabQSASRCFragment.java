/*
 * Shows and changes the DSP resample rate through an on/off switch row and fourteen rate rows, ten
 * PCM and four DSD. The stored rate in SlidingApplication's sysConfig.dspResamplerate drives the
 * display: a positive value means resampling is on at that rate, and zero or a negative value
 * means it is off. Tapping a rate row only sends the rate through MsgProtocol and does not redraw
 * anything. The screen is redrawn when a "msg_update_dspsamp_value" event arrives, which posts
 * INIT_RESOURCE to the handler, and the handler calls initDSPResamplerate. setContentView must run
 * before initView and every other method that uses binding, because it creates the binding.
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
import com.jf.sidemenu2.databinding.TabQsAsrcFragmentBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.MsgProtocol;

/**
 * Listens for clicks itself, so the single onClick switch sorts out all fifteen rows by view id.
 */
public class TabQSASRCFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The only message code the handler acts on; it means re-read the stored rate and redraw the
     * switch, the row enable states and the check marks.
     */
    private final static int INIT_RESOURCE = 1;
    private final static int FRESH_DATA_LIST = 2;
    private static final String TAG = "TabQSASRCFragment";
    private TabQsAsrcFragmentBinding binding;
    boolean mIsScroll = false;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Event
     * handling posts here instead of redrawing directly, and onDestroyView clears the pending
     * messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message code other than INIT_RESOURCE is dropped without effect.
            switch (msg.what) {
                case INIT_RESOURCE:
                    // 刷新DSP重采样率显示
                    initDSPResamplerate();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void lazyLoad() {
    }

    @Override
    protected Object setContentView() {
        Log.i(TAG, "setContentView()");
        // The binding is created here and kept in a field. initView, initDSPResamplerate,
        // setSeqEnable and onClick all read it, so none of them may run before this method.
        binding = TabQsAsrcFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView()");
        // The switch row gets the same listener as the rate rows. setSeqEnable never disables it,
        // so it stays tappable while the rate rows are greyed out.
        binding.rlAsrcEnable.setOnClickListener(this);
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
        //根据型号支持的采样率，控制采样率选项元素显示。
        if (SlidingApplication.getInstance().devModel == 1 || SlidingApplication.getInstance().devModel == 3) {
            binding.rlPcm705.setVisibility(View.GONE);
            binding.rlPcm768.setVisibility(View.GONE);
            binding.rlDsd512.setVisibility(View.GONE);
        }
        // This call comes after all views are found and hidden, so the first draw uses the final
        // layout.
        initDSPResamplerate();
    }

    /**
     * Reads the stored rate and redraws in one pass. If the rate is zero or below, it unchecks the
     * switch, disables the rate rows and hides all fourteen check marks. Otherwise it checks the
     * switch, enables the rows and shows exactly one mark, the one whose case value equals the
     * rate. For example, 88200 shows ivPcm88 and hides the other thirteen.
     */
    public void initDSPResamplerate() {
        int dspResamplerate = SlidingApplication.getInstance().sysConfig.dspResamplerate;
        Log.d(TAG, "dspResamplerate = " + dspResamplerate);
        // Zero and negative values both count as off. A negative value is what the toggle sends
        // when turning off from a positive rate, so the last rate is not shown while off.
        if (dspResamplerate <= 0) {
            binding.stEnable.setChecked(false);
            setSeqEnable(false);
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
            binding.stEnable.setChecked(true);
            setSeqEnable(true);
            // The cases must match the exact values that onClick sends. The DSD values are
            // multiples of 44100: 64 × 44100 = 2822400, 128 × 44100 = 5644800, 256 × 44100 =
            // 11289600 and 512 × 44100 = 22579200.
            switch (dspResamplerate) {
                case 44100:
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
                case 2822400:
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
                // A positive rate that matches no case leaves the check marks as they were from
                // the previous call, while the switch still shows on.
                default:
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        Log.i(TAG, "initListener()");
    }

    /**
     * Enables or disables only the fourteen rate rows and never the switch row. A disabled row
     * does not deliver clicks, so no rate can be sent while resampling shows as off.
     */
    private void setSeqEnable(boolean isEnable) {
        binding.rlPcm44.setEnabled(isEnable);
        binding.rlPcm48.setEnabled(isEnable);
        binding.rlPcm88.setEnabled(isEnable);
        binding.rlPcm96.setEnabled(isEnable);
        binding.rlPcm176.setEnabled(isEnable);
        binding.rlPcm192.setEnabled(isEnable);
        binding.rlPcm352.setEnabled(isEnable);
        binding.rlPcm384.setEnabled(isEnable);
        binding.rlPcm705.setEnabled(isEnable);
        binding.rlPcm768.setEnabled(isEnable);
        binding.rlDsd64.setEnabled(isEnable);
        binding.rlDsd128.setEnabled(isEnable);
        binding.rlDsd256.setEnabled(isEnable);
        binding.rlDsd512.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row id maps to one fixed rate, and initDSPResamplerate matches that same value.
            // Adding a rate means adding a case here, a case there, and a row to setSeqEnable.
            case R.id.rl_pcm44:
                MsgProtocol.getInstance().configSetDspResamplerate(44100, null);
                break;
            case R.id.rl_pcm48:
                MsgProtocol.getInstance().configSetDspResamplerate(48000, null);
                break;
            case R.id.rl_pcm88:
                MsgProtocol.getInstance().configSetDspResamplerate(88200, null);
                break;
            case R.id.rl_pcm96:
                MsgProtocol.getInstance().configSetDspResamplerate(96000, null);
                break;
            case R.id.rl_pcm176:
                MsgProtocol.getInstance().configSetDspResamplerate(176400, null);
                break;
            case R.id.rl_pcm192:
                MsgProtocol.getInstance().configSetDspResamplerate(192000, null);
                break;
            case R.id.rl_pcm352:
                MsgProtocol.getInstance().configSetDspResamplerate(352800, null);
                break;
            case R.id.rl_pcm384:
                MsgProtocol.getInstance().configSetDspResamplerate(384000, null);
                break;
            case R.id.rl_pcm705:
                MsgProtocol.getInstance().configSetDspResamplerate(705600, null);
                break;
            case R.id.rl_pcm768:
                MsgProtocol.getInstance().configSetDspResamplerate(768000, null);
                break;
            case R.id.rl_dsd64:
                MsgProtocol.getInstance().configSetDspResamplerate(2822400, null);
                break;
            case R.id.rl_dsd128:
                MsgProtocol.getInstance().configSetDspResamplerate(5644800, null);
                break;
            case R.id.rl_dsd256:
                MsgProtocol.getInstance().configSetDspResamplerate(11289600, null);
                break;
            case R.id.rl_dsd512:
                MsgProtocol.getInstance().configSetDspResamplerate(22579200, null);
                break;
            case R.id.rl_asrc_enable: {
                // The switch's current checked state decides the direction, not the stored rate,
                // so the two can disagree if an update event has not arrived yet.
                if (binding.stEnable.isChecked()) {
                    //Close asrc.
                    Log.i(TAG, "Close asrc");
                    // Rows are disabled and the switch is unchecked before anything is sent, so
                    // the screen shows off at once without waiting for the device.
                    setSeqEnable(false);
                    binding.stEnable.setChecked(false);
                    //Reset asrc to restore configuration when previous.
                    int posSend = 0;
                    int sampleRate = SlidingApplication.getInstance().sysConfig.dspResamplerate;
                    if (sampleRate > 0) {
                        posSend = -SlidingApplication.getInstance().sysConfig.dspResamplerate;
                    } else if (sampleRate == 0) {
                        posSend = 0;
                    }
                    MsgProtocol.getInstance().configSetDspResamplerate(posSend, null);
                } else {
                    //Open asrc.
                    setSeqEnable(true);
                    Log.i(TAG, "Open asrc");
                    binding.stEnable.setChecked(true);
                    //Reset asrc to restore configuration when previous.
                    int posSend = 44100;
                    if (SlidingApplication.getInstance().sysConfig.dspResamplerate < 0) {
                        posSend = Math.abs(SlidingApplication.getInstance().sysConfig.dspResamplerate);
                    } else if (SlidingApplication.getInstance().sysConfig.dspResamplerate == 0) {
                        posSend = 44100;
                    } else {
                        posSend = SlidingApplication.getInstance().sysConfig.dspResamplerate;
                    }
                    MsgProtocol.getInstance().configSetDspResamplerate(posSend, null);
                }
            }
            // The switch-row block has no break of its own and falls into this default, which only
            // breaks.
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView() ");
        handler.removeCallbacksAndMessages(null);
        if (null != view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        }
        view = null;
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (msg) {
            case "msg_update_dspsamp_value":
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
            default:
                break;
        }
    }
}
