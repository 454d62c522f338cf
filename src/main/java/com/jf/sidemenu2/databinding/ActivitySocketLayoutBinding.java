/*
 * Binds the activity_socket_layout layout to a typed holder: inflate builds the view tree and
 * hands its root to bind, which finds the one required RecyclerView and wraps it with the
 * LinearLayout root, or throws naming the missing id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class ActivitySocketLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSongs;

  private ActivitySocketLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSongs) {
    this.rootView = rootView;
    this.rvSongs = rvSongs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater fit the root's layout params to the parent
    // without attaching it; attaching happens only on request below.
    View root = inflater.inflate(R.layout.activity_socket_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocketLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      RecyclerView rvSongs = ViewBindings.findChildViewById(rootView, R.id.rv_songs);
      if (rvSongs == null) {
        id = R.id.rv_songs;
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySocketLayoutBinding((LinearLayout) rootView, rvSongs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
