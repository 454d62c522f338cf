/*
 * Restricts DeviceDiscovery to devices reporting a ContentDirectory service.
 */
package com.sollenex.dlna.model.upnp;

/**
 * Follows the media servers on the network.
 */
public class ContentDirectoryDiscovery extends DeviceDiscovery {
    public ContentDirectoryDiscovery(IServiceListener serviceListener) {
        super(serviceListener);
    }

    @Override
    protected boolean accept(IUpnpDevice device) {
        // The same test decides which additions, removals and replays observers hear about.
        return device.isContentDirectory();
    }
}
