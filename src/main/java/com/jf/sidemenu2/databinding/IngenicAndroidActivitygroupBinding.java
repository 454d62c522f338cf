/*
 * Holds typed references to the ingenic_android_activitygroup views: a LinearLayout root and a
 * LinearLayout child named containerBody. inflate creates the tree and hands it to bind. bind
 * looks up containerBody by id and throws, naming it, when it is absent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;

public final class IngenicAndroidActivitygroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBody;

  /**
   * Refers to the same object as rootView, since bind fills it with the root itself rather than a
   * looked-up child.
   */
  @NonNull
  public final LinearLayout mainMediaService;

  private IngenicAndroidActivitygroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBody, @NonNull LinearLayout mainMediaService) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.mainMediaService = mainMediaService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngenicAndroidActivitygroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngenicAndroidActivitygroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ingenic_android_activitygroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngenicAndroidActivitygroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.containerBody;
      LinearLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // No lookup is made for this field: the root view is reused, so it cannot be missing and no
      // id is checked for it.
      LinearLayout mainMediaService = (LinearLayout) rootView;

      // The cast above already fails with ClassCastException if the root is not a LinearLayout, so
      // this second cast of the same view cannot fail.
      return new IngenicAndroidActivitygroupBinding((LinearLayout) rootView, containerBody,
          mainMediaService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
