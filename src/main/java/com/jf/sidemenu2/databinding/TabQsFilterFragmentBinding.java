/*
 * Wraps the views of the tab_qs_filter_fragment layout in one object with a final, typed field per
 * view: a RelativeLayout root, an RVNestedScrollView, and four sets of RelativeLayout, ImageView
 * and TextView for the fast and slow, low-latency and phase-compensated entries. Both inflate
 * overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves each of the thirteen children by ID before calling the private
 * constructor, so a binding only exists when all of them were found. Nothing changes after
 * construction; the fields are plain references into the view tree.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.RVNestedScrollView;

public final class TabQsFilterFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the View declared by
   * ViewBinding to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFastLowLatency;

  @NonNull
  public final ImageView ivFastPhaseCompensated;

  @NonNull
  public final ImageView ivSlowLowLatency;

  @NonNull
  public final ImageView ivSlowPhaseCompensated;

  @NonNull
  public final RelativeLayout rlFastLowLatency;

  @NonNull
  public final RelativeLayout rlFastPhaseCompensated;

  @NonNull
  public final RelativeLayout rlSlowLowLatency;

  @NonNull
  public final RelativeLayout rlSlowPhaseCompensated;

  @NonNull
  public final RVNestedScrollView rsv;

  @NonNull
  public final TextView tvFastLowLatency;

  @NonNull
  public final TextView tvFastPhaseCompensated;

  @NonNull
  public final TextView tvSlowLowLatency;

  @NonNull
  public final TextView tvSlowPhaseCompensated;

  private TabQsFilterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFastLowLatency, @NonNull ImageView ivFastPhaseCompensated,
      @NonNull ImageView ivSlowLowLatency, @NonNull ImageView ivSlowPhaseCompensated,
      @NonNull RelativeLayout rlFastLowLatency, @NonNull RelativeLayout rlFastPhaseCompensated,
      @NonNull RelativeLayout rlSlowLowLatency, @NonNull RelativeLayout rlSlowPhaseCompensated,
      @NonNull RVNestedScrollView rsv, @NonNull TextView tvFastLowLatency,
      @NonNull TextView tvFastPhaseCompensated, @NonNull TextView tvSlowLowLatency,
      @NonNull TextView tvSlowPhaseCompensated) {
    this.rootView = rootView;
    this.ivFastLowLatency = ivFastLowLatency;
    this.ivFastPhaseCompensated = ivFastPhaseCompensated;
    this.ivSlowLowLatency = ivSlowLowLatency;
    this.ivSlowPhaseCompensated = ivSlowPhaseCompensated;
    this.rlFastLowLatency = rlFastLowLatency;
    this.rlFastPhaseCompensated = rlFastPhaseCompensated;
    this.rlSlowLowLatency = rlSlowLowLatency;
    this.rlSlowPhaseCompensated = rlSlowPhaseCompensated;
    this.rsv = rsv;
    this.tvFastLowLatency = tvFastLowLatency;
    this.tvFastPhaseCompensated = tvFastPhaseCompensated;
    this.tvSlowLowLatency = tvSlowLowLatency;
    this.tvSlowPhaseCompensated = tvSlowPhaseCompensated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabQsFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout_ attributes get no container to build params for, and
    // the root is returned detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabQsFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.tab_qs_filter_fragment, parent, false);
    // Attaching by hand keeps root, not parent, as what bind receives; attachToParent true needs a
    // non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabQsFilterFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its ID.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the throw, with id
    // still holding the ID that failed. For example, if iv_slow_low_latency is absent, the first
    // two lookups succeed, the third breaks out, and the error names iv_slow_low_latency even
    // though the ten later IDs were never checked.
    missingId: {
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

      id = R.id.rsv;
      RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, id);
      if (rsv == null) {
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

      // The cast means a tree whose root is not a RelativeLayout throws ClassCastException even
      // when all thirteen children were found.
      return new TabQsFilterFragmentBinding((RelativeLayout) rootView, ivFastLowLatency,
          ivFastPhaseCompensated, ivSlowLowLatency, ivSlowPhaseCompensated, rlFastLowLatency,
          rlFastPhaseCompensated, rlSlowLowLatency, rlSlowPhaseCompensated, rsv, tvFastLowLatency,
          tvFastPhaseCompensated, tvSlowLowLatency, tvSlowPhaseCompensated);
    }
    // Reached only through a break, since the success path returns inside the block;
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
