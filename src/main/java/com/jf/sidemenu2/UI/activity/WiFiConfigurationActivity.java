/*
 * Lets the user pick a Bluetooth LE device from a scan, connect to it over GATT and send it the
 * SSID and password of a Wi-Fi network chosen from a list the device reports. After a device is
 * clicked, the scan stops and the GATT connection starts. Service discovery then leads to an MTU
 * request, and once the MTU is agreed, notifications are enabled and the Wi-Fi list is requested.
 * JSON notifications fill the list, and a dialog sends the chosen network. GATT callbacks never
 * touch the UI themselves: they post message codes to the main-thread handler, sharing mState,
 * mMtu, realWifiList and mBluetoothGatt with it.
 */
package com.jf.sidemenu2.UI.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.LoadingView;
import com.jf.sidemenu2.UI.view.WiFiSelectDialog;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityWificonfigurationBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.blue.BluetoothDeviceAdapter;
import com.sollenex.blue.BluetoothGattManager;
import com.sollenex.blue.Device;
import com.sollenex.blue.WifiItem;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WiFiConfigurationActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = WiFiConfigurationActivity.class.getSimpleName();
    /**
     * Handler message codes kept apart from the 0x0–0x4 codes declared further down, since all of
     * them share the one switch in handleMessage.
     */
    private static final int AUTO_CONNECT_BT_DEV = 5;
    private static final int AUTO_CONFIG_WIFI = 6;
    private static final int MSG_OPEN_BLUETOOTH = 7;

    private ActivityWificonfigurationBinding binding;
    private Context context;
    /**
     * Usable payload bytes per notification; 20 is the default ATT MTU of 23 minus its 3-byte
     * header, and onMtuChanged replaces it after negotiation.
     */
    private int mMtu = 20;
    private BluetoothAdapter bluetoothAdapter = null;
    private final static int REQUEST_BLUETOOTH_CONNECT = 1024; // 蓝牙连接请求码
    private final static int REQUEST_BLUETOOTH_OPEN = 1025; // 打开蓝牙请求码
    private LoadingView mLoadingView;
    private WiFiSelectDialog wiFiSelectDialog;
    /**
     * Name of the device last clicked in the scan list.
     */
    public String mCurBlueTootth;
    /**
     * Written from the GATT notification callback and sorted and shown from the main-thread
     * handler; each complete "wifilists" reply replaces its whole content.
     */
    public ArrayList<WifiItem> realWifiList = new ArrayList<>();
    private BluetoothGattManager mBluetoothGattManager;
    private BluetoothGattCallback mBluetoothGattCallback;
    private BluetoothGatt mBluetoothGatt;


    /**
     * mState is only read to decide whether a failed or dropped connection shows a toast; once
     * configuration has started, the device's own disconnect after success must not be reported as
     * a failure.
     */
    private enum STATE {
        state_no_bluetooth, state_connecting_bluttooth, state_configing_wifi
    }

    private STATE mState = STATE.state_no_bluetooth;


    BluetoothBroadcastReceiver bluetoothReceiver;

    //自定义蓝牙广播接收器
    public class BluetoothBroadcastReceiver extends BroadcastReceiver {
        /**
         * Only ACTION_STATE_CHANGED is registered, and only STATE_ON acts: it shows the device
         * list and starts a scan; a missing EXTRA_STATE reads as 0, which matches no case.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction().toString();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://每当蓝牙状态改变时触发
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            Log.i(TAG, "onReceives: 蓝牙已经打开");
                            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                            binding.tvOpenbt.setVisibility(View.GONE);
                            startScanBlueDev();

                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.i(TAG, "onReceives: 蓝牙已经关闭");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.i(TAG, "onReceives: 蓝牙正在关闭中...");
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Posted 10 seconds after a scan starts; because startScanBlueDev stops a running scan, this
     * works as the scan timeout.
     */
    private Runnable mLeScanRunnable = new Runnable() {
        @Override
        public void run() {
            startScanBlueDev();
        }
    };


    /**
     * Binding and context must be set before initBroadcast and initView, which both use them;
     * opening location settings does not wait for the user, so setup continues at once.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Log.i(TAG, "----------onCreate------------");
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityWificonfigurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.context = this;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        boolean inLocationEnable = inLocationEnable(context);
        Log.i(TAG, "location server enable = " + inLocationEnable);

        if (!inLocationEnable) {
            setLocationService();
        }
        initBroadcast();
        initView();
        Log.i(TAG, "----------create end------------");
    }

    //判断定位服务是否开启
    public boolean inLocationEnable(Context context) {
        // True when either the network or the GPS provider is on; one of them is enough.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return (network || gps);
    }

    //    开启定位服务
    public void setLocationService() {
        // 转到手机设置界面，用户设置GPS
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Only opens the system screen and shows a hint; the result is not checked here, so
        // location may still be off afterwards.
        startActivity(intent);
        Toast.makeText(context, getString(R.string.open_service_location), Toast.LENGTH_LONG).show();

    }


    /**
     * Builds the GATT manager and both callback sets, then starts scanning if Bluetooth is already
     * on; the manager must exist before startScanBlueDev, which dereferences it.
     */
    private void initView() {
        mLoadingView = new LoadingView(this);
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.wifi_setting));
        binding.tvOpenbt.setOnClickListener(this);
        binding.inTitleLayout.ivClose.setOnClickListener(this);

        //initializing swipeRefreshLayout.
        MaterialHeader header = new MaterialHeader(context).setShowBezierWave(true);
        binding.swipeRefreshLayout.setRefreshHeader(header);
        // A pull-to-refresh calls startScanBlueDev, which toggles: it starts a scan when idle but
        // stops the one in progress.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refresh) {
                Log.i(TAG, "onRefresh");
                startScanBlueDev();
                refresh.finishRefresh(200);
            }
        });
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                Log.i(TAG, "onLoadMore---next 100");
                // Load-more only closes its indicator after 200 ms; no further devices are
                // fetched.
                refresh.finishLoadMore(200);
            }
        });
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);


        mBluetoothGattManager = new BluetoothGattManager(context);

        //蓝牙BLE 回调
        mBluetoothGattManager.setBluetoothDeviceAdapterCallback(new BluetoothDeviceAdapter.BluetoothDeviceAdapterCallback() {
            @Override
            public void onLeScanStart() {

                Log.i(TAG, "onLeScanStart ");

            }

            @Override
            public void onLeScan(Device device, int position) {

                Log.i(TAG, "onLeScan position:" + position);

            }

            // Posts to the UI thread before changing views; zero devices shows the "nothing found"
            // text in place of the spinner, and any device hides the status row.
            @Override
            public void onLeScanStop(int deviceCount) {


                Log.i(TAG, "Scaned devices " + deviceCount);
                if (deviceCount <= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.llRefreshing != null && binding.progressbar != null) {
                                binding.llRefreshing.setVisibility(View.VISIBLE);
                                binding.progressbar.setVisibility(View.GONE);
                                binding.tvRefreshing.setText(getString(R.string.no_search_device));
                            }

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "find blue device");
                            binding.llRefreshing.setVisibility(View.GONE);
                        }
                    });
                }
            }

            //点击蓝牙， 发起连接
            @Override
            public void onBluetoothDeviceClick(Device device, int position) {
                Log.i(TAG, "onBluetoothDeviceClick name:" + device.getDevice().getName() + " - " + position);

                mCurBlueTootth = device.getDevice().getName();
                mLoadingView.show(context.getResources().getString(R.string.tip_connect) + device.getDevice().getAddress());
                Log.i(TAG, "onBluetoothDeviceClick--show dialog");

                // The pending timeout must be cancelled before stopping the scan; otherwise it
                // would fire later, find no scan running and start a new one during the
                // connection.
                handler.removeCallbacks(mLeScanRunnable);
                if (mBluetoothGattManager.isLeScanning()) {
                    Log.i(TAG, "onBluetoothDeviceClick--->Stop scan!");
                    mBluetoothGattManager.stopLeScan();
                }
                Log.i(TAG, "onBluetoothDeviceClick--start connect bluetooth device");

                // State is set before connecting so a failure reported for this attempt still
                // shows the connect-failed toast.
                mState = STATE.state_connecting_bluttooth;
                // mBluetoothGattCallback is assigned later in initView, but this runs only on a
                // click, after initView has returned, so it is set by then.
                mBluetoothGatt = mBluetoothGattManager.connectGatt(device.getDevice().getAddress(), mBluetoothGattCallback);

            }
        });

        // builder and rxBytes live in this callback object and persist across notifications, which
        // lets one JSON reply split over several packets be reassembled.
        mBluetoothGattCallback = new BluetoothGattCallback() {

            private StringBuilder builder = new StringBuilder();
            private ByteArrayOutputStream rxBytes = new ByteArrayOutputStream();

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);

                // A usable link needs both GATT_SUCCESS and STATE_CONNECTED; this same path runs
                // on every disconnect, including the one requested after Wi-Fi setup succeeds.
                boolean isOk = false;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    isOk = true;
                }
                boolean isConnected = false;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isConnected = true;
                }

                Log.i(TAG, "onConnectionStateChange isOk:" + isOk + "; isConnected:" + isConnected);

                // 连接建立成功，并获取蓝牙服务
                if (isOk && isConnected) {
                    // discoverServices returning false is treated like a failed connect, so the
                    // GATT is closed and failure is posted.
                    if (!gatt.discoverServices()) {
                        isOk = false; // 没有获取到蓝牙服务
                    }
                }
                if (!isOk || !isConnected) {
                    gatt.close();

                    Log.i(TAG, "Connect bluetooth failed!");
                    handler.sendEmptyMessage(BLUETOOTH_CONNECT_FAILED);

                }

            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);

                Log.i(TAG, "onServicesDiscovered status:" + status);


                // On failure the GATT is closed, but the status message below is still posted; a
                // non-zero arg1 makes the handler show the failure toast.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    gatt.close();


                } else {

                    mBluetoothGattManager.setNotify(false);

                    mLoadingView.dismiss();
                    // Request a larger MTU
                    gatt.requestMtu(137);

                    Log.i(TAG, "connect bluetooth service!success");

                }


                // arg1 carries the raw status; the handler treats 0 (GATT_SUCCESS) as connected
                // and opens the Wi-Fi dialog before the list has arrived.
                Message msg = Message.obtain();
                msg.what = UPDATE_BLUETOOTH_CONNECT_STATUS;
                msg.arg1 = status;
                handler.sendMessage(msg);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);

                if (status == BluetoothGatt.GATT_SUCCESS) {

                    try {
                        handleCharacteristicRead(gatt, characteristic);

                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                }

                // Runs after every read completion, successful or not; exceptions from the handler
                // are caught and logged, so they cannot skip this call.
                mBluetoothGattManager.next();
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);

                if (status == BluetoothGatt.GATT_SUCCESS) {

                    try {
                        handleCharacteristicWrite(gatt, characteristic);

                    } catch (Exception ignored) {
                    }
                }

                mBluetoothGattManager.next();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Parse errors are swallowed here; the bytes already added to rxBytes stay
                // buffered, so a later packet can complete the reply.
                super.onCharacteristicChanged(gatt, characteristic);
                try {
                    handleCharacteristicChanged(gatt, characteristic);
                } catch (JSONException | UnsupportedEncodingException ignored) {
                }
            }

            // Packets that start with 1 and end with 4 are ignored. A single byte is a setup
            // result: 1 means success, 2 means failure, and any other value is only logged. Longer
            // packets are JSON fragments. Each fragment is appended to rxBytes, and the whole
            // buffer is decoded as UTF-8 each time, so a multi-byte character split across two
            // packets decodes once both halves arrive.
            private void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
                    throws JSONException, UnsupportedEncodingException {
                /** To get the Rx Data*/
                String value = characteristic.getStringValue(0);
                Log.i(TAG, "handleCharacteristicChanged value:" + value);

                byte[] bytes = characteristic.getValue();
                if (bytes[0] == 1 && bytes[bytes.length - 1] == 4) {
                    Log.i(TAG, "handleCharacteristicChanged--->  == 0");
                    return;
                }
                if (bytes.length == 1) {

                    if (bytes[0] == 1) {
                        // config wifi success!!
                        if (mLoadingView.isShowing()) {
                            mLoadingView.dismiss();
                        }
                        handler.sendEmptyMessage(CONFIG_WIFI_SUCCESS);
                        //断开链接器件
                        mBluetoothGatt.disconnect();

                    } else if (bytes[0] == 2) {
                        // config wifi failed!!
                        if (mLoadingView.isShowing()) {
                            mLoadingView.dismiss();
                        }
                        handler.sendEmptyMessage(CONFIG_WIFI_FAILED);

                    }

                    Log.i(TAG, "handleCharacteristicChanged---> == " + bytes[0]);
                } else {

                    rxBytes.write(bytes, 0, bytes.length);
                    builder = new StringBuilder(new String(rxBytes.toByteArray(), StandardCharsets.UTF_8));
                    Log.i(TAG, "handleCharacteristicChanged mtu:" + mMtu + "; bytes:" + value.getBytes(StandardCharsets.UTF_8).length);

                    // A packet that fills the whole payload with the text still unparsable means
                    // more is coming; for example, with mMtu 134, a 300-byte reply arrives as 134,
                    // 134 and 32 bytes, and only the short last one reaches the parse.
                    if (bytes.length >= mMtu && !isJSONValid(builder.toString())) {
                        return;
                    }

                    List<WifiItem> wifiInfos = new ArrayList<>();
                    JSONObject jsonRootObject = (JSONObject) JSON.parse(builder.toString());
                    // A reply without "cmd" is dropped; the buffer is kept, and only a parsed
                    // "wifilists" reply clears it.
                    if (jsonRootObject == null || jsonRootObject.getString("cmd") == null) {
                        Log.i(TAG, "jsonRoot == null");
                        return;
                    }
                    if (jsonRootObject.getString("cmd").equals("wifilists")) {

                        JSONArray jsonArray = jsonRootObject.getJSONArray("ret");
                        int size = jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            WifiItem wifiItem = new WifiItem();
                            String ssid = object.getString("ssid");
                            // Entries with a missing or empty SSID are left out of the list.
                            if (ssid == null || ssid.isEmpty()) {
                                continue;
                            }
                            wifiItem.setSsid(object.getString("ssid"));
                            wifiItem.setSignalLevel(object.getString("rssi"));
                            wifiItem.setFlags(object.getString("flags"));
                            wifiInfos.add(wifiItem);
                        }

                        // Both buffers are cleared only after a full list has been read, ready for
                        // the next reply.
                        builder = new StringBuilder();
                        rxBytes.reset();

                        Log.i(TAG, "wifis Size = " + wifiInfos.size());

                        for (WifiItem item : wifiInfos) {
                            Log.i(TAG, "wifis ssid = " + item.getBssid());
                            Log.i(TAG, "wifis signal = " + item.getSignalLevel());
                        }

                        realWifiList.clear();
                        realWifiList.addAll(wifiInfos);

                        // Removing the pending message before reposting with a 100 ms delay merges
                        // replies arriving close together into one sort and refresh.
                        handler.removeMessages(UPDATE_WIFI_SSID_LIST);
                        handler.sendEmptyMessageDelayed(UPDATE_WIFI_SSID_LIST, 100);
                    }


                }

            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
                if (status == BluetoothGatt.GATT_SUCCESS) {

                    try {
                        handleDescriptorRead(gatt, descriptor);

                    } catch (Exception ignored) {
                    }
                }

                mBluetoothGattManager.next();
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);

                if (status == BluetoothGatt.GATT_SUCCESS) {

                    try {
                        handleDescriptorWrite(gatt, descriptor);

                    } catch (Exception ignored) {
                    }
                }

                mBluetoothGattManager.next();
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
                Log.i(TAG, "onMtuChanged mtu:" + mtu + "; status:" + status);
                mMtu = mtu - 3;

                if (status == BluetoothGatt.GATT_SUCCESS) {

                    //check change mtu ，then get wifi lists

                    mBluetoothGattManager.notify(mBluetoothGatt);
                    mBluetoothGattManager.sendCmdWifiLists(mBluetoothGatt);


                }
            }

            // These four hooks have no body; the read and write callbacks above still call next()
            // after them.
            private void handleCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
                    throws JSONException, UnsupportedEncodingException {

            }

            private void handleCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            }

            private void handleDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {

            }

            private void handleDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {

            }

        };
        // With Bluetooth off, only the "open Bluetooth" prompt shows; the receiver's STATE_ON
        // branch later swaps the views and starts the scan.
        if (bluetoothAdapter.isEnabled()) {
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            binding.tvOpenbt.setVisibility(View.GONE);

            Log.i(TAG, "initView----->start scan bluetooth device!");
            startScanBlueDev();
        } else {
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.tvOpenbt.setVisibility(View.VISIBLE);
        }


        binding.rvDevice.setAdapter(mBluetoothGattManager.getBluetoothDeviceAdapter());
    }


    /**
     * The receiver is registered on the activity context and unregistered in onDestroy.
     */
    private void initBroadcast() {
        //监听蓝牙状态的广播接收器
        bluetoothReceiver = new BluetoothBroadcastReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothReceiver, filter2);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit animation replaces the default one.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released first: a disconnect reported at once posts BLUETOOTH_CONNECT_FAILED, which the
        // clearing below then drops.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        handler.removeCallbacksAndMessages(null);

        // A running scan is stopped here; its timeout runnable was already dropped by the handler
        // clearing above.
        if (mBluetoothGattManager.isLeScanning()) {
            mBluetoothGattManager.stopLeScan();
        }
        if (bluetoothReceiver != null) {
            context.unregisterReceiver(bluetoothReceiver);
        }
    }


    /**
     * Codes posted from GATT callbacks, which run off the main thread, to the handler below.
     */
    private static final int UPDATE_BLUETOOTH_CONNECT_STATUS = 0x00;
    private static final int UPDATE_WIFI_SSID_LIST = 0x1;
    private static final int CONFIG_WIFI_SUCCESS = 0x2;
    private static final int CONFIG_WIFI_FAILED = 0x3;
    private static final int BLUETOOTH_CONNECT_FAILED = 0x4;

    /**
     * Created during field initialization on the main thread, so it is tied to the main looper,
     * and every case may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case UPDATE_BLUETOOTH_CONNECT_STATUS:
                    Log.i(TAG, "RECV UPDATE_BLUETOOTH_CONNECT_STATUS");

                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismiss();
                    }
                    if (msg.arg1 == 0) {//connect success!
                        createWifiSelectDialog();

                    } else {
                        // No failure toast once configuration has started, matching the
                        // BLUETOOTH_CONNECT_FAILED case.
                        if (mState != STATE.state_configing_wifi) {
                            Toast.makeText(context, getString(R.string.toast_connect_fail), Toast.LENGTH_SHORT).show();
                        }
                    }


                    break;
                case UPDATE_WIFI_SSID_LIST:
                    // The list is sorted on the main thread before the dialog reloads, so the
                    // dialog sees a complete, ordered list.
                    if (realWifiList.size() > 0) {
                        Collections.sort(realWifiList, new SortSignal());
                    }

                    Log.i(TAG, "RECV UPDATE_WIFI_SSID_LIST");
                    if (wiFiSelectDialog != null) {
                        wiFiSelectDialog.freshWifiList();
                    }


                    break;
                case CONFIG_WIFI_SUCCESS:
                    Log.i(TAG, "RECV CONFIG_WIFI_SUCCESS !");
                    Toast.makeText(context, getString(R.string.toast_config_success), Toast.LENGTH_LONG).show();
                    // The activity finishes first, then DeviceActivity is opened from it.
                    finish();

                    Intent it = new Intent(WiFiConfigurationActivity.this, DeviceActivity.class);
                    startActivity(it);
                    break;
                case CONFIG_WIFI_FAILED:
                    Log.i(TAG, "RECV CONFIG_WIFI_FAILED !");
                    Toast.makeText(context, getString(R.string.toast_config_fail), Toast.LENGTH_SHORT).show();
                    break;
                case AUTO_CONFIG_WIFI:
                    mLoadingView.show(context.getResources().getString(R.string.tip_connect) + "xxxx");
                    break;

                case BLUETOOTH_CONNECT_FAILED:
                    Log.i(TAG, "RECV BLUETOOTH_CONNECT_FAILED");

                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismiss();
                    }
                    if (mState != STATE.state_configing_wifi) {
                        Log.i(TAG, "show connect failed msg!");
                        Toast.makeText(context, getString(R.string.toast_connect_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case MSG_OPEN_BLUETOOTH:

                    Log.i(TAG, "RECV MSG_OPEN_BLUETOOTH");
                    if (binding != null) {
                        // Goes through onClick exactly as a user tap on the prompt would.
                        binding.tvOpenbt.performClick();
                    }

                    break;


            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_openbt:
                Log.i(TAG, "click open bt");
                if (bluetoothAdapter != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 11);
                    } else {
                        Log.i(TAG, "bluetoothAdapter .enable()");
                        bluetoothAdapter.enable();
                    }
                } else {
                    Log.i(TAG, "bluetoothAdapter IS NULL");
                }
                break;
            case R.id.iv_close:
                finish();
                break;

            default:
                break;
        }
    }

    //处理权限回调，根据回调码请求下一步的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "----onRequestPermissionsResult----" + "requestCode = " + requestCode);
        try {
            if (requestCode == REQUEST_BLUETOOTH_CONNECT) {
                Log.i(TAG, "----onRequestPermissionsResult----" + "success!");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Bluetooth Connect permission granted!

                    handler.sendEmptyMessageDelayed(CONFIG_WIFI_SUCCESS, 1000);
                } else {
                    //permission denied.!let you go to activity
                    handler.sendEmptyMessageDelayed(CONFIG_WIFI_SUCCESS, 1000);
                }
            } else if (requestCode == REQUEST_BLUETOOTH_OPEN) {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "request REQUEST_BLUETOOTH_OPEN success");
                    //permission granted! open Bluetooth!
                    handler.sendEmptyMessageDelayed(MSG_OPEN_BLUETOOTH, 1000);


                } else {
                    //permission denied.
                    Log.i(TAG, "REQUEST_BLUETOOTH_OPEN NO Permission");


                }
            } else {
                Log.i(TAG, "----onRequestPermissionsResult----" + "failed!");
            }

        } catch (Exception e) {
            Log.e(TAG, "onRequestPermissionsResult e:" + e);
        }
    }

    /**
     * Compares signal levels as text, case-insensitively, character by character, so "10" sorts
     * before "9".
     */
    public class SortSignal implements Comparator<WifiItem> {
        @Override
        public int compare(WifiItem v1, WifiItem v2) {
            return v1.getSignalLevel().compareToIgnoreCase(v2.getSignalLevel());
        }
    }

    /**
     * Toggles the scan. While scanning, it stops and cancels the timeout. When idle, it starts a
     * scan, shows the spinner and arms a 10-second timeout that calls back here to stop. For
     * example, a refresh at 0 s starts a scan, and the timeout stops it at 10 s; a second refresh
     * at 4 s stops it early instead.
     */
    private void startScanBlueDev() {
        if (mBluetoothGattManager.isLeScanning()) {
            Log.i(TAG, "Stop scan blue dev ret");
            mBluetoothGattManager.stopLeScan();
            handler.removeCallbacks(mLeScanRunnable);
        } else {
            boolean ret = mBluetoothGattManager.startLeScan();
            Log.i(TAG, "Start scan blue dev ret = " + ret);
            binding.llRefreshing.setVisibility(View.VISIBLE);
            binding.progressbar.setVisibility(View.VISIBLE);
            binding.tvRefreshing.setText(getString(R.string.searching));
            handler.postDelayed(mLeScanRunnable, 10000L);
        }
    }

    /**
     * Repeats the notify-then-request pair used after MTU negotiation.
     */
    public void sendGetWifiListCmd() {
        mBluetoothGattManager.notify(mBluetoothGatt);
        mBluetoothGattManager.sendCmdWifiLists(mBluetoothGatt);
    }

    @Override
    public void onEventMainThread(MessageToAll e) {
        super.onEventMainThread(e);
        String message = e.getMessage();

        // Empty messages return before the switch.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        switch (message) {

            default:
                break;
        }
    }

    /**
     * True when the text parses either as a JSON object or, failing that, as a JSON array.
     */
    private boolean isJSONValid(String test) {
        try {
            JSONObject.parseObject(test);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                JSONObject.parseArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new dialog is built on each successful connection and receives this activity.
     */
    private void createWifiSelectDialog() {
        Log.d(TAG, "----createAddToSongSheet----");
        if (wiFiSelectDialog != null) {
            wiFiSelectDialog = null;
        }
        wiFiSelectDialog = new WiFiSelectDialog(context, this);
        Log.d(TAG, "new addtosheet dialoh song sheet!");

        wiFiSelectDialog.setOnClickListener(new WiFiSelectDialog.OnClickListener() {
            @Override
            public void onConfiguration(View v, String ssid, String pw) {

                Log.i(TAG, "Configuration SSID = " + ssid);
                mLoadingView.show(context.getString(R.string.tip_configuring));
                Log.i(TAG, "ssid:" + ssid);
                // The state changes before the setup command is sent, so the device's disconnect
                // after it replies is not reported as a connect failure; the result arrives as a
                // single-byte notification.
                mState = STATE.state_configing_wifi;
                mBluetoothGattManager.notify(mBluetoothGatt);
                mBluetoothGattManager.sendCmdWifiSetup(mBluetoothGatt, ssid, pw);
            }
        });
        Log.d(TAG, "Show add to song sheet!");
        wiFiSelectDialog.show();
    }

    /**
     * When the handset is resumed, it is called.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "-------onResume-------");
        if (binding != null) {
            // Runs only once the binding exists, since rlParent comes from it.
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }

    }
}
