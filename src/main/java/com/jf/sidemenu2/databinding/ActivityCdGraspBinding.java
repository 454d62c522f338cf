/*
 * Holds typed references to the views of the activity_cd_grasp layout so callers reach each one
 * without repeated lookups. Both inflate overloads produce the layout root and pass it to bind, or
 * callers pass an already inflated root to bind directly. bind takes the root itself as flReplace
 * and searches for fifteen child views by id in a fixed order. It wraps the included title view in
 * its own binding and stops at the first absent view with a NullPointerException naming that
 * resource. Only after every lookup succeeds does it build the immutable binding.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityCdGraspBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind casts the view it receives to LinearLayout for
   * both this field and flReplace, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChoiceAll;

  @NonNull
  public final EditText etBuiltFile;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself instead of
   * searching the children for it.
   */
  @NonNull
  public final LinearLayout flReplace;

  /**
   * A nested binding for the included title layout rather than a raw View, so the title's own
   * views are reached through this field.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final SwipeMenuRecyclerView lvFile;

  @NonNull
  public final RelativeLayout rlAddFile;

  @NonNull
  public final RelativeLayout rlBuiltManage;

  @NonNull
  public final RelativeLayout rlPath;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBuilt;

  @NonNull
  public final TextView tvChoiceAll;

  @NonNull
  public final TextView tvChoiceCount;

  @NonNull
  public final AppTextView tvFloderPath;

  @NonNull
  public final AppTextView tvResult;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, which calls this only after every view has been
   * found; nothing here checks or copies the references.
   */
  private ActivityCdGraspBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChoiceAll,
      @NonNull EditText etBuiltFile, @NonNull LinearLayout flReplace,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull LinearLayout llChoice,
      @NonNull SwipeMenuRecyclerView lvFile, @NonNull RelativeLayout rlAddFile,
      @NonNull RelativeLayout rlBuiltManage, @NonNull RelativeLayout rlPath,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvBuilt,
      @NonNull TextView tvChoiceAll, @NonNull TextView tvChoiceCount,
      @NonNull AppTextView tvFloderPath, @NonNull AppTextView tvResult, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cbChoiceAll = cbChoiceAll;
    this.etBuiltFile = etBuiltFile;
    this.flReplace = flReplace;
    this.inTitleLayout = inTitleLayout;
    this.llChoice = llChoice;
    this.lvFile = lvFile;
    this.rlAddFile = rlAddFile;
    this.rlBuiltManage = rlBuiltManage;
    this.rlPath = rlPath;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBuilt = tvBuilt;
    this.tvChoiceAll = tvChoiceAll;
    this.tvChoiceCount = tvChoiceCount;
    this.tvFloderPath = tvFloderPath;
    this.tvResult = tvResult;
    this.tvUnit = tvUnit;
  }

  /**
   * Returns the same view bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the result stays detached.
   */
  @NonNull
  public static ActivityCdGraspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterwards, so the returned view is
   * the layout root rather than the parent, which is what bind needs. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityCdGraspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cd_grasp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup assigns id before searching, so a break leaves id naming the absent view. For
   * example, if only tv_choice_count is missing, the eleven lookups before it succeed and the
   * message names tv_choice_count. The lookup order decides only which missing view is reported
   * when several are absent.
   */
  @NonNull
  public static ActivityCdGraspBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_choice_all;
      CheckBox cbChoiceAll = ViewBindings.findChildViewById(rootView, id);
      if (cbChoiceAll == null) {
        break missingId;
      }

      id = R.id.et_built_file;
      EditText etBuiltFile = ViewBindings.findChildViewById(rootView, id);
      if (etBuiltFile == null) {
        break missingId;
      }

      // No search is needed because this id belongs to the root; the assignment comes between
      // lookups but can never trigger the missing-view error.
      LinearLayout flReplace = (LinearLayout) rootView;

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the include was found, since its bind receives this
      // view as its root.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.ll_choice;
      LinearLayout llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.lv_file;
      SwipeMenuRecyclerView lvFile = ViewBindings.findChildViewById(rootView, id);
      if (lvFile == null) {
        break missingId;
      }

      id = R.id.rl_add_file;
      RelativeLayout rlAddFile = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFile == null) {
        break missingId;
      }

      id = R.id.rl_built_manage;
      RelativeLayout rlBuiltManage = ViewBindings.findChildViewById(rootView, id);
      if (rlBuiltManage == null) {
        break missingId;
      }

      id = R.id.rl_path;
      RelativeLayout rlPath = ViewBindings.findChildViewById(rootView, id);
      if (rlPath == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_built;
      TextView tvBuilt = ViewBindings.findChildViewById(rootView, id);
      if (tvBuilt == null) {
        break missingId;
      }

      id = R.id.tv_choice_all;
      TextView tvChoiceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceAll == null) {
        break missingId;
      }

      id = R.id.tv_choice_count;
      TextView tvChoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceCount == null) {
        break missingId;
      }

      id = R.id.tv_floder_path;
      AppTextView tvFloderPath = ViewBindings.findChildViewById(rootView, id);
      if (tvFloderPath == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view, so every constructor argument is
      // non-null.
      return new ActivityCdGraspBinding((LinearLayout) rootView, cbChoiceAll, etBuiltFile,
          flReplace, binding_inTitleLayout, llChoice, lvFile, rlAddFile, rlBuiltManage, rlPath,
          swipeRefreshLayout, tvBuilt, tvChoiceAll, tvChoiceCount, tvFloderPath, tvResult, tvUnit);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
