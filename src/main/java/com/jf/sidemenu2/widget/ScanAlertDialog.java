/*
 * An AppCompat AlertDialog that ignores the Back key. onKeyDown logs and consumes KEYCODE_BACK and
 * hands every other key to the default handling, so the dialog has to be closed from code or its
 * buttons. The constructors are protected, so instances come from subclasses or from code in this
 * package.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class ScanAlertDialog extends AlertDialog{

    protected ScanAlertDialog(@NonNull Context context) {
        super(context);
    }

    protected ScanAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ScanAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The log tag used when a Back press is swallowed.
     */
    private static String TAG = "ScanAlertDialog";
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "onKeyDown");
            //必须return true 表示按键已经响应代码响应
            return true;
        } else {
            // Keys other than Back keep the normal AlertDialog behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }
}
