/*
 * Binds the stream_content_track layout, whose root is a RelativeLayout holding one track row, to
 * typed references to its views. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id and throws with the resource name of the first one that
 * is absent. bind can also be called directly on a view inflated elsewhere. The object only holds
 * references, so the views belong to whatever hierarchy contains them.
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

public final class StreamContentTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnFuntionClick;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivFuntion;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout rlStreamItem;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvExplicit;

  @NonNull
  public final TextView tvTitle;

  private StreamContentTrackBinding(@NonNull RelativeLayout rootView, @NonNull View btnFuntionClick,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivFuntion, @NonNull RelativeLayout rlStreamItem,
      @NonNull TextView tvArtist, @NonNull TextView tvExplicit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFuntionClick = btnFuntionClick;
    this.ivAlbum = ivAlbum;
    this.ivFuntion = ivFuntion;
    this.rlStreamItem = rlStreamItem;
    this.tvArtist = tvArtist;
    this.tvExplicit = tvExplicit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamContentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the caller sets
    // them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamContentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false delays
    // attaching until after inflation. parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.stream_content_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamContentTrackBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was null. For
    // example, if only iv_album is absent, the btn_funtion_click lookup succeeds, id becomes
    // R.id.iv_album, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_funtion_click;
      View btnFuntionClick = ViewBindings.findChildViewById(rootView, id);
      if (btnFuntionClick == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_funtion;
      ImageView ivFuntion = ViewBindings.findChildViewById(rootView, id);
      if (ivFuntion == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after the
      // first three lookups have passed.
      RelativeLayout rlStreamItem = (RelativeLayout) rootView;

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_explicit;
      TextView tvExplicit = ViewBindings.findChildViewById(rootView, id);
      if (tvExplicit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StreamContentTrackBinding((RelativeLayout) rootView, btnFuntionClick, ivAlbum,
          ivFuntion, rlStreamItem, tvArtist, tvExplicit, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
