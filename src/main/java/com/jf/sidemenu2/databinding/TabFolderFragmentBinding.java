/*
 * Maps the folder tab layout onto typed fields: a RelativeLayout root and eleven required views
 * beneath it, among them three RecyclerViews, an RVNestedScrollView, a plain TextView, and the
 * nested BackOperationBinding and ChoiceCountBinding. inflate produces the view tree and passes
 * its root to bind, and bind can also take a tree built by other means. bind checks the ids one
 * after another and returns an instance only if every one is found; otherwise it throws with the
 * name of the first id that is missing.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.RVNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TabFolderFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackOperationBinding backOperation;

  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RVNestedScrollView rsv;

  @NonNull
  public final RecyclerView rvDlna;

  @NonNull
  public final RecyclerView rvStorage;

  @NonNull
  public final RecyclerView rvSumba;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRefreshing;

  /**
   * Reached only from bind after all eleven lookups succeed; the arguments are stored as given.
   */
  private TabFolderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull ChoiceCountBinding choiceCount,
      @NonNull LinearLayout llRefreshing, @NonNull LinearLayout llStorage,
      @NonNull RelativeLayout rlTop, @NonNull RVNestedScrollView rsv, @NonNull RecyclerView rvDlna,
      @NonNull RecyclerView rvStorage, @NonNull RecyclerView rvSumba,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.choiceCount = choiceCount;
    this.llRefreshing = llRefreshing;
    this.llStorage = llStorage;
    this.rlTop = rlTop;
    this.rsv = rsv;
    this.rvDlna = rvDlna;
    this.rvStorage = rvStorage;
    this.rvSumba = rvSumba;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached; with no parent, the root's own layout_ attributes are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout parameters while
    // the call still returns the layout's own root. The root is then added to parent only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_folder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFolderFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every break lands right after this block with id naming the lookup that failed; the block
    // cannot be completed without a break, because it ends in a return.
    missingId: {
      id = R.id.back_operation;
      View backOperation = ViewBindings.findChildViewById(rootView, id);
      if (backOperation == null) {
        break missingId;
      }
      // Binding the subtree here, before the next lookup, means a problem inside back_operation is
      // raised before the remaining ids are checked.
      BackOperationBinding binding_backOperation = BackOperationBinding.bind(backOperation);

      id = R.id.choice_count;
      View choiceCount = ViewBindings.findChildViewById(rootView, id);
      if (choiceCount == null) {
        break missingId;
      }
      ChoiceCountBinding binding_choiceCount = ChoiceCountBinding.bind(choiceCount);

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rsv;
      RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, id);
      if (rsv == null) {
        break missingId;
      }

      id = R.id.rv_dlna;
      RecyclerView rvDlna = ViewBindings.findChildViewById(rootView, id);
      if (rvDlna == null) {
        break missingId;
      }

      id = R.id.rv_storage;
      RecyclerView rvStorage = ViewBindings.findChildViewById(rootView, id);
      if (rvStorage == null) {
        break missingId;
      }

      id = R.id.rv_sumba;
      RecyclerView rvSumba = ViewBindings.findChildViewById(rootView, id);
      if (rvSumba == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      // The generic lookup result is cast to the declared type at assignment, so a view at
      // tv_refreshing that is not a TextView throws ClassCastException rather than being reported
      // as missing.
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a RelativeLayout; another class would
      // throw ClassCastException at this point.
      return new TabFolderFragmentBinding((RelativeLayout) rootView, binding_backOperation,
          binding_choiceCount, llRefreshing, llStorage, rlTop, rsv, rvDlna, rvStorage, rvSumba,
          swipeRefreshLayout, tvRefreshing);
    }
    // If rv_storage is absent but every id before it is present, id is still R.id.rv_storage here,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
