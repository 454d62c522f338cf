/*
 * Binds the sorts_all_songs_layout1 row layout to typed fields: seven child views are found by ID,
 * and the root RelativeLayout fills llSortsAllSongs. inflate builds the tree, attaches it only on
 * request, and passes the root to bind, which checks each ID in order and throws a
 * NullPointerException naming the first one missing. Here rlSongItem1 is a nested child found by
 * ID, not the root.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class SortsAllSongsLayout1Binding implements ViewBinding {
  /**
   * Returned by getRoot(); the same view as llSortsAllSongs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoice1;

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
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvSongs1;

  private SortsAllSongsLayout1Binding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbChoice1, @NonNull RelativeLayout llSortsAllSongs,
      @NonNull RelativeLayout rlMore1, @NonNull RelativeLayout rlSongItem1,
      @NonNull TextView tvArtist, @NonNull TextView tvFormat, @NonNull TextView tvNumber1,
      @NonNull TextView tvSongs1) {
    this.rootView = rootView;
    this.cbChoice1 = cbChoice1;
    this.llSortsAllSongs = llSortsAllSongs;
    this.rlMore1 = rlMore1;
    this.rlSongItem1 = rlSongItem1;
    this.tvArtist = tvArtist;
    this.tvFormat = tvFormat;
    this.tvNumber1 = tvNumber1;
    this.tvSongs1 = tvSongs1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortsAllSongsLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortsAllSongsLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the inflated root rather than the
    // parent; addView attaches when requested, and throws if parent is null.
    View root = inflater.inflate(R.layout.sorts_all_songs_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortsAllSongsLayout1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so after a break id names the view that was not found.
    missingId: {
      id = R.id.cb_choice1;
      CheckBox cbChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (cbChoice1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout llSortsAllSongs = (RelativeLayout) rootView;

      id = R.id.rl_more1;
      RelativeLayout rlMore1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMore1 == null) {
        break missingId;
      }

      id = R.id.rl_song_item1;
      // Unlike the other row bindings, this RelativeLayout is a child located by rl_song_item1, so
      // it must exist below the root.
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

      id = R.id.tv_number1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_songs1;
      TextView tvSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSongs1 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is passed as both rootView and
      // llSortsAllSongs.
      return new SortsAllSongsLayout1Binding((RelativeLayout) rootView, cbChoice1, llSortsAllSongs,
          rlMore1, rlSongItem1, tvArtist, tvFormat, tvNumber1, tvSongs1);
    }
    // For example, a missing tv_number1 leaves id as R.id.tv_number1, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
