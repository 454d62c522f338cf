/*
 * Binds the music library layout to typed fields: an ImageView, a SlidingTabLayout, a
 * SlidingViewPager and an included title layout. inflate builds R.layout.activity_musiclib and
 * passes the root to bind. bind finds each child by id, breaks out at the first that is absent and
 * throws with its resource name. The included layout is exposed as its own
 * SettingsSearchLayoutBinding rather than as a plain view.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.SlidingTabLayout;
import com.jf.sidemenu2.widget.SlidingViewPager;

public final class ActivityMusiclibBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnScan;

  /**
   * A nested binding over the view found under in_title_layout; callers reach that layout's
   * children through this object.
   */
  @NonNull
  public final SettingsSearchLayoutBinding inTitleLayout;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final SlidingTabLayout tbMenu;

  @NonNull
  public final SlidingViewPager viewPager;

  private ActivityMusiclibBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnScan,
      @NonNull SettingsSearchLayoutBinding inTitleLayout, @NonNull RelativeLayout rlParent,
      @NonNull SlidingTabLayout tbMenu, @NonNull SlidingViewPager viewPager) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.inTitleLayout = inTitleLayout;
    this.rlParent = rlParent;
    this.tbMenu = tbMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusiclibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusiclibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to addView, so a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_musiclib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusiclibBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_scan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      // Found as a plain View because it is only passed on to SettingsSearchLayoutBinding.bind,
      // which builds the nested binding.
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsSearchLayoutBinding binding_inTitleLayout = SettingsSearchLayoutBinding.bind(inTitleLayout);

      // The root itself, cast rather than found by id; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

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

      return new ActivityMusiclibBinding((RelativeLayout) rootView, btnScan, binding_inTitleLayout,
          rlParent, tbMenu, viewPager);
    }
    // id names the lookup that returned null. For example, if btn_scan and in_title_layout are
    // found but tb_menu is not, id holds R.id.tb_menu and the message carries its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
