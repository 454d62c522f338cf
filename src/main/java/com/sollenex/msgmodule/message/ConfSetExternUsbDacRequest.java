package com.sollenex.msgmodule.message;

/**
 * Request adding a boolean enable flag, false by default.
 */
public class ConfSetExternUsbDacRequest extends BaseCmdRequest {
    public boolean enable;
}
