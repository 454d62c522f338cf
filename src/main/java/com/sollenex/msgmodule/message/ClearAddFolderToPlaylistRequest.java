/*
 * Request pairing a name string with a list of path strings.
 */
package com.sollenex.msgmodule.message;

import java.util.List;

public class ClearAddFolderToPlaylistRequest extends BaseCmdRequest {
    public String name;
    public List<String> pathList;
}
