/*
 * Describes one folder by path, name and parent path, plus an int check value with a getter and
 * setter.
 */
package com.jf.sidemenu2.models;

public class ScanFloderItem {
    public String floderpath;
    public String flodername;
    public String parentpath;
    public int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
