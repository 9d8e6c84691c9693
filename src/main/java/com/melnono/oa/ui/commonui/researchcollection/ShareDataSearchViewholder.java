/*
 * Holds the single text view of one share data search row, which is looked up as soon as the
 * holder is constructed.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShareDataSearchViewholder extends BaseViewHolder {
    public TextView shareDataSearchTv;

    public ShareDataSearchViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        shareDataSearchTv = $$(R.id.sharedata_search_tv);
    }
}
