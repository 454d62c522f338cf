package com.sollenex.msgmodule.message;

/**
 * Single boolean enable field, false unless set, added to the base request.
 */
public class ConfSetBreakpointRequest extends BaseCmdRequest {
    public boolean enable;
}
