/*
 * Command payload naming a directory plus an offset and a count used for paged listing.
 */
package com.sollenex.msgmodule.message;

//OpenDirRequest的升级版
public class OpenDirRequest2 extends BaseCmdRequest {
    public String dirPath;
    public int offset;
    public int number;
}
