/*
 * Pairs the LinearLayout root of browsing_list_item_layout with its icon ImageView and name
 * TextView. The inflate methods create the tree and hand it to bind. bind looks up both children
 * by id before it builds the object, so a missing child shows up as an exception at bind time
 * rather than as a null field later.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class BrowsingListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView browsingIcon;

  @NonNull
  public final TextView browsingName;

  private BrowsingListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView browsingIcon, @NonNull TextView browsingName) {
    this.rootView = rootView;
    this.browsingIcon = browsingIcon;
    this.browsingName = browsingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowsingListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowsingListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true with a null parent throws
    // at addView, and a failure in bind leaves the root attached.
    View root = inflater.inflate(R.layout.browsing_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowsingListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // browsing_icon is checked before browsing_name, so when both are missing the error names the
    // icon.
    missingId: {
      id = R.id.browsing_icon;
      ImageView browsingIcon = ViewBindings.findChildViewById(rootView, id);
      if (browsingIcon == null) {
        break missingId;
      }

      id = R.id.browsing_name;
      TextView browsingName = ViewBindings.findChildViewById(rootView, id);
      if (browsingName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and a layout whose root is another type fails with
      // a ClassCastException.
      return new BrowsingListItemLayoutBinding((LinearLayout) rootView, browsingIcon, browsingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
