/*
 * Binds the song_sheet_item layout to typed fields: the inflate overloads build the view tree and
 * pass its root to bind, which looks up each required child by ID and throws if one is absent. The
 * root must be a RelativeLayout, and it is used both as getRoot() and as rlSongItem1, so those two
 * refer to one view.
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

public final class SongSheetItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind stores the same view in rlSongItem1.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibSongs1;

  @NonNull
  public final ImageView ivSongSheet;

  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvSongs1;

  private SongSheetItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibSongs1,
      @NonNull ImageView ivSongSheet, @NonNull RelativeLayout rlSongItem1,
      @NonNull TextView tvSongs1) {
    this.rootView = rootView;
    this.ibSongs1 = ibSongs1;
    this.ivSongSheet = ivSongSheet;
    this.rlSongItem1 = rlSongItem1;
    this.tvSongs1 = tvSongs1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the inflated root that bind needs; the parent only supplies layout
    // parameters. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.song_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the ID that was not found;
    // only the first absent view in this order is reported.
    missingId: {
      id = R.id.ib_songs1;
      ImageView ibSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (ibSongs1 == null) {
        break missingId;
      }

      id = R.id.iv_song_sheet;
      ImageView ivSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivSongSheet == null) {
        break missingId;
      }

      // The root is cast rather than searched by ID; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlSongItem1 = (RelativeLayout) rootView;

      id = R.id.tv_songs1;
      TextView tvSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSongs1 == null) {
        break missingId;
      }

      return new SongSheetItemBinding((RelativeLayout) rootView, ibSongs1, ivSongSheet, rlSongItem1,
          tvSongs1);
    }
    // Turns the numeric ID into its resource name, such as one ending in id/tv_songs1, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
