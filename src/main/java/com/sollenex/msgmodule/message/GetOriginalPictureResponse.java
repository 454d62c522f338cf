/*
 * Response with filename and uuid strings and size, offset and len ints.
 */
package com.sollenex.msgmodule.message;

public class GetOriginalPictureResponse extends BaseCmdResponse {
    public String filename;
    public String uuid;
    public int size;
    public int offset;
    public int len;
}
