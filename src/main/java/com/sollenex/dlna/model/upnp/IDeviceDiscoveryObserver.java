/*
 * Callback pair for a UPnP device being added or removed.
 */
package com.sollenex.dlna.model.upnp;

public interface IDeviceDiscoveryObserver {

	void addedDevice(IUpnpDevice device);

	void removedDevice(IUpnpDevice device);

}
