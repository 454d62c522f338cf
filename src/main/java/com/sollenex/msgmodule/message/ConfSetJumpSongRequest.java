package com.sollenex.msgmodule.message;

/**
 * Request adding one boolean enable flag, false when not set.
 */
public class ConfSetJumpSongRequest extends BaseCmdRequest {
    public boolean enable;
}
