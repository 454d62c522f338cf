/*
 * Holds typed references to the views of one bluetooth_device_item row: the root, an image view
 * and two text views. The inflate methods build the row from its layout and pass the root to bind.
 * bind fetches the three children by id and throws if any is absent, so a returned object never
 * holds a null field.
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

public final class BluetoothDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemBlueRoot;

  @NonNull
  public final ImageView ivSongImg;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvBlueAddr;

  /**
   * The constructor is private. Instances come only from bind, after it has checked every child
   * argument for null.
   */
  private BluetoothDeviceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemBlueRoot, @NonNull ImageView ivSongImg, @NonNull TextView tvBlue,
      @NonNull TextView tvBlueAddr) {
    this.rootView = rootView;
    this.itemBlueRoot = itemBlueRoot;
    this.ivSongImg = ivSongImg;
    this.tvBlue = tvBlue;
    this.tvBlueAddr = tvBlueAddr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bluetooth_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothDeviceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemBlueRoot is the root itself rather than a child, so it is set before any id is
      // assigned. The cast fails if the layout root is not a RelativeLayout.
      RelativeLayout itemBlueRoot = (RelativeLayout) rootView;

      id = R.id.iv_song_img;
      ImageView ivSongImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSongImg == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      // tv_blue is resolved before tv_blue_addr, so when both are missing the error names tv_blue.
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_blue_addr;
      TextView tvBlueAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueAddr == null) {
        break missingId;
      }

      return new BluetoothDeviceItemBinding((RelativeLayout) rootView, itemBlueRoot, ivSongImg,
          tvBlue, tvBlueAddr);
    }
    // This is reached only after a break, when id still holds the id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
