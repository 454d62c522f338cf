/*
 * Binds load_dialog_layout, a RelativeLayout tree with two progress bars, two RelativeLayout
 * containers and four text views. Either inflate method ends in bind, which resolves all eight
 * children in a fixed order and refuses to build a binding if any is absent. The root is reachable
 * only through getRoot.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

/**
 * load_dialog_layout.xml
 */
public final class LoadDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * progressBar and progressbar come from two separate IDs, progress_bar and progressbar, and both
   * are required; they differ only in letter case, so check which one a change targets.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopyCount;

  @NonNull
  public final TextView tvExitApp;

  private LoadDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlTip,
      @NonNull TextView tipTextView, @NonNull TextView tvCancel, @NonNull TextView tvCopyCount,
      @NonNull TextView tvExitApp) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressbar = progressbar;
    this.rlProgress = rlProgress;
    this.rlTip = rlTip;
    this.tipTextView = tipTextView;
    this.tvCancel = tvCancel;
    this.tvCopyCount = tvCopyCount;
    this.tvExitApp = tvExitApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only provides layout parameters, and the explicit
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.load_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in the order progress_bar, progressbar, rl_progress, rl_tip, tipTextView,
    // tv_cancel, tv_copy_count, tv_exit_app; id is rewritten before each, so on a break it names
    // the failing one.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy_count;
      TextView tvCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCount == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      TextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new LoadDialogLayoutBinding((RelativeLayout) rootView, progressBar, progressbar,
          rlProgress, rlTip, tipTextView, tvCancel, tvCopyCount, tvExitApp);
    }
    // For example, a tree lacking tv_copy_count breaks with id equal to R.id.tv_copy_count, and
    // the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
