/*
 * Binds the activity_language_settings layout, a LinearLayout root holding a nested title bar and
 * a ListView, into one object with typed references. Both inflate methods end in bind, which
 * resolves in_title_layout and then lv_language and throws if either is absent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class ActivityLanguageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with ID in_title_layout, not the raw view.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ListView lvLanguage;

  private ActivityLanguageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ListView lvLanguage) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.lvLanguage = lvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding the ID that was not found; the title layout is
    // checked first, so it is named when both views are missing.
    missingId: {
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.lv_language;
      ListView lvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lvLanguage == null) {
        break missingId;
      }

      return new ActivityLanguageSettingsBinding((LinearLayout) rootView, binding_inTitleLayout,
          lvLanguage);
    }
    // Builds the message from the failed ID's resource name, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
