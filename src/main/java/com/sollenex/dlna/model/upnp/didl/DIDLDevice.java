/*
 * Presents a media server as a DIDL container at the top of browsing. The id and title come from
 * the device's UDN and display name, and every other field gets a fixed value.
 */
package com.sollenex.dlna.model.upnp.didl;

import com.sollenex.dlna.model.upnp.IUpnpDevice;

/**
 * A media server shown as the top folder of its own content.
 */
public class DIDLDevice implements IDIDLParentContainer {
    private final IUpnpDevice device;

    public DIDLDevice(IUpnpDevice device) {
        this.device = device;
    }

    public IUpnpDevice getDevice() {
        // Lets browsing code reach the server behind this container.
        return device;
    }

    @Override
    public int getChildCount() {
        // Always 0; the server's real content is not counted here.
        return 0;
    }

    @Override
    public String getId() {
        // The UDN, so the same server always yields the same id.
        return device.getUID();
    }

    @Override
    public String getParentID() {
        // Always empty; no parent id is kept.
        return "";
    }

    @Override
    public int getIcon() {
        // Always 0; no icon resource is chosen.
        return 0;
    }

    @Override
    public String getTitle() {
        // Follows the device's friendly name.
        return device.getDisplayString();
    }

    @Override
    public String getDataType() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getCount() {
        return "";
    }
}
