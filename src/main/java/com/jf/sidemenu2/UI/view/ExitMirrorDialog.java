/*
 * A two-button confirmation dialog shows a message with caller-supplied cancel and confirm text,
 * and reports which button was pressed through a nested listener before closing itself. The
 * setters store text in fields, and init applies those fields when onCreate runs. So cancel and
 * confirm text must be set before the dialog is first shown, while setMessage also updates an
 * existing view. init also chooses a window type from the platform version and an overlay
 * permission check.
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

public class ExitMirrorDialog extends Dialog implements View.OnClickListener {
    private AppTextView btnCancel;
    private AppTextView btnConfirm;
    private AppTextView tvMessage;
    /**
     * Used both to inflate the layout and, cast to Activity, in init, so the dialog must be
     * created with an Activity.
     */
    private Context context;
    private String message;
    private ExitMirrorDialog.OnClickListener onClickListener;
    private String cancelText;
    private String confirmText;

    public ExitMirrorDialog(Context context) {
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
        // Before onCreate the view field is still null, so only the stored message is kept and
        // init applies it later.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    /**
     * Only read in init, so calling this after the dialog has been created leaves the button text
     * unchanged.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_mirror, null);
        setContentView(view);
        tvMessage = (AppTextView) view.findViewById(R.id.tv_message);
        btnCancel = (AppTextView) view.findViewById(R.id.btn_cancel);
        btnConfirm = (AppTextView) view.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        btnCancel.setFocusable(true);
        tvMessage.setText(message);
        btnCancel.requestFocus();
        setCanceledOnTouchOutside(false);
        final Window window = getWindow();
        WindowManager windowManager = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams wl = window.getAttributes();

        // From Android O on, the overlay type is used only when the check passes; otherwise the
        // default window type is kept. Below O, TYPE_SYSTEM_ALERT is used, from M only with that
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if (commonROMPermissionCheck(context)){
                wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || commonROMPermissionCheck(context)) {
            wl.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }
    /**
     * Looks up Settings.canDrawOverlays by reflection and invokes it for this context. The result
     * starts as true, so if the lookup or either call throws, the check reports true.
     */
    private boolean commonROMPermissionCheck(Context context){
        Boolean result = true;
        try {
            final Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
            Settings.canDrawOverlays(context);
            result = (Boolean)canDrawOverlays.invoke(null,context);
        }catch (Exception e){

        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a click does nothing and the dialog stays open.
        if (onClickListener != null) {
            if (view.getId() == R.id.btn_cancel) {
                // The listener runs before dismiss, so the dialog is still showing while the
                // callback executes.
                onClickListener.onCancel(view);
                dismiss();
            } else if (view.getId() == R.id.btn_confirm) {
                onClickListener.onConfirm(view);
                dismiss();
            }
        }
    }

    public void setOnClickListener(ExitMirrorDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCancel(View btnCancel);
        void onConfirm(View btnConfirm);
    }
}
