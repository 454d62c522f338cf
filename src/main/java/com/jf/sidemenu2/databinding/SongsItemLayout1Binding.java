/*
 * Binds the songs_item_layout1 row layout to typed fields: twelve child views are found by ID, and
 * the root RelativeLayout itself fills rlSongItem1. The inflate overloads build the tree without
 * letting the inflater attach it, optionally add it to a parent, then hand the root to bind. bind
 * checks each ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. rlImg1, rlMore1 and rlMyFavourite are nested
 * RelativeLayouts, separate from the root.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class SongsItemLayout1Binding implements ViewBinding {
  /**
   * Returned by getRoot(); the same view as rlSongItem1.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoice1;

  @NonNull
  public final ImageView ibSongs1;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivSongs1;

  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlMore1;

  @NonNull
  public final RelativeLayout rlMyFavourite;

  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvSongs1;

  /**
   * Declared as plain View, so a view of any widget type with this ID satisfies bind.
   */
  @NonNull
  public final View viewSongLine;

  private SongsItemLayout1Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoice1,
      @NonNull ImageView ibSongs1, @NonNull ImageView ivFavourite, @NonNull ImageView ivFolder,
      @NonNull ImageView ivSongs1, @NonNull RelativeLayout rlImg1, @NonNull RelativeLayout rlMore1,
      @NonNull RelativeLayout rlMyFavourite, @NonNull RelativeLayout rlSongItem1,
      @NonNull TextView tvArtist, @NonNull TextView tvFormat, @NonNull TextView tvSongs1,
      @NonNull View viewSongLine) {
    this.rootView = rootView;
    this.cbChoice1 = cbChoice1;
    this.ibSongs1 = ibSongs1;
    this.ivFavourite = ivFavourite;
    this.ivFolder = ivFolder;
    this.ivSongs1 = ivSongs1;
    this.rlImg1 = rlImg1;
    this.rlMore1 = rlMore1;
    this.rlMyFavourite = rlMyFavourite;
    this.rlSongItem1 = rlSongItem1;
    this.tvArtist = tvArtist;
    this.tvFormat = tvFormat;
    this.tvSongs1 = tvSongs1;
    this.viewSongLine = viewSongLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongsItemLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongsItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent rather than the inflated view, so
    // attach is always false here and addView does it instead. The parent still supplies layout
    // parameters for the root; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.songs_item_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongsItemLayout1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so breaking out of this block leaves id naming the absent view;
    // the code after the block turns it into an exception.
    missingId: {
      id = R.id.cb_choice1;
      // The result is cast to the declared type on assignment, so a view with this ID but another
      // type throws ClassCastException instead of reaching the break.
      CheckBox cbChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (cbChoice1 == null) {
        break missingId;
      }

      id = R.id.ib_songs1;
      ImageView ibSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (ibSongs1 == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_songs1;
      ImageView ivSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSongs1 == null) {
        break missingId;
      }

      id = R.id.rl_img1;
      RelativeLayout rlImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg1 == null) {
        break missingId;
      }

      id = R.id.rl_more1;
      RelativeLayout rlMore1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMore1 == null) {
        break missingId;
      }

      id = R.id.rl_my_favourite;
      RelativeLayout rlMyFavourite = ViewBindings.findChildViewById(rootView, id);
      if (rlMyFavourite == null) {
        break missingId;
      }

      // Not looked up by ID: the root is cast, and a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout rlSongItem1 = (RelativeLayout) rootView;

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_songs1;
      TextView tvSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSongs1 == null) {
        break missingId;
      }

      id = R.id.view_song_line;
      View viewSongLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSongLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the root is passed twice, as rootView
      // and as rlSongItem1.
      return new SongsItemLayout1Binding((RelativeLayout) rootView, cbChoice1, ibSongs1, ivFavourite,
          ivFolder, ivSongs1, rlImg1, rlMore1, rlMyFavourite, rlSongItem1, tvArtist, tvFormat,
          tvSongs1, viewSongLine);
    }
    // For example, if tv_format is absent, id still holds R.id.tv_format and the message ends with
    // its resource name, such as one ending in id/tv_format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
