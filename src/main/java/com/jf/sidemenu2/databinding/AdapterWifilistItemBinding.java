/*
 * Binds one row of the adapter_wifilist_item layout: a TextView and an ImageView inside a
 * RelativeLayout root that is also exposed as llWificontent. inflate creates the row and passes it
 * to bind. bind checks the two children and returns the binding or throws naming the absent id.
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

public final class AdapterWifilistItemBinding implements ViewBinding {
  /**
   * Root of the row. It is the same instance as llWificontent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root RelativeLayout itself, filled from the view passed to bind.
   */
  @NonNull
  public final RelativeLayout llWificontent;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final ImageView wifiLevel;

  private AdapterWifilistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llWificontent, @NonNull TextView ssid,
      @NonNull ImageView wifiLevel) {
    this.rootView = rootView;
    this.llWificontent = llWificontent;
    this.ssid = ssid;
    this.wifiLevel = wifiLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWifilistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWifilistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the addView below performs the single attach. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_wifilist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWifilistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned. id first gets a value at the ssid lookup, and
      // every break comes after that, so the exception always has an id to name.
      RelativeLayout llWificontent = (RelativeLayout) rootView;

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.wifi_level;
      ImageView wifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (wifiLevel == null) {
        break missingId;
      }

      return new AdapterWifilistItemBinding((RelativeLayout) rootView, llWificontent, ssid,
          wifiLevel);
    }
    // Example: a row without wifi_level breaks after ssid is found, so the message names
    // wifi_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
