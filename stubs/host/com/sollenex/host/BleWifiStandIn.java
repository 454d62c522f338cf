package com.sollenex.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollenex.blue.Constants;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the player's Bluetooth LE Wi-Fi setup service, on Robolectric's Bluetooth shadows
 * (Bluetooth on, the player found by a scan, a GATT link with the Wi-Fi service). It reads the
 * JSON commands written to the Wi-Fi characteristic packet by packet and answers by notification:
 * {"cmd":"wifilists"} with the networks it sees (in chunks of the link's payload size),
 * {"cmd":"wifisetup","ssid","pw"} with the byte 1 when the network and password match, else 2.
 */
public final class BleWifiStandIn {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> networks = new LinkedHashMap<>();
    private final String address;
    private final String password;
    private final StringBuilder written = new StringBuilder();
    private int payload = 20;
    /** The network the player joined last, null before. */
    public volatile String joined;

    /** networks: ssid, rssi pairs; password: the one every network accepts. */
    public BleWifiStandIn(String name, String address, String password, Object... networks) {
        this.address = address;
        this.password = password;
        for (int i = 0; i < networks.length; i += 2) this.networks.put((String) networks[i], (Integer) networks[i + 1]);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> main.post(() -> link(gatt)));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -48, 0));
    }

    private void link(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(Constants.WIFI_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(Constants.WIFI_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(Constants.CLIENT_CONFIG_DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        // Only these five events reach the app's own callback. Any other event the shadow reports,
        // such as a characteristic read, stops at this wrapper's empty default. Android, by
        // contrast, delivers every GATT event to the callback the app registered.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                payload = mtu - 3;
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.append(new String(c.getValue(), StandardCharsets.UTF_8));
                app.onCharacteristicWrite(g, c, status);
                command(g, c, app);
            }
        });
        shadowOf(gatt).notifyConnection(address);
    }

    /** Runs a command once the packets written so far make one JSON object. */
    private void command(BluetoothGatt gatt, BluetoothGattCharacteristic ch, BluetoothGattCallback app) {
        JsonObject cmd;
        try {
            cmd = JsonParser.parseString(written.toString()).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        written.setLength(0);
        byte[] reply;
        if ("wifilists".equals(cmd.get("cmd").getAsString())) {
            JsonArray ret = new JsonArray();
            networks.forEach((ssid, rssi) -> {
                JsonObject n = new JsonObject();
                n.addProperty("ssid", ssid);
                n.addProperty("rssi", String.valueOf(rssi));
                n.addProperty("flags", "[WPA2-PSK-CCMP][ESS]");
                ret.add(n);
            });
            JsonObject r = new JsonObject();
            r.addProperty("cmd", "wifilists");
            r.add("ret", ret);
            reply = r.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            String ssid = cmd.get("ssid").getAsString();
            boolean ok = networks.containsKey(ssid) && password.equals(cmd.get("pw").getAsString());
            if (ok) joined = ssid;
            reply = new byte[]{(byte) (ok ? 1 : 2)};
        }
        for (int from = 0; from < reply.length; from += payload) {
            byte[] chunk = Arrays.copyOfRange(reply, from, Math.min(reply.length, from + payload));
            main.post(() -> {
                ch.setValue(chunk);
                app.onCharacteristicChanged(gatt, ch);
            });
        }
    }
}
