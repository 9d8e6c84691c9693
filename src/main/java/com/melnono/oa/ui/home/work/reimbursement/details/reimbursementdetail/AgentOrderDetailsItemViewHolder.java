/*
 * Holds the value views of the single-goods detail screen. Each field comes as a container plus
 * its text view, and AgentOrderItemDetailsActivity shows or hides each container depending on
 * whether the goods item has that value.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AgentOrderDetailsItemViewHolder extends BaseViewHolder {

    public LinearLayout spbh_ll;
    public TextView spbh_tv;
    public LinearLayout spje_ll;
    public TextView spje_tv;
    public LinearLayout yhje_ll;
    public TextView yhje_tv;
    public LinearLayout xylx_ll;
    public TextView xylx_tv;
    public LinearLayout ywzt_ll;
    public TextView ywzt_tv;
    public LinearLayout tfzt_ll;
    public TextView tfzt_tv;
    public LinearLayout sfhk_ll;
    public TextView sfhk_tv;
    public LinearLayout bmfb_ll;
    public TextView bmfb_tv;
    public LinearLayout spfb_ll;
    public TextView spfb_tv;

    /**
     * The lookups run in the constructor, so every field is set as soon as the activity's
     * initViewBean returns this holder.
     */
    public AgentOrderDetailsItemViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * The ids must exist in the goods_details layout that AgentOrderItemDetailsActivity inflates,
     * since initControl uses each field without a null check.
     */
    private void initView() {
        spbh_ll = $$(R.id.spbh_ll);
        spbh_tv = $$(R.id.spbh_tv);
        spje_ll = $$(R.id.spje_ll);
        spje_tv = $$(R.id.spje_tv);
        yhje_ll = $$(R.id.yhje_ll);
        yhje_tv = $$(R.id.yhje_tv);
        xylx_ll = $$(R.id.xylx_ll);
        xylx_tv = $$(R.id.xylx_tv);
        ywzt_ll = $$(R.id.ywzt_ll);
        ywzt_tv = $$(R.id.ywzt_tv);
        tfzt_ll = $$(R.id.tfzt_ll);
        tfzt_tv = $$(R.id.tfzt_tv);
        sfhk_ll = $$(R.id.sfhk_ll);
        sfhk_tv = $$(R.id.sfhk_tv);
        bmfb_ll = $$(R.id.bmfb_ll);
        bmfb_tv = $$(R.id.bmfb_tv);
        spfb_ll = $$(R.id.spfb_ll);
        spfb_tv = $$(R.id.spfb_tv);
    }

}
