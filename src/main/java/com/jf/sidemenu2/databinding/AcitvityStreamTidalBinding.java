/*
 * Gives typed access to the views of the acitvity_stream_tidal layout, so callers need not repeat
 * id lookups or casts. The inflate overloads hand a freshly inflated root to bind; callers with a
 * view tree already inflated from that layout can call bind directly. bind resolves every required
 * id under the root and wraps the included music bar in its own binding. Only then does it build
 * the instance, so a returned object has every field set and none null. Fields are final and point
 * at the live views, so anything changed through them shows on screen.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.SlidingTabLayout;
import com.jf.sidemenu2.widget.SlidingViewPager;

/**
 * Every field is assigned once in the private constructor, and only bind calls that constructor,
 * after all of its null checks have passed.
 */
public final class AcitvityStreamTidalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final ImageView ivAccounts;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTidalIcon;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * This holds a nested binding, not a view; reach the bar's inner views through its fields and
   * its top view through its getRoot.
   */
  @NonNull
  public final BottomFloatLayoutBinding musicBarLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlLogin;

  /**
   * Refers to the same object as rootView, because bind casts the root for this field instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SlidingTabLayout tbMenu;

  @NonNull
  public final TextView tvRefreshing;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvTidalDescription;

  @NonNull
  public final TextView tvTidalLogin;

  @NonNull
  public final TextView tvTidalTips;

  @NonNull
  public final SlidingViewPager viewPager;

  @NonNull
  public final WebView webview;

  /**
   * Private, so every instance comes from bind, which has already rejected any null argument.
   */
  private AcitvityStreamTidalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnClose, @NonNull ImageView ivAccounts, @NonNull ImageView ivClose,
      @NonNull ImageView ivTidalIcon, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llRefreshing, @NonNull ProgressBar loadingBar,
      @NonNull BottomFloatLayoutBinding musicBarLayout, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tbMenu,
      @NonNull TextView tvRefreshing, @NonNull TextView tvSearch, @NonNull TextView tvSignUp,
      @NonNull TextView tvTidalDescription, @NonNull TextView tvTidalLogin,
      @NonNull TextView tvTidalTips, @NonNull SlidingViewPager viewPager,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivAccounts = ivAccounts;
    this.ivClose = ivClose;
    this.ivTidalIcon = ivTidalIcon;
    this.llMain = llMain;
    this.llRefreshing = llRefreshing;
    this.loadingBar = loadingBar;
    this.musicBarLayout = musicBarLayout;
    this.progressbar = progressbar;
    this.rlLogin = rlLogin;
    this.rlParent = rlParent;
    this.rlTitle = rlTitle;
    this.tbMenu = tbMenu;
    this.tvRefreshing = tvRefreshing;
    this.tvSearch = tvSearch;
    this.tvSignUp = tvSignUp;
    this.tvTidalDescription = tvTidalDescription;
    this.tvTidalLogin = tvTidalLogin;
    this.tvTidalTips = tvTidalTips;
    this.viewPager = viewPager;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvityStreamTidalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not resolved against any container;
    // use the three-argument overload when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvityStreamTidalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and attach
    // is false so the addView below does the attaching. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.acitvity_stream_tidal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitvityStreamTidalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding exactly the id that
    // failed. Lookups run in this fixed order and stop at the first gap. findChildViewById
    // searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.btn_close;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_accounts;
      ImageView ivAccounts = ViewBindings.findChildViewById(rootView, id);
      if (ivAccounts == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tidal_icon;
      ImageView ivTidalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTidalIcon == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.music_bar_layout;
      // Taken as a plain View because it is the top of an included layout, whose concrete type is
      // set by that layout rather than this one.
      View musicBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicBarLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining ids below
      // are searched, so it is ready for the constructor call.
      BottomFloatLayoutBinding binding_musicBarLayout = BottomFloatLayoutBinding.bind(musicBarLayout);

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      // This field names the root itself rather than a child, so it is cast instead of searched; a
      // root of another type throws ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tb_menu;
      SlidingTabLayout tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_tidal_description;
      TextView tvTidalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTidalDescription == null) {
        break missingId;
      }

      id = R.id.tv_tidal_login;
      TextView tvTidalLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTidalLogin == null) {
        break missingId;
      }

      id = R.id.tv_tidal_tips;
      TextView tvTidalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTidalTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SlidingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // private rootView field.
      return new AcitvityStreamTidalBinding((RelativeLayout) rootView, btnClose, ivAccounts,
          ivClose, ivTidalIcon, llMain, llRefreshing, loadingBar, binding_musicBarLayout, progressbar,
          rlLogin, rlParent, rlTitle, tbMenu, tvRefreshing, tvSearch, tvSignUp,
          tvTidalDescription, tvTidalLogin, tvTidalTips, viewPager, webview);
    }
    // Turns the failing numeric id into its full package:type/entry name for the message; for
    // example, a missing webview yields a name ending in :id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
