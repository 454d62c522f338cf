/*
 * Binds the refresh_header_view layout, a LinearLayout root holding an image view and a text view.
 * Inflate builds the tree and bind resolves both children, failing on the first absent id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

/**
 * Each reference is final and set only through bind, so an instance always points at the tree it
 * was bound to.
 */
public final class RefreshHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefreshHeader;

  @NonNull
  public final TextView tvHeader;

  private RefreshHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefreshHeader, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivRefreshHeader = ivRefreshHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving attachToRoot false keeps the return value as the new root rather than the parent.
    // Adding it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The image lookup runs first, so if neither child exists, the exception names
      // iv_refresh_header.
      id = R.id.iv_refresh_header;
      ImageView ivRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new RefreshHeaderViewBinding((LinearLayout) rootView, ivRefreshHeader, tvHeader);
    }
    // The id left by the break becomes a name such as package:id/tv_header in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
