/*
 * Binds one bill row's views once, when the holder is built, so that binding can then set text,
 * images and listeners directly. selectIv is the pick toggle and oaDetailTv is the detail link.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RelateBillItemViewholder extends BaseViewHolder {
    public ImageView selectIv;
    public TextView oaTypeTv;
    public TextView oaTimeTv;
    public TextView oaContentTv;
    public TextView oaDetailTv;

    public RelateBillItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        selectIv = (ImageView) $$(R.id.isselect_iv);
        oaTypeTv = (TextView) $$(R.id.oatype_tv);
        oaDetailTv = (TextView) $$(R.id.oadetail_tv);
        oaContentTv = (TextView) $$(R.id.oa_content_tv);
        oaTimeTv = (TextView) $$(R.id.oa_time_tv);
    }
}
