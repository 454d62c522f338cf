/*
 * Typed view access for the activity_storage screen. inflate builds the tree and bind resolves
 * three included sub-layouts as nested bindings, along with three RecyclerViews, an
 * RVNestedScrollView, a SmartRefreshLayout and the refreshing indicator views, failing with the
 * first id it cannot find. The RelativeLayout root is exposed both through getRoot and as
 * rlParent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.RVNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStorageBinding implements ViewBinding {
  /**
   * Same reference as rlParent, since bind fills both from the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackOperationBinding backOperation;

  @NonNull
  public final ChoiceCountBinding choiceCount;

  /**
   * Included in_title_layout view, bound through SettingsSearchLayoutBinding.
   */
  @NonNull
  public final SettingsSearchLayoutBinding inTitleLayout;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final RelativeLayout mainContent;

  /**
   * Not looked up by id: bind casts the root into this field.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RVNestedScrollView rsv;

  @NonNull
  public final RecyclerView rvDlna;

  @NonNull
  public final RecyclerView rvStorage;

  @NonNull
  public final RecyclerView rvSumba;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRefreshing;

  /**
   * Only bind calls this, once each view has passed its null check.
   */
  private ActivityStorageBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull ChoiceCountBinding choiceCount,
      @NonNull SettingsSearchLayoutBinding inTitleLayout, @NonNull LinearLayout llRefreshing,
      @NonNull LinearLayout llStorage, @NonNull RelativeLayout mainContent,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlTop, @NonNull RVNestedScrollView rsv,
      @NonNull RecyclerView rvDlna, @NonNull RecyclerView rvStorage, @NonNull RecyclerView rvSumba,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.choiceCount = choiceCount;
    this.inTitleLayout = inTitleLayout;
    this.llRefreshing = llRefreshing;
    this.llStorage = llStorage;
    this.mainContent = mainContent;
    this.rlParent = rlParent;
    this.rlTop = rlTop;
    this.rsv = rsv;
    this.rvDlna = rvDlna;
    this.rvStorage = rvStorage;
    this.rvSumba = rvSumba;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false shapes the root's layout params for that parent without adding it;
    // the addView below attaches only on request.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each nested binding is created as soon as its view is found, so back_operation, choice_count
    // and in_title_layout may already be bound when a later lookup fails and the call throws.
    missingId: {
      View backOperation = ViewBindings.findChildViewById(rootView, R.id.back_operation);
      if (backOperation == null) {
        id = R.id.back_operation;
        break missingId;
      }
      // Delegates to BackOperationBinding.bind; an exception there stops the remaining lookups.
      BackOperationBinding backOperationBinding = BackOperationBinding.bind(backOperation);
      View choiceCount = ViewBindings.findChildViewById(rootView, R.id.choice_count);
      if (choiceCount == null) {
        id = R.id.choice_count;
        break missingId;
      }
      ChoiceCountBinding choiceCountBinding = ChoiceCountBinding.bind(choiceCount);
      View inTitleLayout = ViewBindings.findChildViewById(rootView, R.id.in_title_layout);
      if (inTitleLayout == null) {
        id = R.id.in_title_layout;
        break missingId;
      }
      SettingsSearchLayoutBinding inTitleLayoutBinding = SettingsSearchLayoutBinding.bind(inTitleLayout);
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, R.id.ll_refreshing);
      if (llRefreshing == null) {
        id = R.id.ll_refreshing;
        break missingId;
      }
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, R.id.ll_storage);
      if (llStorage == null) {
        id = R.id.ll_storage;
        break missingId;
      }
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, R.id.main_content);
      if (mainContent == null) {
        id = R.id.main_content;
        break missingId;
      }
      // Uses the root itself, so no null check applies; a non-RelativeLayout root fails here with
      // ClassCastException.
      RelativeLayout rlParent = (RelativeLayout) rootView;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.id.rl_top);
      if (rlTop == null) {
        id = R.id.rl_top;
        break missingId;
      }
      RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, R.id.rsv);
      if (rsv == null) {
        id = R.id.rsv;
        break missingId;
      }
      RecyclerView rvDlna = ViewBindings.findChildViewById(rootView, R.id.rv_dlna);
      if (rvDlna == null) {
        id = R.id.rv_dlna;
        break missingId;
      }
      RecyclerView rvStorage = ViewBindings.findChildViewById(rootView, R.id.rv_storage);
      if (rvStorage == null) {
        id = R.id.rv_storage;
        break missingId;
      }
      RecyclerView rvSumba = ViewBindings.findChildViewById(rootView, R.id.rv_sumba);
      if (rvSumba == null) {
        id = R.id.rv_sumba;
        break missingId;
      }
      // The found view is cast to SmartRefreshLayout on assignment, so a view with this id of
      // another type throws ClassCastException rather than reaching the null check.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        id = R.id.swipe_refresh_layout;
        break missingId;
      }
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, R.id.tv_refreshing);
      if (tvRefreshing == null) {
        id = R.id.tv_refreshing;
        break missingId;
      }
      // rootView is cast again; rlParent already holds the same reference.
      return new ActivityStorageBinding((RelativeLayout) rootView, backOperationBinding,
          choiceCountBinding, inTitleLayoutBinding, llRefreshing, llStorage, mainContent, rlParent,
          rlTop, rsv, rvDlna, rvStorage, rvSumba, swipeRefreshLayout, tvRefreshing);
    }
    // Converts the numeric id to its package:type/name form so the message names the missing view,
    // e.g. ending in id/rv_dlna when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
