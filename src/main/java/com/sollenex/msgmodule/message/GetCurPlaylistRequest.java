/*
 * Request with offset and number ints, both 0 unless set.
 */
package com.sollenex.msgmodule.message;

public class GetCurPlaylistRequest extends BaseCmdRequest {
    public int offset;
    public int number;
}
