/*
 * DIDL object that is a container and reports its child count.
 */
package com.sollenex.dlna.model.upnp.didl;

public interface IDIDLContainer extends IDIDLObject {

	public abstract int getChildCount();

}
