/*
 * Dialog that shows the bundled lovefund_rule.pdf asset, with a close image that dismisses it. All
 * setup runs in the constructor, so the PDF starts loading when the dialog is created, before show
 * is called.
 */
package com.melnono.oa.ui.lovefund.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.melnono.oa.R;

public class LoveFundRuleDialog extends Dialog {

    Context context;
    ImageView image_close;
    PDFView pdfView;

    public LoveFundRuleDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        initView();
    }

    //初始化
    private void initView(){
        setContentView(R.layout.dialog_lovefund_rule);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        image_close = (ImageView) findViewById(R.id.image_close);

        // Opens at page 0 with vertical scrolling, swipe and double-tap zoom on; the page-change
        // listener does nothing.
        pdfView.fromAsset("lovefund_rule.pdf")
                .defaultPage(0)
                .enableDoubletap(true)
                .swipeHorizontal(false)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .enableSwipe(true)
                .load();

        image_close.setOnClickListener(v -> {
            dismiss();
        });

    }

}
