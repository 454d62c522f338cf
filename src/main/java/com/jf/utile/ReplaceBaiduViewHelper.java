/*
 * Shows pages built by FactoryBaiduView in place of a target view. Each opened path creates a
 * page, pushes it on list and swaps its view into the target's parent. Clicks inside a page reach
 * the owner's Callback through an inner callback. A folder request from a page re-enters
 * toReplaceView with the same target and id, so browsing deeper keeps pushing levels. The back and
 * home methods only pop or destroy levels; putting a different level on screen takes a call to the
 * two-argument toReplaceView.
 */
package com.jf.utile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a stack of FactoryBaiduView folder pages of the Baidu net disk that stand in for one target
 * view inside its parent. The last list entry is the level on screen.
 */
public class ReplaceBaiduViewHelper {

    private static final String TAG = "ReplaceBaiduViewHelper";
    private Context mContext;
    /**
     * The view being covered; every swap call overwrites it, and removeView makes it visible
     * again.
     */
    private View mTargetView;
    private View rootView;
    private Callback callback;
    /**
     * The page now in the parent. It is removed before the next one goes in, so at most one page
     * sits there.
     */
    private View mReplaceView = null;
    /**
     * Levels in opening order; a level that is dropped is released through onDestroy.
     */
    private List<FactoryBaiduView> list = new ArrayList<>();

    public ReplaceBaiduViewHelper(Context context, View v, Callback back) {
        mContext = context;
        rootView = v;
        callback = back;
    }

    /**
     * Opens path as a new level; a folder tapped in it opens the next level the same way.
     */
    public ReplaceBaiduViewHelper toReplaceView(View targetView, int viewId, String path, int diskType) {
        // Final copies let the anonymous callback open deeper folders over the same target and
        // view id.
        final View targetV = targetView;
        final int resId = viewId;
        FactoryBaiduView factoryView = new FactoryBaiduView(mContext, path, diskType, rootView, viewId, new FactoryBaiduView.Callback() {
            @Override
            public void longClick(RecyclerView folderRecyclerView, int size) {
                callback.longClick(folderRecyclerView, size);
            }

            @Override
            public void oneBoxClick(int position, ArrayList<SongInfo> fileSongs) {
                callback.oneBoxClick(position, fileSongs);
            }

            @Override
            public void replaceView(String p, int position, int type) {
                // Pushes the tapped folder as a new level on the same target, with the disk type
                // the page reports.
                toReplaceView(targetV, resId, p, type);
            }

            @Override
            public void setReModeIcon(int tag) {
                callback.setReModeIcon(tag);
            }
        });
        // The level is pushed before setCurrPath runs, so getFactoryView already returns it inside
        // that callback.
        list.add(factoryView);
        toReplaceView(targetV, factoryView.getView());
        callback.setCurrPath(path);
        return this;
    }

    public ReplaceBaiduViewHelper toReplaceView(View targetView, View replaceView) {
        mTargetView = targetView;
        // A target that is null, or not inside a ViewGroup, leaves the parent untouched.
        if (mTargetView == null) return this;
        if (!(mTargetView.getParent() instanceof ViewGroup)) return this;
        ViewGroup localViewGroup = (ViewGroup) mTargetView.getParent();
        int index = localViewGroup.indexOfChild(mTargetView);
        if (null != mReplaceView) {
            localViewGroup.removeView(mReplaceView);
        }
        mReplaceView = replaceView;
        // Reusing the target's layout params gives the page the same size and, in a
        // RelativeLayout, the same placement rules.
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());
        localViewGroup.addView(mReplaceView, index);
        // In a RelativeLayout the target stays INVISIBLE so siblings placed relative to it keep
        // their position.
        if (localViewGroup instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Takes the page off the screen and shows the target again.
     */
    public final ReplaceBaiduViewHelper removeView() {
        // Does nothing when no page is shown or the target has left its ViewGroup; list keeps all
        // levels either way.
        if (null != mReplaceView && mTargetView != null && mTargetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTargetView.getParent()).removeView(mReplaceView);
            mReplaceView = null;
            mTargetView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Drops the top level but never the first one; the view on screen is not swapped here.
     */
    public void backPreFile() {
        if (list.size() > 1) {
            // The top page is released with onDestroy before it leaves the list.
            list.get(list.size() - 1).onDestroy();
            list.remove(list.size() - 1);
        }
    }

    public void homePreFile() {
        // Destroys every level, the first one too, and empties list, after which getFactoryView
        // returns null; a page already in the parent stays there.
        for (FactoryBaiduView factoryView : list) {
            factoryView.onDestroy();
        }
        list.clear();
    }

    /**
     * Keeps only the first level, the disk's root; the view on screen is not swapped here.
     */
    public void goHomeView() {
        while (list.size() > 1) {
            // Pops from the top down, destroying each removed level on the way.
            list.remove(list.size() - 1).onDestroy();
        }
    }

    public List<FactoryBaiduView> getListViews() {
        // Returns the live list, not a copy, so changes made through it change the stack.
        return list;
    }

    /**
     * Returns the level on screen, or null when none is open.
     */
    public FactoryBaiduView getFactoryView() {
        if (list.size() == 0) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    public interface Callback {
        void longClick(RecyclerView recyclerView, int position);

        void oneBoxClick(int position, ArrayList<SongInfo> data);

        void setReModeIcon(int mode);

        void setCurrPath(String path);
    }
}
