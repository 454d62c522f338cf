/*
 * Shows a streaming directory browser in a right-side sheet. setDir stores the top directory
 * entry. When the base class calls initData, the views are looked up, the title is set from that
 * entry, and a ReplaceStreamDirViewHelper fills the content area with the first directory level.
 * The close icon walks back through the helper's list of views one level per tap and dismisses the
 * sheet once one level or fewer remains. setDir has to come before initData, or the content area
 * stays empty.
 */
package com.jf.sidemenu2.UI.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.BaseRightSheetDialogFragment;
import com.jf.utile.ReplaceStreamDirViewHelper;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;

public class StreamDirsDialogFragment extends BaseRightSheetDialogFragment implements View.OnClickListener {
    private static final String TAG = "StreamDirsDialogFragment";
    ImageView ivClose;
    TextView tvTitle;
    RelativeLayout rlTitle;
    RelativeLayout rlContent;
    private DirectoryInfo.ContentBean.EntriesBean topdir;
    private ReplaceStreamDirViewHelper replaceStreamDirViewHelper;



    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_stream_dirs;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must run first, because the click listener and the title below use the fields that
        // initView fills from mRootView.
        initView();
        Log.i(TAG, "---------initData--------");
        ivClose.setOnClickListener(this);
        if (topdir != null && !TextUtils.isEmpty(topdir.getTitle())) {
            Log.i(TAG, "to dir = "+ topdir.getTitle());
            tvTitle.setText(topdir.getTitle());
        }

        // Every callback method is empty, so long presses, one-box play, repeat-mode and path
        // changes reported by the helper have no effect in this sheet.
        replaceStreamDirViewHelper = new ReplaceStreamDirViewHelper(getActivity(), mRootView, new ReplaceStreamDirViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView recyclerView, int position) {

            }

            @Override
            public void oneBoxClick(int playmode, ArrayList<SongInfo> listSaveQueue) {

            }

            @Override
            public void setReModeIcon(int repeatModel) {

            }

            @Override
            public void setCurrPath(String currDir) {

            }
        });
        if(topdir == null){
            Log.i(TAG, "topdir is null");
        }else {
            // Builds the first directory level from topdir inside rlContent, using the
            // files_layout layout.
            replaceStreamDirViewHelper.toReplaceView(rlContent, R.layout.files_layout, topdir);

        }

    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Removes this instance in a separate transaction before super.show adds it. Any exception
        // is printed and swallowed, so a failed show leaves the sheet hidden instead of crashing.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ivClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        rlTitle = (RelativeLayout) mRootView.findViewById(R.id.rl_title);
        rlContent = (RelativeLayout) mRootView.findViewById(R.id.rl_content);
    }


    /**
     * Only stores the entry. initData reads it once, so it must be set before the sheet is shown.
     */
    public void setDir(DirectoryInfo.ContentBean.EntriesBean topdir) {
        Log.i(TAG, "-----setDir--------");
        this.topdir = topdir;
        Log.i(TAG, "setDir--title = "+ this.topdir.getTitle());
    }
    /**
     * Works like a back key. For example, with three views in the list, backPreFile leaves two,
     * and the view at index 1 goes into rlContent. With one or zero views the sheet is dismissed
     * instead.
     */
    private void goViewBack() {
        int size =  replaceStreamDirViewHelper.getListViews().size();
        Log.i(TAG, "goViewBack -->size = "+size);
        if (size <= 1) {
            dismiss();
        }

        if (size > 1) {
            replaceStreamDirViewHelper.backPreFile();
            int listviewsize = replaceStreamDirViewHelper.getListViews().size();
            // The top entry of getListViews, a FactoryStreamDirView, supplies the view to display.
            replaceStreamDirViewHelper.toReplaceView(rlContent, replaceStreamDirViewHelper.getListViews().get(listviewsize - 1).getView());

        }
    }
    @Override
    public void onClick(View v) {
        // Only the close icon is handled, and it steps back one level rather than always closing.
        switch (v.getId()){
            case R.id.iv_close:
                goViewBack();
                break;
        }
    }
}
