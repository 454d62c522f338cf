/*
 * Binds the activity_textsize_setting layout: inflate builds the tree and bind collects a
 * FontSliderBar, the included title layout as a nested binding, and three ImageView and
 * AppTextView pairs with the suffixes none, 1 and 3, throwing with the first id it cannot find.
 * The LinearLayout root is exposed both through getRoot and as llParent.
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
import com.jf.sidemenu2.widget.fontsliderbar.FontSliderBar;

public final class ActivityTextsizeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentMsgView;

  @NonNull
  public final FontSliderBar fontSliderBar;

  /**
   * Included in_title_layout view, bound through SettingsTitleLayoutBinding.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final ImageView ivUserhead1;

  @NonNull
  public final ImageView ivUserhead3;

  /**
   * Same reference as the root; bind casts rootView into it rather than searching.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final AppTextView tvChatcontent;

  @NonNull
  public final AppTextView tvChatcontent1;

  @NonNull
  public final AppTextView tvChatcontent3;

  /**
   * Only bind calls this, once each view has passed its null check.
   */
  private ActivityTextsizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentMsgView, @NonNull FontSliderBar fontSliderBar,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivUserhead,
      @NonNull ImageView ivUserhead1, @NonNull ImageView ivUserhead3,
      @NonNull LinearLayout llParent, @NonNull AppTextView tvChatcontent,
      @NonNull AppTextView tvChatcontent1, @NonNull AppTextView tvChatcontent3) {
    this.rootView = rootView;
    this.contentMsgView = contentMsgView;
    this.fontSliderBar = fontSliderBar;
    this.inTitleLayout = inTitleLayout;
    this.ivUserhead = ivUserhead;
    this.ivUserhead1 = ivUserhead1;
    this.ivUserhead3 = ivUserhead3;
    this.llParent = llParent;
    this.tvChatcontent = tvChatcontent;
    this.tvChatcontent1 = tvChatcontent1;
    this.tvChatcontent3 = tvChatcontent3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextsizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextsizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false fits the root's layout params to that parent without adding it;
    // attaching is done below only on request.
    View root = inflater.inflate(R.layout.activity_textsize_setting, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextsizeSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so if both fontSliderBar and
    // tvChatcontent3 were absent only fontSliderBar's id would appear in the message.
    missingId: {
      RelativeLayout contentMsgView = ViewBindings.findChildViewById(rootView, R.id.content_msg_view);
      if (contentMsgView == null) {
        id = R.id.content_msg_view;
        break missingId;
      }
      FontSliderBar fontSliderBar = ViewBindings.findChildViewById(rootView, R.id.fontSliderBar);
      if (fontSliderBar == null) {
        id = R.id.fontSliderBar;
        break missingId;
      }
      View inTitleLayout = ViewBindings.findChildViewById(rootView, R.id.in_title_layout);
      if (inTitleLayout == null) {
        id = R.id.in_title_layout;
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a failure inside
      // SettingsTitleLayoutBinding.bind surfaces ahead of any missing ImageView or AppTextView.
      SettingsTitleLayoutBinding inTitleLayoutBinding = SettingsTitleLayoutBinding.bind(inTitleLayout);
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, R.id.iv_userhead);
      if (ivUserhead == null) {
        id = R.id.iv_userhead;
        break missingId;
      }
      ImageView ivUserhead1 = ViewBindings.findChildViewById(rootView, R.id.iv_userhead1);
      if (ivUserhead1 == null) {
        id = R.id.iv_userhead1;
        break missingId;
      }
      ImageView ivUserhead3 = ViewBindings.findChildViewById(rootView, R.id.iv_userhead3);
      if (ivUserhead3 == null) {
        id = R.id.iv_userhead3;
        break missingId;
      }
      // Cast from the root with no null check; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;
      AppTextView tvChatcontent = ViewBindings.findChildViewById(rootView, R.id.tv_chatcontent);
      if (tvChatcontent == null) {
        id = R.id.tv_chatcontent;
        break missingId;
      }
      AppTextView tvChatcontent1 = ViewBindings.findChildViewById(rootView, R.id.tv_chatcontent1);
      if (tvChatcontent1 == null) {
        id = R.id.tv_chatcontent1;
        break missingId;
      }
      AppTextView tvChatcontent3 = ViewBindings.findChildViewById(rootView, R.id.tv_chatcontent3);
      if (tvChatcontent3 == null) {
        id = R.id.tv_chatcontent3;
        break missingId;
      }
      return new ActivityTextsizeSettingBinding((LinearLayout) rootView, contentMsgView,
          fontSliderBar, inTitleLayoutBinding, ivUserhead, ivUserhead1, ivUserhead3, llParent,
          tvChatcontent, tvChatcontent1, tvChatcontent3);
    }
    // getResourceName gives the id's package:type/name form, so the message names the view, e.g.
    // ending in id/iv_userhead1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
