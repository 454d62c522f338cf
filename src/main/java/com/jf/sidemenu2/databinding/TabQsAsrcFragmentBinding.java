/*
 * Wraps the tab_qs_asrc_fragment layout, whose root is a RelativeLayout, and exposes fourteen
 * ImageViews, fifteen RelativeLayouts and one Switch, thirty views in all, found by id. The
 * ImageView and RelativeLayout fields come in pairs that share a suffix such as Dsd64 or Pcm44,
 * plus the unpaired rlAsrcEnable and stEnable. bind looks up every view on its own and ties no
 * pair together, so any link between an rl field and its iv field lives in the code that uses the
 * binding. inflate always hands its new root to bind, which throws at the first id it cannot find.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

/**
 * Holds a direct reference to every view with an id in R.layout.tab_qs_asrc_fragment.
 * Every field is non-null once an instance exists, because bind refuses to build one while
 * any view is missing.
 */
public final class TabQsAsrcFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields follow the text order of their names, so ivDsd512 precedes ivDsd64 and ivPcm176
   * precedes ivPcm44. bind checks the ids in the same order.
   */
  @NonNull
  public final ImageView ivDsd128;

  @NonNull
  public final ImageView ivDsd256;

  @NonNull
  public final ImageView ivDsd512;

  @NonNull
  public final ImageView ivDsd64;

  @NonNull
  public final ImageView ivPcm176;

  @NonNull
  public final ImageView ivPcm192;

  @NonNull
  public final ImageView ivPcm352;

  @NonNull
  public final ImageView ivPcm384;

  @NonNull
  public final ImageView ivPcm44;

  @NonNull
  public final ImageView ivPcm48;

  @NonNull
  public final ImageView ivPcm705;

  @NonNull
  public final ImageView ivPcm768;

  @NonNull
  public final ImageView ivPcm88;

  @NonNull
  public final ImageView ivPcm96;

  @NonNull
  public final RelativeLayout rlAsrcEnable;

  @NonNull
  public final RelativeLayout rlDsd128;

  @NonNull
  public final RelativeLayout rlDsd256;

  @NonNull
  public final RelativeLayout rlDsd512;

  @NonNull
  public final RelativeLayout rlDsd64;

  @NonNull
  public final RelativeLayout rlPcm176;

  @NonNull
  public final RelativeLayout rlPcm192;

  @NonNull
  public final RelativeLayout rlPcm352;

  @NonNull
  public final RelativeLayout rlPcm384;

  @NonNull
  public final RelativeLayout rlPcm44;

  @NonNull
  public final RelativeLayout rlPcm48;

  @NonNull
  public final RelativeLayout rlPcm705;

  @NonNull
  public final RelativeLayout rlPcm768;

  @NonNull
  public final RelativeLayout rlPcm88;

  @NonNull
  public final RelativeLayout rlPcm96;

  /**
   * Typed as the platform android.widget.Switch, so the view under st_enable must be that class or
   * a subclass.
   */
  @NonNull
  public final Switch stEnable;

  /**
   * Private, so bind is the only way to get an instance. Of its thirty-one parameters, fourteen
   * are ImageViews and fifteen are RelativeLayouts after the root. Swapping two of the same type
   * in the call from bind would still compile but fill the wrong fields, so both lists must stay
   * in the same order.
   */
  private TabQsAsrcFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDsd128,
      @NonNull ImageView ivDsd256, @NonNull ImageView ivDsd512, @NonNull ImageView ivDsd64,
      @NonNull ImageView ivPcm176, @NonNull ImageView ivPcm192, @NonNull ImageView ivPcm352,
      @NonNull ImageView ivPcm384, @NonNull ImageView ivPcm44, @NonNull ImageView ivPcm48,
      @NonNull ImageView ivPcm705, @NonNull ImageView ivPcm768, @NonNull ImageView ivPcm88,
      @NonNull ImageView ivPcm96, @NonNull RelativeLayout rlAsrcEnable,
      @NonNull RelativeLayout rlDsd128, @NonNull RelativeLayout rlDsd256,
      @NonNull RelativeLayout rlDsd512, @NonNull RelativeLayout rlDsd64,
      @NonNull RelativeLayout rlPcm176, @NonNull RelativeLayout rlPcm192,
      @NonNull RelativeLayout rlPcm352, @NonNull RelativeLayout rlPcm384,
      @NonNull RelativeLayout rlPcm44, @NonNull RelativeLayout rlPcm48,
      @NonNull RelativeLayout rlPcm705, @NonNull RelativeLayout rlPcm768,
      @NonNull RelativeLayout rlPcm88, @NonNull RelativeLayout rlPcm96, @NonNull Switch stEnable) {
    this.rootView = rootView;
    this.ivDsd128 = ivDsd128;
    this.ivDsd256 = ivDsd256;
    this.ivDsd512 = ivDsd512;
    this.ivDsd64 = ivDsd64;
    this.ivPcm176 = ivPcm176;
    this.ivPcm192 = ivPcm192;
    this.ivPcm352 = ivPcm352;
    this.ivPcm384 = ivPcm384;
    this.ivPcm44 = ivPcm44;
    this.ivPcm48 = ivPcm48;
    this.ivPcm705 = ivPcm705;
    this.ivPcm768 = ivPcm768;
    this.ivPcm88 = ivPcm88;
    this.ivPcm96 = ivPcm96;
    this.rlAsrcEnable = rlAsrcEnable;
    this.rlDsd128 = rlDsd128;
    this.rlDsd256 = rlDsd256;
    this.rlDsd512 = rlDsd512;
    this.rlDsd64 = rlDsd64;
    this.rlPcm176 = rlPcm176;
    this.rlPcm192 = rlPcm192;
    this.rlPcm352 = rlPcm352;
    this.rlPcm384 = rlPcm384;
    this.rlPcm44 = rlPcm44;
    this.rlPcm48 = rlPcm48;
    this.rlPcm705 = rlPcm705;
    this.rlPcm768 = rlPcm768;
    this.rlPcm88 = rlPcm88;
    this.rlPcm96 = rlPcm96;
    this.stEnable = stEnable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabQsAsrcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabQsAsrcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which bind
    // expects. parent only supplies layout params.
    View root = inflater.inflate(R.layout.tab_qs_asrc_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabQsAsrcFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so after a break the id names the missing view.
    // Every ImageView is checked before any RelativeLayout, and the Switch comes last. For
    // example, a root missing both iv_pcm44 and rl_dsd64 reports iv_pcm44.
    missingId: {
      id = R.id.iv_dsd128;
      // findChildViewById returns its result typed by the variable it is assigned to. If the view
      // under an id is a different widget class, that assignment throws ClassCastException rather
      // than reaching the missing-id message.
      ImageView ivDsd128 = ViewBindings.findChildViewById(rootView, id);
      if (ivDsd128 == null) {
        break missingId;
      }

      id = R.id.iv_dsd256;
      ImageView ivDsd256 = ViewBindings.findChildViewById(rootView, id);
      if (ivDsd256 == null) {
        break missingId;
      }

      id = R.id.iv_dsd512;
      ImageView ivDsd512 = ViewBindings.findChildViewById(rootView, id);
      if (ivDsd512 == null) {
        break missingId;
      }

      id = R.id.iv_dsd64;
      ImageView ivDsd64 = ViewBindings.findChildViewById(rootView, id);
      if (ivDsd64 == null) {
        break missingId;
      }

      id = R.id.iv_pcm176;
      ImageView ivPcm176 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm176 == null) {
        break missingId;
      }

      id = R.id.iv_pcm192;
      ImageView ivPcm192 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm192 == null) {
        break missingId;
      }

      id = R.id.iv_pcm352;
      ImageView ivPcm352 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm352 == null) {
        break missingId;
      }

      id = R.id.iv_pcm384;
      ImageView ivPcm384 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm384 == null) {
        break missingId;
      }

      id = R.id.iv_pcm44;
      ImageView ivPcm44 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm44 == null) {
        break missingId;
      }

      id = R.id.iv_pcm48;
      ImageView ivPcm48 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm48 == null) {
        break missingId;
      }

      id = R.id.iv_pcm705;
      ImageView ivPcm705 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm705 == null) {
        break missingId;
      }

      id = R.id.iv_pcm768;
      ImageView ivPcm768 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm768 == null) {
        break missingId;
      }

      id = R.id.iv_pcm88;
      ImageView ivPcm88 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm88 == null) {
        break missingId;
      }

      id = R.id.iv_pcm96;
      ImageView ivPcm96 = ViewBindings.findChildViewById(rootView, id);
      if (ivPcm96 == null) {
        break missingId;
      }

      // rl_asrc_enable has no matching ImageView. It is checked between the ImageView group and
      // the paired RelativeLayouts.
      id = R.id.rl_asrc_enable;
      RelativeLayout rlAsrcEnable = ViewBindings.findChildViewById(rootView, id);
      if (rlAsrcEnable == null) {
        break missingId;
      }

      id = R.id.rl_dsd128;
      RelativeLayout rlDsd128 = ViewBindings.findChildViewById(rootView, id);
      if (rlDsd128 == null) {
        break missingId;
      }

      id = R.id.rl_dsd256;
      RelativeLayout rlDsd256 = ViewBindings.findChildViewById(rootView, id);
      if (rlDsd256 == null) {
        break missingId;
      }

      id = R.id.rl_dsd512;
      RelativeLayout rlDsd512 = ViewBindings.findChildViewById(rootView, id);
      if (rlDsd512 == null) {
        break missingId;
      }

      id = R.id.rl_dsd64;
      RelativeLayout rlDsd64 = ViewBindings.findChildViewById(rootView, id);
      if (rlDsd64 == null) {
        break missingId;
      }

      id = R.id.rl_pcm176;
      RelativeLayout rlPcm176 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm176 == null) {
        break missingId;
      }

      id = R.id.rl_pcm192;
      RelativeLayout rlPcm192 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm192 == null) {
        break missingId;
      }

      id = R.id.rl_pcm352;
      RelativeLayout rlPcm352 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm352 == null) {
        break missingId;
      }

      id = R.id.rl_pcm384;
      RelativeLayout rlPcm384 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm384 == null) {
        break missingId;
      }

      id = R.id.rl_pcm44;
      RelativeLayout rlPcm44 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm44 == null) {
        break missingId;
      }

      id = R.id.rl_pcm48;
      RelativeLayout rlPcm48 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm48 == null) {
        break missingId;
      }

      id = R.id.rl_pcm705;
      RelativeLayout rlPcm705 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm705 == null) {
        break missingId;
      }

      id = R.id.rl_pcm768;
      RelativeLayout rlPcm768 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm768 == null) {
        break missingId;
      }

      id = R.id.rl_pcm88;
      RelativeLayout rlPcm88 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm88 == null) {
        break missingId;
      }

      id = R.id.rl_pcm96;
      RelativeLayout rlPcm96 = ViewBindings.findChildViewById(rootView, id);
      if (rlPcm96 == null) {
        break missingId;
      }

      id = R.id.st_enable;
      // Checked last, so the Switch is reported as missing only after all twenty-nine other views
      // were found.
      Switch stEnable = ViewBindings.findChildViewById(rootView, id);
      if (stEnable == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout, even
      // when all thirty children were found.
      return new TabQsAsrcFragmentBinding((RelativeLayout) rootView, ivDsd128, ivDsd256, ivDsd512,
          ivDsd64, ivPcm176, ivPcm192, ivPcm352, ivPcm384, ivPcm44, ivPcm48, ivPcm705, ivPcm768,
          ivPcm88, ivPcm96, rlAsrcEnable, rlDsd128, rlDsd256, rlDsd512, rlDsd64, rlPcm176, rlPcm192,
          rlPcm352, rlPcm384, rlPcm44, rlPcm48, rlPcm705, rlPcm768, rlPcm88, rlPcm96, stEnable);
    }
    // Reached only through a break. The message ends with the full resource name, for example
    // com.jf.sidemenu2:id/rl_pcm96.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
