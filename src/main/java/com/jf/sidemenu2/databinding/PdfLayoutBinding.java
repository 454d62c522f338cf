/*
 * Binds pdf_layout, a RelativeLayout root holding a single PDFView widget, to a typed field.
 * inflate creates the layout and passes it to bind, which finds the PDFView by id. If the PDFView
 * is absent, bind throws a NullPointerException that names the pdfView id.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.jf.sidemenu2.R;

public final class PdfLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  private PdfLayoutBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the view is added to parent before bind
    // runs, so parent must be non-null, and it keeps the view even if bind throws.
    View root = inflater.inflate(R.layout.pdf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, and a root that is not a RelativeLayout
      // throws ClassCastException.
      return new PdfLayoutBinding((RelativeLayout) rootView, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
