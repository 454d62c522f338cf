/*
 * Holds typed references to the image_guide_pager views: a FrameLayout root with four CheckBoxes
 * and a ViewPager. inflate creates the tree and passes it to bind. bind looks up cb_point1 to
 * cb_point4 and then pager_guide, and builds the binding only when all five exist. The first id
 * that cannot be found ends the lookups and is named in the thrown NullPointerException.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jf.sidemenu2.R;

public final class ImageGuidePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbPoint1;

  @NonNull
  public final CheckBox cbPoint2;

  @NonNull
  public final CheckBox cbPoint3;

  @NonNull
  public final CheckBox cbPoint4;

  @NonNull
  public final ViewPager pagerGuide;

  /**
   * The arguments are stored in the order bind finds them. The constructor is private, so within
   * this class bind is the only place an instance is made.
   */
  private ImageGuidePagerBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbPoint1,
      @NonNull CheckBox cbPoint2, @NonNull CheckBox cbPoint3, @NonNull CheckBox cbPoint4,
      @NonNull ViewPager pagerGuide) {
    this.rootView = rootView;
    this.cbPoint1 = cbPoint1;
    this.cbPoint2 = cbPoint2;
    this.cbPoint3 = cbPoint3;
    this.cbPoint4 = cbPoint4;
    this.pagerGuide = pagerGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGuidePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_guide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGuidePagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checkboxes are looked up in ascending order, so with cb_point2 and cb_point3 both
      // absent, id is left at cb_point2 and only that name reaches the message.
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

      id = R.id.cb_point3;
      CheckBox cbPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint3 == null) {
        break missingId;
      }

      id = R.id.cb_point4;
      CheckBox cbPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint4 == null) {
        break missingId;
      }

      // The pager is looked up last but is still required: without it bind throws even though all
      // four checkboxes were found.
      id = R.id.pager_guide;
      ViewPager pagerGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagerGuide == null) {
        break missingId;
      }

      return new ImageGuidePagerBinding((FrameLayout) rootView, cbPoint1, cbPoint2, cbPoint3,
          cbPoint4, pagerGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
