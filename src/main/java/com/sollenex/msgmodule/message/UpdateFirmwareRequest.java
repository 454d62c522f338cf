/*
 * Command payload carrying the firmware source url as one string.
 */
package com.sollenex.msgmodule.message;

public class UpdateFirmwareRequest extends BaseCmdRequest {
    public String url; /*	 http://user:password@ip:port/path_dir */
}
