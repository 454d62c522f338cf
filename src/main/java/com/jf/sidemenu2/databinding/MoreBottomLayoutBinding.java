/*
 * Binds the more_bottom_layout tree to public final fields, so callers reach its views without
 * findViewById; the tree is a LinearLayout root with twenty-four child views. Both inflate
 * overloads end in bind, which looks up every child by id in a fixed order. bind stops at the
 * first child that is absent and throws an error naming it; otherwise it hands all twenty-four
 * views to the private constructor. Seven field-name suffixes each have an ImageView, a
 * RelativeLayout and an AppTextView. The folder-title suffix has a RelativeLayout and an
 * AppTextView, and the folder name is a lone plain TextView.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * Instances come only from bind, since the constructor is private, and each one holds the views of
 * a single inflated tree.
 */
public final class MoreBottomLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, which getRoot returns; the cast in bind requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of seven ImageView fields; each one shares its suffix with an rl field and a tv field
   * below.
   */
  @NonNull
  public final ImageView ivAddManage;

  @NonNull
  public final ImageView ivAddMyfavourite;

  @NonNull
  public final ImageView ivCurrentPlay;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFindAlbum;

  @NonNull
  public final ImageView ivMusicInfo;

  @NonNull
  public final ImageView ivNextPlay;

  /**
   * Eight RelativeLayout fields; rlFolderTitle is the only one without a matching ImageView.
   */
  @NonNull
  public final RelativeLayout rlAddManage;

  @NonNull
  public final RelativeLayout rlAddMyfavourite;

  @NonNull
  public final RelativeLayout rlCurrentPlay;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlFindAlbum;

  @NonNull
  public final RelativeLayout rlFolderTitle;

  @NonNull
  public final RelativeLayout rlMusicInfo;

  @NonNull
  public final RelativeLayout rlNextPlay;

  /**
   * Most text fields use the app's AppTextView type. A view found under one of these ids but of
   * another class fails with ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final AppTextView tvAddManage;

  @NonNull
  public final AppTextView tvAddMyfavourite;

  @NonNull
  public final AppTextView tvCurrentPlay;

  @NonNull
  public final AppTextView tvDelete;

  @NonNull
  public final AppTextView tvFindAlbum;

  /**
   * Declared as a plain TextView, unlike its neighbours, so bind accepts any TextView found under
   * tv_folder_name.
   */
  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final AppTextView tvFolderTitle;

  @NonNull
  public final AppTextView tvMusicInfo;

  @NonNull
  public final AppTextView tvNextPlay;

  /**
   * Parameter order mirrors both the field order and the argument list in bind. Many neighbouring
   * parameters share a type, so reordering one list without the other would compile and silently
   * swap views.
   */
  private MoreBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddManage,
      @NonNull ImageView ivAddMyfavourite, @NonNull ImageView ivCurrentPlay,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFindAlbum, @NonNull ImageView ivMusicInfo,
      @NonNull ImageView ivNextPlay, @NonNull RelativeLayout rlAddManage,
      @NonNull RelativeLayout rlAddMyfavourite, @NonNull RelativeLayout rlCurrentPlay,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlFindAlbum,
      @NonNull RelativeLayout rlFolderTitle, @NonNull RelativeLayout rlMusicInfo,
      @NonNull RelativeLayout rlNextPlay, @NonNull AppTextView tvAddManage,
      @NonNull AppTextView tvAddMyfavourite, @NonNull AppTextView tvCurrentPlay,
      @NonNull AppTextView tvDelete, @NonNull AppTextView tvFindAlbum, @NonNull TextView tvFolderName,
      @NonNull AppTextView tvFolderTitle, @NonNull AppTextView tvMusicInfo,
      @NonNull AppTextView tvNextPlay) {
    this.rootView = rootView;
    this.ivAddManage = ivAddManage;
    this.ivAddMyfavourite = ivAddMyfavourite;
    this.ivCurrentPlay = ivCurrentPlay;
    this.ivDelete = ivDelete;
    this.ivFindAlbum = ivFindAlbum;
    this.ivMusicInfo = ivMusicInfo;
    this.ivNextPlay = ivNextPlay;
    this.rlAddManage = rlAddManage;
    this.rlAddMyfavourite = rlAddMyfavourite;
    this.rlCurrentPlay = rlCurrentPlay;
    this.rlDelete = rlDelete;
    this.rlFindAlbum = rlFindAlbum;
    this.rlFolderTitle = rlFolderTitle;
    this.rlMusicInfo = rlMusicInfo;
    this.rlNextPlay = rlNextPlay;
    this.tvAddManage = tvAddManage;
    this.tvAddMyfavourite = tvAddMyfavourite;
    this.tvCurrentPlay = tvCurrentPlay;
    this.tvDelete = tvDelete;
    this.tvFindAlbum = tvFindAlbum;
    this.tvFolderName = tvFolderName;
    this.tvFolderTitle = tvFolderTitle;
    this.tvMusicInfo = tvMusicInfo;
    this.tvNextPlay = tvNextPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created without a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static MoreBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent before bind runs, so parent must be non-null when attachToParent
   * is true, and the view stays in parent if bind throws.
   */
  @NonNull
  public static MoreBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBottomLayoutBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read only after a failed one, so the error always names
    // the missing view rather than the one checked before it.
    int id;
    // The block exits only through the return at its end or through a break on the first null
    // lookup.
    missingId: {
      // Lookups run in a fixed order: ImageViews, then RelativeLayouts, then text views, each
      // group sorted by id name. When several views are missing, only the first in this order is
      // reported; for example, missing both iv_delete and tv_delete reports iv_delete.
      id = R.id.iv_add_manage;
      ImageView ivAddManage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddManage == null) {
        break missingId;
      }

      id = R.id.iv_add_myfavourite;
      ImageView ivAddMyfavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMyfavourite == null) {
        break missingId;
      }

      id = R.id.iv_current_play;
      ImageView ivCurrentPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPlay == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_find_album;
      ImageView ivFindAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivFindAlbum == null) {
        break missingId;
      }

      id = R.id.iv_music_info;
      ImageView ivMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicInfo == null) {
        break missingId;
      }

      id = R.id.iv_next_play;
      ImageView ivNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivNextPlay == null) {
        break missingId;
      }

      id = R.id.rl_add_manage;
      RelativeLayout rlAddManage = ViewBindings.findChildViewById(rootView, id);
      if (rlAddManage == null) {
        break missingId;
      }

      id = R.id.rl_add_myfavourite;
      RelativeLayout rlAddMyfavourite = ViewBindings.findChildViewById(rootView, id);
      if (rlAddMyfavourite == null) {
        break missingId;
      }

      id = R.id.rl_current_play;
      RelativeLayout rlCurrentPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentPlay == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_find_album;
      RelativeLayout rlFindAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlFindAlbum == null) {
        break missingId;
      }

      id = R.id.rl_folder_title;
      RelativeLayout rlFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderTitle == null) {
        break missingId;
      }

      id = R.id.rl_music_info;
      RelativeLayout rlMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicInfo == null) {
        break missingId;
      }

      id = R.id.rl_next_play;
      RelativeLayout rlNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlNextPlay == null) {
        break missingId;
      }

      // From here most lookups infer AppTextView from the declared variable type, so the type
      // check happens at each assignment.
      id = R.id.tv_add_manage;
      AppTextView tvAddManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManage == null) {
        break missingId;
      }

      id = R.id.tv_add_myfavourite;
      AppTextView tvAddMyfavourite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMyfavourite == null) {
        break missingId;
      }

      id = R.id.tv_current_play;
      AppTextView tvCurrentPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlay == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_find_album;
      AppTextView tvFindAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvFindAlbum == null) {
        break missingId;
      }

      // The one text lookup that resolves to a plain TextView.
      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_title;
      AppTextView tvFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderTitle == null) {
        break missingId;
      }

      id = R.id.tv_music_info;
      AppTextView tvMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicInfo == null) {
        break missingId;
      }

      id = R.id.tv_next_play;
      AppTextView tvNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPlay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. So a tree with the wrong
      // root type and a missing child reports the missing child first, and the ClassCastException
      // shows up only once all children are present.
      return new MoreBottomLayoutBinding((LinearLayout) rootView, ivAddManage, ivAddMyfavourite,
          ivCurrentPlay, ivDelete, ivFindAlbum, ivMusicInfo, ivNextPlay, rlAddManage,
          rlAddMyfavourite, rlCurrentPlay, rlDelete, rlFindAlbum, rlFolderTitle, rlMusicInfo,
          rlNextPlay, tvAddManage, tvAddMyfavourite, tvCurrentPlay, tvDelete, tvFindAlbum,
          tvFolderName, tvFolderTitle, tvMusicInfo, tvNextPlay);
    }
    // getResourceName returns the package:type/name form of the id, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
