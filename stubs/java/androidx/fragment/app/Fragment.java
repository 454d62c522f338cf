// Stand-in for androidx.fragment.app.Fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A part of an activity's screen with its own lifecycle, moved through its states by the
 * FragmentManager that holds it.
 */
public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int ACTIVITY_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Bundle mArguments;
    String mTag;
    int mContainerId;
    boolean mAdded;
    boolean mRemoving;
    boolean mDetached;
    boolean mHidden;
    boolean mMenuVisible = true;
    boolean mUserVisibleHint = true;
    boolean mCalled;
    int mBackStackNesting;
    View mView;
    ViewGroup mContainer;
    LayoutInflater mLayoutInflater;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    // ---------------------------------------------------------------- identity and host

    public void setArguments(Bundle args) {
        if (mFragmentManager != null && mFragmentManager.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final String getTag() {
        return mTag;
    }

    public final int getId() {
        return mContainerId;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    @Deprecated
    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return mChildFragmentManager;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null
                && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public View getView() {
        return mView;
    }

    public void setMenuVisibility(boolean menuVisible) {
        // This stub only stores the flag; androidx also has the host rebuild its options menu when
        // an added, visible fragment that has a menu changes this.
        mMenuVisible = menuVisible;
    }

    @Deprecated
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    @Deprecated
    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    // ---------------------------------------------------------------- activity services

    public void startActivity(Intent intent) {
        requireHost().startActivity(intent, null);
    }

    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode) {
        requireHost().startActivityFromFragment(this, intent, requestCode);
    }

    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Deprecated
    public final void requestPermissions(String[] permissions, int requestCode) {
        requireHost().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    @Deprecated
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mHost != null && mHost.shouldShowRequestPermissionRationale(permission);
    }

    private FragmentActivity requireHost() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost;
    }

    public final LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = onGetLayoutInflater(null);
        }
        return mLayoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return requireHost().getLayoutInflater().cloneInContext(mHost);
    }

    // ---------------------------------------------------------------- lifecycle callbacks

    public void onAttach(Context context) {
        mCalled = true;
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This stub always returns null; in androidx the default inflates the layout passed to its
        // Fragment(int) constructor, which this stub does not have, and returns null only when no
        // layout was given.
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Deprecated
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    // ---------------------------------------------------------------- driven by FragmentManager

    private void checkCalled(String method) {
        if (!mCalled) {
            // This stub throws IllegalStateException; androidx throws SuperNotCalledException when
            // a callback skips its super call.
            throw new IllegalStateException("Fragment " + this + " did not call through to super." + method + "()");
        }
    }

    void performAttach(FragmentActivity host, FragmentManager fm) {
        mHost = host;
        mFragmentManager = fm;
        mChildFragmentManager = new FragmentManager(host, this);
        mCalled = false;
        onAttach((Context) host);
        checkCalled("onAttach");
        mState = ATTACHED;
    }

    void performCreate() {
        mCalled = false;
        // This stub always passes null as the saved state, here and in performCreateView; androidx
        // gives a recreated fragment the Bundle it saved earlier.
        onCreate(null);
        checkCalled("onCreate");
        mState = CREATED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mChildFragmentManager.dispatchState(CREATED);
    }

    void performCreateView() {
        LayoutInflater inflater = getLayoutInflater();
        mContainer = mContainerId == 0 ? null : mFragmentManager.findContainer(this);
        mView = onCreateView(inflater, mContainer, null);
        if (mView != null) {
            mView.setVisibility(mHidden ? View.GONE : View.VISIBLE);
            if (mContainer != null) {
                mContainer.addView(mView);
            }
            onViewCreated(mView, null);
        }
        mCalled = false;
        onActivityCreated(null);
        checkCalled("onActivityCreated");
        mState = ACTIVITY_CREATED;
        mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
    }

    void performStart() {
        mCalled = false;
        onStart();
        checkCalled("onStart");
        mState = STARTED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mChildFragmentManager.dispatchState(STARTED);
    }

    void performResume() {
        mCalled = false;
        onResume();
        checkCalled("onResume");
        mState = RESUMED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        mChildFragmentManager.dispatchState(RESUMED);
    }

    void performPause() {
        mChildFragmentManager.dispatchState(STARTED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mState = STARTED;
        mCalled = false;
        onPause();
        checkCalled("onPause");
    }

    void performStop() {
        mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mState = ACTIVITY_CREATED;
        mCalled = false;
        onStop();
        checkCalled("onStop");
    }

    void performDestroyView() {
        mChildFragmentManager.dispatchState(CREATED);
        mState = CREATED;
        mCalled = false;
        onDestroyView();
        checkCalled("onDestroyView");
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mContainer = null;
        mLayoutInflater = null;
    }

    void performDestroy() {
        mChildFragmentManager.dispatchState(INITIALIZING);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = ATTACHED;
        mCalled = false;
        onDestroy();
        checkCalled("onDestroy");
    }

    void performDetach() {
        mState = INITIALIZING;
        mCalled = false;
        onDetach();
        checkCalled("onDetach");
        // Back to a fresh instance that can be added again.
        mHost = null;
        mFragmentManager = null;
        mChildFragmentManager = null;
        mLifecycleRegistry = new LifecycleRegistry(this);
        mRemoving = false;
        mHidden = false;
        mDetached = false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append('}');
        if (mContainerId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mContainerId));
        }
        if (mTag != null) {
            sb.append(" tag=").append(mTag);
        }
        return sb.toString();
    }
}
