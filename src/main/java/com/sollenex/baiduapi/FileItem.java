/*
 * Holds one folder listing from the net disk: list has one ListBean per entry with path,
 * server_filename, byte size, fs_id, owner_id and the local modify and create times.
 */
package com.sollenex.baiduapi;

import java.util.List;

/**
 * One folder listing of the net disk.
 */
public class FileItem {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only getters exist, so values come from whatever fills the fields; isdir and category are
     * raw ints, and ids and times are longs so large numbers fit without overflow.
     */
    public static class ListBean {
        private int category;
        private int isdir;
        private String path;
        private String server_filename;
        private long size;
        private long fs_id;
        private long owner_id;
        private long local_mtime;
        private long local_ctime;

        public int getCategory() {
            return category;
        }

        public int getIsdir() {
            return isdir;
        }

        public String getPath() {
            return path;
        }

        public String getServer_filename() {
            return server_filename;
        }

        public long getSize() {
            return size;
        }

        public long getFs_id() {
            return fs_id;
        }

        public long getOwner_id() {
            return owner_id;
        }

        public long getLocal_mtime() {
            return local_mtime;
        }

        public long getLocal_ctime() {
            return local_ctime;
        }
    }
}
