/*
 * Response holding an option string and a context string.
 */
package com.sollenex.msgmodule.message;

public class GetBluetoochAudioInfoResponse extends BaseCmdResponse {
    public String option;
    public String context;
}
