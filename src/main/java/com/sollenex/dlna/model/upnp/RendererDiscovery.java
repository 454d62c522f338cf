/*
 * Restricts DeviceDiscovery to devices reporting an AVTransport service.
 */
package com.sollenex.dlna.model.upnp;

/**
 * Follows the media renderers on the network.
 */
public class RendererDiscovery extends DeviceDiscovery {
    public RendererDiscovery(IServiceListener serviceListener) {
        super(serviceListener);
    }

    @Override
    protected boolean accept(IUpnpDevice device) {
        // Applies to additions, removals and the replay a new observer gets.
        return device.isRenderer();
    }
}
