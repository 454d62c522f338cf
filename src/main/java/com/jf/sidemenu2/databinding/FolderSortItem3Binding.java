/*
 * Builds or wraps the folder_sort_item3 view tree: a RelativeLayout row containing an inner
 * RelativeLayout, an ImageView and a TextView. Both inflate overloads hand the new tree to bind,
 * which finds the three children by id, reuses the root as the row field and throws when a child
 * is missing.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class FolderSortItem3Binding implements ViewBinding {
  /**
   * Same object as rlFolderSortItem3; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFolderSort3;

  @NonNull
  public final RelativeLayout rlFolderSort3;

  @NonNull
  public final RelativeLayout rlFolderSortItem3;

  @NonNull
  public final TextView tvFolderSort3;

  /**
   * Private; bind supplies every argument only after each one has been found.
   */
  private FolderSortItem3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFolderSort3,
      @NonNull RelativeLayout rlFolderSort3, @NonNull RelativeLayout rlFolderSortItem3,
      @NonNull TextView tvFolderSort3) {
    this.rootView = rootView;
    this.ivFolderSort3 = ivFolderSort3;
    this.rlFolderSort3 = rlFolderSort3;
    this.rlFolderSortItem3 = rlFolderSortItem3;
    this.tvFolderSort3 = tvFolderSort3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderSortItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderSortItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the row's layout params here; attaching depends on the flag below.
    View root = inflater.inflate(R.layout.folder_sort_item3, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderSortItem3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Example: if rl_folder_sort3 is missing, the first lookup succeeds, the second breaks out and
    // id holds R.id.rl_folder_sort3.
    missingId: {
      id = R.id.iv_folder_sort3;
      ImageView ivFolderSort3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSort3 == null) {
        break missingId;
      }

      id = R.id.rl_folder_sort3;
      RelativeLayout rlFolderSort3 = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderSort3 == null) {
        break missingId;
      }

      // The root's own id is not looked up, since findChildViewById searches only descendants; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlFolderSortItem3 = (RelativeLayout) rootView;

      id = R.id.tv_folder_sort3;
      TextView tvFolderSort3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSort3 == null) {
        break missingId;
      }

      return new FolderSortItem3Binding((RelativeLayout) rootView, ivFolderSort3, rlFolderSort3,
          rlFolderSortItem3, tvFolderSort3);
    }
    // The failed lookup's id becomes its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
