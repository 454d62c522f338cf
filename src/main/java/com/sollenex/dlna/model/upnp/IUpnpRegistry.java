/*
 * Registry that exposes the current device collection and manages IRegistryListener subscriptions.
 */
package com.sollenex.dlna.model.upnp;

import java.util.Collection;

public interface IUpnpRegistry {
	
	public Collection<IUpnpDevice> getDevicesList();
	void addListener(IRegistryListener registryListener);
	void removeListener(IRegistryListener registryListener);


}
