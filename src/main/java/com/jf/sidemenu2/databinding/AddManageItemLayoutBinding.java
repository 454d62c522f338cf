/*
 * Holds the views of one add_manage_item_layout row as final fields: the root, an image view and a
 * text view. Callers either inflate the layout through an inflate method, which passes the new
 * root to bind, or pass a root inflated elsewhere straight to bind. In both cases bind checks each
 * required child before it builds the object, so a returned binding never holds a null view.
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

public final class AddManageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final RelativeLayout rlMusicInfo;

  @NonNull
  public final TextView tvSongSheetName;

  private AddManageItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFile,
      @NonNull RelativeLayout rlMusicInfo, @NonNull TextView tvSongSheetName) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.rlMusicInfo = rlMusicInfo;
    this.tvSongSheetName = tvSongSheetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left to the next lines, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_manage_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent is true and bind then throws, the root stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static AddManageItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      // This field is the root itself, not a child, so it and getRoot return the same object. A
      // root of any other type fails this cast.
      RelativeLayout rlMusicInfo = (RelativeLayout) rootView;

      id = R.id.tv_song_sheet_name;
      TextView tvSongSheetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongSheetName == null) {
        break missingId;
      }

      return new AddManageItemLayoutBinding((RelativeLayout) rootView, ivFile, rlMusicInfo,
          tvSongSheetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
