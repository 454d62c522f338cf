/*
 * Runs the settings screen. Its rows open sub-settings screens, and its three switches mirror the
 * gapless, breakpoint and jumpSong flags of the application's shared AppConfig. On create it
 * reuses the application's cached settingView or inflates a new layout. It then asks the device
 * for the config on a worker thread; the reply is stored in the application and posted to the
 * main-thread handler, which refreshes the switches. Event-bus messages go through the same
 * handler to update the music bar. On destroy it detaches the cached view, clears pending messages
 * and drops the binding and the static instance.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.SureDialog;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivitySettingsBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "SettingsActivity";
    /**
     * Points at the live activity from onCreate until onDestroy sets it back to null.
     */
    public static SettingsActivity instance;
    private ActivitySettingsBinding binding;
    private Thread mThread = null;
    /**
     * Message codes for the handler; onGetConfig and onEventMainThread send them, and
     * handleMessage switches on them.
     */
    private static final int UPDATE_CONFIG_INFO = 0;
    private static final int UPDATE_PLAYING = 1;
    private static final int UPDATE_TIME = 2;
    private static final int UPDATE_PLAY_ALL_STATE = 3;
    /**
     * Playback position and total length from the last time-position event, held until the handler
     * passes them to the music bar.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private SureDialog sureDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Log.i(TAG, "------onCreate------");
        // Sets the slide-in animation for entering; finish sets the matching slide-out.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        // 启用边到边
        EdgeToEdge.enable(this);
        if (SlidingApplication.getInstance().settingView != null) {
            Log.i(TAG, "reload view");
            // Binds to the application's cached settingView instead of inflating a new one;
            // onDestroy detaches that view from its parent so it can be set as content again.
            binding = ActivitySettingsBinding.bind(SlidingApplication.getInstance().settingView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivitySettingsBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        // The views must be bound before initData, because the config reply ends in
        // updateConfigInfo, which writes to the switches.
        initView();
        initData();
        Log.i(TAG, "------onCreate- end-----");
    }

    /**
     * Starts one background request for the app config; any request thread still referenced is
     * interrupted and forgotten first, so at most one is held in mThread.
     */
    private void initData() {
        if (mThread != null) {
            stopThread();
        }
        if (mThread == null) {
            // The worker thread only makes the request; the reply arrives in onGetAppConfigCb,
            // which hands the result to the handler.
            mThread = new Thread(()-> MsgProtocol.getInstance().configGetAppConfig(onGetAppConfigCb));
            mThread.start();
        }
    }

    private void initView() {
        // Adds the shared music bar under rlParent; the handler's UPDATE_PLAYING, UPDATE_TIME and
        // UPDATE_PLAY_ALL_STATE cases refresh it.
        addMusicBar(binding.rlParent);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.rlScanFile.setOnClickListener(this);
        binding.inTitleLayout.btnClose.setOnClickListener(this);

        binding.rlTextSizeSettings.setOnClickListener(this);
        binding.rlOffScreen.setOnClickListener(this);
        binding.rlWifiSettings.setOnClickListener(this);
        binding.rlLanguageSettings.setOnClickListener(this);
        binding.rlScreenSetting.setOnClickListener(this);
        binding.rlVolApplitude.setOnClickListener(this);
        binding.rlBootVolume.setOnClickListener(this);
        binding.rlAsrc.setOnClickListener(this);
        binding.rlFilter.setOnClickListener(this);
        binding.rlDsdMode.setOnClickListener(this);
        binding.rlFrequency.setOnClickListener(this);
        binding.rlLanguageSettings.setOnClickListener(this);
        binding.rlGaplessPlayback.setOnClickListener(this);
        binding.rlMemory.setOnClickListener(this);
        binding.rlFolderHop.setOnClickListener(this);
        binding.rlAbout.setOnClickListener(this);
        binding.tvExitApp.setOnClickListener(this);
        binding.rlExitApp.setOnClickListener(this);

    }

    /**
     * Interrupts the request thread and clears the reference so initData can start a fresh one; it
     * does nothing when no thread is held.
     */
    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * Copies the three stored flags onto their switches; if no config has been received yet, it
     * only logs.
     */
    private void updateConfigInfo() {
        AppConfig appConfig = SlidingApplication.getInstance().appConfig;

        if (appConfig != null) {
            // Once the screen is destroyed (binding cleared), or if any of the three switches is
            // missing from the bound layout, none of them is updated.
            if (binding == null || binding.stGaplessPlayback == null || binding.stMemory == null || binding.stFolderHop == null) {
                return;
            }

            Log.i(TAG, "update config info!!");
            // For example, gapless true checks stGaplessPlayback and false unchecks it; the other
            // two switches follow breakpoint and jumpSong the same way.
            if (appConfig.gapless) {
                binding.stGaplessPlayback.setChecked(true);
            } else {
                binding.stGaplessPlayback.setChecked(false);
            }

            if (appConfig.breakpoint) {
                binding.stMemory.setChecked(true);
            } else {
                binding.stMemory.setChecked(false);
            }

            if (appConfig.jumpSong) {
                binding.stFolderHop.setChecked(true);
            } else {
                binding.stFolderHop.setChecked(false);
            }
        } else {
            Log.i(TAG, "uRemoteApplication.getInstance().appConfig == null!");
        }
    }

    @Override
    public void finish() {
        Log.i(TAG, "------FINISH------");
        super.finish();

        // Runs after super.finish so the slide-out animation applies to this exit.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "------onStop------");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 检查并移除parent view
        if (SlidingApplication.getInstance().settingView != null) {
            // A view that still has a parent cannot be added to another, so the cached view is
            // removed here before the next SettingsActivity binds it.
            if (SlidingApplication.getInstance().settingView.getParent() != null) {
                ((ViewGroup) SlidingApplication.getInstance().settingView.getParent()).removeView(SlidingApplication.getInstance().settingView);
            }
        }
        super.onDestroy();
        Log.i(TAG, "------onDestroy------");
        // Interrupts any config request still running, so a late reply is less likely to reach a
        // destroyed screen.
        stopThread();
        // 移除 handler 对象持有的消息队列,防止内存泄露
        if (handler != null) {
            // A null token removes every pending message and callback, so no queued update runs
            // after the binding is nulled below.
            handler.removeCallbacksAndMessages(null);
        }
        binding = null;
        instance = null;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_exit_app:
            case R.id.tv_exit_app:
                // Dismisses and drops any exit dialog still showing before building a new one, so
                // only one is open at a time.
                if (sureDialog != null && sureDialog.isShowing()) {
                    sureDialog.dismiss();
                    sureDialog = null;
                }
                sureDialog = new SureDialog(this);
                sureDialog.setTitle(getString(R.string.tips));
                sureDialog.setMessage(getString(R.string.exit_app_tips));
                sureDialog.setCancelText(getString(R.string.cancel));
                sureDialog.setConfirmText(getString(R.string.ok));
                sureDialog.setOnClickListener(new SureDialog.OnClickListener() {
                    @Override
                    public void onCancel(View v) {
                        Log.d(TAG, "Dlg onCancel");
                        sureDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View v) {
                        sureDialog.dismiss();
                        // On confirm, the dialog closes first and then the application's exit
                        // routine runs.
                        application.exit();
                    }
                });
                sureDialog.show();
                break;
            case R.id.rl_scan_file:
                // Each navigation row opens its own activity; this screen stays in the back stack
                // underneath.
                intent = new Intent(this, ScanFolderActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_text_size_settings:
                intent = new Intent(this, TextSizeSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_off_screen:
                intent = new Intent(this, BackgroundRunActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_wifi_settings:
                intent = new Intent(this, WiFiConfigurationActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_language_settings:
                intent = new Intent(this, LanguageSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_screen_setting:
                intent = new Intent(this, ScreenSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_vol_applitude:
                intent = new Intent(this, VolumeAmplitudeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_boot_volume:
                intent = new Intent(this, BootVolumeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_asrc:
                intent = new Intent(this, ASRCActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_filter:
                intent = new Intent(this, FilterSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_dsd_mode:
                intent = new Intent(this, DsdModeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_frequency:
                intent = new Intent(this, FrequencyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_gapless_playback:
                // 如果已勾选，则取消勾选。 否则，勾选
                if (binding.stGaplessPlayback.isChecked()) {
                    binding.stGaplessPlayback.setChecked(false);
                    MsgProtocol.getInstance().configSetGapless(false,null);
                } else {
                    binding.stGaplessPlayback.setChecked(true);
                    MsgProtocol.getInstance().configSetGapless(true,null);
                }
                break;
            case R.id.rl_memory:
                // Same toggle pattern for the breakpoint setting via configSetBreakpoint.
                if (binding.stMemory.isChecked()) {
                    binding.stMemory.setChecked(false);
                    MsgProtocol.getInstance().configSetBreakpoint(false,null);
                } else {
                    binding.stMemory.setChecked(true);
                    MsgProtocol.getInstance().configSetBreakpoint(true,null);
                }
                break;
            case R.id.rl_folder_hop:
                // Same toggle pattern for the jumpSong setting via configSetJumpSong.
                if (binding.stFolderHop.isChecked()) {
                    binding.stFolderHop.setChecked(false);
                    MsgProtocol.getInstance().configSetJumpSong(false,null);
                } else {
                    binding.stFolderHop.setChecked(true);
                    MsgProtocol.getInstance().configSetJumpSong(true,null);
                }
                break;
            case R.id.rl_about:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the config reply on whatever thread delivers it; failure and timeout are ignored,
     * so the switches keep their current state.
     */
    private PlayerManage.GetAppConfigCb onGetAppConfigCb = new PlayerManage.GetAppConfigCb() {
        @Override
        public int onGetConfig(AppConfig appConfig, IMsgModuleConstants.TransmitStatus transStatus) {
            if (IMsgModuleConstants.TransmitStatus.status_failed == transStatus) {
            } else if (IMsgModuleConstants.TransmitStatus.status_timeout == transStatus) {
            } else if (IMsgModuleConstants.TransmitStatus.status_success == transStatus) {
                // Stores the reply in the application so that other screens and updateConfigInfo
                // read the same config.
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
                // Touches no views itself; it posts UPDATE_CONFIG_INFO so the switches are updated
                // on the handler's thread.
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
            }
            // Always returns 0, whatever the transfer status.
            return 0;
        }
    };

    /**
     * Created during construction of the activity, so it is bound to the main thread's Looper and
     * handles all view updates.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CONFIG_INFO:
                    // A config update means the request has been answered, so the request thread
                    // is released before the switches are refreshed.
                    if (mThread != null) {
                        stopThread();
                    }
                    updateConfigInfo();
                    break;
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;
                case UPDATE_TIME:
                    // Passes total first and then current position, e.g. param_int1 = 30 and
                    // param_int2 = 240 arrive here as (240, 30).
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                default:
                    break;
            }
        }
    };


    @Override
    public void onEventMainThread(MessageToAll message) {
        super.onEventMainThread(message);
        String what = message.getMessage();
        if (TextUtils.isEmpty(what)) {
            return;
        }
        CmdParam param = message.getCmdParam();
        switch (what) {
            case "msg_update_app_config":
                // A config change reported by another part of the app refreshes the switches from
                // the stored AppConfig without a new request.
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            case "msg_update_time_position":
                // Stores param_int1 as the current time and param_int2 as the total; UPDATE_TIME
                // later reads both fields.
                currPlayTime = param.param_int1;
                total = param.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            //收到切歌的广播
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            case "update_owner_languger":
                // 需要刷新界面文本
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "-------onResume-------");
        if (binding != null) {
            // Reapplies changeFixWindow to the root layout on every resume while the binding
            // exists.
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }
}
