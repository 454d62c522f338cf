/*
 * Binds R.layout.song_sheet_item3 to typed fields. It has the same image, label and
 * root-as-rlSongItem1 fields as SongSheetItem1Binding, plus an rlMore container. bind looks up
 * four children by id in field order, uses the root itself for rlSongItem1, and builds the
 * instance only when every lookup succeeds. Both inflate overloads end in bind, so they share the
 * same failure path.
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

public final class SongSheetItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibSongs1;

  @NonNull
  public final ImageView ivSongSheet;

  /**
   * The one field this layout adds over SongSheetItem1Binding; a layout without R.id.rl_more
   * cannot be bound here.
   */
  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvSongs1;

  private SongSheetItem3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ibSongs1,
      @NonNull ImageView ivSongSheet, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlSongItem1, @NonNull TextView tvSongs1) {
    this.rootView = rootView;
    this.ibSongs1 = ibSongs1;
    this.ivSongSheet = ivSongSheet;
    this.rlMore = rlMore;
    this.rlSongItem1 = rlSongItem1;
    this.tvSongs1 = tvSongs1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongSheetItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongSheetItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches the row and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.song_sheet_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongSheetItem3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_songs1;
      ImageView ibSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (ibSongs1 == null) {
        break missingId;
      }

      id = R.id.iv_song_sheet;
      ImageView ivSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivSongSheet == null) {
        break missingId;
      }

      // Checked before the root is assigned, so a missing rl_more throws even when every other
      // view exists.
      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      // rlSongItem1 is the root, taken without an id, so it is the same object getRoot returns.
      RelativeLayout rlSongItem1 = (RelativeLayout) rootView;

      id = R.id.tv_songs1;
      TextView tvSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSongs1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for the constructor; both references point to the
      // same view.
      return new SongSheetItem3Binding((RelativeLayout) rootView, ibSongs1, ivSongSheet, rlMore,
          rlSongItem1, tvSongs1);
    }
    // Resolves the last id set, naming the first absent view among ib_songs1, iv_song_sheet,
    // rl_more and tv_songs1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
