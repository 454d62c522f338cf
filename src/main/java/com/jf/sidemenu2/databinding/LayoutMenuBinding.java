/*
 * Binds layout_menu, a LinearLayout holding a header image, a navigation ListView and an exit
 * label, so menu code can use them as fields. Both inflate overloads funnel into bind, which
 * requires all three children and throws NullPointerException naming the first missing one.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * layout_menu.xml
 */
public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ListView navList;

  @NonNull
  public final AppTextView tvExitApp;

  private LayoutMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ListView navList, @NonNull AppTextView tvExitApp) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.navList = navList;
    this.tvExitApp = tvExitApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when asked; calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    int id;
    // Search order is iv_header, nav_list, tv_exit_app; id always holds the ID of the lookup in
    // progress so the code after the block can report it.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.nav_list;
      ListView navList = ViewBindings.findChildViewById(rootView, id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      AppTextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new LayoutMenuBinding((LinearLayout) rootView, ivHeader, navList, tvExitApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
