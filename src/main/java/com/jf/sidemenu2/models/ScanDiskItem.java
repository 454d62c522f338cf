/*
 * Describes one disk for scanning by volume name, type, path and uuid, plus an int check value
 * with accessors.
 */
package com.jf.sidemenu2.models;

public class ScanDiskItem {
    public String volumeName;
    public int diskType;
    public String path;
    public int check;
    public String diskUuid;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
