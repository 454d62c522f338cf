/*
 * Request holding a single boolean enable flag, which is false if unset.
 */
package com.sollenex.msgmodule.message;

public class ConfSetAudioXlrRequest extends BaseCmdRequest {
    public boolean enable;
}
