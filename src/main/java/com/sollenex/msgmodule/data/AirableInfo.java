/*
 * Plain holder of four public string fields, with no behaviour and no defaults.
 */
package com.sollenex.msgmodule.data;

public class AirableInfo {
    public String udid;
    public String secret;
    public String useragent;
    public String url;
}
