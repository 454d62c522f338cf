/*
 * Binds the views of the activity_filter_setting layout to typed fields, so callers need no
 * lookups of their own. Either inflate method builds the view tree and passes its root to bind.
 * bind finds each required child by id, wraps the included title view in its own binding, and only
 * then calls the private constructor. The first id that cannot be found stops the lookups and
 * raises a NullPointerException that names that resource, so a finished binding never holds a null
 * field. The root must be a LinearLayout, because bind casts it to one.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class ActivityFilterSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to LinearLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the included title view rather than a plain View, so the title's own
   * children are reached through it.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivFastLowLatency;

  @NonNull
  public final ImageView ivFastPhaseCompensated;

  @NonNull
  public final ImageView ivSlowLowLatency;

  @NonNull
  public final ImageView ivSlowPhaseCompensated;

  /**
   * The rl, iv and tv fields come in four sets that share a suffix, with one view of each type per
   * suffix.
   */
  @NonNull
  public final RelativeLayout rlFastLowLatency;

  @NonNull
  public final RelativeLayout rlFastPhaseCompensated;

  @NonNull
  public final RelativeLayout rlSlowLowLatency;

  @NonNull
  public final RelativeLayout rlSlowPhaseCompensated;

  @NonNull
  public final TextView tvFastLowLatency;

  @NonNull
  public final TextView tvFastPhaseCompensated;

  @NonNull
  public final TextView tvSlowLowLatency;

  @NonNull
  public final TextView tvSlowPhaseCompensated;

  /**
   * Private, so bind is the only caller and has already null-checked every argument; the fields
   * are stored exactly as given.
   */
  private ActivityFilterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivFastLowLatency,
      @NonNull ImageView ivFastPhaseCompensated, @NonNull ImageView ivSlowLowLatency,
      @NonNull ImageView ivSlowPhaseCompensated, @NonNull RelativeLayout rlFastLowLatency,
      @NonNull RelativeLayout rlFastPhaseCompensated, @NonNull RelativeLayout rlSlowLowLatency,
      @NonNull RelativeLayout rlSlowPhaseCompensated, @NonNull TextView tvFastLowLatency,
      @NonNull TextView tvFastPhaseCompensated, @NonNull TextView tvSlowLowLatency,
      @NonNull TextView tvSlowPhaseCompensated) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.ivFastLowLatency = ivFastLowLatency;
    this.ivFastPhaseCompensated = ivFastPhaseCompensated;
    this.ivSlowLowLatency = ivSlowLowLatency;
    this.ivSlowPhaseCompensated = ivSlowPhaseCompensated;
    this.rlFastLowLatency = rlFastLowLatency;
    this.rlFastPhaseCompensated = rlFastPhaseCompensated;
    this.rlSlowLowLatency = rlSlowLowLatency;
    this.rlSlowPhaseCompensated = rlSlowPhaseCompensated;
    this.tvFastLowLatency = tvFastLowLatency;
    this.tvFastPhaseCompensated = tvFastPhaseCompensated;
    this.tvSlowLowLatency = tvSlowLowLatency;
    this.tvSlowPhaseCompensated = tvSlowPhaseCompensated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // false here and is done by hand below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_filter_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup below breaks out of this labeled block on the first null, which skips the
    // constructor and falls through to the throw with id still set to the failing id.
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Reached only once the included view exists; SettingsTitleLayoutBinding.bind builds the
      // nested binding from it before the next lookup runs.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_fast_low_latency;
      ImageView ivFastLowLatency = ViewBindings.findChildViewById(rootView, id);
      if (ivFastLowLatency == null) {
        break missingId;
      }

      id = R.id.iv_fast_phase_compensated;
      ImageView ivFastPhaseCompensated = ViewBindings.findChildViewById(rootView, id);
      if (ivFastPhaseCompensated == null) {
        break missingId;
      }

      id = R.id.iv_slow_low_latency;
      ImageView ivSlowLowLatency = ViewBindings.findChildViewById(rootView, id);
      if (ivSlowLowLatency == null) {
        break missingId;
      }

      id = R.id.iv_slow_phase_compensated;
      ImageView ivSlowPhaseCompensated = ViewBindings.findChildViewById(rootView, id);
      if (ivSlowPhaseCompensated == null) {
        break missingId;
      }

      id = R.id.rl_fast_low_latency;
      RelativeLayout rlFastLowLatency = ViewBindings.findChildViewById(rootView, id);
      if (rlFastLowLatency == null) {
        break missingId;
      }

      id = R.id.rl_fast_phase_compensated;
      RelativeLayout rlFastPhaseCompensated = ViewBindings.findChildViewById(rootView, id);
      if (rlFastPhaseCompensated == null) {
        break missingId;
      }

      id = R.id.rl_slow_low_latency;
      RelativeLayout rlSlowLowLatency = ViewBindings.findChildViewById(rootView, id);
      if (rlSlowLowLatency == null) {
        break missingId;
      }

      id = R.id.rl_slow_phase_compensated;
      RelativeLayout rlSlowPhaseCompensated = ViewBindings.findChildViewById(rootView, id);
      if (rlSlowPhaseCompensated == null) {
        break missingId;
      }

      id = R.id.tv_fast_low_latency;
      TextView tvFastLowLatency = ViewBindings.findChildViewById(rootView, id);
      if (tvFastLowLatency == null) {
        break missingId;
      }

      id = R.id.tv_fast_phase_compensated;
      TextView tvFastPhaseCompensated = ViewBindings.findChildViewById(rootView, id);
      if (tvFastPhaseCompensated == null) {
        break missingId;
      }

      id = R.id.tv_slow_low_latency;
      TextView tvSlowLowLatency = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowLowLatency == null) {
        break missingId;
      }

      id = R.id.tv_slow_phase_compensated;
      TextView tvSlowPhaseCompensated = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowPhaseCompensated == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the bound root is not a LinearLayout.
      return new ActivityFilterSettingBinding((LinearLayout) rootView, binding_inTitleLayout,
          ivFastLowLatency, ivFastPhaseCompensated, ivSlowLowLatency, ivSlowPhaseCompensated,
          rlFastLowLatency, rlFastPhaseCompensated, rlSlowLowLatency, rlSlowPhaseCompensated,
          tvFastLowLatency, tvFastPhaseCompensated, tvSlowLowLatency, tvSlowPhaseCompensated);
    }
    // getResourceName gives the full package:type/entry name, so a missing iv_slow_low_latency is
    // reported as id/iv_slow_low_latency after its package part; only the first missing view in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
