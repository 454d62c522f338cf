/*
 * Binds the welcome_first_view layout. inflate builds the tree from the resource and passes it to
 * bind, which finds two image views and three AppTextView children and wraps them, with the
 * LinearLayout root, in final fields. A binding is returned only when every required child is
 * present; otherwise bind throws before any object is built.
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

public final class WelcomeFirstViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPauseIcon;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final AppTextView tvText1;

  @NonNull
  public final AppTextView tvText2;

  @NonNull
  public final AppTextView tvText3;

  private WelcomeFirstViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPauseIcon,
      @NonNull ImageView ivTarget, @NonNull AppTextView tvText1, @NonNull AppTextView tvText2,
      @NonNull AppTextView tvText3) {
    this.rootView = rootView;
    this.ivPauseIcon = ivPauseIcon;
    this.ivTarget = ivTarget;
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
  public static WelcomeFirstViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attach is always false here. The addView below does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_first_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFirstViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Checks run in field order, so when several views are missing only the first one, starting at
    // iv_pause_icon, is named in the error.
    missingId: {
      id = R.id.iv_pause_icon;
      ImageView ivPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseIcon == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      // The found view is cast to AppTextView at this assignment, so a child with this id but
      // another type fails with ClassCastException rather than giving null.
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

      // The root cast makes bind fail fast with ClassCastException if the layout's top element is
      // not a LinearLayout.
      return new WelcomeFirstViewBinding((LinearLayout) rootView, ivPauseIcon, ivTarget, tvText1,
          tvText2, tvText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
