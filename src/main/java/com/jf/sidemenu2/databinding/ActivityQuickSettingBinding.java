/*
 * Binds the activity_quick_setting layout: a LinearLayout root, an included title layout exposed
 * as its own SettingsTitleLayoutBinding, a CommonTabLayout and a SlidingViewPager. The inflate
 * methods inflate the layout and pass the root to bind, which checks each id in order and throws
 * on the first one missing.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.SlidingViewPager;

public final class ActivityQuickSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View. bind wraps the included view with
   * SettingsTitleLayoutBinding.bind, and that view's own children are reached through this field.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  /**
   * The root itself cast to LinearLayout, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final CommonTabLayout tl2;

  @NonNull
  public final SlidingViewPager viewPager;

  private ActivityQuickSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull LinearLayout rlParent,
      @NonNull CommonTabLayout tl2, @NonNull SlidingViewPager viewPager) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.rlParent = rlParent;
    this.tl2 = tl2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching happens below, and a null parent must
    // not be combined with attachToParent true.
    View root = inflater.inflate(R.layout.activity_quick_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.in_title_layout;
      // Looked up as a plain View because only SettingsTitleLayoutBinding needs its concrete type.
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly and does not pass through the
      // missingId block.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      // No lookup or null check: a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rlParent = (LinearLayout) rootView;

      id = R.id.tl_2;
      CommonTabLayout tl2 = ViewBindings.findChildViewById(rootView, id);
      if (tl2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SlidingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityQuickSettingBinding((LinearLayout) rootView, binding_inTitleLayout,
          rlParent, tl2, viewPager);
    }
    // Reached only via a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
