/*
 * Binds the activity_welcome layout: two CheckBox views, a start TextView, a LinearLayout and a
 * ViewPager under a RelativeLayout root. inflate creates the tree and hands it to bind. bind
 * fetches the five children in declaration order and either returns a binding holding all of them
 * or throws, naming the first id it could not find.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jf.sidemenu2.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the passed view to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbPoint1;

  @NonNull
  public final CheckBox cbPoint2;

  @NonNull
  public final TextView guideIbStart;

  @NonNull
  public final LinearLayout guideLlPoint;

  @NonNull
  public final ViewPager guideVp;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbPoint1,
      @NonNull CheckBox cbPoint2, @NonNull TextView guideIbStart,
      @NonNull LinearLayout guideLlPoint, @NonNull ViewPager guideVp) {
    this.rootView = rootView;
    this.cbPoint1 = cbPoint1;
    this.cbPoint2 = cbPoint2;
    this.guideIbStart = guideIbStart;
    this.guideLlPoint = guideLlPoint;
    this.guideVp = guideVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout params and the
    // addView below attaches once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the exception after the block reports the view that
    // failed.
    missingId: {
      id = R.id.cb_point1;
      CheckBox cbPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint1 == null) {
        break missingId;
      }

      id = R.id.cb_point2;
      CheckBox cbPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint2 == null) {
        break missingId;
      }

      id = R.id.guide_ib_start;
      TextView guideIbStart = ViewBindings.findChildViewById(rootView, id);
      if (guideIbStart == null) {
        break missingId;
      }

      id = R.id.guide_ll_point;
      LinearLayout guideLlPoint = ViewBindings.findChildViewById(rootView, id);
      if (guideLlPoint == null) {
        break missingId;
      }

      id = R.id.guide_vp;
      // findChildViewById is generic, so the ViewPager type is enforced only by the cast at this
      // assignment. A view of another class under guide_vp throws ClassCastException instead of
      // failing the null check.
      ViewPager guideVp = ViewBindings.findChildViewById(rootView, id);
      if (guideVp == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((RelativeLayout) rootView, cbPoint1, cbPoint2, guideIbStart,
          guideLlPoint, guideVp);
    }
    // Reached only through a break. Example: if cb_point2 is absent, id still holds cb_point2 and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
