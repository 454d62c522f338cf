/*
 * Reports a string result on success, or an error code and message.
 */
package com.melnotor.control.nsd;

public interface ServerCallBack {
    void onSuccess(String data);
    void onError(String errorCode, String errorMsg);
}
