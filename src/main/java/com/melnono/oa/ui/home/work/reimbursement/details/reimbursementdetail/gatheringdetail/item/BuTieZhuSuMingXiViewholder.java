/*
 * List-row holder exposing an index text, three title/value text pairs and a subsidy_type
 * container with its text. All are public fields bound once in the constructor, so an adapter can
 * fill them directly.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BuTieZhuSuMingXiViewholder extends BaseViewHolder {

    public TextView indexTv;
    public TextView tsTitleTv;
    public TextView tsTv;
    public TextView bzTitleTv;
    public TextView bzTv;
    public TextView jeTitleTv;
    public TextView jeTv;
    public TextView subsidyTypeTv;
    public LinearLayout subsidyTypeLl;

    public BuTieZhuSuMingXiViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        // index_tv is the same id name used by DelayDetailViewholder and DelayPaymentViewholder.
        indexTv = $$(R.id.index_tv);
        tsTitleTv = $$(R.id.ts_title_tv);
        tsTv = $$(R.id.ts_tv);
        bzTitleTv = $$(R.id.bz_title_tv);
        bzTv = $$(R.id.bz_tv);
        jeTitleTv = $$(R.id.je_title_tv);
        jeTv = $$(R.id.je_tv);
        // The container is bound separately from subsidyTypeTv, so a caller can act on the whole
        // layout and not only its text.
        subsidyTypeLl = $$(R.id.subsidy_type_ll);
        subsidyTypeTv = $$(R.id.subsidy_type_tv);
    }
}
