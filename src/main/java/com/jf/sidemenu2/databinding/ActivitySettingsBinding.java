/*
 * A view binding for the settings screen layout, holding a reference to each named view in that
 * layout. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up every named child by its resource id and hands them all to the private constructor.
 * Callers then reach each row, icon, switch and label through final fields instead of repeated
 * lookups. The included title layout is wrapped in its own nested SettingsTitleLayoutBinding. If
 * any expected view is missing, bind throws rather than returning a partly filled object, and no
 * field changes after construction.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * Implements ViewBinding, so generic code can ask any binding for its root through getRoot without
 * knowing this class. Each public field is final and marked non-null, which holds because bind
 * constructs an instance only after every lookup has returned a view.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Backing value for getRoot. bind passes the same object here and into rlParent, so rootView and
   * rlParent always refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutMore;

  @NonNull
  public final ImageView freqMore;

  /**
   * Unlike the other fields this is a nested binding rather than a view. bind finds the included
   * layout's root by the id in_title_layout and wraps it with SettingsTitleLayoutBinding.bind, so
   * the title's children are reached through that object's own fields.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAsrc;

  @NonNull
  public final ImageView ivBootVolume;

  @NonNull
  public final ImageView ivDsdMode;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFolderHop;

  @NonNull
  public final ImageView ivFrequency;

  @NonNull
  public final ImageView ivGaplessPlayback;

  @NonNull
  public final ImageView ivLanguageSettings;

  @NonNull
  public final ImageView ivMemory;

  @NonNull
  public final ImageView ivOffScreen;

  @NonNull
  public final ImageView ivScanFile;

  @NonNull
  public final ImageView ivScreenSetting;

  @NonNull
  public final ImageView ivTextSize;

  @NonNull
  public final ImageView ivVolApplitude;

  @NonNull
  public final ImageView ivWifiSettings;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAsrc;

  @NonNull
  public final RelativeLayout rlBootVolume;

  @NonNull
  public final RelativeLayout rlCleanLocalData;

  @NonNull
  public final RelativeLayout rlDsdMode;

  @NonNull
  public final RelativeLayout rlExitApp;

  @NonNull
  public final RelativeLayout rlFilter;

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

  /**
   * Not found by id: bind fills it by casting rootView, so it is the root itself, the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlScanFile;

  @NonNull
  public final RelativeLayout rlScreenSetting;

  @NonNull
  public final RelativeLayout rlTextSizeSettings;

  @NonNull
  public final RelativeLayout rlVolApplitude;

  @NonNull
  public final RelativeLayout rlWifiSettings;

  /**
   * Switch fields, set once by bind; their checked state is neither read nor written anywhere in
   * this class, so the binding itself carries no setting values.
   */
  @NonNull
  public final Switch stFolderHop;

  @NonNull
  public final Switch stGaplessPlayback;

  @NonNull
  public final Switch stMemory;

  /**
   * A plain TextView, while every tv-prefixed label below is declared as AppTextView.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final AppTextView tvAsrc;

  @NonNull
  public final AppTextView tvBootVolume;

  @NonNull
  public final AppTextView tvCleanLocalData;

  @NonNull
  public final AppTextView tvDsdMode;

  @NonNull
  public final AppTextView tvExitApp;

  @NonNull
  public final AppTextView tvFilter;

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

  @NonNull
  public final AppTextView tvVolApplitude;

  @NonNull
  public final AppTextView tvWifiSettings;

  /**
   * Private, so instances are created only through bind. The parameters mirror the field list in
   * order, with long runs of the same type (ImageView, RelativeLayout, AppTextView). Swapping two
   * neighbouring arguments at the call site would still compile yet wire fields to the wrong
   * views, so keep the bind call and this list aligned when adding a view.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutMore,
      @NonNull ImageView freqMore, @NonNull SettingsTitleLayoutBinding inTitleLayout,
      @NonNull ImageView ivAbout, @NonNull ImageView ivAsrc, @NonNull ImageView ivBootVolume,
      @NonNull ImageView ivDsdMode, @NonNull ImageView ivFilter, @NonNull ImageView ivFolderHop,
      @NonNull ImageView ivFrequency, @NonNull ImageView ivGaplessPlayback,
      @NonNull ImageView ivLanguageSettings, @NonNull ImageView ivMemory,
      @NonNull ImageView ivOffScreen, @NonNull ImageView ivScanFile,
      @NonNull ImageView ivScreenSetting, @NonNull ImageView ivTextSize,
      @NonNull ImageView ivVolApplitude, @NonNull ImageView ivWifiSettings,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlAsrc,
      @NonNull RelativeLayout rlBootVolume, @NonNull RelativeLayout rlCleanLocalData,
      @NonNull RelativeLayout rlDsdMode, @NonNull RelativeLayout rlExitApp,
      @NonNull RelativeLayout rlFilter, @NonNull RelativeLayout rlFolderHop,
      @NonNull RelativeLayout rlFrequency, @NonNull RelativeLayout rlGaplessPlayback,
      @NonNull RelativeLayout rlLanguageSettings, @NonNull RelativeLayout rlMemory,
      @NonNull RelativeLayout rlOffScreen, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlScanFile, @NonNull RelativeLayout rlScreenSetting,
      @NonNull RelativeLayout rlTextSizeSettings, @NonNull RelativeLayout rlVolApplitude,
      @NonNull RelativeLayout rlWifiSettings, @NonNull Switch stFolderHop,
      @NonNull Switch stGaplessPlayback, @NonNull Switch stMemory, @NonNull TextView textView,
      @NonNull AppTextView tvAsrc, @NonNull AppTextView tvBootVolume,
      @NonNull AppTextView tvCleanLocalData, @NonNull AppTextView tvDsdMode,
      @NonNull AppTextView tvExitApp, @NonNull AppTextView tvFilter,
      @NonNull AppTextView tvFolderHop, @NonNull AppTextView tvFrequency,
      @NonNull AppTextView tvGaplessPlayback, @NonNull AppTextView tvLanguageSettings,
      @NonNull AppTextView tvMemory, @NonNull AppTextView tvOffScreen,
      @NonNull AppTextView tvScreenSetting, @NonNull AppTextView tvTextSizeSettings,
      @NonNull AppTextView tvVolApplitude, @NonNull AppTextView tvWifiSettings) {
    // Pure assignment with no checks; the non-null guarantee comes from bind having tested every
    // lookup before calling here.
    this.rootView = rootView;
    this.aboutMore = aboutMore;
    this.freqMore = freqMore;
    this.inTitleLayout = inTitleLayout;
    this.ivAbout = ivAbout;
    this.ivAsrc = ivAsrc;
    this.ivBootVolume = ivBootVolume;
    this.ivDsdMode = ivDsdMode;
    this.ivFilter = ivFilter;
    this.ivFolderHop = ivFolderHop;
    this.ivFrequency = ivFrequency;
    this.ivGaplessPlayback = ivGaplessPlayback;
    this.ivLanguageSettings = ivLanguageSettings;
    this.ivMemory = ivMemory;
    this.ivOffScreen = ivOffScreen;
    this.ivScanFile = ivScanFile;
    this.ivScreenSetting = ivScreenSetting;
    this.ivTextSize = ivTextSize;
    this.ivVolApplitude = ivVolApplitude;
    this.ivWifiSettings = ivWifiSettings;
    this.rlAbout = rlAbout;
    this.rlAsrc = rlAsrc;
    this.rlBootVolume = rlBootVolume;
    this.rlCleanLocalData = rlCleanLocalData;
    this.rlDsdMode = rlDsdMode;
    this.rlExitApp = rlExitApp;
    this.rlFilter = rlFilter;
    this.rlFolderHop = rlFolderHop;
    this.rlFrequency = rlFrequency;
    this.rlGaplessPlayback = rlGaplessPlayback;
    this.rlLanguageSettings = rlLanguageSettings;
    this.rlMemory = rlMemory;
    this.rlOffScreen = rlOffScreen;
    this.rlParent = rlParent;
    this.rlScanFile = rlScanFile;
    this.rlScreenSetting = rlScreenSetting;
    this.rlTextSizeSettings = rlTextSizeSettings;
    this.rlVolApplitude = rlVolApplitude;
    this.rlWifiSettings = rlWifiSettings;
    this.stFolderHop = stFolderHop;
    this.stGaplessPlayback = stGaplessPlayback;
    this.stMemory = stMemory;
    this.textView = textView;
    this.tvAsrc = tvAsrc;
    this.tvBootVolume = tvBootVolume;
    this.tvCleanLocalData = tvCleanLocalData;
    this.tvDsdMode = tvDsdMode;
    this.tvExitApp = tvExitApp;
    this.tvFilter = tvFilter;
    this.tvFolderHop = tvFolderHop;
    this.tvFrequency = tvFrequency;
    this.tvGaplessPlayback = tvGaplessPlayback;
    this.tvLanguageSettings = tvLanguageSettings;
    this.tvMemory = tvMemory;
    this.tvOffScreen = tvOffScreen;
    this.tvScreenSetting = tvScreenSetting;
    this.tvTextSizeSettings = tvTextSizeSettings;
    this.tvVolApplitude = tvVolApplitude;
    this.tvWifiSettings = tvWifiSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, already cast, so callers get the concrete
    // layout type without a further cast.
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. The result is detached and its layout parameters are
   * not generated for any container, so the caller must attach getRoot somewhere itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // layout's root, when asked to attach, and bind needs the layout root. Passing parent still
    // lets the inflater build layout parameters suited to that container.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand after inflation instead. With attachToParent true and parent null,
    // the addView call throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree. rootView must be a RelativeLayout holding a view for each
   * id looked up below. Lookups run in a fixed order, and the first one that comes back null ends
   * the search, so only that id is reported even when several are absent.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block used as a forward jump: every break leaves it, skips the return and lands on
    // the error path after the block. For example, if iv_memory is absent, id holds R.id.iv_memory
    // when the break runs, and the exception text ends with that resource's name.
    missingId: {
      id = R.id.about_more;
      // findChildViewById searches the tree under rootView and yields null when nothing carries
      // the id. Its return type is generic, so the conversion to ImageView happens at this
      // assignment.
      ImageView aboutMore = ViewBindings.findChildViewById(rootView, id);
      if (aboutMore == null) {
        break missingId;
      }

      id = R.id.freq_more;
      ImageView freqMore = ViewBindings.findChildViewById(rootView, id);
      if (freqMore == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Only the include's root is checked here. The title layout's inner views are left to
      // SettingsTitleLayoutBinding.bind, which is handed that root.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_asrc;
      ImageView ivAsrc = ViewBindings.findChildViewById(rootView, id);
      if (ivAsrc == null) {
        break missingId;
      }

      id = R.id.iv_boot_volume;
      ImageView ivBootVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivBootVolume == null) {
        break missingId;
      }

      id = R.id.iv_dsd_mode;
      ImageView ivDsdMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDsdMode == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_folder_hop;
      ImageView ivFolderHop = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderHop == null) {
        break missingId;
      }

      id = R.id.iv_frequency;
      ImageView ivFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequency == null) {
        break missingId;
      }

      id = R.id.iv_gapless_playback;
      ImageView ivGaplessPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivGaplessPlayback == null) {
        break missingId;
      }

      id = R.id.iv_language_settings;
      ImageView ivLanguageSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageSettings == null) {
        break missingId;
      }

      id = R.id.iv_memory;
      ImageView ivMemory = ViewBindings.findChildViewById(rootView, id);
      if (ivMemory == null) {
        break missingId;
      }

      id = R.id.iv_off_screen;
      ImageView ivOffScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivOffScreen == null) {
        break missingId;
      }

      id = R.id.iv_scan_file;
      ImageView ivScanFile = ViewBindings.findChildViewById(rootView, id);
      if (ivScanFile == null) {
        break missingId;
      }

      id = R.id.iv_screen_setting;
      ImageView ivScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenSetting == null) {
        break missingId;
      }

      id = R.id.iv_text_size;
      ImageView ivTextSize = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSize == null) {
        break missingId;
      }

      id = R.id.iv_vol_applitude;
      ImageView ivVolApplitude = ViewBindings.findChildViewById(rootView, id);
      if (ivVolApplitude == null) {
        break missingId;
      }

      id = R.id.iv_wifi_settings;
      ImageView ivWifiSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSettings == null) {
        break missingId;
      }

      // The RelativeLayout rows follow the same pattern of setting id and then checking for null.
      // The order of these steps decides which missing id is reported first; it does not change
      // which fields are filled.
      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_asrc;
      RelativeLayout rlAsrc = ViewBindings.findChildViewById(rootView, id);
      if (rlAsrc == null) {
        break missingId;
      }

      id = R.id.rl_boot_volume;
      RelativeLayout rlBootVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlBootVolume == null) {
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

      id = R.id.rl_exit_app;
      RelativeLayout rlExitApp = ViewBindings.findChildViewById(rootView, id);
      if (rlExitApp == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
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

      // No id lookup and no null check: the root itself is cast. A root that is not a
      // RelativeLayout throws ClassCastException here, but only after every earlier lookup has
      // passed.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_scan_file;
      RelativeLayout rlScanFile = ViewBindings.findChildViewById(rootView, id);
      if (rlScanFile == null) {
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

      id = R.id.rl_vol_applitude;
      RelativeLayout rlVolApplitude = ViewBindings.findChildViewById(rootView, id);
      if (rlVolApplitude == null) {
        break missingId;
      }

      id = R.id.rl_wifi_settings;
      RelativeLayout rlWifiSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiSettings == null) {
        break missingId;
      }

      // A view that exists under this id but is not a Switch fails at this assignment with
      // ClassCastException. That exception escapes bind instead of the missing-view message, since
      // findChildViewById does no type check of its own.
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

      // This lookup differs only in its id, textView, and in expecting a plain TextView rather
      // than AppTextView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Each AppTextView lookup relies on the layout declaring that class under the id. A
      // different class there fails at the assignment, as for the switches.
      id = R.id.tv_asrc;
      AppTextView tvAsrc = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrc == null) {
        break missingId;
      }

      id = R.id.tv_boot_volume;
      AppTextView tvBootVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvBootVolume == null) {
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

      id = R.id.tv_exit_app;
      AppTextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      AppTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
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

      id = R.id.tv_vol_applitude;
      AppTextView tvVolApplitude = ViewBindings.findChildViewById(rootView, id);
      if (tvVolApplitude == null) {
        break missingId;
      }

      // Last lookup. Passing it means every required view exists, so control reaches the return
      // and the labeled block is never left by break.
      id = R.id.tv_wifi_settings;
      AppTextView tvWifiSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSettings == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. rootView is cast again
      // here, which cannot fail because the same cast already succeeded when rlParent was set.
      return new ActivitySettingsBinding((RelativeLayout) rootView, aboutMore, freqMore,
          binding_inTitleLayout, ivAbout, ivAsrc, ivBootVolume, ivDsdMode, ivFilter, ivFolderHop,
          ivFrequency, ivGaplessPlayback, ivLanguageSettings, ivMemory, ivOffScreen, ivScanFile,
          ivScreenSetting, ivTextSize, ivVolApplitude, ivWifiSettings, rlAbout, rlAsrc,
          rlBootVolume, rlCleanLocalData, rlDsdMode, rlExitApp, rlFilter, rlFolderHop, rlFrequency,
          rlGaplessPlayback, rlLanguageSettings, rlMemory, rlOffScreen, rlParent, rlScanFile,
          rlScreenSetting, rlTextSizeSettings, rlVolApplitude, rlWifiSettings, stFolderHop,
          stGaplessPlayback, stMemory, textView, tvAsrc, tvBootVolume, tvCleanLocalData, tvDsdMode,
          tvExitApp, tvFilter, tvFolderHop, tvFrequency, tvGaplessPlayback, tvLanguageSettings,
          tvMemory, tvOffScreen, tvScreenSetting, tvTextSizeSettings, tvVolApplitude,
          tvWifiSettings);
    }
    // Reached only by a break, never by falling through, since the block ends in a return.
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // the message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate get no compile-time prompt
    // to handle it. It propagates out with the resource name as its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
