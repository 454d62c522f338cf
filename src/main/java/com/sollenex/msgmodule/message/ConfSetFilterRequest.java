package com.sollenex.msgmodule.message;

/**
 * Request adding one int filter field, 0 unless set.
 */
public class ConfSetFilterRequest extends BaseCmdRequest {
    public int filter;
}
