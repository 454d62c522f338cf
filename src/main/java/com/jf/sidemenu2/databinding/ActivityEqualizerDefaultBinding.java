/*
 * Gives typed access to the views of the activity_equalizer_default layout: a title include, two
 * RecyclerView lists with matching RelativeLayout, ImageView and TextView fields for default and
 * custom, and an RVNestedScrollView. The inflate overloads create the tree and pass its root to
 * bind. bind finds each required child by id, wraps the title include in
 * SettingsTitleLayoutBinding, and builds the binding through the private constructor, or throws
 * NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.RVNestedScrollView;

public final class ActivityEqualizerDefaultBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included title view rather than the view itself.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivCustomHide;

  @NonNull
  public final ImageView ivDefaultHide;

  @NonNull
  public final RecyclerView lvCustom;

  @NonNull
  public final RecyclerView lvDefault;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RelativeLayout rlDefault;

  /**
   * Project widget type; the lookup in bind casts to it, so the view with id rsv must be this
   * class or a subclass.
   */
  @NonNull
  public final RVNestedScrollView rsv;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDefault;

  /**
   * Private: only bind creates instances, after each view has been confirmed present.
   */
  private ActivityEqualizerDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivCustomHide,
      @NonNull ImageView ivDefaultHide, @NonNull RecyclerView lvCustom,
      @NonNull RecyclerView lvDefault, @NonNull RelativeLayout rlCustom,
      @NonNull RelativeLayout rlDefault, @NonNull RVNestedScrollView rsv,
      @NonNull TextView tvCustom, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.ivCustomHide = ivCustomHide;
    this.ivDefaultHide = ivDefaultHide;
    this.lvCustom = lvCustom;
    this.lvDefault = lvDefault;
    this.rlCustom = rlCustom;
    this.rlDefault = rlDefault;
    this.rsv = rsv;
    this.tvCustom = tvCustom;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqualizerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached, with its layout_ attributes unused
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqualizerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root's layout_ attributes; attachToRoot false keeps
    // the returned view as this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.activity_equalizer_default, parent, false);
    if (attachToParent) {
      // Precondition: a null parent with attachToParent true throws NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqualizerDefaultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // id is overwritten before every lookup, so on a break it names the view just searched; with
    // several views absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // The include is wrapped at once, so exceptions from SettingsTitleLayoutBinding.bind surface
      // before the list and row lookups run.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_custom_hide;
      ImageView ivCustomHide = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomHide == null) {
        break missingId;
      }

      id = R.id.iv_default_hide;
      ImageView ivDefaultHide = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultHide == null) {
        break missingId;
      }

      id = R.id.lv_custom;
      // The result is cast to RecyclerView on assignment; a view with id lv_custom of another
      // class throws ClassCastException here instead of the missing-view error.
      RecyclerView lvCustom = ViewBindings.findChildViewById(rootView, id);
      if (lvCustom == null) {
        break missingId;
      }

      id = R.id.lv_default;
      RecyclerView lvDefault = ViewBindings.findChildViewById(rootView, id);
      if (lvDefault == null) {
        break missingId;
      }

      id = R.id.rl_custom;
      RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.rl_default;
      RelativeLayout rlDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlDefault == null) {
        break missingId;
      }

      id = R.id.rsv;
      RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, id);
      if (rsv == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // All lookups have passed here, so each constructor argument is non-null; the LinearLayout
      // cast of the root is the last step that can still fail.
      return new ActivityEqualizerDefaultBinding((LinearLayout) rootView, binding_inTitleLayout,
          ivCustomHide, ivDefaultHide, lvCustom, lvDefault, rlCustom, rlDefault, rsv, tvCustom,
          tvDefault);
    }
    // Example: with the seven views from in_title_layout through rl_default present but rsv
    // absent, id holds R.id.rsv and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
