/*
 * Binds the add_manage_bottom_layout layout: a refreshing row with ProgressBar and TextView, an
 * RvListView and an AppTextView title under a FrameLayout root. inflate creates the tree and hands
 * it to bind. bind looks up the five children in declaration order and returns a binding holding
 * them, or throws naming the first id that is absent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.RvListView;

public final class AddManageBottomLayoutBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot. bind fills it by casting the passed view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRefreshing;

  /**
   * Found by id like the others. A view of another class under lv_add_manage throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RvListView lvAddManage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppTextView tvAddTitle;

  @NonNull
  public final TextView tvRefreshing;

  private AddManageBottomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llRefreshing, @NonNull RvListView lvAddManage,
      @NonNull ProgressBar progressBar, @NonNull AppTextView tvAddTitle,
      @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.llRefreshing = llRefreshing;
    this.lvAddManage = lvAddManage;
    this.progressBar = progressBar;
    this.tvAddTitle = tvAddTitle;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddManageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddManageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout params and addView
    // below attaches once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_manage_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddManageBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, and each stores its id first so a failure can be
      // reported by name.
      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.lv_add_manage;
      RvListView lvAddManage = ViewBindings.findChildViewById(rootView, id);
      if (lvAddManage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      AppTextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a FrameLayout, after all
      // children have been found.
      return new AddManageBottomLayoutBinding((FrameLayout) rootView, llRefreshing, lvAddManage,
          progressBar, tvAddTitle, tvRefreshing);
    }
    // id holds the first failed lookup. Example: a layout lacking progress_bar reports
    // progress_bar even if tv_add_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
