/*
 * Gives typed access to the artist tab layout: a RelativeLayout root and ten required views below
 * it, with the back_operation and choice_count subtrees handed to their own binding types. The two
 * inflate overloads create the tree and then call bind, the single place where views are looked up
 * and an instance is built. Lookups run in a fixed order, and the first id not found ends the
 * search with a NullPointerException naming that id, so every looked-up view in a constructed
 * object is non-null.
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

public final class TabArtistFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Looked up under rv_artist, between rl_top and swipe_refresh_layout in bind's check order.
   */
  @NonNull
  public final RecyclerView rvArtist;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvRefreshData;

  @NonNull
  public final AppTextView tvRefreshing;

  /**
   * Only bind calls this private constructor, and only once all ten lookups have succeeded, so it
   * stores its arguments without checking them.
   */
  private TabArtistFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull AZWaveSideBarView barList,
      @NonNull ChoiceCountBinding choiceCount, @NonNull ImageView ivQuickPosition,
      @NonNull LinearLayout llRefreshing, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvArtist, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull AppTextView tvRefreshData, @NonNull AppTextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.barList = barList;
    this.choiceCount = choiceCount;
    this.ivQuickPosition = ivQuickPosition;
    this.llRefreshing = llRefreshing;
    this.rlTop = rlTop;
    this.rvArtist = rvArtist;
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
  public static TabArtistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabArtistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; attaching happens afterwards through addView,
    // which keeps root pointing at the layout's own top view for bind, so parent is required
    // whenever the flag is true.
    View root = inflater.inflate(R.layout.tab_artist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabArtistFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // On any failed lookup, control jumps past the end of this labeled block with id still set to
    // that lookup's id.
    missingId: {
      id = R.id.back_operation;
      View backOperation = ViewBindings.findChildViewById(rootView, id);
      if (backOperation == null) {
        break missingId;
      }
      // The nested binding is made as soon as its root is found, so an exception from inside it
      // arises before the later ids are searched.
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

      id = R.id.rv_artist;
      RecyclerView rvArtist = ViewBindings.findChildViewById(rootView, id);
      if (rvArtist == null) {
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

      // Reached only when all ten lookups have succeeded; the cast assumes the inflated root is a
      // RelativeLayout.
      return new TabArtistFragmentBinding((RelativeLayout) rootView, binding_backOperation, barList,
          binding_choiceCount, ivQuickPosition, llRefreshing, rlTop, rvArtist, swipeRefreshLayout,
          tvRefreshData, tvRefreshing);
    }
    // If rv_artist is the first id not found, the search stops there and the message ends with
    // that id's resource name in package:type/entry form; getResourceName throws its own exception
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
