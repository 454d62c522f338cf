/*
 * Binds the tree inflated from fragment_tidal_search, a RelativeLayout root with a search field,
 * close and search icons, loading and refresh rows, a progress bar, a RecyclerView, a title bar
 * and two status texts. inflate builds the tree and hands it to bind. bind finds eleven children
 * by id in field order and uses the root itself as the twelfth field, rlParent. Only when all are
 * present does it construct the instance. The first absent id ends the process with a
 * NullPointerException naming it.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class FragmentTidalSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as rlParent, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the root rather than by lookup, so it is present whenever bind succeeds.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvRefreshing;

  @NonNull
  public final TextView tvRefreshresult;

  private FragmentTidalSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch, @NonNull LinearLayout llLoad,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llRefreshing,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvRefreshing, @NonNull TextView tvRefreshresult) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llLoad = llLoad;
    this.llMain = llMain;
    this.llRefreshing = llRefreshing;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.rlParent = rlParent;
    this.rlTitle = rlTitle;
    this.tvRefreshing = tvRefreshing;
    this.tvRefreshresult = tvRefreshresult;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTidalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTidalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent, while
    // false returns a detached tree.
    View root = inflater.inflate(R.layout.fragment_tidal_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTidalSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the first missing view in this order is reported; with both ll_load and
    // tv_refreshresult absent, the message names ll_load, and later lookups never run.
    missingId: {
      id = R.id.et_search;
      // The assignment casts to EditText, so a view of another class under et_search throws
      // ClassCastException instead of breaking out.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_load;
      LinearLayout llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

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

      // This id is named recyclerView, unlike the underscore style of the others, and must match
      // the layout exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root stands in for this field without a lookup, so its id is never checked and can
      // never appear in the exception message.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      id = R.id.tv_refreshresult;
      TextView tvRefreshresult = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshresult == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, giving the same object as rlParent.
      return new FragmentTidalSearchBinding((RelativeLayout) rootView, etSearch, ivClose, ivSearch,
          llLoad, llMain, llRefreshing, progressbar, recyclerView, rlParent, rlTitle, tvRefreshing,
          tvRefreshresult);
    }
    // A missing rl_title, for example, produces a message ending in a name of the form
    // package:id/rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
