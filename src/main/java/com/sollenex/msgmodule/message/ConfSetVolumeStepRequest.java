package com.sollenex.msgmodule.message;

/**
 * Request adding one int step field to tokenId and msg.
 */
public class ConfSetVolumeStepRequest extends BaseCmdRequest {
    public int step;
}
