/*
 * Holds what one device description declares: its UDN, its friendly name and one control address
 * per service type. The roles it reports come only from which service types have an entry in
 * controlUrls. Two instances with the same UDN are equal and hash alike, so a device found again
 * matches the one already known.
 */
package com.sollenex.dlna.controller.cling;

import com.sollenex.dlna.model.upnp.IUpnpDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * A device as its description file tells it: UDN, friendly name and the control address of each
 * service by service type.
 */
public class UpnpDevice implements IUpnpDevice {
    static final String CONTENT_DIRECTORY = "urn:schemas-upnp-org:service:ContentDirectory:1";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    final String udn;
    final String friendlyName;
    /**
     * Keyed by full service type string, such as CONTENT_DIRECTORY; the value is that service's
     * control address. It starts empty and the class itself never fills it.
     */
    final Map<String, String> controlUrls = new HashMap<>();

    UpnpDevice(String udn, String friendlyName) {
        this.udn = udn;
        this.friendlyName = friendlyName;
    }

    @Override
    public String getUID() {
        return udn;
    }

    @Override
    public String getDisplayString() {
        return friendlyName;
    }

    @Override
    public boolean isContentDirectory() {
        // True only while an entry exists under exactly the ContentDirectory:1 type; a device that
        // lists only a different version of the service counts as no media server.
        return controlUrls.containsKey(CONTENT_DIRECTORY);
    }

    @Override
    public boolean isRenderer() {
        return controlUrls.containsKey(AV_TRANSPORT);
    }

    String getControlUrl(String serviceType) {
        // Returns null when the device has no entry for that service type.
        return controlUrls.get(serviceType);
    }

    @Override
    public boolean equals(Object o) {
        // Identity rests on udn alone, so udn must be non-null, and two descriptions with
        // different names but one UDN count as one device.
        return o instanceof UpnpDevice && udn.equals(((UpnpDevice) o).udn);
    }

    @Override
    public int hashCode() {
        return udn.hashCode();
    }
}
