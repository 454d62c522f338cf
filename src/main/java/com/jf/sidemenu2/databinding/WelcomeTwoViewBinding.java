/*
 * Binds the welcome_two_view layout to typed fields. inflate creates the tree, and bind looks up
 * the two image views and three AppTextView children below the LinearLayout root. The text ids
 * tv_text1 to tv_text3 are the same as in the first welcome binding, but they are resolved only
 * inside this root, so each binding holds its own views.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class WelcomeTwoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDsdIcon;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final AppTextView tvText1;

  @NonNull
  public final AppTextView tvText2;

  @NonNull
  public final AppTextView tvText3;

  private WelcomeTwoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDsdIcon,
      @NonNull ImageView ivPlaying, @NonNull AppTextView tvText1, @NonNull AppTextView tvText2,
      @NonNull AppTextView tvText3) {
    this.rootView = rootView;
    this.ivDsdIcon = ivDsdIcon;
    this.ivPlaying = ivPlaying;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's layout_ attributes against any
    // container. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below the children of rootView, so rootView must be the inflated layout
   * root and not one of its descendants.
   */
  @NonNull
  public static WelcomeTwoViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.iv_dsd_icon;
      ImageView ivDsdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDsdIcon == null) {
        break missingId;
      }

      // This point is reached only when iv_dsd_icon was found. A missing playing image sets id
      // here, so the error names iv_playing.
      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      AppTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      AppTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      AppTextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      return new WelcomeTwoViewBinding((LinearLayout) rootView, ivDsdIcon, ivPlaying, tvText1,
          tvText2, tvText3);
    }
    // getResourceName turns the failing numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
