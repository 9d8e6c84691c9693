/*
 * Holds the single PDFView of the guide layout, bound from $$ with R.id.pdfview in the constructor
 * so MeetingGuideActivity can configure it.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide;

import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MeetingGuideViewHolder extends BaseViewHolder {
    public PDFView pdfView;
    public MeetingGuideViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        pdfView = $$(R.id.pdfview);
        }
}
