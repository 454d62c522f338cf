/*
 * Shared constants for the Bluetooth code: a log tag prefix, a transmit packet size, and the
 * service, characteristic and descriptor UUIDs.
 */
package com.sollenex.blue;

import java.util.UUID;

public class Constants {
    public final static String TAG_PREFIX = "Home.";

    public final static int SIZE_TRANSMIT_PACKET = 134;

    public static final UUID WIFI_SERVICE_UUID = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");
    public static final UUID WIFI_CHARACTERISTIC_UUID = UUID.fromString("00009999-0000-1000-8000-00805F9B34FB");
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
