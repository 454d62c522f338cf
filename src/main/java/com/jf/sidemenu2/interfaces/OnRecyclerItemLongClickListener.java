/*
 * Reports a long click on an item position and returns a boolean.
 */
package com.jf.sidemenu2.interfaces;

public interface OnRecyclerItemLongClickListener {

    public boolean onRecyclerItemLongClick(int position);
}
