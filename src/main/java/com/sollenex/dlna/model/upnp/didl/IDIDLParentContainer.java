package com.sollenex.dlna.model.upnp.didl;

/**
 * Marker type for DIDL Container that is in an upper position in the DIDL
 * tree.<br/>
 * All children of this container should be considered as other containers.
 * <p>
 * <u>Example: </u><br/>
 * Most of time, the root container, which can be within multiple containers.
 * </p>
 */
public interface IDIDLParentContainer extends IDIDLContainer {

	
}
