/*
 * Binds the stream_content_list layout, whose RelativeLayout root holds a RecyclerView and a
 * SmartRefreshLayout, to typed fields. The inflate methods create the layout and pass its root to
 * bind. bind looks up both children by id and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class StreamContentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlStreamList;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private StreamContentListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlStreamList, @NonNull RecyclerView rvTracks,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rlStreamList = rlStreamList;
    this.rvTracks = rvTracks;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_content_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamContentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root needs no id lookup because it is this view. The cast happens before any child
      // lookup, so a root that is not a RelativeLayout fails with a ClassCastException even if
      // both children exist.
      RelativeLayout rlStreamList = (RelativeLayout) rootView;

      id = R.id.rv_tracks;
      RecyclerView rvTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvTracks == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new StreamContentListBinding((RelativeLayout) rootView, rlStreamList, rvTracks,
          swipeRefreshLayout);
    }
    // Children are checked in the order rv_tracks then swipe_refresh_layout, so if both are
    // missing the message names rv_tracks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
