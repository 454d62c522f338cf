/*
 * Wraps one inflated media-server list row as typed fields: a RelativeLayout root holding two
 * ImageViews and two TextViews. Callers either inflate the layout through an inflate overload,
 * which ends in bind, or pass an already inflated row straight to bind. bind resolves each child
 * by id and throws if any one is absent, so a finished binding never holds a null view.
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

public final class MediaserverListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final TextView msFriendName;

  @NonNull
  public final ImageView msImg;

  @NonNull
  public final TextView msIp;

  /**
   * Same object as rootView: bind takes it from the cast root rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlDevice;

  private MediaserverListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoice,
      @NonNull TextView msFriendName, @NonNull ImageView msImg, @NonNull TextView msIp,
      @NonNull RelativeLayout rlDevice) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.msFriendName = msFriendName;
    this.msImg = msImg;
    this.msIp = msIp;
    this.rlDevice = rlDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaserverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added here, so attachToParent true needs a
   * non-null parent; the row stays in parent even if bind then throws.
   */
  @NonNull
  public static MediaserverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mediaserver_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaserverListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error below. id always holds
    // the id looked up last, so the message names the first missing view: a row lacking ms_ip ends
    // with "Missing required view with ID: " followed by the package-qualified name ending in
    // id/ms_ip.
    missingId: {
      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.ms_friend_name;
      TextView msFriendName = ViewBindings.findChildViewById(rootView, id);
      if (msFriendName == null) {
        break missingId;
      }

      id = R.id.ms_img;
      ImageView msImg = ViewBindings.findChildViewById(rootView, id);
      if (msImg == null) {
        break missingId;
      }

      id = R.id.ms_ip;
      TextView msIp = ViewBindings.findChildViewById(rootView, id);
      if (msIp == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, before the
      // binding is built.
      RelativeLayout rlDevice = (RelativeLayout) rootView;

      return new MediaserverListItemBinding((RelativeLayout) rootView, ivChoice, msFriendName,
          msImg, msIp, rlDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
