/*
 * Request adding one int dsdMode field, 0 unless assigned.
 */
package com.sollenex.msgmodule.message;

public class ConfSetDsdModeRequest extends BaseCmdRequest {
    public int dsdMode;
}
