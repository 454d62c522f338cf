// Stand-in for AndroidPdfViewer's ScrollHandle: the drag handle beside the pages (none here).
package com.github.barteksc.pdfviewer.scroll;

/**
 * Empty here, whereas AndroidPdfViewer's ScrollHandle declares setScroll, setupLayout, show, hide
 * and others.
 */
public interface ScrollHandle {
}
