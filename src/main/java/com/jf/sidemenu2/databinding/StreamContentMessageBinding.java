/*
 * Binds the stream_content_message layout, a RelativeLayout root with one required TextView, to
 * typed fields. The inflate methods create the layout and pass its root to bind. bind throws a
 * NullPointerException naming tv_message if that view is not found under the root.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class StreamContentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlStreamItem;

  @NonNull
  public final TextView tvMessage;

  private StreamContentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlStreamItem, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.rlStreamItem = rlStreamItem;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamContentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamContentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root instead of the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.stream_content_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamContentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a RelativeLayout throws a
      // ClassCastException first.
      RelativeLayout rlStreamItem = (RelativeLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new StreamContentMessageBinding((RelativeLayout) rootView, rlStreamItem, tvMessage);
    }
    // tv_message is the block's only break, so when this line is reached the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
