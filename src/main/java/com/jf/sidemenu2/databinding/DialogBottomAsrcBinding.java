/*
 * Binds one inflated dialog_bottom_asrc tree to a ConstraintLayout root and nineteen required
 * child views, held in final fields. Both inflate methods inflate the layout and delegate to bind,
 * which also accepts a root inflated elsewhere. bind checks every child before constructing, so a
 * returned binding has no null field. The first missing id aborts with a NullPointerException
 * naming that id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.RVNestedScrollView;

/**
 * Created only by bind through the private constructor. A binding refers to the single tree it was
 * built from.
 */
public final class DialogBottomAsrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHide;

  /**
   * A RVNestedScrollView found under the root. bind needs the view's class to match this type, or
   * the assignment fails.
   */
  @NonNull
  public final RVNestedScrollView rsv;

  /**
   * An android.widget.Switch, not a SwitchCompat, so the view with id sw_enable must be that class
   * or a subclass.
   */
  @NonNull
  public final Switch swEnable;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * The four tvDsd fields and ten tvPcm fields are plain TextViews named by number. Their
   * declaration order is by name text, not by numeric size, so tvDsd128 comes before tvDsd64.
   */
  @NonNull
  public final TextView tvDsd128;

  @NonNull
  public final TextView tvDsd256;

  @NonNull
  public final TextView tvDsd512;

  @NonNull
  public final TextView tvDsd64;

  @NonNull
  public final TextView tvPcm176;

  @NonNull
  public final TextView tvPcm192;

  @NonNull
  public final TextView tvPcm352;

  @NonNull
  public final TextView tvPcm384;

  @NonNull
  public final TextView tvPcm44;

  @NonNull
  public final TextView tvPcm48;

  @NonNull
  public final TextView tvPcm705;

  @NonNull
  public final TextView tvPcm768;

  @NonNull
  public final TextView tvPcm88;

  @NonNull
  public final TextView tvPcm96;

  /**
   * This field and the one in DialogBottomSheetBinding both come from an id named view_line, but
   * each binding searches only its own tree.
   */
  @NonNull
  public final View viewLine;

  private DialogBottomAsrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHide, @NonNull RVNestedScrollView rsv,
      @NonNull Switch swEnable, @NonNull TextView tvCommentNum, @NonNull TextView tvDsd128,
      @NonNull TextView tvDsd256, @NonNull TextView tvDsd512, @NonNull TextView tvDsd64,
      @NonNull TextView tvPcm176, @NonNull TextView tvPcm192, @NonNull TextView tvPcm352,
      @NonNull TextView tvPcm384, @NonNull TextView tvPcm44, @NonNull TextView tvPcm48,
      @NonNull TextView tvPcm705, @NonNull TextView tvPcm768, @NonNull TextView tvPcm88,
      @NonNull TextView tvPcm96, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llHide = llHide;
    this.rsv = rsv;
    this.swEnable = swEnable;
    this.tvCommentNum = tvCommentNum;
    this.tvDsd128 = tvDsd128;
    this.tvDsd256 = tvDsd256;
    this.tvDsd512 = tvDsd512;
    this.tvDsd64 = tvDsd64;
    this.tvPcm176 = tvPcm176;
    this.tvPcm192 = tvPcm192;
    this.tvPcm352 = tvPcm352;
    this.tvPcm384 = tvPcm384;
    this.tvPcm44 = tvPcm44;
    this.tvPcm48 = tvPcm48;
    this.tvPcm705 = tvPcm705;
    this.tvPcm768 = tvPcm768;
    this.tvPcm88 = tvPcm88;
    this.tvPcm96 = tvPcm96;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAsrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAsrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.dialog_bottom_asrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAsrcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the same text order as the fields. So when both tv_dsd64 and tv_dsd128
    // are absent, tv_dsd128 is checked first and is the one reported.
    missingId: {
      id = R.id.ll_hide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.rsv;
      RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, id);
      if (rsv == null) {
        break missingId;
      }

      id = R.id.sw_enable;
      Switch swEnable = ViewBindings.findChildViewById(rootView, id);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_dsd128;
      TextView tvDsd128 = ViewBindings.findChildViewById(rootView, id);
      if (tvDsd128 == null) {
        break missingId;
      }

      id = R.id.tv_dsd256;
      TextView tvDsd256 = ViewBindings.findChildViewById(rootView, id);
      if (tvDsd256 == null) {
        break missingId;
      }

      id = R.id.tv_dsd512;
      TextView tvDsd512 = ViewBindings.findChildViewById(rootView, id);
      if (tvDsd512 == null) {
        break missingId;
      }

      id = R.id.tv_dsd64;
      TextView tvDsd64 = ViewBindings.findChildViewById(rootView, id);
      if (tvDsd64 == null) {
        break missingId;
      }

      // The pcm ids follow text order as well (176, 192, 352, 384, 44, 48, 705, 768, 88, 96),
      // which decides which missing id is reported.
      id = R.id.tv_pcm176;
      TextView tvPcm176 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm176 == null) {
        break missingId;
      }

      id = R.id.tv_pcm192;
      TextView tvPcm192 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm192 == null) {
        break missingId;
      }

      id = R.id.tv_pcm352;
      TextView tvPcm352 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm352 == null) {
        break missingId;
      }

      id = R.id.tv_pcm384;
      TextView tvPcm384 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm384 == null) {
        break missingId;
      }

      id = R.id.tv_pcm44;
      TextView tvPcm44 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm44 == null) {
        break missingId;
      }

      id = R.id.tv_pcm48;
      TextView tvPcm48 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm48 == null) {
        break missingId;
      }

      id = R.id.tv_pcm705;
      TextView tvPcm705 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm705 == null) {
        break missingId;
      }

      id = R.id.tv_pcm768;
      TextView tvPcm768 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm768 == null) {
        break missingId;
      }

      id = R.id.tv_pcm88;
      TextView tvPcm88 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm88 == null) {
        break missingId;
      }

      id = R.id.tv_pcm96;
      TextView tvPcm96 = ViewBindings.findChildViewById(rootView, id);
      if (tvPcm96 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException for any other root type, after
      // all nineteen lookups succeeded.
      return new DialogBottomAsrcBinding((ConstraintLayout) rootView, llHide, rsv, swEnable,
          tvCommentNum, tvDsd128, tvDsd256, tvDsd512, tvDsd64, tvPcm176, tvPcm192, tvPcm352,
          tvPcm384, tvPcm44, tvPcm48, tvPcm705, tvPcm768, tvPcm88, tvPcm96, viewLine);
    }
    // id still holds the failed lookup's value here, because each break happens right after the
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
