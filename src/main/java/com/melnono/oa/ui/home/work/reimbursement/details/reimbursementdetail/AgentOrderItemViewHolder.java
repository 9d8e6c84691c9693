/*
 * Holds the views of one agent order row for AgentOrderDetailsAdapter. Each optional field comes
 * as a container plus its value text, and insert_ll is the container that receives the inflated
 * goods sub-rows.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AgentOrderItemViewHolder extends BaseViewHolder {
    public  TextView title_tv;
    public  LinearLayout ddbh_ll;
    public  TextView ddbh_tv;
    /**
     * The adapter empties this container on every bind and adds one sub-row per goods item, so its
     * children always belong to the entry bound last.
     */
    public  LinearLayout insert_ll;
    public  LinearLayout bmfs_ll;
    public  TextView bmfs_tv;
    public  LinearLayout xm_ll;
    public  TextView xm_tv;
    public  LinearLayout sjh_ll;
    public  TextView sjh_tv;
    public  LinearLayout skje_ll;
    public  TextView skje_tv;
    public  LinearLayout ytje_ll;
    public  TextView ytje_tv;
    public  LinearLayout cjsj_ll;
    public  TextView cjsj_tv;
    public  LinearLayout sfdlstj_ll;
    public  TextView sfdlstj_tv;

    /**
     * The lookups run once here, so binding a recycled row reuses the stored views without
     * searching again.
     */
    public AgentOrderItemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        title_tv = $$(R.id.title_tv);
        ddbh_ll =$$(R.id.ddbh_ll);
        ddbh_tv =$$(R.id.ddbh_tv);
        insert_ll =$$(R.id.insert_ll);
        bmfs_ll =$$(R.id.bmfs_ll);
        bmfs_tv =$$(R.id.bmfs_tv);
        xm_ll =$$(R.id.xm_ll);
        xm_tv =$$(R.id.xm_tv);
        sjh_ll =$$(R.id.sjh_ll);
        sjh_tv =$$(R.id.sjh_tv);
        skje_ll =$$(R.id.skje_ll);
        skje_tv =$$(R.id.skje_tv);
        ytje_ll =$$(R.id.ytje_ll);
        ytje_tv =$$(R.id.ytje_tv);
        cjsj_ll =$$(R.id.cjsj_ll);
        cjsj_tv =$$(R.id.cjsj_tv);
        sfdlstj_ll =$$(R.id.sfdlstj_ll);
        sfdlstj_tv =$$(R.id.sfdlstj_tv);
    }

}
