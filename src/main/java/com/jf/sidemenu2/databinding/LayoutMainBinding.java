/*
 * Binds the views of layout_main, whose root is a SlidingLinearLayout holding a toolbar, three
 * icons, a device name label and a main content area. Callers get an instance by inflating the
 * layout or by passing an existing tree to bind, which checks each required child in a fixed order
 * and throws on the first one absent. The root appears both as rootView and as the public
 * slidingLayout field.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.SlidingLinearLayout;

/**
 * layout_main.xml
 */
public final class LayoutMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as slidingLayout.
   */
  @NonNull
  private final SlidingLinearLayout rootView;

  @NonNull
  public final ImageView ivDiy;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final SlidingLinearLayout slidingLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppTextView tvDeviceName;

  private LayoutMainBinding(@NonNull SlidingLinearLayout rootView, @NonNull ImageView ivDiy,
      @NonNull ImageView ivDown, @NonNull ImageView ivSearch, @NonNull RelativeLayout mainContent,
      @NonNull SlidingLinearLayout slidingLayout, @NonNull Toolbar toolbar,
      @NonNull AppTextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDiy = ivDiy;
    this.ivDown = ivDown;
    this.ivSearch = ivSearch;
    this.mainContent = mainContent;
    this.slidingLayout = slidingLayout;
    this.toolbar = toolbar;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still shapes the root's layout
    // parameters; with attachToParent true the method adds the view itself, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_diy, iv_down, iv_search, main_content, toolbar, tv_device_name; if, say,
    // iv_search is absent, the block breaks with id equal to R.id.iv_search and the later checks
    // are skipped.
    missingId: {
      id = R.id.iv_diy;
      ImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivDiy == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // No search is made for this field because the root plays that role; a root of any other
      // type fails with ClassCastException.
      SlidingLinearLayout slidingLayout = (SlidingLinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutMainBinding((SlidingLinearLayout) rootView, ivDiy, ivDown, ivSearch,
          mainContent, slidingLayout, toolbar, tvDeviceName);
    }
    // Reached only through a break, so the message names exactly one missing view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
