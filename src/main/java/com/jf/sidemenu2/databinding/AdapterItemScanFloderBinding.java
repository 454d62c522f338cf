/*
 * Binds one row of the adapter_item_scan_floder layout: two ImageView views, an inner
 * RelativeLayout, a TextView and a divider View under a RelativeLayout root. inflate creates the
 * row and passes it to bind. bind resolves each child id in order, stores the root itself as
 * rlParent, and throws naming the first id that is not found.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class AdapterItemScanFloderBinding implements ViewBinding {
  /**
   * Root of the row returned by getRoot. It is the same instance as rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivFolderSort;

  /**
   * A child found by id in bind, not the root. Here the root is exposed as rlParent.
   */
  @NonNull
  public final RelativeLayout rlFolderSortItem;

  /**
   * The root view itself, set from the same cast as rootView.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvFolderSort;

  @NonNull
  public final View viewSongLine;

  private AdapterItemScanFloderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivFolderSort, @NonNull RelativeLayout rlFolderSortItem,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvFolderSort,
      @NonNull View viewSongLine) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivFolderSort = ivFolderSort;
    this.rlFolderSortItem = rlFolderSortItem;
    this.rlParent = rlParent;
    this.tvFolderSort = tvFolderSort;
    this.viewSongLine = viewSongLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemScanFloderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemScanFloderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout params and addView below
    // attaches once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_scan_floder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemScanFloderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_folder_sort;
      ImageView ivFolderSort = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSort == null) {
        break missingId;
      }

      id = R.id.rl_folder_sort_item;
      RelativeLayout rlFolderSortItem = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderSortItem == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only at descendants, so it is
      // cast directly. No null check applies and id keeps its last value.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_folder_sort;
      TextView tvFolderSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSort == null) {
        break missingId;
      }

      id = R.id.view_song_line;
      // Typed as View, so only absence makes this check fail.
      View viewSongLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSongLine == null) {
        break missingId;
      }

      return new AdapterItemScanFloderBinding((RelativeLayout) rootView, ivCheck, ivFolderSort,
          rlFolderSortItem, rlParent, tvFolderSort, viewSongLine);
    }
    // Example: if iv_check is absent, the very first check breaks and the message names iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
