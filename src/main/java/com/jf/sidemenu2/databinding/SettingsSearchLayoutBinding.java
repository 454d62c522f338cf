/*
 * Binds R.layout.settings_search_layout to typed fields. inflate builds the tree and hands its
 * root to bind, which checks five children by id and passes them to the private constructor.
 * Callers can also call bind directly on an existing tree. Either way, a missing child ends in an
 * exception naming its resource.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class SettingsSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearchSong;

  @NonNull
  public final RelativeLayout rlSearchSong;

  @NonNull
  public final AppTextView tvSettingTitle;

  private SettingsSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnClose, @NonNull ImageView ivClose, @NonNull ImageView ivSearchSong,
      @NonNull RelativeLayout rlSearchSong, @NonNull AppTextView tvSettingTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.ivSearchSong = ivSearchSong;
    this.rlSearchSong = rlSearchSong;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to addView below, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSearchLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw below can name whichever of btn_close, iv_close,
    // iv_search_song, rl_search_song or tv_setting_title was missing first.
    int id;
    missingId: {
      id = R.id.btn_close;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search_song;
      ImageView ivSearchSong = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSong == null) {
        break missingId;
      }

      id = R.id.rl_search_song;
      RelativeLayout rlSearchSong = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchSong == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      AppTextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a layout whose top view is another type
      // fails with ClassCastException even after all five lookups succeed.
      return new SettingsSearchLayoutBinding((LinearLayout) rootView, btnClose, ivClose,
          ivSearchSong, rlSearchSong, tvSettingTitle);
    }
    // getResourceName gives the full package:id/entry form that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
