/*
 * Wraps the playlist layout, whose root is a CoordinatorLayout, and exposes its image and text
 * views, progress bar, RecyclerView, SmartRefreshLayout and RelativeLayout buttons. Two further
 * views are wrapped in their own binding types. inflate always passes its freshly inflated root to
 * bind, which is also the entry point for a root inflated elsewhere. bind finds each id in a fixed
 * order and turns the choice_count and music_bar_layout views into ChoiceCountBinding and
 * BottomFloatLayoutBinding objects as it goes. It throws at the first id it cannot find. Once
 * built, the binding holds only these final references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a direct reference to every view with an id in R.layout.streamplaylist_activity_layout.
 * Every field is non-null once an instance exists, because bind refuses to build one while
 * any view is missing.
 */
public final class StreamplaylistActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the ChoiceCountBinding that bind builds from the choice_count view, not the raw view.
   */
  @NonNull
  public final ChoiceCountBinding choiceCount;

  /**
   * The same object as rootView, because bind fills it by casting the root instead of doing a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivQuickPosition;

  @NonNull
  public final ImageView ivSortAlbum;

  @NonNull
  public final ImageView ivSortAlbumDim;

  @NonNull
  public final LinearLayout llRefreshing;

  /**
   * Like choiceCount, this holds the BottomFloatLayoutBinding built from the music_bar_layout view
   * rather than the view itself.
   */
  @NonNull
  public final BottomFloatLayoutBinding musicBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPlayBtn;

  @NonNull
  public final RelativeLayout rlShuffleplayBtn;

  @NonNull
  public final RelativeLayout rlSortAlbum;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvPlaylistNum;

  @NonNull
  public final TextView tvRefreshing;

  /**
   * Private, so bind is the only way to get an instance. Several parameters share a type, so the
   * argument order in bind must match this list; swapping two ImageViews would still compile but
   * fill the wrong fields.
   */
  private StreamplaylistActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChoiceCountBinding choiceCount, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivQuickPosition,
      @NonNull ImageView ivSortAlbum, @NonNull ImageView ivSortAlbumDim,
      @NonNull LinearLayout llRefreshing, @NonNull BottomFloatLayoutBinding musicBarLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlPlayBtn, @NonNull RelativeLayout rlShuffleplayBtn,
      @NonNull RelativeLayout rlSortAlbum, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView toolbarTitle, @NonNull TextView tvPlaylistName,
      @NonNull TextView tvPlaylistNum, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.choiceCount = choiceCount;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivQuickPosition = ivQuickPosition;
    this.ivSortAlbum = ivSortAlbum;
    this.ivSortAlbumDim = ivSortAlbumDim;
    this.llRefreshing = llRefreshing;
    this.musicBarLayout = musicBarLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlPlayBtn = rlPlayBtn;
    this.rlShuffleplayBtn = rlShuffleplayBtn;
    this.rlSortAlbum = rlSortAlbum;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvPlaylistName = tvPlaylistName;
    this.tvPlaylistNum = tvPlaylistNum;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamplaylistActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamplaylistActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.streamplaylist_activity_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamplaylistActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so after a break the id names the missing view.
    // With both iv_back and tv_refreshing absent, the message reports iv_back because it is
    // checked first.
    missingId: {
      id = R.id.choice_count;
      View choiceCount = ViewBindings.findChildViewById(rootView, id);
      if (choiceCount == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, so a failure inside it surfaces ahead
      // of a missing iv_back or any other view further down.
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choiceCount);

      // findChildViewById searches only below the root, so the root's own view is taken by casting
      // rootView. A root of another type throws ClassCastException here, before the remaining ids
      // are looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_quick_position;
      ImageView ivQuickPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPosition == null) {
        break missingId;
      }

      id = R.id.iv_sort_album;
      ImageView ivSortAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivSortAlbum == null) {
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
      // The raw music_bar_layout view is not kept; only the binding built from it reaches the new
      // instance.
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

      id = R.id.rl_play_btn;
      RelativeLayout rlPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayBtn == null) {
        break missingId;
      }

      id = R.id.rl_shuffleplay_btn;
      RelativeLayout rlShuffleplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlShuffleplayBtn == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.tv_playlist_num;
      TextView tvPlaylistNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistNum == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the rootView and coordinatorLayout arguments
      // refer to one view.
      return new StreamplaylistActivityLayoutBinding((CoordinatorLayout) rootView,
          binding_choiceCount, coordinatorLayout, ivBack, ivMore, ivQuickPosition, ivSortAlbum,
          ivSortAlbumDim, llRefreshing, binding_musicBarLayout, progressBar, recyclerView,
          rlPlayBtn, rlShuffleplayBtn, rlSortAlbum, swipeRefreshLayout, toolbarTitle,
          tvPlaylistName, tvPlaylistNum, tvRefreshing);
    }
    // Reached only through a break. The message ends with the full resource name, for example
    // com.jf.sidemenu2:id/tv_playlist_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
