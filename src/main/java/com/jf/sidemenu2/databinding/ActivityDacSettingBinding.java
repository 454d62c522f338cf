/*
 * Holds typed references to the activity_dac_setting layout under a LinearLayout root. The layout
 * has five RelativeLayouts, ten ImageViews in plain and Check-suffixed pairs, five TextViews and
 * the included title layout, which is wrapped in its own binding. bind looks up all twenty-one in
 * alphabetical order of their ids and throws a NullPointerException naming the first one missing.
 * The inflate overloads only produce a root and delegate to bind. The binding keeps no state
 * beyond these final references.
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

public final class ActivityDacSettingBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is not looked up: bind casts the view it is given, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btRl, coaxial1Rl, coaxial2Rl, opticalRl and usbRl are all required; a layout lacking any of
   * them makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final RelativeLayout btRl;

  @NonNull
  public final RelativeLayout coaxial1Rl;

  @NonNull
  public final RelativeLayout coaxial2Rl;

  /**
   * A nested binding rather than a raw View, so the included title's own views are reached through
   * it.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  /**
   * The ten ImageView fields pair a plain view with a Check-suffixed one for bluetooth, coaxial1,
   * coaxial2, optical and usb, and bind searches for the plain view of each pair first.
   */
  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBluetoothCheck;

  @NonNull
  public final ImageView ivCoaxial1;

  @NonNull
  public final ImageView ivCoaxial1Check;

  @NonNull
  public final ImageView ivCoaxial2;

  @NonNull
  public final ImageView ivCoaxial2Check;

  @NonNull
  public final ImageView ivOptical;

  @NonNull
  public final ImageView ivOpticalCheck;

  @NonNull
  public final ImageView ivUsb;

  @NonNull
  public final ImageView ivUsbCheck;

  @NonNull
  public final RelativeLayout opticalRl;

  /**
   * The five TextView fields are searched after optical_rl and before usb_rl, so if usb_rl and a
   * text view are both missing, the text view is reported.
   */
  @NonNull
  public final TextView tvBt;

  @NonNull
  public final TextView tvCoaxial1;

  @NonNull
  public final TextView tvCoaxial2;

  @NonNull
  public final TextView tvOptical;

  @NonNull
  public final TextView tvUsb;

  @NonNull
  public final RelativeLayout usbRl;

  /**
   * Private, so the only way to get an instance is bind, which reaches this call only once every
   * lookup has returned a view.
   */
  private ActivityDacSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btRl, @NonNull RelativeLayout coaxial1Rl,
      @NonNull RelativeLayout coaxial2Rl, @NonNull SettingsTitleLayoutBinding inTitleLayout,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivBluetoothCheck,
      @NonNull ImageView ivCoaxial1, @NonNull ImageView ivCoaxial1Check,
      @NonNull ImageView ivCoaxial2, @NonNull ImageView ivCoaxial2Check,
      @NonNull ImageView ivOptical, @NonNull ImageView ivOpticalCheck, @NonNull ImageView ivUsb,
      @NonNull ImageView ivUsbCheck, @NonNull RelativeLayout opticalRl, @NonNull TextView tvBt,
      @NonNull TextView tvCoaxial1, @NonNull TextView tvCoaxial2, @NonNull TextView tvOptical,
      @NonNull TextView tvUsb, @NonNull RelativeLayout usbRl) {
    this.rootView = rootView;
    this.btRl = btRl;
    this.coaxial1Rl = coaxial1Rl;
    this.coaxial2Rl = coaxial2Rl;
    this.inTitleLayout = inTitleLayout;
    this.ivBluetooth = ivBluetooth;
    this.ivBluetoothCheck = ivBluetoothCheck;
    this.ivCoaxial1 = ivCoaxial1;
    this.ivCoaxial1Check = ivCoaxial1Check;
    this.ivCoaxial2 = ivCoaxial2;
    this.ivCoaxial2Check = ivCoaxial2Check;
    this.ivOptical = ivOptical;
    this.ivOpticalCheck = ivOpticalCheck;
    this.ivUsb = ivUsb;
    this.ivUsbCheck = ivUsbCheck;
    this.opticalRl = opticalRl;
    this.tvBt = tvBt;
    this.tvCoaxial1 = tvCoaxial1;
    this.tvCoaxial2 = tvCoaxial2;
    this.tvOptical = tvOptical;
    this.tvUsb = tvUsb;
    this.usbRl = usbRl;
  }

  /**
   * Returns the exact view passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not resolved and the view is returned
   * detached.
   */
  @NonNull
  public static ActivityDacSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root itself, so bind always receives the layout
   * root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityDacSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dac_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDacSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each search sets id first, so a break carries the failing id out of the block. For example,
    // if only iv_coaxial2_check is missing, the nine lookups before it succeed and the message
    // names iv_coaxial2_check.
    missingId: {
      id = R.id.bt_rl;
      RelativeLayout btRl = ViewBindings.findChildViewById(rootView, id);
      if (btRl == null) {
        break missingId;
      }

      id = R.id.coaxial1_rl;
      RelativeLayout coaxial1Rl = ViewBindings.findChildViewById(rootView, id);
      if (coaxial1Rl == null) {
        break missingId;
      }

      id = R.id.coaxial2_rl;
      RelativeLayout coaxial2Rl = ViewBindings.findChildViewById(rootView, id);
      if (coaxial2Rl == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // The nested bind runs only once the include has been found.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_check;
      ImageView ivBluetoothCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothCheck == null) {
        break missingId;
      }

      id = R.id.iv_coaxial1;
      ImageView ivCoaxial1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoaxial1 == null) {
        break missingId;
      }

      id = R.id.iv_coaxial1_check;
      ImageView ivCoaxial1Check = ViewBindings.findChildViewById(rootView, id);
      if (ivCoaxial1Check == null) {
        break missingId;
      }

      id = R.id.iv_coaxial2;
      ImageView ivCoaxial2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoaxial2 == null) {
        break missingId;
      }

      id = R.id.iv_coaxial2_check;
      ImageView ivCoaxial2Check = ViewBindings.findChildViewById(rootView, id);
      if (ivCoaxial2Check == null) {
        break missingId;
      }

      id = R.id.iv_optical;
      ImageView ivOptical = ViewBindings.findChildViewById(rootView, id);
      if (ivOptical == null) {
        break missingId;
      }

      id = R.id.iv_optical_check;
      ImageView ivOpticalCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOpticalCheck == null) {
        break missingId;
      }

      id = R.id.iv_usb;
      ImageView ivUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivUsb == null) {
        break missingId;
      }

      id = R.id.iv_usb_check;
      ImageView ivUsbCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUsbCheck == null) {
        break missingId;
      }

      id = R.id.optical_rl;
      RelativeLayout opticalRl = ViewBindings.findChildViewById(rootView, id);
      if (opticalRl == null) {
        break missingId;
      }

      id = R.id.tv_bt;
      TextView tvBt = ViewBindings.findChildViewById(rootView, id);
      if (tvBt == null) {
        break missingId;
      }

      id = R.id.tv_coaxial1;
      TextView tvCoaxial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoaxial1 == null) {
        break missingId;
      }

      id = R.id.tv_coaxial2;
      TextView tvCoaxial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoaxial2 == null) {
        break missingId;
      }

      id = R.id.tv_optical;
      TextView tvOptical = ViewBindings.findChildViewById(rootView, id);
      if (tvOptical == null) {
        break missingId;
      }

      id = R.id.tv_usb;
      TextView tvUsb = ViewBindings.findChildViewById(rootView, id);
      if (tvUsb == null) {
        break missingId;
      }

      id = R.id.usb_rl;
      RelativeLayout usbRl = ViewBindings.findChildViewById(rootView, id);
      if (usbRl == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded, so each argument is non-null.
      return new ActivityDacSettingBinding((LinearLayout) rootView, btRl, coaxial1Rl, coaxial2Rl,
          binding_inTitleLayout, ivBluetooth, ivBluetoothCheck, ivCoaxial1, ivCoaxial1Check,
          ivCoaxial2, ivCoaxial2Check, ivOptical, ivOpticalCheck, ivUsb, ivUsbCheck, opticalRl,
          tvBt, tvCoaxial1, tvCoaxial2, tvOptical, tvUsb, usbRl);
    }
    // getResourceName expands the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
