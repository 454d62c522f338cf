/*
 * Pairs a numeric id with a name string in two public fields.
 */
package com.jf.sidemenu2.models;

public class NetDiskInfo {
    public int id;
    public String netDiskName;
}
