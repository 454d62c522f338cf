/*
 * The constructor sets the size, focus, outside touch and animation. showAtLocation dims the
 * activity and registers with EventBus, and dismiss unregisters. Only showAtLocation is
 * overridden, so a popup shown with showAsDropDown neither dims nor registers.
 */
package com.jf.sidemenu2.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.models.MessageToAll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 底部弹出菜单的基类: full width, slides in from the bottom, closes on a touch outside and dims
 * the screen behind it while shown. Subclasses restore the dimming in their dismiss. While shown
 * it receives MessageToAll events.
 */
public class BasePopupWindow extends PopupWindow {
    /**
     * Kept because setWindowBackgroundAlpha needs an Activity to reach the window behind the
     * popup.
     */
    private Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so key events, including back, go to the popup rather than the activity.
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android versions the popup only closes on an outside touch when it has a
        // background, hence the transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopWindowAnimStyle);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims after showing, so the popup window itself is not dimmed.
        setWindowBackgroundAlpha(0.5f);
        // The check stops a second show without a dismiss between from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        // The dimming is not undone here; a subclass's dismiss has to call
        // setWindowBackgroundAlpha(1f).
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sets the alpha of the activity window behind the popup (1 is fully opaque). Only an
     * Activity context has such a window; with any other context nothing happens.
     */
    public void setWindowBackgroundAlpha(float bgAlpha) {
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll messageToAll) {
    }
}
