/*
 * Holds a name, path and album string for one CD entry through plain getters and setters; each
 * stays null until set.
 */
package com.sollenex.protocol;

public class CDInfoItem {
    private String cd_name;
    private String cd_path;
    private String cd_album;

    public String getCd_album() {
        return this.cd_album;
    }

    public void setCd_album(String cd_album) {
        this.cd_album = cd_album;
    }

    public String getCd_name() {
        return cd_name;
    }

    public void setCd_name(String cd_name) {
        this.cd_name = cd_name;
    }

    public String getCd_path() {
        return cd_path;
    }

    public void setCd_path(String cd_path) {
        this.cd_path = cd_path;
    }
}
