/*
 * Dialog styled with DialogTheme whose content is exactly the view passed in; the caller inflates
 * and wires that view before constructing it.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.view.View;

import com.jf.sidemenu2.R;

/**
 * Dialog that shows the view the caller inflated and wired (e.g. custom_dialog_layout); unlike
 * UI.view.CustomDialog it builds nothing itself.
 */
public class CustomDialog extends android.app.Dialog {
    public CustomDialog(Context context, View view) {
        super(context, R.style.DialogTheme);
        setContentView(view);
    }
}
