/*
 * Holds typed references to the activity_cleandatabase layout: two RecyclerViews, a
 * RelativeLayout, an AppTextView and the included title layout's binding. All sit under a
 * RelativeLayout root, which is also exposed as rlParent. Both inflate overloads finish in bind.
 * bind checks the children one by one, throws a NullPointerException naming the first absent id,
 * and builds the binding only after every check passes.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class ActivityCleandatabaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final RelativeLayout rlDatabase;

  /**
   * The same object as rootView and getRoot, because bind assigns the root to it directly.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvDatabase;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final AppTextView tvClean;

  private ActivityCleandatabaseBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull RelativeLayout rlDatabase,
      @NonNull RelativeLayout rlParent, @NonNull RecyclerView rvDatabase,
      @NonNull RecyclerView rvFolder, @NonNull AppTextView tvClean) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.rlDatabase = rlDatabase;
    this.rlParent = rlParent;
    this.rvDatabase = rvDatabase;
    this.rvFolder = rvFolder;
    this.tvClean = tvClean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleandatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root itself, so bind gets the layout root. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCleandatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cleandatabase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleandatabaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order in_title_layout, rl_database, rv_database, rv_folder, tv_clean;
    // when several are absent, the earliest in that order is reported.
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.rl_database;
      RelativeLayout rlDatabase = ViewBindings.findChildViewById(rootView, id);
      if (rlDatabase == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step can never cause the
      // missing-view error, though a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rv_database;
      RecyclerView rvDatabase = ViewBindings.findChildViewById(rootView, id);
      if (rvDatabase == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      AppTextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rlParent end up as one object.
      return new ActivityCleandatabaseBinding((RelativeLayout) rootView, binding_inTitleLayout,
          rlDatabase, rlParent, rvDatabase, rvFolder, tvClean);
    }
    // Reached only by a break, with id naming the view just found absent; getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
