/*
 * Request naming a picture by filename and uuid strings.
 */
package com.sollenex.msgmodule.message;

public class GetOriginalPictureRequest extends BaseCmdRequest {
    public String filename;
    public String uuid;
}
