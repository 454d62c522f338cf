/*
 * Response carrying a list of PlaylistDbInfo entries, null until set.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.PlaylistDbInfo;

import java.util.List;

public class GetPlaylistInfosResponse extends BaseCmdResponse {
    public List<PlaylistDbInfo> list;
}
