/*
 * DIDL object that is an item and exposes its URI.
 */
package com.sollenex.dlna.model.upnp.didl;

public interface IDIDLItem extends IDIDLObject {

	public abstract String getURI();

}
