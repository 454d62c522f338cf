package com.sollenex.msgmodule.message;

/**
 * Request adding a single boolean enable flag, false by default.
 */
public class ConfSetUsbAudioToPcRequest extends BaseCmdRequest {
    public boolean enable;
}
