/*
 * Holds typed references to the image_detail_pager views: a FrameLayout root with a TextView
 * indicator and a HackyViewPager. inflate creates the tree and passes it to bind. bind finds
 * indicator and then pager by id and returns the binding, or throws naming the first missing id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.HackyViewPager;

public final class ImageDetailPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView indicator;

  /**
   * Typed as HackyViewPager, so the layout element under R.id.pager must be that class or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final HackyViewPager pager;

  private ImageDetailPagerBinding(@NonNull FrameLayout rootView, @NonNull TextView indicator,
      @NonNull HackyViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root during inflation. Attaching happens on
    // the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ImageDetailPagerBinding((FrameLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
