package com.sollenex.msgmodule.message;

/**
 * Request adding one int input field to tokenId and msg.
 */
public class ConfSetExternInputRequest extends BaseCmdRequest {
    public int input;
}
