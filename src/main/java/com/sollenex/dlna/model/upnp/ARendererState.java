/*
 * Abstract renderer state that is observable through CObservable and implements IRendererState.
 */
package com.sollenex.dlna.model.upnp;

import com.sollenex.dlna.model.CObservable;

public abstract class ARendererState extends CObservable implements IRendererState {
	
}
