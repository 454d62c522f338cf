/*
 * Binds the netdisk tab layout: a RelativeLayout root, nested bindings for back_operation and
 * choice_count, two RelativeLayouts and a RecyclerView. inflate creates the tree and delegates to
 * bind, which checks the five ids in order and throws, naming the first one it cannot find.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class TabNetdiskFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackOperationBinding backOperation;

  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final RelativeLayout rlNetdisk;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvNetdisk;

  /**
   * Only bind constructs this, and only after all five lookups have succeeded.
   */
  private TabNetdiskFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull ChoiceCountBinding choiceCount,
      @NonNull RelativeLayout rlNetdisk, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvNetdisk) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.choiceCount = choiceCount;
    this.rlNetdisk = rlNetdisk;
    this.rlTop = rlTop;
    this.rvNetdisk = rvNetdisk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabNetdiskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabNetdiskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but is never attached by
    // inflate itself, so the returned view is the layout root; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.tab_netdisk_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabNetdiskFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If only rl_netdisk is missing, the two nested bindings are already built when the break
    // happens, and id is R.id.rl_netdisk when the throw runs.
    missingId: {
      id = R.id.back_operation;
      View backOperation = ViewBindings.findChildViewById(rootView, id);
      if (backOperation == null) {
        break missingId;
      }
      BackOperationBinding binding_backOperation = BackOperationBinding.bind(backOperation);

      id = R.id.choice_count;
      View choiceCount = ViewBindings.findChildViewById(rootView, id);
      if (choiceCount == null) {
        break missingId;
      }
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choiceCount);

      id = R.id.rl_netdisk;
      RelativeLayout rlNetdisk = ViewBindings.findChildViewById(rootView, id);
      if (rlNetdisk == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_netdisk;
      RecyclerView rvNetdisk = ViewBindings.findChildViewById(rootView, id);
      if (rvNetdisk == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's top view is not a RelativeLayout.
      return new TabNetdiskFragmentBinding((RelativeLayout) rootView, binding_backOperation,
          binding_choiceCount, rlNetdisk, rlTop, rvNetdisk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
