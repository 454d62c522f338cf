/*
 * Binds the splash_layout screen to typed fields: inflate builds the tree and passes its root to
 * bind, which requires the info_version child and uses the root RelativeLayout itself as logo. A
 * missing info_version throws a NullPointerException naming that ID.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class SplashLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the same view as logo.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoVersion;

  @NonNull
  public final RelativeLayout logo;

  private SplashLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoVersion,
      @NonNull RelativeLayout logo) {
    this.rootView = rootView;
    this.infoVersion = infoVersion;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflated root is returned; addView attaches it when
    // requested and throws if parent is null.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_version;
      TextView infoVersion = ViewBindings.findChildViewById(rootView, id);
      if (infoVersion == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout logo = (RelativeLayout) rootView;

      return new SplashLayoutBinding((RelativeLayout) rootView, infoVersion, logo);
    }
    // Reached only after the break, so id is R.id.info_version, the only ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
