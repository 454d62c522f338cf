/*
 * Binds the stream_playlist_item layout, a RelativeLayout root holding an album image, three text
 * views and two nested RelativeLayouts, to typed references to them. Both inflate overloads build
 * the tree and pass it to bind. bind looks up each required child by id and throws with the
 * resource name of the first one missing. bind can also be called directly on a view inflated
 * elsewhere.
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

public final class StreamPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  /**
   * This is the root layout itself, the same object getRoot returns, not a child found by id.
   */
  @NonNull
  public final RelativeLayout llSortsAllSongs;

  @NonNull
  public final RelativeLayout rlMore1;

  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvSongs1;

  private StreamPlaylistItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull RelativeLayout llSortsAllSongs, @NonNull RelativeLayout rlMore1,
      @NonNull RelativeLayout rlSongItem1, @NonNull TextView tvArtist, @NonNull TextView tvFormat,
      @NonNull TextView tvSongs1) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.llSortsAllSongs = llSortsAllSongs;
    this.rlMore1 = rlMore1;
    this.rlSongItem1 = rlSongItem1;
    this.tvArtist = tvArtist;
    this.tvFormat = tvFormat;
    this.tvSongs1 = tvSongs1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the caller sets
    // them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false delays
    // attaching until after inflation. parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.stream_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPlaylistItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so after a break it names the null view. For example,
    // if only rl_song_item1 is absent, the iv_album and rl_more1 lookups succeed, id becomes
    // R.id.rl_song_item1, and the text view lookups are skipped.
    missingId: {
      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after the
      // iv_album lookup has passed.
      RelativeLayout llSortsAllSongs = (RelativeLayout) rootView;

      id = R.id.rl_more1;
      RelativeLayout rlMore1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMore1 == null) {
        break missingId;
      }

      id = R.id.rl_song_item1;
      RelativeLayout rlSongItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSongItem1 == null) {
        break missingId;
      }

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

      return new StreamPlaylistItemBinding((RelativeLayout) rootView, ivAlbum, llSortsAllSongs,
          rlMore1, rlSongItem1, tvArtist, tvFormat, tvSongs1);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
