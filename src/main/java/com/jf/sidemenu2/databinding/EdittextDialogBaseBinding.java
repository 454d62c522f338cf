/*
 * Builds or wraps the edittext_dialog_base view tree, which holds a title, an EditText content
 * field and a bottom bar with cancel and confirm AppTextViews. Both inflate overloads funnel into
 * bind, which resolves the eight child views in a fixed order and stops at the first missing one.
 * The finished object cannot be changed and exposes its RelativeLayout root through getRoot.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class EdittextDialogBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final AppTextView btnSure;

  /**
   * The only editable view in this layout; the other references are labels, containers or the
   * divider.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final View lineMiddle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Reached only from bind, so every field of a constructed instance refers to a view that was
   * found in the tree.
   */
  private EdittextDialogBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView btnCancel, @NonNull AppTextView btnSure, @NonNull EditText etContent,
      @NonNull View lineMiddle, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTitle, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.etContent = etContent;
    this.lineMiddle = lineMiddle;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses the parent to build layout params,
    // and attaching is left to the check below.
    View root = inflater.inflate(R.layout.edittext_dialog_base, parent, false);
    if (attachToParent) {
      // When attachToParent is true this dereferences parent, so a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextDialogBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Example: if btn_cancel and btn_sure exist but et_content does not, the third lookup returns
    // null, the block is exited, and id still equals R.id.et_content for the message below.
    missingId: {
      id = R.id.btn_cancel;
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.line_middle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new EdittextDialogBaseBinding((RelativeLayout) rootView, btnCancel, btnSure, etContent,
          lineMiddle, rlBottom, rlContent, rlTitle, tvTitle);
    }
    // getResourceName gives the full package:type/name form, so the exception names the exact view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
