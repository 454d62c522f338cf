/*
 * Binds R.layout.simple_layout, a RelativeLayout screen with a main content area and an included
 * title header, to typed fields. bind finds main_content and takes the root itself as rlParent. It
 * then finds rl_title_content and binds it through SettingsTitleLayoutBinding, so the header's own
 * views are reached through rlTitleContent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class SimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * A nested binding rather than a view; its getRoot is the included header's LinearLayout.
   */
  @NonNull
  public final SettingsTitleLayoutBinding rlTitleContent;

  private SimpleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainContent,
      @NonNull RelativeLayout rlParent, @NonNull SettingsTitleLayoutBinding rlTitleContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.rlParent = rlParent;
    this.rlTitleContent = rlTitleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // rlParent needs no lookup because it is the root, so it and getRoot return the same object.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_title_content;
      // Fetched as a plain View because the nested bind checks its concrete type.
      View rlTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContent == null) {
        break missingId;
      }
      // Can throw on its own, naming a missing id inside the header such as iv_refresh rather than
      // rl_title_content.
      SettingsTitleLayoutBinding binding_rlTitleContent = SettingsTitleLayoutBinding.bind(rlTitleContent);

      return new SimpleLayoutBinding((RelativeLayout) rootView, mainContent, rlParent,
          binding_rlTitleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
