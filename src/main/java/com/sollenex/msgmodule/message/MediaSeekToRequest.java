/*
 * Command payload holding one integer offset for the seek-to command.
 */
package com.sollenex.msgmodule.message;

public class MediaSeekToRequest extends BaseCmdRequest {
    public int offset; /*offset vlue,*/
}
