/*
 * Request carrying a list of path strings, null until assigned.
 */
package com.sollenex.msgmodule.message;

import java.util.List;

public class ClearAddFolderToCurPlaylistRequest extends BaseCmdRequest {
    public List<String> pathList;
}
