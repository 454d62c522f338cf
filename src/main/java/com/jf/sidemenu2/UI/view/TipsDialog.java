/*
 * Shows a single-message tips dialog with one confirm button and reports button presses to a
 * caller-supplied listener. The layout is inflated in onCreate, so text given to setMessage or
 * setConfirmText before the dialog is first shown is stored in fields and applied there, while
 * setTvTitle only has an effect once the views exist. The context passed in must be an Activity,
 * since init casts it. init also picks an overlay window type from the platform version and the
 * overlay permission reported by commonROMPermissionCheck.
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

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

import java.lang.reflect.Method;

public class TipsDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "TipsDialog";

    private AppTextView tvTitle;
    private AppTextView tvMessage;
    private String cancelText;
    private String confirmText;
    private AppTextView btnConfirm;
    private Context context;
    private String message;
    private OnClickListener onClickListener;

    public TipsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view is still null, so only the field is set here and init applies
        // the stored message later.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    public void setTvTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.dialog_tips, null);
        setContentView(layout);

        tvTitle = (AppTextView) layout.findViewById(R.id.tv_title);
        tvMessage = (AppTextView) layout.findViewById(R.id.tv_message);

        btnConfirm = (AppTextView) layout.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        // confirmText is read only here, so setConfirmText must be called before the dialog is
        // created for the button label to change.
        btnConfirm.setText(confirmText);

        tvMessage.setText(message);

        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        Activity activity = ((Activity) context);
        activity.getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // On API 26 and up the overlay type is used only when permission is granted; below API 23
        // the check is short-circuited (e.g. API 22 always gets TYPE_SYSTEM_ALERT); on API 23 to
        // 25 TYPE_SYSTEM_ALERT needs the permission, otherwise the default window type is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (commonROMPermissionCheck(context)) {
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || commonROMPermissionCheck(context)) {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    private boolean commonROMPermissionCheck(Context context) {
        // Starts as true, so if the reflective lookup or call throws, the check reports permission
        // as granted.
        Boolean result = true;
        try {
            Class clazz = Settings.class;
            Method  canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
            Settings.canDrawOverlays(context);
            result = (Boolean) canDrawOverlays.invoke(null, context);
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click neither notifies anyone nor dismisses the dialog.
        if (onClickListener != null) {
            if (v.getId() == R.id.btn_cancel) {
                onClickListener.onCancel(v);
                dismiss();
            } else if (v.getId() == R.id.btn_confirm) {
                onClickListener.onConfirm(v);
                dismiss();
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onConfirm(View v);

        void onCancel(View v);
    }

}
