package com.sollenex.msgmodule.message;

/**
 * Request adding a boolean enable flag to the base fields.
 */
public class ConfSetGaplessRequest extends BaseCmdRequest {
    public boolean enable;
}
