/*
 * Prompts the user while Wi-Fi is not active, and closes as soon as it is. While open it holds a
 * Wi-Fi lock and a broadcast receiver. When a connectivity broadcast reports Wi-Fi CONNECTED, it
 * posts update_device_connect on EventBus and finishes. onResume also finishes immediately if
 * Wi-Fi is already active. The buttons either open system Wi-Fi settings or exit, and both call
 * application.exit(). onDestroy undoes the receiver registration and the lock.
 */
package com.jf.sidemenu2.UI.activity;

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
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.utile.DlnaTools;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class WifiDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = WifiDialogActivity.class.getSimpleName();
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a dialog exists.
     */
    public static WifiDialogActivity instance;

    public static final int WIFI_AP_STATE_ENABLING = 12;// Wifi AP ---- enabling
    public static final int WIFI_AP_STATE_ENABLED = 13; // Wifi AP ---- enabled
    public static final int WIFI_AP_STATE_FAILED = 14;

    private SlidingApplication application;
    private WifiStateReciever mWifiStateReciever;
    private WifiManager mWifiManager;
    private ConnectivityManager connManager;
    private WifiManager.WifiLock mLock;

    private AppTextView tvSwitchLan;
    AppTextView tvExitApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.i(TAG, "onCreate");
        instance = this;
        application = SlidingApplication.getInstance();
        initView();
        setListener();
        connectWifi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the return from the Wi-Fi settings screen, so the
        // dialog closes without waiting for a broadcast.
        if (DlnaTools.isWiFiActive(this)) {
            finish();
        }
    }

    private void initView() {
        tvSwitchLan = findViewById(R.id.tv_switch_lan);
        tvExitApp = findViewById(R.id.tv_exit_app);
    }

    private void setListener() {
        tvSwitchLan.setOnClickListener(this);
        tvExitApp.setOnClickListener(this);
    }

    /**
     * Acquires the lock only if one was created; onDestroy releases it only when it is held.
     */
    private void connectWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        createWifiLock(wifiManager, "wifiKeepConnectState");
        if (mLock != null) {
            mLock.acquire();
        }
        // Must be assigned before the receiver is registered, because onReceive reads connManager.
        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager systemWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        registerWifiBroadcast();
    }

    private void createWifiLock(WifiManager wifiManager, String lockName) {
        mLock = wifiManager.createWifiLock(lockName);
    }

    /**
     * Get Wifi AP state . state： WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_ENABLING etc
     */
    private int getWifiApState() {
        try {
            Method method = mWifiManager.getClass().getMethod("getWifiApState");
            int state = (int) method.invoke(mWifiManager);
            Log.d("wifi state:  ", "  " + state);
            return state;
        } catch (Exception e) {
            return WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * Several actions are registered, but the receiver acts only on CONNECTIVITY_ACTION.
     */
    private void registerWifiBroadcast() {
        mWifiStateReciever = new WifiStateReciever();
        IntentFilter wifiFilter = new IntentFilter();
        //wifi switch state
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        //wifi network state
        wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mWifiStateReciever, wifiFilter);
    }

    private class WifiStateReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Queries the Wi-Fi network state rather than reading the broadcast extras; states
                // other than CONNECTED are ignored.
                NetworkInfo.State wifiState = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                Log.i(TAG, "state = " + wifiState);
                switch (wifiState) {
                    case CONNECTED:
                        // Tells other subscribers that the device connection should be refreshed
                        // before the dialog closes.
                        EventBus.getDefault().post(new MessageToAll("update_device_connect", null));
                        finish();
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreate through connectWifi.
        unregisterReceiver(mWifiStateReciever);
        if (mLock != null && mLock.isHeld()) {
            mLock.release();
        }
        instance = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_switch_lan) {
            // Opens the system Wi-Fi settings, then calls application.exit().
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            application.exit();
        } else if (id == R.id.tv_exit_app) {
            Log.i(TAG, "exit app...");
            application.exit();
        }
    }
}
