package com.sollenex.msgmodule.message;

/**
 * Request adding a boolean enable flag that defaults to false.
 */
public class ConfSetEarphoneRequest extends BaseCmdRequest {
    public boolean enable;
}
