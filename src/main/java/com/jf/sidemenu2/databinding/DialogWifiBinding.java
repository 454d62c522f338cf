/*
 * Builds or wraps the dialog_wifi view tree and holds typed references to its title bar, bottom
 * bar, divider line and four AppTextView labels. Either inflate overload creates the tree and
 * hands it to bind, or a caller passes an existing tree to bind directly. bind looks up every
 * child by id and throws on the first one that is absent, so an instance only exists when all
 * seven views were found.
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

public final class DialogWifiBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; callers reach it only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineMiddle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppTextView tvExitApp;

  @NonNull
  public final AppTextView tvSwitchLan;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvWifi;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has passed
   * its null check.
   */
  private DialogWifiBinding(@NonNull RelativeLayout rootView, @NonNull View lineMiddle,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTitle,
      @NonNull AppTextView tvExitApp, @NonNull AppTextView tvSwitchLan,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvWifi) {
    this.rootView = rootView;
    this.lineMiddle = lineMiddle;
    this.rlBottom = rlBottom;
    this.rlTitle = rlTitle;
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
  public static DialogWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it;
    // attaching happens separately below, which is why false is passed here.
    View root = inflater.inflate(R.layout.dialog_wifi, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups run in a fixed order and the first null exits the block with id still holding that
    // view's id; reaching the constructor call means every lookup succeeded.
    missingId: {
      id = R.id.line_middle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the given root is not a RelativeLayout, even when every child
      // was found.
      return new DialogWifiBinding((RelativeLayout) rootView, lineMiddle, rlBottom, rlTitle,
          tvExitApp, tvSwitchLan, tvTitle, tvWifi);
    }
    // Turns the numeric id into its full resource name, so a missing tv_title gives a message
    // ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
