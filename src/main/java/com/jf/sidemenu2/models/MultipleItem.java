/*
 * Represents one row of a multi-type list through the adapter library's MultiItemEntity, whose
 * getItemType tells the adapter which layout to bind. The type is fixed at construction from the
 * constants PLAYLIST to MESSAGE. The payload fields subDirContent, dir and message are set
 * separately by the caller.
 */
package com.jf.sidemenu2.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;

public class MultipleItem implements MultiItemEntity {
    public static final int PLAYLIST = 1;
    public static final int ALBUMS = 2;
    public static final int TRACKS = 3;
    public static final int GENRES = 4;
    public static final int COMMON = 5;
    public static final int TRACK = 6;
    public static final int MESSAGE = 7;

    /**
     * Set only in the constructor, since there is no setter, so a row cannot change its layout
     * type later.
     */
    private int itemType;

    private PlayListInfo.ContentBean subDirContent;
    /**
     * Starts as an empty string rather than null, so getMessage can be called before setMessage
     * without a null check.
     */
    private String message = "";
    private DirectoryInfo.ContentBean.EntriesBean dir;

    public PlayListInfo.ContentBean getSubDirContent() {
        return subDirContent;
    }

    public void setSubDirContent(PlayListInfo.ContentBean subDirContent) {
        this.subDirContent = subDirContent;
    }

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public DirectoryInfo.ContentBean.EntriesBean getDir() {
        return dir;
    }

    public void setDir(DirectoryInfo.ContentBean.EntriesBean dir) {
        this.dir = dir;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
