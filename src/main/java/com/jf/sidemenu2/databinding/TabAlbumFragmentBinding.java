/*
 * Binds the album tab layout to typed fields: its top RelativeLayout plus ten views found beneath
 * it, two of which are wrapped in nested BackOperationBinding and ChoiceCountBinding objects.
 * inflate builds the view tree and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each required id in a fixed order and constructs the object
 * only when all are found; otherwise it throws, naming the first missing id.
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

public final class TabAlbumFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed as RelativeLayout because bind casts the
   * root view to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the back_operation subtree rather than the raw view, built by
   * BackOperationBinding.bind during this object's bind.
   */
  @NonNull
  public final BackOperationBinding backOperation;

  @NonNull
  public final AZWaveSideBarView barList;

  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final ImageView ivQuickPosition;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvRefreshData;

  @NonNull
  public final AppTextView tvRefreshing;

  /**
   * Private, so instances come only from bind, and bind calls this only after every lookup has
   * returned a non-null view.
   */
  private TabAlbumFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull AZWaveSideBarView barList,
      @NonNull ChoiceCountBinding choiceCount, @NonNull ImageView ivQuickPosition,
      @NonNull LinearLayout llRefreshing, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvAlbum, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull AppTextView tvRefreshData, @NonNull AppTextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.barList = barList;
    this.choiceCount = choiceCount;
    this.ivQuickPosition = ivQuickPosition;
    this.llRefreshing = llRefreshing;
    this.rlTop = rlTop;
    this.rvAlbum = rvAlbum;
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
  public static TabAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attach is
    // false so inflate returns the layout's own root instead of the parent, which is what bind
    // needs; attaching is then done by hand, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tab_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAlbumFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The throw below is reachable only through a break, because the block otherwise ends in a
    // return.
    missingId: {
      id = R.id.back_operation;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and yields null when the id is absent.
      View backOperation = ViewBindings.findChildViewById(rootView, id);
      if (backOperation == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so a failure inside it surfaces before
      // any later id is checked.
      BackOperationBinding binding_backOperation = BackOperationBinding.bind(backOperation);

      id = R.id.bar_list;
      AZWaveSideBarView barList = ViewBindings.findChildViewById(rootView, id);
      if (barList == null) {
        break missingId;
      }

      id = R.id.choice_count;
      View choiceCount = ViewBindings.findChildViewById(rootView, id);
      if (choiceCount == null) {
        break missingId;
      }
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choiceCount);

      id = R.id.iv_quick_position;
      ImageView ivQuickPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPosition == null) {
        break missingId;
      }

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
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

      // The cast needs the layout's top view to be a RelativeLayout; any other class throws
      // ClassCastException here even though every child was found.
      return new TabAlbumFragmentBinding((RelativeLayout) rootView, binding_backOperation, barList,
          binding_choiceCount, ivQuickPosition, llRefreshing, rlTop, rvAlbum, swipeRefreshLayout,
          tvRefreshData, tvRefreshing);
    }
    // getResourceName turns the numeric id into package:type/entry form. Because the checks run in
    // a fixed order, a layout lacking both bar_list and tv_refreshing reports only bar_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
