/*
 * Binds the activity_frequency layout, rooted in a LinearLayout, to typed fields for a checkbox, a
 * list view, a row layout, a custom text view and the nested title binding. bind finds the five
 * children by id and stops with a NullPointerException at the first one missing. The inflate
 * methods build the tree and pass its root to bind.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class ActivityFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFrequencyUse;

  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final ListView lvRateList;

  @NonNull
  public final RelativeLayout rlFrequencyUse;

  /**
   * findChildViewById is generic, so its result is cast to AppTextView here, and a view with this
   * id of another class fails with ClassCastException.
   */
  @NonNull
  public final AppTextView tvFrequencyUse;

  /**
   * Private; only bind calls it, after every view was found, so no field is null.
   */
  private ActivityFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFrequencyUse, @NonNull SettingsTitleLayoutBinding inTitleLayout,
      @NonNull ListView lvRateList, @NonNull RelativeLayout rlFrequencyUse,
      @NonNull AppTextView tvFrequencyUse) {
    this.rootView = rootView;
    this.cbFrequencyUse = cbFrequencyUse;
    this.inTitleLayout = inTitleLayout;
    this.lvRateList = lvRateList;
    this.rlFrequencyUse = rlFrequencyUse;
    this.tvFrequencyUse = tvFrequencyUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done separately so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrequencyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id; a layout without
    // lv_rate_list stops there before rl_frequency_use is searched.
    missingId: {
      id = R.id.cb_frequency_use;
      CheckBox cbFrequencyUse = ViewBindings.findChildViewById(rootView, id);
      if (cbFrequencyUse == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.lv_rate_list;
      ListView lvRateList = ViewBindings.findChildViewById(rootView, id);
      if (lvRateList == null) {
        break missingId;
      }

      id = R.id.rl_frequency_use;
      RelativeLayout rlFrequencyUse = ViewBindings.findChildViewById(rootView, id);
      if (rlFrequencyUse == null) {
        break missingId;
      }

      id = R.id.tv_frequency_use;
      AppTextView tvFrequencyUse = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyUse == null) {
        break missingId;
      }

      return new ActivityFrequencyBinding((LinearLayout) rootView, cbFrequencyUse,
          binding_inTitleLayout, lvRateList, rlFrequencyUse, tvFrequencyUse);
    }
    // Resolves the id to its full resource name for the message, so the exception names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
