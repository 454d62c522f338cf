package com.sollenex.dlna.model.upnp;

import android.content.ServiceConnection;

import java.util.Collection;

/**
 * Cette interface permet de decrire un type capable d'ecouter le service upnp.
 */
public interface IServiceListener {
	/**
	 * Cette fonction renvoie la liste brute complète des device
	 * actuellement present sur le réseau.
	 */
	Collection<IUpnpDevice> getDeviceList();

	/**
	 * The filter is a Callable, so devices may be tested concurrently.
	 */
	Collection<IUpnpDevice> getFilteredDeviceList(ICallableFilter filter);
	
	void refresh();

	ServiceConnection getServiceConnexion();

	void clearListener();

	/**
	 * Listeners added here stay until removed or until clearListener.
	 */
	void addListener(IRegistryListener registryListener);
	
	void removeListener(IRegistryListener registryListener);
}
