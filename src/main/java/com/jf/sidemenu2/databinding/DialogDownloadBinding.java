/*
 * Binds the dialog_download layout: a progress bar, two progress text views and a title under a
 * RelativeLayout root. inflate creates the view tree and passes it to bind. bind resolves the four
 * children by id in a fixed order and stops at the first that is missing. The binding only holds
 * references; setting progress or text is left to the caller.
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

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the camel-case id progressBar, unlike the snake-case ids of its siblings.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * tvProgressTotal is a separate TextView from tvProgress; both must exist in the layout.
   */
  @NonNull
  public final TextView tvProgressTotal;

  @NonNull
  public final AppTextView tvTitle;

  private DialogDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressTotal, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvProgressTotal = tvProgressTotal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the parent only supplies layout params and
    // the root stays detached.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The first failed lookup breaks out with id still set. With an empty layout, the first lookup
    // fails and the message names progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_total;
      TextView tvProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is typed as AppTextView while the progress texts are plain TextViews; each
      // assignment checks its own type.
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root, matching getRoot's return type.
      return new DialogDownloadBinding((RelativeLayout) rootView, progressBar, tvProgress,
          tvProgressTotal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the resource name of the missing id so the broken layout is easy to find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
