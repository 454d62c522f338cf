/*
 * Lets the user pick an audio input source and output sound cards. The current state comes from
 * the application singleton's sysConfig, devModel and outputSoundCardlist. initView redraws both
 * halves of the screen: initInput turns sysConfig.externInput into one checked row, and initOutput
 * shows a row for each card present and checks the active one. Clicks send new settings through
 * MsgProtocol, and only the device-play row updates its check boxes at once. Otherwise the screen
 * catches up when a MessageToAll event is forwarded to the handler, or when the fragment is shown
 * again.
 */
package com.jf.sidemenu2.UI.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityInputOutputBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SoundCard;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

public class InputOutputFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "InputOutputFragment";

    /**
     * Codes for messages that onEventMainThread posts to the handler.
     */
    private static final int UPDATE_INPUT_EXTERNAL = 0;

    private static final int UPDATE_OUTPUT_EXTERNAL = 1;

    private static final int UPDATE_INIT_VIEW = 3;



    /**
     * Set in setContentView; every view access below goes through this binding.
     */
    private ActivityInputOutputBinding binding;

    @Override
    protected Object setContentView() {

        // Inflates through view binding and returns the root view, keeping the binding for later
        // lookups.
        binding = ActivityInputOutputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "hidden = " + hidden);
        // Coming back from hidden redraws from the shared state, because the configuration may
        // have changed while the fragment was hidden.
        if (!hidden) {
            Log.i(TAG, " reload data.....");
            initView();
        }
    }

    @Override
    protected void initView() {
        Log.i(TAG, "------initView--------");
        Log.i(TAG, "Current device = " + SlidingApplication.getInstance().devModel);
        initInput();
        initOutput();
    }

    private void initInput() {
        Log.i(TAG, "------initInput--------");
        Log.i(TAG, "sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
        // Maps the device's input code to a row index. For example, code 5 with usbAudioToPC true
        // gives 0 (USB input), and with it false gives 4 (device play). Code -1, or any unlisted
        // code, keeps -1, so every box below ends unchecked.
        int inputSel = -1;
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case -1:
                break;
            case 0:
                inputSel = 1;
                break;
            case 1:
                inputSel = 2;
                break;
            case 5:
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    inputSel = 0;
                } else {
                    inputSel = 4;
                }
                break;
            case 6:
                inputSel = 3;
                break;
            case 7:
                inputSel = 5;
                break;
        }

        // Row visibility depends on devModel. Any model other than 0, 1 or 2 leaves the rows as
        // they were inflated or last set.
        if (SlidingApplication.getInstance().devModel == 0) {
            binding.rlUsbInput.setVisibility(View.GONE);
            binding.rlCoaxial.setVisibility(View.GONE);
            binding.rlOptical.setVisibility(View.GONE);
            binding.rlI2s.setVisibility(View.GONE);
            binding.tvOptical.setText(getString(R.string.optical));

        } else if (SlidingApplication.getInstance().devModel == 1) {
            binding.rlUsbInput.setVisibility(View.VISIBLE);
            binding.rlCoaxial.setVisibility(View.VISIBLE);
            binding.rlOptical.setVisibility(View.VISIBLE);
            binding.rlI2s.setVisibility(View.GONE);
            binding.tvOptical.setText(getString(R.string.optical));
        } else if (SlidingApplication.getInstance().devModel == 2) {
            binding.rlUsbInput.setVisibility(View.VISIBLE);
            binding.rlUsbInput.setVisibility(View.GONE);
            binding.rlCoaxial.setVisibility(View.GONE);
            binding.rlOptical.setVisibility(View.VISIBLE);
            binding.rlI2s.setVisibility(View.GONE);
            // On model 2 the optical row is labelled "spdif".
            binding.tvOptical.setText("spdif");

        }
        Log.i(TAG, "inputSel = " + inputSel);
        // Clears every input box first, so that at most one is checked after the switch below.
        binding.cbUsbInput.setChecked(false);
        binding.cbDevicePlay.setChecked(false);
        binding.cbCoaxial.setChecked(false);
        binding.cbOptical.setChecked(false);
        binding.cbBluetooth.setChecked(false);
        binding.cbI2s.setChecked(false);
        switch (inputSel) {
            case 0:
                binding.cbUsbInput.setChecked(true);
                break;
            case 1:
                // On model 2, input code 0 belongs to the optical/spdif row. This matches onClick,
                // which sends 0 for the optical row on that model.
                if(SlidingApplication.getInstance().devModel == 2)
                {
                    binding.cbOptical.setChecked(true);
                }
                else
                {
                    binding.cbCoaxial.setChecked(true);
                }
                break;
            case 2:
                binding.cbOptical.setChecked(true);
                break;
            case 3:
                binding.cbBluetooth.setChecked(true);
                break;
            case 4:
                binding.cbDevicePlay.setChecked(true);
                break;
            case 5:
                binding.cbI2s.setChecked(true);
                break;
        }
    }

    private void initOutput() {
        Log.i(TAG, "------initOutput--------");
        Log.i(TAG, "sysConfig.externOutput = " + SlidingApplication.getInstance().sysConfig.externOutput);
        // When no output is configured or no cards are listed, only row visibility is refreshed,
        // and the output check boxes keep whatever state they had.
        if (TextUtils.isEmpty(SlidingApplication.getInstance().sysConfig.externOutput) ||
                SlidingApplication.getInstance().outputSoundCardlist.size() == 0) {

            initOutputVisiable();
        } else {
            initOutputVisiable();
            initOutputSoundCard();
        }
    }

    private void initOutputSoundCard() {
        Log.i(TAG, "-----initOutputSoundCard--------");

        binding.cbUsbOutput.setChecked(false);
        binding.cbRca.setChecked(false);
        binding.cbHdmi.setChecked(false);
        binding.cbComposeXlr.setChecked(false);
        binding.cbComposeRca.setChecked(false);
        binding.cbComposeEar.setChecked(false);

        String curCard = "";
        // externOutput has the form "BUS=<path>,...", so it is matched by a prefix. For example,
        // "BUS=/dev/bus/hdmi..." checks only the HDMI box and sets curCard to "/dev/bus/hdmi".
        if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/usb/001")) {
            Log.i(TAG, "This is dac");
            binding.cbUsbOutput.setChecked(true);
            curCard = "/dev/bus/usb/001";
        } else if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/usb/002")) {
            Log.i(TAG, "This is rca");
            // Model 3 uses a combined output row. Its XLR, RCA and earphone boxes are independent
            // and copy xlrEnable, rcaEnable and earphoneEnable.
            if (SlidingApplication.getInstance().devModel == 3) {
                Log.i(TAG, " 5S OF rca");
                if(SlidingApplication.getInstance().sysConfig.xlrEnable) {
                    binding.cbComposeXlr.setChecked(true);
                } else {
                    binding.cbComposeXlr.setChecked(false);
                }
                if(SlidingApplication.getInstance().sysConfig.rcaEnable) {
                    binding.cbComposeRca.setChecked(true);
                } else {
                    binding.cbComposeRca.setChecked(false);
                }
                if(SlidingApplication.getInstance().sysConfig.earphoneEnable) {
                    binding.cbComposeEar.setChecked(true);
                } else {
                    binding.cbComposeEar.setChecked(false);
                }
            } else {
                Log.i(TAG, "5D OR 5A OF rca");
                binding.cbRca.setChecked(true);
            }
            curCard = "/dev/bus/usb/002";
        } else if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/hdmi")) {
            Log.i(TAG, "This is hdmi");
            binding.cbHdmi.setChecked(true);
            curCard = "/dev/bus/hdmi";
        } else if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/i2s/001")) {
            Log.i(TAG, "This is car sound car");
            // The i2s card shares the RCA box, just as initOutputVisiable shows the RCA row for an
            // i2s bus.
            binding.cbRca.setChecked(true);
            curCard = "/dev/bus/i2s/001";
        }

        Log.i(TAG, "curCard = " + curCard);
        boolean find= false;
        // Looks for a listed card whose bus starts with the active card's path; the result goes
        // only to the log.
        for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
            Log.d(TAG, "for bus = " + sound.bus);
            if (sound.bus.startsWith(curCard)) {
                find = true;
                break;
            }
        }
        Log.i(TAG, "find = " + find);
    }

    /**
     * Hides all four output rows, then reveals one row for each card whose bus matches a known
     * prefix. An empty list leaves all four hidden. For example, cards on /dev/bus/usb/001 and
     * /dev/bus/hdmi show the USB-output and HDMI rows. Cards on usb/002 or i2s/001 show the
     * combined row on model 3 and the RCA row otherwise.
     */
    private void initOutputVisiable() {
        binding.rlRca.setVisibility(View.GONE);
        binding.rlCompose.setVisibility(View.GONE);

        binding.rlUsbOutput.setVisibility(View.GONE);
        binding.rlHdmi.setVisibility(View.GONE);

        Log.i(TAG, "output sound card list size = " + SlidingApplication.getInstance()
                .outputSoundCardlist.size());

        for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
            if (sound.bus.startsWith("/dev/bus/usb/002") || sound.bus.startsWith("/dev/bus/i2s/001")) {
                if (SlidingApplication.getInstance().devModel == 3) {
                    binding.rlCompose.setVisibility(View.VISIBLE);
                } else {
                    binding.rlRca.setVisibility(View.VISIBLE);
                }
            } else if (sound.bus.startsWith("/dev/bus/usb/001")) {
                binding.rlUsbOutput.setVisibility(View.VISIBLE);
            } else if (sound.bus.startsWith("/dev/bus/hdmi")) {
                binding.rlHdmi.setVisibility(View.VISIBLE);
            }
        }
    }

    // 输入设置回调接口
    private PlayerManage.SetConfigCb setConfigCb = new PlayerManage.SetConfigCb() {
        @Override
        public int onSetConfig(IMsgModuleConstants.TransmitStatus transmitStatus) {
            Log.d(TAG, "set mode statue = " + transmitStatus);
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "set mode success ");
            }
            return 0;
        }
    };

    @Override
    protected void initListener() {
        // Listeners are set on the row containers, so a tap anywhere on a row reaches onClick.
        binding.rlDevicePlay.setOnClickListener(this);
        binding.rlBluetooth.setOnClickListener(this);
        binding.rlUsbInput.setOnClickListener(this);
        binding.rlCoaxial.setOnClickListener(this);
        binding.rlOptical.setOnClickListener(this);
        binding.rlI2s.setOnClickListener(this);
        binding.rlRca.setOnClickListener(this);
        binding.rlUsbOutput.setOnClickListener(this);
        binding.rlHdmi.setOnClickListener(this);
        binding.rlComposeXlr.setOnClickListener(this);
        binding.rlComposeRca.setOnClickListener(this);
        binding.rlComposeEar.setOnClickListener(this);
    }

    /**
     * True only when the configured output starts with "BUS=/dev/bus/usb/002" and a card with that
     * bus prefix is in the current list. The combined-row clicks use this to choose between
     * toggling a feature and switching to that card first.
     */
    private boolean isInternalSoundCard() {
        boolean isInternal = false;
        if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/usb/002")) {
            Log.i(TAG, "This is rca");
            String curCard = "/dev/bus/usb/002";
            Log.i(TAG, "curCard = " + curCard);
            isInternal = false;
            for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
                Log.i(TAG, "for bus = " + sound.bus);
                if (sound.bus.startsWith(curCard)) {
                    isInternal = true;
                    break;
                }
            }
        }
        return isInternal;
    }

    @Override
    public void onClick(View view) {
        // Built as "BUS=<bus>,NAME=<cardName>". If several cards match a prefix, the loops keep
        // the last one. Each row has its own case, so the string always starts empty.
        String soundCardInfo = "";
        // Input codes sent here mirror initInput in reverse. Bluetooth is 6, coaxial 0, optical 1
        // (0 on model 2), i2s 7, and both device play and USB input are 5.
        switch (view.getId()) {
            case R.id.rl_device_play:
                Log.i(TAG, "Switch to device play !");
                MsgProtocol.getInstance().configSetExternAudioInput(5, setConfigCb);
                // Device play and USB input share input code 5, so the USB-to-PC flag tells them
                // apart, as initInput's case 5 expects.
                MsgProtocol.getInstance().configSetUsbAudioToPc(false, null);
                // Only this row updates its check boxes immediately; the other rows wait for the
                // device's update event.
                binding.cbDevicePlay.setChecked(true);
                binding.cbUsbInput.setChecked(false);
                binding.cbCoaxial.setChecked(false);
                binding.cbOptical.setChecked(false);
                binding.cbBluetooth.setChecked(false);
                break;
            case R.id.rl_bluetooth:
                Log.i(TAG, "Switch to bluetooth play !");
                MsgProtocol.getInstance().configSetExternAudioInput(6, setConfigCb);
                break;
            case R.id.rl_usb_input:
                Log.i(TAG, "Switch to usb play !");
                MsgProtocol.getInstance().configSetExternAudioInput(5, setConfigCb);
                MsgProtocol.getInstance().configSetUsbAudioToPc(true, null);
                break;
            case R.id.rl_coaxial:
                Log.i(TAG, "Switch to coaxial play !");
                MsgProtocol.getInstance().configSetExternAudioInput(0, setConfigCb);
                break;
            case R.id.rl_optical:
                Log.i(TAG, "Switch to optical play !");
                if(SlidingApplication.getInstance().devModel == 2)
                {
                    MsgProtocol.getInstance().configSetExternAudioInput(0, setConfigCb);
                }
                else
                {
                    MsgProtocol.getInstance().configSetExternAudioInput(1, setConfigCb);
                }
                break;
            case R.id.rl_i2s:
                Log.i(TAG, "Switch to i2s play !");
                MsgProtocol.getInstance().configSetExternAudioInput(7, setConfigCb);
                break;
            case R.id.rl_usb_output:
                Log.i(TAG, "Switch to usb output !");
                for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
                    if (sound.bus.startsWith("/dev/bus/usb/001")) {
                        soundCardInfo = "BUS=" + sound.bus + ",NAME=" + sound.cardName;
                    }
                }
                if (TextUtils.isEmpty(soundCardInfo)) {
                    Log.d(TAG, "no have EXTERNAL_SOUND_CARD ");
                } else {
                    MsgProtocol.getInstance().setExternalSoundCards(soundCardInfo);
                }
                break;
            case R.id.rl_rca:
                Log.i(TAG, "Switch to rca output !");

                for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
                    if (sound.bus.startsWith("/dev/bus/usb/002")) {
                        soundCardInfo = "BUS=" + sound.bus + ",NAME=" + sound.cardName;
                    }
                }
                if (TextUtils.isEmpty(soundCardInfo)) {
                    Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                } else {
                    MsgProtocol.getInstance().setExternalSoundCards(soundCardInfo);
                }
                break;
            case R.id.rl_compose_rca:
                Log.i(TAG, "Switch to rca !");
                // If the internal card is already the output, this inverts the stored flag; for
                // example, rcaEnable true sends false. Otherwise it first makes the usb/002 card
                // the output, when one is listed, and then enables RCA.
                if (isInternalSoundCard()) {
                    if (SlidingApplication.getInstance().sysConfig.rcaEnable) {
                        MsgProtocol.getInstance().configSetAudioRca(false, null);
                    } else {
                        MsgProtocol.getInstance().configSetAudioRca(true, null);
                    }
                } else {
                    for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (sound.bus.startsWith("/dev/bus/usb/002")) {
                            soundCardInfo = "BUS=" + sound.bus + ",NAME=" + sound.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(soundCardInfo)) {
                        Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(soundCardInfo);
                    }

                    MsgProtocol.getInstance().configSetAudioRca(true, null);
                }
                break;
            case R.id.rl_compose_xlr:
                Log.i(TAG, "Switch to xlr !");
                // Same toggle-or-switch pattern as the RCA row, applied to XLR through xlrEnable.
                if (isInternalSoundCard()) {
                    if (SlidingApplication.getInstance().sysConfig.xlrEnable) {
                        MsgProtocol.getInstance().configSetAudioXlr(false, null);
                    } else {
                        MsgProtocol.getInstance().configSetAudioXlr(true, null);
                    }
                } else {
                    for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (sound.bus.startsWith("/dev/bus/usb/002")) {
                            soundCardInfo = "BUS=" + sound.bus + ",NAME=" + sound.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(soundCardInfo)) {
                        Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(soundCardInfo);
                    }

                    MsgProtocol.getInstance().configSetAudioXlr(true, null);
                }
                break;
            case R.id.rl_compose_ear:
                Log.i(TAG, "Switch to ear !");
                // Same pattern again, applied to the earphone output through earphoneEnable.
                if (isInternalSoundCard()) {
                    if (SlidingApplication.getInstance().sysConfig.earphoneEnable) {
                        MsgProtocol.getInstance().configSetEarphone(false, null);
                    } else {
                        MsgProtocol.getInstance().configSetEarphone(true, null);
                    }
                } else {
                    for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (sound.bus.startsWith("/dev/bus/usb/002")) {
                            soundCardInfo = "BUS=" + sound.bus + ",NAME=" + sound.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(soundCardInfo)) {
                        Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(soundCardInfo);
                    }

                    MsgProtocol.getInstance().configSetEarphone(true, null);
                }
                break;
            case R.id.rl_hdmi:
                Log.i(TAG, "Switch to hdmi output !");
                // An empty card list shows a toast. Otherwise the HDMI card is looked up by prefix
                // like the other output rows.
                if (SlidingApplication.getInstance().outputSoundCardlist.size() == 0) {
                    Toast.makeText(getContext(), "无效设备",Toast.LENGTH_SHORT).show();
                } else {
                    for (SoundCard sound : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (sound.bus.startsWith("/dev/bus/hdmi")) {
                            soundCardInfo = "BUS=" + sound.bus + ",NAME=" + sound.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(soundCardInfo)) {
                        Log.d(TAG, "no have hdmi ");
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(soundCardInfo);
                    }
                }
                break;
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_INPUT_EXTERNAL:
                    Log.i(TAG, "RECV UPDATE_INPUT_EXTERNAL MSG ");
                    // Falls through on purpose, so initInput runs here and then again inside
                    // initView, along with the output half.
                    initInput();
                    // falls through
                case UPDATE_OUTPUT_EXTERNAL:
                    Log.i(TAG, "RECV UPDATE_OUTPUT_EXTERNAL MSG ");
                    initView();
                    break;
                case UPDATE_INIT_VIEW:
                    Log.i(TAG, "RECV UUPDATE_INIT_VIEW MSG ");
                    initView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the inherited view field's view from its parent before dropping the reference.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = null;
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        // Events with an empty message are ignored.
        if (TextUtils.isEmpty(msg)) return;
        switch (msg) {
            case "msg_update_input_external":
                // Redraws are posted to the handler rather than run during event delivery.
                handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                break;
            case "msg_update_output_external":
                handler.sendEmptyMessage(UPDATE_OUTPUT_EXTERNAL);
                break;
            case "msg_update_device":
            // Device and sound-card changes both trigger a full redraw. The missing break only
            // falls into default, which does nothing.
            case "msg_sound_card_change":
                handler.sendEmptyMessage(UPDATE_INIT_VIEW);
            default:
                break;
        }
    }
}
