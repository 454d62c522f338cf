/*
 * Wraps the search_song_layout item view: a RelativeLayout root, also exposed as rlSongItem1,
 * holding two images, a more container, and artist and name texts. inflate builds the tree and
 * calls bind. bind checks five children in declaration order and stops at the first absent one
 * with a NullPointerException naming it, so every field of a returned binding is set.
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

public final class SearchSongLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibSongs1;

  @NonNull
  public final ImageView ivSongImg;

  @NonNull
  public final RelativeLayout rlMore1;

  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvSongArtist;

  @NonNull
  public final TextView tvSongName;

  private SearchSongLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibSongs1,
      @NonNull ImageView ivSongImg, @NonNull RelativeLayout rlMore1,
      @NonNull RelativeLayout rlSongItem1, @NonNull TextView tvSongArtist,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ibSongs1 = ibSongs1;
    this.ivSongImg = ivSongImg;
    this.rlMore1 = rlMore1;
    this.rlSongItem1 = rlSongItem1;
    this.tvSongArtist = tvSongArtist;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied during inflation, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView attaches the view when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_song_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSongLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // ib_songs1 is read as an ImageView, so an ImageButton in the layout would also match, since
      // that class extends ImageView.
      id = R.id.ib_songs1;
      ImageView ibSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (ibSongs1 == null) {
        break missingId;
      }

      id = R.id.iv_song_img;
      ImageView ivSongImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSongImg == null) {
        break missingId;
      }

      id = R.id.rl_more1;
      RelativeLayout rlMore1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMore1 == null) {
        break missingId;
      }

      // rl_song_item1 is the root itself, taken by cast, so it never triggers the missing-view
      // exception.
      RelativeLayout rlSongItem1 = (RelativeLayout) rootView;

      id = R.id.tv_song_artist;
      TextView tvSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvSongArtist == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new SearchSongLayoutBinding((RelativeLayout) rootView, ibSongs1, ivSongImg, rlMore1,
          rlSongItem1, tvSongArtist, tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
