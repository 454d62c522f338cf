/*
 * A filter callable that answers true only for a set device that reports a ContentDirectory
 * service.
 */
package com.sollenex.dlna.model.upnp;

/**
 * Keeps the devices that serve media.
 */
public class CallableContentDirectoryFilter implements ICallableFilter {
    private IUpnpDevice device;

    @Override
    public void setDevice(IUpnpDevice device) {
        this.device = device;
    }

    @Override
    public Boolean call() {
        // With no device set yet, or after null is set, the answer is false.
        return device != null && device.isContentDirectory();
    }
}
