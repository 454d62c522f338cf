/*
 * Single callback, moreClick, that receives the clicked View.
 */
package com.jf.sidemenu2.interfaces;

import android.view.View;

public interface OnMoreCallback {
    void moreClick(View v);

}
