package com.sollenex.msgmodule.message;

/**
 * Request adding one String output field, null until assigned.
 */
public class ConfSetExternOutputRequest extends BaseCmdRequest {
    public String output;
}
