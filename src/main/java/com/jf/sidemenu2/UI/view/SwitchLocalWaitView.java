/*
 * A loading dialog that cannot be cancelled the usual way and shows an optional message under a
 * wait layout. The message lives in mContent: initView applies it once at construction, and each
 * show call may replace it and then apply it again. Both show and dismiss post their real work to
 * the owning Activity's UI thread, so callers on any thread can drive the dialog.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jf.sidemenu2.R;

public class SwitchLocalWaitView extends Dialog {
    private static final String TAG = "SwitchLocalWaitView";
    private Activity mActivity;
    private String mContent;
    private TextView mTvContent;

    public SwitchLocalWaitView(Activity activity) {
        this(activity, null);
    }

    public SwitchLocalWaitView(Activity context, String content) {
        super(context, R.style.LoadingView);
        setContentView(R.layout.switch_local_waiting);
        setCancelable(false);
        mActivity = context;
        mContent = content;
        initView();
    }

    /**
     * Returns true for every key, so no key reaches the default handling. Back still closes the
     * dialog while it is showing, even though setCancelable(false) blocks the normal back cancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    private void initView() {
        Log.i(TAG, "---------initView--------");
        mTvContent = findViewById(R.id.tvcontent);
        if (mContent != null && !mContent.isEmpty()) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        show(mContent);
    }

    public void show(String content) {
        Log.i(TAG, "---------show--------");
        // Null or empty text keeps the previous message. For example, show("Switching") followed
        // by show() displays "Switching" again.
        if (content != null && !content.isEmpty()) {
            mContent = content;
        }
        Log.i(TAG, "mContent = " + mContent);
        // The view update and super.show() are posted to the UI thread, so this call can return
        // before the dialog is visible.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "---------run--------");
                if (mContent != null && !mContent.isEmpty()) {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContent.setText(mContent == null ? "" : mContent);
                } else {
                    mTvContent.setVisibility(View.GONE);
                }
                Log.i(TAG, "---------LoadingView.super.show()--------");
                SwitchLocalWaitView.super.show();
            }
        });
    }

    @Override
    public void dismiss() {
        // Posting through the Activity lets background threads close the dialog without touching
        // views off the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SwitchLocalWaitView.super.dismiss();
            }
        });
    }
}
