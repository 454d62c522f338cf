/*
 * Wraps the streaming layout, whose root is a LinearLayout, and eight RelativeLayout children
 * found by id. Callers either go through inflate, which always ends in bind, or hand a root that
 * was inflated elsewhere straight to bind. bind looks up each id in a fixed order and throws at
 * the first one it cannot find. It builds an instance only when all eight views are present, and
 * the instance does no further work.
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

/**
 * Holds a direct reference to every view with an id in R.layout.streaming_layout.
 * Every field is non-null once an instance exists, because bind refuses to build one while
 * any view is missing.
 */
public final class StreamingLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlStreamBaidu;

  @NonNull
  public final RelativeLayout rlStreamHighresaudio;

  @NonNull
  public final RelativeLayout rlStreamInternetradio;

  @NonNull
  public final RelativeLayout rlStreamNetease;

  @NonNull
  public final RelativeLayout rlStreamOnedrive;

  @NonNull
  public final RelativeLayout rlStreamQobuz;

  @NonNull
  public final RelativeLayout rlStreamQqmusic;

  @NonNull
  public final RelativeLayout rlStreamTidal;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private StreamingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlStreamBaidu, @NonNull RelativeLayout rlStreamHighresaudio,
      @NonNull RelativeLayout rlStreamInternetradio, @NonNull RelativeLayout rlStreamNetease,
      @NonNull RelativeLayout rlStreamOnedrive, @NonNull RelativeLayout rlStreamQobuz,
      @NonNull RelativeLayout rlStreamQqmusic, @NonNull RelativeLayout rlStreamTidal) {
    this.rootView = rootView;
    this.rlStreamBaidu = rlStreamBaidu;
    this.rlStreamHighresaudio = rlStreamHighresaudio;
    this.rlStreamInternetradio = rlStreamInternetradio;
    this.rlStreamNetease = rlStreamNetease;
    this.rlStreamOnedrive = rlStreamOnedrive;
    this.rlStreamQobuz = rlStreamQobuz;
    this.rlStreamQqmusic = rlStreamQqmusic;
    this.rlStreamTidal = rlStreamTidal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind expects. parent is still passed so it can supply layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.streaming_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so after a break the id names the missing view.
    // Because the checks run in this order, a root missing both rl_stream_baidu and
    // rl_stream_tidal reports rl_stream_baidu.
    missingId: {
      id = R.id.rl_stream_baidu;
      RelativeLayout rlStreamBaidu = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamBaidu == null) {
        break missingId;
      }

      id = R.id.rl_stream_highresaudio;
      RelativeLayout rlStreamHighresaudio = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamHighresaudio == null) {
        break missingId;
      }

      id = R.id.rl_stream_internetradio;
      RelativeLayout rlStreamInternetradio = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamInternetradio == null) {
        break missingId;
      }

      id = R.id.rl_stream_netease;
      RelativeLayout rlStreamNetease = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamNetease == null) {
        break missingId;
      }

      id = R.id.rl_stream_onedrive;
      RelativeLayout rlStreamOnedrive = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamOnedrive == null) {
        break missingId;
      }

      id = R.id.rl_stream_qobuz;
      RelativeLayout rlStreamQobuz = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamQobuz == null) {
        break missingId;
      }

      id = R.id.rl_stream_qqmusic;
      RelativeLayout rlStreamQqmusic = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamQqmusic == null) {
        break missingId;
      }

      id = R.id.rl_stream_tidal;
      RelativeLayout rlStreamTidal = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamTidal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout, even
      // when every child was found.
      return new StreamingLayoutBinding((LinearLayout) rootView, rlStreamBaidu,
          rlStreamHighresaudio, rlStreamInternetradio, rlStreamNetease, rlStreamOnedrive,
          rlStreamQobuz, rlStreamQqmusic, rlStreamTidal);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form, so the
    // message ends with, for example, com.jf.sidemenu2:id/rl_stream_qobuz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
