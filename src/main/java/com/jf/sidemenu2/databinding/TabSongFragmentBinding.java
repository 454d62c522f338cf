/*
 * Binds the tab_song_fragment layout: a RelativeLayout root over a RecyclerView, a
 * SmartRefreshLayout, an AZWaveSideBarView, an ImageView, a LinearLayout, a RelativeLayout and two
 * AppTextView children, plus two included sections held as BackOperationBinding and
 * ChoiceCountBinding. inflate builds the tree and passes it to bind, which finds each of the ten
 * children by ID, wraps the two included roots as it goes, and constructs this object only when
 * every lookup succeeded. A missing child ends bind with a NullPointerException that names its ID.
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

public final class TabSongFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the view fields, this and choiceCount hold the objects that BackOperationBinding.bind
   * and ChoiceCountBinding.bind made from the included views, not the views themselves.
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
  public final RecyclerView rvSongs;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvRefreshData;

  @NonNull
  public final AppTextView tvRefreshing;

  private TabSongFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull AZWaveSideBarView barList,
      @NonNull ChoiceCountBinding choiceCount, @NonNull ImageView ivQuickPosition,
      @NonNull LinearLayout llRefreshing, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvSongs, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull AppTextView tvRefreshData, @NonNull AppTextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.barList = barList;
    this.choiceCount = choiceCount;
    this.ivQuickPosition = ivQuickPosition;
    this.llRefreshing = llRefreshing;
    this.rlTop = rlTop;
    this.rvSongs = rvSongs;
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
  public static TabSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the binding with its root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; adding to it is left to
    // the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_song_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSongFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its ID.
    int id;
    // IDs are checked in this order, so a tree lacking both choice_count and rv_songs reports
    // choice_count, the earlier one.
    missingId: {
      id = R.id.back_operation;
      // Fetched as a plain View and null-checked before BackOperationBinding.bind sees it, so that
      // call never receives null.
      View back_operation = ViewBindings.findChildViewById(rootView, id);
      if (back_operation == null) {
        break missingId;
      }
      // This nested bind runs before bar_list is looked up, so anything it throws surfaces ahead
      // of any missing later ID.
      BackOperationBinding binding_backOperation = BackOperationBinding.bind(back_operation);

      id = R.id.bar_list;
      AZWaveSideBarView barList = ViewBindings.findChildViewById(rootView, id);
      if (barList == null) {
        break missingId;
      }

      id = R.id.choice_count;
      View choice_count = ViewBindings.findChildViewById(rootView, id);
      if (choice_count == null) {
        break missingId;
      }
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choice_count);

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

      id = R.id.rv_songs;
      RecyclerView rvSongs = ViewBindings.findChildViewById(rootView, id);
      if (rvSongs == null) {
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

      // The cast requires a RelativeLayout root; the two nested bindings are passed in place of
      // the included views.
      return new TabSongFragmentBinding((RelativeLayout) rootView, binding_backOperation, barList,
          binding_choiceCount, ivQuickPosition, llRefreshing, rlTop, rvSongs, swipeRefreshLayout,
          tvRefreshData, tvRefreshing);
    }
    // Reached only through a break; id then holds the failed lookup, e.g. R.id.rv_songs, whose
    // package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
