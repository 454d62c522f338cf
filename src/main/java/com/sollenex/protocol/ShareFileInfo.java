/*
 * Mirrors one JSON entry of a share listing: name, directory flag and size, all as text.
 */
package com.sollenex.protocol;

/**
 * One entry of a share folder as the share library lists it in JSON: is_dir is "1" for a folder,
 * size is the byte count as text.
 */
public class ShareFileInfo {
    private String name;
    /**
     * A folder test compares this text with "1"; a null value means not a folder.
     */
    private String is_dir;
    /**
     * Text, not a number; callers must parse it, and text that is not a number fails to parse.
     */
    private String size;

    public String getName() {
        return name;
    }

    public String getIs_dir() {
        return is_dir;
    }

    public String getSize() {
        return size;
    }
}
