/*
 * Binds the sheet list layout to typed fields: three nested bindings for included layouts, a
 * RecyclerView, a ProgressBar, a SmartRefreshLayout, and several containers and text views.
 * inflate builds R.layout.activity_mysheet and passes the root to bind. bind finds each id in
 * field order, stops at the first that is absent and throws a NullPointerException carrying its
 * resource name. So every field of a returned instance is set, and the root, which must be a
 * RelativeLayout, serves as both getRoot() and rlParent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMysheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested bindings are built inside bind from their views as each is found; callers reach the
   * included layouts' children through these fields.
   */
  @NonNull
  public final BackOperationBinding backOperation;

  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * bind only finds this RecyclerView; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvSheetlist;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRefreshing;

  /**
   * Private; bind is its only caller and passes each value after checking it for null.
   */
  private ActivityMysheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull ChoiceCountBinding choiceCount,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull LinearLayout llRefreshing,
      @NonNull RelativeLayout mainContent, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvSheetlist, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.choiceCount = choiceCount;
    this.inTitleLayout = inTitleLayout;
    this.llRefreshing = llRefreshing;
    this.mainContent = mainContent;
    this.progressbar = progressbar;
    this.rlParent = rlParent;
    this.rlTop = rlTop;
    this.rvSheetlist = rvSheetlist;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMysheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to resolve against. Use
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMysheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching happens once through
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_mysheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true and bind then throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMysheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block: any null lookup breaks out with id holding the id that failed, and the
    // code after the block turns it into the error message.
    missingId: {
      id = R.id.back_operation;
      View backOperation = ViewBindings.findChildViewById(rootView, id);
      if (backOperation == null) {
        break missingId;
      }
      BackOperationBinding binding_backOperation = BackOperationBinding.bind(backOperation);

      id = R.id.choice_count;
      View choiceCount = ViewBindings.findChildViewById(rootView, id);
      if (choiceCount == null) {
        break missingId;
      }
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choiceCount);

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // Checked after main_content and before rl_top. Reordering these lookups changes which id is
      // reported when several views are missing.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root itself, cast rather than found by id. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_sheetlist;
      RecyclerView rvSheetlist = ViewBindings.findChildViewById(rootView, id);
      if (rvSheetlist == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the root is passed twice, once for the private
      // field and once as rlParent.
      return new ActivityMysheetBinding((RelativeLayout) rootView, binding_backOperation,
          binding_choiceCount, binding_inTitleLayout, llRefreshing, mainContent, progressbar,
          rlParent, rlTop, rvSheetlist, swipeRefreshLayout, tvRefreshing);
    }
    // For example, with rv_sheetlist absent but every earlier id found, id holds
    // R.id.rv_sheetlist, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
