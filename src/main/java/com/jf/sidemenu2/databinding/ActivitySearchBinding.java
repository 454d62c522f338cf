/*
 * Gives typed access to the views of the search screen layout, so callers need not look them up by
 * id. Either call inflate, which creates the layout and hands its root to bind, or pass an
 * existing root straight to bind. bind looks up every required view in a fixed order and builds
 * the binding only when all of them are found. Otherwise it throws, naming the first id that was
 * absent. All fields are final and set once in the private constructor, so a binding stays tied to
 * the single view tree it was built from.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.SlidingTabLayout;
import com.jf.sidemenu2.widget.SlidingViewPager;

/**
 * Instances come only from bind, since the constructor is private. Implementing ViewBinding lets
 * generic code reach the layout root through getRoot.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Holds the same object as rlParent and backs getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchHistory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ListView lvSearchHistory;

  /**
   * Holds a nested binding for the included bottom bar, not a raw view. It is built from the view
   * with id music_bar_layout.
   */
  @NonNull
  public final BottomFloatLayoutBinding musicBarLayout;

  @NonNull
  public final RelativeLayout rlHistory;

  /**
   * Not looked up by id. bind stores the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlSearchHeader;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final SlidingTabLayout tbMenu;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvDeleteHistory;

  @NonNull
  public final TextView tvNoSearchHistory;

  @NonNull
  public final AppTextView tvRefreshData;

  @NonNull
  public final AppTextView tvRefreshing;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewLine;

  @NonNull
  public final SlidingViewPager viewPager;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearchHistory, @NonNull ImageView ivClose, @NonNull View line2,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llRefreshing,
      @NonNull ListView lvSearchHistory, @NonNull BottomFloatLayoutBinding musicBarLayout,
      @NonNull RelativeLayout rlHistory, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlSearchHeader, @NonNull RelativeLayout rlSearchResult,
      @NonNull SlidingTabLayout tbMenu, @NonNull TextView tvDeleteAll,
      @NonNull TextView tvDeleteHistory, @NonNull TextView tvNoSearchHistory,
      @NonNull AppTextView tvRefreshData, @NonNull AppTextView tvRefreshing,
      @NonNull TextView tvSearch, @NonNull View viewLine, @NonNull SlidingViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearchHistory = flSearchHistory;
    this.ivClose = ivClose;
    this.line2 = line2;
    this.llHistory = llHistory;
    this.llRefreshing = llRefreshing;
    this.lvSearchHistory = lvSearchHistory;
    this.musicBarLayout = musicBarLayout;
    this.rlHistory = rlHistory;
    this.rlParent = rlParent;
    this.rlSearchHeader = rlSearchHeader;
    this.rlSearchResult = rlSearchResult;
    this.tbMenu = tbMenu;
    this.tvDeleteAll = tvDeleteAll;
    this.tvDeleteHistory = tvDeleteHistory;
    this.tvNoSearchHistory = tvNoSearchHistory;
    this.tvRefreshData = tvRefreshData;
    this.tvRefreshing = tvRefreshing;
    this.tvSearch = tvSearch;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes from the XML are not turned into
   * LayoutParams, and the view is attached nowhere.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent. parent still supplies the LayoutParams type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id always holds the id currently being checked. When a lookup fails and control breaks out,
    // it names the missing view.
    int id;
    // Each break skips straight to the throw after this block, and only a full run of successful
    // lookups reaches the return. For example, if et_search is found but fl_search_history is not,
    // id is R.id.fl_search_history at the break and the exception message carries that resource's
    // name.
    missingId: {
      id = R.id.et_search;
      // Searches rootView's descendants for the id. A null result means the layout lacks this
      // view.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_history;
      FrameLayout flSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (flSearchHistory == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.lv_search_history;
      ListView lvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchHistory == null) {
        break missingId;
      }

      id = R.id.music_bar_layout;
      // Fetched first as a plain View and wrapped in its nested binding only after the null check,
      // so bind on the nested class never gets null.
      View musicBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicBarLayout == null) {
        break missingId;
      }
      BottomFloatLayoutBinding binding_musicBarLayout = BottomFloatLayoutBinding.bind(musicBarLayout);

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      // The root stands in for rl_parent, so there is no lookup or null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_search_header;
      RelativeLayout rlSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchHeader == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.tb_menu;
      SlidingTabLayout tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_delete_history;
      TextView tvDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tv_no_search_history;
      TextView tvNoSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchHistory == null) {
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

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SlidingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast the same way it was
      // for rlParent.
      return new ActivitySearchBinding((RelativeLayout) rootView, etSearch, flSearchHistory,
          ivClose, line2, llHistory, llRefreshing, lvSearchHistory, binding_musicBarLayout,
          rlHistory, rlParent, rlSearchHeader, rlSearchResult, tbMenu, tvDeleteAll, tvDeleteHistory,
          tvNoSearchHistory, tvRefreshData, tvRefreshing, tvSearch, viewLine, viewPager);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message is readable rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view fails here, at binding time, instead of later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
