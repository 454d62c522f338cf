package com.sollenex.msgmodule.message;

/**
 * Request adding one int gain field, defaulting to 0.
 */
public class ConfSetEarphoneGainRequest extends BaseCmdRequest {
    public int gain;
}
