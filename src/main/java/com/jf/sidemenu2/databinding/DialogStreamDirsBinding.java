/*
 * Holds typed references to the views of the dialog_stream_dirs layout: a close icon, a content
 * container, a title bar and title text. The inflate methods create the tree and hand its root to
 * bind, which finds four children by id in a fixed order and stops at the first absent one. The
 * root must be a RelativeLayout and is exposed both by getRoot and as rlParent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class DialogStreamDirsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvTitle;

    private DialogStreamDirsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlParent,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlContent = rlContent;
        this.rlParent = rlParent;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStreamDirsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStreamDirsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params while making
        // sure the returned view is the layout root, not parent.
        View root = inflater.inflate(R.layout.dialog_stream_dirs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStreamDirsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // The label shares the name missingId with the String below without conflict, because
        // statement labels live in their own namespace.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rl_content);
            if (rlContent == null) {
                break missingId;
            }

            // Taken from the root instead of searched for, because the child lookup looks only
            // below the root. A root that is not a RelativeLayout throws ClassCastException.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogStreamDirsBinding((RelativeLayout) rootView, ivClose, rlContent, rlParent,
                    rlTitle, tvTitle);
        }
        // id still holds the lookup that failed. A layout without rl_content is reported by that
        // name, and rl_title and tv_title are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
