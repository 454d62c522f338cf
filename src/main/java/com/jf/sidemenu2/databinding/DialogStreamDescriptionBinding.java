/*
 * Holds typed references to the views of the dialog_stream_description layout: a close icon, a
 * refresh row with a progress bar, scrolling description text and a title. Both inflate methods
 * build the view tree and pass its root to bind, which also accepts a root inflated elsewhere.
 * bind looks up eight children by id in a fixed order and builds the object only when all are
 * found; otherwise it throws with the first absent id. The root must be a RelativeLayout, and it
 * serves both as getRoot and as rlParent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class DialogStreamDescriptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llRefreshing;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final ScrollView svDesc;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvRefreshing;

    @NonNull
    public final TextView tvTitle;

    private DialogStreamDescriptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout llRefreshing, @NonNull ProgressBar progressbar,
            @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlTitle, @NonNull ScrollView svDesc,
            @NonNull TextView tvDesc, @NonNull TextView tvRefreshing, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llRefreshing = llRefreshing;
        this.progressbar = progressbar;
        this.rlParent = rlParent;
        this.rlTitle = rlTitle;
        this.svDesc = svDesc;
        this.tvDesc = tvDesc;
        this.tvRefreshing = tvRefreshing;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStreamDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes and attaches nothing,
        // so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStreamDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lets the inflater build layout params of the parent's type from the
        // root's attributes. Attaching is done separately below, so bind always receives the
        // inflated root and never the parent.
        View root = inflater.inflate(R.layout.dialog_stream_description, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case needs a non-null parent;
            // otherwise this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStreamDescriptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // Any break leaves this labeled block, skips the constructor and lands on the throw below,
        // with id still naming the failed lookup. For example, a layout lacking ll_refreshing
        // stops at the second lookup, and the later views are never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_refreshing;
            LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, R.id.ll_refreshing);
            if (llRefreshing == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
            if (progressbar == null) {
                break missingId;
            }

            // The child lookup searches only below the root, so rlParent is the root itself, cast
            // directly. A root of any other type throws ClassCastException here instead of being
            // reported as missing.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.sv_desc;
            ScrollView svDesc = ViewBindings.findChildViewById(rootView, R.id.sv_desc);
            if (svDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_refreshing;
            TextView tvRefreshing = ViewBindings.findChildViewById(rootView, R.id.tv_refreshing);
            if (tvRefreshing == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogStreamDescriptionBinding((RelativeLayout) rootView, ivClose, llRefreshing,
                    progressbar, rlParent, rlTitle, svDesc, tvDesc, tvRefreshing, tvTitle);
        }
        // getResourceName yields the package:type/entry form, so a missing tv_title makes the
        // message end with id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
