/*
 * Four boolean scan options, all false on a new instance.
 */
package com.sollenex.msgmodule.data;

public class ScanParam {
    public boolean filterFolder;
    public boolean noScan500kb;
    public boolean noScan60s;
    public boolean flagM3U8;
}
