/*
 * Holds typed references to the two views of the tabs_viewpager_layout layout, a SlidingTabLayout
 * and a SlidingViewPager, under a LinearLayout root. Both inflate overloads end in bind. It looks
 * up tb_menu and then viewPager, and builds the instance only if both exist. Otherwise it throws a
 * NullPointerException that names the missing id.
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

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.SlidingTabLayout;
import com.jf.sidemenu2.widget.SlidingViewPager;

public final class TabsViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tbMenu;

  @NonNull
  public final SlidingViewPager viewPager;

  private TabsViewpagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tbMenu, @NonNull SlidingViewPager viewPager) {
    this.rootView = rootView;
    this.tbMenu = tbMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params. When attachToParent is true, the root is added
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.tabs_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsViewpagerLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // tb_menu is searched first, so a layout that lacks both views reports tb_menu.
    missingId: {
      id = R.id.tb_menu;
      SlidingTabLayout tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SlidingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new TabsViewpagerLayoutBinding((LinearLayout) rootView, tbMenu, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
