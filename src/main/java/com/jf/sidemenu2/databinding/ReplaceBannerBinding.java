/*
 * Inflates or wraps the replace_banner layout and exposes its Banner and its root RelativeLayout
 * as typed fields. Both inflate overloads end in bind, which looks up the banner under the root
 * and throws a NullPointerException naming the missing id if it is absent. getRoot returns the
 * same RelativeLayout object that rlReplaceBanner holds.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.youth.banner.Banner;

public final class ReplaceBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner bannerReplace;

  @NonNull
  public final RelativeLayout rlReplaceBanner;

  private ReplaceBannerBinding(@NonNull RelativeLayout rootView, @NonNull Banner bannerReplace,
      @NonNull RelativeLayout rlReplaceBanner) {
    this.rootView = rootView;
    this.bannerReplace = bannerReplace;
    this.rlReplaceBanner = rlReplaceBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root can take layout params from it; attaching
    // happens below on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.replace_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.banner_replace;
      Banner bannerReplace = ViewBindings.findChildViewById(rootView, id);
      if (bannerReplace == null) {
        break missingId;
      }

      // The root itself carries this id, so it is taken by cast rather than by a child lookup; a
      // root that is not a RelativeLayout fails with ClassCastException.
      RelativeLayout rlReplaceBanner = (RelativeLayout) rootView;

      return new ReplaceBannerBinding((RelativeLayout) rootView, bannerReplace, rlReplaceBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
