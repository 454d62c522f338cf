/*
 * Two public strings, read and written directly, with no checks.
 */
package com.jf.sidemenu2.models;

/**
 * One item of the device's Bluetooth audio info: the option asked for (title, codec, ...) and its
 * value.
 */
public class BluetoothInfo {
    public String option;
    public String context;
}
