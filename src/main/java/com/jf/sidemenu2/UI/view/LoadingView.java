/*
 * A non-cancelable progress dialog is bound to an Activity and has an optional content line. show
 * and dismiss post the real Dialog calls to the activity's UI thread, so callers on other threads
 * can use them. The content text is hidden when null or empty and shown otherwise. show(String)
 * replaces the content only with a non-empty value, so show() repeats the last one.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jf.sidemenu2.R;

public class LoadingView extends Dialog
{
    private static final String TAG = "LoadingView";

    private Activity mActivity;

    private TextView mTvContent;

    private String mContent;

    public LoadingView(Activity activity)
    {
        this(activity, null);
    }

    public LoadingView(Activity activity, String content)
    {
        // The layout is set here rather than in onCreate so that initView can find the text view
        // during construction.
        super(activity, R.style.LoadingView);
        setContentView(R.layout.loading_view);
        setCancelable(false);
        mActivity = activity;
        mContent = content;
        initView();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key code 4 dismisses the dialog while it is showing. Every key event is reported as
        // handled because true is returned in all cases.
        if ((keyCode == 4) && (isShowing()))
            dismiss();
        return true;
    }

    private void initView()
    {
        Log.i(TAG, "---------initView--------");
        mTvContent = ((TextView)findViewById(R.id.tvcontent));
        if ((mContent == null) || (mContent.isEmpty()))
        {
            mTvContent.setVisibility(View.GONE);
        } else
        {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
        }
    }

    public void show()
    {
        show(mContent);
    }

    public void show(String content)
    {
        Log.i(TAG, "---------show--------");
        // A null or empty argument keeps the earlier content, e.g. show("Saving") followed by
        // show(null) still displays "Saving".
        if ((content != null) && (!content.isEmpty()))
            mContent = content;
        Log.i(TAG, "mContent = " + mContent);
        // The view update and super.show() are posted together, so the text is set before the
        // dialog appears, even if show returns first.
        mActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                Log.i(LoadingView.TAG, "---------run--------");
                if ((mContent == null) || (mContent.isEmpty()))
                {
                    mTvContent.setVisibility(View.GONE);
                } else
                {
                    mTvContent.setVisibility(View.VISIBLE);
                    TextView textView = mTvContent;
                    String text;
                    if (mContent == null)
                        text = "";
                    else
                        text = mContent;
                    textView.setText(text);
                }
                Log.i(LoadingView.TAG, "---------LoadingView.super.show()--------");
                LoadingView.super.show();
            }
        });
    }

    public void dismiss()
    {
        // Posted like show, so the dialog may still be visible right after this method returns.
        mActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                LoadingView.super.dismiss();
            }
        });
    }
}
