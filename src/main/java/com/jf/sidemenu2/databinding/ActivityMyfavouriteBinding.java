/*
 * Binds the favourites layout to typed fields, three of which are nested bindings over included
 * layouts. inflate builds R.layout.activity_myfavourite and passes the root to bind. bind builds
 * the nested bindings as their views are found, then finds the plain views, and breaks out at the
 * first absent id to throw with that id's resource name. The root also serves as rlParent, so it
 * must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyfavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the back_operation view. Like choiceCount and inTitleLayout, it is built
   * as soon as its view is found and before later lookups run, so if a later view is missing, bind
   * throws and the binding already built is discarded.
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
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Typed as the refresh library's SmartRefreshLayout. The view under swipe_refresh_layout must be
   * of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRefreshing;

  /**
   * Only bind calls this, and only after every argument has been found.
   */
  private ActivityMyfavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull ChoiceCountBinding choiceCount,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull LinearLayout llRefreshing,
      @NonNull RelativeLayout mainContent, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlTop, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.choiceCount = choiceCount;
    this.inTitleLayout = inTitleLayout;
    this.llRefreshing = llRefreshing;
    this.mainContent = mainContent;
    this.rlParent = rlParent;
    this.rlTop = rlTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyfavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so the view is added only once; a true attachToParent with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.activity_myfavourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfavouriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order. id is updated before each lookup so the throw after the block
    // can name the one that failed.
    missingId: {
      id = R.id.back_operation;
      View backOperation = ViewBindings.findChildViewById(rootView, id);
      if (backOperation == null) {
        break missingId;
      }
      // Built as soon as its view is found, before any later lookup runs.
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

      // The root reused without a lookup, so id is not updated and this field can never be named
      // as missing.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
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

      return new ActivityMyfavouriteBinding((RelativeLayout) rootView, binding_backOperation,
          binding_choiceCount, binding_inTitleLayout, llRefreshing, mainContent, rlParent, rlTop,
          swipeRefreshLayout, tvRefreshing);
    }
    // For example, if ll_refreshing is missing, id still holds R.id.ll_refreshing, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
