/*
 * Shows a two-button confirmation dialog with a title, a message, and cancel and confirm labels.
 * Text set before the dialog is created is kept in fields and applied when onCreate builds the
 * views; a title or message set later also updates its view at once. A button tap goes to the
 * registered OnClickListener, and then the dialog closes. On creation the window type is switched
 * to an overlay or system-alert type when the overlay permission check allows it.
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

public class SureDialog extends Dialog implements View.OnClickListener {
    private AppTextView tvTitle;
    private AppTextView tvMessage;
    private AppTextView btnCancel;
    private AppTextView btnConfirm;
    private Context context;
    private OnClickListener onClickListener;
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;
    private static final String TAG = "SureDialog";

    /**
     * Uses the DialogTheme style. The context must be an Activity, because init casts it to one.
     */
    public SureDialog(Context context) {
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
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Only stored: init reads the label once when the dialog is created, so this must be called
     * before the first show to have any effect.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        btnCancel.setFocusable(true);
        tvMessage.setText(message);
        tvTitle.setText(title);
        // Cancel gets the initial focus, so a key or remote selection hits cancel unless the user
        // moves focus.
        btnCancel.requestFocus();
        // 设置窗口不可取消
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        ((Activity) context).getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // From Android O, the overlay window type is used only when overlay permission is granted.
        // Older versions get the system alert type, from Android M only with that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For example, on Android O or later without the permission, lp.type is left
            // unchanged.
            if (commonROMPermissionCheck(context)) {
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || commonROMPermissionCheck(context)) {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    /**
     * Looks up Settings.canDrawOverlays by reflection, invokes it for the given context, and
     * returns its answer.
     */
    private boolean commonROMPermissionCheck(Context context) {
        Boolean result = true;
        try {
            Class clazz = Settings.class;
            Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
            Settings.canDrawOverlays(context);
            result = (Boolean) canDrawOverlays.invoke(null, context);
        } catch (Exception e) {
            // keep the default of true when the check cannot be made
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, neither button does anything, not even close the dialog.
        // With one, the listener is called first and the dialog is dismissed after it returns.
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

    /**
     * Receives the tapped button view for each of the two buttons.
     */
    public interface OnClickListener {
        void onCancel(View v);

        void onConfirm(View v);
    }
}
