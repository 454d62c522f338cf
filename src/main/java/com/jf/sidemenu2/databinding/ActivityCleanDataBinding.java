/*
 * Holds typed references to the activity_clean_data layout: a ListView and a binding for the
 * included title layout, under a RelativeLayout root. inflate always hands the inflated root to
 * bind. bind searches for both children in turn and throws a NullPointerException naming the first
 * one not found.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class ActivityCleanDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView databaseList;

  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  private ActivityCleanDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView databaseList, @NonNull SettingsTitleLayoutBinding inTitleLayout) {
    this.rootView = rootView;
    this.databaseList = databaseList;
    this.inTitleLayout = inTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root itself, so bind gets the layout root. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCleanDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clean_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // database_list is searched first, so if both children are absent the message names
    // database_list.
    missingId: {
      id = R.id.database_list;
      ListView databaseList = ViewBindings.findChildViewById(rootView, id);
      if (databaseList == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      // The root is cast to RelativeLayout here, so a differently typed root fails with
      // ClassCastException even after both lookups succeed.
      return new ActivityCleanDataBinding((RelativeLayout) rootView, databaseList,
          binding_inTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
