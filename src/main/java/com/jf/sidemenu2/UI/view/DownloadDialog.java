/*
 * Shows a dialog with a progress bar and a percentage label that setProgressBar updates; touches
 * outside do not close it. The views are only found in init from onCreate, so setProgressBar works
 * only after the dialog has been shown. Like CustomDialog, it tries to raise the window to an
 * overlay or system-alert type.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.sidemenu2.R;

import java.lang.reflect.Method;

public class DownloadDialog extends Dialog {
    private Context context;
    private ProgressBar progressBar;
    private TextView currProgress, totalProgress;
    private final static String TAG = "DownloadDialog";

    public DownloadDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Sets the bar and writes the same number followed by a percent sign, so 42 becomes 42 %.
     */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
        totalProgress.setText(progress + " %");
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        setContentView(view);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        currProgress = (TextView) view.findViewById(R.id.tv_progress);
        totalProgress = (TextView) view.findViewById(R.id.tv_progress_total);

        setCanceledOnTouchOutside(false);

        // The context cast below requires an Activity; any other Context throws
        // ClassCastException.
        Window dialogWindow = getWindow();
        ((Activity) context).getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        /*** use this code can help you mold into a system dialog ***/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean permission = false;
            if (commonROMPermissionCheck(context)) {
                permission = true;
            } else {
                permission = false;
            }

            if (permission) {
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else {
            // Below O the system-alert type is always set, with no permission check, unlike
            // CustomDialog.
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    /**
     * Returns Settings.canDrawOverlays through reflection, or true if the reflective lookup or
     * call throws.
     */
    private boolean commonROMPermissionCheck(Context context) {
        try {
            Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
            Settings.canDrawOverlays(context);
            return (Boolean) canDrawOverlays.invoke(null, context);

        } catch (Exception e) {

        }
        return true;
    }
}
