/*
 * Swaps a placeholder view inside its parent for a browsing view built by FactoryOneDriveView, and
 * keeps every view it builds on a stack so the owner can step back or go home. Navigation inside a
 * built view comes back through the factory callback, which builds the next view, appends it to
 * the list and puts it in the placeholder's slot in place of the previous replacement. Clicks and
 * icon changes are forwarded to the owner's Callback. removeView puts the placeholder back and
 * logs out of the application's DLNA service.
 */
package com.jf.utile;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReplaceOneDriveViewHelper {

    private static final String TAG = "ReplaceOneDriveViewHelper";
    private Context mContext;
    private View mTargetView;
    private View rootView;
    private Callback callback;
    private View mReplaceView = null;
    private FactoryOneDriveView factoryView;
    /**
     * Navigation stack: index 0 is the first view built and the last entry is the newest, which
     * getFactoryView returns.
     */
    private List<FactoryOneDriveView> list = new ArrayList<>();

    public ReplaceOneDriveViewHelper(Context context, View v, Callback back) {
        mContext = context;
        rootView = v;
        callback = back;
    }






    public ReplaceOneDriveViewHelper toReplaceView(View targetView, int viewId, String p, int mode) {
        final View targetV = targetView;
        final int resId = viewId;
        // The anonymous callback captures the target and id so later navigation lands in the same
        // slot. Mode -1 builds another directory view from s using oldMode, mode 3 builds a text
        // view from s, and any other mode is ignored.
        factoryView = new FactoryOneDriveView(mContext, p, mode, rootView, viewId, new FactoryOneDriveView.Callback() {
            @Override
            public void replaceView(String s, int mode, int oldMode) {
                if (mode == -1){
                    toReplaceView(targetV, resId, s, oldMode);
                }else if(mode == 3){
                    toReplaceTxtView(targetV, s);
                }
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
        View view = factoryView.getView();
        list.add(factoryView);
        // The factory is pushed before it is shown and before the owner hears the new path, so
        // getFactoryView already returns it when setCurrPath runs.
        toReplaceView(targetV,view);
        callback.setCurrPath(p);
        return this;
    }

    public ReplaceOneDriveViewHelper toReplaceTxtView(View targetView, String s) {
        // Unlike the directory view, no callback is passed here, but the view is still pushed onto
        // the same stack.
        factoryView = new FactoryOneDriveView(mContext, s);
        View view = factoryView.getView();
        list.add(factoryView);
        toReplaceView(targetView,view);
        return this;
    }




    /**
     * Inserts replaceView at the target's index in its parent with the target's layout params, so
     * it takes the target's place. For example, a target at index 2 gets the replacement at 2 and
     * itself moves to 3. Nothing changes when the target is null or has no ViewGroup parent.
     */
    public ReplaceOneDriveViewHelper toReplaceView(View targetView, View replaceView) {
        mTargetView = targetView;
        if (mTargetView == null) return this;
        if (!(mTargetView.getParent() instanceof ViewGroup)) return this;
        ViewGroup localViewGroup = (ViewGroup) mTargetView.getParent();
        int bindheight = localViewGroup.indexOfChild(mTargetView);
        // Only one replacement is attached at a time; the previous one is detached here while its
        // factory stays on the stack.
        if (null != mReplaceView) {
            localViewGroup.removeView(mReplaceView);
        }
        mReplaceView = replaceView;
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());

        localViewGroup.addView(mReplaceView, bindheight);

        // In a RelativeLayout the target is kept INVISIBLE so siblings positioned relative to it
        // keep their anchor; in other layouts GONE frees its space.
        if (localViewGroup instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
        return this;
    }
    /**
     * Acts only when both a replacement and a target are set. The stack is not cleared, and the
     * DLNA logout runs even if the target has no ViewGroup parent.
     */
    public final ReplaceOneDriveViewHelper removeView() {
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
     * Destroys and drops only the top entry and always keeps the last remaining one, so with one
     * or zero entries nothing happens. The attached view is not swapped here.
     */
    public void backPreFile(){

        if(list.size() > 1){
            list.get(list.size()-1).onDestroy();
            list.remove(list.size()-1);
        }
    }
    /**
     * Destroys every stacked view and empties the list; mReplaceView stays attached to the parent.
     */
    public void homePreFile(){
        if(list.size()>0) {
            for(int i=0;i<list.size();i++) {
                list.get(i).onDestroy();
            }
        }
        list.clear();
    }
    /**
     * Destroys every entry except the first, then removes them with an iterator so the loop's
     * indices don't shift. For example, a list of 3 destroys entries 1 and 2 and ends with size 1.
     */
    public void goHomeView(){
        Log.i(TAG,"goHomeView view list = "+list.size());
        if(list.size()>0) {
            for(int i=1;i<list.size();i++) {
                Log.i(TAG,"goHomeView destroy view");
                list.get(i).onDestroy();
            }
        }
        Log.i(TAG,"goHomeView222 view list = "+list.size());
        int i=0;
        Iterator<FactoryOneDriveView> it = list.iterator();
        while (it.hasNext()) {
            FactoryOneDriveView factoryStreamDirView = it.next();
            if(i != 0){
                Log.i(TAG,"goHomeView remove view");
                it.remove();
            }
            i++;
        }
        Log.i(TAG,"goHomeView333 view list = "+list.size());
    }

    public final View getView() {
        return mReplaceView;
    }
    /**
     * Returns the live list, so callers' changes alter the stack itself.
     */
    public List<FactoryOneDriveView> getListViews() {
        return list;
    }

    public FactoryOneDriveView getFactoryView() {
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
