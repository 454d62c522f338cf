/*
 * Wraps one play_list_item row as public final fields. Its RelativeLayout root holds an Indicator
 * from the imported library, three RelativeLayouts, two ImageViews, three TextViews and a plain
 * View. inflate creates the row and passes it to bind. bind resolves ten children by id in the
 * order the fields are declared and throws on the first one that is absent. It takes
 * rlPlayListItem from the root itself, so rlPlayListItem and getRoot return the same object.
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
import com.taishi.library.Indicator;

public final class PlayListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's Indicator, so a view under R.id.acv of any other class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final Indicator acv;

  @NonNull
  public final RelativeLayout btnDel;

  @NonNull
  public final RelativeLayout btnFavourite;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivSongImg;

  /**
   * Declared as a RelativeLayout, so the view under ll_serial_number must be a RelativeLayout, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llSerialNumber;

  @NonNull
  public final RelativeLayout rlPlayListItem;

  @NonNull
  public final TextView tvArtistPlayList;

  @NonNull
  public final TextView tvNamePlayList;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * Declared as a plain View, so bind accepts any view class under view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * Same-typed parameters sit side by side: five RelativeLayouts, two ImageViews and three
   * TextViews. The argument order in bind must match this order exactly, because a swap still
   * compiles.
   */
  private PlayListItemBinding(@NonNull RelativeLayout rootView, @NonNull Indicator acv,
      @NonNull RelativeLayout btnDel, @NonNull RelativeLayout btnFavourite,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivSongImg,
      @NonNull RelativeLayout llSerialNumber, @NonNull RelativeLayout rlPlayListItem,
      @NonNull TextView tvArtistPlayList, @NonNull TextView tvNamePlayList,
      @NonNull TextView tvSerialNumber, @NonNull View viewLine) {
    this.rootView = rootView;
    this.acv = acv;
    this.btnDel = btnDel;
    this.btnFavourite = btnFavourite;
    this.ivFavourite = ivFavourite;
    this.ivSongImg = ivSongImg;
    this.llSerialNumber = llSerialNumber;
    this.rlPlayListItem = rlPlayListItem;
    this.tvArtistPlayList = tvArtistPlayList;
    this.tvNamePlayList = tvNamePlayList;
    this.tvSerialNumber = tvSerialNumber;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The row is added before bind runs and stays
   * in parent if bind throws.
   */
  @NonNull
  public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the id of the first missing view for the
    // message after the block.
    missingId: {
      id = R.id.acv;
      Indicator acv = ViewBindings.findChildViewById(rootView, id);
      if (acv == null) {
        break missingId;
      }

      id = R.id.btn_del;
      RelativeLayout btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_favourite;
      RelativeLayout btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_song_img;
      ImageView ivSongImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSongImg == null) {
        break missingId;
      }

      id = R.id.ll_serial_number;
      RelativeLayout llSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (llSerialNumber == null) {
        break missingId;
      }

      // The root is reused here, not looked up, and id is left unchanged. That is harmless,
      // because this step cannot fail and the next lookup overwrites id.
      RelativeLayout rlPlayListItem = (RelativeLayout) rootView;

      id = R.id.tv_artist_play_list;
      TextView tvArtistPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistPlayList == null) {
        break missingId;
      }

      id = R.id.tv_name_play_list;
      TextView tvNamePlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePlayList == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both casts act on the same object,
      // and any root that is not a RelativeLayout has already failed at the earlier cast.
      return new PlayListItemBinding((RelativeLayout) rootView, acv, btnDel, btnFavourite,
          ivFavourite, ivSongImg, llSerialNumber, rlPlayListItem, tvArtistPlayList, tvNamePlayList,
          tvSerialNumber, viewLine);
    }
    // For example, a row lacking tv_serial_number throws "Missing required view with ID: "
    // followed by the package-qualified name ending in id/tv_serial_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
