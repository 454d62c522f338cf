/*
 * Settings screen with three switches that mirror the device's app configuration, plus rows that
 * open separate settings activities. lazyLoad asks MsgProtocol for the config. On success the
 * callback stores it in SlidingApplication.appConfig and posts UPDATE_CONFIG_INFO to the handler,
 * which runs updateConfigInfo to copy three booleans onto the switches. initView and event bus
 * messages also go through updateConfigInfo, but they only read the cached config and never fetch
 * a new one. Switch rows flip the switch locally and send the new value to the device. Code that
 * touches binding relies on setContentView having created it first.
 */
package com.jf.sidemenu2.UI.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.ASRCActivity;
import com.jf.sidemenu2.UI.activity.AboutActivity;
import com.jf.sidemenu2.UI.activity.BackgroundRunActivity;
import com.jf.sidemenu2.UI.activity.BootVolumeActivity;
import com.jf.sidemenu2.UI.activity.DsdModeActivity;
import com.jf.sidemenu2.UI.activity.FilterSettingActivity;
import com.jf.sidemenu2.UI.activity.FrequencyActivity;
import com.jf.sidemenu2.UI.activity.LanguageSettingsActivity;
import com.jf.sidemenu2.UI.activity.ScanFolderActivity;
import com.jf.sidemenu2.UI.activity.ScreenSettingActivity;
import com.jf.sidemenu2.UI.activity.TextSizeSettingActivity;
import com.jf.sidemenu2.UI.activity.VolumeAmplitudeActivity;
import com.jf.sidemenu2.UI.activity.WiFiConfigurationActivity;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivitySettingsBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

/**
 * 菜单
 */
public class  SettingFragment extends BaseFragment implements View.OnClickListener {
    private ActivitySettingsBinding binding;
    private static final String TAG = "SettingFragment";
    /**
     * Message codes for the handler; only UPDATE_CONFIG_INFO is ever sent in this class.
     */
    private static final int UPDATE_CONFIG_INFO = 0;
    private static final int ONEDRIVE_LOGIN_SUCCESS = 1;



    @Override
    protected Object setContentView() {
        // The binding is kept because initListener, updateConfigInfo and onClick all reach the
        // views through it.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // Only logs; all view setup happens in initView and initListener.
        Log.i(TAG,"onBindView");
    }

