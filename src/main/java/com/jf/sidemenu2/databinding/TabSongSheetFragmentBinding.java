/*
 * Holds final, typed references to the views of the tab_song_sheet_fragment layout under a
 * FrameLayout root: an RVNestedScrollView, a RecyclerView, a LinearLayout, and an ImageView,
 * RelativeLayout and AppTextView for each of the add, history and love sheet entries. inflate
 * creates the tree and forwards it to bind, which resolves all twelve children by ID and only then
 * constructs the binding. The first child not found stops bind with a NullPointerException
 * carrying that ID's resource name.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.RVNestedScrollView;

public final class TabSongSheetFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, so callers get the layout's root type without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddSheet;

  @NonNull
  public final ImageView ivHistorySheet;

  @NonNull
  public final ImageView ivLoveSheet;

  @NonNull
  public final LinearLayout llFolderMenu;

  @NonNull
  public final RelativeLayout rlAddSheet;

  @NonNull
  public final RelativeLayout rlHistorySheet;

  @NonNull
  public final RelativeLayout rlLoveSheet;

  @NonNull
  public final RVNestedScrollView rsv;

  @NonNull
  public final RecyclerView rvSongSheet;

  @NonNull
  public final AppTextView tvAddSheet;

  @NonNull
  public final AppTextView tvHistorySheet;

  @NonNull
  public final AppTextView tvLoveSheet;

  /**
   * Only reachable from bind after all twelve lookups returned non-null views.
   */
  private TabSongSheetFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAddSheet, @NonNull ImageView ivHistorySheet,
      @NonNull ImageView ivLoveSheet, @NonNull LinearLayout llFolderMenu,
      @NonNull RelativeLayout rlAddSheet, @NonNull RelativeLayout rlHistorySheet,
      @NonNull RelativeLayout rlLoveSheet, @NonNull RVNestedScrollView rsv,
      @NonNull RecyclerView rvSongSheet, @NonNull AppTextView tvAddSheet,
      @NonNull AppTextView tvHistorySheet, @NonNull AppTextView tvLoveSheet) {
    this.rootView = rootView;
    this.ivAddSheet = ivAddSheet;
    this.ivHistorySheet = ivHistorySheet;
    this.ivLoveSheet = ivLoveSheet;
    this.llFolderMenu = llFolderMenu;
    this.rlAddSheet = rlAddSheet;
    this.rlHistorySheet = rlHistorySheet;
    this.rlLoveSheet = rlLoveSheet;
    this.rsv = rsv;
    this.rvSongSheet = rvSongSheet;
    this.tvAddSheet = tvAddSheet;
    this.tvHistorySheet = tvHistorySheet;
    this.tvLoveSheet = tvLoveSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSongSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent to build layout params for, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSongSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the layout's own root comes back; the parent, if any, only
    // decides which layout params the root gets.
    View root = inflater.inflate(R.layout.tab_song_sheet_fragment, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it; with false,
    // attaching getRoot() is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSongSheetFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its ID.
    int id;
    // A worked case: if rv_song_sheet is absent, the first eight lookups succeed, the ninth breaks
    // out with id set to R.id.rv_song_sheet, and the three AppTextView lookups after it are
    // skipped.
    missingId: {
      id = R.id.iv_add_sheet;
      ImageView ivAddSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSheet == null) {
        break missingId;
      }

      id = R.id.iv_history_sheet;
      ImageView ivHistorySheet = ViewBindings.findChildViewById(rootView, id);
      if (ivHistorySheet == null) {
        break missingId;
      }

      id = R.id.iv_love_sheet;
      ImageView ivLoveSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveSheet == null) {
        break missingId;
      }

      id = R.id.ll_folder_menu;
      LinearLayout llFolderMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFolderMenu == null) {
        break missingId;
      }

      id = R.id.rl_add_sheet;
      RelativeLayout rlAddSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlAddSheet == null) {
        break missingId;
      }

      id = R.id.rl_history_sheet;
      RelativeLayout rlHistorySheet = ViewBindings.findChildViewById(rootView, id);
      if (rlHistorySheet == null) {
        break missingId;
      }

      id = R.id.rl_love_sheet;
      RelativeLayout rlLoveSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlLoveSheet == null) {
        break missingId;
      }

      id = R.id.rsv;
      RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, id);
      if (rsv == null) {
        break missingId;
      }

      id = R.id.rv_song_sheet;
      RecyclerView rvSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvSongSheet == null) {
        break missingId;
      }

      id = R.id.tv_add_sheet;
      AppTextView tvAddSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSheet == null) {
        break missingId;
      }

      id = R.id.tv_history_sheet;
      AppTextView tvHistorySheet = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySheet == null) {
        break missingId;
      }

      id = R.id.tv_love_sheet;
      AppTextView tvLoveSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveSheet == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a FrameLayout, or a ClassCastException is
      // thrown.
      return new TabSongSheetFragmentBinding((FrameLayout) rootView, ivAddSheet, ivHistorySheet,
          ivLoveSheet, llFolderMenu, rlAddSheet, rlHistorySheet, rlLoveSheet, rsv, rvSongSheet,
          tvAddSheet, tvHistorySheet, tvLoveSheet);
    }
    // Runs only after a break, because the success path returns inside the block; id then names
    // the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
