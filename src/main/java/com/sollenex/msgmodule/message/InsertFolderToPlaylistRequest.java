/*
 * Public-field request naming a playlist, with an offset and folder path strings.
 */
package com.sollenex.msgmodule.message;

import java.util.List;

public class InsertFolderToPlaylistRequest extends BaseCmdRequest {
    public String name;
    public int offset;
    public List<String> pathList;

}
