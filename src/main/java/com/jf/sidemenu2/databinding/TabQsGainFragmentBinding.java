/*
 * Gives final, typed access to the views of the tab_qs_gain_fragment layout: a RelativeLayout
 * root, an RVNestedScrollView, and a RelativeLayout, ImageView and TextView for each of the 0db
 * and 9db entries. inflate builds the tree and hands it to bind; bind finds each of the seven
 * children by ID and constructs the binding only when all are present, otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.RVNestedScrollView;

public final class TabQsGainFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv0db;

  @NonNull
  public final ImageView iv9db;

  @NonNull
  public final RelativeLayout rl0db;

  @NonNull
  public final RelativeLayout rl9db;

  @NonNull
  public final RVNestedScrollView rsv;

  @NonNull
  public final TextView tv0db;

  @NonNull
  public final TextView tv9db;

  /**
   * Called only from bind, once all seven lookups have returned non-null views.
   */
  private TabQsGainFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv0db,
      @NonNull ImageView iv9db, @NonNull RelativeLayout rl0db, @NonNull RelativeLayout rl9db,
      @NonNull RVNestedScrollView rsv, @NonNull TextView tv0db, @NonNull TextView tv9db) {
    this.rootView = rootView;
    this.iv0db = iv0db;
    this.iv9db = iv9db;
    this.rl0db = rl0db;
    this.rl9db = rl9db;
    this.rsv = rsv;
    this.tv0db = tv0db;
    this.tv9db = tv9db;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabQsGainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabQsGainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and the parent only shapes
    // its layout params; attaching, when asked, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_qs_gain_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabQsGainFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its ID.
    int id;
    // Lookups run in field order, iv_0db through tv_9db; if rl_0db and tv_9db are both absent,
    // only rl_0db is reported, because the break happens at the third lookup and tv_9db is never
    // reached.
    missingId: {
      id = R.id.iv_0db;
      ImageView iv_0db = ViewBindings.findChildViewById(rootView, id);
      if (iv_0db == null) {
        break missingId;
      }

      id = R.id.iv_9db;
      ImageView iv_9db = ViewBindings.findChildViewById(rootView, id);
      if (iv_9db == null) {
        break missingId;
      }

      id = R.id.rl_0db;
      RelativeLayout rl_0db = ViewBindings.findChildViewById(rootView, id);
      if (rl_0db == null) {
        break missingId;
      }

      id = R.id.rl_9db;
      RelativeLayout rl_9db = ViewBindings.findChildViewById(rootView, id);
      if (rl_9db == null) {
        break missingId;
      }

      id = R.id.rsv;
      RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, id);
      if (rsv == null) {
        break missingId;
      }

      id = R.id.tv_0db;
      TextView tv_0db = ViewBindings.findChildViewById(rootView, id);
      if (tv_0db == null) {
        break missingId;
      }

      id = R.id.tv_9db;
      TextView tv_9db = ViewBindings.findChildViewById(rootView, id);
      if (tv_9db == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout, or a
      // ClassCastException is thrown.
      return new TabQsGainFragmentBinding((RelativeLayout) rootView, iv_0db, iv_9db, rl_0db, rl_9db,
          rsv, tv_0db, tv_9db);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
