/*
 * Keeps one static dialog reference for the whole app; closeDialog dismisses it only while it is
 * showing and always clears the reference.
 */
package com.jf.sidemenu2.widget;

import android.app.Dialog;

/**
 * Holds the one waiting dialog (thridlogin_dialog_loading) shared by the pages.
 */
public class DialogThridUtils {
    private static Dialog mDialog;

    /**
     * Dismisses the shared dialog if it is showing and forgets it.
     */
    public static void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
