/*
 * Request carrying a categories int and a filterStr string.
 */
package com.sollenex.msgmodule.message;

public class ClearAddCategoriesToCurPlaylistRequest extends BaseCmdRequest {
    public int categories;
    public String filterStr;
}
