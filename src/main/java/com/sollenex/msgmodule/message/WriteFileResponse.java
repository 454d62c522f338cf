package com.sollenex.msgmodule.message;

public class WriteFileResponse extends BaseCmdResponse {
    public String	 url;	/* write to url, file://absolute_path  */
    public long offset; /*offset from the head of this file*/
    /**
     * This is long like the request fields, so values above 2147483647 fit.
     */
    public long length; /*file length increased after write complete. */
    public long size;
}
