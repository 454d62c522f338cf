/*
 * Binds the dialog_custom layout. Its root is a RelativeLayout, and it has seven required
 * children: five AppTextViews and two plain views. Inflating goes through bind, which checks the
 * ids one at a time and throws on the first one it cannot find, so every field of a returned
 * binding points at a live view. The fields are final, public and set once in the private
 * constructor. Callers read them straight off the binding.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final AppTextView btnConfirm;

  @NonNull
  public final AppTextView btnNeverNotify;

  /**
   * lineMiddle and lineMiddle2 have separate ids and are separate required views; losing either
   * one fails the whole bind.
   */
  @NonNull
  public final View lineMiddle;

  @NonNull
  public final View lineMiddle2;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  private DialogCustomBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView btnCancel,
      @NonNull AppTextView btnConfirm, @NonNull AppTextView btnNeverNotify,
      @NonNull View lineMiddle, @NonNull View lineMiddle2, @NonNull AppTextView tvMessage,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNeverNotify = btnNeverNotify;
    this.lineMiddle = lineMiddle;
    this.lineMiddle2 = lineMiddle2;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the no-parent case: nothing is attached, and the root keeps only
    // the layout params it declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the returned root equal to
    // the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If line_middle2 is absent, the block exits there with id = R.id.line_middle2, and tv_message
    // and tv_title are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById is generic, so the assignment casts to AppTextView; a view with this id
      // of another type throws ClassCastException rather than reaching the missing-id path.
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_never_notify;
      AppTextView btnNeverNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNeverNotify == null) {
        break missingId;
      }

      id = R.id.line_middle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.line_middle2;
      View lineMiddle2 = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle2 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root must be a RelativeLayout for
      // this cast to succeed.
      return new DialogCustomBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          btnNeverNotify, lineMiddle, lineMiddle2, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A null lookup is reported as NullPointerException carrying the resource name, not as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
