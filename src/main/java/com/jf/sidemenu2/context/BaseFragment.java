/*
 * Runs a page's setup in a fixed order. onCreateView builds the view, calls onBindView and
 * registers with EventBus. onViewCreated then runs initView and initListener and sets isPrepared.
 * onDestroyView clears the flag and unregisters, so a page whose view is gone never reaches
 * lazyLoad.
 */
package com.jf.sidemenu2.context;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jf.sidemenu2.models.MessageToAll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载Fragment基类. setContentView gives the page, as a layout id or a ready view (subclasses
 * may hand back a view kept on the application). Once the view exists initView and
 * initListener run; lazyLoad runs each time the page is both created and visible to the user
 * (a pager marks its pages with setUserVisibleHint). MessageToAll events arrive while the view
 * exists.
 */
public abstract class BaseFragment extends Fragment {
    protected SlidingApplication application = SlidingApplication.getInstance();
    protected View view;
    protected ViewGroup container;
    /**
     * True only between onViewCreated and onDestroyView, so lazyLoad never runs before initView.
     */
    private boolean isPrepared = false;

    protected abstract Object setContentView();

    public abstract void onBindView(Bundle savedInstanceState, View view);

    protected abstract void initView();

    protected abstract void initListener();

    public abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        Object content = setContentView();
        // An Integer is taken as a layout id; anything else is cast to View.
        if (content instanceof Integer) {
            view = inflater.inflate((Integer) content, container, false);
        } else {
            view = (View) content;
        }
        // A reused view may still sit in the container of an earlier instance.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        onBindView(savedInstanceState, view);
        // Guarded because onCreateView runs again each time the view is rebuilt, and EventBus
        // throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        isPrepared = true;
        // Covers a page marked visible before its view existed: that earlier setUserVisibleHint
        // call skipped lazyLoad because isPrepared was still false.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, not only the first, so lazyLoad may run many times for
        // one view.
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Gives every subclass at least one Subscribe method, which EventBus requires at register;
     * subclasses override it to react to events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll event) {
    }
}
