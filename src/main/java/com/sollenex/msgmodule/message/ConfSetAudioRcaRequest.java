/*
 * Request with one boolean enable flag beyond the inherited base fields.
 */
package com.sollenex.msgmodule.message;

public class ConfSetAudioRcaRequest extends BaseCmdRequest {
    public boolean enable;
}
