/*
 * An input dialog offers a title, a text field and confirm/cancel buttons for entering a new name.
 * The three-argument constructor inflates the layout, applies cancel settings and attaches
 * listeners, in that order. The themed constructor does none of this and leaves the view fields
 * null. Confirm hands non-empty input to the registered listener and leaves closing the dialog to
 * it, while cancel simply dismisses.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public class ModifyServerNameDialog extends Dialog
{
    private AppTextView btnSure;
    private AppTextView btnCancel;
    private AppTextView tvTitle;
    private EditText etContent;
    private String title;
    private String content;
    private Context context;
    private ModifyServerNameDialog.OnDialogClickListener onDialogClickListener;
    private String positiveBtnText;

    /**
     * Builds no views and attaches no listeners, so the buttons and text field are not set up by
     * this path.
     */
    public ModifyServerNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ModifyServerNameDialog(Context context, String title, String content) {
        super(context, R.style.inputDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        initView();
        initSetting();
        initListener();
    }

    private void initSetting() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.edittext_dialog_base, null);
        this.setContentView(view);
        btnSure = (AppTextView) view.findViewById(R.id.btn_sure);
        btnCancel = (AppTextView) view.findViewById(R.id.btn_cancel);
        tvTitle = (AppTextView) view.findViewById(R.id.tv_title);
        etContent= (EditText) view.findViewById(R.id.et_content);
        tvTitle.setText(title);
        // With no current content, a hint asking for a new name is shown; otherwise the hint is
        // cleared. The content itself is not written into the field.
        if (TextUtils.isEmpty(content)){
            etContent.setHint(R.string.input_new_dev_name);
        }else {
            etContent.setHint("");
        }
    }

    private void initListener() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing at all, not even the empty check.
                if (onDialogClickListener != null) {
                    String content = etContent.getText().toString();
                    // Empty input shows a toast and returns, so the listener is not called and the
                    // dialog stays open.
                    if (TextUtils.isEmpty(content)){
                        Toast.makeText(context,R.string.dev_name_not_empty,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog is not dismissed here; the listener must close it once the name
                    // is accepted.
                    onDialogClickListener.onSureClickListener(content);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnDialogClickListener(ModifyServerNameDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClickListener(String serverRealName);
    }

}
