/*
 * Request carrying one option string beyond tokenId and msg.
 */
package com.sollenex.msgmodule.message;

public class GetBluetoochAudioInfoRequest extends BaseCmdRequest {
    public String option;
}
