// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): a small working replacement, members the app calls only.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page counts from 0. */
    void onPageChanged(int page, int pageCount);
}
