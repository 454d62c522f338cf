/*
 * Gives typed access to the views of the activity_ex_player layout: a header RelativeLayout, eight
 * ImageView controls, a loading ProgressBar, an RtspSurfaceView and a plain shutter View. The
 * inflate overloads build the tree and pass its root to bind. bind casts the root, finds each
 * required child by id, and calls the private constructor, or throws NullPointerException with the
 * first missing id's name. Unlike the other bindings here, it has no included title layout, so no
 * nested binding is created.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralix.rtsp.widget.RtspSurfaceView;
import com.jf.sidemenu2.R;

public final class ActivityExPlayerBinding implements ViewBinding {
  /**
   * Root RelativeLayout, returned by getRoot; the same object is published as exRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind sets it to the root itself, so exRoot and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout exRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivVolDown;

  @NonNull
  public final ImageView ivVolUp;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Typed as the RTSP library's RtspSurfaceView, so the view with id svVideo must be that class or
   * a subclass for the lookup cast to succeed.
   */
  @NonNull
  public final RtspSurfaceView svVideo;

  /**
   * Declared as plain View, so any view class with id vShutter satisfies the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View vShutter;

  /**
   * Private so only bind constructs it, after each view has been found.
   */
  private ActivityExPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout exRoot, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivHome, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPrev, @NonNull ImageView ivVolDown, @NonNull ImageView ivVolUp,
      @NonNull RelativeLayout llHeader, @NonNull ProgressBar pbLoading,
      @NonNull RtspSurfaceView svVideo, @NonNull View vShutter) {
    this.rootView = rootView;
    this.exRoot = exRoot;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivHome = ivHome;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrev = ivPrev;
    this.ivVolDown = ivVolDown;
    this.ivVolUp = ivVolUp;
    this.llHeader = llHeader;
    this.pbLoading = pbLoading;
    this.svVideo = svVideo;
    this.vShutter = vShutter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, and its layout_ attributes have no
    // parent LayoutParams until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent turns the root's layout_ attributes into matching LayoutParams; attachToRoot
    // false keeps the returned view as this layout's root.
    View root = inflater.inflate(R.layout.activity_ex_player, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, otherwise
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found;
    // the order below decides which one is reported when several are missing.
    missingId: {
      // The cast runs before any id check, so a root that is not a RelativeLayout throws
      // ClassCastException before a single view is searched.
      RelativeLayout exRoot = (RelativeLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.iv_vol_down;
      ImageView ivVolDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolDown == null) {
        break missingId;
      }

      id = R.id.iv_vol_up;
      ImageView ivVolUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolUp == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.svVideo;
      // The generic lookup casts to RtspSurfaceView on assignment, so a view of another class with
      // this id throws ClassCastException here.
      RtspSurfaceView svVideo = ViewBindings.findChildViewById(rootView, id);
      if (svVideo == null) {
        break missingId;
      }

      id = R.id.vShutter;
      View vShutter = ViewBindings.findChildViewById(rootView, id);
      if (vShutter == null) {
        break missingId;
      }

      // Every lookup has succeeded; rootView is cast again for the root field, so rootView and
      // exRoot refer to the same view.
      return new ActivityExPlayerBinding((RelativeLayout) rootView, exRoot, ivBack, ivClose,
          ivHome, ivNext, ivPlay, ivPrev, ivVolDown, ivVolUp, llHeader, pbLoading, svVideo,
          vShutter);
    }
    // Example: if the ten views from iv_back through pbLoading exist but svVideo does not, id
    // holds R.id.svVideo and its package:id/svVideo name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
