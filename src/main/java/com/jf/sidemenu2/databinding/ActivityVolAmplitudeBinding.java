/*
 * Gives typed, non-null access to the views of the activity_vol_amplitude layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by id
 * in a fixed order and wraps the included title view in its own binding. It builds an instance
 * only when all thirteen lookups succeed. The fields are final and set once in the private
 * constructor, so a binding always refers to the views of one inflated tree.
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

public final class ActivityVolAmplitudeBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind and returned by getRoot. Putting it on
   * screen is up to the caller unless inflate was asked to attach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under in_title_layout. Only this wrapper is kept, not
   * the raw included view.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView iv05;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final RelativeLayout rl05db;

  @NonNull
  public final RelativeLayout rl1db;

  @NonNull
  public final RelativeLayout rl2db;

  @NonNull
  public final RelativeLayout rl3db;

  @NonNull
  public final TextView tv05db;

  @NonNull
  public final TextView tv1db;

  @NonNull
  public final TextView tv2db;

  @NonNull
  public final TextView tv3db;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling here.
   */
  private ActivityVolAmplitudeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView iv05,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull RelativeLayout rl05db, @NonNull RelativeLayout rl1db, @NonNull RelativeLayout rl2db,
      @NonNull RelativeLayout rl3db, @NonNull TextView tv05db, @NonNull TextView tv1db,
      @NonNull TextView tv2db, @NonNull TextView tv3db) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.iv05 = iv05;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.rl05db = rl05db;
    this.rl1db = rl1db;
    this.rl2db = rl2db;
    this.rl3db = rl3db;
    this.tv05db = tv05db;
    this.tv1db = tv1db;
    this.tv2db = tv2db;
    this.tv3db = tv3db;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolAmplitudeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolAmplitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params to the root and
    // the addView below does the single attach. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_vol_amplitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolAmplitudeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view that was not
    // found.
    int id;
    // A null lookup leaves this block early. The block cannot end normally because its last
    // statement returns.
    missingId: {
      id = R.id.in_title_layout;
      // Looked up as a plain View because only the nested binding made from it is stored.
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_05;
      ImageView iv05 = ViewBindings.findChildViewById(rootView, id);
      if (iv05 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.rl_05db;
      RelativeLayout rl05db = ViewBindings.findChildViewById(rootView, id);
      if (rl05db == null) {
        break missingId;
      }

      id = R.id.rl_1db;
      RelativeLayout rl1db = ViewBindings.findChildViewById(rootView, id);
      if (rl1db == null) {
        break missingId;
      }

      id = R.id.rl_2db;
      RelativeLayout rl2db = ViewBindings.findChildViewById(rootView, id);
      if (rl2db == null) {
        break missingId;
      }

      id = R.id.rl_3db;
      RelativeLayout rl3db = ViewBindings.findChildViewById(rootView, id);
      if (rl3db == null) {
        break missingId;
      }

      id = R.id.tv_05db;
      TextView tv05db = ViewBindings.findChildViewById(rootView, id);
      if (tv05db == null) {
        break missingId;
      }

      id = R.id.tv_1db;
      TextView tv1db = ViewBindings.findChildViewById(rootView, id);
      if (tv1db == null) {
        break missingId;
      }

      id = R.id.tv_2db;
      TextView tv2db = ViewBindings.findChildViewById(rootView, id);
      if (tv2db == null) {
        break missingId;
      }

      id = R.id.tv_3db;
      TextView tv3db = ViewBindings.findChildViewById(rootView, id);
      if (tv3db == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new ActivityVolAmplitudeBinding((LinearLayout) rootView, binding_inTitleLayout, iv05,
          iv1, iv2, iv3, rl05db, rl1db, rl2db, rl3db, tv05db, tv1db, tv2db, tv3db);
    }
    // Example: if iv_1 and rl_2db are both absent, the checks stop at iv_1 and the message names
    // the iv_1 resource. rl_2db is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
