/*
 * Shows a list of rows, each tied to a numeric screen mode from 0 to 8, and keeps a check mark
 * visible on the row matching the screenMode held in the application-wide AppConfig. On creation
 * it asks MsgProtocol for the config asynchronously and also posts INIT_RESOURCE right away, so
 * the marks first reflect whatever config the application already holds and are redrawn if the
 * fetch succeeds. A row tap sends its number through configSetScreenMode with no callback and does
 * not move the mark itself. The mark moves only when INIT_RESOURCE runs again: after a successful
 * fetch, or after an "msg_update_app_config" or "msg_update_device" event. Every redraw goes
 * through the handler, which runs it on the thread that built the activity.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityScreenSettingBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

public class ScreenSettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag shared by every Log.i call in this class, including those made inside the callback
     * and the handler.
     */
    private static String TAG = "ScreenSettingActivity";

    private CmdParam cmd = null;

    private ActivityScreenSettingBinding binding;

    /**
     * The only message code the handler acts on; any other what value passes through its switch
     * untouched. Posting it several times is harmless because each run just re-applies the current
     * screenMode.
     */
    private static final int INIT_RESOURCE = 0;

    private Thread mThread = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entrance animation; finish() plays the matching exit pair so the screen slides in and
        // out from the right side.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        // binding must be assigned before initView, setListener and the posted INIT_RESOURCE run,
        // since all three dereference it.
        binding = ActivityScreenSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        setListener();
        // The message is handled only after onCreate returns because it goes through the queue, so
        // the first redraw sees fully built views and uses the config the application held before
        // this fetch answers.
        handler.sendEmptyMessage(INIT_RESOURCE);
    }

    private void initView() {
        // Sets the shared title bar text; the rest of the title layout comes from the included
        // layout.
        binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.settings_title_screen));

        initData();
    }

    private void initData() {
        // Asynchronous request whose result arrives in onGetAppConfigCb; that callback touches no
        // views directly and routes the redraw through the handler.
        MsgProtocol.getInstance().configGetAppConfig(onGetAppConfigCb);
    }

    /**
     * Points the close button and every mode row at this activity, so a single onClick dispatches
     * all taps by view id.
     */
    private void setListener() {

        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.rlPlaying.setOnClickListener(this);
        binding.rlDarkSingle.setOnClickListener(this);
        binding.rlDarkDouble.setOnClickListener(this);
        binding.rlBlueSingle.setOnClickListener(this);
        binding.rlBlueDouble.setOnClickListener(this);
        binding.rlWhiteDouble.setOnClickListener(this);
        binding.rlBlackDouble.setOnClickListener(this);
        binding.rlYellowDouble.setOnClickListener(this);
        binding.rlCircle.setOnClickListener(this);
        binding.rlWhiteCircle.setOnClickListener(this);

    }

    /**
     * set mode check
     * */
    private void setCheckView(ImageView imageView) {
        if (imageView == binding.ivPlaying) {
            binding.ivPlaying.setVisibility(View.VISIBLE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivDarkSingle) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.VISIBLE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivDarkDouble) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.VISIBLE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivBlueSingle) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.VISIBLE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivBlueDouble) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.VISIBLE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivWhiteDouble) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.VISIBLE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivBlackDouble) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.VISIBLE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivYellowDouble) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.VISIBLE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivCircle) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.VISIBLE);
            binding.ivWhiteCircle.setVisibility(View.GONE);
        }else if (imageView == binding.ivWhiteCircle) {
            binding.ivPlaying.setVisibility(View.GONE);
            binding.ivDarkSingle.setVisibility(View.GONE);
            binding.ivDarkDouble.setVisibility(View.GONE);
            binding.ivBlueSingle.setVisibility(View.GONE);
            binding.ivBlueDouble.setVisibility(View.GONE);
            binding.ivWhiteDouble.setVisibility(View.GONE);
            binding.ivBlackDouble.setVisibility(View.GONE);
            binding.ivYellowDouble.setVisibility(View.GONE);
            binding.ivCircle.setVisibility(View.GONE);
            binding.ivWhiteCircle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit animation replaces the default one for this
        // close.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    // msg cb
    private PlayerManage.GetAppConfigCb onGetAppConfigCb = new PlayerManage.GetAppConfigCb() {
        @Override
        public int onGetConfig(AppConfig appConfig, IMsgModuleConstants.TransmitStatus transmitStatus) {
            // Only status_success changes anything; on failed or timeout the application config
            // and the check marks stay as they were.
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_failed) {
            }else if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_timeout) {
            }else if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                // Stores the received object in the application singleton so the handler and other
                // screens read the same config; the log lines below read it back from there.
                SlidingApplication.getInstance().appConfig = appConfig;
                Log.i(TAG, "--------CONFIG----------");
                Log.i(TAG, "gapless = " + SlidingApplication.getInstance().appConfig.gapless);
                Log.i(TAG, "breakpoint = " + SlidingApplication.getInstance().appConfig.breakpoint);
                Log.i(TAG, "jumpSong = " + SlidingApplication.getInstance().appConfig.jumpSong);
                Log.i(TAG, "samplerate = " + SlidingApplication.getInstance().appConfig.samplerate);
                Log.i(TAG, "enableFixSR = " + SlidingApplication.getInstance().appConfig.enableFixSR);
                Log.i(TAG, "dsdMode = " + SlidingApplication.getInstance().appConfig.dsdMode);
                Log.i(TAG, "language = " + SlidingApplication.getInstance().appConfig.language);
                Log.i(TAG, "screenMode = " + SlidingApplication.getInstance().appConfig.screenMode);
                Log.i(TAG, "--------END----------");
                // Redraws the marks from the config just stored.
                handler.sendEmptyMessage(INIT_RESOURCE);
            }
            // Returns 0 in every case, whatever the transmit status.
            return 0;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued INIT_RESOURCE so it cannot touch the views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper and handleMessage runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case INIT_RESOURCE:
                    Log.i(TAG, "screen mode = " + SlidingApplication.getInstance().appConfig.screenMode);

                    // Maps screenMode to a check image: 0 to ivPlaying, 1 to ivDarkSingle, 2 to
                    // ivDarkDouble, 3 to ivBlueSingle, 4 to ivBlueDouble, 5 to ivWhiteDouble, 6 to
                    // ivYellowDouble, 7 to ivCircle, 8 to ivWhiteCircle. For example, screenMode 6
                    // checks ivYellowDouble. A value outside 0 to 8 hits default and leaves the
                    // current mark as it was.
                    switch (SlidingApplication.getInstance().appConfig.screenMode) {
                        case 0:
                            setCheckView(binding.ivPlaying);
                            break;
                        case 1:
                            setCheckView(binding.ivDarkSingle);
                            break;
                        case 2:
                            setCheckView(binding.ivDarkDouble);
                            break;
                        case 3:
                            setCheckView(binding.ivBlueSingle);
                            break;
                        case 4:
                            setCheckView(binding.ivBlueDouble);
                            break;
                        case 5:
                            setCheckView(binding.ivWhiteDouble);
                            break;
                        case 6:
                            setCheckView(binding.ivYellowDouble);
                            break;
                        case 7:
                            setCheckView(binding.ivCircle);
                            break;
                        case 8:
                            setCheckView(binding.ivWhiteCircle);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each row sends the same number the handler uses for its image, so tapping rl_blue_double
        // sends 4, and a later redraw with screenMode 4 checks ivBlueDouble. The callback argument
        // is null, so this screen learns of the change only through a later config update event or
        // fetch.
        switch (v.getId()) {
            case R.id.rl_playing:
                MsgProtocol.getInstance().configSetScreenMode(0, null);
                break;
            case R.id.rl_dark_single:
                MsgProtocol.getInstance().configSetScreenMode(1, null);
                break;
            case R.id.rl_dark_double:
                MsgProtocol.getInstance().configSetScreenMode(2, null);
                break;
            case R.id.rl_blue_single:
                MsgProtocol.getInstance().configSetScreenMode(3, null);
                break;
            case R.id.rl_blue_double:
                MsgProtocol.getInstance().configSetScreenMode(4, null);
                break;
            case R.id.rl_white_double:
                MsgProtocol.getInstance().configSetScreenMode(5, null);
                break;
            case R.id.rl_yellow_double:
                MsgProtocol.getInstance().configSetScreenMode(6, null);
                break;
            case R.id.rl_circle:
                MsgProtocol.getInstance().configSetScreenMode(7, null);
                break;
            case R.id.rl_white_circle:
                MsgProtocol.getInstance().configSetScreenMode(8, null);
                break;
            // Closes through the overridden finish() so the exit animation plays.
            case R.id.iv_close:
                // close
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll MsgToAll) {
        super.onEventMainThread(MsgToAll);
        String message = MsgToAll.getMessage();
        // TextUtils.isEmpty is true for both null and "", so events without a message are ignored
        // before the switch.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Both known strings trigger the same redraw from the application config; any other string
        // is ignored.
        switch (message) {
            case "msg_update_app_config":
                // config
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
            case "msg_update_device":
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after onCreate.
        super.onResume();
        Log.i(TAG, "-------onResume-------");
        // binding is assigned in onCreate, so this guard only matters if onResume could run before
        // it; the root rlParent is then passed to the shared tools helper's changeFixWindow.
        if(binding != null){
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }
}
