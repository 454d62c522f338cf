/*
 * Wraps the inflated language_layout tree so callers can reach the check icon and settings label
 * through fields. Both inflate methods end in bind, which finds every required child before the
 * constructor runs and throws otherwise.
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

/**
 * language_layout.xml
 */
public final class LanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLanguageCheck;

  @NonNull
  public final RelativeLayout rlLanguageSettings;

  @NonNull
  public final TextView tvLanguageSettings;

  private LanguageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLanguageCheck, @NonNull RelativeLayout rlLanguageSettings,
      @NonNull TextView tvLanguageSettings) {
    this.rootView = rootView;
    this.ivLanguageCheck = ivLanguageCheck;
    this.rlLanguageSettings = rlLanguageSettings;
    this.tvLanguageSettings = tvLanguageSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so a parent only lends layout parameters; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves it naming the first child
    // not found.
    missingId: {
      id = R.id.iv_language_check;
      ImageView ivLanguageCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageCheck == null) {
        break missingId;
      }

      // The root is itself rl_language_settings, so this field and rootView are the same object; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlLanguageSettings = (RelativeLayout) rootView;

      id = R.id.tv_language_settings;
      TextView tvLanguageSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSettings == null) {
        break missingId;
      }

      return new LanguageLayoutBinding((RelativeLayout) rootView, ivLanguageCheck,
          rlLanguageSettings, tvLanguageSettings);
    }
    // getResourceName gives the ID's package:type/entry name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
