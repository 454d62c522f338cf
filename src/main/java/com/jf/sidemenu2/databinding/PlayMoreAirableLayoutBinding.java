/*
 * Binds the play_more_airable_layout resource to typed references, so callers can reach its 24
 * child views without doing their own lookups. Either inflate overload builds the view tree and
 * passes it to bind. Bind can also be called directly on a tree inflated elsewhere. It finds each
 * child by id under the root and hands all of them to the private constructor. The object then
 * holds only final references and keeps no other state, so each instance stays tied to the tree it
 * was bound to. If a child is missing, binding stops with an exception that names the first absent
 * id.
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
import com.jf.sidemenu2.widget.AppTextView;

/**
 * Every reference is assigned once in the constructor and is never reassigned. Instances come only
 * from bind, so a caller who holds one can use any field without a null check.
 */
public final class PlayMoreAirableLayoutBinding implements ViewBinding {
  /**
   * Holds the inflated root that getRoot returns. It stays private, while the child references
   * below are public fields that callers read directly.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView fields match the iv_ ids in the layout, one field per id. Bind resolves them in
   * the same order they are declared here.
   */
  @NonNull
  public final ImageView ivAddtoPlayqueueEnd;

  @NonNull
  public final ImageView ivAddtoTidalFavourites;

  @NonNull
  public final ImageView ivAddtoTidalPlaylist;

  @NonNull
  public final ImageView ivGotoArtist;

  @NonNull
  public final ImageView ivMusicInfo;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayNow;

  /**
   * Each RelativeLayout field holds the view for the matching rl_ id. Bind's typed locals carry a
   * checked cast, so a view of another class under one of these ids fails bind with a
   * ClassCastException rather than a null.
   */
  @NonNull
  public final RelativeLayout rlAddtoPlayqueueEnd;

  @NonNull
  public final RelativeLayout rlAddtoTidalFavourites;

  @NonNull
  public final RelativeLayout rlAddtoTidalPlaylist;

  @NonNull
  public final RelativeLayout rlGotoArtist;

  @NonNull
  public final RelativeLayout rlMusicInfo;

  @NonNull
  public final RelativeLayout rlPlayNext;

  @NonNull
  public final RelativeLayout rlPlayNow;

  @NonNull
  public final RelativeLayout rlTrackTitle;

  /**
   * Only tvFolderName is typed as a plain TextView; the other eight text fields are AppTextView.
   * The layout must declare those ids with compatible classes, or the cast inside bind throws.
   */
  @NonNull
  public final AppTextView tvAddtoPlayqueueEnd;

  @NonNull
  public final AppTextView tvAddtoTidalFavourites;

  @NonNull
  public final AppTextView tvAddtoTidalPlaylist;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final AppTextView tvGotoAlbum;

  @NonNull
  public final AppTextView tvGotoArtist;

  @NonNull
  public final AppTextView tvPlayNext;

  @NonNull
  public final AppTextView tvPlayNow;

  @NonNull
  public final AppTextView tvTrackTitle;

