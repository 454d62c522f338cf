/*
 * Binds one row of the adapter_item_scan_disk layout: two ImageView views, a LinearLayout, a
 * TextView and a divider View under a RelativeLayout root. inflate builds a row and hands it to
 * bind. bind looks up the children in order, takes rlFolderSortItem straight from the root, and
 * throws if any lookup comes back empty.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class AdapterItemScanDiskBinding implements ViewBinding {
  /**
   * Root of the row. It is the same instance as rlFolderSortItem, since bind fills both from the
   * view passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivFolderSort;

  @NonNull
  public final LinearLayout ll;

  /**
   * The root itself, not a child. bind casts rootView rather than searching for it.
   */
  @NonNull
  public final RelativeLayout rlFolderSortItem;

  @NonNull
  public final TextView tvFolderSort;

  /**
   * Kept as a plain View because only its presence is required.
   */
  @NonNull
  public final View viewSongLine;

  private AdapterItemScanDiskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivFolderSort, @NonNull LinearLayout ll,
      @NonNull RelativeLayout rlFolderSortItem, @NonNull TextView tvFolderSort,
      @NonNull View viewSongLine) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivFolderSort = ivFolderSort;
    this.ll = ll;
    this.rlFolderSortItem = rlFolderSortItem;
    this.tvFolderSort = tvFolderSort;
    this.viewSongLine = viewSongLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemScanDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemScanDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while false defers attaching to the addView below. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_scan_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemScanDiskBinding bind(@NonNull View rootView) {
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

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the root view is cast directly. It
      // cannot be missing and does not update id.
      RelativeLayout rlFolderSortItem = (RelativeLayout) rootView;

      id = R.id.tv_folder_sort;
      TextView tvFolderSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSort == null) {
        break missingId;
      }

      id = R.id.view_song_line;
      // Typed as View, so a view of any class with this id passes. Only its absence fails.
      View viewSongLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSongLine == null) {
        break missingId;
      }

      return new AdapterItemScanDiskBinding((RelativeLayout) rootView, ivCheck, ivFolderSort, ll,
          rlFolderSortItem, tvFolderSort, viewSongLine);
    }
    // Thrown with the resource name of the first absent id. Example: a row lacking ll stops there,
    // and tv_folder_sort and view_song_line are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
