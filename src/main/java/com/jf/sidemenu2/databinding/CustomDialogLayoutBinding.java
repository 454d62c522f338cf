/*
 * Gives typed access to one layout with a LinearLayout root and seven children: a ProgressBar, a
 * RelativeLayout, a TextView and four AppTextViews. The inflate overloads create the tree and hand
 * it to bind, which is also usable on a tree built elsewhere. The seven lookups run in a fixed
 * order and any miss aborts with an exception, so a returned binding holds all seven children and
 * the root.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final AppTextView tvCancel;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvOk;

  @NonNull
  public final AppTextView tvTitle;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tipTextView, @NonNull AppTextView tvCancel, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvOk, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlLoading = rlLoading;
    this.tipTextView = tipTextView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only provides layout parameters here. When attachToParent is true the
    // root is added afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Labelled block: each failed lookup breaks out past the return, leaving id at the failing ID
    // for the message below. Reaching the return means all seven lookups found a view.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No field here aliases the root; the root is only cast, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, progressBar, rlLoading,
          tipTextView, tvCancel, tvContent, tvOk, tvTitle);
    }
    // getResourceName converts the numeric ID back to its full resource name for the message. An
    // ID absent from the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
