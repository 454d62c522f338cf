/*
 * Holds one entry of a media server listing, filled through setters and read back by the browser.
 */
package com.jf.sidemenu2.models;

import com.sollenex.dlna.model.DIDLObjectDisplay;

/**
 * A folder or file of a media server as the browser lists it: folders are opened through their
 * DIDL object, files carry their URI as path.
 */
public class DlnaFileItem {
    private int id;
    private String name;
    private String path;
    /**
     * Chooses which of the other fields matters: true means didl is used to open the folder, false
     * means path holds the file's URI.
     */
    private boolean dir;
    private DIDLObjectDisplay didl;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public DIDLObjectDisplay getDidl() {
        return didl;
    }

    public void setDidl(DIDLObjectDisplay didl) {
        this.didl = didl;
    }
}
