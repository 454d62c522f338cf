/*
 * Shows the audio input source and the output sound card of a connected player, and lets the user
 * change them. On create the activity binds either a pre-inflated view held by the application or
 * a freshly inflated layout. It wires every row to onClick, then reads the application's
 * sysConfig, devModel and outputSoundCardlist to decide which rows are visible and which checkbox
 * is ticked. Most clicks only send a request through the MsgProtocol singleton. The resulting
 * update events reach onEventMainThread, are posted to the handler as what-codes, and re-run
 * initInput or initData so the checkboxes follow the device.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityInputOutputBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SoundCard;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

public class SourceActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "SourceActivity";

    /**
     * What-codes posted to handler by onEventMainThread; each one selects which part of the screen
     * handleMessage refreshes.
     */
    private static final int UPDATE_CONFIG_INFO = 0;

    private static final int UPDATE_PLAYING = 1;

    private static final int UPDATE_TIME = 2;

    private static final int UPDATE_PLAY_ALL_STATE = 3;

    private static final int UPDATE_INPUT_EXTERNAL = 4;

    private static final int UPDATE_OUTPUT_EXTERNAL = 5;

    private static final int UPDATE_INIT_VIEW = 6;

    private ActivityInputOutputBinding binding;

    /**
     * Last play position and track length from a msg_update_time_position event, stored here so
     * the UPDATE_TIME message can read them on the handler side.
     */
    private int currPlayTime = 0;
    private int total = 0;

    /**
     * Set in onCreate and cleared in onDestroy, so other code sees null once the activity is gone.
     */
    public static SourceActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = SourceActivity.this;
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        // When the application keeps a pre-inflated sourceView, that view is bound and reused
        // instead of inflating a new layout; onDestroy detaches it from its parent, because
        // Android refuses to add a view that already has a parent.
        if (application.sourceView != null) {
            binding = ActivityInputOutputBinding.bind(SlidingApplication.getInstance().sourceView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivityInputOutputBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        initView();
        initData();
    }

    private void initData() {
        initInput();
        initOutput();
    }

    private void initInput() {
        Log.i(TAG, "------initInput--------");
        Log.i(TAG, "sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
        // Maps the device's input code to a checkbox index, and stays -1 for any code not listed,
        // which leaves every input checkbox unchecked. Code 5 gives index 0 (USB input) when
        // usbAudioToPC is true and 4 (device play) when false, matching onClick, where both rows
        // send 5 and differ only in configSetUsbAudioToPc.
        int inputSel = -1;
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 5:
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC)
                    inputSel = 0;
                else
                    inputSel = 4;
                break;
            case 7:
                inputSel = 5;// i2s
                break;
            case 0:
                inputSel = 1;    // coaxial
                break;
            case 1:
                inputSel = 2;    // optical
                break;
            case 6:
                inputSel = 3;// bluetooth
                break;
        }
        // devModel decides which input rows are shown, and model 2 relabels the optical row as
        // spdif; for any other devModel the visibility is left as the layout or a previous call
        // set it.
        if(SlidingApplication.getInstance().devModel == 0){
            binding.rlUsbInput.setVisibility(View.GONE);
            binding.rlCoaxial.setVisibility(View.GONE);
            binding.rlOptical.setVisibility(View.GONE);
            binding.rlI2s.setVisibility(View.GONE);
            binding.tvOptical.setText(getString(R.string.optical));
        }else if(SlidingApplication.getInstance().devModel == 1){
            binding.rlUsbInput.setVisibility(View.VISIBLE);
            binding.rlCoaxial.setVisibility(View.VISIBLE);
            binding.rlOptical.setVisibility(View.VISIBLE);
            binding.rlI2s.setVisibility(View.GONE);
            binding.tvOptical.setText(getString(R.string.optical));
        }else if(SlidingApplication.getInstance().devModel == 2) {
            binding.rlUsbInput.setVisibility(View.VISIBLE);
            binding.rlUsbInput.setVisibility(View.GONE);
            binding.rlCoaxial.setVisibility(View.GONE);
            binding.rlOptical.setVisibility(View.VISIBLE);
            binding.rlI2s.setVisibility(View.GONE);
            binding.tvOptical.setText("spdif");
        }
        Log.i(TAG, "inputSel = " + inputSel);
        // Every input checkbox is cleared first, so after the switch below at most one is ticked.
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
            case 4:
                binding.cbDevicePlay.setChecked(true);
                break;
            case 1:
                // On devModel 2 code 0 (index 1) ticks the optical row, because on that model
                // onClick sends 0 when the optical row is pressed.
                if(SlidingApplication.getInstance().devModel == 2){
                    binding.cbOptical.setChecked(true);
                }else {
                    binding.cbCoaxial.setChecked(true);
                }
                break;
            case 2:
                binding.cbOptical.setChecked(true);
                break;
            case 3:
                binding.cbBluetooth.setChecked(true);
                break;
            case 5:
                binding.cbI2s.setChecked(true);
                break;
        }
    }

    private void initOutput() {
        Log.i(TAG, "------initOutput--------");
        Log.i(TAG, "sysConfig.externOutput = " + SlidingApplication.getInstance().sysConfig.externOutput);
        // Both branches refresh row visibility; the checkbox selection is recomputed only when
        // externOutput is non-empty and at least one output card is known, otherwise the output
        // checkboxes keep their previous state.
        if (TextUtils.isEmpty(SlidingApplication.getInstance().sysConfig.externOutput)|| SlidingApplication.getInstance().outputSoundCardlist.size() == 0) {
            initOutputVisiable();
        } else {
            initOutputVisiable();
            initOutputSoundCard();
        }
    }

    private void initOutputSoundCard() {
        Log.i(TAG, "-----initOutputSoundCard--------");
        // All output checkboxes are cleared before the one matching externOutput is ticked.
        binding.cbUsbOutput.setChecked(false);
        binding.cbRca.setChecked(false);
        binding.cbHdmi.setChecked(false);
        binding.cbComposeXlr.setChecked(false);
        binding.cbComposeRca.setChecked(false);
        binding.cbComposeEar.setChecked(false);
        String curCard = "";
        // externOutput is matched by prefix against the same "BUS=" + bus form that onClick builds
        // and sends with setExternalSoundCards; for example "BUS=/dev/bus/usb/002...,NAME=..."
        // takes the second branch.
        if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/usb/001")) {
            Log.i(TAG, "This is dac");
            curCard = "/dev/bus/usb/001";
            binding.cbUsbOutput.setChecked(true);
        } else if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/usb/002")) {
            Log.i(TAG, "This is rca");
            curCard = "/dev/bus/usb/002";
            // devModel 3 shows three independent compose checkboxes driven by the xlrEnable,
            // rcaEnable and earphoneEnable flags instead of the single RCA checkbox.
            if (SlidingApplication.getInstance().devModel == 3) {
                Log.i(TAG, " 5S OF rca");
                if (SlidingApplication.getInstance().sysConfig.xlrEnable) {
                    binding.cbComposeXlr.setChecked(true);
                } else {
                    binding.cbComposeXlr.setChecked(false);
                }
                if (SlidingApplication.getInstance().sysConfig.rcaEnable) {
                    binding.cbComposeRca.setChecked(true);
                } else {
                    binding.cbComposeRca.setChecked(false);
                }
                if (SlidingApplication.getInstance().sysConfig.earphoneEnable) {
                    binding.cbComposeEar.setChecked(true);
                } else {
                    binding.cbComposeEar.setChecked(false);
                }
            } else {
                Log.i(TAG, "5D OR 5A OF rca");
                binding.cbRca.setChecked(true);
            }
        } else if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/hdmi")) {
            Log.i(TAG, "This is hdmi");
            curCard = "/dev/bus/hdmi";
            binding.cbHdmi.setChecked(true);
        } else if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/i2s/001")) {
            Log.i(TAG, "This is car sound car");
            curCard = "/dev/bus/i2s/001";
            binding.cbRca.setChecked(true);
        }
        Log.i(TAG, "curCard = " + curCard);
        // Looks for the selected bus prefix among the known cards and only logs the result; if no
        // branch matched, curCard is empty and any card matches, since every string starts with
        // the empty string.
        boolean find = false;
        for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
            Log.d(TAG, "for bus = " + card.bus);
            if (card.bus.startsWith(curCard)) {
                find = true;
                break;
            }
        }
        Log.i(TAG, "find = " + find);
    }

    /**
     * The RCA, compose and HDMI rows start hidden, and each card in the list reveals the row for
     * its bus prefix; an empty list leaves all three hidden.
     */
    private void initOutputVisiable() {
        binding.rlRca.setVisibility(View.GONE);
        binding.rlCompose.setVisibility(View.GONE);
        binding.rlHdmi.setVisibility(View.GONE);
        Log.i(TAG, "output sound card list size = " + SlidingApplication.getInstance().outputSoundCardlist.size());
        for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
            if (card.bus.startsWith("/dev/bus/usb/002") || card.bus.startsWith("/dev/bus/i2s/001")) {
                // Same devModel 3 split as initOutputSoundCard: the compose group replaces the
                // single RCA row.
                if (SlidingApplication.getInstance().devModel == 3) {
                    binding.rlCompose.setVisibility(View.VISIBLE);
                } else
                    binding.rlRca.setVisibility(View.VISIBLE);
            } else if (card.bus.startsWith("/dev/bus/usb/001")) {
                binding.rlUsbOutput.setVisibility(View.VISIBLE);
            } else if (card.bus.startsWith("/dev/bus/hdmi")) {
                binding.rlHdmi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the shared music bar, which the handler's play-state messages update, and routes every
     * selectable row and both close controls to onClick.
     */
    private void initView() {
        addMusicBar(binding.rlParent);
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.bottom_inoutput));
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.rlDevicePlay.setOnClickListener(this);
        binding.rlBluetooth.setOnClickListener(this);
        binding.rlUsbInput.setOnClickListener(this);
        binding.rlCoaxial.setOnClickListener(this);
        binding.rlOptical.setOnClickListener(this);
        binding.inTitleLayout.btnClose.setOnClickListener(this);
        binding.rlI2s.setOnClickListener(this);
        binding.rlRca.setOnClickListener(this);
        binding.rlUsbOutput.setOnClickListener(this);
        binding.rlHdmi.setOnClickListener(this);

        binding.rlComposeXlr.setOnClickListener(this);
        binding.rlComposeRca.setOnClickListener(this);
        binding.rlComposeEar.setOnClickListener(this);
    }

    /**
     * True only when the current output is on the usb/002 bus and a card on that bus is still in
     * the list. The compose rows use this to decide between toggling a flag on the active card and
     * first switching output to that card.
     */
    private boolean isInternalSoundCard() {
        boolean find = false;
        if (SlidingApplication.getInstance().sysConfig.externOutput.startsWith("BUS=/dev/bus/usb/002")) {
            Log.i(TAG, "This is rca");
            String curCard = "/dev/bus/usb/002";
            Log.i(TAG, "curCard = " + curCard);
            find = false;
            for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
                Log.i(TAG, "for bus = " + card.bus);
                if (card.bus.startsWith(curCard)) {
                    find = true;
                    break;
                }
            }
        }
        return find;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped once onDestroy has nulled binding.
        if (binding != null)
            application.mToolsUtil.changeFixWindow(binding.rlParent);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation paired with the entry animation set in onCreate.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        // Detaches the shared sourceView so the next onCreate can set it as content again.
        if (SlidingApplication.getInstance().sourceView != null) {
            if (SlidingApplication.getInstance().sourceView.getParent() != null)
                ((ViewGroup) (SlidingApplication.getInstance().sourceView.getParent())).removeView(SlidingApplication.getInstance().sourceView);
        }
        super.onDestroy();
        // Pending messages are dropped before binding is nulled below, so no queued refresh runs
        // initData against a null binding.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        binding = null;
        instance = null;
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread, and every UI refresh below runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;
                case UPDATE_TIME:
                    // Uses the total and currPlayTime fields written by onEventMainThread just
                    // before it posted this message.
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                    break;
                case UPDATE_INPUT_EXTERNAL:
                    Log.i(TAG, "RECV UPDATE_INPUT_EXTERNAL MSG ");
                    initInput();
                case UPDATE_OUTPUT_EXTERNAL:
                    Log.i(TAG, "RECV UPDATE_OUTPUT_EXTERNAL MSG ");
                    initData();
                    break;
                // Sent for device and sound-card changes, so both the input and output sections
                // are rebuilt.
                case UPDATE_INIT_VIEW:
                    Log.i(TAG, "RECV UUPDATE_INIT_VIEW MSG ");
                    initData();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close controls simply finish the activity, which also plays the exit animation.
            case R.id.iv_close:
            case R.id.btn_close:
                finish();
                break;
            case R.id.rl_device_play:
                Log.i(TAG, "Switch to device play !");
                // Device play is the only row that ticks its checkbox at once; the other rows wait
                // for the msg_update_input_external event to refresh through initInput.
                MsgProtocol.getInstance().configSetExternAudioInput(5, setConfigCb);
                MsgProtocol.getInstance().configSetUsbAudioToPc(false, null);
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
                // On devModel 2 the optical (spdif) row sends input code 0, the code coaxial uses
                // on other models, which initInput reads back as the optical row.
                if (SlidingApplication.getInstance().devModel == 2) {
                    MsgProtocol.getInstance().configSetExternAudioInput(0, setConfigCb);
                } else
                    MsgProtocol.getInstance().configSetExternAudioInput(1, setConfigCb);
                break;
            case R.id.rl_rca:
                Log.i(TAG, "Switch to rca output !");
                // The loop keeps the last matching card, so with several usb/002 or i2s/001 cards
                // the last one in the list is sent; a card with bus B and name N gives
                // "BUS=B,NAME=N". An empty result means no such card and shows a toast instead.
                String cardInfo = "";
                for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
                    if (card.bus.startsWith("/dev/bus/usb/002") || card.bus.startsWith("/dev/bus/i2s/001")) {
                        cardInfo = "BUS=" + card.bus + ",NAME=" + card.cardName;
                    }
                }
                if (TextUtils.isEmpty(cardInfo)) {
                    Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                    Toast.makeText(SourceActivity.this, getString(R.string.no_found_rca), Toast.LENGTH_SHORT).show();
                } else {
                    MsgProtocol.getInstance().setExternalSoundCards(cardInfo);
                }
                break;
            case R.id.rl_usb_output:
                Log.i(TAG, "Switch to usb output !");
                // Same last-match search as the RCA row, limited to the usb/001 bus.
                cardInfo = "";
                for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
                    if (card.bus.startsWith("/dev/bus/usb/001")) {
                        cardInfo = "BUS=" + card.bus + ",NAME=" + card.cardName;
                    }
                }
                if (TextUtils.isEmpty(cardInfo)) {
                    Log.d(TAG, "no have EXTERNAL_SOUND_CARD ");
                    Toast.makeText(SourceActivity.this, getString(R.string.no_found_usb), Toast.LENGTH_SHORT).show();
                } else {
                    MsgProtocol.getInstance().setExternalSoundCards(cardInfo);
                }
                break;
            case R.id.rl_hdmi:
                Log.i(TAG, "Switch to hdmi output !");
                // An empty card list gets its own toast before the HDMI search runs.
                if (SlidingApplication.getInstance().outputSoundCardlist.size()==0){
                    Toast.makeText(SourceActivity.this,"无效设备",Toast.LENGTH_SHORT).show();
                } else{
                    cardInfo = "";
                    for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (card.bus.startsWith("/dev/bus/hdmi")) {
                            cardInfo = "BUS=" + card.bus + ",NAME=" + card.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(cardInfo)) {
                        Log.d(TAG, "no have hdmi ");
                        Toast.makeText(SourceActivity.this, getString(R.string.no_found_hdmi), Toast.LENGTH_SHORT).show();
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(cardInfo);
                    }
                }
                break;
            case R.id.rl_i2s:
                Log.i(TAG,"Switch to i2s play !");
                // Input code 7, which initInput maps back to index 5 and the i2s checkbox.
                MsgProtocol.getInstance().configSetExternAudioInput(7,setConfigCb);
                break;

            case R.id.rl_compose_xlr:
                Log.i(TAG, "Switch to xlr !");

                // If output is already on the usb/002 card, this flips the current xlrEnable flag.
                // Otherwise it first switches output to the last usb/002 card, if one exists, and
                // then enables XLR; the enable request is sent even when no card was found.
                if (isInternalSoundCard()) {
                    if (SlidingApplication.getInstance().sysConfig.xlrEnable) {
                        MsgProtocol.getInstance().configSetAudioXlr(false, null);
                    } else {
                        MsgProtocol.getInstance().configSetAudioXlr(true, null);
                    }
                } else {
                    String mcardInfo = "";
                    for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (card.bus.startsWith("/dev/bus/usb/002")) {
                            mcardInfo = "BUS=" + card.bus + ",NAME=" + card.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(mcardInfo)) {
                        Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(mcardInfo);
                    }
                    MsgProtocol.getInstance().configSetAudioXlr(true, null);
                }
                break;
            case R.id.rl_compose_rca:
                Log.i(TAG, "Switch to rca !");
                // Same pattern as the XLR row, toggling rcaEnable or switching to the usb/002 card
                // and enabling RCA.
                if (isInternalSoundCard()) {
                    if (SlidingApplication.getInstance().sysConfig.rcaEnable) {
                        MsgProtocol.getInstance().configSetAudioRca(false, null);
                    } else {
                        MsgProtocol.getInstance().configSetAudioRca(true, null);
                    }
                } else {
                    String mcardInfo = "";
                    for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (card.bus.startsWith("/dev/bus/usb/002")) {
                            mcardInfo = "BUS=" + card.bus + ",NAME=" + card.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(mcardInfo)) {
                        Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(mcardInfo);
                    }
                    MsgProtocol.getInstance().configSetAudioRca(true, null);
                }
                break;
            case R.id.rl_compose_ear:
                Log.i(TAG, "Switch to ear !");

                // Same pattern again for earphoneEnable and configSetEarphone.
                if (isInternalSoundCard()) {
                    if (SlidingApplication.getInstance().sysConfig.earphoneEnable) {
                        MsgProtocol.getInstance().configSetEarphone(false, null);
                    } else {
                        MsgProtocol.getInstance().configSetEarphone(true, null);
                    }
                } else {
                    String mcardInfo = "";
                    for (SoundCard card : SlidingApplication.getInstance().outputSoundCardlist) {
                        if (card.bus.startsWith("/dev/bus/usb/002")) {
                            mcardInfo = "BUS=" + card.bus + ",NAME=" + card.cardName;
                        }
                    }
                    if (TextUtils.isEmpty(mcardInfo)) {
                        Log.d(TAG, "no have INTERNAL_SOUND_CARD ");
                    } else {
                        MsgProtocol.getInstance().setExternalSoundCards(mcardInfo);
                    }
                    MsgProtocol.getInstance().configSetEarphone(true, null);
                }
                break;
        }
    }

    /**
     * Shared by every input-selection request in onClick.
     */
    private PlayerManage.SetConfigCb setConfigCb =
            new PlayerManage.SetConfigCb() {
                @Override
                public int onSetConfig(IMsgModuleConstants.TransmitStatus status) {

                    // The status is only logged and the method returns 0 in every case; the
                    // checkboxes are refreshed by the later update events, not here.
                    Log.d(TAG, "set mode statue = " + status);
                    if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                    } else if (status == IMsgModuleConstants.TransmitStatus.status_failed) {
                    } else if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                        Log.d(TAG, "set mode success ");
                    }
                    return 0;
                }
            };

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String message = event.getMessage();

        // A null or empty message is ignored; cmdParam is read only for the time-position event.
        if (TextUtils.isEmpty(message))
            return;
        CmdParam cmdParam = event.getCmdParam();
        switch (message) {
            case "msg_update_time_position":
                // param_int1 is taken as the position and param_int2 as the total; both are stored
                // before the message is posted, so the handler reads the new values.
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;

            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            case "msg_update_input_external":
                handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                break;
            case "msg_update_output_external":
                handler.sendEmptyMessage(UPDATE_OUTPUT_EXTERNAL);
                break;
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
            // Device and sound-card changes share one refresh, because either one can change the
            // visible rows and the selected card.
            case "msg_update_device":
            case "msg_sound_card_change":
                handler.sendEmptyMessage(UPDATE_INIT_VIEW);
                break;
            default:
                break;
        }
    }


}
