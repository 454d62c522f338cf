/*
 * Gives typed access to the bottom_float_layout tree. Its root is a FrameLayout, and twenty child
 * views sit below it: image views, linear and relative layouts, AppTextView labels, two
 * AlwaysMarqueeTextView fields and a CompletedView. The inflate methods create the tree from the
 * layout resource and hand the root to bind. bind looks up each child by id in field order and
 * stops with an exception at the first one it cannot find. Only a fully resolved tree reaches the
 * private constructor, which stores every view in a final field for the life of the binding.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AlwaysMarqueeTextView;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.CompletedView;

public final class BottomFloatLayoutBinding implements ViewBinding {
  /**
   * The root stays private, unlike the child fields, and callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnPlayList;

  /**
   * CompletedView, AppTextView and AlwaysMarqueeTextView are widget classes of this project. Each
   * id below must be declared with the matching class in the layout, or the typed lookup in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final CompletedView completedView;

  @NonNull
  public final FrameLayout flCornerImage;

  @NonNull
  public final ImageView ivCorner;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llAddManage;

  @NonNull
  public final LinearLayout llAddPlaylist;

  @NonNull
  public final LinearLayout llChoiceBottom;

  @NonNull
  public final LinearLayout llDeleteMusic;

  @NonNull
  public final LinearLayout llNextPlay;

  /**
   * This field is held as a RelativeLayout, so the view with id ll_play_music must be a
   * RelativeLayout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llPlayMusic;

  @NonNull
  public final RelativeLayout rlCompleted;

  @NonNull
  public final AppTextView tvAddManage;

  @NonNull
  public final AppTextView tvAddPlaylist;

  @NonNull
  public final AppTextView tvDeleteMusic;

  @NonNull
  public final AppTextView tvNextPlay;

  @NonNull
  public final AlwaysMarqueeTextView tvSongInfo;

  @NonNull
  public final AlwaysMarqueeTextView tvSongName;

  /**
   * The constructor is private. Instances come only from bind, which has already checked every
   * argument for null.
   */
  private BottomFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnPlayList, @NonNull CompletedView completedView,
      @NonNull FrameLayout flCornerImage, @NonNull ImageView ivCorner, @NonNull ImageView ivPlayList,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llAddManage, @NonNull LinearLayout llAddPlaylist,
      @NonNull LinearLayout llChoiceBottom, @NonNull LinearLayout llDeleteMusic,
      @NonNull LinearLayout llNextPlay, @NonNull RelativeLayout llPlayMusic,
      @NonNull RelativeLayout rlCompleted, @NonNull AppTextView tvAddManage,
      @NonNull AppTextView tvAddPlaylist, @NonNull AppTextView tvDeleteMusic,
      @NonNull AppTextView tvNextPlay, @NonNull AlwaysMarqueeTextView tvSongInfo,
      @NonNull AlwaysMarqueeTextView tvSongName) {
    this.rootView = rootView;
    this.btnPlayList = btnPlayList;
    this.completedView = completedView;
    this.flCornerImage = flCornerImage;
    this.ivCorner = ivCorner;
    this.ivPlayList = ivPlayList;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.llAddManage = llAddManage;
    this.llAddPlaylist = llAddPlaylist;
    this.llChoiceBottom = llChoiceBottom;
    this.llDeleteMusic = llDeleteMusic;
    this.llNextPlay = llNextPlay;
    this.llPlayMusic = llPlayMusic;
    this.rlCompleted = rlCompleted;
    this.tvAddManage = tvAddManage;
    this.tvAddPlaylist = tvAddPlaylist;
    this.tvDeleteMusic = tvDeleteMusic;
    this.tvNextPlay = tvNextPlay;
    this.tvSongInfo = tvSongInfo;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs. If bind then throws, the root stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static BottomFloatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the first absent view. The
    // ids are checked in field order, from btn_play_list to tv_song_name, and the views after a
    // missing one are never searched.
    missingId: {
      id = R.id.btn_play_list;
      RelativeLayout btnPlayList = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayList == null) {
        break missingId;
      }

      id = R.id.completedView;
      CompletedView completedView = ViewBindings.findChildViewById(rootView, id);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.fl_corner_image;
      FrameLayout flCornerImage = ViewBindings.findChildViewById(rootView, id);
      if (flCornerImage == null) {
        break missingId;
      }

      id = R.id.iv_corner;
      ImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_add_manage;
      LinearLayout llAddManage = ViewBindings.findChildViewById(rootView, id);
      if (llAddManage == null) {
        break missingId;
      }

      id = R.id.ll_add_playlist;
      LinearLayout llAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llAddPlaylist == null) {
        break missingId;
      }

      id = R.id.ll_choice_bottom;
      LinearLayout llChoiceBottom = ViewBindings.findChildViewById(rootView, id);
      if (llChoiceBottom == null) {
        break missingId;
      }

      id = R.id.ll_delete_music;
      LinearLayout llDeleteMusic = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteMusic == null) {
        break missingId;
      }

      id = R.id.ll_next_play;
      LinearLayout llNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (llNextPlay == null) {
        break missingId;
      }

      id = R.id.ll_play_music;
      RelativeLayout llPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (llPlayMusic == null) {
        break missingId;
      }

      id = R.id.rl_completed;
      RelativeLayout rlCompleted = ViewBindings.findChildViewById(rootView, id);
      if (rlCompleted == null) {
        break missingId;
      }

      id = R.id.tv_add_manage;
      AppTextView tvAddManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManage == null) {
        break missingId;
      }

      id = R.id.tv_add_playlist;
      AppTextView tvAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_delete_music;
      AppTextView tvDeleteMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMusic == null) {
        break missingId;
      }

      id = R.id.tv_next_play;
      AppTextView tvNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPlay == null) {
        break missingId;
      }

      id = R.id.tv_song_info;
      AlwaysMarqueeTextView tvSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSongInfo == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      AlwaysMarqueeTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // None of the twenty child fields is the root itself. The only cast is for rootView, and it
      // fails if the layout root is not a FrameLayout.
      return new BottomFloatLayoutBinding((FrameLayout) rootView, btnPlayList, completedView,
          flCornerImage, ivCorner, ivPlayList, ivPlayNext, ivPlayPause, llAddManage, llAddPlaylist,
          llChoiceBottom, llDeleteMusic, llNextPlay, llPlayMusic, rlCompleted, tvAddManage,
          tvAddPlaylist, tvDeleteMusic, tvNextPlay, tvSongInfo, tvSongName);
    }
    // For example, if fl_corner_image is absent, the two earlier lookups succeed and the break
    // leaves id at R.id.fl_corner_image. The exception message then ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
