/*
 * Holds the details the net disk reports for requested files: list has one ListBean per file with
 * path, file name, byte size, download link and date_taken.
 */
package com.sollenex.baiduapi;

import java.util.List;

/**
 * Details (download links, thumbnails) of the files asked for.
 */
public class FileInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isdir and category stay raw ints exactly as received; nothing here turns them into flags or
     * types, and fields left unset read as 0 or null.
     */
    public static class ListBean {
        private int category;
        private int isdir;
        private String path;
        private String filename;
        private long size;
        private String dlink;
        private long date_taken;

        public int getCategory() {
            return category;
        }

        public int getIsdir() {
            return isdir;
        }

        public String getPath() {
            return path;
        }

        public String getFilename() {
            return filename;
        }

        public long getSize() {
            return size;
        }

        public String getDlink() {
            return dlink;
        }

        public long getDate_taken() {
            return date_taken;
        }
    }
}
