/*
 * Pairs a scanned BluetoothDevice, which the list adapter compares by address, with its rssi; the
 * device is fixed, while rssi can be changed within the package.
 */
package com.sollenex.blue;

import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth LE device found by the scan, with the signal strength it was seen at.
 */
public class Device {
    private final BluetoothDevice device;
    private int rssi;

    public Device(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
