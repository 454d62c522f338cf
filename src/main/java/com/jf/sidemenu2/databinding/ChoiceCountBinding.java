/*
 * Gives typed access to one layout holding a checkbox, three TextViews, an AppTextView, a
 * LinearLayout and a RelativeLayout root. The inflate overloads create the tree and delegate to
 * bind, which can also wrap a tree inflated elsewhere. bind checks six children by ID and casts
 * the root before constructing an instance, so every field is non-null once construction succeeds.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class ChoiceCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoiceAll;

  @NonNull
  public final LinearLayout llChoice;

  /**
   * Not found by ID: bind stores the root view here, so rlChoice and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlChoice;

  @NonNull
  public final AppTextView tvCancel;

  @NonNull
  public final TextView tvChoiceAll;

  @NonNull
  public final TextView tvChoiceCount;

  @NonNull
  public final TextView tvUnit;

  private ChoiceCountBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoiceAll,
      @NonNull LinearLayout llChoice, @NonNull RelativeLayout rlChoice,
      @NonNull AppTextView tvCancel, @NonNull TextView tvChoiceAll, @NonNull TextView tvChoiceCount,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cbChoiceAll = cbChoiceAll;
    this.llChoice = llChoice;
    this.rlChoice = rlChoice;
    this.tvCancel = tvCancel;
    this.tvChoiceAll = tvChoiceAll;
    this.tvChoiceCount = tvChoiceCount;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceCountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the ID that failed.
    // For example, if only tv_cancel is absent, the checks for cb_choice_all and ll_choice pass
    // and the exception names tv_cancel.
    missingId: {
      id = R.id.cb_choice_all;
      CheckBox cbChoiceAll = ViewBindings.findChildViewById(rootView, id);
      if (cbChoiceAll == null) {
        break missingId;
      }

      id = R.id.ll_choice;
      LinearLayout llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      // Casting rather than looking up means a root of another type fails with ClassCastException,
      // not with the missing-view message.
      RelativeLayout rlChoice = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choice_all;
      TextView tvChoiceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceAll == null) {
        break missingId;
      }

      id = R.id.tv_choice_count;
      TextView tvChoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceCount == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ChoiceCountBinding((RelativeLayout) rootView, cbChoiceAll, llChoice, rlChoice,
          tvCancel, tvChoiceAll, tvChoiceCount, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
