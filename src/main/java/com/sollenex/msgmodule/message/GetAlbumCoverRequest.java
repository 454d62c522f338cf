/*
 * Request identifying an album cover by filename and uuid strings.
 */
package com.sollenex.msgmodule.message;

public class GetAlbumCoverRequest extends BaseCmdRequest {
    public String filename;
    public String uuid;
}
