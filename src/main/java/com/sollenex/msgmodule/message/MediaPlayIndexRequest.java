/*
 * Command payload selecting an entry by integer index, plus the fakeAction flag.
 */
package com.sollenex.msgmodule.message;

public class MediaPlayIndexRequest extends BaseCmdRequest {
    public int index;
    public int fakeAction; /* 0:as normal */
}
