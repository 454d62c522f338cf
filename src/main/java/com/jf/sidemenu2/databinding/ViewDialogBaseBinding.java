/*
 * Holds typed references to the eight child views of the view_dialog_base layout under a
 * RelativeLayout root. These are the AppTextViews btn_cancel, btn_sure, tv_content and tv_title,
 * the plain View line_middle, and the RelativeLayouts rl_bottom, rl_content and rl_title. Both
 * inflate overloads end in bind. It searches for these ids in a fixed order and calls the private
 * constructor only when all eight are present, so each public field of a returned instance is
 * non-null. Otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * btn_cancel, btn_sure, line_middle and rl_title are the same R.id constants that UserLoginBinding
 * searches for. Each binding searches only beneath its own root, so the shared ids do not clash.
 */
public final class ViewDialogBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnCancel;

  @NonNull
  public final AppTextView btnSure;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View lineMiddle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private, so instances are built only by bind once every view has been found.
   */
  private ViewDialogBaseBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView btnCancel,
      @NonNull AppTextView btnSure, @NonNull View lineMiddle, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTitle,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.lineMiddle = lineMiddle;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, with parent lending only
    // layout params. attachToParent true then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBaseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in field order, ending with tv_title. If only tv_title is missing, all seven
    // earlier views are found first, and the exception names tv_title.
    missingId: {
      id = R.id.btn_cancel;
      // If a view with this id has another class, assigning it to the typed local throws
      // ClassCastException rather than breaking out.
      AppTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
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

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewDialogBaseBinding((RelativeLayout) rootView, btnCancel, btnSure, lineMiddle,
          rlBottom, rlContent, rlTitle, tvContent, tvTitle);
    }
    // Reached only through a break, with id still holding the constant of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
