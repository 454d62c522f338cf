/*
 * Builds and shows the app's dialogs through static helpers: spinner progress dialogs, scan-result
 * dialogs that report SlidingApplication.scanSongCount, a full-user notice, a restart message and
 * a host connection failure alert. Each dialog shown here gets window type TYPE_SYSTEM_ALERT, so
 * it can appear without an activity window; Android requires the system alert window permission
 * for that. The scan-result dialogs report back by sending message 37 to the caller's Handler, and
 * that handler decides what follows. The progress methods only build and return a dialog, and the
 * caller shows and dismisses it.
 */
package com.jf.utile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.CustomDialog;
import com.jf.sidemenu2.UI.view.CustomDialog2;
import com.jf.sidemenu2.context.SlidingApplication;

public class DialogUtil {
    /**
     * Each field keeps only the last dialog built. Building a new one replaces the reference
     * without dismissing the old dialog.
     */
    private static ProgressDialog mProgressSpinnerDialog;
    private static ProgressDialog mProgressSpinnerDialog2;

    private static CustomDialog remindDialog;
    private static CustomDialog scanedDialog;

    /**
     * Can be closed with the back key and uses the select_dialog string as its message.
     */
    public static ProgressDialog progressDialog(Context context) {
        mProgressSpinnerDialog = new ProgressDialog(context);
        mProgressSpinnerDialog.setMessage(context
                .getString(R.string.select_dialog));
        mProgressSpinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressSpinnerDialog.setCancelable(true);
        return mProgressSpinnerDialog;
    }

    /**
     * Not cancelable, so the caller must dismiss it in code.
     */
    public static ProgressDialog progressDialog(Context context, String msg) {
        mProgressSpinnerDialog2 = new ProgressDialog(context);
        mProgressSpinnerDialog2.setMessage(msg);
        mProgressSpinnerDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressSpinnerDialog2.setCancelable(false);
        return mProgressSpinnerDialog2;
    }

    /**
     * 扫描
     */
    public static void showScanDoneDialog(final Context context,
            SlidingApplication app, String title, final Handler handler) {
        // The confirm button is hidden, so only the cancel button, labelled with the ok string,
        // acts. Pressing it sends 37. The message is limited to one line.
        scanedDialog = new CustomDialog(context);
        scanedDialog.setTitle(title);
        scanedDialog.setMessage(context.getString(R.string.scan_file_size)
                + SlidingApplication.scanSongCount);
        scanedDialog.setCancelText(context.getString(R.string.ok));
        scanedDialog.setBtnConfirmVisibility(View.GONE);
        scanedDialog.setMessageMaxLine(1);
        scanedDialog.setOnClickListener(new CustomDialog.OnClickListener() {

            @Override
            public void onNeverNotify(View v) {
                return;
            }

            @Override
            public void onConfirm(View v) {
                return;
            }

            @Override
            public void onCancel(View v) {
                handler.sendEmptyMessage(37);
            }
        });
        // The window type is set before show(), because the type has to be fixed before the window
        // is added.
        scanedDialog.getWindow()
                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        scanedDialog.show();

    }
    
    public static void showScanCompleteDialog(final Context context,
            SlidingApplication app, String title, final Handler handler) {
        // Confirm sends 37 and then dismisses. Cancel only dismisses, so the handler hears nothing
        // when the user cancels.
        final CustomDialog2 confirmDialog = new CustomDialog2(context, title, context.getString(R.string.scan_file_size) + SlidingApplication.scanSongCount, context.getString(R.string.ok), context.getString(R.string.cancel));
        confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        confirmDialog.show();
        confirmDialog.setClicklistener(new CustomDialog2.ClickListenerInterface(){

            @Override
            public void doConfirm() {
                handler.sendEmptyMessage(37);
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
            
        });
    }

    /**
     * The title always comes from the tips string. Both buttons only dismiss the dialog.
     */
    public static void showUserFullDialog(final Context context, String title, final Handler handler) {
        final CustomDialog2 confirmDialog = new CustomDialog2(context, context.getString(R.string.tips), context.getString(R.string.full_user_tips), context.getString(R.string.ok), context.getString(R.string.cancel));
        confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        confirmDialog.show();
        confirmDialog.setClicklistener(new CustomDialog2.ClickListenerInterface(){

            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
            
        });
    }
    
    public static void showDialog(Context context, SlidingApplication app,
            String title, final Handler handler) {

        // The single button is a negative button with the literal label "OK". AlertDialog closes
        // itself after the click, which sends 37. Touching outside does nothing, but the back key
        // can still close the dialog without sending 37.
        AlertDialog.Builder build = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_DARK);
        build.setTitle(title);
        build.setMessage(context.getString(R.string.scan_file_size)
                + SlidingApplication.scanSongCount);
        build.setNegativeButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                handler.sendEmptyMessage(37);
            }
        });
        Dialog dialog = build.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow()
                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    public static void showRemindDialog(final Context context) {
    }

    /**
     * Restart dialog.
     * 
     * @param context
     * @param msg
     */
    public static void showApplicationRestartDialog(final Context context,
            final String msg) {

        // Has no buttons or title and ignores outside touches, so only the back key or code can
        // close it. The title feature must be requested before show() adds the content.
        Dialog dialog = new AlertDialog.Builder(context).setMessage(msg)
                .create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow()
                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /** 连接主机失败提醒对话框。 */
    public static void showHostOnlineAlert(Context context) {

        // Built on the application context, which has no activity window, so showing it depends on
        // the system alert type set below. The null button listener just closes the dialog.
        // ColorDrawable(0) makes the window background transparent.
        AlertDialog dlg = new AlertDialog.Builder(
                context.getApplicationContext())
                .setMessage(R.string.connect_dev_failed)
                .setPositiveButton(R.string.ok, null).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dlg.getWindow()
                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dlg.show();
        return;
    }
}
