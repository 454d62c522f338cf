package com.sollenex.msgmodule.message;

/**
 * Request adding one int playMode field, 0 unless assigned.
 */
public class ConfSetPlayModeRequest extends BaseCmdRequest {
    public int playMode;
}
