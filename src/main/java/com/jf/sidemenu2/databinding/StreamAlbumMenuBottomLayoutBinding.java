/*
 * Binds the views of the stream_album_menu_bottom_layout resource to typed fields, so callers
 * reach each menu row without their own findViewById calls. Either inflate overload inflates the
 * layout and hands the result to bind. bind is also the entry point when the view tree already
 * exists. bind resolves twenty-one child ids in a fixed order, stops at the first one that is
 * absent, and throws with that id's resource name. Only when every lookup succeeds is the private
 * constructor called, and the resulting object keeps its final references tied to that one
 * inflated tree.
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

public final class StreamAlbumMenuBottomLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is the very view passed to bind, cast rather than
   * looked up among the children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most menu rows come as triples sharing a suffix, such as ivPlayAllNow, rlPlayAllNow and
   * tvPlayAllNow. Every field is set once in the constructor and is non-null whenever bind returns
   * normally.
   */
  @NonNull
  public final ImageView ivAddtoAllPlayNext;

  @NonNull
  public final ImageView ivAddtoAllPlayqueueEnd;

  @NonNull
  public final ImageView ivAddtoTidalFavourites;

  @NonNull
  public final ImageView ivCopytoTidalPlaylist;

  @NonNull
  public final ImageView ivDelTidalPlaylists;

  @NonNull
  public final ImageView ivPlayAllNow;

  @NonNull
  public final RelativeLayout rlAddtoAllPlayNext;

  @NonNull
  public final RelativeLayout rlAddtoAllPlayqueueEnd;

  @NonNull
  public final RelativeLayout rlAddtoTidalFavourites;

  /**
   * rlAlbumTitle pairs only with tvAlbumTitle; no ImageView field exists for the album title row.
   */
  @NonNull
  public final RelativeLayout rlAlbumTitle;

  @NonNull
  public final RelativeLayout rlCopytoTidalPlaylist;

  @NonNull
  public final RelativeLayout rlDelTidalPlaylists;

  @NonNull
  public final RelativeLayout rlPlayAllNow;

  @NonNull
  public final AppTextView tvAddtoAllPlayNext;

  @NonNull
  public final AppTextView tvAddtoAllPlayqueueEnd;

  @NonNull
  public final AppTextView tvAddtoTidalFavourites;

  @NonNull
  public final AppTextView tvAlbumTitle;

  @NonNull
  public final AppTextView tvCopytoTidalPlaylist;

  @NonNull
  public final AppTextView tvDelTidalPlaylists;

  /**
   * The only text field typed as plain TextView rather than AppTextView, so bind's lookup returns
   * it under that type.
   */
  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final AppTextView tvPlayAllNow;

  /**
   * Private so that instances come only from bind after all lookups pass. The argument order must
   * match the call in bind: many parameters share a type, so swapping two of them would still
   * compile and silently bind the wrong views.
   */
  private StreamAlbumMenuBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddtoAllPlayNext, @NonNull ImageView ivAddtoAllPlayqueueEnd,
      @NonNull ImageView ivAddtoTidalFavourites, @NonNull ImageView ivCopytoTidalPlaylist,
      @NonNull ImageView ivDelTidalPlaylists, @NonNull ImageView ivPlayAllNow,
      @NonNull RelativeLayout rlAddtoAllPlayNext, @NonNull RelativeLayout rlAddtoAllPlayqueueEnd,
      @NonNull RelativeLayout rlAddtoTidalFavourites, @NonNull RelativeLayout rlAlbumTitle,
      @NonNull RelativeLayout rlCopytoTidalPlaylist, @NonNull RelativeLayout rlDelTidalPlaylists,
      @NonNull RelativeLayout rlPlayAllNow, @NonNull AppTextView tvAddtoAllPlayNext,
      @NonNull AppTextView tvAddtoAllPlayqueueEnd, @NonNull AppTextView tvAddtoTidalFavourites,
      @NonNull AppTextView tvAlbumTitle, @NonNull AppTextView tvCopytoTidalPlaylist,
      @NonNull AppTextView tvDelTidalPlaylists, @NonNull TextView tvFolderName,
      @NonNull AppTextView tvPlayAllNow) {
    this.rootView = rootView;
    this.ivAddtoAllPlayNext = ivAddtoAllPlayNext;
    this.ivAddtoAllPlayqueueEnd = ivAddtoAllPlayqueueEnd;
    this.ivAddtoTidalFavourites = ivAddtoTidalFavourites;
    this.ivCopytoTidalPlaylist = ivCopytoTidalPlaylist;
    this.ivDelTidalPlaylists = ivDelTidalPlaylists;
    this.ivPlayAllNow = ivPlayAllNow;
    this.rlAddtoAllPlayNext = rlAddtoAllPlayNext;
    this.rlAddtoAllPlayqueueEnd = rlAddtoAllPlayqueueEnd;
    this.rlAddtoTidalFavourites = rlAddtoTidalFavourites;
    this.rlAlbumTitle = rlAlbumTitle;
    this.rlCopytoTidalPlaylist = rlCopytoTidalPlaylist;
    this.rlDelTidalPlaylists = rlDelTidalPlaylists;
    this.rlPlayAllNow = rlPlayAllNow;
    this.tvAddtoAllPlayNext = tvAddtoAllPlayNext;
    this.tvAddtoAllPlayqueueEnd = tvAddtoAllPlayqueueEnd;
    this.tvAddtoTidalFavourites = tvAddtoTidalFavourites;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvCopytoTidalPlaylist = tvCopytoTidalPlaylist;
    this.tvDelTidalPlaylists = tvDelTidalPlaylists;
    this.tvFolderName = tvFolderName;
    this.tvPlayAllNow = tvPlayAllNow;
  }

  /**
   * Returns the layout root, the same object given to bind. Attaching the whole menu to a
   * container goes through this rather than through any field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no LayoutParams from a
   * container. It fits views the caller adds later with its own params.
   */
  @NonNull
  public static StreamAlbumMenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when asked, adds the root with addView
   * afterwards; passing parent still lets the inflater build LayoutParams for the root.
   * attachToParent true needs a non-null parent, or the addView call throws. bind runs after the
   * attach, so a missing child throws with the root already inside parent.
   */
  @NonNull
  public static StreamAlbumMenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_album_menu_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamAlbumMenuBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The labeled block is the failure path. Any null lookup breaks out of it, skips the return,
    // and falls to the exception below with id still holding the value of the lookup that failed.
    missingId: {
      // Lookup order decides which missing view is reported. For example, if both
      // iv_addto_all_play_next and tv_play_all_now are absent, the error names
      // iv_addto_all_play_next, because this first check breaks out before later ones run.
      id = R.id.iv_addto_all_play_next;
      ImageView ivAddtoAllPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAddtoAllPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_addto_all_playqueue_end;
      ImageView ivAddtoAllPlayqueueEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAddtoAllPlayqueueEnd == null) {
        break missingId;
      }

      id = R.id.iv_addto_tidal_favourites;
      ImageView ivAddtoTidalFavourites = ViewBindings.findChildViewById(rootView, id);
      if (ivAddtoTidalFavourites == null) {
        break missingId;
      }

      id = R.id.iv_copyto_tidal_playlist;
      ImageView ivCopytoTidalPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivCopytoTidalPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_del_tidal_playlists;
      ImageView ivDelTidalPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (ivDelTidalPlaylists == null) {
        break missingId;
      }

      id = R.id.iv_play_all_now;
      ImageView ivPlayAllNow = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAllNow == null) {
        break missingId;
      }

      id = R.id.rl_addto_all_play_next;
      RelativeLayout rlAddtoAllPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (rlAddtoAllPlayNext == null) {
        break missingId;
      }

      id = R.id.rl_addto_all_playqueue_end;
      RelativeLayout rlAddtoAllPlayqueueEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlAddtoAllPlayqueueEnd == null) {
        break missingId;
      }

      id = R.id.rl_addto_tidal_favourites;
      RelativeLayout rlAddtoTidalFavourites = ViewBindings.findChildViewById(rootView, id);
      if (rlAddtoTidalFavourites == null) {
        break missingId;
      }

      id = R.id.rl_album_title;
      RelativeLayout rlAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbumTitle == null) {
        break missingId;
      }

      id = R.id.rl_copyto_tidal_playlist;
      RelativeLayout rlCopytoTidalPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rlCopytoTidalPlaylist == null) {
        break missingId;
      }

      id = R.id.rl_del_tidal_playlists;
      RelativeLayout rlDelTidalPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (rlDelTidalPlaylists == null) {
        break missingId;
      }

      id = R.id.rl_play_all_now;
      RelativeLayout rlPlayAllNow = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayAllNow == null) {
        break missingId;
      }

      id = R.id.tv_addto_all_play_next;
      AppTextView tvAddtoAllPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAddtoAllPlayNext == null) {
        break missingId;
      }

      id = R.id.tv_addto_all_playqueue_end;
      AppTextView tvAddtoAllPlayqueueEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAddtoAllPlayqueueEnd == null) {
        break missingId;
      }

      id = R.id.tv_addto_tidal_favourites;
      AppTextView tvAddtoTidalFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tvAddtoTidalFavourites == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      AppTextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_copyto_tidal_playlist;
      AppTextView tvCopytoTidalPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvCopytoTidalPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_del_tidal_playlists;
      AppTextView tvDelTidalPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (tvDelTidalPlaylists == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_play_all_now;
      AppTextView tvPlayAllNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAllNow == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twenty-one lookups pass. A root of another
      // type therefore throws ClassCastException here instead of the missing-view error.
      return new StreamAlbumMenuBottomLayoutBinding((LinearLayout) rootView, ivAddtoAllPlayNext,
          ivAddtoAllPlayqueueEnd, ivAddtoTidalFavourites, ivCopytoTidalPlaylist,
          ivDelTidalPlaylists, ivPlayAllNow, rlAddtoAllPlayNext, rlAddtoAllPlayqueueEnd,
          rlAddtoTidalFavourites, rlAlbumTitle, rlCopytoTidalPlaylist, rlDelTidalPlaylists,
          rlPlayAllNow, tvAddtoAllPlayNext, tvAddtoAllPlayqueueEnd, tvAddtoTidalFavourites,
          tvAlbumTitle, tvCopytoTidalPlaylist, tvDelTidalPlaylists, tvFolderName, tvPlayAllNow);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message points at the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
