/*
 * Replaces a placeholder view with SMB share browsers built by FactorySmbView, stacking each one
 * so the owner can go back one level or clear everything. Each browser asks, through its callback,
 * for either another SMB view with new host, user and password or for a text view. Both requests
 * are pushed onto the list and placed in the placeholder's slot, replacing whatever replacement
 * was there. Long clicks, item clicks and icon changes go straight to the owner's Callback.
 */
package com.jf.utile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class ReplaceSmbViewHelper {

    private static final String TAG = "ReplaceViewHelper";
    private Context mContext;
    private View mTargetView;
    private View rootView;
    private Callback callback;
    private View mReplaceView = null;
    private FactorySmbView factorySmbView;
    /**
     * Stack of built SMB views, oldest first; the last entry is the one most recently placed on
     * screen.
     */
    private List<FactorySmbView> list = new ArrayList<>();

    public ReplaceSmbViewHelper(Context context, View v, Callback back) {
        mContext = context;
        rootView = v;
        callback = back;
    }


    /**
     * Builds a text view from s with no callback, pushes it, and shows it in the target's slot.
     */
    public ReplaceSmbViewHelper toReplaceTxtView(View targetView, String s) {
        factorySmbView = new FactorySmbView(mContext, s);
        View view = factorySmbView.getView();
        list.add(factorySmbView);
        toReplaceView(targetView,view);
        return this;
    }

    /**
     * The captured target and id keep every nested SMB view or text view in this same slot. The
     * three-string replaceView builds another SMB view, and the one-string replaceView builds a
     * text view.
     */
    public ReplaceSmbViewHelper toReplaceSmbView(View targetView, int viewId, String host, String user, String password) {
        final View targetV = targetView;
        final int resId = viewId;
        factorySmbView = new FactorySmbView(mContext, host, user, password, rootView, viewId, new FactorySmbView.Callback() {
            @Override
            public void replaceView(String h, String u, String p) {
                toReplaceSmbView(targetV, resId, h, u, p);
            }

            @Override
            public void replaceView(String s) {
                toReplaceTxtView(targetV,s);
            }

            @Override
            public void longClick(RecyclerView smbRecyclerView, int position) {
                callback.longClick(smbRecyclerView, position);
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
        View smbView = factorySmbView.getView();
        list.add(factorySmbView);
        toReplaceView(targetV,smbView);
        // The owner is told the path only after the view is pushed and attached.
        callback.setCurrPath(password);
        return this;
    }


    /**
     * Inserts replaceView where the target sits in its parent, using the target's layout params.
     * For example, with the target at index 1 the replacement goes to 1 and the target shifts to
     * 2. A null target or one without a ViewGroup parent leaves everything unchanged.
     */
    public ReplaceSmbViewHelper toReplaceView(View targetView, View replaceView) {
        mTargetView = targetView;
        if (mTargetView == null) return this;
        if (!(mTargetView.getParent() instanceof ViewGroup)) return this;
        ViewGroup localViewGroup = (ViewGroup) mTargetView.getParent();
        int bindheight = localViewGroup.indexOfChild(mTargetView);
        // Detaches the earlier replacement so only one is ever in the parent; its factory stays in
        // the list.
        if (null != mReplaceView) {
            localViewGroup.removeView(mReplaceView);
        }
        mReplaceView = replaceView;
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());

        localViewGroup.addView(mReplaceView, bindheight);

        // RelativeLayout siblings may be positioned relative to the target, so it stays INVISIBLE
        // there and keeps its bounds; otherwise GONE gives up its space.
        if (localViewGroup instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
        return this;
    }
    /**
     * Runs only when both a replacement and a target exist. The list is left intact, and the DLNA
     * logout happens even if the target's parent isn't a ViewGroup.
     */
    public final ReplaceSmbViewHelper removeView() {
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
     * Pops and destroys the newest view but never the first one, so one or zero entries is a
     * no-op.
     */
    public void backPreFile(){
        if(list.size()>1) {
            list.get(list.size()-1).onDestroy();
            list.remove(list.size()-1);
        }
    }
    /**
     * Destroys all stacked views and clears the list without detaching mReplaceView.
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

    /**
     * This is the helper's own list, not a copy.
     */
    public List<FactorySmbView> getListViews() {
        return list;
    }

    /**
     * Null on an empty stack, otherwise the newest entry.
     */
    public FactorySmbView getFactorySmbView() {
        if(list.size() == 0){
            return null;
        }
        return list.get(list.size()-1);
    }

    public interface Callback{
        void longClick(RecyclerView smbRecyclerView, int position);
        void oneBoxClick(int position, ArrayList<SongInfo> data);
        void setReModeIcon(int mode);
        void setCurrPath(String path);
    }
}
