/*
 * Callbacks for devices being added to or removed from a registry.
 */
package com.sollenex.dlna.model.upnp;

public interface IRegistryListener {
	
	public void deviceAdded(IUpnpDevice device);
	public void deviceRemoved(IUpnpDevice device);

}
