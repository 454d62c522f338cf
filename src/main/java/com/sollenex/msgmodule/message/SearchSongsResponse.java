/*
 * Command response returning the search hits as a list of SongInfo records.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class SearchSongsResponse extends BaseCmdResponse {
    public List<SongInfo> list;
}
