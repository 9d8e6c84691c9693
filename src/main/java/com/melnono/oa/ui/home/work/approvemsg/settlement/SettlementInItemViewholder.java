/*
 * Holds the views of one settlement-in detail card so that SettlementInAdapter can fill them on
 * each bind. The constructor passes the inflated settlement_in_details_item view to BaseViewHolder
 * and then runs initView once, which assigns each public field from its R.id entry. The adapter
 * then writes text and visibility straight into these fields. Most rows come as a LinearLayout
 * field paired with a TextView field: the adapter hides a whole row through the LinearLayout and
 * writes the value through the TextView.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SettlementInItemViewholder extends BaseViewHolder {
    /**
     * Has no paired container field, so the adapter never hides it; it only receives the numbered
     * card title.
     */
    public TextView title_tv;
    public LinearLayout fylx_ll;
    public TextView fylx_tv;
    public LinearLayout fymc_ll;
    public TextView fymc_tv;
    public LinearLayout ftgs_ll;
    public TextView ftgs_tv;
    public LinearLayout ftgsdjr_ll;
    public TextView ftgsdjr_tv;
    public LinearLayout ftbm_ll;
    public TextView ftbm_tv;
    public LinearLayout syb_ll;
    public TextView syb_tv;
    public LinearLayout zrbh_ll;
    public TextView zrbh_tv;
    public LinearLayout ftje_ll;
    public TextView ftje_tv;
    public LinearLayout yskzkmyeLl;
    public TextView yskzkmyeTv;
    public LinearLayout ysdykmyeLl;
    public TextView ysdykmyeTv;
    public LinearLayout yjysdwbkmydzjjhyeLl;
    public TextView yjysdwbkmydzjjhyeTv;

    public LinearLayout fristLevelUnitLl;
    public TextView fristLevelUnitTv;

    public LinearLayout secondLevelUnitLl;
    public TextView secondLevelUnitTv;
    /**
     * These two labels get their text on every bind from the adapter's type, so their wording
     * depends on the list rather than on one record.
     */
    public TextView frist_level_title_tv;
    public TextView second_level_title_tv;

    public SettlementInItemViewholder(View itemView) {
        super(itemView);
        // initView runs once, right after super(itemView); every field stays null until then.
        initView();
    }

    private void initView() {
        title_tv = $$(R.id.title_tv);
        fylx_ll = $$(R.id.fylx_ll);
        fylx_tv = $$(R.id.fylx_tv);
        fymc_ll = $$(R.id.fymc_ll);
        fymc_tv = $$(R.id.fymc_tv);
        ftgs_ll = $$(R.id.ftgs_ll);
        ftgs_tv = $$(R.id.ftgs_tv);
        ftgsdjr_ll = $$(R.id.ftgsdjr_ll);
        ftgsdjr_tv = $$(R.id.ftgsdjr_tv);
        ftbm_ll = $$(R.id.ftbm_ll);
        ftbm_tv = $$(R.id.ftbm_tv);
        syb_ll = $$(R.id.syb_ll);
        syb_tv = $$(R.id.syb_tv);
        zrbh_ll = $$(R.id.zrbh_ll);
        zrbh_tv = $$(R.id.zrbh_tv);
        ftje_ll = $$(R.id.ftje_ll);
        ftje_tv = $$(R.id.ftje_tv);

        // The balance-row ids use underscores while the fields use camel case, so a new row needs
        // its id and its field name matched here by hand.
        yskzkmyeLl = $$(R.id.yskzkmye_ll);
        ysdykmyeLl = $$(R.id.ysdykmye_ll);
        yskzkmyeTv = $$(R.id.yskzkmye_tv);
        ysdykmyeTv = $$(R.id.ysdykmye_tv);
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);
        frist_level_title_tv = $$(R.id.frist_level_title_tv);
        second_level_title_tv = $$(R.id.second_level_title_tv);

        yjysdwbkmydzjjhyeLl = $$(R.id.yjysdwbkmydzjjhye_ll);
        yjysdwbkmydzjjhyeTv = $$(R.id.yjysdwbkmydzjjhye_tv);
    }
}
