/*
 * Gives typed access to a small layout with a RelativeLayout root holding a CheckBox and a
 * TextView. The inflate overloads build the tree and pass it to bind, which finds both children by
 * ID and throws if either is missing, so any returned binding has both fields set.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class DatabaseItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDatabase;

  @NonNull
  public final TextView tvDatabase;

  private DatabaseItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbDatabase,
      @NonNull TextView tvDatabase) {
    this.rootView = rootView;
    this.cbDatabase = cbDatabase;
    this.tvDatabase = tvDatabase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatabaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatabaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.database_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatabaseItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // cb_database is checked first, so if both children are missing only cb_database appears in
      // the exception.
      id = R.id.cb_database;
      CheckBox cbDatabase = ViewBindings.findChildViewById(rootView, id);
      if (cbDatabase == null) {
        break missingId;
      }

      id = R.id.tv_database;
      TextView tvDatabase = ViewBindings.findChildViewById(rootView, id);
      if (tvDatabase == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a RelativeLayout then
      // throws ClassCastException.
      return new DatabaseItemLayoutBinding((RelativeLayout) rootView, cbDatabase, tvDatabase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
