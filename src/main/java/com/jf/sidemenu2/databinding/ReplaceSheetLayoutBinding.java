/*
 * Wraps the replace_sheet_layout tree, whose root is a LinearLayout, and exposes a refresh
 * container, a RecyclerView, a progress bar and a status text. Both inflate overloads end in bind,
 * which resolves all five children beneath the root before it constructs the binding. No field
 * here is the root itself, so getRoot is the only way to reach it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ReplaceSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvSongsManage;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRefreshing;

  private ReplaceSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRefreshing, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvSongsManage, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.llRefreshing = llRefreshing;
    this.progressbar = progressbar;
    this.rvSongsManage = rvSongsManage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView below attaches the view
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.replace_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceSheetLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // The first lookup that returns null leaves id set to that view's id and jumps past the
      // constructor to the exception. For example, a missing rv_songs_manage is reported even if
      // swipe_refresh_layout is missing too.
      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_songs_manage;
      RecyclerView rvSongsManage = ViewBindings.findChildViewById(rootView, id);
      if (rvSongsManage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The generic lookup casts its result to SmartRefreshLayout on assignment, so an id bound to
      // a view of another class fails here with ClassCastException.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found.
      return new ReplaceSheetLayoutBinding((LinearLayout) rootView, llRefreshing, progressbar,
          rvSongsManage, swipeRefreshLayout, tvRefreshing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
