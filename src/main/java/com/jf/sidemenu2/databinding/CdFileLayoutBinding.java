/*
 * Binds the cd_file_layout row so callers get its image view, its two text views and its root
 * through final fields. inflate creates the tree and passes it to bind. bind finds iv_file_img,
 * tv_file_addr and tv_file_name by id and throws an exception naming the first one that is absent.
 * bind also works on roots inflated elsewhere.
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

public final class CdFileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFileImg;

  /**
   * This is the same object as the root returned by getRoot. bind assigns it from the root rather
   * than by lookup.
   */
  @NonNull
  public final RelativeLayout rlCdFile;

  @NonNull
  public final TextView tvFileAddr;

  @NonNull
  public final TextView tvFileName;

  private CdFileLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFileImg,
      @NonNull RelativeLayout rlCdFile, @NonNull TextView tvFileAddr, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivFileImg = ivFileImg;
    this.rlCdFile = rlCdFile;
    this.tvFileAddr = tvFileAddr;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent throws at
    // addView, and a failure in bind leaves the root attached.
    View root = inflater.inflate(R.layout.cd_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdFileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the message after the block names the view that was
    // missing. The root alias needs no id.
    missingId: {
      id = R.id.iv_file_img;
      ImageView ivFileImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImg == null) {
        break missingId;
      }

      RelativeLayout rlCdFile = (RelativeLayout) rootView;

      id = R.id.tv_file_addr;
      TextView tvFileAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAddr == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new CdFileLayoutBinding((RelativeLayout) rootView, ivFileImg, rlCdFile, tvFileAddr,
          tvFileName);
    }
    // This is reached only through a break. For example, a missing tv_file_addr leaves id at
    // R.id.tv_file_addr after iv_file_img was found, and the message names tv_file_addr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
