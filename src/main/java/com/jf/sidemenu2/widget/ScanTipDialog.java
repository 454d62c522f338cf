/*
 * A confirm and cancel tip dialog built from the scan_tip_dialog layout. The one-argument
 * constructor inflates the view, makes the dialog cancelable by Back and by an outside touch, and
 * wires the two buttons. OK forwards to an OnDialogClickListener set by the caller and does not
 * close the dialog itself. Cancel only dismisses.
 */
package com.jf.sidemenu2.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jf.sidemenu2.R;

/**
 * 提示弹框
 */

public class ScanTipDialog extends Dialog{

    private Context context;
    private AppTextView btnSure, btnCancel;

    /**
     * This constructor only applies the theme. It sets no context, layout or listeners, so the
     * button fields stay null.
     */
    public ScanTipDialog(Context context, int themeResId){
        super(context, themeResId);
    }

    public ScanTipDialog(Context context){
        super(context, R.style.inputDialog);
        this.context = context;
        // initView must come before initListener, because the listeners are attached to the
        // buttons it looks up.
        initView();
        initSetting();
        initListener();
    }

    private void initSetting(){
        //点击外部可以取消弹框
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.scan_tip_dialog, null);
        setContentView(view);

        btnSure = (AppTextView) view.findViewById(R.id.tv_ok);
        btnCancel = (AppTextView) view.findViewById(R.id.tv_cancel);

        //始终隐藏软键盘
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initListener() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each click, so it may be set after construction; if none
                // is set, a tap on OK does nothing.
                if(onDialogClickListener != null){
                    onDialogClickListener.onSureClickListener();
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

    public interface OnDialogClickListener{
        void onSureClickListener();
    }

    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener){
        this.onDialogClickListener = onDialogClickListener;
    }
}
