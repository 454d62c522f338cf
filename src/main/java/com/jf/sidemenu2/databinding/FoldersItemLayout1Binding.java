/*
 * Builds or wraps the folders_item_layout1 view tree, a RelativeLayout list row with a CheckBox,
 * three ImageViews, two inner RelativeLayouts, three TextViews and a separator line. The inflate
 * overloads create the row and delegate to bind. bind resolves ten children by id in a fixed order
 * and uses the root itself as the eleventh field. The first missing child ends bind with an
 * exception naming it, so a returned instance always has every field set.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class FoldersItemLayout1Binding implements ViewBinding {
  /**
   * Same object as rlSongItem1; returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoice1;

  /**
   * Declared as a plain ImageView; the lookup in bind assigns it to that type.
   */
  @NonNull
  public final ImageView ibSongs1;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivSongs1;

  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlMore1;

  @NonNull
  public final RelativeLayout rlSongItem1;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvSongs1;

  @NonNull
  public final View viewSongLine;

  /**
   * Private, so the twelve references come only from bind after each lookup has passed its null
   * check.
   */
  private FoldersItemLayout1Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoice1,
      @NonNull ImageView ibSongs1, @NonNull ImageView ivFolder, @NonNull ImageView ivSongs1,
      @NonNull RelativeLayout rlImg1, @NonNull RelativeLayout rlMore1,
      @NonNull RelativeLayout rlSongItem1, @NonNull TextView tvArtist, @NonNull TextView tvFormat,
      @NonNull TextView tvSongs1, @NonNull View viewSongLine) {
    this.rootView = rootView;
    this.cbChoice1 = cbChoice1;
    this.ibSongs1 = ibSongs1;
    this.ivFolder = ivFolder;
    this.ivSongs1 = ivSongs1;
    this.rlImg1 = rlImg1;
    this.rlMore1 = rlMore1;
    this.rlSongItem1 = rlSongItem1;
    this.tvArtist = tvArtist;
    this.tvFormat = tvFormat;
    this.tvSongs1 = tvSongs1;
    this.viewSongLine = viewSongLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldersItemLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row with no parent, leaving it detached with no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldersItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the row's layout params can be derived from it, while false defers
    // attaching to the check below.
    View root = inflater.inflate(R.layout.folders_item_layout1, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldersItemLayout1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Order matters for the reported id: if tv_format is missing, the seven lookups before it
    // succeed, the eighth returns null and the block exits with id equal to R.id.tv_format.
    missingId: {
      id = R.id.cb_choice1;
      CheckBox cbChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (cbChoice1 == null) {
        break missingId;
      }

      id = R.id.ib_songs1;
      ImageView ibSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (ibSongs1 == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_songs1;
      ImageView ivSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSongs1 == null) {
        break missingId;
      }

      id = R.id.rl_img1;
      RelativeLayout rlImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg1 == null) {
        break missingId;
      }

      id = R.id.rl_more1;
      RelativeLayout rlMore1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMore1 == null) {
        break missingId;
      }

      // The root's own id is not looked up, since findChildViewById searches only descendants; the
      // root is cast instead, and id keeps the previous lookup's value for this step.
      RelativeLayout rlSongItem1 = (RelativeLayout) rootView;

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_songs1;
      TextView tvSongs1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSongs1 == null) {
        break missingId;
      }

      id = R.id.view_song_line;
      View viewSongLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSongLine == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the cast above throws ClassCastException for any other
      // type, even when all children were found.
      return new FoldersItemLayout1Binding((RelativeLayout) rootView, cbChoice1, ibSongs1, ivFolder,
          ivSongs1, rlImg1, rlMore1, rlSongItem1, tvArtist, tvFormat, tvSongs1, viewSongLine);
    }
    // getResourceName turns the stored id into text such as "...:id/tv_format" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
