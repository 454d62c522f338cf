/*
 * Binds the songs_item_layout3 row layout to typed fields: eight child views are found by ID, and
 * the root RelativeLayout itself fills rlSongItem. inflate builds the tree, adds it to the parent
 * only when asked, and passes the root to bind. bind checks each ID in a fixed order and throws a
 * NullPointerException naming the first one missing. Unlike the layout1 row, it has no artist,
 * format, image container or divider fields.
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

public final class SongsItemLayout3Binding implements ViewBinding {
  /**
   * Returned by getRoot(); the same view as rlSongItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoice;

  @NonNull
  public final ImageView ibSongs;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivSongs;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlMyFavourite;

  @NonNull
  public final RelativeLayout rlSongItem;

  @NonNull
  public final TextView tvSongs;

  private SongsItemLayout3Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoice,
      @NonNull ImageView ibSongs, @NonNull ImageView ivFavourite, @NonNull ImageView ivFolder,
      @NonNull ImageView ivSongs, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlMyFavourite, @NonNull RelativeLayout rlSongItem,
      @NonNull TextView tvSongs) {
    this.rootView = rootView;
    this.cbChoice = cbChoice;
    this.ibSongs = ibSongs;
    this.ivFavourite = ivFavourite;
    this.ivFolder = ivFolder;
    this.ivSongs = ivSongs;
    this.rlMore = rlMore;
    this.rlMyFavourite = rlMyFavourite;
    this.rlSongItem = rlSongItem;
    this.tvSongs = tvSongs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongsItemLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongsItemLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the inflated root rather than the
    // parent; addView attaches it when requested. attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.songs_item_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongsItemLayout3Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the absent view for the
    // message built after the block.
    missingId: {
      id = R.id.cb_choice;
      // The assignment casts the found view to CheckBox; a view with this ID but another type
      // throws ClassCastException rather than breaking.
      CheckBox cbChoice = ViewBindings.findChildViewById(rootView, id);
      if (cbChoice == null) {
        break missingId;
      }

      id = R.id.ib_songs;
      ImageView ibSongs = ViewBindings.findChildViewById(rootView, id);
      if (ibSongs == null) {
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

      id = R.id.iv_songs;
      ImageView ivSongs = ViewBindings.findChildViewById(rootView, id);
      if (ivSongs == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_my_favourite;
      RelativeLayout rlMyFavourite = ViewBindings.findChildViewById(rootView, id);
      if (rlMyFavourite == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlSongItem = (RelativeLayout) rootView;

      id = R.id.tv_songs;
      TextView tvSongs = ViewBindings.findChildViewById(rootView, id);
      if (tvSongs == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root appears twice, as rootView and
      // rlSongItem.
      return new SongsItemLayout3Binding((RelativeLayout) rootView, cbChoice, ibSongs, ivFavourite,
          ivFolder, ivSongs, rlMore, rlMyFavourite, rlSongItem, tvSongs);
    }
    // For example, if rl_more is absent, id is R.id.rl_more and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
