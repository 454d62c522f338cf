/*
 * Binds the settings screen layout, R.layout.settings_layout, to typed references. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * id and passes them all to the private constructor. The object keeps one final field per child
 * for its whole lifetime, and getRoot returns the LinearLayout root. Callers can also call bind on
 * a tree they already hold; both paths run the same checks and throw if any required child is
 * absent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * Instances exist only through bind, since the constructor is private, so every public field has
 * passed the null checks there.
 */
public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose top view is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView freqMore;

  /**
   * Each field below maps to the R.id of the same name in snake_case, for example rlDsdMode to
   * R.id.rl_dsd_mode, as bind shows.
   */
  @NonNull
  public final RelativeLayout rlCleanLocalData;

  @NonNull
  public final RelativeLayout rlDsdMode;

  @NonNull
  public final RelativeLayout rlFolderHop;

  @NonNull
  public final RelativeLayout rlFrequency;

  @NonNull
  public final RelativeLayout rlGaplessPlayback;

  @NonNull
  public final RelativeLayout rlLanguageSettings;

  @NonNull
  public final RelativeLayout rlMemory;

  @NonNull
  public final RelativeLayout rlOffScreen;

  @NonNull
  public final RelativeLayout rlScreenSetting;

  @NonNull
  public final RelativeLayout rlTextSizeSettings;

  @NonNull
  public final Switch stFolderHop;

  @NonNull
  public final Switch stGaplessPlayback;

  @NonNull
  public final Switch stMemory;

  @NonNull
  public final AppTextView tvCleanLocalData;

  @NonNull
  public final AppTextView tvDsdMode;

  @NonNull
  public final AppTextView tvFolderHop;

  @NonNull
  public final AppTextView tvFrequency;

  @NonNull
  public final AppTextView tvGaplessPlayback;

  @NonNull
  public final AppTextView tvLanguageSettings;

  @NonNull
  public final AppTextView tvMemory;

  @NonNull
  public final AppTextView tvOffScreen;

  @NonNull
  public final AppTextView tvScreenSetting;

  @NonNull
  public final AppTextView tvTextSizeSettings;

  /**
   * Stores references only and checks nothing, so the non-null contract of the fields is enforced
   * solely by the lookups in bind.
   */
  private SettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView freqMore,
      @NonNull RelativeLayout rlCleanLocalData, @NonNull RelativeLayout rlDsdMode,
      @NonNull RelativeLayout rlFolderHop, @NonNull RelativeLayout rlFrequency,
      @NonNull RelativeLayout rlGaplessPlayback, @NonNull RelativeLayout rlLanguageSettings,
      @NonNull RelativeLayout rlMemory, @NonNull RelativeLayout rlOffScreen,
      @NonNull RelativeLayout rlScreenSetting, @NonNull RelativeLayout rlTextSizeSettings,
      @NonNull Switch stFolderHop, @NonNull Switch stGaplessPlayback, @NonNull Switch stMemory,
      @NonNull AppTextView tvCleanLocalData, @NonNull AppTextView tvDsdMode,
      @NonNull AppTextView tvFolderHop, @NonNull AppTextView tvFrequency,
      @NonNull AppTextView tvGaplessPlayback, @NonNull AppTextView tvLanguageSettings,
      @NonNull AppTextView tvMemory, @NonNull AppTextView tvOffScreen,
      @NonNull AppTextView tvScreenSetting, @NonNull AppTextView tvTextSizeSettings) {
    this.rootView = rootView;
    this.freqMore = freqMore;
    this.rlCleanLocalData = rlCleanLocalData;
    this.rlDsdMode = rlDsdMode;
    this.rlFolderHop = rlFolderHop;
    this.rlFrequency = rlFrequency;
    this.rlGaplessPlayback = rlGaplessPlayback;
    this.rlLanguageSettings = rlLanguageSettings;
    this.rlMemory = rlMemory;
    this.rlOffScreen = rlOffScreen;
    this.rlScreenSetting = rlScreenSetting;
    this.rlTextSizeSettings = rlTextSizeSettings;
    this.stFolderHop = stFolderHop;
    this.stGaplessPlayback = stGaplessPlayback;
    this.stMemory = stMemory;
    this.tvCleanLocalData = tvCleanLocalData;
    this.tvDsdMode = tvDsdMode;
    this.tvFolderHop = tvFolderHop;
    this.tvFrequency = tvFrequency;
    this.tvGaplessPlayback = tvGaplessPlayback;
    this.tvLanguageSettings = tvLanguageSettings;
    this.tvMemory = tvMemory;
    this.tvOffScreen = tvOffScreen;
    this.tvScreenSetting = tvScreenSetting;
    this.tvTextSizeSettings = tvTextSizeSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting layout params for the root;
    // the inflater never attaches here, that is left to addView below.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup either continues or breaks out to the throw below; reaching the return means all
    // 24 child views were found.
    missingId: {
      id = R.id.freq_more;
      // findChildViewById returns null when nothing under rootView has this id; the result is
      // assigned to the declared type, so a view of another class under this id fails with
      // ClassCastException.
      ImageView freqMore = ViewBindings.findChildViewById(rootView, id);
      if (freqMore == null) {
        break missingId;
      }

      id = R.id.rl_clean_local_data;
      RelativeLayout rlCleanLocalData = ViewBindings.findChildViewById(rootView, id);
      if (rlCleanLocalData == null) {
        break missingId;
      }

      id = R.id.rl_dsd_mode;
      RelativeLayout rlDsdMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDsdMode == null) {
        break missingId;
      }

      id = R.id.rl_folder_hop;
      RelativeLayout rlFolderHop = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderHop == null) {
        break missingId;
      }

      id = R.id.rl_frequency;
      RelativeLayout rlFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlFrequency == null) {
        break missingId;
      }

      id = R.id.rl_gapless_playback;
      RelativeLayout rlGaplessPlayback = ViewBindings.findChildViewById(rootView, id);
      if (rlGaplessPlayback == null) {
        break missingId;
      }

      id = R.id.rl_language_settings;
      RelativeLayout rlLanguageSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageSettings == null) {
        break missingId;
      }

      id = R.id.rl_memory;
      RelativeLayout rlMemory = ViewBindings.findChildViewById(rootView, id);
      if (rlMemory == null) {
        break missingId;
      }

      id = R.id.rl_off_screen;
      RelativeLayout rlOffScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlOffScreen == null) {
        break missingId;
      }

      id = R.id.rl_screen_setting;
      RelativeLayout rlScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenSetting == null) {
        break missingId;
      }

      id = R.id.rl_text_size_settings;
      RelativeLayout rlTextSizeSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlTextSizeSettings == null) {
        break missingId;
      }

      // The Switch lookups come after all the RelativeLayout ones, so with several views missing
      // the message names the first in this order, for example rl_memory before st_memory.
      id = R.id.st_folder_hop;
      Switch stFolderHop = ViewBindings.findChildViewById(rootView, id);
      if (stFolderHop == null) {
        break missingId;
      }

      id = R.id.st_gapless_playback;
      Switch stGaplessPlayback = ViewBindings.findChildViewById(rootView, id);
      if (stGaplessPlayback == null) {
        break missingId;
      }

      id = R.id.st_memory;
      Switch stMemory = ViewBindings.findChildViewById(rootView, id);
      if (stMemory == null) {
        break missingId;
      }

      id = R.id.tv_clean_local_data;
      AppTextView tvCleanLocalData = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanLocalData == null) {
        break missingId;
      }

      id = R.id.tv_dsd_mode;
      AppTextView tvDsdMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDsdMode == null) {
        break missingId;
      }

      id = R.id.tv_folder_hop;
      AppTextView tvFolderHop = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderHop == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      AppTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_gapless_playback;
      AppTextView tvGaplessPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvGaplessPlayback == null) {
        break missingId;
      }

      id = R.id.tv_language_settings;
      AppTextView tvLanguageSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSettings == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      AppTextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_off_screen;
      AppTextView tvOffScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvOffScreen == null) {
        break missingId;
      }

      id = R.id.tv_screen_setting;
      AppTextView tvScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSetting == null) {
        break missingId;
      }

      id = R.id.tv_text_size_settings;
      AppTextView tvTextSizeSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSizeSettings == null) {
        break missingId;
      }

      // rootView itself is never looked up by id; this cast alone fixes its type as LinearLayout.
      return new SettingsLayoutBinding((LinearLayout) rootView, freqMore, rlCleanLocalData,
          rlDsdMode, rlFolderHop, rlFrequency, rlGaplessPlayback, rlLanguageSettings, rlMemory,
          rlOffScreen, rlScreenSetting, rlTextSizeSettings, stFolderHop, stGaplessPlayback,
          stMemory, tvCleanLocalData, tvDsdMode, tvFolderHop, tvFrequency, tvGaplessPlayback,
          tvLanguageSettings, tvMemory, tvOffScreen, tvScreenSetting, tvTextSizeSettings);
    }
    // Turns the numeric id left in id into its full resource name, so a missing tv_memory gives a
    // message ending in com.jf.sidemenu2:id/tv_memory.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here at bind time rather than at the first use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
