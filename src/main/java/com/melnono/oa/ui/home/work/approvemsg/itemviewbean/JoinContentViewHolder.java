/*
 * Holds the read-only text views of a joining-application detail item, such as the approval id,
 * staff name, sex, position details, organisation, leader, email, dates, signing company, business
 * unit and work place. It also holds one status image. Every field is public and is set once in
 * initView for the binding code to fill.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class JoinContentViewHolder extends BaseViewHolder {
    /**
     * Field names do not always match their layout ids exactly; for example, positioNameTv comes
     * from position_name_tv and mWorkPlaceTv from work_position_tv.
     */
    public TextView approveIdTv, staffNameTv, sexTv, positionNumTv, organizationStructureTv,directLeaderTv,positionRankTv,
    positioNameTv,positionTypeTv,correctionOfDataTv;
    public TextView emailAddressTv,entryTimeaTv,joinTimeTv,joinApplyMsgTv,
    signCompanyTv,bussinessUnitTv,mWorkPlaceTv;
    /**
     * This image comes from status_image_down_iv. No listener is attached here.
     */
    public ImageView statusDownIv;
    public JoinContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Uses one lookup per field, in an order that has no effect on behaviour.
     */
    private void initView() {
        approveIdTv = $$(R.id.approval_id_tv);
        staffNameTv = $$(R.id.staffName_tv);
        sexTv = $$(R.id.sex_tv);
        positionNumTv = $$(R.id.position_num_tv);
        emailAddressTv = $$(R.id.email_address_tv);
        organizationStructureTv = $$(R.id.organization_structure_tv);
        directLeaderTv = $$(R.id.direct_leader_tv);
        positionRankTv = $$(R.id.position_rank_tv);
        positioNameTv = $$(R.id.position_name_tv);
        positionTypeTv = $$(R.id.position_type_tv);
        entryTimeaTv = $$(R.id.entry_timea_tv);
        correctionOfDataTv = $$(R.id.correctionOf_data_tv);
        joinTimeTv = $$(R.id.join_time_tv);
        joinApplyMsgTv = $$(R.id.join_apply_msg_tv);
        statusDownIv = $$(R.id.status_image_down_iv);
        signCompanyTv = $$(R.id.sign_cpmpany_tv);
        bussinessUnitTv = $$(R.id.bussiness_unit_tv);
        mWorkPlaceTv = $$(R.id.work_position_tv);
    }
}
