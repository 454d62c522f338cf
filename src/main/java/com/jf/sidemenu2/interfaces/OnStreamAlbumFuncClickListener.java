/*
 * Callback receiving the playlist entry whose function click occurred.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.AirableApi.been.PlayListInfo;

public interface OnStreamAlbumFuncClickListener {
    void onStreamAlbumFuncClick(PlayListInfo.ContentBean.EntriesBean entriesBean);
}
