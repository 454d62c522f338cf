/*
 * Holds typed references to the twelve child views of the user_login layout under a RelativeLayout
 * root: five AppTextViews, a plain View, four RelativeLayouts and two EditTexts. Both inflate
 * overloads end in bind, which searches for each id in a fixed order. It builds the instance only
 * after all twelve are found, so every public field of a returned binding is non-null. The first
 * absent id stops the search and is reported in a NullPointerException.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * The constructor parameters follow the same order as the lookups in bind, which is alphabetical
 * by id.
 */
public final class UserLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final AppTextView btnSure;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View lineMiddle;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final EditText sambaLoginPasswordEt;

  @NonNull
  public final EditText sambaLoginUserNameEt;

  @NonNull
  public final AppTextView tvGroupName;

  @NonNull
  public final AppTextView tvLoginPassword;

  @NonNull
  public final AppTextView tvUserName;

  /**
   * Private, so instances come only from bind after every view has been checked for null.
   */
  private UserLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView btnCancel,
      @NonNull AppTextView btnSure, @NonNull View lineMiddle, @NonNull RelativeLayout rlBottomBtn,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlUsername, @NonNull EditText sambaLoginPasswordEt,
      @NonNull EditText sambaLoginUserNameEt, @NonNull AppTextView tvGroupName,
      @NonNull AppTextView tvLoginPassword, @NonNull AppTextView tvUserName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.lineMiddle = lineMiddle;
    this.rlBottomBtn = rlBottomBtn;
    this.rlPassword = rlPassword;
    this.rlTitle = rlTitle;
    this.rlUsername = rlUsername;
    this.sambaLoginPasswordEt = sambaLoginPasswordEt;
    this.sambaLoginUserNameEt = sambaLoginUserNameEt;
    this.tvGroupName = tvGroupName;
    this.tvLoginPassword = tvLoginPassword;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root. It would return parent if it
    // attached, so attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // For example, if btn_cancel and btn_sure are found but line_middle is missing, id holds
    // R.id.line_middle at the break and the message names it. rl_bottom_btn and the later ids are
    // then never searched.
    missingId: {
      id = R.id.btn_cancel;
      // If a view with this id exists but has another class, assigning it to the typed local
      // throws ClassCastException instead of breaking out.
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.line_middle;
      // Assigned to View, so any view class with this id passes the check.
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.rl_bottom_btn;
      RelativeLayout rlBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtn == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_username;
      RelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.samba_login_password_et;
      EditText sambaLoginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (sambaLoginPasswordEt == null) {
        break missingId;
      }

      id = R.id.samba_login_user_name_et;
      EditText sambaLoginUserNameEt = ViewBindings.findChildViewById(rootView, id);
      if (sambaLoginUserNameEt == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_login_password;
      AppTextView tvLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPassword == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // twelve lookups succeed.
      return new UserLoginBinding((RelativeLayout) rootView, btnCancel, btnSure, lineMiddle,
          rlBottomBtn, rlPassword, rlTitle, rlUsername, sambaLoginPasswordEt, sambaLoginUserNameEt,
          tvGroupName, tvLoginPassword, tvUserName);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
