/*
 * Binds the dialog_exit_mirror layout under a RelativeLayout root. It holds cancel and confirm
 * AppTextViews, a title and a message, a divider view and a bottom RelativeLayout. inflate builds
 * the tree and delegates to bind. bind finds the six children in order and fails fast on the first
 * missing id, so callers get either a complete binding or an exception, never null fields.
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

public final class DialogExitMirrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final AppTextView btnConfirm;

  @NonNull
  public final View lineMiddle;

  /**
   * rlBottom is itself a container inside the root; any views nested in it are reachable here only
   * if they have their own field, and none do.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Every argument comes from a successful lookup in bind, so none of these fields are null.
   */
  private DialogExitMirrorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView btnCancel, @NonNull AppTextView btnConfirm, @NonNull View lineMiddle,
      @NonNull RelativeLayout rlBottom, @NonNull AppTextView tvMessage,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.lineMiddle = lineMiddle;
    this.rlBottom = rlBottom;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the inflated root stands alone until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_mirror, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMirrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run btn_cancel, btn_confirm, line_middle, rl_bottom, tv_message, tv_title. A missing
    // rl_bottom, for example, leaves id = R.id.rl_bottom and skips the last two.
    missingId: {
      id = R.id.btn_cancel;
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.line_middle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      // Found by id anywhere beneath the root, not just among direct children, so its nesting
      // depth in the layout does not matter.
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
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

      // Only this path returns; every break goes to the throw below.
      return new DialogExitMirrorBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          lineMiddle, rlBottom, tvMessage, tvTitle);
    }
    // Converts the last attempted id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
