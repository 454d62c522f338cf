/*
 * Holds typed references to the thridlogin_dialog_loading layout: its LinearLayout root, an
 * ImageView and a TextView. The root is also exposed as the public dialogView field, so getRoot
 * and dialogView return the same object. Both inflate overloads end in bind. It looks up img and
 * then tipTextView, and throws a NullPointerException naming the first missing id.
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

public final class ThridloginDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns. It is taken from the root by a cast rather than searched
   * for by id.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tipTextView;

  private ThridloginDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull ImageView img, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.img = img;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThridloginDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThridloginDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thridlogin_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup. A root that is not a LinearLayout therefore fails with
   * ClassCastException even when both children exist.
   */
  @NonNull
  public static ThridloginDialogLoadingBinding bind(@NonNull View rootView) {
    // The root view itself is the dialog view.
    LinearLayout dialogView = (LinearLayout) rootView;

    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.img;
      // findChildViewById searches only beneath the root, which is why the root's own view is cast
      // above instead of looked up here.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      return new ThridloginDialogLoadingBinding((LinearLayout) rootView, dialogView, img,
          tipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
