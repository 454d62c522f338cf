/*
 * Wraps the view tree inflated from the activity_input_output layout in one object that holds
 * typed references to its check boxes, icons, row layouts, labels and the nested title bar.
 * Callers either inflate the layout through one of the inflate methods or hand an existing root to
 * bind. Both paths end in bind, which resolves each child by ID in a fixed order and passes them
 * all to the private constructor. A binding therefore exists only when every listed view was
 * found; otherwise bind throws and no partial object is returned.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * Holds references only; it does not change any view's state, so reading or updating the check
 * boxes and labels is left to the code that owns the binding.
 */
public final class ActivityInputOutputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the same root for rlParent, so
   * both fields point at one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The CheckBox, ImageView, RelativeLayout and text fields come in sets that share a suffix such
   * as Bluetooth or Hdmi, one field of each kind per suffix, each bound from an ID with the
   * matching cb_, iv_, rl_ or tv_ prefix.
   */
  @NonNull
  public final CheckBox cbBluetooth;

  @NonNull
  public final CheckBox cbCoaxial;

  @NonNull
  public final CheckBox cbComposeEar;

  @NonNull
  public final CheckBox cbComposeRca;

  @NonNull
  public final CheckBox cbComposeXlr;

  @NonNull
  public final CheckBox cbDevicePlay;

  @NonNull
  public final CheckBox cbHdmi;

  @NonNull
  public final CheckBox cbI2s;

  @NonNull
  public final CheckBox cbOptical;

  @NonNull
  public final CheckBox cbRca;

  @NonNull
  public final CheckBox cbUsbInput;

  @NonNull
  public final CheckBox cbUsbOutput;

  /**
   * Not a raw view: bind finds the view with ID in_title_layout and wraps it with
   * SettingsTitleLayoutBinding.bind, so the title bar's own children are reached through this
   * nested binding.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivCoaxial;

  @NonNull
  public final ImageView ivComposeEar;

  @NonNull
  public final ImageView ivComposeRca;

  @NonNull
  public final ImageView ivComposeXlr;

  @NonNull
  public final ImageView ivDevicePlay;

  @NonNull
  public final ImageView ivHdmi;

  @NonNull
  public final ImageView ivI2s;

  @NonNull
  public final ImageView ivOptical;

  @NonNull
  public final ImageView ivRca;

  @NonNull
  public final ImageView ivUsbInput;

  @NonNull
  public final ImageView ivUsbOutput;

  @NonNull
  public final RelativeLayout rlBluetooth;

  @NonNull
  public final RelativeLayout rlCoaxial;

  /**
   * Typed as LinearLayout while the other rl fields are RelativeLayout; bind resolves rl_compose
   * with this type, so the layout must declare that ID on a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlCompose;

  @NonNull
  public final RelativeLayout rlComposeEar;

  @NonNull
  public final RelativeLayout rlComposeRca;

  @NonNull
  public final RelativeLayout rlComposeXlr;

  @NonNull
  public final RelativeLayout rlDevicePlay;

  @NonNull
  public final RelativeLayout rlHdmi;

  @NonNull
  public final RelativeLayout rlI2s;

  @NonNull
  public final RelativeLayout rlOptical;

  /**
   * Never looked up by ID: bind fills it with the root itself, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlRca;

  @NonNull
  public final RelativeLayout rlUsbInput;

  @NonNull
  public final RelativeLayout rlUsbOutput;

  /**
   * Some labels are AppTextView and others plain TextView; each field type must match the class
   * used for that ID in the layout, because bind assigns the lookup result to this exact type.
   */
  @NonNull
  public final AppTextView tvBluetooth;

  @NonNull
  public final AppTextView tvCoaxial;

  @NonNull
  public final TextView tvComposeEar;

  @NonNull
  public final TextView tvComposeRca;

  @NonNull
  public final TextView tvComposeXlr;

  @NonNull
  public final AppTextView tvDevicePlay;

  @NonNull
  public final TextView tvHdmi;

  @NonNull
  public final AppTextView tvI2s;

  @NonNull
  public final AppTextView tvOptical;

  @NonNull
  public final TextView tvRca;

  @NonNull
  public final AppTextView tvUsbInput;

  @NonNull
  public final TextView tvUsbOutput;

  /**
   * Private so that instances come only from bind, which has already rejected every null before
   * calling it.
   */
  private ActivityInputOutputBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbBluetooth,
      @NonNull CheckBox cbCoaxial, @NonNull CheckBox cbComposeEar, @NonNull CheckBox cbComposeRca,
      @NonNull CheckBox cbComposeXlr, @NonNull CheckBox cbDevicePlay, @NonNull CheckBox cbHdmi,
      @NonNull CheckBox cbI2s, @NonNull CheckBox cbOptical, @NonNull CheckBox cbRca,
      @NonNull CheckBox cbUsbInput, @NonNull CheckBox cbUsbOutput,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivCoaxial, @NonNull ImageView ivComposeEar, @NonNull ImageView ivComposeRca,
      @NonNull ImageView ivComposeXlr, @NonNull ImageView ivDevicePlay, @NonNull ImageView ivHdmi,
      @NonNull ImageView ivI2s, @NonNull ImageView ivOptical, @NonNull ImageView ivRca,
      @NonNull ImageView ivUsbInput, @NonNull ImageView ivUsbOutput,
      @NonNull RelativeLayout rlBluetooth, @NonNull RelativeLayout rlCoaxial,
      @NonNull LinearLayout rlCompose, @NonNull RelativeLayout rlComposeEar,
      @NonNull RelativeLayout rlComposeRca, @NonNull RelativeLayout rlComposeXlr,
      @NonNull RelativeLayout rlDevicePlay, @NonNull RelativeLayout rlHdmi,
      @NonNull RelativeLayout rlI2s, @NonNull RelativeLayout rlOptical,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlRca,
      @NonNull RelativeLayout rlUsbInput, @NonNull RelativeLayout rlUsbOutput,
      @NonNull AppTextView tvBluetooth, @NonNull AppTextView tvCoaxial,
      @NonNull TextView tvComposeEar, @NonNull TextView tvComposeRca, @NonNull TextView tvComposeXlr,
      @NonNull AppTextView tvDevicePlay, @NonNull TextView tvHdmi, @NonNull AppTextView tvI2s,
      @NonNull AppTextView tvOptical, @NonNull TextView tvRca, @NonNull AppTextView tvUsbInput,
      @NonNull TextView tvUsbOutput) {
    // Plain assignments with no checks, relying on bind having found every view.
    this.rootView = rootView;
    this.cbBluetooth = cbBluetooth;
    this.cbCoaxial = cbCoaxial;
    this.cbComposeEar = cbComposeEar;
    this.cbComposeRca = cbComposeRca;
    this.cbComposeXlr = cbComposeXlr;
    this.cbDevicePlay = cbDevicePlay;
    this.cbHdmi = cbHdmi;
    this.cbI2s = cbI2s;
    this.cbOptical = cbOptical;
    this.cbRca = cbRca;
    this.cbUsbInput = cbUsbInput;
    this.cbUsbOutput = cbUsbOutput;
    this.inTitleLayout = inTitleLayout;
    this.ivBluetooth = ivBluetooth;
    this.ivCoaxial = ivCoaxial;
    this.ivComposeEar = ivComposeEar;
    this.ivComposeRca = ivComposeRca;
    this.ivComposeXlr = ivComposeXlr;
    this.ivDevicePlay = ivDevicePlay;
    this.ivHdmi = ivHdmi;
    this.ivI2s = ivI2s;
    this.ivOptical = ivOptical;
    this.ivRca = ivRca;
    this.ivUsbInput = ivUsbInput;
    this.ivUsbOutput = ivUsbOutput;
    this.rlBluetooth = rlBluetooth;
    this.rlCoaxial = rlCoaxial;
    this.rlCompose = rlCompose;
    this.rlComposeEar = rlComposeEar;
    this.rlComposeRca = rlComposeRca;
    this.rlComposeXlr = rlComposeXlr;
    this.rlDevicePlay = rlDevicePlay;
    this.rlHdmi = rlHdmi;
    this.rlI2s = rlI2s;
    this.rlOptical = rlOptical;
    this.rlParent = rlParent;
    this.rlRca = rlRca;
    this.rlUsbInput = rlUsbInput;
    this.rlUsbOutput = rlUsbOutput;
    this.tvBluetooth = tvBluetooth;
    this.tvCoaxial = tvCoaxial;
    this.tvComposeEar = tvComposeEar;
    this.tvComposeRca = tvComposeRca;
    this.tvComposeXlr = tvComposeXlr;
    this.tvDevicePlay = tvDevicePlay;
    this.tvHdmi = tvHdmi;
    this.tvI2s = tvI2s;
    this.tvOptical = tvOptical;
    this.tvRca = tvRca;
    this.tvUsbInput = tvUsbInput;
    this.tvUsbOutput = tvUsbOutput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned View is the layout's own root rather
    // than parent; parent is still passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.activity_input_output, parent, false);
    // When attachToParent is true, parent must be non-null; the root is then added as the parent's
    // last child before the views are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputOutputBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, and the return inside the block is reached only when all lookups succeed.
    missingId: {
      // Lookups run in alphabetical field order, which decides which ID is reported when several
      // are missing: with both cb_hdmi and iv_hdmi absent, the error names cb_hdmi.
      id = R.id.cb_bluetooth;
      // findChildViewById returns null when no child under the root has the ID; its generic result
      // is assigned to CheckBox here, so a view of another class under this ID fails with
      // ClassCastException instead of the missing-view error.
      CheckBox cbBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (cbBluetooth == null) {
        break missingId;
      }

      id = R.id.cb_coaxial;
      CheckBox cbCoaxial = ViewBindings.findChildViewById(rootView, id);
      if (cbCoaxial == null) {
        break missingId;
      }

      id = R.id.cb_compose_ear;
      CheckBox cbComposeEar = ViewBindings.findChildViewById(rootView, id);
      if (cbComposeEar == null) {
        break missingId;
      }

      id = R.id.cb_compose_rca;
      CheckBox cbComposeRca = ViewBindings.findChildViewById(rootView, id);
      if (cbComposeRca == null) {
        break missingId;
      }

      id = R.id.cb_compose_xlr;
      CheckBox cbComposeXlr = ViewBindings.findChildViewById(rootView, id);
      if (cbComposeXlr == null) {
        break missingId;
      }

      id = R.id.cb_device_play;
      CheckBox cbDevicePlay = ViewBindings.findChildViewById(rootView, id);
      if (cbDevicePlay == null) {
        break missingId;
      }

      id = R.id.cb_hdmi;
      CheckBox cbHdmi = ViewBindings.findChildViewById(rootView, id);
      if (cbHdmi == null) {
        break missingId;
      }

      id = R.id.cb_i2s;
      CheckBox cbI2s = ViewBindings.findChildViewById(rootView, id);
      if (cbI2s == null) {
        break missingId;
      }

      id = R.id.cb_optical;
      CheckBox cbOptical = ViewBindings.findChildViewById(rootView, id);
      if (cbOptical == null) {
        break missingId;
      }

      id = R.id.cb_rca;
      CheckBox cbRca = ViewBindings.findChildViewById(rootView, id);
      if (cbRca == null) {
        break missingId;
      }

      id = R.id.cb_usb_input;
      CheckBox cbUsbInput = ViewBindings.findChildViewById(rootView, id);
      if (cbUsbInput == null) {
        break missingId;
      }

      id = R.id.cb_usb_output;
      CheckBox cbUsbOutput = ViewBindings.findChildViewById(rootView, id);
      if (cbUsbOutput == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      // Fetched as a plain View because it is only handed to the nested binding below, not stored
      // directly.
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing in_title_layout is reported with its own ID
      // before the nested bind is called.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      // Icons are checked only after the title layout, so a missing icon is not reported while any
      // check box or the title layout is also missing.
      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_coaxial;
      ImageView ivCoaxial = ViewBindings.findChildViewById(rootView, id);
      if (ivCoaxial == null) {
        break missingId;
      }

      id = R.id.iv_compose_ear;
      ImageView ivComposeEar = ViewBindings.findChildViewById(rootView, id);
      if (ivComposeEar == null) {
        break missingId;
      }

      id = R.id.iv_compose_rca;
      ImageView ivComposeRca = ViewBindings.findChildViewById(rootView, id);
      if (ivComposeRca == null) {
        break missingId;
      }

      id = R.id.iv_compose_xlr;
      ImageView ivComposeXlr = ViewBindings.findChildViewById(rootView, id);
      if (ivComposeXlr == null) {
        break missingId;
      }

      id = R.id.iv_device_play;
      ImageView ivDevicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePlay == null) {
        break missingId;
      }

      id = R.id.iv_hdmi;
      ImageView ivHdmi = ViewBindings.findChildViewById(rootView, id);
      if (ivHdmi == null) {
        break missingId;
      }

      id = R.id.iv_i2s;
      ImageView ivI2s = ViewBindings.findChildViewById(rootView, id);
      if (ivI2s == null) {
        break missingId;
      }

      id = R.id.iv_optical;
      ImageView ivOptical = ViewBindings.findChildViewById(rootView, id);
      if (ivOptical == null) {
        break missingId;
      }

      id = R.id.iv_rca;
      ImageView ivRca = ViewBindings.findChildViewById(rootView, id);
      if (ivRca == null) {
        break missingId;
      }

      id = R.id.iv_usb_input;
      ImageView ivUsbInput = ViewBindings.findChildViewById(rootView, id);
      if (ivUsbInput == null) {
        break missingId;
      }

      id = R.id.iv_usb_output;
      ImageView ivUsbOutput = ViewBindings.findChildViewById(rootView, id);
      if (ivUsbOutput == null) {
        break missingId;
      }

      // Row layouts follow the icons in the same break-on-null pattern; each found row is stored
      // as the matching rl field.
      id = R.id.rl_bluetooth;
      RelativeLayout rlBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rlBluetooth == null) {
        break missingId;
      }

      id = R.id.rl_coaxial;
      RelativeLayout rlCoaxial = ViewBindings.findChildViewById(rootView, id);
      if (rlCoaxial == null) {
        break missingId;
      }

      id = R.id.rl_compose;
      // Resolved as a LinearLayout to match the rlCompose field; a RelativeLayout under rl_compose
      // would throw ClassCastException here.
      LinearLayout rlCompose = ViewBindings.findChildViewById(rootView, id);
      if (rlCompose == null) {
        break missingId;
      }

      id = R.id.rl_compose_ear;
      RelativeLayout rlComposeEar = ViewBindings.findChildViewById(rootView, id);
      if (rlComposeEar == null) {
        break missingId;
      }

      id = R.id.rl_compose_rca;
      RelativeLayout rlComposeRca = ViewBindings.findChildViewById(rootView, id);
      if (rlComposeRca == null) {
        break missingId;
      }

      id = R.id.rl_compose_xlr;
      RelativeLayout rlComposeXlr = ViewBindings.findChildViewById(rootView, id);
      if (rlComposeXlr == null) {
        break missingId;
      }

      id = R.id.rl_device_play;
      RelativeLayout rlDevicePlay = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicePlay == null) {
        break missingId;
      }

      id = R.id.rl_hdmi;
      RelativeLayout rlHdmi = ViewBindings.findChildViewById(rootView, id);
      if (rlHdmi == null) {
        break missingId;
      }

      id = R.id.rl_i2s;
      RelativeLayout rlI2s = ViewBindings.findChildViewById(rootView, id);
      if (rlI2s == null) {
        break missingId;
      }

      id = R.id.rl_optical;
      RelativeLayout rlOptical = ViewBindings.findChildViewById(rootView, id);
      if (rlOptical == null) {
        break missingId;
      }

      // No lookup is needed since the root is this row's container; the cast succeeds only if the
      // layout's root is a RelativeLayout, and a mismatch throws ClassCastException rather than
      // the missing-view error.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_rca;
      RelativeLayout rlRca = ViewBindings.findChildViewById(rootView, id);
      if (rlRca == null) {
        break missingId;
      }

      id = R.id.rl_usb_input;
      RelativeLayout rlUsbInput = ViewBindings.findChildViewById(rootView, id);
      if (rlUsbInput == null) {
        break missingId;
      }

      id = R.id.rl_usb_output;
      RelativeLayout rlUsbOutput = ViewBindings.findChildViewById(rootView, id);
      if (rlUsbOutput == null) {
        break missingId;
      }

      // Labels are bound last; tv_bluetooth, tv_coaxial, tv_device_play, tv_i2s, tv_optical and
      // tv_usb_input are read as AppTextView, the rest as TextView.
      id = R.id.tv_bluetooth;
      AppTextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_coaxial;
      AppTextView tvCoaxial = ViewBindings.findChildViewById(rootView, id);
      if (tvCoaxial == null) {
        break missingId;
      }

      id = R.id.tv_compose_ear;
      TextView tvComposeEar = ViewBindings.findChildViewById(rootView, id);
      if (tvComposeEar == null) {
        break missingId;
      }

      id = R.id.tv_compose_rca;
      TextView tvComposeRca = ViewBindings.findChildViewById(rootView, id);
      if (tvComposeRca == null) {
        break missingId;
      }

      id = R.id.tv_compose_xlr;
      TextView tvComposeXlr = ViewBindings.findChildViewById(rootView, id);
      if (tvComposeXlr == null) {
        break missingId;
      }

      id = R.id.tv_device_play;
      AppTextView tvDevicePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePlay == null) {
        break missingId;
      }

      id = R.id.tv_hdmi;
      TextView tvHdmi = ViewBindings.findChildViewById(rootView, id);
      if (tvHdmi == null) {
        break missingId;
      }

      id = R.id.tv_i2s;
      AppTextView tvI2s = ViewBindings.findChildViewById(rootView, id);
      if (tvI2s == null) {
        break missingId;
      }

      id = R.id.tv_optical;
      AppTextView tvOptical = ViewBindings.findChildViewById(rootView, id);
      if (tvOptical == null) {
        break missingId;
      }

      id = R.id.tv_rca;
      TextView tvRca = ViewBindings.findChildViewById(rootView, id);
      if (tvRca == null) {
        break missingId;
      }

      id = R.id.tv_usb_input;
      AppTextView tvUsbInput = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbInput == null) {
        break missingId;
      }

      id = R.id.tv_usb_output;
      TextView tvUsbOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbOutput == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again for the rootView field, so
      // rootView and rlParent hold the same reference.
      return new ActivityInputOutputBinding((RelativeLayout) rootView, cbBluetooth, cbCoaxial,
          cbComposeEar, cbComposeRca, cbComposeXlr, cbDevicePlay, cbHdmi, cbI2s, cbOptical, cbRca,
          cbUsbInput, cbUsbOutput, binding_inTitleLayout, ivBluetooth, ivCoaxial, ivComposeEar,
          ivComposeRca, ivComposeXlr, ivDevicePlay, ivHdmi, ivI2s, ivOptical, ivRca, ivUsbInput,
          ivUsbOutput, rlBluetooth, rlCoaxial, rlCompose, rlComposeEar, rlComposeRca,
          rlComposeXlr, rlDevicePlay, rlHdmi, rlI2s, rlOptical, rlParent, rlRca, rlUsbInput,
          rlUsbOutput, tvBluetooth, tvCoaxial, tvComposeEar, tvComposeRca, tvComposeXlr,
          tvDevicePlay, tvHdmi, tvI2s, tvOptical, tvRca, tvUsbInput, tvUsbOutput);
    }
    // id is the last ID assigned before the break, the one that was not found; getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view as a NullPointerException, so callers never receive a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
