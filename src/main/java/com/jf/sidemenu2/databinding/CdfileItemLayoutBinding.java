/*
 * Gives typed access to one inflated row layout: a checkbox, an image, a text view, a divider view
 * and two RelativeLayout containers. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves every child before the private constructor runs, so no instance ever holds a
 * null field. The root RelativeLayout handed to bind is kept for getRoot and is also stored as
 * rlSongItem1.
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

public final class CdfileItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoice1;

  @NonNull
  public final ImageView ivSongs1;

  @NonNull
  public final RelativeLayout rlImg1;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvSongs1;

  @NonNull
  public final View viewSongLine;

  private CdfileItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoice1,
      @NonNull ImageView ivSongs1, @NonNull RelativeLayout rlImg1,
      @NonNull RelativeLayout rlSongItem1, @NonNull TextView tvSongs1,
      @NonNull View viewSongLine) {
    this.rootView = rootView;
    this.cbChoice1 = cbChoice1;
    this.ivSongs1 = ivSongs1;
    this.rlImg1 = rlImg1;
    this.rlSongItem1 = rlSongItem1;
    this.tvSongs1 = tvSongs1;
    this.viewSongLine = viewSongLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout_ attributes are not turned into layout parameters until a parent supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater only borrows the parent's layout parameters. Adding
    // happens below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.cdfile_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdfileItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_choice1;
      CheckBox cbChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (cbChoice1 == null) {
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

      // A root that is not a RelativeLayout throws ClassCastException here, even though the three
      // lookups above succeeded.
      RelativeLayout rlSongItem1 = (RelativeLayout) rootView;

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

      return new CdfileItemLayoutBinding((RelativeLayout) rootView, cbChoice1, ivSongs1, rlImg1,
          rlSongItem1, tvSongs1, viewSongLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
