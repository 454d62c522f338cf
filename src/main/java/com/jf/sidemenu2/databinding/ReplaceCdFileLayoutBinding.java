/*
 * Wraps the replace_cd_file_layout view tree in an object holding typed views: a grid, two
 * progress bars, a progress container, several text views and the root. inflate builds the tree
 * from the layout and hands it to bind, and bind may also be called directly on an already
 * inflated root. bind checks each required child in a fixed order and stops at the first missing
 * one. A caller therefore gets either a fully populated binding or an exception naming that one
 * id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class ReplaceCdFileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnSure;

  @NonNull
  public final GridView gvImage;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ProgressBar progressbar2;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlSetImg;

  @NonNull
  public final TextView tvCdcover;

  @NonNull
  public final AppTextView tvCopysize;

  @NonNull
  public final AppTextView tvRemaining;

  @NonNull
  public final AppTextView tvStop;

  private ReplaceCdFileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView btnSure, @NonNull GridView gvImage, @NonNull ProgressBar progressbar,
      @NonNull ProgressBar progressbar2, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlSetImg, @NonNull TextView tvCdcover,
      @NonNull AppTextView tvCopysize, @NonNull AppTextView tvRemaining,
      @NonNull AppTextView tvStop) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.gvImage = gvImage;
    this.progressbar = progressbar;
    this.progressbar2 = progressbar2;
    this.rlProgress = rlProgress;
    this.rlSetImg = rlSetImg;
    this.tvCdcover = tvCdcover;
    this.tvCopysize = tvCopysize;
    this.tvRemaining = tvRemaining;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceCdFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not applied during inflation, and
    // the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceCdFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view; the addView below does it
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.replace_cd_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceCdFileLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. If btn_sure is present but gv_image is
      // absent, id is left at R.id.gv_image when the block is exited, and the later views are
      // never looked up.
      id = R.id.btn_sure;
      AppTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.gv_image;
      GridView gvImage = ViewBindings.findChildViewById(rootView, id);
      if (gvImage == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar2;
      ProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      // rl_set_img is the root view itself, so it needs no lookup and has no id that could be
      // reported as missing.
      RelativeLayout rlSetImg = (RelativeLayout) rootView;

      id = R.id.tv_cdcover;
      TextView tvCdcover = ViewBindings.findChildViewById(rootView, id);
      if (tvCdcover == null) {
        break missingId;
      }

      id = R.id.tv_copysize;
      AppTextView tvCopysize = ViewBindings.findChildViewById(rootView, id);
      if (tvCopysize == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      AppTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      AppTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      return new ReplaceCdFileLayoutBinding((RelativeLayout) rootView, btnSure, gvImage,
          progressbar, progressbar2, rlProgress, rlSetImg, tvCdcover, tvCopysize, tvRemaining,
          tvStop);
    }
    // getResourceName yields the full name of the id in package:type/entry form, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
