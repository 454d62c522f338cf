/*
 * Binds the dialog_scan layout: ten required children under a RelativeLayout root. These are two
 * progress bars, four RelativeLayout sections (title, content, progress, bottom), three
 * AppTextViews and one plain TextView for the count. Both inflate overloads end in bind. bind
 * looks up the ids in a fixed order and throws for the first one it cannot find, so a returned
 * binding has all ten views. The binding only holds references; it sets no text or progress
 * itself.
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
import com.jf.sidemenu2.widget.AppTextView;

public final class DialogScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * progress and progressbar are two distinct ProgressBar views with different ids; both are
   * required.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * rlContent, rlProgress and rlTitle, like rlBottom, are container sections found by id beneath
   * the root.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppTextView scanTitle;

  @NonNull
  public final AppTextView tvRemaining;

  /**
   * tvScanCount is a plain TextView, while scanTitle, tvRemaining and tvStop are AppTextViews; the
   * lookup in bind enforces each type.
   */
  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final AppTextView tvStop;

  /**
   * Private, so the only way to get an instance is through bind after all ten lookups succeed.
   */
  private DialogScanBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlTitle, @NonNull AppTextView scanTitle,
      @NonNull AppTextView tvRemaining, @NonNull TextView tvScanCount,
      @NonNull AppTextView tvStop) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressbar = progressbar;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlProgress = rlProgress;
    this.rlTitle = rlTitle;
    this.scanTitle = scanTitle;
    this.tvRemaining = tvRemaining;
    this.tvScanCount = tvScanCount;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root uses only the layout params it declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only shapes the layout params and
    // the call returns the layout root.
    View root = inflater.inflate(R.layout.dialog_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The order is progress, progressbar, rl_bottom, rl_content, rl_progress, rl_title,
    // scan_title, tv_remaining, tv_scan_count, tv_stop. If rl_progress is missing, the first four
    // lookups succeed and the block breaks with id = R.id.rl_progress.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scan_title;
      // A view with id scan_title that is not an AppTextView throws ClassCastException on this
      // assignment instead of breaking out.
      AppTextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      AppTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      AppTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; getRoot relies on the same type.
      return new DialogScanBinding((RelativeLayout) rootView, progress, progressbar, rlBottom,
          rlContent, rlProgress, rlTitle, scanTitle, tvRemaining, tvScanCount, tvStop);
    }
    // The missing id is reported by name so the layout can be checked against the field list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
