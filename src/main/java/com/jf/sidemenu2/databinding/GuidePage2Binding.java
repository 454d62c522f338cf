/*
 * Holds typed references to the views of the guide_page2 layout, whose root is a RelativeLayout
 * holding an ImageView and two TextViews. Both inflate overloads build the view tree and pass it
 * to bind. bind can also be called on a view tree that already exists. It looks up the children in
 * a fixed order and builds an instance only when all three are found; otherwise it throws.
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

public final class GuidePage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private GuidePage2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuide2,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.ivGuide2 = ivGuide2;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attaching is
    // left to the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_guide2;
      ImageView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The field tv1 is found through R.id.tv1 and tv2 through R.id.tv_2, so the two layout ids
      // are not spelled alike.
      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new GuidePage2Binding((RelativeLayout) rootView, ivGuide2, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
