/*
 * Wraps the search_classify_layout item view: a RelativeLayout root that is also exposed as
 * rlSongItem1, plus an image and a name text. inflate builds the tree and calls bind, which looks
 * up the two children and throws a NullPointerException naming the first absent id.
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

public final class SearchClassifyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSongImg;

  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvSongName;

  private SearchClassifyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSongImg, @NonNull RelativeLayout rlSongItem1,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivSongImg = ivSongImg;
    this.rlSongItem1 = rlSongItem1;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root use its layout params; the view is attached below
    // only on request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_classify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchClassifyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.iv_song_img;
      ImageView ivSongImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSongImg == null) {
        break missingId;
      }

      // The root carries rl_song_item1, so it is cast instead of looked up, and rootView and
      // rlSongItem1 are then the same object.
      RelativeLayout rlSongItem1 = (RelativeLayout) rootView;

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new SearchClassifyLayoutBinding((RelativeLayout) rootView, ivSongImg, rlSongItem1,
          tvSongName);
    }
    // For example, a missing tv_song_name leaves id at that value, and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
