/*
 * Binds the stream_content_common layout to typed fields: a RelativeLayout row with an icon, a
 * title, a more icon, the rl_more1 container and a view_song_line view. inflate creates the tree
 * and passes it to bind. bind checks five child ids in order and throws on the first missing one.
 * The root itself fills rlStreamItem.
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

public final class StreamContentCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlMore1;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlStreamItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as plain View, so a view of any type carrying id view_song_line satisfies bind.
   */
  @NonNull
  public final View viewSongLine;

  private StreamContentCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMore, @NonNull RelativeLayout rlMore1,
      @NonNull RelativeLayout rlStreamItem, @NonNull TextView tvTitle, @NonNull View viewSongLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.rlMore1 = rlMore1;
    this.rlStreamItem = rlStreamItem;
    this.tvTitle = tvTitle;
    this.viewSongLine = viewSongLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
   * caller supplies a container.
   */
  @NonNull
  public static StreamContentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for addView. Otherwise parent only shapes the
   * root's LayoutParams.
   */
  @NonNull
  public static StreamContentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_content_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamContentCommonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_more1;
      RelativeLayout rlMore1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMore1 == null) {
        break missingId;
      }

      // The cast sits between the rl_more1 and tv_title lookups. A root of the wrong type
      // therefore throws ClassCastException before those two later checks run.
      RelativeLayout rlStreamItem = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed as View, this result is tested only for null, so any kind of view with this id
      // passes.
      id = R.id.view_song_line;
      View viewSongLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSongLine == null) {
        break missingId;
      }

      return new StreamContentCommonBinding((RelativeLayout) rootView, ivIcon, ivMore, rlMore1,
          rlStreamItem, tvTitle, viewSongLine);
    }
    // Only a break reaches this line; id holds the failing lookup, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
