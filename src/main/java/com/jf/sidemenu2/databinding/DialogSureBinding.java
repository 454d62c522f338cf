/*
 * Holds typed references to the views of the dialog_sure layout: title and message texts, cancel
 * and confirm buttons in a bottom bar, and a middle divider line. The inflate methods create the
 * tree and pass its root to bind, which finds six children by id in a fixed order and throws with
 * the first absent id. Unlike the other dialog bindings here, no field names the root; it is
 * reached only through getRoot.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class DialogSureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both buttons are AppTextView rather than Button, so a layout using another class for them
     * fails at the assignment in bind with ClassCastException.
     */
    @NonNull
    public final AppTextView btnCancel;

    @NonNull
    public final AppTextView btnConfirm;

    /**
     * Typed as plain View, so any view class carrying the line_middle id satisfies bind.
     */
    @NonNull
    public final View lineMiddle;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final AppTextView tvMessage;

    @NonNull
    public final AppTextView tvTitle;

    private DialogSureBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView btnCancel,
            @NonNull AppTextView btnConfirm, @NonNull View lineMiddle,
            @NonNull RelativeLayout rlBottom, @NonNull AppTextView tvMessage,
            @NonNull AppTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.lineMiddle = lineMiddle;
        this.rlBottom = rlBottom;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching false keeps the inflated root as the returned view, while a non-null parent
        // still supplies matching layout params. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_sure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSureBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // A failed check breaks straight to the throw with id naming that view. For example, a
        // layout lacking rl_bottom gets past both buttons and line_middle, then stops before
        // tv_message is searched.
        missingId: {
            id = R.id.btn_cancel;
            AppTextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            AppTextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.line_middle;
            View lineMiddle = ViewBindings.findChildViewById(rootView, R.id.line_middle);
            if (lineMiddle == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, R.id.rl_bottom);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppTextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups pass, so a root that is not a
            // RelativeLayout surfaces as ClassCastException rather than as a missing-view error.
            return new DialogSureBinding((RelativeLayout) rootView, btnCancel, btnConfirm, lineMiddle,
                    rlBottom, tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
