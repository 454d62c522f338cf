/*
 * Wraps the view tree of the activity_netdisk layout. It holds typed references to the root
 * RelativeLayout, to several child views, and to four bindings of included layouts. inflate builds
 * the tree from the layout resource, optionally adds it to a parent, then hands it to bind. bind
 * looks up every required child by id and either returns a filled binding or throws, naming the id
 * it could not find. Callers use getRoot for the content view and the public fields for direct
 * access.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class ActivityNetdiskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of an included layout, built by passing the child view found under R.id.back_operation
   * to BackOperationBinding.bind.
   */
  @NonNull
  public final BackOperationBinding backOperation;

  @NonNull
  public final ChoiceCountBinding choiceCount;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SettingsTitleLayoutBinding inTitleLayout;

  @NonNull
  public final LinearLayout llRefreshing;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final BottomFloatLayoutBinding musicBarLayout;

  @NonNull
  public final RelativeLayout rlLogin;

  /**
   * Refers to the same object as rootView, because bind takes the root itself for this field
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvRefreshing;

  @NonNull
  public final WebView webview;

  private ActivityNetdiskBinding(@NonNull RelativeLayout rootView,
      @NonNull BackOperationBinding backOperation, @NonNull ChoiceCountBinding choiceCount,
      @NonNull RelativeLayout contentLayout, @NonNull SettingsTitleLayoutBinding inTitleLayout,
      @NonNull LinearLayout llRefreshing, @NonNull RelativeLayout mainContent,
      @NonNull BottomFloatLayoutBinding musicBarLayout, @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvRefreshing, @NonNull WebView webview) {
    this.rootView = rootView;
    this.backOperation = backOperation;
    this.choiceCount = choiceCount;
    this.contentLayout = contentLayout;
    this.inTitleLayout = inTitleLayout;
    this.llRefreshing = llRefreshing;
    this.mainContent = mainContent;
    this.musicBarLayout = musicBarLayout;
    this.rlLogin = rlLogin;
    this.rlParent = rlParent;
    this.rlTop = rlTop;
    this.tvRefreshing = tvRefreshing;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the layout's own root rather than the
    // parent. If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetdiskBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the code after the labelled block can report which view was
    // absent.
    int id;
    // Each lookup breaks out of this block on the first null, so reaching the return means every
    // required view was found. Example: if content_layout is absent, back_operation and
    // choice_count are bound first, then id is set to R.id.content_layout and the exception names
    // that resource.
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

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.in_title_layout;
      View inTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTitleLayout == null) {
        break missingId;
      }
      SettingsTitleLayoutBinding binding_inTitleLayout = SettingsTitleLayoutBinding.bind(inTitleLayout);

      id = R.id.ll_refreshing;
      LinearLayout llRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshing == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.music_bar_layout;
      View musicBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicBarLayout == null) {
        break missingId;
      }
      BottomFloatLayoutBinding binding_musicBarLayout = BottomFloatLayoutBinding.bind(musicBarLayout);

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and rlParent end up
      // identical.
      return new ActivityNetdiskBinding((RelativeLayout) rootView, binding_backOperation,
          binding_choiceCount, contentLayout, binding_inTitleLayout, llRefreshing, mainContent,
          binding_musicBarLayout, rlLogin, rlParent, rlTop, tvRefreshing, webview);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
