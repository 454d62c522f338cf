/*
 * Binds the activity_wificonfiguration layout. Its views include an included title bar, a
 * refreshing row with ProgressBar and TextView, a SmartRefreshLayout, a ListView and an
 * AppTextView. bind resolves each child id in order, wraps the title view in
 * SettingsTitleLayoutBinding and reuses the root itself for rlParent. A missing child aborts with
 * an exception naming its id. inflate builds the root from the layout resource and can attach it
 * to a parent before binding.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWificonfigurationBinding implements ViewBinding {
  /**
   * Root of the tree and the object getRoot returns. It is the same instance as rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wrapper made by SettingsTitleLayoutBinding.bind from the view with id in_title_layout.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Same object as rootView. bind fills both from the one root view, so either field reaches the
   * root.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ListView rvDevice;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvOpenbt;

  @NonNull
  public final TextView tvRefreshing;

  private ActivityWificonfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull LinearLayout llRefreshing,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlParent,
      @NonNull ListView rvDevice, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull AppTextView tvOpenbt, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.llRefreshing = llRefreshing;
    this.progressbar = progressbar;
    this.rlParent = rlParent;
    this.rvDevice = rvDevice;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvOpenbt = tvOpenbt;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWificonfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWificonfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that attaching happens once, below, and only when
    // requested. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_wificonfiguration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWificonfigurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // The title view is wrapped at once, so the binding stores the nested binding, not the bare
      // view.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root carries this view, and findChildViewById searches only below the root, so the
      // root is cast directly. This step has no null check and leaves id unchanged.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rv_device;
      ListView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_openbt;
      AppTextView tvOpenbt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenbt == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // The root is cast again for rootView. A root that is not a RelativeLayout would already
      // have failed at the rlParent cast.
      return new ActivityWificonfigurationBinding((RelativeLayout) rootView,
          binding_inTitleLayout, llRefreshing, progressbar, rlParent, rvDevice, swipeRefreshLayout,
          tvOpenbt, tvRefreshing);
    }
    // id names the first lookup that returned null. Example: a layout without tv_openbt fails here
    // after the earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
