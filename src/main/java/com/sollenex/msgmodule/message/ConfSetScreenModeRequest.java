package com.sollenex.msgmodule.message;

/**
 * Request adding one int screenMode field to the base request.
 */
public class ConfSetScreenModeRequest extends BaseCmdRequest {
    public int screenMode;
}
