/*
 * Maps the back_operation view tree to typed final fields, so callers reach each view without
 * repeated lookups. The inflate methods build the tree from the layout resource and pass its root
 * to bind. bind resolves eleven child ids in a fixed order and treats the root itself as
 * rlOperation before it calls the private constructor. bind can also be called on its own for a
 * root inflated elsewhere. Fields are set once, so a binding always refers to the tree it was made
 * from.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class BackOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final ImageView ivShuffleplayBtn;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final RelativeLayout rlBtnPlay;

  @NonNull
  public final RelativeLayout rlOperation;

  @NonNull
  public final RelativeLayout rlTextTitle;

  /**
   * AppTextView is a widget class of this project. The view under tv_quick_songs must be of that
   * class, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppTextView tvQuickSongs;

  private BackOperationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHome, @NonNull ImageView ivLogout, @NonNull ImageView ivMode,
      @NonNull ImageView ivPlayBtn, @NonNull ImageView ivShuffleplayBtn, @NonNull View line,
      @NonNull LinearLayout llExit, @NonNull RelativeLayout rlBtnPlay,
      @NonNull RelativeLayout rlOperation, @NonNull RelativeLayout rlTextTitle,
      @NonNull AppTextView tvQuickSongs) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivLogout = ivLogout;
    this.ivMode = ivMode;
    this.ivPlayBtn = ivPlayBtn;
    this.ivShuffleplayBtn = ivShuffleplayBtn;
    this.line = line;
    this.llExit = llExit;
    this.rlBtnPlay = rlBtnPlay;
    this.rlOperation = rlOperation;
    this.rlTextTitle = rlTextTitle;
    this.tvQuickSongs = tvQuickSongs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params. The caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.back_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so when a view is missing the break leaves id naming
    // that view. Lookups stop at the first missing view, and the views after it are never
    // searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_play_btn;
      ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.iv_shuffleplay_btn;
      ImageView ivShuffleplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffleplayBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.rl_btn_play;
      RelativeLayout rlBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnPlay == null) {
        break missingId;
      }

      // This step has no lookup and no null check: rlOperation is the root itself, cast to
      // RelativeLayout.
      RelativeLayout rlOperation = (RelativeLayout) rootView;

      id = R.id.rl_text_title;
      RelativeLayout rlTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_quick_songs;
      AppTextView tvQuickSongs = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickSongs == null) {
        break missingId;
      }

      return new BackOperationBinding((RelativeLayout) rootView, ivBack, ivHome, ivLogout, ivMode,
          ivPlayBtn, ivShuffleplayBtn, line, llExit, rlBtnPlay, rlOperation, rlTextTitle,
          tvQuickSongs);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // iv_home is reported by name in the message rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
