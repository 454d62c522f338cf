/*
 * Binds the playlist tab layout, whose root is a LinearLayout, to its EditText and GridView;
 * inflate builds the tree and bind looks up both views, throwing if either id is missing.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class TabPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPlaylist;

  @NonNull
  public final GridView gvPlaylist;

  private TabPlaylistFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText etPlaylist,
      @NonNull GridView gvPlaylist) {
    this.rootView = rootView;
    this.etPlaylist = etPlaylist;
    this.gvPlaylist = gvPlaylist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.tab_playlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPlaylistFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The two lookups run in order, so when neither view is present the message names et_playlist.
    missingId: {
      id = R.id.et_playlist;
      EditText etPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylist == null) {
        break missingId;
      }

      id = R.id.gv_playlist;
      GridView gvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (gvPlaylist == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException.
      return new TabPlaylistFragmentBinding((LinearLayout) rootView, etPlaylist, gvPlaylist);
    }
    // getResourceName turns the failing id back into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
