/*
 * Gives typed access to a layout with a RelativeLayout root and four AppTextView children. The
 * inflate overloads build the tree and pass it to bind. bind looks up the children in a fixed
 * order and throws on the first missing one; otherwise it casts the root and stores everything, so
 * fields are never null after construction.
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
import com.jf.sidemenu2.widget.AppTextView;

public final class DelconfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvExitApp;

  @NonNull
  public final AppTextView tvSwitchLan;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvWifi;

  private DelconfirmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvExitApp, @NonNull AppTextView tvSwitchLan,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvWifi) {
    this.rootView = rootView;
    this.tvExitApp = tvExitApp;
    this.tvSwitchLan = tvSwitchLan;
    this.tvTitle = tvTitle;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelconfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and false, so the returned root is
    // detached and its own layout attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelconfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delconfirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelconfirmLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Because id is updated before each lookup, a break reports exactly the failing view. With
    // tv_exit_app present but tv_switch_lan missing, the message names tv_switch_lan and the later
    // two are never searched.
    missingId: {
      id = R.id.tv_exit_app;
      AppTextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tv_switch_lan;
      AppTextView tvSwitchLan = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      AppTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException after all four lookups succeed.
      return new DelconfirmLayoutBinding((RelativeLayout) rootView, tvExitApp, tvSwitchLan,
          tvTitle, tvWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
