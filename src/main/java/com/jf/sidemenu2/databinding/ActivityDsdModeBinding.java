/*
 * Gives typed access to the views of the activity_dsd_mode layout: an included title layout plus
 * three parallel sets of RelativeLayout, ImageView and TextView fields for dop, native and pcm.
 * inflate builds the tree and passes its root to bind, which resolves each required child by id.
 * bind then hands the results to the private constructor, or throws NullPointerException naming
 * the first missing id instead of returning a partial binding.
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

public final class ActivityDsdModeBinding implements ViewBinding {
  /**
   * The layout's root LinearLayout, returned by getRoot for the caller to display or add to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding made from the included title view, so the title's own children are reached
   * through it.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivDop;

  @NonNull
  public final ImageView ivNative;

  @NonNull
  public final ImageView ivPcm;

  @NonNull
  public final RelativeLayout rlDop;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final RelativeLayout rlPcm;

  @NonNull
  public final TextView tvDop;

  @NonNull
  public final TextView tvNative;

  @NonNull
  public final TextView tvPcm;

  /**
   * Private so only bind can create instances, after it has confirmed each view exists.
   */
  private ActivityDsdModeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivDop,
      @NonNull ImageView ivNative, @NonNull ImageView ivPcm, @NonNull RelativeLayout rlDop,
      @NonNull RelativeLayout rlNative, @NonNull RelativeLayout rlPcm, @NonNull TextView tvDop,
      @NonNull TextView tvNative, @NonNull TextView tvPcm) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.ivDop = ivDop;
    this.ivNative = ivNative;
    this.ivPcm = ivPcm;
    this.rlDop = rlDop;
    this.rlNative = rlNative;
    this.rlPcm = rlPcm;
    this.tvDop = tvDop;
    this.tvNative = tvNative;
    this.tvPcm = tvPcm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsdModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsdModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams for that parent type, while false keeps inflate
    // returning this layout's root; attaching, if wanted, happens next.
    View root = inflater.inflate(R.layout.activity_dsd_mode, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsdModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the written order, and id is reassigned before each one, so the error reports
    // the first view that fails, not every missing one.
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Any exception from SettingsTitleLayoutBinding.bind escapes here, before iv_dop and the
      // rest are searched.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_dop;
      // The generic lookup casts to ImageView on assignment, so a view with this id but a
      // different class throws ClassCastException rather than reaching the missing-view path.
      ImageView ivDop = ViewBindings.findChildViewById(rootView, id);
      if (ivDop == null) {
        break missingId;
      }

      id = R.id.iv_native;
      ImageView ivNative = ViewBindings.findChildViewById(rootView, id);
      if (ivNative == null) {
        break missingId;
      }

      id = R.id.iv_pcm;
      ImageView ivPcm = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm == null) {
        break missingId;
      }

      id = R.id.rl_dop;
      RelativeLayout rlDop = ViewBindings.findChildViewById(rootView, id);
      if (rlDop == null) {
        break missingId;
      }

      id = R.id.rl_native;
      RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = R.id.rl_pcm;
      RelativeLayout rlPcm = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm == null) {
        break missingId;
      }

      id = R.id.tv_dop;
      TextView tvDop = ViewBindings.findChildViewById(rootView, id);
      if (tvDop == null) {
        break missingId;
      }

      id = R.id.tv_native;
      TextView tvNative = ViewBindings.findChildViewById(rootView, id);
      if (tvNative == null) {
        break missingId;
      }

      id = R.id.tv_pcm;
      TextView tvPcm = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed, so a root of another
      // type fails with ClassCastException at this point.
      return new ActivityDsdModeBinding((LinearLayout) rootView, binding_inTitleLayout, ivDop,
          ivNative, ivPcm, rlDop, rlNative, rlPcm, tvDop, tvNative, tvPcm);
    }
    // Example: if in_title_layout and iv_dop are found but iv_native is not, id still holds
    // R.id.iv_native, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
