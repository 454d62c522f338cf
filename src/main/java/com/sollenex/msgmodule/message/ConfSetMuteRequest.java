package com.sollenex.msgmodule.message;

/**
 * Request adding a boolean enable flag, defaulting to false.
 */
public class ConfSetMuteRequest extends BaseCmdRequest {
    public boolean enable;
}
