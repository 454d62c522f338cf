/*
 * Holds typed references to the views of the tab_style_fragment layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and callers with an already inflated root
 * can call bind directly. bind resolves eleven children by id in a fixed order and calls the
 * private constructor only after all are found, so every public field of a returned instance is
 * non-null. The entries back_operation and choice_count are wrapped in their own binding classes,
 * BackOperationBinding and ChoiceCountBinding, rather than held as plain views.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.azlist.AZWaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances cannot change after construction: every field is final and is assigned once from the
 * values bind found.
 */
public final class TabStyleFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the back_operation view; the views inside it are reached through this
   * object's own fields.
   */
  @NonNull
  public final BackOperationBinding backOperation;

  @NonNull
  public final AZWaveSideBarView barListStyle;

  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final ImageView ivStylePosition;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final RelativeLayout rlStyle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvRefreshData;

  @NonNull
  public final AppTextView tvRefreshing;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private TabStyleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull AZWaveSideBarView barListStyle,
      @NonNull ChoiceCountBinding choiceCount, @NonNull ImageView ivStylePosition,
      @NonNull LinearLayout llRefreshing, @NonNull RelativeLayout rlStyle,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvStyle,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull AppTextView tvRefreshData,
      @NonNull AppTextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.barListStyle = barListStyle;
    this.choiceCount = choiceCount;
    this.ivStylePosition = ivStylePosition;
    this.llRefreshing = llRefreshing;
    this.rlStyle = rlStyle;
    this.rlTop = rlTop;
    this.rvStyle = rvStyle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshData = tvRefreshData;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root takes no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies LayoutParams but inflate returns the layout's
    // own root; with true, it would return parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.tab_style_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabStyleFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Each step sets id before it searches, so at a break id names the first missing view in this
    // order. For example, with back_operation and bar_list_style found but choice_count absent,
    // the exception names choice_count and the later ids are never searched.
    missingId: {
      id = R.id.back_operation;
      View backOperation = ViewBindings.findChildViewById(rootView, id);
      if (backOperation == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so any exception from
      // BackOperationBinding.bind comes before the remaining lookups run.
      BackOperationBinding binding_backOperation = BackOperationBinding.bind(backOperation);

      id = R.id.bar_list_style;
      // If a view with this id exists but has another class, assigning it to the typed local
      // throws ClassCastException rather than breaking out.
      AZWaveSideBarView barListStyle = ViewBindings.findChildViewById(rootView, id);
      if (barListStyle == null) {
        break missingId;
      }

      id = R.id.choice_count;
      View choiceCount = ViewBindings.findChildViewById(rootView, id);
      if (choiceCount == null) {
        break missingId;
      }
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choiceCount);

      id = R.id.iv_style_position;
      ImageView ivStylePosition = ViewBindings.findChildViewById(rootView, id);
      if (ivStylePosition == null) {
        break missingId;
      }

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.rl_style;
      RelativeLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlStyle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh_data;
      AppTextView tvRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshData == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      AppTextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // when every child was found.
      return new TabStyleFragmentBinding((RelativeLayout) rootView, binding_backOperation, barListStyle,
          binding_choiceCount, ivStylePosition, llRefreshing, rlStyle, rlTop, rvStyle,
          swipeRefreshLayout, tvRefreshData, tvRefreshing);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
