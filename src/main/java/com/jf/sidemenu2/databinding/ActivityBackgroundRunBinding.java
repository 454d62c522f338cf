/*
 * Binds the views of the activity_background_run layout to typed fields, so an activity can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which then hand the root to bind, or passes an already inflated root straight
 * to bind. bind looks up every required child by resource ID in a fixed order, and the first one
 * not found stops binding with a NullPointerException naming that ID. The included title layout is
 * wrapped in its own SettingsTitleLayoutBinding, so its children are reached through inTitleLayout
 * rather than through fields here. All references are final once the instance is built.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class ActivityBackgroundRunBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw View, so the title layout's own children are reached
   * as inTitleLayout's fields.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final RelativeLayout rlBackgroundRun;

  @NonNull
  public final RelativeLayout rlBatterySet;

  @NonNull
  public final RelativeLayout rlNotOpenTop;

  @NonNull
  public final RelativeLayout rlScreenSetting;

  @NonNull
  public final AppTextView tvBackgroundRunSetting;

  @NonNull
  public final AppTextView tvBackgroundRunSettingsTip;

  @NonNull
  public final AppTextView tvBatteryQuicklySetting;

  @NonNull
  public final AppTextView tvBatterySetting;

  @NonNull
  public final AppTextView tvBatterySettingTip;

  @NonNull
  public final AppTextView tvNotOpenPowerTip;

  @NonNull
  public final AppTextView tvOpenPowerTip;

  @NonNull
  public final AppTextView tvRunQuicklySetting;

  @NonNull
  public final AppTextView tvScreenSetting;

  /**
   * Private so that instances come only from bind, which passes a reference here only after its
   * lookup succeeded.
   */
  private ActivityBackgroundRunBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout,
      @NonNull RelativeLayout rlBackgroundRun, @NonNull RelativeLayout rlBatterySet,
      @NonNull RelativeLayout rlNotOpenTop, @NonNull RelativeLayout rlScreenSetting,
      @NonNull AppTextView tvBackgroundRunSetting,
      @NonNull AppTextView tvBackgroundRunSettingsTip,
      @NonNull AppTextView tvBatteryQuicklySetting, @NonNull AppTextView tvBatterySetting,
      @NonNull AppTextView tvBatterySettingTip, @NonNull AppTextView tvNotOpenPowerTip,
      @NonNull AppTextView tvOpenPowerTip, @NonNull AppTextView tvRunQuicklySetting,
      @NonNull AppTextView tvScreenSetting) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.rlBackgroundRun = rlBackgroundRun;
    this.rlBatterySet = rlBatterySet;
    this.rlNotOpenTop = rlNotOpenTop;
    this.rlScreenSetting = rlScreenSetting;
    this.tvBackgroundRunSetting = tvBackgroundRunSetting;
    this.tvBackgroundRunSettingsTip = tvBackgroundRunSettingsTip;
    this.tvBatteryQuicklySetting = tvBatteryQuicklySetting;
    this.tvBatterySetting = tvBatterySetting;
    this.tvBatterySettingTip = tvBatterySettingTip;
    this.tvNotOpenPowerTip = tvNotOpenPowerTip;
    this.tvOpenPowerTip = tvOpenPowerTip;
    this.tvRunQuicklySetting = tvRunQuicklySetting;
    this.tvScreenSetting = tvScreenSetting;
  }

  /**
   * Returns the same root that bind received, which is the view to hand to setContentView or to
   * add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityBackgroundRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is used only to resolve the root's layout
    // params, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_background_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundRunBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the ID
    // that failed. For example, if rl_battery_set is absent, the in_title_layout and
    // rl_background_run lookups succeed, id is then R.id.rl_battery_set at the break, and the
    // exception message names that entry.
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Binding the included layout here means a missing child inside the title layout throws from
      // that nested bind before any of the lookups below run.
      SettingsTitleLayoutBinding binding__inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.rl_background_run;
      RelativeLayout rlBackgroundRun = ViewBindings.findChildViewById(rootView, id);
      if (rlBackgroundRun == null) {
        break missingId;
      }

      id = R.id.rl_battery_set;
      RelativeLayout rlBatterySet = ViewBindings.findChildViewById(rootView, id);
      if (rlBatterySet == null) {
        break missingId;
      }

      id = R.id.rl_not_open_top;
      RelativeLayout rlNotOpenTop = ViewBindings.findChildViewById(rootView, id);
      if (rlNotOpenTop == null) {
        break missingId;
      }

      id = R.id.rl_screen_setting;
      RelativeLayout rlScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenSetting == null) {
        break missingId;
      }

      id = R.id.tv_background_run_setting;
      AppTextView tvBackgroundRunSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundRunSetting == null) {
        break missingId;
      }

      id = R.id.tv_background_run_settings_tip;
      AppTextView tvBackgroundRunSettingsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundRunSettingsTip == null) {
        break missingId;
      }

      id = R.id.tv_battery_quickly_setting;
      AppTextView tvBatteryQuicklySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryQuicklySetting == null) {
        break missingId;
      }

      id = R.id.tv_battery_setting;
      AppTextView tvBatterySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterySetting == null) {
        break missingId;
      }

      id = R.id.tv_battery_setting_tip;
      AppTextView tvBatterySettingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterySettingTip == null) {
        break missingId;
      }

      id = R.id.tv_not_open_power_tip;
      AppTextView tvNotOpenPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOpenPowerTip == null) {
        break missingId;
      }

      id = R.id.tv_open_power_tip;
      AppTextView tvOpenPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPowerTip == null) {
        break missingId;
      }

      id = R.id.tv_run_quickly_setting;
      AppTextView tvRunQuicklySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRunQuicklySetting == null) {
        break missingId;
      }

      id = R.id.tv_screen_setting;
      AppTextView tvScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSetting == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of another type would
      // throw ClassCastException here instead of the missing-view error.
      return new ActivityBackgroundRunBinding((LinearLayout) rootView, binding__inTitleLayout,
          rlBackgroundRun, rlBatterySet, rlNotOpenTop, rlScreenSetting, tvBackgroundRunSetting,
          tvBackgroundRunSettingsTip, tvBatteryQuicklySetting, tvBatterySetting,
          tvBatterySettingTip, tvNotOpenPowerTip, tvOpenPowerTip, tvRunQuicklySetting,
          tvScreenSetting);
    }
    // Turns the numeric ID into its readable resource name in package:type/entry form, so the
    // message identifies which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
