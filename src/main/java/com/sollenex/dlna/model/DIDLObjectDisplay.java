/*
 * Wraps one DIDL object so list rows can show it, with the title taken straight from the object.
 */
package com.sollenex.dlna.model;

import com.sollenex.dlna.model.upnp.didl.IDIDLObject;

/**
 * A browse entry (device, folder or item) as the lists show it.
 */
public class DIDLObjectDisplay {
    private final IDIDLObject didl;

    public DIDLObjectDisplay(IDIDLObject didl) {
        this.didl = didl;
    }

    public IDIDLObject getDIDLObject() {
        return didl;
    }

    public String getTitle() {
        // Every call asks the wrapped object again, so a renamed object shows its new title.
        return didl.getTitle();
    }
}
