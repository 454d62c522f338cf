/*
 * Builds or wraps the folder_sort_item1 view tree: a RelativeLayout row holding an icon, two text
 * views, a second ImageView, a LinearLayout and a separator line. The inflate overloads create the
 * tree and delegate to bind, which finds six children by id and uses the root itself for the row
 * field. A missing child stops bind with an exception naming it; otherwise an instance is returned
 * whose fields are all non-null.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class FolderSortItem1Binding implements ViewBinding {
  /**
   * Same object as rlFolderSortItem; getRoot returns it through the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFolderSort;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout rlFolderSortItem;

  @NonNull
  public final TextView tvFolderSort;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final View viewSongLine;

  /**
   * Private, so instances come only from bind once every view has been located.
   */
  private FolderSortItem1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFolderSort,
      @NonNull LinearLayout ll, @NonNull ImageView more, @NonNull RelativeLayout rlFolderSortItem,
      @NonNull TextView tvFolderSort, @NonNull TextView tvMemory, @NonNull View viewSongLine) {
    this.rootView = rootView;
    this.ivFolderSort = ivFolderSort;
    this.ll = ll;
    this.more = more;
    this.rlFolderSortItem = rlFolderSortItem;
    this.tvFolderSort = tvFolderSort;
    this.tvMemory = tvMemory;
    this.viewSongLine = viewSongLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderSortItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is returned detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderSortItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to compute the row's layout params; attaching is handled
    // by the flag below.
    View root = inflater.inflate(R.layout.folder_sort_item1, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderSortItem1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups stop at the first null; e.g. if ll is missing, ivFolderSort has already been found,
    // the second lookup breaks out and id holds R.id.ll.
    missingId: {
      id = R.id.iv_folder_sort;
      ImageView ivFolderSort = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSort == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The root is not searched for its own id, since findChildViewById walks only the
      // descendants; it is cast instead, and this step leaves id unchanged.
      RelativeLayout rlFolderSortItem = (RelativeLayout) rootView;

      id = R.id.tv_folder_sort;
      TextView tvFolderSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSort == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.view_song_line;
      View viewSongLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSongLine == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; with any other root type the cast above has already thrown
      // ClassCastException.
      return new FolderSortItem1Binding((RelativeLayout) rootView, ivFolderSort, ll, more,
          rlFolderSortItem, tvFolderSort, tvMemory, viewSongLine);
    }
    // Converts the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
