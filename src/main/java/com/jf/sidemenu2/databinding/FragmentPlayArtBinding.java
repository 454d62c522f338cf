/*
 * Binds a tree inflated from fragment_play_art, a RelativeLayout root with one required ImageView.
 * inflate creates the tree and calls bind. bind finds the image by id below the root and then
 * builds the instance. If the image is absent, a NullPointerException names the missing id instead
 * of leaving a null field.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class FragmentPlayArtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once built, because bind throws rather than construct without it.
   */
  @NonNull
  public final ImageView artImgBg;

  private FragmentPlayArtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView artImgBg) {
    this.rootView = rootView;
    this.artImgBg = artImgBg;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayArtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.art_img_bg;
      // A view with this id that is not an ImageView fails the implicit cast here with
      // ClassCastException.
      ImageView artImgBg = ViewBindings.findChildViewById(rootView, id);
      if (artImgBg == null) {
        break missingId;
      }

      // The root cast comes after the child is found, so a root of the wrong class is reported
      // only when the child exists.
      return new FragmentPlayArtBinding((RelativeLayout) rootView, artImgBg);
    }
    // For a missing art_img_bg, the message ends in a resource name of the form
    // package:id/art_img_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
