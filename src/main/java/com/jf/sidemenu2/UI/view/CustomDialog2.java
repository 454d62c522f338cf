/*
 * Shows a two-button dialog whose title, message and button labels are fixed by the constructor
 * and put into the views in init when onCreate runs. Both buttons share one click class that
 * forwards confirm or cancel to the ClickListenerInterface. Neither button closes the dialog; that
 * is left to the callbacks.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jf.sidemenu2.R;

public class CustomDialog2 extends Dialog {

    private String title, message, confirmButtonText, cacelButtonText;
    private ClickListenerInterface clickListenerInterface;
    private Context context;

    public interface ClickListenerInterface {

        public void doConfirm();

        public void doCancel();
    }

    public CustomDialog2(Context context, String title, String message, String confirmButtonText,
                         String cacelButtonText) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom2, null);
        setContentView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        tvTitle.setText(title);
        tvMessage.setText(message);
        btnConfirm.setText(confirmButtonText);
        btnCancel.setText(cacelButtonText);

        btnConfirm.setOnClickListener(new clickListener());
        btnCancel.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The window width is 60% of the screen width, truncated to int; on a 1080-pixel-wide
        // screen that gives 648.
        lp.width = (int) (d.widthPixels * 0.6);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Must be set before any button is tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Maps the tapped view's id to doConfirm or doCancel; any other id is ignored.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_confirm) {
                clickListenerInterface.doConfirm();
            } else if (id == R.id.btn_cancel) {
                clickListenerInterface.doCancel();
            }
        }
    }

}
