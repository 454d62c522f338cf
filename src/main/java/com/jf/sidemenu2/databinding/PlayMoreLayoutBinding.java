/*
 * Binds the play_more_layout resource to typed references for its 15 child views. It works the
 * same way as the other layout bindings here: inflate builds the tree, and bind resolves each id
 * under the root in a fixed order. Bind then constructs an immutable holder whose root must be a
 * LinearLayout. The first id that cannot be found aborts binding with a NullPointerException that
 * names that id.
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
 * All fields are final and set once by the private constructor, so a bound instance never changes
 * which views it points to.
 */
public final class PlayMoreLayoutBinding implements ViewBinding {
  /**
   * This is the inflated root exposed through getRoot. The public fields below are its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddLove;

  @NonNull
  public final ImageView ivAddManage;

  @NonNull
  public final ImageView ivFindAlbum;

  @NonNull
  public final ImageView ivMusicInfo;

  /**
   * The RelativeLayout fields include rlAddManageSong, whose name differs from its ImageView and
   * text partners ivAddManage and tvAddManage. Each field follows its own layout id exactly.
   */
  @NonNull
  public final RelativeLayout rlAddLove;

  @NonNull
  public final RelativeLayout rlAddManageSong;

  @NonNull
  public final RelativeLayout rlFindAlbum;

  @NonNull
  public final RelativeLayout rlFolderTitle;

  @NonNull
  public final RelativeLayout rlMusicInfo;

  @NonNull
  public final AppTextView tvAddLove;

  @NonNull
  public final AppTextView tvAddManage;

  @NonNull
  public final AppTextView tvFindAlbum;

  /**
   * tvFolderName is the one plain TextView; the other text fields are AppTextView, and bind casts
   * each lookup to those types.
   */
  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final AppTextView tvFolderTitle;

  @NonNull
  public final AppTextView tvMusicInfo;

  /**
   * Only bind calls this, and only after each of the 15 lookups has returned a view.
   */
  private PlayMoreLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddLove,
      @NonNull ImageView ivAddManage, @NonNull ImageView ivFindAlbum,
      @NonNull ImageView ivMusicInfo, @NonNull RelativeLayout rlAddLove,
      @NonNull RelativeLayout rlAddManageSong, @NonNull RelativeLayout rlFindAlbum,
      @NonNull RelativeLayout rlFolderTitle, @NonNull RelativeLayout rlMusicInfo,
      @NonNull AppTextView tvAddLove, @NonNull AppTextView tvAddManage,
      @NonNull AppTextView tvFindAlbum, @NonNull TextView tvFolderName,
      @NonNull AppTextView tvFolderTitle, @NonNull AppTextView tvMusicInfo) {
    this.rootView = rootView;
    this.ivAddLove = ivAddLove;
    this.ivAddManage = ivAddManage;
    this.ivFindAlbum = ivFindAlbum;
    this.ivMusicInfo = ivMusicInfo;
    this.rlAddLove = rlAddLove;
    this.rlAddManageSong = rlAddManageSong;
    this.rlFindAlbum = rlFindAlbum;
    this.rlFolderTitle = rlFolderTitle;
    this.rlMusicInfo = rlMusicInfo;
    this.tvAddLove = tvAddLove;
    this.tvAddManage = tvAddManage;
    this.tvFindAlbum = tvFindAlbum;
    this.tvFolderName = tvFolderName;
    this.tvFolderTitle = tvFolderTitle;
    this.tvMusicInfo = tvMusicInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout_ attributes from the XML are ignored
    // until the caller adds the view with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that bind always receives the inflated root, never the
    // parent that inflate returns when attachToRoot is true.
    View root = inflater.inflate(R.layout.play_more_layout, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMoreLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If tv_folder_title were the first absent id, the twelve lookups before it pass, and id
      // still holds R.id.tv_folder_title when the block is left.
      id = R.id.iv_add_love;
      ImageView ivAddLove = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLove == null) {
        break missingId;
      }

      id = R.id.iv_add_manage;
      ImageView ivAddManage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddManage == null) {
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

      id = R.id.rl_add_love;
      RelativeLayout rlAddLove = ViewBindings.findChildViewById(rootView, id);
      if (rlAddLove == null) {
        break missingId;
      }

      id = R.id.rl_add_manage_song;
      RelativeLayout rlAddManageSong = ViewBindings.findChildViewById(rootView, id);
      if (rlAddManageSong == null) {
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

      id = R.id.tv_add_love;
      AppTextView tvAddLove = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLove == null) {
        break missingId;
      }

      id = R.id.tv_add_manage;
      AppTextView tvAddManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManage == null) {
        break missingId;
      }

      id = R.id.tv_find_album;
      AppTextView tvFindAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvFindAlbum == null) {
        break missingId;
      }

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

      // Reached only when no lookup broke out. A root of another class throws ClassCastException
      // at this cast.
      return new PlayMoreLayoutBinding((LinearLayout) rootView, ivAddLove, ivAddManage, ivFindAlbum,
          ivMusicInfo, rlAddLove, rlAddManageSong, rlFindAlbum, rlFolderTitle, rlMusicInfo,
          tvAddLove, tvAddManage, tvFindAlbum, tvFolderName, tvFolderTitle, tvMusicInfo);
    }
    // getResourceName turns the integer id into a readable name such as package:id/tv_folder_title
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
