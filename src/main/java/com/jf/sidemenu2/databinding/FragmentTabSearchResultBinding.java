/*
 * Binds a tree inflated from fragment_tab_search_result: a ConstraintLayout root holding a divider
 * view, a progress bar, a content layout, a RecyclerView and three AppTextView labels. Either
 * inflate overload creates the tree and passes it to bind, which looks up all seven children in a
 * fixed order. The instance is built only once every child is found. The first absent id becomes a
 * NullPointerException carrying its resource name.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class FragmentTabSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever class of view carries line_top is accepted.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvSongs;

  @NonNull
  public final AppTextView tvPath;

  @NonNull
  public final AppTextView tvResult;

  @NonNull
  public final AppTextView tvTipSearching;

  private FragmentTabSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineTop, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvSongs, @NonNull AppTextView tvPath, @NonNull AppTextView tvResult,
      @NonNull AppTextView tvTipSearching) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.progressBar = progressBar;
    this.rlContent = rlContent;
    this.rvSongs = rvSongs;
    this.tvPath = tvPath;
    this.tvResult = tvResult;
    this.tvTipSearching = tvTipSearching;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding to it is done below and only if
    // asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tab_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line_top;
      // Unlike the other lookups, this one cannot fail a type cast, because any view satisfies
      // View.
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_songs;
      RecyclerView rvSongs = ViewBindings.findChildViewById(rootView, id);
      if (rvSongs == null) {
        break missingId;
      }

      id = R.id.tv_path;
      // All three labels must be AppTextView instances; a plain TextView with one of these ids
      // throws ClassCastException at its assignment.
      AppTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tip_searching;
      AppTextView tvTipSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSearching == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a wrong root class is reported only after
      // all children are found.
      return new FragmentTabSearchResultBinding((ConstraintLayout) rootView, lineTop, progressBar,
          rlContent, rvSongs, tvPath, tvResult, tvTipSearching);
    }
    // If only tv_tip_searching is missing, every earlier lookup succeeds and the message ends in a
    // name of the form package:id/tv_tip_searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
