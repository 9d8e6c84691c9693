/*
 * Holds public references to the content section of a request-funds detail: attachment, details,
 * receivables total and list, comment, and the containers for the request-funds and comment rows.
 * initView fills them during construction, so the holder is ready once built.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RequestFundsContentViewholder extends BaseViewHolder {
    public TextView enclosureTv;
    public TextView requestFundsDetailsTv;
    public LinearLayout requestFundsLl;
    public TextView commentTv;
    public TextView receivablesTotalTv;
    public TextView receivablesTv;
    public LinearLayout commentLl;

    public RequestFundsContentViewholder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        enclosureTv = $$(R.id.enclosure_tv);
        requestFundsDetailsTv = $$(R.id.request_funds_details_tv);
        commentTv = $$(R.id.comment_tv);
        receivablesTotalTv = $$(R.id.receivables_total_tv);
        receivablesTv = $$(R.id.receivables_tv);
        requestFundsLl = $$(R.id.request_funds_ll);
        commentLl = $$(R.id.comment_ll);
    }
}
