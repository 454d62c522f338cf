/*
 * Shows a prompt screen offering to scan for a device or to leave, and keeps a Wi-Fi lock and a
 * connectivity receiver alive for as long as it exists. onCreate fills the text from the
 * application's discovered-device list and the saved "preDeviceName" preference, wires both
 * buttons, and then calls connectWifi, which acquires the lock and registers the receiver. It
 * registers with EventBus last. The screen closes itself when the application already reports
 * clientOpen, or when EventBus delivers a device-connect or server-info message. onDestroy undoes
 * the receiver, lock and EventBus registration and clears the static instance.
 */
package com.jf.sidemenu2.UI.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.utile.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

public class DeviceDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = "DeviceDialogActivity";
    /**
     * Points at the most recently created screen: onCreate sets it and onDestroy resets it to
     * null.
     */
    public static DeviceDialogActivity instance = null;

    AppTextView tvScanDevice;
    AppTextView tvExitApp;
    AppTextView tvText;
    private SlidingApplication application;

    private ConnectivityManager connManager;
    private WifiManager mWifiManager;
    /**
     * getWifiApState returns WIFI_AP_STATE_FAILED as its fallback whenever the reflective call
     * throws.
     */
    public static final int WIFI_AP_STATE_FAILED = 14;
    public static final int WIFI_AP_STATE_ENABLED = 13;
    public static final int WIFI_AP_STATE_ENABLING = 12;
    /**
     * The lock is created and acquired in connectWifi, and onDestroy releases it only if it is
     * still held.
     */
    private WifiManager.WifiLock mLock;
    private WifiStateReciever mWifiStateReciever;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_layout);
        // Portrait is forced on every API level except 26, where the orientation is left as it is.
        if (Build.VERSION.SDK_INT != 26){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.i(TAG,"onCreate");
        application = SlidingApplication.getInstance();

        instance = this;
        // finish only schedules the close, so the rest of onCreate still runs. That keeps the
        // receiver and EventBus registrations in place for onDestroy to undo.
        if (application.clientOpen) {
            Log.i(TAG,"finish activity!");
            finish();
        }
        initView();
        setListener();
        connectWifi();

        // onDestroy checks isRegistered before unregistering, so the unregister call holds even if
        // this line was never reached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        tvScanDevice = (AppTextView) findViewById(R.id.tv_scan_device);
        tvExitApp = (AppTextView)findViewById(R.id.tv_exit_app);
        tvText = (AppTextView)findViewById(R.id.tv_text);

        // With no discovered devices the text reads no-device. Otherwise, if a name such as "X"
        // was saved, the text becomes "X" followed by the scan prompt string. With an empty saved
        // name, the text keeps whatever the layout set.
        if (application.mToolsUtil.deviceInfos.size() == 0) {
            tvText.setText(R.string.no_search_device);
        } else {
            String devicename = SharePreferenceUtil.getPrefString(this, "preDeviceName","");

            if (!TextUtils.isEmpty(devicename)){
                String connectDevice  = devicename + this.getResources().getString(R.string.go_scan_device);
                tvText.setText(connectDevice);
            }
        }
    }

    private void setListener() {
        tvScanDevice.setOnClickListener(this);
        tvExitApp.setOnClickListener(this);
    }

    /**
     * After the normal back handling closes this screen, the home intent sends the user to the
     * launcher rather than to the previous activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // This matches the registerReceiver call reached through connectWifi in onCreate.
        unregisterReceiver(mWifiStateReciever);
        if (mLock != null && mLock.isHeld()) {
            mLock.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The scan button opens DeviceActivity and closes this screen. The exit button only
        // finishes this activity.
        switch (view.getId()) {
            case R.id.tv_scan_device:
                startActivity(new Intent(this, DeviceActivity.class));
                finish();
                break;

            case R.id.tv_exit_app:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread. "update_device_connect" always closes the screen,
     * "update_server_info" closes it only while clientOpen is true, and other or empty messages
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll message) {
        String strMsg = message.getMessage();
        if (TextUtils.isEmpty(strMsg)) {
            return;
        }
        if (strMsg.equals("update_device_connect")) {
            finish();
        } else if (strMsg.equals("update_server_info")) {
            if (application.clientOpen) {
                finish();
            }
        }
    }

    /**
     * connManager and mWifiManager are assigned before registerWifiBroadcast, because onReceive
     * and getWifiApState read them as soon as broadcasts arrive.
     */
    private void connectWifi() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        createWifiLock(wm, "wifiKeepConnectState");
        if (mLock != null) {
            mLock.acquire();
        }
        connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        registerWifiBroadcast();
    }

    private void createWifiLock(WifiManager manager, String tag) {
        // The single-argument createWifiLock uses the platform's default lock mode.
        mLock = manager.createWifiLock(tag);
    }

    // Reads the hotspot state through the hidden WifiManager API; reports failure when it is unavailable.
    private int getWifiApState() {
        int state;
        try {
            Method method = mWifiManager.getClass().getMethod("getWifiApState");
            // The reflected call returns an Integer that is unboxed here. Any exception, including
            // a missing method, ends in the catch block.
            state = (Integer) method.invoke(mWifiManager);
            Log.i("wifi state:  ", " " + " " + state);
            return state;
        } catch (Exception e) {
            return WIFI_AP_STATE_FAILED;
        }
    }

    private class WifiStateReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {               //接收到网络改变的广播
            // The filter also admits the Wi-Fi state actions, but only CONNECTIVITY_ACTION is
            // acted on. Among Wi-Fi states, CONNECTED does nothing, DISCONNECTED logs the hotspot
            // state, UNKNOWN logs, and any other state passes silently.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                NetworkInfo.State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                Log.i(TAG,"state = " + state);
                switch (state) {
                    case CONNECTED:
                        break;

                    case DISCONNECTED:
                        Log.i(TAG,"getWifiApState() = " + DeviceDialogActivity.this.getWifiApState());
                        break;

                    case UNKNOWN:
                        Log.i("wifistate", "UNKNOWN");
                        break;
                }
            }
        }

    }

    private void registerWifiBroadcast() {
        // The receiver is an inner class, so it can call the enclosing activity's getWifiApState
        // and read connManager.
        mWifiStateReciever = new WifiStateReciever();
        IntentFilter mWifiFilter = new IntentFilter();
        mWifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mWifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mWifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mWifiStateReciever, mWifiFilter);

    }

}
