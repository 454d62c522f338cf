/*
 * Binds load_more, a LinearLayout that serves as the refreshing row and contains a progress bar
 * and a load-more label. bind treats the root as llRefreshing and looks up the other two children,
 * throwing with the missing ID if either is absent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

/**
 * 加载更多布局
 *
 * load_more.xml
 */
public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since the root itself is the refreshing container.
   */
  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadMore;

  private LoadMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRefreshing,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.llRefreshing = llRefreshing;
    this.progressBar = progressBar;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation; the addView below does the attaching and needs parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before any ID is checked; id is not yet set, which compiles because every break below
      // follows an assignment.
      LinearLayout llRefreshing = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      return new LoadMoreBinding((LinearLayout) rootView, llRefreshing, progressBar, tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
