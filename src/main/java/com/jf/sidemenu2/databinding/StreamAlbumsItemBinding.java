/*
 * Binds the stream_albums_item layout to typed fields: a RelativeLayout root holding an image, a
 * title, a caption and the view with id btn_funtion_click. inflate creates the tree and passes it
 * to bind. bind looks up each child id in order and throws with the resource name of the first one
 * absent.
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

public final class StreamAlbumsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnFuntionClick;

  @NonNull
  public final ImageView ivImage;

  /**
   * Refers to the same object as rootView, so getRoot() and rlAlbumItem are interchangeable.
   */
  @NonNull
  public final RelativeLayout rlAlbumItem;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvTitle;

  private StreamAlbumsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFuntionClick, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlAlbumItem, @NonNull TextView tvCaption, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFuntionClick = btnFuntionClick;
    this.ivImage = ivImage;
    this.rlAlbumItem = rlAlbumItem;
    this.tvCaption = tvCaption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamAlbumsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams unless attachToParent is true, in which case it must be
   * non-null for addView.
   */
  @NonNull
  public static StreamAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_albums_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamAlbumsItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_funtion_click;
      RelativeLayout btnFuntionClick = ViewBindings.findChildViewById(rootView, id);
      if (btnFuntionClick == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is mapped directly instead of searched for, because findChildViewById looks among
      // the root's descendants. This cast runs before tv_caption and tv_title are checked. A root
      // that is not a RelativeLayout therefore fails with ClassCastException even when those
      // children are also missing.
      RelativeLayout rlAlbumItem = (RelativeLayout) rootView;

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StreamAlbumsItemBinding((RelativeLayout) rootView, btnFuntionClick, ivImage,
          rlAlbumItem, tvCaption, tvTitle);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
