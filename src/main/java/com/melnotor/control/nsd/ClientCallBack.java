/*
 * Receives discovery events: start, a resolved service with its attributes, a lost service, and
 * failures with codes.
 */
package com.melnotor.control.nsd;

import android.net.nsd.NsdServiceInfo;

import java.util.HashMap;

public interface ClientCallBack {
    void onSuccess(NsdServiceInfo data, HashMap<String, String> serviceMap);
    void onFailed(String msg,int errorCode);
    void onLost(NsdServiceInfo serviceInfo);
    void startDiscover();
}
