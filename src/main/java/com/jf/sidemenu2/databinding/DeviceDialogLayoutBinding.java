/*
 * Binds one inflated device_dialog_layout tree, holding its seven required child views in final
 * fields under a RelativeLayout root. The inflate methods inflate the layout and pass its root to
 * bind. bind finds each child, builds the binding only when all are present, and otherwise throws
 * with the name of the first missing id.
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

/**
 * Fields are final and set once by the private constructor, so each binding belongs to one view
 * tree.
 */
public final class DeviceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineMiddle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppTextView tvExitApp;

  @NonNull
  public final AppTextView tvScanDevice;

  @NonNull
  public final AppTextView tvText;

  private DeviceDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View lineMiddle,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTitle, @NonNull AppTextView tvExitApp,
      @NonNull AppTextView tvScanDevice, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.lineMiddle = lineMiddle;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvExitApp = tvExitApp;
    this.tvScanDevice = tvScanDevice;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams, but attaching is done by hand so bind gets the
    // inflated root rather than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.device_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the listed order, and a break leaves id set to the first id not found. If
    // rl_title is missing, the error names rl_title even if tv_text is missing too.
    missingId: {
      id = R.id.line_middle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      AppTextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tv_scan_device;
      AppTextView tvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDevice == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout.
      return new DeviceDialogLayoutBinding((RelativeLayout) rootView, lineMiddle, rlBottom,
          rlContent, rlTitle, tvExitApp, tvScanDevice, tvText);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
