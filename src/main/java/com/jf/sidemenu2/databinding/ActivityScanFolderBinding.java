/*
 * Holds direct references to the views of the activity_scan_folder layout, so callers read them as
 * fields instead of searching by id. The inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up every required id under the root and wraps the included
 * title layout in its own SettingsTitleLayoutBinding before calling the private constructor. If
 * any lookup returns null, bind stops at that id and throws a NullPointerException naming it, so a
 * returned binding has every field set. The root must be a RelativeLayout, since bind casts it to
 * that type.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and filled once by the private constructor, so instances come only from
 * bind or the inflate methods and their references never change afterwards.
 */
public final class ActivityScanFolderBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and returned by getRoot; it is the same view the caller
   * inflated or supplied.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbNoMusicSel;

  @NonNull
  public final CheckBox cbScanKbSel;

  @NonNull
  public final CheckBox cbSixtySecondsSel;

  /**
   * A nested binding, not a view: the included title layout's own views are reached through its
   * fields, and it was bound against the view found under in_title_layout.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivCleandatabase;

  @NonNull
  public final ImageView ivScandatabase;

  @NonNull
  public final ImageView ivScanfloder;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llFolderMenu;

  @NonNull
  public final RelativeLayout rlCleandatabase;

  @NonNull
  public final RelativeLayout rlNoMusic;

  @NonNull
  public final RelativeLayout rlScanFolder;

  @NonNull
  public final RelativeLayout rlScanKb;

  @NonNull
  public final RelativeLayout rlScandatabase;

  @NonNull
  public final RelativeLayout rlScanfloder;

  @NonNull
  public final RelativeLayout rlSixtySeconds;

  /**
   * Stored without an adapter or layout manager; those are left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Held as the library's SmartRefreshLayout type; this binding only stores it and sets no refresh
   * listener.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCleandatabase;

  @NonNull
  public final TextView tvNoMusic;

  @NonNull
  public final TextView tvScanKb;

  @NonNull
  public final TextView tvScandatabase;

  @NonNull
  public final TextView tvScanfloder;

  @NonNull
  public final TextView tvSixtySeconds;

  /**
   * Takes arguments in the same order as the fields; bind is the only caller shown and passes
   * views it has already checked for null.
   */
  private ActivityScanFolderBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbNoMusicSel,
      @NonNull CheckBox cbScanKbSel, @NonNull CheckBox cbSixtySecondsSel,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivCleandatabase,
      @NonNull ImageView ivScandatabase, @NonNull ImageView ivScanfloder,
      @NonNull LinearLayout llBottomMenu, @NonNull LinearLayout llFolderMenu,
      @NonNull RelativeLayout rlCleandatabase, @NonNull RelativeLayout rlNoMusic,
      @NonNull RelativeLayout rlScanFolder, @NonNull RelativeLayout rlScanKb,
      @NonNull RelativeLayout rlScandatabase, @NonNull RelativeLayout rlScanfloder,
      @NonNull RelativeLayout rlSixtySeconds, @NonNull RecyclerView rvDevice,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvCleandatabase,
      @NonNull TextView tvNoMusic, @NonNull TextView tvScanKb, @NonNull TextView tvScandatabase,
      @NonNull TextView tvScanfloder, @NonNull TextView tvSixtySeconds) {
    this.rootView = rootView;
    this.cbNoMusicSel = cbNoMusicSel;
    this.cbScanKbSel = cbScanKbSel;
    this.cbSixtySecondsSel = cbSixtySecondsSel;
    this.inTitleLayout = inTitleLayout;
    this.ivCleandatabase = ivCleandatabase;
    this.ivScandatabase = ivScandatabase;
    this.ivScanfloder = ivScanfloder;
    this.llBottomMenu = llBottomMenu;
    this.llFolderMenu = llFolderMenu;
    this.rlCleandatabase = rlCleandatabase;
    this.rlNoMusic = rlNoMusic;
    this.rlScanFolder = rlScanFolder;
    this.rlScanKb = rlScanKb;
    this.rlScandatabase = rlScandatabase;
    this.rlScanfloder = rlScanfloder;
    this.rlSixtySeconds = rlSixtySeconds;
    this.rvDevice = rvDevice;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCleandatabase = tvCleandatabase;
    this.tvNoMusic = tvNoMusic;
    this.tvScanKb = tvScanKb;
    this.tvScandatabase = tvScandatabase;
    this.tvScanfloder = tvScanfloder;
    this.tvSixtySeconds = tvSixtySeconds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityScanFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; with a null parent, LayoutInflater builds no layout
    // params for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build matching layout params for the root, but always
    // passes false for attaching, so the call returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_scan_folder, parent, false);
    // Attachment is done by hand here; if attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is reassigned before each one, so when several
      // views are missing the message names the earliest in this sequence; for example, with both
      // cb_scan_kb_sel and tv_no_music absent, only cb_scan_kb_sel is reported.
      id = R.id.cb_no_music_sel;
      CheckBox cbNoMusicSel = ViewBindings.findChildViewById(rootView, id);
      if (cbNoMusicSel == null) {
        break missingId;
      }

      id = R.id.cb_scan_kb_sel;
      CheckBox cbScanKbSel = ViewBindings.findChildViewById(rootView, id);
      if (cbScanKbSel == null) {
        break missingId;
      }

      id = R.id.cb_sixty_seconds_sel;
      CheckBox cbSixtySecondsSel = ViewBindings.findChildViewById(rootView, id);
      if (cbSixtySecondsSel == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Reached only once the included root is known to exist; any check on the included layout's
      // own children happens inside SettingsTitleLayoutBinding.bind, before the remaining ids here
      // are looked up.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_cleandatabase;
      ImageView ivCleandatabase = ViewBindings.findChildViewById(rootView, id);
      if (ivCleandatabase == null) {
        break missingId;
      }

      id = R.id.iv_scandatabase;
      ImageView ivScandatabase = ViewBindings.findChildViewById(rootView, id);
      if (ivScandatabase == null) {
        break missingId;
      }

      id = R.id.iv_scanfloder;
      ImageView ivScanfloder = ViewBindings.findChildViewById(rootView, id);
      if (ivScanfloder == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_folder_menu;
      LinearLayout llFolderMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFolderMenu == null) {
        break missingId;
      }

      id = R.id.rl_cleandatabase;
      RelativeLayout rlCleandatabase = ViewBindings.findChildViewById(rootView, id);
      if (rlCleandatabase == null) {
        break missingId;
      }

      id = R.id.rl_no_music;
      RelativeLayout rlNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMusic == null) {
        break missingId;
      }

      id = R.id.rl_scan_folder;
      RelativeLayout rlScanFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlScanFolder == null) {
        break missingId;
      }

      id = R.id.rl_scan_kb;
      RelativeLayout rlScanKb = ViewBindings.findChildViewById(rootView, id);
      if (rlScanKb == null) {
        break missingId;
      }

      id = R.id.rl_scandatabase;
      RelativeLayout rlScandatabase = ViewBindings.findChildViewById(rootView, id);
      if (rlScandatabase == null) {
        break missingId;
      }

      id = R.id.rl_scanfloder;
      RelativeLayout rlScanfloder = ViewBindings.findChildViewById(rootView, id);
      if (rlScanfloder == null) {
        break missingId;
      }

      id = R.id.rl_sixty_seconds;
      RelativeLayout rlSixtySeconds = ViewBindings.findChildViewById(rootView, id);
      if (rlSixtySeconds == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cleandatabase;
      TextView tvCleandatabase = ViewBindings.findChildViewById(rootView, id);
      if (tvCleandatabase == null) {
        break missingId;
      }

      id = R.id.tv_no_music;
      TextView tvNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMusic == null) {
        break missingId;
      }

      id = R.id.tv_scan_kb;
      TextView tvScanKb = ViewBindings.findChildViewById(rootView, id);
      if (tvScanKb == null) {
        break missingId;
      }

      id = R.id.tv_scandatabase;
      TextView tvScandatabase = ViewBindings.findChildViewById(rootView, id);
      if (tvScandatabase == null) {
        break missingId;
      }

      id = R.id.tv_scanfloder;
      TextView tvScanfloder = ViewBindings.findChildViewById(rootView, id);
      if (tvScanfloder == null) {
        break missingId;
      }

      id = R.id.tv_sixty_seconds;
      TextView tvSixtySeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSixtySeconds == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityScanFolderBinding((RelativeLayout) rootView, cbNoMusicSel, cbScanKbSel,
          cbSixtySecondsSel, binding_inTitleLayout, ivCleandatabase, ivScandatabase, ivScanfloder,
          llBottomMenu, llFolderMenu, rlCleandatabase, rlNoMusic, rlScanFolder, rlScanKb,
          rlScandatabase, rlScanfloder, rlSixtySeconds, rvDevice, swipeRefreshLayout,
          tvCleandatabase, tvNoMusic, tvScanKb, tvScandatabase, tvScanfloder, tvSixtySeconds);
    }
    // Reached only through a break, so id holds the failing resource id; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
