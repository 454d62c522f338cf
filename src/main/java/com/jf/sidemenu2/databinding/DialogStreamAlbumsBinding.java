/*
 * Binds the dialog_stream_albums layout under a RelativeLayout root. It holds a close image, a
 * refreshing row with its own text, a progress bar, a title bar and title text, and a
 * RecyclerView. It also holds a SmartRefreshLayout, a pull-to-refresh container from the
 * smartrefresh library. bind resolves eight children by id and takes rlParent from the root
 * itself. Any missing id aborts with an exception naming it. The binding sets no adapter, listener
 * or state on these views.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class DialogStreamAlbumsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * rlParent is the same object as rootView; bind assigns it from the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The list widget; adapters and layout managers are not set here, so the caller must supply them
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvAlbums;

  /**
   * Typed as the library's SmartRefreshLayout, so the view with this id in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRefreshing;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is non-null by the time bind calls this.
   */
  private DialogStreamAlbumsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRefreshing, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvAlbums, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvRefreshing, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRefreshing = llRefreshing;
    this.progressbar = progressbar;
    this.rlParent = rlParent;
    this.rlTitle = rlTitle;
    this.rvAlbums = rvAlbums;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshing = tvRefreshing;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreamAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreamAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_stream_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreamAlbumsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run iv_close, ll_refreshing, progressbar, then rl_title, rv_albums,
    // swipe_refresh_layout, tv_refreshing, tv_title. For example, a missing rv_albums breaks out
    // with id = R.id.rv_albums.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      // This line sits between lookups but performs no search and sets no id. A root that is not a
      // RelativeLayout throws ClassCastException here, after the first three lookups have
      // succeeded.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_albums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Searched beneath the root like the others. Because the search reaches nested views,
      // rv_albums is found even if it sits inside this refresh layout.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      // tvRefreshing is a separate TextView from tvTitle; both must be present.
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so both rootView and rlParent end up as the same
      // RelativeLayout.
      return new DialogStreamAlbumsBinding((RelativeLayout) rootView, ivClose, llRefreshing,
          progressbar, rlParent, rlTitle, rvAlbums, swipeRefreshLayout, tvRefreshing, tvTitle);
    }
    // Reached only by a break, with id set to the last id tried, which is then reported by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
