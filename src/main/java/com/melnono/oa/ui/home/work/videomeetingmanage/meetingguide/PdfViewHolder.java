/*
 * Holds the PDFView that PdfViewActivity loads the downloaded stream into, the LinearLayout whose
 * background receives the watermark, and a page TextView, all bound from $$ in the constructor.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PdfViewHolder extends BaseViewHolder{
    public PDFView myPdfview;
    public LinearLayout waterMakerLl;
    public TextView myPage;

    public PdfViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        myPdfview=$$(R.id.myPdfview);
        waterMakerLl=$$(R.id.water_maker_ll);
        myPage=$$(R.id.my_Page);
    }
}
