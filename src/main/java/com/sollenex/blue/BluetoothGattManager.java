/*
 * Owns the scan state and the list adapter, and keeps a FIFO of pending GATT steps guarded by the
 * queue's own monitor. A step runs at once when nothing is in flight, otherwise it waits; the
 * caller's BluetoothGattCallback must call next() after each descriptor or characteristic write
 * completes, or later steps never run. connectGatt resets the queue and the notification flag for
 * a new link, then notify and the send methods queue steps on the returned BluetoothGatt.
 */
package com.sollenex.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Talks to the device's Bluetooth LE Wi-Fi setup service: scans for devices, connects, turns on
 * notifications of the Wi-Fi characteristic and writes commands to it. A command is JSON
 * ({"cmd":"wifilists"}, {"cmd":"wifisetup","ssid":..,"pw":..}) written in packets of at most
 * SIZE_TRANSMIT_PACKET bytes. GATT allows one operation at a time, so operations wait in a queue
 * and the GATT callback calls next() when one has finished.
 */
public class BluetoothGattManager {
    private static final String TAG = "BluetoothGattManager";

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final BluetoothDeviceAdapter deviceAdapter = new BluetoothDeviceAdapter();
    /**
     * Shared with the adapter and told of scan start, results and stop; may be null.
     */
    private BluetoothDeviceAdapter.BluetoothDeviceAdapterCallback callback;
    private boolean leScanning;
    /**
     * True once notifications were requested on the current link; cleared by connectGatt.
     */
    private boolean notifyOn;
    /**
     * Pending GATT steps; busy is true while one step is in flight. Both change only under the
     * operations lock.
     */
    private final Queue<Runnable> operations = new LinkedList<>();
    private boolean busy;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            Device found = new Device(device, result.getRssi());
            int position = deviceAdapter.addDevice(found);
            if (callback != null) {
                callback.onLeScan(found, position);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "scan failed " + errorCode);
            // A failed scan ends scanning as far as this class knows, so the listener sees the
            // same stop event as after stopLeScan.
            leScanning = false;
            if (callback != null) {
                callback.onLeScanStop(deviceAdapter.getCount());
            }
        }
    };

    public BluetoothGattManager(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Prefers the adapter from the system service and falls back to the process default when
        // the service is absent; the result may still be null, which startLeScan checks.
        bluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public void setBluetoothDeviceAdapterCallback(BluetoothDeviceAdapter.BluetoothDeviceAdapterCallback callback) {
        this.callback = callback;
        deviceAdapter.setCallback(callback);
    }

    public BluetoothDeviceAdapter getBluetoothDeviceAdapter() {
        return deviceAdapter;
    }

    public boolean isLeScanning() {
        return leScanning;
    }

    /**
     * Starts a new scan (the list starts empty); false when Bluetooth is off or has no LE scanner.
     */
    public boolean startLeScan() {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        // Clearing before starting means results from an earlier scan never mix with this one.
        deviceAdapter.clear();
        scanner.startScan(scanCallback);
        leScanning = true;
        if (callback != null) {
            callback.onLeScanStart();
        }
        return true;
    }

    /**
     * Always reports a stop with the current device count, even if no scan was running or the
     * scanner is gone.
     */
    public void stopLeScan() {
        if (bluetoothAdapter != null) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
        leScanning = false;
        if (callback != null) {
            callback.onLeScanStop(deviceAdapter.getCount());
        }
    }

    public BluetoothGatt connectGatt(String address, BluetoothGattCallback gattCallback) {
        // Steps still queued for an earlier link would target an old GATT, so the queue is dropped
        // and busy cleared before the new connection; notifications must be turned on again too.
        synchronized (operations) {
            operations.clear();
            busy = false;
        }
        notifyOn = false;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // autoConnect false asks for a direct connection now; events arrive on gattCallback, which
        // has to drive next().
        return device.connectGatt(context, false, gattCallback);
    }

    /**
     * Marks whether notifications of the Wi-Fi characteristic are on for the current link.
     */
    public void setNotify(boolean on) {
        notifyOn = on;
    }

    /**
     * Turns on notifications of the Wi-Fi characteristic once per link.
     */
    public void notify(BluetoothGatt gatt) {
        if (notifyOn || gatt == null) {
            return;
        }
        BluetoothGattCharacteristic ch = getWifiCharacteristic(gatt);
        if (ch == null) {
            return;
        }
        // Set before the write so repeated calls on this link queue nothing more; it stays set
        // even when the descriptor is missing and no write happens.
        notifyOn = true;
        gatt.setCharacteristicNotification(ch, true);
        // Notifications only reach the app once the client configuration descriptor is written on
        // the device; setCharacteristicNotification alone is local.
        BluetoothGattDescriptor descriptor = ch.getDescriptor(Constants.CLIENT_CONFIG_DESCRIPTOR_UUID);
        if (descriptor != null) {
            enqueue(() -> {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // writeDescriptor returning false means no callback will follow, so the queue is
                // advanced here instead of waiting.
                if (!gatt.writeDescriptor(descriptor)) {
                    next();
                }
            });
        }
    }

    public void sendCmdWifiLists(BluetoothGatt gatt) {
        JsonObject cmd = new JsonObject();
        cmd.addProperty("cmd", "wifilists");
        write(gatt, cmd.toString());
    }

    /**
     * JsonObject escapes quotes and backslashes in ssid and pw, so the command stays valid JSON
     * for any password.
     */
    public void sendCmdWifiSetup(BluetoothGatt gatt, String ssid, String pw) {
        JsonObject cmd = new JsonObject();
        cmd.addProperty("cmd", "wifisetup");
        cmd.addProperty("ssid", ssid);
        cmd.addProperty("pw", pw);
        write(gatt, cmd.toString());
    }

    /**
     * Called when the last GATT operation has finished: starts the next one.
     */
    public void next() {
        Runnable op;
        synchronized (operations) {
            // Taking the next step and setting busy happen under one lock so an enqueue in between
            // cannot also start a step; busy drops to false only when the queue is empty.
            op = operations.poll();
            busy = op != null;
        }
        if (op != null) {
            op.run();
        }
    }

    private void write(BluetoothGatt gatt, String text) {
        BluetoothGattCharacteristic ch = gatt == null ? null : getWifiCharacteristic(gatt);
        if (ch == null) {
            Log.e(TAG, "no Wi-Fi characteristic, command not sent");
            return;
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // Splits the UTF-8 bytes into consecutive packets: if SIZE_TRANSMIT_PACKET were 20, a
        // 45-byte command would become packets of 20, 20 and 5 bytes, queued in that order. An
        // empty text queues nothing.
        for (int from = 0; from < data.length; from += Constants.SIZE_TRANSMIT_PACKET) {
            // Each packet is a separate copy captured by its own step, while ch is shared, so its
            // value is set just before each write.
            byte[] packet = Arrays.copyOfRange(data, from, Math.min(data.length, from + Constants.SIZE_TRANSMIT_PACKET));
            enqueue(() -> {
                ch.setValue(packet);
                if (!gatt.writeCharacteristic(ch)) {
                    next();
                }
            });
        }
    }

    private void enqueue(Runnable op) {
        boolean runNow;
        synchronized (operations) {
            // If nothing is in flight, this step claims busy and runs on the calling thread
            // outside the lock; otherwise it waits for next().
            runNow = !busy;
            if (runNow) {
                busy = true;
            } else {
                operations.add(op);
            }
        }
        if (runNow) {
            op.run();
        }
    }

    private static BluetoothGattCharacteristic getWifiCharacteristic(BluetoothGatt gatt) {
        // Null when the device lacks the Wi-Fi service or characteristic, for example before
        // service discovery has finished.
        BluetoothGattService service = gatt.getService(Constants.WIFI_SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(Constants.WIFI_CHARACTERISTIC_UUID);
    }
}
