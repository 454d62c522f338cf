/*
 * Builds or wraps the files_layout view tree: a LinearLayout root holding a SmartRefreshLayout, a
 * RecyclerView, a quick-position ImageView and a "refreshing" row with a ProgressBar and TextView.
 * The inflate overloads create the tree and pass it to bind. bind looks up the six child views by
 * id, reuses the root itself as one of the fields, and throws on the first lookup that fails.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FilesLayoutBinding implements ViewBinding {
  /**
   * Refers to the same object as llFilesFolder; the two names are two handles on the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuickPosition;

  @NonNull
  public final LinearLayout llFilesFolder;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvFolder;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; its children are looked up from
   * the same root as every other view.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRefreshing;

  /**
   * Private; bind is the only caller, so no field can be null once an instance exists.
   */
  private FilesLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuickPosition,
      @NonNull LinearLayout llFilesFolder, @NonNull LinearLayout llRefreshing,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvFolder,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.ivQuickPosition = ivQuickPosition;
    this.llFilesFolder = llFilesFolder;
    this.llRefreshing = llRefreshing;
    this.progressbar = progressbar;
    this.rvFolder = rvFolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no container: the root is neither given parent-based layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root receive layout params sized for that parent while
    // the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.files_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, since addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Example: with iv_quick_position and ll_refreshing present but progressbar absent, the third
    // lookup breaks out and id is left at R.id.progressbar.
    missingId: {
      id = R.id.iv_quick_position;
      ImageView ivQuickPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPosition == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root's own id is not looked
      // up; the root is cast and used directly, and id is not updated for this step.
      LinearLayout llFilesFolder = (LinearLayout) rootView;

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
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

      // The root must be a LinearLayout; the cast above has already thrown ClassCastException
      // otherwise.
      return new FilesLayoutBinding((LinearLayout) rootView, ivQuickPosition, llFilesFolder,
          llRefreshing, progressbar, rvFolder, swipeRefreshLayout, tvRefreshing);
    }
    // The numeric id becomes its full resource name, e.g. a missing rv_folder ends the message
    // with ":id/rv_folder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
