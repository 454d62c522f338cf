/*
 * Wraps the root of browsing_progress_item_layout, a LinearLayout with no child views bound, so
 * the object carries only that root.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jf.sidemenu2.R;

public final class BrowsingProgressItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BrowsingProgressItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowsingProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowsingProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.browsing_progress_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowsingProgressItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case bind checks for, and it throws before
    // the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails for a root that is not a LinearLayout.
    return new BrowsingProgressItemLayoutBinding((LinearLayout) rootView);
  }
}
