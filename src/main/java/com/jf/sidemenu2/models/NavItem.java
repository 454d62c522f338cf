/*
 * Both values are fixed by the constructor and only read afterwards; there are no setters.
 */
package com.jf.sidemenu2.models;

/**
 * A row of the navigation menu: its text and icon.
 */
public class NavItem {
    private String subTitle;
    private int resIcon;

    public NavItem(String subTitle, int resIcon) {
        this.subTitle = subTitle;
        this.resIcon = resIcon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getResIcon() {
        return resIcon;
    }
}
