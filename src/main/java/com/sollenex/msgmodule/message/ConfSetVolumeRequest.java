package com.sollenex.msgmodule.message;

/**
 * Request adding one int volume field, 0 unless set.
 */
public class ConfSetVolumeRequest extends BaseCmdRequest {
    public int volume;
}
