/*
 * Wraps the scan_tip_dialog view: a RelativeLayout root with a title text and cancel and OK texts,
 * all of class AppTextView. inflate builds the tree and calls bind, which requires all three
 * children and throws a NullPointerException naming the first absent one.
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

public final class ScanTipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView scanTitle;

  @NonNull
  public final AppTextView tvCancel;

  @NonNull
  public final AppTextView tvOk;

  private ScanTipDialogBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView scanTitle,
      @NonNull AppTextView tvCancel, @NonNull AppTextView tvOk) {
    this.rootView = rootView;
    this.scanTitle = scanTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching happens below when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.scan_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanTipDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // If scan_title is found but tv_cancel is missing, id stays at R.id.tv_cancel and tv_ok is
      // never looked up.
      id = R.id.scan_title;
      AppTextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded, and the cast needs a
      // RelativeLayout root.
      return new ScanTipDialogBinding((RelativeLayout) rootView, scanTitle, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
