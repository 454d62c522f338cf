/*
 * Mirrors a remote sink's screen by playing its RTSP stream full screen in landscape and sends
 * touches, key presses and media buttons back to the sink through the shared CtrlMsgClient. The
 * stream URL travels in the launching intent; onResume starts both the video view and the control
 * client (one port above the stream port), and onPause stops them when the stream had started.
 * Stream status callbacks drive the loading and shutter views and set the connected flag, which
 * gates re-hiding the system bars. EventBus messages are turned into handler messages that update
 * the play button or close the screen when the device is gone.
 */
package com.melnotor.source.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalralix.rtsp.widget.RtspSurfaceView;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.ExitMirrorDialog;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.CmdParam;
import com.melnotor.control.ControlMessage;
import com.melnotor.control.Position;
import com.melnotor.source.CtrlMsgClient;
import com.melnotor.source.model.Sink;

import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends Activity implements View.OnSystemUiVisibilityChangeListener, View.OnTouchListener {
    private static final String TAG = "PlayActivity";

    /**
     * When true, onSystemUiVisibilityChange hides the system bars again after they reappear during
     * a connected session.
     */
    private static final boolean HIDE_SYSTEM_UI = true;

    /**
     * Set to the activity itself in onCreate and later used as the context for the exit
     * confirmation dialog.
     */
    private Context context;

    /**
     * Shared client from CtrlMsgClient.getInstance(); started in onResume, stopped in onPause when
     * the stream was running, and again in onDestroy.
     */
    private CtrlMsgClient ctrlMsgClient;

    private RtspSurfaceView svVideo;
    private View vShutter;
    private View pbLoading;

    private ImageView mBtnBack;
    private ImageView mBtnHome;
    private ImageView mBtnPrev;
    private ImageView mBtnPlay;
    private ImageView mBtnNext;
    private ImageView mBtnVoldown;
    private ImageView mBtnVolup;
    private ImageView mBtnClose;

    /**
     * The high-performance lock is acquired in onCreate and released in onDestroy; each release is
     * null-checked.
     */
    private WifiManager.WifiLock highPerfWifiLock;
    private WifiManager.WifiLock lowLatencyWifiLock;

    private String videoPath;

    private ExitMirrorDialog exitDialog;

    /**
     * Posted through the decor view's handler by hideSystemUi(int). In multi-window mode only the
     * stable layout flag is set, so the bars stay visible; otherwise both bars are hidden in
     * sticky immersive mode, so a swipe shows them only for a moment.
     */
    private final Runnable hideSystemUi = new Runnable() {
        @Override
        public void run() {
            if (isInMultiWindowMode()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    };

    /**
     * Becomes true only once the first frame is rendered and false again on connecting or
     * disconnecting; onSystemUiVisibilityChange does nothing while it is false.
     */
    private boolean connected = false;
    private final RtspSurfaceView.RtspStatusListener rtspStatusListener = new RtspSurfaceView.RtspStatusListener() {
        @Override
        public void onRtspStatusConnecting() {
            // The shutter covers the video surface and the spinner shows until the first frame
            // arrives.
            Log.i(TAG, "onRtspStatusConnecting() called");
            connected = false;
            pbLoading.setVisibility(View.VISIBLE);
            vShutter.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRtspStatusConnected() {
            // Nothing changes visually here; the shutter stays until onRtspFirstFrameRendered.
            Log.i(TAG, "onRtspStatusConnected() called");
        }

        @Override
        public void onRtspStatusDisconnected() {
            // The spinner is hidden but the shutter stays up, so a stale last frame is not shown.
            Log.d(TAG, "onRtspStatusDisconnected() called");
            connected = false;
            pbLoading.setVisibility(View.GONE);
            vShutter.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRtspStatusFailedUnauthorized() {
            // The user is told, but the activity stays open, unlike the general failure case
            // below.
            pbLoading.setVisibility(View.GONE);
            Toast.makeText(PlayActivity.this, "Authentication Failure", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onRtspStatusFailed(String message) {
            Log.i(TAG, "onRtspStatusFailed() called with: message = " + message);
            // Any other stream failure shows the network-error text and closes the mirror screen.
            pbLoading.setVisibility(View.GONE);

            Toast.makeText(PlayActivity.this, getString(R.string.neterr_eixtmirror), Toast.LENGTH_LONG).show();
            //出现错误时，退出mirror
            finish();
        }

        @Override
        public void onRtspFirstFrameRendered() {
            // Only here does the session count as connected: the video is revealed and the system
            // bars are hidden after 100 ms.
            Log.i(TAG, "onRtspFirstFrameRendered() called");
            connected = true;
            vShutter.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            hideSystemUi(100);
        }
    };

    private long exitTime = 0L;

    public static Intent newIntent(Context context, String videoPath) {
        // NEW_TASK lets callers without an activity context start the screen; SINGLE_TOP reuses an
        // instance already on top instead of stacking a second one.
        Intent activity = new Intent(context, PlayActivity.class);
        activity.putExtra("videoPath", videoPath);
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return activity;
    }

    public static Intent newIntent(Context context, Sink sink) {
        String rtspUrl = "rtsp://" + sink.getHost() + ":" + sink.getScreenPort();
        Log.w(TAG, "play " + rtspUrl);
        return newIntent(context, rtspUrl);
    }

    /**
     * Shows the given string resource in the tv_toast layout at the bottom of the screen for the
     * long toast duration.
     */
    public static void toast(Context context, int res) {

        View layout = LayoutInflater.from(context).inflate(R.layout.tv_toast, null);

        TextView tip = (TextView) layout.findViewById(R.id.tip);

        tip.setText(res);

        Toast toast = new Toast(context);

        toast.setGravity(Gravity.BOTTOM, 0, 0);

        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);

        toast.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole mirror session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The hardware volume keys are handled in onKeyDown; this stream type applies to any key
        // the activity does not consume.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        context = this;
        // Registration is undone in onDestroy; events arrive through onEventMainThread.
        EventBus.getDefault().register(this);
        videoPath = getIntent().getStringExtra("videoPath");
        ctrlMsgClient = CtrlMsgClient.getInstance();

        // Lays the content out behind the status and navigation bars before the bars are hidden,
        // so the video area does not jump when they disappear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        setContentView(R.layout.activity_ex_player);
        svVideo = (RtspSurfaceView) findViewById(R.id.svVideo);
        vShutter = findViewById(R.id.vShutter);
        pbLoading = findViewById(R.id.pbLoading);


        // The listener must be attached before onResume starts the stream, or the first status
        // callbacks would be missed.
        svVideo.setStatusListener(rtspStatusListener);
        //rtsp controller touch listener
        svVideo.setOnTouchListener(this);

        mBtnBack = (ImageView) this.findViewById(R.id.iv_back);
        mBtnHome = (ImageView) this.findViewById(R.id.iv_home);
        mBtnPrev = (ImageView) this.findViewById(R.id.iv_prev);
        mBtnPlay = (ImageView) this.findViewById(R.id.iv_play);
        mBtnNext = (ImageView) this.findViewById(R.id.iv_next);
        mBtnClose = (ImageView) this.findViewById(R.id.iv_close);

        mBtnVoldown = (ImageView) this.findViewById(R.id.iv_vol_down);
        mBtnVolup = (ImageView) this.findViewById(R.id.iv_vol_up);

        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "Back key click");
                // Each button forwards one command through the shared control client; none of them
                // changes local state.
                CtrlMsgClient.getInstance().sendBack();
            }
        });

        mBtnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "home key click");
                CtrlMsgClient.getInstance().sendHome();
            }
        });

        mBtnPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "prev key click");
                CtrlMsgClient.getInstance().sendPrev();
            }
        });

        mBtnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "play key click");
                CtrlMsgClient.getInstance().sendPlayPause();
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "next key click");
                CtrlMsgClient.getInstance().sendNext();
            }
        });

        mBtnVoldown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "next key click");
                CtrlMsgClient.getInstance().sendVolumeDown();
            }
        });

        mBtnVolup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "next key click");
                CtrlMsgClient.getInstance().sendVolumeUp();
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "close key click");
                finish();
            }
        });

        // Requests landscape, following the user's rotation setting between the two landscape
        // directions.
        setPreferredOrientationForCurrentDisplay();

        // Start latency optimizations
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            highPerfWifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "High Perf Lock");
            // With reference counting off, the single release in onDestroy frees the lock
            // regardless of how often it was acquired.
            highPerfWifiLock.setReferenceCounted(false);
            highPerfWifiLock.acquire();
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }

        Window window = getWindow();
        // Asks the platform to keep performance steady rather than boosting and then throttling
        // during long decoding.
        window.setSustainedPerformanceMode(true);
        //end latency opt


        String songStatus = SlidingApplication.getInstance().playSongInfo.getState();
        // The play button starts out matching the app's current song state: "playing" shows the
        // pause icon, any other state shows the play icon.
        if (songStatus.equals("playing")) {
            // 播放改状态
            Log.d("mirror", "onCreate --->bottom_play_btn_bg state = " + songStatus);
            mBtnPlay.setImageResource(R.drawable.mirror_pause_btn_bg);
        } else {
            // 暂停
            Log.d("mirror", "onCreate --->bottom_pause_btn_bg state = " + songStatus);
            mBtnPlay.setImageResource(R.drawable.mirror_play_btn_bg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");

        // Volume keys are consumed, so the remote volume changes and the phone's own volume does
        // not; other keys keep their default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                CtrlMsgClient.getInstance().sendVolumeUp();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                CtrlMsgClient.getInstance().sendVolumeDown();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll toAll) {
         String msg = toAll.getMessage();
        // Events with an empty message are ignored, as is any message not listed below.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CmdParam param = toAll.getCmdParam();

        switch (msg) {
            // 歌曲变换
            case "msg_update_song_change":
                // Song-change and player-status events both forward param_int1 unchanged; the
                // handler shows the pause icon only when it equals 2.
                if (param != null) {
                    Message message = Message.obtain();
                    message.what = UPDATE_PLAYING_BUTTON;
                    message.arg1 = param.param_int1;
                    updateHandler.sendMessage(message);
                }
                break;
            // 播放器状态变化
            case "msg_update_player_status":
                if (param != null) {
                    Log.d("mirror", "MSG_UPDATE_PLAYER_STATUS state = " + param.param_int1);
                    Message message = Message.obtain();
                    message.what = UPDATE_PLAYING_BUTTON;
                    message.arg1 = param.param_int1;
                    updateHandler.sendMessage(message);
                }
                break;
            // Both no-connect messages close the screen with a disconnected toast.
            case "update_device_no_connect":
            case "update_device_no_connect_timeout":
                Log.i(TAG, "Constant.UPDATE_DEVICE_NO_CONNECT");
                updateHandler.sendEmptyMessage(UPDATE_DEVICE_NO_CONNECT);
                break;
            case "msg_update_other_app_status":
                if (param != null) {
                    Log.d("mirror", "MSG_UPDATE_OTHER_APP_STATUS state = " + param.param_int1);
                    Message message = Message.obtain();
                    message.what = UPDATE_PLAYING_BUTTON;
                    // The other-app status is mapped onto the same codes: 3 becomes 2 (pause
                    // icon), and any other value becomes 1 (play icon).
                    if (param.param_int1 == 3) {
                        // 播放该状态
                        message.arg1 = 2;
                    } else {
                        // 播放其他状态
                        message.arg1 = 1;
                    }
                    updateHandler.sendMessage(message);
                }
                break;
        }
    }

    private static final int UPDATE_PLAYING_BUTTON = 1;
    private static final int UPDATE_DEVICE_NO_CONNECT = 2;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it runs on
     * the main thread and can touch the views directly.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAYING_BUTTON:
                    if (msg.arg1 == 2) {
                        // 播放该状态
                        Log.d("mirror", "setViewData --->bottom_play_btn_bg state = " + msg.arg1);
                        mBtnPlay.setImageResource(R.drawable.mirror_pause_btn_bg);
                    } else {
                        // 暂停
                        Log.d("mirror", "setViewData --->bottom_pause_btn_bg state = " + msg.arg1);
                        mBtnPlay.setImageResource(R.drawable.mirror_play_btn_bg);
                    }
                    break;
                case UPDATE_DEVICE_NO_CONNECT:
                    Toast.makeText(PlayActivity.this, getString(R.string.disconnected_dev), Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Asks for touch events without batching, so moves are forwarded as they happen rather
        // than once per frame.
        v.requestUnbufferedDispatch(event);
        return this.handleMotionEvent(v, event);
    }

    /**
     * Maps a touch from view pixels to video pixels by removing the centred margin and scaling.
     * For example, a 1920 px wide view with a 1440 px surface and 1280 px video: a touch at x 960
     * gives (960 - 240) * 1280 / 1440 = 640. Touches in the margin give negative or oversized
     * values and are still sent. The result is always true, so the view keeps receiving the
     * gesture.
     */
    private boolean handleMotionEvent(View view, MotionEvent motionEvent) {
        RtspSurfaceView videoView = (RtspSurfaceView) view;
        //get rela coordinate
        float x = (motionEvent.getX() - (view.getWidth() - videoView.getSurfaceWidth()) / 2.0f)
                * videoView.getVideoWidth() / videoView.getSurfaceWidth();
        float y = (motionEvent.getY() - (view.getHeight() - videoView.getSurfaceHeight()) / 2.0f)
                * videoView.getVideoHeight() / videoView.getSurfaceHeight();

        Position position = new Position((int) x, (int) y, videoView.getVideoWidth(), videoView.getVideoHeight());

        ControlMessage touchEvent = null;
        // getAction() is compared without masking, so secondary-pointer events and cancel match no
        // case and send nothing.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchEvent = ControlMessage.touchDownEvent(position);
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent = ControlMessage.touchMoveEvent(position);
                break;
            case MotionEvent.ACTION_UP:
                touchEvent = ControlMessage.touchUpEvent(position);
                // Called on release so the view's click handling still runs, since this listener
                // consumes the touch.
                view.performClick();
                break;
        }

        if (touchEvent != null) {
            ByteBuffer byteBuffer = ControlMessage.serializeTouchEvent(touchEvent);
            ctrlMsgClient.sendEvent(byteBuffer);
        }

        return true;
    }

    @Override
    public void onBackPressed() {

        // Back does not leave at once; it asks for confirmation first.
        showEixtMirrorDlg();
    }

    private void showEixtMirrorDlg() {
        // The dialog is built on first use and then shown again on later back presses.
        if (exitDialog != null) {
            exitDialog.show();
            return;
        }
        this.exitDialog = new ExitMirrorDialog(context);
        this.exitDialog.setMessage(getString(R.string.exit_mirror));
        this.exitDialog.setCancelText(getString(R.string.cancel));
        this.exitDialog.setConfirmText(getString(R.string.ok));
        this.exitDialog.setOnClickListener(new ExitMirrorDialog.OnClickListener() {

            @Override
            public void onConfirm(View v) {
                // Only confirming leaves the mirror; cancelling keeps the session running.
                finish();
            }

            @Override
            public void onCancel(View v) {
            }
        });
        this.exitDialog.show();
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // fullscreen is true when the fullscreen flag is absent from visibility, and navigation is
        // true when the hide-navigation flag is absent; either one means a bar is showing.
        boolean fullscreen = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        boolean navigation = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        if (!connected) {
            return;
        }
        if (HIDE_SYSTEM_UI) {
            if (fullscreen) {
                // Once connected, a bar that has reappeared is hidden again after two seconds.
                hideSystemUi(2000);
            } else if (navigation) {
                hideSystemUi(2000);
            }
        }
    }

    private void hideSystemUi(int delay) {
        // The decor view has no handler until it is attached, and then nothing is scheduled.
        // Removing pending callbacks first makes repeated calls restart the delay rather than
        // queue several runs.
        Handler handler = getWindow().getDecorView().getHandler();
        if (handler != null) {
            handler.removeCallbacks(hideSystemUi);
            handler.postDelayed(hideSystemUi, delay);
        }
    }

    /**
     * Passed to ctrlMsgClient.start in onResume; when the control connection is lost it only logs
     * whether the stream is still started.
     */
    private CtrlMsgClient.ClientLostListener clientLostListener = new CtrlMsgClient.ClientLostListener() {

        @Override
        public void OnLost() {
            Log.i(TAG, "OnLost() " + svVideo.isStarted());
        }
    };

    private void setPreferredOrientationForCurrentDisplay() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After any configuration change delivered here, landscape is requested again.
        super.onConfigurationChanged(newConfig);

        setPreferredOrientationForCurrentDisplay();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy() called");
        super.onDestroy();


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // release latency optimizations
        ctrlMsgClient.stop();

        if (lowLatencyWifiLock != null)
            lowLatencyWifiLock.release();

        if (highPerfWifiLock != null)
            highPerfWifiLock.release();
        // end optimizations
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();

        // The stream restarts on every resume, since onPause stops it.
        Uri videoUri = Uri.parse(videoPath);

        // The empty strings are passed as-is for the init parameters; there is no other input
        // here.
        svVideo.init(videoUri, "", "", "X-client");
        svVideo.start(true, false);

        //start controller client
        ctrlMsgClient.start(videoUri.getHost(), videoUri.getPort() + 1, clientLostListener);
    }

    @Override
    public void onPause() {
        // Read before super.onPause so the decision reflects the stream's state at the moment of
        // pausing.
        boolean terminate = svVideo.isStarted();
        Log.i(TAG, "onPause(), started: " + terminate);
        super.onPause();
        if (terminate) {
            svVideo.stop();

            //stop controller client
            ctrlMsgClient.stop();
        }
    }

    /**
     * Sets the video view height from the decor view's size minus the status bar. ratioScreen is
     * short side over long side: a 1080x1920 view with a 60 px status bar gives 1080 / 1860 ≈
     * 0.58. A 1920x1080 video (ratio ≈ 1.78) is larger, so the height becomes 1080 * 0.58 ≈ 627.
     */
    private void resize(int videoWidth, int videoHeight) {
        View view = getWindow().getDecorView();
        int statusBarHeight = 0;
        // Looks up the platform's status bar height by resource name; if the lookup fails the
        // height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        double ratio = (double) videoWidth / videoHeight;

        if (view == null) {
            return;
        }
        double ratioScreen = Math.min(view.getHeight() - statusBarHeight, view.getWidth()) / (double) Math.max(view.getHeight() - statusBarHeight, view.getWidth());
        ViewGroup.LayoutParams lp = svVideo.getLayoutParams();

        if (ratio > ratioScreen) {
            lp.height = (int) ((double) view.getWidth() * ratioScreen);
        } else {
            lp.height = (int) ((double) view.getWidth() * ratio);
        }

        svVideo.setLayoutParams(lp);
    }

}
