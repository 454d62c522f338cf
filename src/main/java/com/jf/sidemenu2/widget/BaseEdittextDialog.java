/*
 * Inflates a title and a text field, fills the field with oldName and wires the two buttons. The
 * listener, set at any time after construction, gets the text on each sure click.
 */
package com.jf.sidemenu2.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jf.sidemenu2.R;

/**
 * 输入弹框: a title and a text field filled with oldName. Sure hands the entered text to the
 * listener and leaves the dialog open, so the listener decides when the name is good enough to
 * dismiss; cancel dismisses.
 */
public class BaseEdittextDialog extends Dialog {
    private Context context;
    private String title;
    private String oldName;
    private AppTextView btnSure, btnCancel, tvTitle;
    private EditText etContent;
    private OnDialogClickListener onDialogClickListener;

    public BaseEdittextDialog(Context context, String title, String oldName) {
        // The inputDialog style sets the dialog's look.
        super(context, R.style.inputDialog);
        this.context = context;
        this.title = title;
        this.oldName = oldName;
        initView();
        initListener();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.edittext_dialog_base, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        btnSure = (AppTextView) view.findViewById(R.id.btn_sure);
        btnCancel = (AppTextView) view.findViewById(R.id.btn_cancel);
        tvTitle = (AppTextView) view.findViewById(R.id.tv_title);
        etContent = (EditText) view.findViewById(R.id.et_content);
        tvTitle.setText(title);
        // A null oldName leaves the field empty.
        if (oldName != null) {
            etContent.setText(oldName);
            // Puts the cursor after the old name, ready to edit.
            etContent.setSelection(oldName.length());
        }
    }

    private void initListener() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    // The text is passed as typed: it may be empty or padded with spaces, and
                    // checking it is the listener's job. With no listener, sure does nothing.
                    onDialogClickListener.onSureClickListener(etContent.getText().toString());
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not call the listener.
                dismiss();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClickListener(String name);
    }
}
