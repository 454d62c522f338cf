/*
 * Binds the wifi_config_dialog layout, a RelativeLayout holding fourteen required children: layout
 * containers, an expand icon, a progress bar, a RecyclerView, text views and two EditText inputs.
 * inflate feeds the new tree to bind. bind resolves each id in turn and either returns a binding
 * with every field set or throws naming the first missing id. The fields are final, so a binding
 * always refers to the tree it was built from, and a re-inflated tree needs a new binding.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class WifiConfigDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnExpand is typed as a RelativeLayout container, not a Button.
   */
  @NonNull
  public final RelativeLayout btnExpand;

  @NonNull
  public final EditText etWifiPaw;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlConfigPage;

  @NonNull
  public final RelativeLayout rlSsid;

  @NonNull
  public final RelativeLayout rlWifis;

  @NonNull
  public final RecyclerView rvWifis;

  @NonNull
  public final AppTextView tvBluetoothName;

  @NonNull
  public final AppTextView tvConfigWifi;

  @NonNull
  public final TextView tvPaw;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * tvWifiSsid is an EditText despite its tv prefix, so callers can both read and change its text.
   */
  @NonNull
  public final EditText tvWifiSsid;

  private WifiConfigDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnExpand, @NonNull EditText etWifiPaw, @NonNull ImageView ivExpand,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlConfigPage,
      @NonNull RelativeLayout rlSsid, @NonNull RelativeLayout rlWifis,
      @NonNull RecyclerView rvWifis, @NonNull AppTextView tvBluetoothName,
      @NonNull AppTextView tvConfigWifi, @NonNull TextView tvPaw, @NonNull TextView tvSsid,
      @NonNull AppTextView tvTitle, @NonNull EditText tvWifiSsid) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.etWifiPaw = etWifiPaw;
    this.ivExpand = ivExpand;
    this.progressbar = progressbar;
    this.rlConfigPage = rlConfigPage;
    this.rlSsid = rlSsid;
    this.rlWifis = rlWifis;
    this.rvWifis = rvWifis;
    this.tvBluetoothName = tvBluetoothName;
    this.tvConfigWifi = tvConfigWifi;
    this.tvPaw = tvPaw;
    this.tvSsid = tvSsid;
    this.tvTitle = tvTitle;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was passed to bind. With the one-argument inflate, this root has no
    // parent yet.
    return rootView;
  }

  @NonNull
  public static WifiConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so parent only supplies layout params. Attaching happens below
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.wifi_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiConfigDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Fourteen lookups run in order, and the order decides only which id is reported when several
    // are missing. For example, with et_wifi_paw and tv_title both absent, the error names
    // et_wifi_paw.
    missingId: {
      id = R.id.btn_expand;
      RelativeLayout btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.et_wifi_paw;
      EditText etWifiPaw = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPaw == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_config_page;
      RelativeLayout rlConfigPage = ViewBindings.findChildViewById(rootView, id);
      if (rlConfigPage == null) {
        break missingId;
      }

      id = R.id.rl_ssid;
      RelativeLayout rlSsid = ViewBindings.findChildViewById(rootView, id);
      if (rlSsid == null) {
        break missingId;
      }

      id = R.id.rl_wifis;
      RelativeLayout rlWifis = ViewBindings.findChildViewById(rootView, id);
      if (rlWifis == null) {
        break missingId;
      }

      id = R.id.rv_wifis;
      // The result is cast to the androidx RecyclerView at this assignment, so another view type
      // under rv_wifis throws ClassCastException.
      RecyclerView rvWifis = ViewBindings.findChildViewById(rootView, id);
      if (rvWifis == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_name;
      AppTextView tvBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothName == null) {
        break missingId;
      }

      id = R.id.tv_config_wifi;
      AppTextView tvConfigWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigWifi == null) {
        break missingId;
      }

      id = R.id.tv_paw;
      TextView tvPaw = ViewBindings.findChildViewById(rootView, id);
      if (tvPaw == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      // This is the last check. Reaching the return means all fourteen views were found, so no
      // field of the binding is null.
      EditText tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here. A different root type throws
      // ClassCastException even after all lookups have succeeded.
      return new WifiConfigDialogBinding((RelativeLayout) rootView, btnExpand, etWifiPaw, ivExpand,
          progressbar, rlConfigPage, rlSsid, rlWifis, rvWifis, tvBluetoothName, tvConfigWifi,
          tvPaw, tvSsid, tvTitle, tvWifiSsid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
