/*
 * Binds the views of the streamartist_activity_layout resource, whose root is a CoordinatorLayout,
 * to typed final fields. Both inflate overloads end in bind, which looks up each required child by
 * id in a fixed order and builds the object only when every lookup succeeds. The children
 * choice_count and music_bar_layout are passed on to ChoiceCountBinding.bind and
 * BottomFloatLayoutBinding.bind. Their results are stored as nested binding objects rather than as
 * views. A view missing at this level stops binding with an exception that names its id.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds nineteen references besides the root. Two of them are nested binding objects, and one,
 * coordinatorLayout, is the root itself.
 */
public final class StreamartistActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the object that ChoiceCountBinding.bind built from the choice_count view, not the view
   * itself.
   */
  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The same reference as rootView: bind fills both fields from a cast of the root. Changing one
   * therefore affects what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDescription;

  @NonNull
  public final ImageView ivQuickPosition;

  @NonNull
  public final ImageView ivSortAlbumDim;

  @NonNull
  public final LinearLayout llRefreshing;

  /**
   * Holds the object that BottomFloatLayoutBinding.bind built from the music_bar_layout view.
   */
  @NonNull
  public final BottomFloatLayoutBinding musicBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSortAlbum;

  /**
   * Typed as SmartRefreshLayout, so the view under swipe_refresh_layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvArtistRoles;

  @NonNull
  public final TextView tvRefreshing;

  private StreamartistActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ChoiceCountBinding choiceCount,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivDescription, @NonNull ImageView ivQuickPosition,
      @NonNull ImageView ivSortAlbumDim, @NonNull LinearLayout llRefreshing,
      @NonNull BottomFloatLayoutBinding musicBarLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSortAlbum,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtistRoles, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.choiceCount = choiceCount;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivDescription = ivDescription;
    this.ivQuickPosition = ivQuickPosition;
    this.ivSortAlbumDim = ivSortAlbumDim;
    this.llRefreshing = llRefreshing;
    this.musicBarLayout = musicBarLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlSortAlbum = rlSortAlbum;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvArtistName = tvArtistName;
    this.tvArtistRoles = tvArtistRoles;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamartistActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamartistActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root gets layout params. Attaching happens below, so that
    // inflate returns the CoordinatorLayout root instead of the parent.
    View root = inflater.inflate(R.layout.streamartist_activity_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamartistActivityLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    // Ids are checked in the order written, and only the first missing one is reported. For
    // example, with iv_back and tv_refreshing both absent, the error names iv_back.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.choice_count;
      // Looked up as a plain View, because the whole included layout is handed to its own binding
      // on the next step.
      View choiceCount = ViewBindings.findChildViewById(rootView, id);
      if (choiceCount == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so any exception thrown inside
      // ChoiceCountBinding.bind surfaces before collapsingToolbar or later ids are checked.
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choiceCount);

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Needs no lookup and leaves id unchanged. The cast throws ClassCastException if the root is
      // not a CoordinatorLayout, and that happens before iv_back is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_description;
      ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_quick_position;
      ImageView ivQuickPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPosition == null) {
        break missingId;
      }

      id = R.id.iv_sort_album_dim;
      ImageView ivSortAlbumDim = ViewBindings.findChildViewById(rootView, id);
      if (ivSortAlbumDim == null) {
        break missingId;
      }

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.music_bar_layout;
      View musicBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicBarLayout == null) {
        break missingId;
      }
      // As with choice_count, any failure inside this call stops binding before progress_bar and
      // the later ids are checked.
      BottomFloatLayoutBinding binding_musicBarLayout = BottomFloatLayoutBinding.bind(musicBarLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_sort_album;
      RelativeLayout rlSortAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlSortAlbum == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_artist_roles;
      TextView tvArtistRoles = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistRoles == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // Reached only when every lookup and both nested binds succeeded. The root is cast again
      // here, so rootView and coordinatorLayout end up holding the same object.
      return new StreamartistActivityLayoutBinding((CoordinatorLayout) rootView, appbar,
          binding_choiceCount, collapsingToolbar, coordinatorLayout, ivBack, ivDescription,
          ivQuickPosition, ivSortAlbumDim, llRefreshing, binding_musicBarLayout, progressBar,
          recyclerView, rlSortAlbum, swipeRefreshLayout, toolbar, toolbarTitle, tvArtistName,
          tvArtistRoles, tvRefreshing);
    }
    // Produces a name of the form package:id/entry. For example, a missing tv_artist_roles gives a
    // message ending in id/tv_artist_roles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
