/*
 * Holds the view references for one agent_info_item row set, which AgentInfoAdapter fills when
 * binding. There are 17 pairs, each made of a LinearLayout row (the _ll field) that the adapter
 * shows or hides and a TextView (the _tv field) it writes the value into. The constructor passes
 * the item view to BaseViewHolder and then calls initView, which assigns all 34 fields from R.id
 * lookups through $$.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Each _ll/_tv pair belongs to one row. The adapter only calls setVisibility on the _ll field and
 * setText on the _tv field, so a row's label text lives in the layout and not here.
 */
public class AgentInfoItemViewHolder extends BaseViewHolder {
    public LinearLayout dlslb_ll;
    public TextView dlslb_tv;
    public LinearLayout dlsdw_ll;
    public TextView dlsdw_tv;
    public LinearLayout dlshzzt_ll;
    public TextView dlshzzt_tv;
    public LinearLayout dlrfzr_ll;
    public TextView dlrfzr_tv;
    public LinearLayout kdfs_ll;
    public TextView kdfs_tv;
    public LinearLayout htqsrq_ll;
    public TextView htqsrq_tv;
    public LinearLayout htjzrq_ll;
    public TextView htjzrq_tv;
    public LinearLayout zj_ll;
    public TextView zj_tv;
    public LinearLayout sj_ll;
    public TextView sj_tv;
    public LinearLayout cz_ll;
    public TextView cz_tv;
    public LinearLayout dz_ll;
    public TextView dz_tv;
    public LinearLayout dlssr_ll;
    public TextView dlssr_tv;
    public LinearLayout shcwztfgs_ll;
    public TextView shcwztfgs_tv;
    public LinearLayout ywfzr_ll;
    public TextView ywfzr_tv;
    public LinearLayout xq_ll;
    public TextView xq_tv;
    public LinearLayout jlr_ll;
    public TextView jlr_tv;
    public LinearLayout dlsbz_ll;
    public TextView dlsbz_tv;

    public AgentInfoItemViewHolder(View view) {
        super(view);
        // initView runs inside the constructor, after super(view), so all 34 fields are assigned
        // before onBindViewHolder reads any of them.
        this.initView();
    }

    private void initView() {
        // Each cast must match the widget type declared under that id in agent_info_item; a
        // mismatch throws ClassCastException as soon as the holder is constructed.
        this.dlslb_ll = (LinearLayout) $$(R.id.dlslb_ll);
        this.dlslb_tv = (TextView) $$(R.id.dlslb_tv);
        this.dlsdw_ll = (LinearLayout) $$(R.id.dlsdw_ll);
        this.dlsdw_tv = (TextView) $$(R.id.dlsdw_tv);
        this.dlshzzt_ll = (LinearLayout) $$(R.id.dlshzzt_ll);
        this.dlshzzt_tv = (TextView) $$(R.id.dlshzzt_tv);
        this.dlrfzr_ll = (LinearLayout) $$(R.id.dlrfzr_ll);
        this.dlrfzr_tv = (TextView) $$(R.id.dlrfzr_tv);
        this.kdfs_ll = (LinearLayout) $$(R.id.kdfs_ll);
        this.kdfs_tv = (TextView) $$(R.id.kdfs_tv);
        this.htqsrq_ll = (LinearLayout) $$(R.id.htqsrq_ll);
        this.htqsrq_tv = (TextView) $$(R.id.htqsrq_tv);
        this.htjzrq_ll = (LinearLayout) $$(R.id.htjzrq_ll);
        this.htjzrq_tv = (TextView) $$(R.id.htjzrq_tv);
        this.zj_ll = (LinearLayout) $$(R.id.zj_ll);
        this.zj_tv = (TextView) $$(R.id.zj_tv);
        this.sj_ll = (LinearLayout) $$(R.id.sj_ll);
        this.sj_tv = (TextView) $$(R.id.sj_tv);
        this.cz_ll = (LinearLayout) $$(R.id.cz_ll);
        this.cz_tv = (TextView) $$(R.id.cz_tv);
        this.dz_ll = (LinearLayout) $$(R.id.dz_ll);
        this.dz_tv = (TextView) $$(R.id.dz_tv);
        this.dlssr_ll = (LinearLayout) $$(R.id.dlssr_ll);
        this.dlssr_tv = (TextView) $$(R.id.dlssr_tv);
        this.shcwztfgs_ll = (LinearLayout) $$(R.id.shcwztfgs_ll);
        this.shcwztfgs_tv = (TextView) $$(R.id.shcwztfgs_tv);
        this.ywfzr_ll = (LinearLayout) $$(R.id.ywfzr_ll);
        this.ywfzr_tv = (TextView) $$(R.id.ywfzr_tv);
        this.xq_ll = (LinearLayout) $$(R.id.xq_ll);
        this.xq_tv = (TextView) $$(R.id.xq_tv);
        this.jlr_ll = (LinearLayout) $$(R.id.jlr_ll);
        this.jlr_tv = (TextView) $$(R.id.jlr_tv);
        this.dlsbz_ll = (LinearLayout) $$(R.id.dlsbz_ll);
        this.dlsbz_tv = (TextView) $$(R.id.dlsbz_tv);
    }//end initView
}//end class
