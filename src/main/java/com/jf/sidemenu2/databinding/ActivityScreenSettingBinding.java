/*
 * Gives typed field access to the views of the activity_screen_setting layout. The inflate methods
 * pass the inflated root to bind, which checks each required id under that root in a fixed order.
 * bind then binds the included title layout through SettingsTitleLayoutBinding and passes
 * everything to the private constructor. The first null lookup ends the block, and bind throws a
 * NullPointerException carrying that id's resource name, so a returned binding has no null field.
 * Unlike the other views, rlParent is not searched for: it is the root view itself, cast to
 * LinearLayout.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

/**
 * All fields are final and set once by the private constructor; instances come only from bind or
 * inflate.
 */
public final class ActivityScreenSettingBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; the same object is also exposed as rlParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included title layout as its own binding, so its child views are reached through
   * this object rather than directly.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  /**
   * Each image id must be present in the layout; bind throws rather than leaving any of these
   * null.
   */
  @NonNull
  public final ImageView ivBlackDouble;

  @NonNull
  public final ImageView ivBlueDouble;

  @NonNull
  public final ImageView ivBlueSingle;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivDarkDouble;

  @NonNull
  public final ImageView ivDarkSingle;

  @NonNull
  public final ImageView ivPlaying;

  /**
   * ivScreen1 to ivScreen10 are ten separate fields, not an array, so code that picks one by
   * number must map the number to the field itself.
   */
  @NonNull
  public final ImageView ivScreen1;

  @NonNull
  public final ImageView ivScreen10;

  @NonNull
  public final ImageView ivScreen2;

  @NonNull
  public final ImageView ivScreen3;

  @NonNull
  public final ImageView ivScreen4;

  @NonNull
  public final ImageView ivScreen5;

  @NonNull
  public final ImageView ivScreen6;

  @NonNull
  public final ImageView ivScreen7;

  @NonNull
  public final ImageView ivScreen8;

  @NonNull
  public final ImageView ivScreen9;

  @NonNull
  public final ImageView ivWhiteCircle;

  @NonNull
  public final ImageView ivWhiteDouble;

  @NonNull
  public final ImageView ivYellowDouble;

  /**
   * The rl containers are looked up separately from their iv images; bind does not check that an
   * image sits inside its matching container.
   */
  @NonNull
  public final RelativeLayout rlBlackDouble;

  @NonNull
  public final RelativeLayout rlBlueDouble;

  @NonNull
  public final RelativeLayout rlBlueSingle;

  @NonNull
  public final RelativeLayout rlCircle;

  @NonNull
  public final RelativeLayout rlDarkDouble;

  @NonNull
  public final RelativeLayout rlDarkSingle;

  /**
   * Not a separate child: bind assigns the root view here, so rlParent and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final RelativeLayout rlPlaying;

  @NonNull
  public final RelativeLayout rlWhiteCircle;

  @NonNull
  public final RelativeLayout rlWhiteDouble;

  @NonNull
  public final RelativeLayout rlYellowDouble;

  /**
   * Parameter order matches bind's argument list; swapping two same-typed parameters such as two
   * ImageViews would still compile and silently cross the fields, so keep both in step.
   */
  private ActivityScreenSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull ImageView ivBlackDouble,
      @NonNull ImageView ivBlueDouble, @NonNull ImageView ivBlueSingle,
      @NonNull ImageView ivCircle, @NonNull ImageView ivDarkDouble,
      @NonNull ImageView ivDarkSingle, @NonNull ImageView ivPlaying, @NonNull ImageView ivScreen1,
      @NonNull ImageView ivScreen10, @NonNull ImageView ivScreen2, @NonNull ImageView ivScreen3,
      @NonNull ImageView ivScreen4, @NonNull ImageView ivScreen5, @NonNull ImageView ivScreen6,
      @NonNull ImageView ivScreen7, @NonNull ImageView ivScreen8, @NonNull ImageView ivScreen9,
      @NonNull ImageView ivWhiteCircle, @NonNull ImageView ivWhiteDouble,
      @NonNull ImageView ivYellowDouble, @NonNull RelativeLayout rlBlackDouble,
      @NonNull RelativeLayout rlBlueDouble, @NonNull RelativeLayout rlBlueSingle,
      @NonNull RelativeLayout rlCircle, @NonNull RelativeLayout rlDarkDouble,
      @NonNull RelativeLayout rlDarkSingle, @NonNull LinearLayout rlParent,
      @NonNull RelativeLayout rlPlaying, @NonNull RelativeLayout rlWhiteCircle,
      @NonNull RelativeLayout rlWhiteDouble, @NonNull RelativeLayout rlYellowDouble) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.ivBlackDouble = ivBlackDouble;
    this.ivBlueDouble = ivBlueDouble;
    this.ivBlueSingle = ivBlueSingle;
    this.ivCircle = ivCircle;
    this.ivDarkDouble = ivDarkDouble;
    this.ivDarkSingle = ivDarkSingle;
    this.ivPlaying = ivPlaying;
    this.ivScreen1 = ivScreen1;
    this.ivScreen10 = ivScreen10;
    this.ivScreen2 = ivScreen2;
    this.ivScreen3 = ivScreen3;
    this.ivScreen4 = ivScreen4;
    this.ivScreen5 = ivScreen5;
    this.ivScreen6 = ivScreen6;
    this.ivScreen7 = ivScreen7;
    this.ivScreen8 = ivScreen8;
    this.ivScreen9 = ivScreen9;
    this.ivWhiteCircle = ivWhiteCircle;
    this.ivWhiteDouble = ivWhiteDouble;
    this.ivYellowDouble = ivYellowDouble;
    this.rlBlackDouble = rlBlackDouble;
    this.rlBlueDouble = rlBlueDouble;
    this.rlBlueSingle = rlBlueSingle;
    this.rlCircle = rlCircle;
    this.rlDarkDouble = rlDarkDouble;
    this.rlDarkSingle = rlDarkSingle;
    this.rlParent = rlParent;
    this.rlPlaying = rlPlaying;
    this.rlWhiteCircle = rlWhiteCircle;
    this.rlWhiteDouble = rlWhiteDouble;
    this.rlYellowDouble = rlYellowDouble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, narrowed from the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params built from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root; parent still
    // lets LayoutInflater create layout params for that root.
    View root = inflater.inflate(R.layout.activity_screen_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a LinearLayout containing every id below; the lookups
   * search under that root.
   */
  @NonNull
  public static ActivityScreenSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so the break that follows leaves the failing id in it
      // for the message after the block.
      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // Runs only after the included root is found, so the nested bind never sees null; failures
      // in the included layout's own children surface from that call before any later id here is
      // checked.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.iv_black_double;
      ImageView ivBlackDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackDouble == null) {
        break missingId;
      }

      id = R.id.iv_blue_double;
      ImageView ivBlueDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueDouble == null) {
        break missingId;
      }

      id = R.id.iv_blue_single;
      ImageView ivBlueSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueSingle == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_dark_double;
      ImageView ivDarkDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkDouble == null) {
        break missingId;
      }

      id = R.id.iv_dark_single;
      ImageView ivDarkSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkSingle == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      // Screen lookups follow the order 1, 10, 2 through 9, so with iv_screen10 and iv_screen2
      // both missing, the error names iv_screen10.
      id = R.id.iv_screen1;
      ImageView ivScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen1 == null) {
        break missingId;
      }

      id = R.id.iv_screen10;
      ImageView ivScreen10 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen10 == null) {
        break missingId;
      }

      id = R.id.iv_screen2;
      ImageView ivScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen2 == null) {
        break missingId;
      }

      id = R.id.iv_screen3;
      ImageView ivScreen3 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen3 == null) {
        break missingId;
      }

      id = R.id.iv_screen4;
      ImageView ivScreen4 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen4 == null) {
        break missingId;
      }

      id = R.id.iv_screen5;
      ImageView ivScreen5 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen5 == null) {
        break missingId;
      }

      id = R.id.iv_screen6;
      ImageView ivScreen6 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen6 == null) {
        break missingId;
      }

      id = R.id.iv_screen7;
      ImageView ivScreen7 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen7 == null) {
        break missingId;
      }

      id = R.id.iv_screen8;
      ImageView ivScreen8 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen8 == null) {
        break missingId;
      }

      id = R.id.iv_screen9;
      ImageView ivScreen9 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen9 == null) {
        break missingId;
      }

      id = R.id.iv_white_circle;
      ImageView ivWhiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteCircle == null) {
        break missingId;
      }

      id = R.id.iv_white_double;
      ImageView ivWhiteDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteDouble == null) {
        break missingId;
      }

      id = R.id.iv_yellow_double;
      ImageView ivYellowDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivYellowDouble == null) {
        break missingId;
      }

      id = R.id.rl_black_double;
      RelativeLayout rlBlackDouble = ViewBindings.findChildViewById(rootView, id);
      if (rlBlackDouble == null) {
        break missingId;
      }

      id = R.id.rl_blue_double;
      RelativeLayout rlBlueDouble = ViewBindings.findChildViewById(rootView, id);
      if (rlBlueDouble == null) {
        break missingId;
      }

      id = R.id.rl_blue_single;
      RelativeLayout rlBlueSingle = ViewBindings.findChildViewById(rootView, id);
      if (rlBlueSingle == null) {
        break missingId;
      }

      id = R.id.rl_circle;
      RelativeLayout rlCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlCircle == null) {
        break missingId;
      }

      id = R.id.rl_dark_double;
      RelativeLayout rlDarkDouble = ViewBindings.findChildViewById(rootView, id);
      if (rlDarkDouble == null) {
        break missingId;
      }

      id = R.id.rl_dark_single;
      RelativeLayout rlDarkSingle = ViewBindings.findChildViewById(rootView, id);
      if (rlDarkSingle == null) {
        break missingId;
      }

      // The cast sits between the rl_dark_single and rl_playing lookups, so if the root is not a
      // LinearLayout a ClassCastException is thrown here, before any missing id among the last
      // four could be reported.
      LinearLayout rlParent = (LinearLayout) rootView;

      id = R.id.rl_playing;
      RelativeLayout rlPlaying = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaying == null) {
        break missingId;
      }

      id = R.id.rl_white_circle;
      RelativeLayout rlWhiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlWhiteCircle == null) {
        break missingId;
      }

      id = R.id.rl_white_double;
      RelativeLayout rlWhiteDouble = ViewBindings.findChildViewById(rootView, id);
      if (rlWhiteDouble == null) {
        break missingId;
      }

      id = R.id.rl_yellow_double;
      RelativeLayout rlYellowDouble = ViewBindings.findChildViewById(rootView, id);
      if (rlYellowDouble == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast to LinearLayout again for
      // the root field, the same object passed as rlParent.
      return new ActivityScreenSettingBinding((LinearLayout) rootView, binding_inTitleLayout,
          ivBlackDouble, ivBlueDouble, ivBlueSingle, ivCircle, ivDarkDouble, ivDarkSingle,
          ivPlaying, ivScreen1, ivScreen10, ivScreen2, ivScreen3, ivScreen4, ivScreen5, ivScreen6,
          ivScreen7, ivScreen8, ivScreen9, ivWhiteCircle, ivWhiteDouble, ivYellowDouble,
          rlBlackDouble, rlBlueDouble, rlBlueSingle, rlCircle, rlDarkDouble, rlDarkSingle, rlParent,
          rlPlaying, rlWhiteCircle, rlWhiteDouble, rlYellowDouble);
    }
    // Converts the id left by the break into its package:type/entry resource name; the exception
    // type is NullPointerException even though no null is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
