/*
 * Binds layout_picture_selector: a RelativeLayout root with a LinearLayout panel and three buttons
 * whose IDs mark them as cancel, pick picture and take photo. Callers inflate through either
 * inflate method or bind an existing tree; bind resolves every child before building the object,
 * so a returned binding holds no null view. None of the public fields is aliased to the root here.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class LayoutPictureSelectorBinding implements ViewBinding {
  /**
   * Held for getRoot only; no public field points at the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button pictureSelectorCancelBtn;

  @NonNull
  public final Button pictureSelectorPickPictureBtn;

  @NonNull
  public final Button pictureSelectorTakePhotoBtn;

  @NonNull
  public final LinearLayout popLayout;

  private LayoutPictureSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button pictureSelectorCancelBtn, @NonNull Button pictureSelectorPickPictureBtn,
      @NonNull Button pictureSelectorTakePhotoBtn, @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.pictureSelectorCancelBtn = pictureSelectorCancelBtn;
    this.pictureSelectorPickPictureBtn = pictureSelectorPickPictureBtn;
    this.pictureSelectorTakePhotoBtn = pictureSelectorTakePhotoBtn;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, so the root is built without a
    // container to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added below instead, so
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.layout_picture_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Checks run cancel, pick picture, take photo, then pop_layout; a tree missing both the pick
    // and take buttons reports only the pick button.
    missingId: {
      id = R.id.picture_selector_cancel_btn;
      Button pictureSelectorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectorCancelBtn == null) {
        break missingId;
      }

      id = R.id.picture_selector_pick_picture_btn;
      Button pictureSelectorPickPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectorPickPictureBtn == null) {
        break missingId;
      }

      id = R.id.picture_selector_take_photo_btn;
      Button pictureSelectorTakePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectorTakePhotoBtn == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      return new LayoutPictureSelectorBinding((RelativeLayout) rootView, pictureSelectorCancelBtn,
          pictureSelectorPickPictureBtn, pictureSelectorTakePhotoBtn, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
