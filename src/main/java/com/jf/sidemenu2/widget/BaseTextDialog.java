/*
 * Inflates a title and a message and wires the two buttons: sure calls the optional listener and
 * then closes, and cancel only closes.
 */
package com.jf.sidemenu2.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jf.sidemenu2.R;

/**
 * 确认弹框: a title and a message. Sure tells the listener and dismisses; cancel only dismisses.
 */
public class BaseTextDialog extends Dialog {
    private Context context;
    private String title;
    private String content;
    private AppTextView btnSure, btnCancel, tvTitle, tvContent;
    private OnDialogClickListener onDialogClickListener;

    public BaseTextDialog(Context context, String title, String content) {
        super(context, R.style.inputDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        initView();
        initListener();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_base, null);
        setContentView(view);
        // A touch outside closes the dialog like cancel and does not call the listener.
        setCanceledOnTouchOutside(true);
        btnSure = (AppTextView) view.findViewById(R.id.btn_sure);
        btnCancel = (AppTextView) view.findViewById(R.id.btn_cancel);
        tvTitle = (AppTextView) view.findViewById(R.id.tv_title);
        tvContent = (AppTextView) view.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        // A null title or content shows as empty text.
        tvContent.setText(content);
    }

    private void initListener() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    // The listener runs while the dialog is still showing; the dismiss follows
                    // even if the listener throws nothing and does nothing.
                    onDialogClickListener.onSureClickListener();
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never calls the listener.
                dismiss();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClickListener();
    }
}
