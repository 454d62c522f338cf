/*
 * Binds the zoomimage_layout. bind finds the background ImageView and the PinchImageView child,
 * and exposes the RelativeLayout root both through getRoot() and as the logo field. inflate
 * creates the tree and hands it to bind, which throws naming the first missing id of those two.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.PinchImageView;

public final class ZoomimageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout logo;

  @NonNull
  public final PinchImageView pic;

  private ZoomimageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull RelativeLayout logo, @NonNull PinchImageView pic) {
    this.rootView = rootView;
    this.background = background;
    this.logo = logo;
    this.pic = pic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomimageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomimageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. It joins parent only through the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zoomimage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomimageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // logo is not looked up; it is the root itself, so logo and getRoot() return the same
      // object. A root that is not a RelativeLayout throws ClassCastException here, before pic is
      // checked.
      RelativeLayout logo = (RelativeLayout) rootView;

      id = R.id.pic;
      // pic must be a PinchImageView; a plain ImageView under this id fails the cast at
      // assignment.
      PinchImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      return new ZoomimageLayoutBinding((RelativeLayout) rootView, background, logo, pic);
    }
    // With background present but pic absent, id is R.id.pic and the message ends with id/pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
