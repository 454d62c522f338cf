/*
 * Maps the activity_boot_volume layout to typed fields. inflate creates the view tree, bind finds
 * each id in field order, and the private constructor stores the results. The root RelativeLayout
 * is stored twice, as rootView and as rlParent, and it is the one field bind fills without a
 * lookup. A failed lookup throws a NullPointerException naming the first missing id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

/**
 * Holds a direct reference to every view with an id in R.layout.activity_boot_volume.
 * Every field is non-null once an instance exists, because bind refuses to build one while
 * any view is missing.
 */
public final class ActivityBootVolumeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object as rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built from the in_title_layout view by SettingsTitleLayoutBinding.bind, so callers reach the
   * title's views as fields of this object.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  /**
   * Default comes first, then the minus fields ordered by name as text. That puts ivVolumeMinus0db
   * before ivVolumeMinus10db and ivVolumeMinus5db after ivVolumeMinus50db; bind looks them up in
   * this same order.
   */
  @NonNull
  public final ImageView ivVolumeDefault;

  @NonNull
  public final ImageView ivVolumeMinus0db;

  @NonNull
  public final ImageView ivVolumeMinus10db;

  @NonNull
  public final ImageView ivVolumeMinus15db;

  @NonNull
  public final ImageView ivVolumeMinus20db;

  @NonNull
  public final ImageView ivVolumeMinus25db;

  @NonNull
  public final ImageView ivVolumeMinus30db;

  @NonNull
  public final ImageView ivVolumeMinus35db;

  @NonNull
  public final ImageView ivVolumeMinus40db;

  @NonNull
  public final ImageView ivVolumeMinus45db;

  @NonNull
  public final ImageView ivVolumeMinus50db;

  @NonNull
  public final ImageView ivVolumeMinus5db;

  @NonNull
  public final ImageView ivVolumeMinus60db;

  @NonNull
  public final ImageView ivVolumeMinus70db;

  @NonNull
  public final ImageView ivVolumeMinus80db;

  @NonNull
  public final ImageView ivVolumeMinus90db;

  /**
   * The root view itself, not a child: bind fills it by casting rootView, so rlParent == getRoot()
   * holds for every instance.
   */
  @NonNull
  public final RelativeLayout rlParent;

  /**
   * The rl_volume_ fields repeat the iv_volume_ suffixes in the same order, one RelativeLayout for
   * each ImageView.
   */
  @NonNull
  public final RelativeLayout rlVolumeDefault;

  @NonNull
  public final RelativeLayout rlVolumeMinus0db;

  @NonNull
  public final RelativeLayout rlVolumeMinus10db;

  @NonNull
  public final RelativeLayout rlVolumeMinus15db;

  @NonNull
  public final RelativeLayout rlVolumeMinus20db;

  @NonNull
  public final RelativeLayout rlVolumeMinus25db;

  @NonNull
  public final RelativeLayout rlVolumeMinus30db;

  @NonNull
  public final RelativeLayout rlVolumeMinus35db;

  @NonNull
  public final RelativeLayout rlVolumeMinus40db;

  @NonNull
  public final RelativeLayout rlVolumeMinus45db;

  @NonNull
  public final RelativeLayout rlVolumeMinus50db;

  @NonNull
  public final RelativeLayout rlVolumeMinus5db;

  @NonNull
  public final RelativeLayout rlVolumeMinus60db;

  @NonNull
  public final RelativeLayout rlVolumeMinus70db;

  @NonNull
  public final RelativeLayout rlVolumeMinus80db;

  @NonNull
  public final RelativeLayout rlVolumeMinus90db;

  /**
   * Private so that only bind, after checking every view, can create an instance; its 35 arguments
   * follow field order.
   */
  private ActivityBootVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivVolumeDefault,
      @NonNull ImageView ivVolumeMinus0db, @NonNull ImageView ivVolumeMinus10db,
      @NonNull ImageView ivVolumeMinus15db, @NonNull ImageView ivVolumeMinus20db,
      @NonNull ImageView ivVolumeMinus25db, @NonNull ImageView ivVolumeMinus30db,
      @NonNull ImageView ivVolumeMinus35db, @NonNull ImageView ivVolumeMinus40db,
      @NonNull ImageView ivVolumeMinus45db, @NonNull ImageView ivVolumeMinus50db,
      @NonNull ImageView ivVolumeMinus5db, @NonNull ImageView ivVolumeMinus60db,
      @NonNull ImageView ivVolumeMinus70db, @NonNull ImageView ivVolumeMinus80db,
      @NonNull ImageView ivVolumeMinus90db, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlVolumeDefault, @NonNull RelativeLayout rlVolumeMinus0db,
      @NonNull RelativeLayout rlVolumeMinus10db, @NonNull RelativeLayout rlVolumeMinus15db,
      @NonNull RelativeLayout rlVolumeMinus20db, @NonNull RelativeLayout rlVolumeMinus25db,
      @NonNull RelativeLayout rlVolumeMinus30db, @NonNull RelativeLayout rlVolumeMinus35db,
      @NonNull RelativeLayout rlVolumeMinus40db, @NonNull RelativeLayout rlVolumeMinus45db,
      @NonNull RelativeLayout rlVolumeMinus50db, @NonNull RelativeLayout rlVolumeMinus5db,
      @NonNull RelativeLayout rlVolumeMinus60db, @NonNull RelativeLayout rlVolumeMinus70db,
      @NonNull RelativeLayout rlVolumeMinus80db, @NonNull RelativeLayout rlVolumeMinus90db) {
    // Stores references only; the views stay in the tree headed by the root.
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.ivVolumeDefault = ivVolumeDefault;
    this.ivVolumeMinus0db = ivVolumeMinus0db;
    this.ivVolumeMinus10db = ivVolumeMinus10db;
    this.ivVolumeMinus15db = ivVolumeMinus15db;
    this.ivVolumeMinus20db = ivVolumeMinus20db;
    this.ivVolumeMinus25db = ivVolumeMinus25db;
    this.ivVolumeMinus30db = ivVolumeMinus30db;
    this.ivVolumeMinus35db = ivVolumeMinus35db;
    this.ivVolumeMinus40db = ivVolumeMinus40db;
    this.ivVolumeMinus45db = ivVolumeMinus45db;
    this.ivVolumeMinus50db = ivVolumeMinus50db;
    this.ivVolumeMinus5db = ivVolumeMinus5db;
    this.ivVolumeMinus60db = ivVolumeMinus60db;
    this.ivVolumeMinus70db = ivVolumeMinus70db;
    this.ivVolumeMinus80db = ivVolumeMinus80db;
    this.ivVolumeMinus90db = ivVolumeMinus90db;
    this.rlParent = rlParent;
    this.rlVolumeDefault = rlVolumeDefault;
    this.rlVolumeMinus0db = rlVolumeMinus0db;
    this.rlVolumeMinus10db = rlVolumeMinus10db;
    this.rlVolumeMinus15db = rlVolumeMinus15db;
    this.rlVolumeMinus20db = rlVolumeMinus20db;
    this.rlVolumeMinus25db = rlVolumeMinus25db;
    this.rlVolumeMinus30db = rlVolumeMinus30db;
    this.rlVolumeMinus35db = rlVolumeMinus35db;
    this.rlVolumeMinus40db = rlVolumeMinus40db;
    this.rlVolumeMinus45db = rlVolumeMinus45db;
    this.rlVolumeMinus50db = rlVolumeMinus50db;
    this.rlVolumeMinus5db = rlVolumeMinus5db;
    this.rlVolumeMinus60db = rlVolumeMinus60db;
    this.rlVolumeMinus70db = rlVolumeMinus70db;
    this.rlVolumeMinus80db = rlVolumeMinus80db;
    this.rlVolumeMinus90db = rlVolumeMinus90db;
  }

  /**
   * Typed as RelativeLayout so callers need no cast; it returns the same object as rlParent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created detached, and the XML root's
   * layout_ attributes give no layout params until a parent adds it.
   */
  @NonNull
  public static ActivityBootVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the layout root instead of parent, which is what bind
    // must receive; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_boot_volume, parent, false);
    // Attaching happens only after inflation, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root, since bind casts it to RelativeLayout for both rootView
   * and rlParent; ids are searched in field order.
   */
  @NonNull
  public static ActivityBootVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A break from any step below skips the constructor call and lands on the throw after the
    // block, with id still holding that step's id.
    missingId: {
      // Looked up before all others, so its absence is the one reported even when more views are
      // absent.
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Wrapped right after the lookup, so the nested binding is complete before any iv_volume_
      // lookup runs.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_volume_default;
      ImageView ivVolumeDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDefault == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_0db;
      ImageView ivVolumeMinus0db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus0db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_10db;
      ImageView ivVolumeMinus10db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus10db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_15db;
      ImageView ivVolumeMinus15db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus15db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_20db;
      ImageView ivVolumeMinus20db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus20db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_25db;
      ImageView ivVolumeMinus25db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus25db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_30db;
      ImageView ivVolumeMinus30db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus30db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_35db;
      ImageView ivVolumeMinus35db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus35db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_40db;
      ImageView ivVolumeMinus40db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus40db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_45db;
      ImageView ivVolumeMinus45db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus45db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_50db;
      ImageView ivVolumeMinus50db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus50db == null) {
        break missingId;
      }

      // Comes after the 50db step because lookups follow the text order of names, not the numeric
      // order of the suffixes.
      id = R.id.iv_volume_minus_5db;
      ImageView ivVolumeMinus5db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus5db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_60db;
      ImageView ivVolumeMinus60db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus60db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_70db;
      ImageView ivVolumeMinus70db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus70db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_80db;
      ImageView ivVolumeMinus80db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus80db == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus_90db;
      ImageView ivVolumeMinus90db = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMinus90db == null) {
        break missingId;
      }

      // No lookup and no break: the root is always present, so this cast of rootView is rlParent's
      // value. A root that is not a RelativeLayout throws ClassCastException here, not the
      // missing-view exception.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // The rl_ lookups begin only once every iv_ lookup has passed; if both iv_volume_default and
      // rl_volume_default are absent, the message names iv_volume_default.
      id = R.id.rl_volume_default;
      RelativeLayout rlVolumeDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeDefault == null) {
        break missingId;
      }

      // Example: if rl_volume_minus_0db alone is absent, every earlier step passes, id becomes
      // R.id.rl_volume_minus_0db here, the break fires, and the throw names that view.
      id = R.id.rl_volume_minus_0db;
      RelativeLayout rlVolumeMinus0db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus0db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_10db;
      RelativeLayout rlVolumeMinus10db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus10db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_15db;
      RelativeLayout rlVolumeMinus15db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus15db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_20db;
      RelativeLayout rlVolumeMinus20db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus20db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_25db;
      RelativeLayout rlVolumeMinus25db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus25db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_30db;
      RelativeLayout rlVolumeMinus30db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus30db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_35db;
      RelativeLayout rlVolumeMinus35db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus35db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_40db;
      RelativeLayout rlVolumeMinus40db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus40db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_45db;
      RelativeLayout rlVolumeMinus45db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus45db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_50db;
      RelativeLayout rlVolumeMinus50db = ViewBindings.findChildViewById(rootView, id);
      // The rl steps keep the same text order, so rl_volume_minus_50db is checked before
      // rl_volume_minus_5db.
      if (rlVolumeMinus50db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_5db;
      RelativeLayout rlVolumeMinus5db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus5db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_60db;
      RelativeLayout rlVolumeMinus60db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus60db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_70db;
      RelativeLayout rlVolumeMinus70db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus70db == null) {
        break missingId;
      }

      id = R.id.rl_volume_minus_80db;
      RelativeLayout rlVolumeMinus80db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus80db == null) {
        break missingId;
      }

      // Last lookup; passing it means every id was found and the constructor call below runs.
      id = R.id.rl_volume_minus_90db;
      RelativeLayout rlVolumeMinus90db = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeMinus90db == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, giving the same object already held as
      // rlParent.
      return new ActivityBootVolumeBinding((RelativeLayout) rootView, binding_inTitleLayout,
          ivVolumeDefault, ivVolumeMinus0db, ivVolumeMinus10db, ivVolumeMinus15db,
          ivVolumeMinus20db, ivVolumeMinus25db, ivVolumeMinus30db, ivVolumeMinus35db,
          ivVolumeMinus40db, ivVolumeMinus45db, ivVolumeMinus50db, ivVolumeMinus5db,
          ivVolumeMinus60db, ivVolumeMinus70db, ivVolumeMinus80db, ivVolumeMinus90db, rlParent,
          rlVolumeDefault, rlVolumeMinus0db, rlVolumeMinus10db, rlVolumeMinus15db,
          rlVolumeMinus20db, rlVolumeMinus25db, rlVolumeMinus30db, rlVolumeMinus35db,
          rlVolumeMinus40db, rlVolumeMinus45db, rlVolumeMinus50db, rlVolumeMinus5db,
          rlVolumeMinus60db, rlVolumeMinus70db, rlVolumeMinus80db, rlVolumeMinus90db);
    }
    // Runs only after a break. getResourceName turns the failed numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller gets a binding with an empty field; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
