/*
 * Binds loading_view, a LinearLayout holding an AVLoadingIndicatorView from the com.wang.avi
 * library and a content label. Either inflate method leads to bind, which requires both children
 * and throws with the missing ID otherwise.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with its type; in expressions inside this class the simple name
   * refers to the field, so static members of the type need the qualified name here.
   */
  @NonNull
  public final AVLoadingIndicatorView AVLoadingIndicatorView;

  @NonNull
  public final TextView tvcontent;

  private LoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView AVLoadingIndicatorView, @NonNull TextView tvcontent) {
    this.rootView = rootView;
    this.AVLoadingIndicatorView = AVLoadingIndicatorView;
    this.tvcontent = tvcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is AVLoadingIndicatorView then tvcontent; id holds whichever is being
      // searched so a break reports it.
      id = R.id.AVLoadingIndicatorView;
      AVLoadingIndicatorView AVLoadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (AVLoadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.tvcontent;
      TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      return new LoadingViewBinding((LinearLayout) rootView, AVLoadingIndicatorView, tvcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
