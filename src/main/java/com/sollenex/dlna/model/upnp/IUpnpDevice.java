package com.sollenex.dlna.model.upnp;

/**
 * A UPnP device found on the network.
 */
public interface IUpnpDevice {
    /**
     * Unique device name (UDN), the same for every announcement of the device.
     */
    String getUID();

    /**
     * The name to show for the device.
     */
    String getDisplayString();

    /**
     * Whether the device serves media (has a ContentDirectory service).
     */
    boolean isContentDirectory();

    /**
     * Whether the device plays media (has an AVTransport service).
     */
    boolean isRenderer();
}
