/*
 * Public-field request holding an insert offset and a list of folder path strings.
 */
package com.sollenex.msgmodule.message;

import java.util.List;

public class InsertFolderToCurPlaylistRequest extends BaseCmdRequest{
    public int offset;
    public List<String> pathList;

}
