/*
 * Wraps a tree inflated from fragment_play_detail whose root is a LinearLayout, keeping no child
 * references. inflate passes the new tree to bind. bind checks for null and casts the root,
 * throwing ClassCastException when the root is a different class.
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

public final class FragmentPlayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPlayDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_play_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPlayDetailBinding((LinearLayout) rootView);
  }
}
