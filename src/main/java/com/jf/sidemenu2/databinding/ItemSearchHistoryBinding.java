/*
 * Holds typed references to the item_search_history views: a RelativeLayout root with a delete
 * ImageView and a TextView. inflate creates the tree and passes it to bind. bind finds
 * iv_delete_history and then tv_history by id and returns the binding, or throws naming the first
 * missing id.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final TextView tvHistory;

  private ItemSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeleteHistory, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.ivDeleteHistory = ivDeleteHistory;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a failed lookup the code following the labeled
      // block can still tell which view was missing.
      id = R.id.iv_delete_history;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after both
      // lookups have succeeded.
      return new ItemSearchHistoryBinding((RelativeLayout) rootView, ivDeleteHistory, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
