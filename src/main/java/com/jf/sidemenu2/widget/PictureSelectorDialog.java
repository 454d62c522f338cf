/*
 * DialogFragment that shows a three-button sheet pinned to the bottom of the screen at full width.
 * The theme is set in onCreate, the buttons are wired in onCreateView, and the window is placed in
 * onStart. Each click is forwarded to the listener with the button's position. The dialog never
 * dismisses itself on a click, so closing it is left to the listener.
 */
package com.jf.sidemenu2.widget;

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
import androidx.fragment.app.Fragment;

import com.jf.sidemenu2.R;

/**
 * 选择图片弹框 at the bottom of the screen: take a photo (position 0), pick a picture (1) or
 * cancel (2). The listener gets the tapped button and its position.
 */
public class PictureSelectorDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "PictureSelectorDialog";
    /**
     * Held only by this instance, not in the fragment's arguments; an instance recreated by the
     * system has no listener, and its clicks do nothing.
     */
    private OnSelectedListener onSelectedListener;

    public static PictureSelectorDialog getInstance() {
        return new PictureSelectorDialog();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show(Fragment fragment) {
        // Uses the given fragment's child fragment manager, so the dialog belongs to that fragment
        // and not to the activity.
        show(fragment.getChildFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ButtomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View view = inflater.inflate(R.layout.layout_picture_selector, container, false);
        view.findViewById(R.id.picture_selector_take_photo_btn).setOnClickListener(this);
        view.findViewById(R.id.picture_selector_pick_picture_btn).setOnClickListener(this);
        view.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once a dialog has been created, so placement is skipped
        // otherwise.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applied on every start: bottom gravity plus full width make the sheet span the bottom of
        // the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.take_photo_anim);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every button, cancel included, does nothing.
        if (onSelectedListener == null) return;
        int id = v.getId();
        if (id == R.id.picture_selector_take_photo_btn) {
            onSelectedListener.OnSelected(v, 0);
        } else if (id == R.id.picture_selector_pick_picture_btn) {
            onSelectedListener.OnSelected(v, 1);
        } else if (id == R.id.picture_selector_cancel_btn) {
            onSelectedListener.OnSelected(v, 2);
        }
    }

    public interface OnSelectedListener {
        void OnSelected(View view, int position);
    }
}
