/*
 * Holds a typed reference to the single Button bt_titleBk in the title layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind returns an instance only when that button
 * is found beneath the root, and otherwise throws a NullPointerException carrying the id's
 * resource name.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTitleBk;

  private TitleBinding(@NonNull LinearLayout rootView, @NonNull Button btTitleBk) {
    this.rootView = rootView;
    this.btTitleBk = btTitleBk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only lends layout params. An attach request then
    // calls parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bt_titleBk;
      Button btTitleBk = ViewBindings.findChildViewById(rootView, id);
      if (btTitleBk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new TitleBinding((LinearLayout) rootView, btTitleBk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
