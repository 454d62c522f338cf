package com.sollenex.msgmodule.message;

public class ReadFileResponse extends BaseCmdResponse {
    public String	 url;	/* read from url, file://absolute_path,  */
    public long offset; /*offset from the head of this file*/
    /**
     * The next read starts at offset + length, so offset 0 and length 4096 continue at 4096.
     * Reading is done when that reaches size.
     */
    public long length; /*read bytes counter*/
    public long size; /* file total size */
}
