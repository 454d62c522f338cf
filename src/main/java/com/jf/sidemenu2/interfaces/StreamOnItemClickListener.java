/*
 * Click callbacks for stream browsing: track and playlist function clicks and item clicks carry
 * playlist entries, the item click also a folder title, and view-all clicks a directory entry.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;

public interface StreamOnItemClickListener {
    void onTrackFunctionClick(PlayListInfo.ContentBean.EntriesBean entry);

    void onPlaylistFunctionClick(PlayListInfo.ContentBean.EntriesBean entry);

    void onRecyclerViewAllClick(DirectoryInfo.ContentBean.EntriesBean info);

    /**
     * @param folder 文件夹的标题
     */
    void onRecyclerItemClick(PlayListInfo.ContentBean.EntriesBean entry, String folder);
}
