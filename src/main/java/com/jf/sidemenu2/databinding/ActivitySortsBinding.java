/*
 * Gives the activity_sorts screen typed access to its views. inflate creates the tree and passes
 * its CoordinatorLayout root to bind, which looks up each required view in a fixed order and
 * either builds one holder or throws naming the first id it could not find. The two included
 * sub-layouts are exposed as their own bindings rather than raw views, so their children are
 * reached through choiceCount and musicBarLayout. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jf.sidemenu2.R;

public final class ActivitySortsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as coordinatorLayout, because bind fills both from the
   * root itself.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Binding for the included choice_count view, built in bind from the view found under that id.
   */
  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not a separate descendant: bind casts the root to fill this field, so it and getRoot refer to
   * one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuickPosition;

  @NonNull
  public final ImageView ivSortAlbum;

  @NonNull
  public final ImageView ivSortAlbumDim;

  @NonNull
  public final LinearLayout llRefreshing;

  /**
   * Binding for the included music_bar_layout view; like choiceCount it is created partway through
   * bind, before the lookups that follow it.
   */
  @NonNull
  public final BottomFloatLayoutBinding musicBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSortAlbum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvRefreshing;

  @NonNull
  public final TextView tvSortsAlbum;

  @NonNull
  public final TextView tvSortsAlbumSongs;

  @NonNull
  public final TextView tvSortsSinger;

  @NonNull
  public final TextView tvSortsStyle;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private ActivitySortsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ChoiceCountBinding choiceCount, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuickPosition, @NonNull ImageView ivSortAlbum,
      @NonNull ImageView ivSortAlbumDim, @NonNull LinearLayout llRefreshing,
      @NonNull BottomFloatLayoutBinding musicBarLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSortAlbum,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvRefreshing,
      @NonNull TextView tvSortsAlbum, @NonNull TextView tvSortsAlbumSongs,
      @NonNull TextView tvSortsSinger, @NonNull TextView tvSortsStyle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.choiceCount = choiceCount;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivQuickPosition = ivQuickPosition;
    this.ivSortAlbum = ivSortAlbum;
    this.ivSortAlbumDim = ivSortAlbumDim;
    this.llRefreshing = llRefreshing;
    this.musicBarLayout = musicBarLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlSortAlbum = rlSortAlbum;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvRefreshing = tvRefreshing;
    this.tvSortsAlbum = tvSortsAlbum;
    this.tvSortsAlbumSongs = tvSortsAlbumSongs;
    this.tvSortsSinger = tvSortsSinger;
    this.tvSortsStyle = tvSortsStyle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params suited to the parent's
    // type without adding the view; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_sorts, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so only one id is ever reported: if
    // both toolbar and tvRefreshing were absent, the message would name toolbar alone. Reaching
    // the end of the block returns, so the throw below runs only after a break.
    missingId: {
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }
      // Fetched as a plain View because the included layout is wrapped by its own binding next.
      View choiceCount = ViewBindings.findChildViewById(rootView, R.id.choice_count);
      if (choiceCount == null) {
        id = R.id.choice_count;
        break missingId;
      }
      // Delegates to ChoiceCountBinding.bind; any exception it raises propagates before the later
      // lookups run.
      ChoiceCountBinding choiceCountBinding = ChoiceCountBinding.bind(choiceCount);
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
      if (collapsingToolbar == null) {
        id = R.id.collapsingToolbar;
        break missingId;
      }
      // Taken from the root itself rather than searched for, so it needs no null check; a root
      // that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }
      ImageView ivQuickPosition = ViewBindings.findChildViewById(rootView, R.id.iv_quick_position);
      if (ivQuickPosition == null) {
        id = R.id.iv_quick_position;
        break missingId;
      }
      ImageView ivSortAlbum = ViewBindings.findChildViewById(rootView, R.id.iv_sort_album);
      if (ivSortAlbum == null) {
        id = R.id.iv_sort_album;
        break missingId;
      }
      ImageView ivSortAlbumDim = ViewBindings.findChildViewById(rootView, R.id.iv_sort_album_dim);
      if (ivSortAlbumDim == null) {
        id = R.id.iv_sort_album_dim;
        break missingId;
      }
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, R.id.ll_refreshing);
      if (llRefreshing == null) {
        id = R.id.ll_refreshing;
        break missingId;
      }
      View musicBarLayout = ViewBindings.findChildViewById(rootView, R.id.music_bar_layout);
      if (musicBarLayout == null) {
        id = R.id.music_bar_layout;
        break missingId;
      }
      // Bound as soon as it is found, so this nested binding is already created even if a later
      // lookup fails and the call throws.
      BottomFloatLayoutBinding musicBarLayoutBinding = BottomFloatLayoutBinding.bind(musicBarLayout);
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      RelativeLayout rlSortAlbum = ViewBindings.findChildViewById(rootView, R.id.rl_sort_album);
      if (rlSortAlbum == null) {
        id = R.id.rl_sort_album;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, R.id.tv_refreshing);
      if (tvRefreshing == null) {
        id = R.id.tv_refreshing;
        break missingId;
      }
      TextView tvSortsAlbum = ViewBindings.findChildViewById(rootView, R.id.tv_sorts_album);
      if (tvSortsAlbum == null) {
        id = R.id.tv_sorts_album;
        break missingId;
      }
      TextView tvSortsAlbumSongs = ViewBindings.findChildViewById(rootView, R.id.tv_sorts_album_songs);
      if (tvSortsAlbumSongs == null) {
        id = R.id.tv_sorts_album_songs;
        break missingId;
      }
      TextView tvSortsSinger = ViewBindings.findChildViewById(rootView, R.id.tv_sorts_singer);
      if (tvSortsSinger == null) {
        id = R.id.tv_sorts_singer;
        break missingId;
      }
      TextView tvSortsStyle = ViewBindings.findChildViewById(rootView, R.id.tv_sorts_style);
      if (tvSortsStyle == null) {
        id = R.id.tv_sorts_style;
        break missingId;
      }
      // rootView is cast a second time here; coordinatorLayout already holds the same reference.
      return new ActivitySortsBinding((CoordinatorLayout) rootView, appbar, choiceCountBinding,
          collapsingToolbar, coordinatorLayout, ivBack, ivQuickPosition, ivSortAlbum,
          ivSortAlbumDim, llRefreshing, musicBarLayoutBinding, progressBar, recyclerView,
          rlSortAlbum, toolbar, toolbarTitle, tvRefreshing, tvSortsAlbum, tvSortsAlbumSongs,
          tvSortsSinger, tvSortsStyle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing app bar
    // yields a message ending in id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
