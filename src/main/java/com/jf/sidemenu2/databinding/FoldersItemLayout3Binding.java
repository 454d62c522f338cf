/*
 * Holds one inflated folders_item_layout3 row together with direct references to its checkbox,
 * image views, layouts and text view, so callers never search the tree themselves. Both inflate
 * overloads build the tree from the layout resource and pass it to bind. bind can also wrap a tree
 * inflated elsewhere; it looks each child up by id in a fixed order and only then calls the
 * private constructor. The first child not found ends the lookups with a NullPointerException that
 * names its id.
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

public final class FoldersItemLayout3Binding implements ViewBinding {
  /**
   * Root of the tree, handed out by getRoot; when built through bind it is the same object as
   * rlSongItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoice;

  @NonNull
  public final ImageView ibSongs;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivSongs;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlSongItem;

  @NonNull
  public final TextView tvSongs;

  private FoldersItemLayout3Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoice,
      @NonNull ImageView ibSongs, @NonNull ImageView ivFolder, @NonNull ImageView ivSongs,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlSongItem,
      @NonNull TextView tvSongs) {
    this.rootView = rootView;
    this.cbChoice = cbChoice;
    this.ibSongs = ibSongs;
    this.ivFolder = ivFolder;
    this.ivSongs = ivSongs;
    this.rlMore = rlMore;
    this.rlSongItem = rlSongItem;
    this.tvSongs = tvSongs;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldersItemLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldersItemLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params, while false stops it from
    // attaching; attaching happens below only on request, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.folders_item_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldersItemLayout3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_choice;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // but of another class throws ClassCastException rather than breaking out.
      CheckBox cbChoice = ViewBindings.findChildViewById(rootView, id);
      if (cbChoice == null) {
        break missingId;
      }

      id = R.id.ib_songs;
      ImageView ibSongs = ViewBindings.findChildViewById(rootView, id);
      if (ibSongs == null) {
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

      // The root itself serves as this layout, so no lookup is made and it can never be the id
      // reported as missing.
      RelativeLayout rlSongItem = (RelativeLayout) rootView;

      id = R.id.tv_songs;
      TextView tvSongs = ViewBindings.findChildViewById(rootView, id);
      if (tvSongs == null) {
        break missingId;
      }

      return new FoldersItemLayout3Binding((RelativeLayout) rootView, cbChoice, ibSongs, ivFolder,
          ivSongs, rlMore, rlSongItem, tvSongs);
    }
    // Reached only through a break, with id still holding the failed lookup; a missing tv_songs,
    // for example, yields a message ending in a name of the form package:id/tv_songs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
