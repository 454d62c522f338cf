/*
 * Command payload naming a playlist by string, with an integer index into it.
 */
package com.sollenex.msgmodule.message;

public class MediaPlayListRequest extends BaseCmdRequest {
    public String listName;
    public int index;
}
