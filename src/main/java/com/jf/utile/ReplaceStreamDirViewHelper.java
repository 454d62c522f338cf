/*
 * Puts a stream-directory browser built by FactoryStreamDirView in place of a placeholder view and
 * stacks each browser built. Picking an entry inside a browser calls back here with that entry,
 * which builds the next browser, pushes it and shows it in the same slot. Long clicks, item clicks
 * and icon changes are passed on to the owner's Callback, and the stack supports going back one
 * level or clearing it.
 */
package com.jf.utile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class ReplaceStreamDirViewHelper {
    private static final String TAG = "ReplaceStreamDirViewHelper";
    private Context mContext;
    private View mTargetView;
    private View rootView;
    private Callback callback;
    private View mReplaceView = null;
    private FactoryStreamDirView factoryView;
    /**
     * Browsers in build order; the last one is the browser most recently placed in the slot.
     */
    private List<FactoryStreamDirView> list = new ArrayList<>();

    public ReplaceStreamDirViewHelper(Context context, View v, Callback back) {
        mContext = context;
        rootView = v;
        callback = back;
    }





    public ReplaceStreamDirViewHelper toReplaceView(View targetView, int viewId, DirectoryInfo.ContentBean.EntriesBean p) {
        final View targetV = targetView;
        final int resId = viewId;
        // The callback reuses the captured target and id, so each chosen entry opens its browser
        // in the same slot as the first.
        factoryView = new FactoryStreamDirView(mContext, p, rootView, viewId, new FactoryStreamDirView.Callback() {
            @Override
            public void replaceView(DirectoryInfo.ContentBean.EntriesBean entriesBean) {
                toReplaceView(targetV, resId,entriesBean);
            }

            @Override
            public void longClick(RecyclerView recyclerView, int position) {
                callback.longClick(recyclerView, position);
            }

            @Override
            public void oneBoxClick(int position, ArrayList<SongInfo> data) {
                callback.oneBoxClick(position, data);
            }

            @Override
            public void setReModeIcon(int mode) {
                callback.setReModeIcon(mode);
            }

        });
        // The factory is pushed before its view is attached, so it is already the top entry when
        // the view appears.
        View view = factoryView.getView();
        list.add(factoryView);
        toReplaceView(targetV,view);
        return this;
    }




    /**
     * Swaps in replaceView at the target's index with the target's layout params. For example, if
     * the target is at index 0, the replacement takes 0 and the target moves to 1. Nothing happens
     * for a null target or one without a ViewGroup parent.
     */
    public ReplaceStreamDirViewHelper toReplaceView(View targetView, View replaceView) {
        mTargetView = targetView;
        if (mTargetView == null) return this;
        if (!(mTargetView.getParent() instanceof ViewGroup)) return this;
        ViewGroup localViewGroup = (ViewGroup) mTargetView.getParent();
        int bindheight = localViewGroup.indexOfChild(mTargetView);
        // Any previous replacement is detached first, so the parent holds at most one.
        if (null != mReplaceView) {
            localViewGroup.removeView(mReplaceView);
        }
        mReplaceView = replaceView;
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());

        localViewGroup.addView(mReplaceView, bindheight);

        // INVISIBLE inside a RelativeLayout keeps the target as an anchor for siblings; GONE
        // elsewhere collapses its space.
        if (localViewGroup instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
        return this;
    }
    /**
     * Requires both a replacement and a target. The stack is kept, and the DLNA logout runs even
     * when the parent isn't a ViewGroup.
     */
    public final ReplaceStreamDirViewHelper removeView() {
        if (null != mReplaceView) {
            if (mTargetView != null) {
                if (mTargetView.getParent() instanceof ViewGroup) {
                    ViewGroup localViewGroup = (ViewGroup) mTargetView.getParent();
                    localViewGroup.removeView(mReplaceView);
                    mReplaceView = null;
                    mTargetView.setVisibility(View.VISIBLE);


                }
                if (SlidingApplication.getInstance().mIngenicDlnaService != null) {
                    SlidingApplication.getInstance().mIngenicDlnaService.logout();
                }
            }
        }
        return this;
    }
    /**
     * Destroys and removes the top browser only when another remains below it.
     */
    public void backPreFile(){
        if(list.size()>1) {
            list.get(list.size()-1).onDestroy();
            list.remove(list.size()-1);
        }
    }
    /**
     * Destroys every browser and empties the list; the attached view is left in place.
     */
    public void homePreFile(){
        if(list.size()>0) {
            for(int i=0;i<list.size();i++) {
                list.get(i).onDestroy();
            }
        }
        list.clear();
    }
    public final View getView() {
        return mReplaceView;
    }
    public List<FactoryStreamDirView> getListViews() {
        return list;
    }

    /**
     * Returns null on an empty stack, else the newest browser.
     */
    public FactoryStreamDirView getFactoryView() {
        if(list.size() == 0){
            return null;
        }
        return list.get(list.size()-1);
    }
    public interface Callback{
        void longClick(RecyclerView recyclerView, int position);
        void oneBoxClick(int position, ArrayList<SongInfo> data);
        void setReModeIcon(int mode);
        void setCurrPath(String path);
    }
}
