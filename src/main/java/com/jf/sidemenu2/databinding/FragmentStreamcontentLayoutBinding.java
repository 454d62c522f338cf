/*
 * Binds a tree inflated from fragment_streamcontent_layout: a RelativeLayout root with a refresh
 * row, a progress bar, a RecyclerView and a status text. inflate builds the tree and hands it to
 * bind. bind looks the four children up one after another and constructs the instance only if all
 * are present. The first child missing stops the search with a NullPointerException naming that
 * id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class FragmentStreamcontentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers attach or show this view, not the children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvDir;

  @NonNull
  public final TextView tvRefreshing;

  private FragmentStreamcontentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRefreshing, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvDir, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.llRefreshing = llRefreshing;
    this.progressbar = progressbar;
    this.rvDir = rvDir;
    this.tvRefreshing = tvRefreshing;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamcontentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-based layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamcontentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_streamcontent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamcontentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order, so when several views are absent only the first is reported;
    // with both progressbar and tv_refreshing missing, the message names progressbar.
    missingId: {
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

      id = R.id.rv_dir;
      // The assignment casts to RecyclerView, so a differently typed view carrying rv_dir throws
      // ClassCastException here.
      RecyclerView rvDir = ViewBindings.findChildViewById(rootView, id);
      if (rvDir == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      return new FragmentStreamcontentLayoutBinding((RelativeLayout) rootView, llRefreshing,
          progressbar, rvDir, tvRefreshing);
    }
    // A missing rv_dir, for example, gives a message ending in a name of the form
    // package:id/rv_dir.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
