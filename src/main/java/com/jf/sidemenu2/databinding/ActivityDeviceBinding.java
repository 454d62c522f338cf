/*
 * Gives typed references to the views of the activity_device layout so callers skip repeated
 * lookups. Both inflate overloads build the tree from R.layout.activity_device and hand its root
 * to bind. bind looks up each required child by id, wraps the included title layout in its own
 * binding, and passes the results to the private constructor. If a required child is absent, bind
 * throws a NullPointerException naming the first missing id rather than returning a partly filled
 * binding. Every field is final, so a binding stays tied to the tree it was built from.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also published as rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding of the included title layout, not the include's raw view, so its
   * children are reached through this object.
   */
  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final View midLine;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlLinkDevice;

  @NonNull
  public final RelativeLayout rlLoad;

  @NonNull
  public final RelativeLayout rlNolinkDevice;

  /**
   * Not found by id: bind fills it with the root itself, so rlParent and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final SwipeMenuRecyclerView rvLink;

  @NonNull
  public final RecyclerView rvNolink;

  @NonNull
  public final SmartRefreshLayout swipeLink;

  @NonNull
  public final SmartRefreshLayout swipeNolink;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvLinkTips;

  @NonNull
  public final AppTextView tvLinkTitle;

  @NonNull
  public final AppTextView tvNoSearchDevice;

  @NonNull
  public final TextView tvNolinkTips;

  @NonNull
  public final AppTextView tvNolinkTitle;

  /**
   * Private so instances come only from bind, which has already checked each argument; the
   * constructor stores references and does no checks of its own.
   */
  private ActivityDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsTitleLayoutBinding inTitleLayout, @NonNull View midLine,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout rlLinkDevice,
      @NonNull RelativeLayout rlLoad, @NonNull RelativeLayout rlNolinkDevice,
      @NonNull RelativeLayout rlParent, @NonNull SwipeMenuRecyclerView rvLink,
      @NonNull RecyclerView rvNolink, @NonNull SmartRefreshLayout swipeLink,
      @NonNull SmartRefreshLayout swipeNolink, @NonNull TextView tipTextView,
      @NonNull TextView tvLinkTips, @NonNull AppTextView tvLinkTitle,
      @NonNull AppTextView tvNoSearchDevice, @NonNull TextView tvNolinkTips,
      @NonNull AppTextView tvNolinkTitle) {
    this.rootView = rootView;
    this.inTitleLayout = inTitleLayout;
    this.midLine = midLine;
    this.progressBar1 = progressBar1;
    this.rlLinkDevice = rlLinkDevice;
    this.rlLoad = rlLoad;
    this.rlNolinkDevice = rlNolinkDevice;
    this.rlParent = rlParent;
    this.rvLink = rvLink;
    this.rvNolink = rvNolink;
    this.swipeLink = swipeLink;
    this.swipeNolink = swipeNolink;
    this.tipTextView = tipTextView;
    this.tvLinkTips = tvLinkTips;
    this.tvLinkTitle = tvLinkTitle;
    this.tvNoSearchDevice = tvNoSearchDevice;
    this.tvNolinkTips = tvNolinkTips;
    this.tvNolinkTitle = tvNolinkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and its layout_ attributes get no
    // parent LayoutParams; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams for that parent
    // type, while attachToRoot false makes inflate return the layout's own root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so a null result breaks out with id holding exactly that
    // view's id; lookups run in the order written, so only the first absent view is reported even
    // when several are missing.
    missingId: {
      id = R.id.in_title_layout;
      // findChildViewById returns null when no descendant of rootView carries this id.
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from
      // SettingsTitleLayoutBinding.bind propagates before the later lookups run.
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.mid_line;
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rl_link_device;
      RelativeLayout rlLinkDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlLinkDevice == null) {
        break missingId;
      }

      id = R.id.rl_load;
      RelativeLayout rlLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlLoad == null) {
        break missingId;
      }

      id = R.id.rl_nolink_device;
      RelativeLayout rlNolinkDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlNolinkDevice == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the NullPointerException below, when the root is
      // not a RelativeLayout, and it happens midway, after six lookups have passed.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rv_link;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this id but another class fails with ClassCastException.
      SwipeMenuRecyclerView rvLink = ViewBindings.findChildViewById(rootView, id);
      if (rvLink == null) {
        break missingId;
      }

      id = R.id.rv_nolink;
      RecyclerView rvNolink = ViewBindings.findChildViewById(rootView, id);
      if (rvNolink == null) {
        break missingId;
      }

      id = R.id.swipe_link;
      SmartRefreshLayout swipeLink = ViewBindings.findChildViewById(rootView, id);
      if (swipeLink == null) {
        break missingId;
      }

      id = R.id.swipe_nolink;
      SmartRefreshLayout swipeNolink = ViewBindings.findChildViewById(rootView, id);
      if (swipeNolink == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tv_link_tips;
      TextView tvLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTips == null) {
        break missingId;
      }

      id = R.id.tv_link_title;
      AppTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_search_device;
      AppTextView tvNoSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchDevice == null) {
        break missingId;
      }

      id = R.id.tv_nolink_tips;
      TextView tvNolinkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNolinkTips == null) {
        break missingId;
      }

      id = R.id.tv_nolink_title;
      AppTextView tvNolinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNolinkTitle == null) {
        break missingId;
      }

      // Reached only when every check passed, so each argument is non-null; rootView is cast again
      // for the root field, giving rootView and rlParent the same object.
      return new ActivityDeviceBinding((RelativeLayout) rootView, binding_inTitleLayout, midLine,
          progressBar1, rlLinkDevice, rlLoad, rlNolinkDevice, rlParent, rvLink, rvNolink, swipeLink,
          swipeNolink, tipTextView, tvLinkTips, tvLinkTitle, tvNoSearchDevice, tvNolinkTips,
          tvNolinkTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name; for example, a layout
    // holding the six earlier views but no rv_link yields "Missing required view with ID: "
    // followed by its package and ":id/rv_link".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
