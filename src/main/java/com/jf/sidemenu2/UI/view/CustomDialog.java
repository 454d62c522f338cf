/*
 * Builds a confirm dialog with a title, a message and up to three buttons: cancel, confirm and an
 * optional never-notify. The setters store text and visibility, and init applies them to the views
 * only once, from onCreate. For that reason every setter except setMessage has to be called before
 * the dialog is first shown. Each button reports through the OnClickListener and then closes the
 * dialog, and init also tries to raise the window to an overlay or system-alert type when the
 * overlay permission check allows it.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

import java.lang.reflect.Method;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private AppTextView tvTitle, tvMessage;
    private AppTextView btnCancel, btnConfirm, btnNeverNotify;
    private View line;

    private String title, message;
    private int confirmVisibility = View.VISIBLE;   //确认键显示
    private int neverNotifyVisibility = View.GONE;  //下次不提醒键显示
    private int titleVisibility = View.VISIBLE;   //标题显示
    private String cancelText, confirmText;         //取消键内容、确认键内容
    /**
     * The message wraps up to this many lines; a value of exactly 1 also turns on middle
     * ellipsizing in init.
     */
    private int messageMaxLine = 10;
    private Context context;

    public CustomDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Unlike the other setters, this one also updates the view if the dialog has already been
     * created.
     */
    public void setMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }

    }

    public void setMessageMaxLine(int maxLine) {
        this.messageMaxLine = maxLine;
    }

    public void setBtnConfirmVisibility(int visibility) {
        this.confirmVisibility = visibility;
    }

    public void setBtnNeverNotifyVisibility(int visibility) {
        this.neverNotifyVisibility = visibility;
    }

    public void setTitleVisibility(int visibility) {
        this.titleVisibility = visibility;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        setContentView(view);

        tvTitle = (AppTextView) view.findViewById(R.id.tv_title);
        tvMessage = (AppTextView) view.findViewById(R.id.tv_message);
        btnCancel = (AppTextView) view.findViewById(R.id.btn_cancel);
        btnConfirm = (AppTextView) view.findViewById(R.id.btn_confirm);
        btnNeverNotify = (AppTextView) view.findViewById(R.id.btn_never_notify);
        line = (View) view.findViewById(R.id.line_middle);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnNeverNotify.setOnClickListener(this);

        tvTitle.setText(title);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);

        btnCancel.setFocusable(true);
        tvTitle.setVisibility(titleVisibility);

        btnCancel.requestFocus(); //default selected is cancel button -

        btnConfirm.setVisibility(confirmVisibility);   //确认键是否显示

        btnNeverNotify.setVisibility(neverNotifyVisibility);   //下次不提醒键是否显示
        // The divider shares the never-notify button's visibility, and when that button is gone
        // the cancel button gets the rounded bottom-left background.
        line.setVisibility(neverNotifyVisibility);
        if (View.GONE == neverNotifyVisibility) {
            btnCancel.setBackgroundResource(R.drawable.dialog_leftbottom_round_button_even);
        }
        tvMessage.setText(message);
        tvMessage.setMaxLines(messageMaxLine);

        if (1 == messageMaxLine) {
            tvMessage.setEllipsize(TextUtils.TruncateAt.MIDDLE);   //超长部分显示“...”
        }

        setCanceledOnTouchOutside(false);

        // The context cast below requires an Activity; any other Context throws
        // ClassCastException.
        Window dialogWindow = getWindow();
        ((Activity) context).getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        /*** use this code can help you mold into a system dialog ***/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the overlay type is used only when the permission check
            // passes; otherwise the window type is left as it is.
            boolean permission = false;
            if (commonROMPermissionCheck(context)) {
                permission = true;
            } else {
                permission = false;
            }

            if (permission) {
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || commonROMPermissionCheck(context)) {
            // Below O the system-alert type is used when the SDK is older than M or the check
            // passes; for example, on API 24 without overlay permission the type stays unchanged.
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    /**
     * Calls Settings.canDrawOverlays through reflection and returns its answer. If the lookup or
     * the call throws, the exception is swallowed and true is returned, so the window type is
     * still changed.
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

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing and do not close the dialog; otherwise the
        // matching callback runs before dismiss.
        if (null != onClickListener) {
            if (view.getId() == R.id.btn_cancel) {
                onClickListener.onCancel(view);
                dismiss();
            } else if (view.getId() == R.id.btn_confirm) {
                onClickListener.onConfirm(view);
                dismiss();
            } else if (view.getId() == R.id.btn_never_notify) {
                onClickListener.onNeverNotify(view);
                dismiss();
            }
        }
    }

    public interface OnClickListener {
        void onCancel(View view);

        void onConfirm(View view);

        void onNeverNotify(View view);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
