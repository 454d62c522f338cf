/*
 * Keeps a stack of FactoryDlnaView browsers and shows the newest one's view in place of a fixed
 * target view. Each toReplaceDlnaView call builds a browser, pushes it onto list and swaps its
 * view in. The browser's own callback calls toReplaceDlnaView again when a device or object is
 * opened, so navigation deepens the stack with the same target and layout id. backPreFile and
 * homePreFile destroy and pop browsers, and removeView restores the target and logs out of the
 * DLNA service.
 */
package com.jf.utile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.DlnaFileItem;
import com.sollenex.dlna.model.DIDLObjectDisplay;
import com.sollenex.dlna.model.upnp.didl.DIDLDevice;

import java.util.ArrayList;
import java.util.List;

public class ReplaceDlnaViewHelper {
    private static final String TAG = "ReplaceDlnaViewHelper";

    private View mReplaceView = null;// 待恢复的空间View
    private View mTargetView; // 目标的空间View
    private Context mContext;
    /**
     * Holds the most recently built browser, which is also the last entry in list.
     */
    private FactoryDlnaView factoryDlnaView;
    private Callback callback;
    private View rootView;
    /**
     * Navigation stack with the oldest level first; getFactoryDlnaView reads its top.
     */
    private List<FactoryDlnaView> list=new ArrayList<>();

    public ReplaceDlnaViewHelper(Context mContext, View rootView, Callback callback) {
        this.mContext = mContext;
        this.rootView = rootView;
        this.callback = callback;
    }

    /**
     * Pushes a browser built from a text message, so message pages also count as a level for
     * backPreFile.
     */
    public ReplaceDlnaViewHelper toReplaceTxtView(View mTargetView, String msg) {
        factoryDlnaView = new FactoryDlnaView(mContext, msg);
        View replaceView = factoryDlnaView.getView();
        list.add(factoryDlnaView);
        toReplaceView(mTargetView, replaceView);
        return this;
    }

    public ReplaceDlnaViewHelper toReplaceDlnaView(final View mTargetView, final int replaceViewId, final String currPath, DIDLDevice didlDevice, DIDLObjectDisplay objectDisplay) {
        factoryDlnaView = new FactoryDlnaView(mContext, currPath, didlDevice,objectDisplay, rootView, replaceViewId, new FactoryDlnaView.Callback() {
            // Opening a device passes a null object, and opening an object passes a null device,
            // so each new level is built from exactly one of them.
            @Override
            public void replaceView(String currPath, DIDLDevice didlDevice) {
                toReplaceDlnaView(mTargetView, replaceViewId, currPath,didlDevice,null);
            }

            @Override
            public void replaceView(String currPath, DIDLObjectDisplay objectDisplay) {
                toReplaceDlnaView(mTargetView, replaceViewId, currPath,null,objectDisplay);
            }

            // Mode-icon, single-click and long-click events are passed straight through to the
            // caller's callback.
            @Override
            public void setReModeIcon(int modeType) {
                callback.setReModeIcon(modeType);
            }

            @Override
            public void oneBoxClick(int position, ArrayList<DlnaFileItem> listBean) {
                callback.oneBoxClick(position,listBean);
            }

            @Override
            public void longClick(RecyclerView view,int listNum) {
                callback.longClick(view,listNum);
            }
        });
        View replaceView = factoryDlnaView.getView();
        list.add(factoryDlnaView);
        toReplaceView(mTargetView, replaceView);
        return this;
    }


    /**
     * An earlier replacement is taken out of the parent before the new one goes into the target's
     * slot, so only one replacement is attached at a time. A null or parentless target only
     * records the target.
     */
    public ReplaceDlnaViewHelper toReplaceView(View mTargetView, View replaceView) {
        this.mTargetView = mTargetView;
        if (mTargetView == null) {
            return this;
        }
        if (!(mTargetView.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) mTargetView.getParent();
        int pos = parent.indexOfChild(mTargetView);
        if (mReplaceView != null) {
            parent.removeView(mReplaceView);
        }
        mReplaceView = replaceView;
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());
        parent.addView(mReplaceView, pos);
        if (parent instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
        return this;
    }

    public final ReplaceDlnaViewHelper removeView() {
        if (mReplaceView != null && mTargetView != null) {
            if (mTargetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTargetView.getParent()).removeView(mReplaceView); // 先移除mReplaceView
                mReplaceView = null;
                mTargetView.setVisibility(View.VISIBLE); // 使mTargetView可见
            }
            // Logout runs whenever both views were set, even if the target had no parent to
            // restore.
            SlidingApplication.getInstance().mIngenicDlnaService.logout();
        }
        return this;
    }

    public void backPreFile() {
    // The bottom level is never popped, so with a single level nothing happens. The top browser is
    // destroyed and dropped, and the view on screen is left as it is.
    if (list.size()>1) {
        list.get(list.size()-1).onDestroy();
        list.remove(list.size()-1);
    }
    }

    /**
     * Destroys every browser from bottom to top, then empties the stack.
     */
    public void homePreFile() {
        if (list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).onDestroy();
            }
        }
        list.clear();
    }

    public interface Callback{

        void setReModeIcon(int mModeType);
        void setCurrPath(String currPath);

        void oneBoxClick(int position, ArrayList<DlnaFileItem> listBean);
        void longClick(RecyclerView recyclerView,int position);
    }

    public final View getView(){
        return mReplaceView;
    }

    public List<FactoryDlnaView> getListViews(){
        return list;
    }

    /**
     * Returns the top of the stack, or null when it is empty.
     */
    public FactoryDlnaView getFactoryDlnaView(){
        if (list.size()==0){
            return null;
        }
        return list.get(list.size() - 1);
    }
}
