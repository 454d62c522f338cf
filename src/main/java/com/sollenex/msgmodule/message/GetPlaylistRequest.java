/*
 * Request with a name string plus offset and number ints, 0 unless set.
 */
package com.sollenex.msgmodule.message;

public class GetPlaylistRequest extends BaseCmdRequest {
    public String name;
    public int offset;
    public int number;
}
