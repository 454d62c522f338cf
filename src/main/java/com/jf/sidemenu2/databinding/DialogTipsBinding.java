/*
 * Holds typed references to the three views of the dialog_tips layout: a title, a message and a
 * single confirm button, all AppTextView. The inflate methods create the tree and hand its root to
 * bind. bind finds the three by id and, if any is missing, throws naming the first absent id.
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

public final class DialogTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppTextView btnConfirm;

    @NonNull
    public final AppTextView tvMessage;

    @NonNull
    public final AppTextView tvTitle;

    private DialogTipsBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView btnConfirm,
            @NonNull AppTextView tvMessage, @NonNull AppTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root's layout_ attributes are dropped and the caller must
        // attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tips, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. The inflate call above never
            // attaches, so the view is added exactly once.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // Lookups run btn_confirm, tv_message, tv_title. A layout lacking tv_message breaks out
        // with id set to it, and tv_title is not searched.
        missingId: {
            id = R.id.btn_confirm;
            AppTextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
            if (btnConfirm == null) {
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

            // The root is cast only after all three lookups succeed, so a non-RelativeLayout root
            // throws ClassCastException here.
            return new DialogTipsBinding((RelativeLayout) rootView, btnConfirm, tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
