/*
 * Binds a tree inflated from guide_page1, a RelativeLayout root with one image and two text views.
 * The inflate overloads create the tree and call bind. bind finds the three children by id in
 * field order and builds the instance only when all exist. A child that is not found makes bind
 * throw a NullPointerException naming the missing id, and a child of the wrong class throws
 * ClassCastException at its assignment.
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

public final class GuidePage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private GuidePage1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuide1,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.ivGuide1 = ivGuide1;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes layout params; the view joins parent below when attachToParent is
    // true, which fails if parent is null.
    View root = inflater.inflate(R.layout.guide_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_guide1;
      ImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      // This id has no underscore, while the next one is tv_2; each must match the layout exactly.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The tv2 field is bound to the id tv_2, so renaming either id in the layout requires the
      // matching change here.
      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed.
      return new GuidePage1Binding((RelativeLayout) rootView, ivGuide1, tv1, tv2);
    }
    // If only tv1 is missing, iv_guide1 has already been found and the message ends in a name of
    // the form package:id/tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
