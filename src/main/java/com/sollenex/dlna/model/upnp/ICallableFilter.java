package com.sollenex.dlna.model.upnp;

import java.util.concurrent.Callable;

/**
 * Ce type a pour role de filtrer une liste de device selon un certain critere.
 * Cette interface etant un Callable, le filtrage se fait automatiquement
 * en multi threadé.
 */
public interface ICallableFilter extends Callable<Boolean> {
	/**
	 * Defini le device sur lequel le test doit etre fait.
	 * 
	 * @param device
	 */
	public void setDevice(IUpnpDevice device);
}
