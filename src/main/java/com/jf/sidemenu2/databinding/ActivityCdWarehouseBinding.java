/*
 * Holds typed references to the views of the activity_cd_warehouse layout under a LinearLayout
 * root. Both inflate overloads produce the root and delegate to bind. bind takes the root itself
 * as flReplace, then looks up the included title layout, a SwipeMenuRecyclerView, a RelativeLayout
 * and a SmartRefreshLayout in that order. It stops at the first missing view with a
 * NullPointerException naming that resource.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityCdWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of searching the
   * children.
   */
  @NonNull
  public final LinearLayout flReplace;

  /**
   * Wraps the included title view in its own binding instead of exposing a raw View.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final SwipeMenuRecyclerView lvFile;

  @NonNull
  public final RelativeLayout rlBuiltManage;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private ActivityCdWarehouseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flReplace,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull SwipeMenuRecyclerView lvFile,
      @NonNull RelativeLayout rlBuiltManage, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.flReplace = flReplace;
    this.inTitleLayout = inTitleLayout;
    this.lvFile = lvFile;
    this.rlBuiltManage = rlBuiltManage;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root itself, so bind always receives the layout
   * root. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityCdWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cd_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdWarehouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the constructor and falls through to the error, with id
    // still holding the view that was just searched for.
    missingId: {
      // Assigned before any search because the root carries this id; a root that is not a
      // LinearLayout fails here with ClassCastException before any lookup runs.
      LinearLayout flReplace = (LinearLayout) rootView;

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.lv_file;
      SwipeMenuRecyclerView lvFile = ViewBindings.findChildViewById(rootView, id);
      if (lvFile == null) {
        break missingId;
      }

      id = R.id.rl_built_manage;
      RelativeLayout rlBuiltManage = ViewBindings.findChildViewById(rootView, id);
      if (rlBuiltManage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups found their views.
      return new ActivityCdWarehouseBinding((LinearLayout) rootView, flReplace, binding_inTitleLayout,
          lvFile, rlBuiltManage, swipeRefreshLayout);
    }
    // getResourceName expands the id into its package:type/entry name so the message points to the
    // exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
