/*
 * Binds the views of the stream_track_menu_bottom_layout resource to typed final fields, so
 * callers can reach each menu row without calling findViewById. Both inflate overloads end in
 * bind, and a caller can also pass an already inflated root straight to bind. bind looks up every
 * required child by id in a fixed order. It builds the object only when all of them are present;
 * otherwise it throws with the resource name of the first one it could not find. Once built, the
 * object holds plain view references and keeps no other state.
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
 * Holds twenty-four child references plus the LinearLayout root: seven ImageViews, eight
 * RelativeLayouts, one TextView and eight AppTextViews.
 */
public final class StreamTrackMenuBottomLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddtoPlayqueueEnd;

  @NonNull
  public final ImageView ivAddtoTidalFavourites;

  @NonNull
  public final ImageView ivAddtoTidalPlaylist;

  @NonNull
  public final ImageView ivGotoAlbum;

  @NonNull
  public final ImageView ivGotoArtist;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayNow;

  @NonNull
  public final RelativeLayout rlAddtoPlayqueueEnd;

  @NonNull
  public final RelativeLayout rlAddtoTidalFavourites;

  @NonNull
  public final RelativeLayout rlAddtoTidalPlaylist;

  @NonNull
  public final RelativeLayout rlGotoAlbum;

  @NonNull
  public final RelativeLayout rlGotoArtist;

  @NonNull
  public final RelativeLayout rlPlayNext;

  @NonNull
  public final RelativeLayout rlPlayNow;

  @NonNull
  public final RelativeLayout rlTrackTitle;

  @NonNull
  public final AppTextView tvAddtoPlayqueueEnd;

  @NonNull
  public final AppTextView tvAddtoTidalFavourites;

  @NonNull
  public final AppTextView tvAddtoTidalPlaylist;

  /**
   * The only label typed as a plain TextView, so bind accepts any TextView under tv_folder_name.
   * Every other tv field requires an AppTextView.
   */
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

  /**
   * Private, so bind is the only way to get an instance. bind calls it only after every lookup has
   * returned non-null, which is why every field can be marked NonNull.
   */
  private StreamTrackMenuBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddtoPlayqueueEnd, @NonNull ImageView ivAddtoTidalFavourites,
      @NonNull ImageView ivAddtoTidalPlaylist, @NonNull ImageView ivGotoAlbum,
      @NonNull ImageView ivGotoArtist, @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayNow,
      @NonNull RelativeLayout rlAddtoPlayqueueEnd, @NonNull RelativeLayout rlAddtoTidalFavourites,
      @NonNull RelativeLayout rlAddtoTidalPlaylist, @NonNull RelativeLayout rlGotoAlbum,
      @NonNull RelativeLayout rlGotoArtist, @NonNull RelativeLayout rlPlayNext,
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
    this.ivGotoAlbum = ivGotoAlbum;
    this.ivGotoArtist = ivGotoArtist;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayNow = ivPlayNow;
    this.rlAddtoPlayqueueEnd = rlAddtoPlayqueueEnd;
    this.rlAddtoTidalFavourites = rlAddtoTidalFavourites;
    this.rlAddtoTidalPlaylist = rlAddtoTidalPlaylist;
    this.rlGotoAlbum = rlGotoAlbum;
    this.rlGotoArtist = rlGotoArtist;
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
    // Returns the same view that bind received, so it stays valid for as long as the caller keeps
    // that hierarchy.
    return rootView;
  }

  @NonNull
  public static StreamTrackMenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach. The returned root gets no layout params from a parent,
    // and the caller must place it in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamTrackMenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attach is forced to false
    // because inflate would otherwise return the parent instead of the layout's own root, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.stream_track_menu_bottom_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamTrackMenuBottomLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in the order written. If several views are absent, only the first one is
    // reported; for example, with both iv_goto_album and tv_track_title missing, the error names
    // iv_goto_album.
    missingId: {
      id = R.id.iv_addto_playqueue_end;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. If a view of a different class carries this id, a ClassCastException is thrown
      // here rather than the missing-view error.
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

      id = R.id.iv_goto_album;
      ImageView ivGotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_goto_artist;
      ImageView ivGotoArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoArtist == null) {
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

      id = R.id.rl_goto_album;
      RelativeLayout rlGotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlGotoAlbum == null) {
        break missingId;
      }

      id = R.id.rl_goto_artist;
      RelativeLayout rlGotoArtist = ViewBindings.findChildViewById(rootView, id);
      if (rlGotoArtist == null) {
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
      // rl_track_title is the last container checked. The labels that follow are looked up only
      // after all eight RelativeLayouts have been found.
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

      // Reached only when all twenty-four lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new StreamTrackMenuBottomLayoutBinding((LinearLayout) rootView, ivAddtoPlayqueueEnd,
          ivAddtoTidalFavourites, ivAddtoTidalPlaylist, ivGotoAlbum, ivGotoArtist, ivPlayNext,
          ivPlayNow, rlAddtoPlayqueueEnd, rlAddtoTidalFavourites, rlAddtoTidalPlaylist, rlGotoAlbum,
          rlGotoArtist, rlPlayNext, rlPlayNow, rlTrackTitle, tvAddtoPlayqueueEnd,
          tvAddtoTidalFavourites, tvAddtoTidalPlaylist, tvFolderName, tvGotoAlbum, tvGotoArtist,
          tvPlayNext, tvPlayNow, tvTrackTitle);
    }
    // getResourceName returns the full name of the form package:id/entry. For example, a missing
    // rl_play_now yields a message ending in id/rl_play_now.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
