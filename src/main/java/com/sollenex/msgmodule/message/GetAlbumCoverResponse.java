/*
 * Response with filename and uuid strings and an int size.
 */
package com.sollenex.msgmodule.message;

public class GetAlbumCoverResponse extends BaseCmdResponse {
    public String filename;
    public String uuid;
    public int size;
}
