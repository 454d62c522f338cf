/*
 * Wraps the scan_folder_select_layout screen and binds a select-all checkbox, back and home icons,
 * two RecyclerViews, a scan text and a nested title layout. inflate builds the tree and calls
 * bind. bind walks eleven lookups in declaration order, nests a SettingsTitleLayoutBinding for the
 * included title, and takes rlParent from the root itself. The first missing child ends the walk
 * with a NullPointerException naming its id, so a returned binding has every field set.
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
import com.jf.sidemenu2.widget.AppTextView;

public final class ScanFolderSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoiceAll;

  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final RelativeLayout rlOperation;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlScanFolder;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final TextView tvChoiceAll;

  @NonNull
  public final AppTextView tvScan;

  private ScanFolderSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbChoiceAll, @NonNull SettingsTitleLayoutBinding inTitleLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivHome, @NonNull LinearLayout llChoice,
      @NonNull RelativeLayout rlOperation, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlScanFolder, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvFolder, @NonNull TextView tvChoiceAll,
      @NonNull AppTextView tvScan) {
    this.rootView = rootView;
    this.cbChoiceAll = cbChoiceAll;
    this.inTitleLayout = inTitleLayout;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.llChoice = llChoice;
    this.rlOperation = rlOperation;
    this.rlParent = rlParent;
    this.rlScanFolder = rlScanFolder;
    this.rvDevice = rvDevice;
    this.rvFolder = rvFolder;
    this.tvChoiceAll = tvChoiceAll;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFolderSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, leaving the caller to
    // place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFolderSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.scan_folder_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFolderSelectLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.cb_choice_all;
      CheckBox cbChoiceAll = ViewBindings.findChildViewById(rootView, id);
      if (cbChoiceAll == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      // The included title layout is found as a plain View by its include id and then handed to
      // SettingsTitleLayoutBinding.bind to get its typed binding.
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // This nested bind runs before iv_back and the later views are checked, so it has already
      // run when a later lookup fails and this bind throws.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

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

      id = R.id.ll_choice;
      LinearLayout llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.rl_operation;
      RelativeLayout rlOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlOperation == null) {
        break missingId;
      }

      // rl_parent is the root itself, so it needs no lookup, and rootView and rlParent end up as
      // the same object.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_scan_folder;
      RelativeLayout rlScanFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlScanFolder == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.tv_choice_all;
      TextView tvChoiceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceAll == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      AppTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the included View, so callers
      // reach the title's views through inTitleLayout.
      return new ScanFolderSelectLayoutBinding((RelativeLayout) rootView, cbChoiceAll,
          binding_inTitleLayout, ivBack, ivHome, llChoice, rlOperation, rlParent, rlScanFolder,
          rvDevice, rvFolder, tvChoiceAll, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
