/*
 * Reports a click on a view together with its list position.
 */
package com.jf.sidemenu2.interfaces;

import android.view.View;

public interface OnCheckBoxClickListener {
    void onClick(View v, int position);
}
