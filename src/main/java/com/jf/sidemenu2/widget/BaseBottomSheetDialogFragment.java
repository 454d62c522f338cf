/*
 * Builds the dialog in order: onCreate sets the style, onCreateView inflates the layout and
 * registers with EventBus, onViewCreated runs initData, and onStart places the window at the
 * bottom. onDestroyView unregisters again. Subclasses provide the layout, the data setup and the
 * height, and override the event handler.
 */
package com.jf.sidemenu2.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.models.MessageToAll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 底部弹出的DialogFragment基类: shows the subclass layout (getLayoutRes) in a full-width sheet
 * at the bottom of the screen, getPeekHeight pixels tall, and receives MessageToAll events while
 * its view exists.
 */
public abstract class BaseBottomSheetDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView, so it is ready by the time initData runs.
     */
    protected View mRootView;

    protected abstract int getLayoutRes();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Used as the window height in pixels, not as a resource id.
     */
    protected abstract int getPeekHeight();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen in onCreate, before DialogFragment builds the dialog, or the style is
        // ignored.
        setStyle(STYLE_NO_TITLE, R.style.ButtomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        // EventBus throws if the same object registers twice, and onCreateView can run again after
        // the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No dialog exists when the fragment is shown as a plain fragment; then nothing is placed.
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = getPeekHeight();
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView, so events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll event) {
    }
}
