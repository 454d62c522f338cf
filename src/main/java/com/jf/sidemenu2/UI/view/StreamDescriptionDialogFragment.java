/*
 * Shows a right-side sheet with an artist's name as the title and a scrollable description.
 * setArtistContent stores both strings, and initData copies them into the views once while the
 * sheet is built, so they must be set before it is shown. The close icon is the only control and
 * dismisses the sheet. Both handler message codes reach the same break, so posting either one has
 * no effect.
 */
package com.jf.sidemenu2.UI.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.BaseRightSheetDialogFragment;

public class StreamDescriptionDialogFragment extends BaseRightSheetDialogFragment implements View.OnClickListener{
    private static final int UPDATE_ARTIST_LIST = 0x01;
    private static final int RELOAD_ARTIST_LIST = 0x02;
    private static final String TAG = "StreamDescriptionDialogFragment";

    ImageView ivClose;
    TextView tvTitle;
    RelativeLayout rlTitle;
    ProgressBar progressbar;
    TextView tvRefreshing;
    LinearLayout llRefreshing;
    TextView tvDesc;
    ScrollView svDesc;
    RelativeLayout rlParent;

    private String artistName;
    private String description;




    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_ARTIST_LIST:

                case RELOAD_ARTIST_LIST:
                    break;

            }
        }
    };
    private void initView() {
        ivClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        rlTitle = (RelativeLayout) mRootView.findViewById(R.id.rl_title);
        progressbar = (ProgressBar) mRootView.findViewById(R.id.progressbar);
        tvRefreshing = (TextView) mRootView.findViewById(R.id.tv_refreshing);
        llRefreshing = (LinearLayout) mRootView.findViewById(R.id.ll_refreshing);
        rlParent = (RelativeLayout) mRootView.findViewById(R.id.rl_parent);
        tvDesc = (TextView) mRootView.findViewById(R.id.tv_desc);
        svDesc = (ScrollView) mRootView.findViewById(R.id.sv_desc);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG,"-----initData--------");
        initView();
        // A null name or description leaves the layout's default text in place. An empty string
        // still replaces it.
        if(artistName != null) {
            tvTitle.setText(artistName);
        }
        if(description != null){
            tvDesc.setText(description);
        }
        ivClose.setOnClickListener(this);

    }


    /**
     * The values are read only in initData, so calling this after the sheet is built does not
     * update the visible text.
     */
    public void setArtistContent(String artistName, String description){
        Log.i(TAG,"-----setDir--------");
        this.artistName = artistName;
        this.description = description;
    }
    @Override
    public void show(FragmentManager manager, String tag){
        Log.i(TAG, "-----Show------");
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_stream_description;
    }

}
