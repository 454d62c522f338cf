/*
 * Binds the views of the activity_folder_select layout, whose root must be a RelativeLayout, to
 * typed fields. Inflating builds the tree and hands its root to bind. bind looks up nine children
 * by id in a fixed order and turns the included title view into a nested
 * SettingsTitleLayoutBinding. It constructs the binding only when every lookup succeeded; a
 * missing view ends bind with a NullPointerException that names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class ActivityFolderSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnScan;

  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSelall;

  /**
   * Typed only as View, so bind accepts any view class under the line_top id.
   */
  @NonNull
  public final View lineTop;

  /**
   * Both lists are only held here; the binding sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final TextView tvAllSel;

  private ActivityFolderSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnScan,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivHome, @NonNull ImageView ivSelall, @NonNull View lineTop,
      @NonNull RecyclerView rvDevice, @NonNull RecyclerView rvFolder, @NonNull TextView tvAllSel) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.inTitleLayout = inTitleLayout;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivSelall = ivSelall;
    this.lineTop = lineTop;
    this.rvDevice = rvDevice;
    this.rvFolder = rvFolder;
    this.tvAllSel = tvAllSel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_folder_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order; if both iv_home and rv_folder are missing, the break happens at
    // iv_home and only that id is reported.
    missingId: {
      id = R.id.btn_scan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_selall;
      ImageView ivSelall = ViewBindings.findChildViewById(rootView, id);
      if (ivSelall == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.tv_all_sel;
      TextView tvAllSel = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSel == null) {
        break missingId;
      }

      // The unchecked cast means a layout whose root is not a RelativeLayout fails here with
      // ClassCastException, after every lookup has passed.
      return new ActivityFolderSelectBinding((RelativeLayout) rootView, btnScan, binding_inTitleLayout,
          ivBack, ivHome, ivSelall, lineTop, rvDevice, rvFolder, tvAllSel);
    }
    // id still holds the failed lookup's id when the block is left by break, which is why it is
    // resolved only here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
