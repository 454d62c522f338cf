/*
 * Binds manage_bottom_layout, a LinearLayout tree with two LinearLayout containers and two
 * AppTextView labels whose IDs refer to deleting and refactoring a list name, plus a plain
 * TextView for the music list name. Callers inflate the layout or bind an existing tree; bind
 * checks all five children and only then casts the root and builds the binding. Nothing here
 * attaches listeners or sets text; callers do that through the public fields.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * manage_bottom_layout.xml
 */
public final class ManageBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeleteListName;

  @NonNull
  public final LinearLayout llRefactorListName;

  @NonNull
  public final AppTextView tvDeleteListName;

  /**
   * The only label typed as a plain TextView; the other two labels are AppTextView instances.
   */
  @NonNull
  public final TextView tvMusicListName;

  @NonNull
  public final AppTextView tvRefactorListName;

  private ManageBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeleteListName, @NonNull LinearLayout llRefactorListName,
      @NonNull AppTextView tvDeleteListName, @NonNull TextView tvMusicListName,
      @NonNull AppTextView tvRefactorListName) {
    this.rootView = rootView;
    this.llDeleteListName = llDeleteListName;
    this.llRefactorListName = llRefactorListName;
    this.tvDeleteListName = tvDeleteListName;
    this.tvMusicListName = tvMusicListName;
    this.tvRefactorListName = tvRefactorListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached so parent only lends layout parameters; the explicit addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.manage_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ll_delete_list_name, ll_refactor_list_name, tv_delete_list_name,
    // tv_music_list_name, tv_refactor_list_name; id is reassigned before each so a break leaves it
    // on the failing one.
    missingId: {
      id = R.id.ll_delete_list_name;
      LinearLayout llDeleteListName = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteListName == null) {
        break missingId;
      }

      id = R.id.ll_refactor_list_name;
      LinearLayout llRefactorListName = ViewBindings.findChildViewById(rootView, id);
      if (llRefactorListName == null) {
        break missingId;
      }

      id = R.id.tv_delete_list_name;
      AppTextView tvDeleteListName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteListName == null) {
        break missingId;
      }

      id = R.id.tv_music_list_name;
      TextView tvMusicListName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicListName == null) {
        break missingId;
      }

      id = R.id.tv_refactor_list_name;
      AppTextView tvRefactorListName = ViewBindings.findChildViewById(rootView, id);
      if (tvRefactorListName == null) {
        break missingId;
      }

      return new ManageBottomLayoutBinding((LinearLayout) rootView, llDeleteListName,
          llRefactorListName, tvDeleteListName, tvMusicListName, tvRefactorListName);
    }
    // For a tree missing only tv_music_list_name, the first three checks pass, id is
    // R.id.tv_music_list_name at the break, and this line names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