  private PlayMoreAirableLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddtoPlayqueueEnd, @NonNull ImageView ivAddtoTidalFavourites,
      @NonNull ImageView ivAddtoTidalPlaylist, @NonNull ImageView ivGotoArtist,
      @NonNull ImageView ivMusicInfo, @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayNow,
      @NonNull RelativeLayout rlAddtoPlayqueueEnd, @NonNull RelativeLayout rlAddtoTidalFavourites,
      @NonNull RelativeLayout rlAddtoTidalPlaylist, @NonNull RelativeLayout rlGotoArtist,
      @NonNull RelativeLayout rlMusicInfo, @NonNull RelativeLayout rlPlayNext,
      @NonNull RelativeLayout rlPlayNow, @NonNull RelativeLayout rlTrackTitle,
      @NonNull AppTextView tvAddtoPlayqueueEnd, @NonNull AppTextView tvAddtoTidalFavourites,
      @NonNull AppTextView tvAddtoTidalPlaylist, @NonNull TextView tvFolderName,
      @NonNull AppTextView tvGotoAlbum, @NonNull AppTextView tvGotoArtist,
      @NonNull AppTextView tvPlayNext, @NonNull AppTextView tvPlayNow,
      @NonNull AppTextView tvTrackTitle) {
    this.rootView = rootView;
    this.ivAddtoPlayqueueEnd = ivAddtoPlayqueueEnd;
    this.ivAddtoTidalFavourites = ivAddtoTidalFavourites;
    this.ivAddtoTidalPlaylist = ivAddtoTidalPlaylist;
    this.ivGotoArtist = ivGotoArtist;
    this.ivMusicInfo = ivMusicInfo;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayNow = ivPlayNow;
    this.rlAddtoPlayqueueEnd = rlAddtoPlayqueueEnd;
    this.rlAddtoTidalFavourites = rlAddtoTidalFavourites;
    this.rlAddtoTidalPlaylist = rlAddtoTidalPlaylist;
    this.rlGotoArtist = rlGotoArtist;
    this.rlMusicInfo = rlMusicInfo;
    this.rlPlayNext = rlPlayNext;
    this.rlPlayNow = rlPlayNow;
    this.rlTrackTitle = rlTrackTitle;
    this.tvAddtoPlayqueueEnd = tvAddtoPlayqueueEnd;
    this.tvAddtoTidalFavourites = tvAddtoTidalFavourites;
    this.tvAddtoTidalPlaylist = tvAddtoTidalPlaylist;
    this.tvFolderName = tvFolderName;
    this.tvGotoAlbum = tvGotoAlbum;
    this.tvGotoArtist = tvGotoArtist;
    this.tvPlayNext = tvPlayNext;
    this.tvPlayNow = tvPlayNow;
    this.tvTrackTitle = tvTrackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMoreAirableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build LayoutParams from. The layout_
    // attributes on the XML root are therefore dropped until whoever adds the view supplies its
    // own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMoreAirableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching LayoutParams, but attachToRoot stays false.
    // With true, inflate would return the parent rather than the new root, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.play_more_airable_layout, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMoreAirableLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // For example, if iv_play_now were absent, the six lookups before it would succeed. The id
      // would then hold R.id.iv_play_now when the break leaves the block.
      id = R.id.iv_addto_playqueue_end;
      ImageView ivAddtoPlayqueueEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAddtoPlayqueueEnd == null) {
        break missingId;
      }

      id = R.id.iv_addto_tidal_favourites;
      ImageView ivAddtoTidalFavourites = ViewBindings.findChildViewById(rootView, id);
      if (ivAddtoTidalFavourites == null) {
        break missingId;
      }

      id = R.id.iv_addto_tidal_playlist;
      ImageView ivAddtoTidalPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddtoTidalPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_goto_artist;
      ImageView ivGotoArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoArtist == null) {
        break missingId;
      }

      id = R.id.iv_music_info;
      ImageView ivMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicInfo == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_now;
      ImageView ivPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNow == null) {
        break missingId;
      }

      id = R.id.rl_addto_playqueue_end;
      RelativeLayout rlAddtoPlayqueueEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlAddtoPlayqueueEnd == null) {
        break missingId;
      }

      id = R.id.rl_addto_tidal_favourites;
      RelativeLayout rlAddtoTidalFavourites = ViewBindings.findChildViewById(rootView, id);
      if (rlAddtoTidalFavourites == null) {
        break missingId;
      }

      id = R.id.rl_addto_tidal_playlist;
      RelativeLayout rlAddtoTidalPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rlAddtoTidalPlaylist == null) {
        break missingId;
      }

      id = R.id.rl_goto_artist;
      RelativeLayout rlGotoArtist = ViewBindings.findChildViewById(rootView, id);
      if (rlGotoArtist == null) {
        break missingId;
      }

      id = R.id.rl_music_info;
      RelativeLayout rlMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicInfo == null) {
        break missingId;
      }

      id = R.id.rl_play_next;
      RelativeLayout rlPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayNext == null) {
        break missingId;
      }

      id = R.id.rl_play_now;
      RelativeLayout rlPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayNow == null) {
        break missingId;
      }

      id = R.id.rl_track_title;
      RelativeLayout rlTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackTitle == null) {
        break missingId;
      }

      id = R.id.tv_addto_playqueue_end;
      AppTextView tvAddtoPlayqueueEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAddtoPlayqueueEnd == null) {
        break missingId;
      }

      id = R.id.tv_addto_tidal_favourites;
      AppTextView tvAddtoTidalFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tvAddtoTidalFavourites == null) {
        break missingId;
      }

      id = R.id.tv_addto_tidal_playlist;
      AppTextView tvAddtoTidalPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddtoTidalPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_goto_album;
      AppTextView tvGotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoAlbum == null) {
        break missingId;
      }

      id = R.id.tv_goto_artist;
      AppTextView tvGotoArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoArtist == null) {
        break missingId;
      }

      id = R.id.tv_play_next;
      AppTextView tvPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNext == null) {
        break missingId;
      }

      id = R.id.tv_play_now;
      AppTextView tvPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNow == null) {
        break missingId;
      }

      id = R.id.tv_track_title;
      AppTextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast throws ClassCastException
      // if the tree's root is some other ViewGroup.
      return new PlayMoreAirableLayoutBinding((LinearLayout) rootView, ivAddtoPlayqueueEnd,
          ivAddtoTidalFavourites, ivAddtoTidalPlaylist, ivGotoArtist, ivMusicInfo, ivPlayNext,
          ivPlayNow, rlAddtoPlayqueueEnd, rlAddtoTidalFavourites, rlAddtoTidalPlaylist, rlGotoArtist,
          rlMusicInfo, rlPlayNext, rlPlayNow, rlTrackTitle, tvAddtoPlayqueueEnd,
          tvAddtoTidalFavourites, tvAddtoTidalPlaylist, tvFolderName, tvGotoAlbum, tvGotoArtist,
          tvPlayNext, tvPlayNow, tvTrackTitle);
    }
    // The id is turned into its full resource name, in the form package:id/iv_play_now, so the
    // message points at the missing entry rather than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
