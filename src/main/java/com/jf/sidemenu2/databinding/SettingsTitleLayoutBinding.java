/*
 * Binds R.layout.settings_title_layout, which holds close, refresh, title and switch views, to
 * typed fields. inflate builds the tree and passes its root to bind. bind checks the five children
 * in order and builds the instance only when all are present. SimpleLayoutBinding also calls bind
 * on the included title view it finds, so these checks run for that screen too.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class SettingsTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final AppTextView tvSettingTitle;

  /**
   * Unlike the title, tvSwitch is typed as a plain TextView, and bind assigns the view under
   * R.id.tv_switch to that type.
   */
  @NonNull
  public final TextView tvSwitch;

  private SettingsTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnClose, @NonNull ImageView ivClose, @NonNull ImageView ivRefresh,
      @NonNull AppTextView tvSettingTitle, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.tvSettingTitle = tvSettingTitle;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; addView below does the attaching and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving that view's id in id for the
    // message.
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

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      AppTextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the included view that SimpleLayoutBinding passes in
      // must be a LinearLayout as well.
      return new SettingsTitleLayoutBinding((LinearLayout) rootView, btnClose, ivClose, ivRefresh,
          tvSettingTitle, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
