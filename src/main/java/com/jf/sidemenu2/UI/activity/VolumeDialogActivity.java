/*
 * Shows a volume seek bar that runs from 0 to 200 and sends each new value to the player through
 * MsgProtocol.configSetVolume. Volume-key presses step the value and send it, and the flag field
 * blocks further key sends until the success callback or a volume-update event re-enables it. A
 * drag on the bar sends the released position. The shared handler holds a 3-second auto-close
 * runnable; resume, each key press and each drag release start it, while a drag cancels it.
 * Touching the background also closes the dialog, with no exit animation.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

/**
 * Volume adjustment dialog
 */
public class VolumeDialogActivity extends BaseActivity {

    private static String TAG = VolumeDialogActivity.class.getSimpleName();

    LinearLayout llVolume; // volume background
    SeekBar sbVolume; // volume controller

    private final static int UPDATE_VOLUME = 1;
    /**
     * Held in the range 0 to 200, matching the seek bar maximum; the key handlers clamp to that
     * range after each step.
     */
    private int currVolume = 0; // current volume
    private SlidingApplication application;

    /**
     * Key event duration judgment
     */
    private boolean shortPress = false;

    /**
     * Cleared after every send. While it is false, volume-key presses are consumed without
     * changing or sending anything. The success callback and setMediaVolume set it back to true.
     */
    private boolean flag = true; // whether can send cmd
    /**
     * Carries only the auto-close runnable, so removeCallbacksAndMessages(null) cancels any
     * pending close.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_layout);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.i(TAG, "onCreate");
        application = SlidingApplication.getInstance();
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the auto-close countdown: the dialog finishes 3000 ms later unless a key press or
        // a drag cancels it and posts it again.
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Initialize volume button
     */
    private void initView() {
        sbVolume = findViewById(R.id.sb_volume);
        llVolume = findViewById(R.id.ll_volume);
        // Any touch event on the background finishes the dialog; returning false leaves the event
        // unconsumed.
        llVolume.setOnTouchListener((v, event) -> {
            finish();
            return false;
        });
        sbVolume.setMax(200);
        currVolume = SlidingApplication.getInstance().sysConfig.volume;
        // Progress is applied through volumeHandler rather than set directly here; setMediaVolume
        // also re-enables sending.
        volumeHandler.sendEmptyMessage(UPDATE_VOLUME);
    }

    /**
     * Real-time update system volume
     */
    public void setMediaVolume() {
        // Re-enables key sends along with the refresh, so an update from the device also unblocks
        // keys after a failed or callback-less send.
        flag = true;
        sbVolume.setProgress(currVolume);
    }

    /**
     * Volume processing monitoring events
     */
    private void setListener() {
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending close so the dialog stays open while the finger is on the
                // bar.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch");
                int currProgress = seekBar.getProgress();
                // Sent with a null callback, so the flag cleared below stays false until a
                // msg_update_system_volume event reaches setMediaVolume.
                MsgProtocol.getInstance().configSetVolume(currProgress, null);
                flag = false;
                // Restarts the 3-second close once the drag ends.
                handler.postDelayed(runnable, 3000);
            }
        });
    }

    /**
     * Volume adjusted Handler
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VOLUME) {
                setMediaVolume();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // At 200 nothing is sent, but the key is still consumed and the close timer is
                // restarted below.
                if (currVolume < 200) {
                    Log.i(TAG, "KEYCODE_VOLUME_UP currVolume=" + currVolume + "   flag=" + flag);
                    if (!flag) {
                        // Returning true while a send is pending keeps the key from the default
                        // handling; the close timer is not restarted on this path.
                        return true;
                    }
                    int volumeStep = SlidingApplication.getInstance().sysConfig.volumeStep;
                    // Only steps 1, 2, 4 and 6 are honoured; any other configured value, for
                    // example 3, falls back to a step of 1.
                    switch (volumeStep) {
                        case 1:
                            currVolume++;
                            break;
                        case 2:
                            currVolume += 2;
                            break;
                        case 4:
                            currVolume += 4;
                            break;
                        case 6:
                            currVolume += 6;
                            break;
                        default:
                            Log.d(TAG, "Default step");
                            currVolume++;
                            break;
                    }
                    // Example: currVolume 198 with step 4 gives 202, which is clamped to 200.
                    if (currVolume > 200) {
                        currVolume = 200;
                    }
                    Log.i(TAG, "KEYCODE_VOLUME_UP currVolume=" + currVolume);
                    MsgProtocol.getInstance().configSetVolume(currVolume, onSetConfigListener);
                    flag = false;
                }
                // Runs even when the volume is already at the limit, so holding a key keeps the
                // dialog open.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnable, 3000);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // At 0 the key is only consumed and the timer restarted, mirroring the upper
                // limit.
                if (currVolume > 0) {
                    Log.i(TAG, "KEYCODE_VOLUME_DOWN currVolume=" + currVolume + "   flag=" + flag);
                    if (!flag) {
                        return true;
                    }
                    int volumeStep = SlidingApplication.getInstance().sysConfig.volumeStep;
                    switch (volumeStep) {
                        case 1:
                            currVolume--;
                            break;
                        case 2:
                            currVolume -= 2;
                            break;
                        case 4:
                            currVolume -= 4;
                            break;
                        case 6:
                            currVolume -= 6;
                            break;
                        default:
                            Log.d(TAG, "default step");
                            currVolume--;
                            break;
                    }
                    // Example: currVolume 3 with step 6 gives -3, which is clamped to 0.
                    if (currVolume < 0) {
                        currVolume = 0;
                    }
                    Log.i(TAG, "start send cmd KEYCODE_VOLUME_DOWN currVolume=" + currVolume);
                    MsgProtocol.getInstance().configSetVolume(currVolume, onSetConfigListener);
                    flag = false;
                }
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnable, 3000);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a success status re-enables key sends; on failure flag stays false until a
     * volume-update event calls setMediaVolume.
     */
    private PlayerManage.SetConfigCb onSetConfigListener = new PlayerManage.SetConfigCb() {
        @Override
        public int onSetConfig(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "set volume success!");
                flag = true;
            } else {
                Log.i(TAG, "set volume failed!");
            }
            return 0;
        }
    };

    /**
     * Posted with a 3000 ms delay by onResume, the key handlers and the end of a drag.
     */
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                shortPress = false;
                Log.i(TAG, "onKeyLongPress---------------------------------------------");
                return true;
        }
        return false;
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals("msg_update_system_volume")) {
            currVolume = SlidingApplication.getInstance().sysConfig.volume;
            Log.i(TAG, "Constant.MSG_UPDATE_PLAY_VOL  currVolume= " + currVolume);
            setMediaVolume();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
