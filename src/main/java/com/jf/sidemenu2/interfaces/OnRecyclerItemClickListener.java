/*
 * Reports a click on the list item at a given position.
 */
package com.jf.sidemenu2.interfaces;

public interface OnRecyclerItemClickListener {

    public void onRecyclerItemClick(int position);
}