    /**
     * 获取当前界面是否可见用于懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only adds logging; super keeps the base class behaviour.
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = "+isVisibleToUser);
    }

    @Override
    protected void initView() {
        Log.i(TAG,"------initView--------");
        // Shows any config already cached in the application before lazyLoad's request answers;
        // with no cache it only logs.
        updateConfigInfo();
    }

    /**
     * Every row uses this fragment as its listener, and onClick tells them apart by view id.
     */
    @Override
    protected void initListener() {
        //扫描文件夹监听
        binding.rlScanFile.setOnClickListener(this);
        //文字尺寸
        binding.rlTextSizeSettings.setOnClickListener(this);
        //息屏后后台运行
        binding.rlOffScreen.setOnClickListener(this);
        //wifi
        binding.rlWifiSettings.setOnClickListener(this);
        //语言设置
        binding.rlLanguageSettings.setOnClickListener(this);
        //屏幕设置
        binding.rlScreenSetting.setOnClickListener(this);
        //音量起幅
        binding.rlVolApplitude.setOnClickListener(this);
        //开机音量
        binding.rlBootVolume.setOnClickListener(this);
        //ASRC
        binding.rlAsrc.setOnClickListener(this);
        //滤波器
        binding.rlFilter.setOnClickListener(this);
        //DSD模式
        binding.rlDsdMode.setOnClickListener(this);
        //频率
        binding.rlFrequency.setOnClickListener(this);
        //语言
        binding.rlLanguageSettings.setOnClickListener(this);
        //无缝播放
        binding.rlGaplessPlayback.setOnClickListener(this);
        //记忆
        binding.rlMemory.setOnClickListener(this);
        //文件夹跳跃
        binding.rlFolderHop.setOnClickListener(this);
        //关于
        binding.rlAbout.setOnClickListener(this);
        //退出程序
        binding.tvExitApp.setOnClickListener(this);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so
     * updateConfigInfo runs there rather than on the thread that delivers the config callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CONFIG_INFO:
                    //收到更新音响系统信息的消息
                    Log.i(TAG, "RECV UPDATE_CONFIG_INFO MSG ");
                    updateConfigInfo();
                case ONEDRIVE_LOGIN_SUCCESS:
                    //收到登录成功的消息
                    Log.i(TAG, "RECV ONEDRIVE_LOGIN_SUCCESS MSG ");
                    break;
            }
        }
    };

    private PlayerManage.GetAppConfigCb onGetAppConfigCb = new PlayerManage.GetAppConfigCb() {//应用Setting
        @Override
        public int onGetConfig(AppConfig appConfig, IMsgModuleConstants.TransmitStatus status) {
            // On failure or timeout the cached config is left unchanged and no refresh is posted.
            if (status == IMsgModuleConstants.TransmitStatus.status_failed) {
                //查询音响应用Setting失败
            } else if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                //查询音响应用Setting超时
            } else if(status == IMsgModuleConstants.TransmitStatus.status_success) {
                //查询音响应用Setting成功
                SlidingApplication.getInstance().appConfig = appConfig;
                Log.i(TAG, "--------CONFIG----------");
                Log.i(TAG, "gapless = "+SlidingApplication.getInstance().appConfig.gapless);
                Log.i(TAG, "breakpoint = "+SlidingApplication.getInstance().appConfig.breakpoint);
                Log.i(TAG, "jumpSong = "+SlidingApplication.getInstance().appConfig.jumpSong);
                Log.i(TAG, "samplerate = "+SlidingApplication.getInstance().appConfig.samplerate);
                Log.i(TAG, "enableFixSR = "+SlidingApplication.getInstance().appConfig.enableFixSR);
                Log.i(TAG, "dsdMode = "+SlidingApplication.getInstance().appConfig.dsdMode);
                Log.i(TAG, "language = "+SlidingApplication.getInstance().appConfig.language);
                Log.i(TAG, "screenMode = "+SlidingApplication.getInstance().appConfig.screenMode);
                Log.i(TAG, "--------END----------");
                // Views are not touched here; the refresh is posted to the handler instead.
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
            }
            // Returns 0 for every status.
            return 0;
        }
    };

    @Override
    public void lazyLoad() {
        Log.i(TAG,"  -------------- lazyLoad--------------- ");
        // The answer arrives later in onGetAppConfigCb, not as a return value.
        MsgProtocol.getInstance().configGetAppConfig(onGetAppConfigCb);
    }

    private void updateConfigInfo(){
        // With no cached config the switches keep whatever state they already have.
        if(SlidingApplication.getInstance().appConfig!=null){
            // Leaves early if any of the three switches is missing from the binding.
            if(binding.stGaplessPlayback==null||binding.stMemory==null||binding.stFolderHop==null)
                return;
            Log.i(TAG, "update config info!!");
            // Each switch mirrors one field: gapless sets stGaplessPlayback, breakpoint sets
            // stMemory and jumpSong sets stFolderHop.
            if (SlidingApplication.getInstance().appConfig.gapless) {
                //无缝播放
                binding.stGaplessPlayback.setChecked(true);
            } else {
                binding.stGaplessPlayback.setChecked(false);
            }
            if (SlidingApplication.getInstance().appConfig.breakpoint) {
                //记忆
                binding.stMemory.setChecked(true);
            } else {
                binding.stMemory.setChecked(false);
            }
            if (SlidingApplication.getInstance().appConfig.jumpSong) {
                //文件夹跳跃
                binding.stFolderHop.setChecked(true);
            } else {
                binding.stFolderHop.setChecked(false);
            }
        }else {
            Log.i(TAG, "uRemoteApplication.getInstance().appConfig == null!");
        }

    }

    @Override
    public void onClick(View v) {
        // Rows other than the three switch rows and exit only start an activity.
        switch (v.getId()) {
            //扫描文件夹
            case R.id.rl_scan_file: {
                Intent scanFile = new Intent(getActivity(), ScanFolderActivity.class);
                startActivity(scanFile);
            }
            break;
            //文字尺寸
            case R.id.rl_text_size_settings: {
                Intent textSizeSettings = new Intent(getActivity(), TextSizeSettingActivity.class);
                startActivity(textSizeSettings);
            }
            break;
            //息屏后后台运行
            case R.id.rl_off_screen: {
                Intent backgroundRun = new Intent(getActivity(), BackgroundRunActivity.class);
                startActivity(backgroundRun);
            }
            break;
            //wifi
            case R.id.rl_wifi_settings: {
                Intent wifiSettings = new Intent(getActivity(), WiFiConfigurationActivity.class);
                startActivity(wifiSettings);
            }
            break;
            //语言设置
            case R.id.rl_language_settings: {
                Intent languageSettings = new Intent(getActivity(), LanguageSettingsActivity.class);
                startActivity(languageSettings);
            }
            break;
            case R.id.rl_screen_setting: {
                Intent screenSetting = new Intent(getActivity(), ScreenSettingActivity.class);
                startActivity(screenSetting);
            }
            break;
            //音量起幅
            case R.id.rl_vol_applitude: {
                Intent volApplitude = new Intent(getActivity(), VolumeAmplitudeActivity.class);
                startActivity(volApplitude);
            }
            break;
            //开机音量
            case R.id.rl_boot_volume: {
                Intent bootVolume = new Intent(getActivity(), BootVolumeActivity.class);
                startActivity(bootVolume);
            }
            break;
            //ASRC
            case R.id.rl_asrc: {
                Intent asrc = new Intent(getActivity(), ASRCActivity.class);
                startActivity(asrc);
            }
            break;
            //滤波器
            case R.id.rl_filter: {
                Intent filter = new Intent(getActivity(), FilterSettingActivity.class);
                startActivity(filter);
            }
            break;
            //DSD模式
            case R.id.rl_dsd_mode: {
                Intent dsdMode = new Intent(getActivity(), DsdModeActivity.class);
                startActivity(dsdMode);
            }
            break;
            //频率
            case R.id.rl_frequency: {
                Intent frequency = new Intent(getActivity(), FrequencyActivity.class);
                startActivity(frequency);
            }
            break;
            //无缝播放
            case R.id.rl_gapless_playback: {
                // The switch flips before the command is sent. The callback is null, so the result
                // is never checked and the switch is not reverted. The cached appConfig is not
                // changed, so a refresh from it before a new config arrives shows the old value.
                if (binding.stGaplessPlayback.isChecked()) {
                    binding.stGaplessPlayback.setChecked(false);
                    MsgProtocol.getInstance().configSetGapless(false, null);
                } else {
                    binding.stGaplessPlayback.setChecked(true);
                    MsgProtocol.getInstance().configSetGapless(true, null);
                }
            }
            break;
            case R.id.rl_memory: {
                // Same toggle pattern as above, sending the breakpoint setting.
                if (binding.stMemory.isChecked()) {
                    binding.stMemory.setChecked(false);
                    MsgProtocol.getInstance().configSetBreakpoint(false, null);
                } else {
                    binding.stMemory.setChecked(true);
                    MsgProtocol.getInstance().configSetBreakpoint(true, null);
                }
            }
            break;
            case R.id.rl_folder_hop: {
                // Same toggle pattern as above, sending the jump-song setting.
                if (binding.stFolderHop.isChecked()) {
                    binding.stFolderHop.setChecked(false);
                    MsgProtocol.getInstance().configSetJumpSong(false, null);
                } else {
                    binding.stFolderHop.setChecked(true);
                    MsgProtocol.getInstance().configSetJumpSong(true, null);
                }
            }
            break;
            case R.id.rl_about: {
                Intent about = new Intent(getActivity(), AboutActivity.class);
                startActivity(about);
            }
            break;
            //退出程序
            case R.id.tv_exit_app: {
                // This is the last case, so no break is needed.
                application.exit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the base class's root view from its container and drops the reference, so the
        // view is not left attached to an old parent.
        if (view != null) {
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }



    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(msg)) return;
        messageToAll.getCmdParam();
        switch (msg) {
            // App config changes only re-read the cached config through the handler; they do not
            // request a new one.
            case "msg_update_app_config": {
                //应用设置变化
                Log.d(TAG, "Constant.MSG_UPDATE_APP_CONFIG");
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            }
            // A device change triggers the same refresh from the cached config.
            case "msg_update_device":
                //音响硬件信息变化
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            // System config changes are only logged and do not touch the switches.
            case "msg_update_system_config": {
                //音响系统信息变化
                Log.d(TAG, "Constant.MSG_UPDATE_SYSTEM_CONFIG");


            }
            break;
            default:
                break;
        }
    }


}
