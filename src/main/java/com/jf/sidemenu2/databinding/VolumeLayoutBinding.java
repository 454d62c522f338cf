/*
 * Binds the views of the volume_layout resource to typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up the two image views and the seek bar, takes the root as both the
 * root and llVolume, and stores them all in final fields. Callers then reach the views through
 * these fields and getRoot() without further lookups.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class VolumeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDecreaseVolume;

  @NonNull
  public final ImageView ivIncreaseVolume;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final SeekBar sbVolume;

  private VolumeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDecreaseVolume,
      @NonNull ImageView ivIncreaseVolume, @NonNull LinearLayout llVolume,
      @NonNull SeekBar sbVolume) {
    this.rootView = rootView;
    this.ivDecreaseVolume = ivDecreaseVolume;
    this.ivIncreaseVolume = ivIncreaseVolume;
    this.llVolume = llVolume;
    this.sbVolume = sbVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params. The explicit addView
    // below does the attaching, and when attachToParent is true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.volume_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.iv_decrease_volume;
      ImageView ivDecreaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivDecreaseVolume == null) {
        break missingId;
      }

      id = R.id.iv_increase_volume;
      ImageView ivIncreaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseVolume == null) {
        break missingId;
      }

      // No lookup here: llVolume is the root itself, so llVolume and getRoot() are the same
      // object. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout llVolume = (LinearLayout) rootView;

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      return new VolumeLayoutBinding((LinearLayout) rootView, ivDecreaseVolume, ivIncreaseVolume,
          llVolume, sbVolume);
    }
    // id still holds the last id tried. For example, with the decrease icon found but the increase
    // icon missing, this yields a name like com.jf.sidemenu2:id/iv_increase_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
