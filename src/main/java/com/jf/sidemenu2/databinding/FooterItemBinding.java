/*
 * Wraps a tree inflated from footer_item whose root is a LinearLayout, keeping no child
 * references. The inflate overloads create the tree and pass it to bind. bind rejects null and
 * casts the root, so a root of another class fails with ClassCastException.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jf.sidemenu2.R;

public final class FooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so the check here turns it into an
    // exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterItemBinding((LinearLayout) rootView);
  }
}
