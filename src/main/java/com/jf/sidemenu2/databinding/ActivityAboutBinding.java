/*
 * Gives typed access to the views of the activity_about layout, including a nested binding for its
 * included title bar. inflate creates the view tree and passes its root to bind; bind looks up
 * every required id beneath that root in a fixed order. It fails fast on the first id it cannot
 * find, naming it in the exception, and otherwise builds an instance whose fields are all
 * non-null. Callers that already hold a view inflated from this layout may skip inflate and call
 * bind on it.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

/**
 * Instances are immutable holders: all fields are final and set once by the private constructor
 * that only bind reaches.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btUpdate;

  /**
   * A binding object rather than a view, since the title bar comes from an included layout; its
   * views are reached through its own fields.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final RelativeLayout rlHardwareInfo;

  @NonNull
  public final RelativeLayout rlSofewareInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppDate;

  @NonNull
  public final TextView tvAppDateStr;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionStr;

  @NonNull
  public final TextView tvHardinfo;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvRamStr;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final TextView tvRomStr;

  @NonNull
  public final TextView tvSoftinfo;

  @NonNull
  public final TextView tvcpu;

  @NonNull
  public final TextView tvcpuStr;

  @NonNull
  public final TextView tvmodel;

  @NonNull
  public final TextView tvmodelStr;

  @NonNull
  public final TextView tvmxnum;

  @NonNull
  public final TextView tvmxnumStr;

  /**
   * Private so that instances can only come from bind, after each argument has been checked for
   * null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView btUpdate,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull RelativeLayout rlHardwareInfo,
      @NonNull RelativeLayout rlSofewareInfo, @NonNull TextView tvAddress,
      @NonNull TextView tvAppDate, @NonNull TextView tvAppDateStr, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersionStr, @NonNull TextView tvHardinfo, @NonNull TextView tvIp,
      @NonNull TextView tvRam, @NonNull TextView tvRamStr, @NonNull TextView tvRom,
      @NonNull TextView tvRomStr, @NonNull TextView tvSoftinfo, @NonNull TextView tvcpu,
      @NonNull TextView tvcpuStr, @NonNull TextView tvmodel, @NonNull TextView tvmodelStr,
      @NonNull TextView tvmxnum, @NonNull TextView tvmxnumStr) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.inTitleLayout = inTitleLayout;
    this.rlHardwareInfo = rlHardwareInfo;
    this.rlSofewareInfo = rlSofewareInfo;
    this.tvAddress = tvAddress;
    this.tvAppDate = tvAppDate;
    this.tvAppDateStr = tvAppDateStr;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionStr = tvAppVersionStr;
    this.tvHardinfo = tvHardinfo;
    this.tvIp = tvIp;
    this.tvRam = tvRam;
    this.tvRamStr = tvRamStr;
    this.tvRom = tvRom;
    this.tvRomStr = tvRomStr;
    this.tvSoftinfo = tvSoftinfo;
    this.tvcpu = tvcpu;
    this.tvcpuStr = tvcpuStr;
    this.tvmodel = tvmodel;
    this.tvmodelStr = tvmodelStr;
    this.tvmxnum = tvmxnum;
    this.tvmxnumStr = tvmxnumStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to resolve the root's layout params against, so
    // they are dropped; prefer the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the returned root equal
    // to the inflated layout's root, which bind expects. attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup breaks out with id still holding that lookup's id, which the code after the
    // block reports. Searching stops at the first missing view, so later missing ids are not
    // reported in the same call.
    missingId: {
      id = R.id.bt_update;
      TextView btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      // Kept as a plain View because its type is fixed by the included layout; the nested bind
      // below gives typed access to its contents.
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Built right after its view is found and before the later lookups, so the finished nested
      // binding goes straight into the constructor.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.rl_hardware_info;
      RelativeLayout rlHardwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlHardwareInfo == null) {
        break missingId;
      }

      id = R.id.rl_sofeware_info;
      RelativeLayout rlSofewareInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSofewareInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_app_date;
      TextView tvAppDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDate == null) {
        break missingId;
      }

      id = R.id.tv_app_date_str;
      TextView tvAppDateStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDateStr == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version_str;
      TextView tvAppVersionStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionStr == null) {
        break missingId;
      }

      id = R.id.tv_hardinfo;
      TextView tvHardinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHardinfo == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_ram;
      TextView tvRam = ViewBindings.findChildViewById(rootView, id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tv_ram_str;
      TextView tvRamStr = ViewBindings.findChildViewById(rootView, id);
      if (tvRamStr == null) {
        break missingId;
      }

      id = R.id.tv_rom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.tv_rom_str;
      TextView tvRomStr = ViewBindings.findChildViewById(rootView, id);
      if (tvRomStr == null) {
        break missingId;
      }

      id = R.id.tv_softinfo;
      TextView tvSoftinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftinfo == null) {
        break missingId;
      }

      // Ids without underscores map to field names unchanged, while ids such as tvcpu_str become
      // camel case, as in tvcpuStr.
      id = R.id.tvcpu;
      TextView tvcpu = ViewBindings.findChildViewById(rootView, id);
      if (tvcpu == null) {
        break missingId;
      }

      id = R.id.tvcpu_str;
      TextView tvcpuStr = ViewBindings.findChildViewById(rootView, id);
      if (tvcpuStr == null) {
        break missingId;
      }

      id = R.id.tvmodel;
      TextView tvmodel = ViewBindings.findChildViewById(rootView, id);
      if (tvmodel == null) {
        break missingId;
      }

      id = R.id.tvmodel_str;
      TextView tvmodelStr = ViewBindings.findChildViewById(rootView, id);
      if (tvmodelStr == null) {
        break missingId;
      }

      id = R.id.tvmxnum;
      TextView tvmxnum = ViewBindings.findChildViewById(rootView, id);
      if (tvmxnum == null) {
        break missingId;
      }

      id = R.id.tvmxnum_str;
      TextView tvmxnumStr = ViewBindings.findChildViewById(rootView, id);
      if (tvmxnumStr == null) {
        break missingId;
      }

      // Reached only when all of the preceding lookups found their view; the cast assumes the
      // layout's root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityAboutBinding((LinearLayout) rootView, btUpdate, binding_inTitleLayout,
          rlHardwareInfo, rlSofewareInfo, tvAddress, tvAppDate, tvAppDateStr, tvAppVersion,
          tvAppVersionStr, tvHardinfo, tvIp, tvRam, tvRamStr, tvRom, tvRomStr, tvSoftinfo, tvcpu,
          tvcpuStr, tvmodel, tvmodelStr, tvmxnum, tvmxnumStr);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name; if tvmxnum_str
    // were missing, the message would end in :id/tvmxnum_str.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that a binding never exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
