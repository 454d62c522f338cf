/*
 * Holds one string key; getItemKey returns it as given, null included.
 */
package com.jf.sidemenu2.widget;

/**
 * One entry of a DropMenu, told apart by its key.
 */
public class MenuItem {
    private String itemKey;

    public MenuItem(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemKey() {
        return itemKey;
    }
}
