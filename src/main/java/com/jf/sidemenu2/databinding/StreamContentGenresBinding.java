/*
 * Holds typed references to the views of the stream_content_genres layout: a LinearLayout root
 * containing two FlowLayouts, a HorizontalScrollView, an ImageView and twenty-two TextViews.
 * Either inflate method builds the layout and hands its root to bind, or a caller passes an
 * already inflated view straight to bind. bind looks up every required child by id and throws a
 * NullPointerException naming the first one it cannot find. A successful bind yields an object
 * whose final fields are set once and then only read by callers.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.nex3z.flowlayout.FlowLayout;

public final class StreamContentGenresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flow1;

  @NonNull
  public final FlowLayout flow2;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivMore;

  /**
   * The twenty tv_content_N views are separate fields rather than an array, so code that fills
   * them by index must map each number to its field by hand.
   */
  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent10;

  @NonNull
  public final TextView tvContent11;

  @NonNull
  public final TextView tvContent12;

  @NonNull
  public final TextView tvContent13;

  @NonNull
  public final TextView tvContent14;

  @NonNull
  public final TextView tvContent15;

  @NonNull
  public final TextView tvContent16;

  @NonNull
  public final TextView tvContent17;

  @NonNull
  public final TextView tvContent18;

  @NonNull
  public final TextView tvContent19;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent20;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent6;

  @NonNull
  public final TextView tvContent7;

  @NonNull
  public final TextView tvContent8;

  @NonNull
  public final TextView tvContent9;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Only bind calls this, after all lookups succeed. The TextView arguments follow alphabetical
   * name order (tvContent1, tvContent10 … tvContent19, tvContent2, tvContent20, tvContent3 …).
   * Every one of them has the same type, so swapping two would still compile but wire the wrong
   * view to a field.
   */
  private StreamContentGenresBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flow1,
      @NonNull FlowLayout flow2, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivMore, @NonNull TextView tvContent1, @NonNull TextView tvContent10,
      @NonNull TextView tvContent11, @NonNull TextView tvContent12, @NonNull TextView tvContent13,
      @NonNull TextView tvContent14, @NonNull TextView tvContent15, @NonNull TextView tvContent16,
      @NonNull TextView tvContent17, @NonNull TextView tvContent18, @NonNull TextView tvContent19,
      @NonNull TextView tvContent2, @NonNull TextView tvContent20, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvContent5, @NonNull TextView tvContent6,
      @NonNull TextView tvContent7, @NonNull TextView tvContent8, @NonNull TextView tvContent9,
      @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.flow1 = flow1;
    this.flow2 = flow2;
    this.horizontalScrollView = horizontalScrollView;
    this.ivMore = ivMore;
    this.tvContent1 = tvContent1;
    this.tvContent10 = tvContent10;
    this.tvContent11 = tvContent11;
    this.tvContent12 = tvContent12;
    this.tvContent13 = tvContent13;
    this.tvContent14 = tvContent14;
    this.tvContent15 = tvContent15;
    this.tvContent16 = tvContent16;
    this.tvContent17 = tvContent17;
    this.tvContent18 = tvContent18;
    this.tvContent19 = tvContent19;
    this.tvContent2 = tvContent2;
    this.tvContent20 = tvContent20;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
    this.tvContent7 = tvContent7;
    this.tvContent8 = tvContent8;
    this.tvContent9 = tvContent9;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, so attaching or displaying it shows every view that the
    // public fields point to.
    return rootView;
  }

  @NonNull
  public static StreamContentGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater has no container from which to build
    // LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamContentGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and inflate
    // returns the new root itself rather than the parent. bind needs that root, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.stream_content_genres, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only on one made by inflate above, so a
   * view inflated elsewhere can be bound the same way.
   */
  @NonNull
  public static StreamContentGenresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the missing view's
    // id. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.flow_1;
      FlowLayout flow1 = ViewBindings.findChildViewById(rootView, id);
      if (flow1 == null) {
        break missingId;
      }

      id = R.id.flow_2;
      FlowLayout flow2 = ViewBindings.findChildViewById(rootView, id);
      if (flow2 == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order, so tv_content_10 is checked before tv_content_2.
      // If both are missing, the error names tv_content_10.
      id = R.id.tv_content_10;
      TextView tvContent10 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent10 == null) {
        break missingId;
      }

      id = R.id.tv_content_11;
      TextView tvContent11 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent11 == null) {
        break missingId;
      }

      id = R.id.tv_content_12;
      TextView tvContent12 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent12 == null) {
        break missingId;
      }

      id = R.id.tv_content_13;
      TextView tvContent13 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent13 == null) {
        break missingId;
      }

      id = R.id.tv_content_14;
      TextView tvContent14 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent14 == null) {
        break missingId;
      }

      id = R.id.tv_content_15;
      TextView tvContent15 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent15 == null) {
        break missingId;
      }

      id = R.id.tv_content_16;
      TextView tvContent16 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent16 == null) {
        break missingId;
      }

      id = R.id.tv_content_17;
      TextView tvContent17 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent17 == null) {
        break missingId;
      }

      id = R.id.tv_content_18;
      TextView tvContent18 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent18 == null) {
        break missingId;
      }

      id = R.id.tv_content_19;
      TextView tvContent19 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent19 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_20;
      TextView tvContent20 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent20 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content_5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content_6;
      TextView tvContent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent6 == null) {
        break missingId;
      }

      id = R.id.tv_content_7;
      TextView tvContent7 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent7 == null) {
        break missingId;
      }

      id = R.id.tv_content_8;
      TextView tvContent8 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent8 == null) {
        break missingId;
      }

      id = R.id.tv_content_9;
      TextView tvContent9 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent9 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root of another type therefore gets past every
      // missing-view check and then fails here with a ClassCastException.
      return new StreamContentGenresBinding((LinearLayout) rootView, flow1, flow2,
          horizontalScrollView, ivMore, tvContent1, tvContent10, tvContent11, tvContent12,
          tvContent13, tvContent14, tvContent15, tvContent16, tvContent17, tvContent18, tvContent19,
          tvContent2, tvContent20, tvContent3, tvContent4, tvContent5, tvContent6, tvContent7,
          tvContent8, tvContent9, tvTitle, tvViewAll);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, such as
    // com.jf.sidemenu2:id/tv_title, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
