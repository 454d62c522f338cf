/*
 * Declares the callback for a tapped drop-down entry, giving the item and its view.
 */
package com.jf.sidemenu2.widget;

import android.view.View;

/**
 * Drop-down menu of MenuItems.
 */
public class DropMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem item, View childView);
    }
}
