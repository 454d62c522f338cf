/*
 * Gives typed access to the views of the search path setting screen. inflate creates the layout
 * and passes its root to bind, and bind can also be called on an existing root. bind checks each
 * required view in a fixed order and wraps the title area in its own nested binding. If any view
 * is missing, it throws and names the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class ActivitySearchPathSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included title layout, not a raw view.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final RelativeLayout rlOperation;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final AppTextView tvPath;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees that every
   * argument is non-null.
   */
  private ActivitySearchPathSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivHome, @NonNull View line, @NonNull LinearLayout llExit,
      @NonNull RelativeLayout rlOperation, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvFolder, @NonNull AppTextView tvPath, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.line = line;
    this.llExit = llExit;
    this.rlOperation = rlOperation;
    this.rvDevice = rvDevice;
    this.rvFolder = rvFolder;
    this.tvPath = tvPath;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPathSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPathSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, not parent. parent only supplies
    // LayoutParams and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_path_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPathSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was absent.
    int id;
    // Any failed lookup breaks out to the throw below with id set to the missing view's id. For
    // example, a missing rv_folder leaves id as R.id.rv_folder.
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.rl_operation;
      RelativeLayout rlOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlOperation == null) {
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

      id = R.id.tv_path;
      AppTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // No field aliases the root here, unlike rlParent in the search screen binding. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySearchPathSettingBinding((RelativeLayout) rootView, binding_inTitleLayout,
          ivBack, ivHome, line, llExit, rlOperation, rvDevice, rvFolder, tvPath, tvSearch);
    }
    // Converts the id into its resource name so the exception message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
