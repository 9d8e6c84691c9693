/*
 * Binds the text fields of a contract renewal detail: staff identity, position, organization,
 * entry and contract dates, contract terms, signing company and business unit, plus a status
 * image. The constructor calls initView once, which assigns each field from an R.id of the item
 * view. Nothing here sets text, so callers fill the views after building the holder. Unlike the
 * repeatable item holders, it neither tags the view nor keeps a reference to it.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ContractRenewContentViewHolder extends BaseViewHolder {
    public TextView approveIdTv;
    public TextView staffNameTv;
    public TextView sexTv;
    public TextView positionNumTv;
    public TextView emailAddressTv;
    public TextView organizationStructureTv;
    public TextView directLeaderTv;
    public TextView positionRankTv;
    public TextView positioNameTv;
    public TextView positionTypeTv;
    public TextView entryTimeaTv;
    public TextView correctionOfDataTv;
    public TextView contractBeginTimeTv;
    public TextView contractEndTimeTv;
    public TextView contractPeriodTv;
    public TextView contractTypeTv;
    public TextView contractRenewTv;
    public TextView signCompanyTv;
    public TextView bussinessUnitTv;
    public TextView mWorkPlaceTv;
    public TextView mCompany;
    public ImageView statusDownIv;

    public ContractRenewContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Several field names differ from their ids: approveIdTv uses approval_id_tv,
     * contractBeginTimeTv uses contract_beginttime_info_tv, contractEndTimeTv uses
     * contract_stoptime_info_tv, contractRenewTv uses contract_renew_reason_info_tv, mWorkPlaceTv
     * uses work_position_tv and mCompany uses company_tv. Search by id, not by field name, when
     * tracing a layout element.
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
        contractBeginTimeTv = $$(R.id.contract_beginttime_info_tv);
        contractEndTimeTv = $$(R.id.contract_stoptime_info_tv);
        contractPeriodTv = $$(R.id.contract_period_info_tv);
        contractTypeTv = $$(R.id.contract_type_info_tv);
        contractRenewTv = $$(R.id.contract_renew_reason_info_tv);
        // The same status_image_down_iv id is also bound by the entry, deferred attendance and
        // delay reimbursement holders.
        statusDownIv = $$(R.id.status_image_down_iv);
        signCompanyTv = $$(R.id.sign_cpmpany_tv);
        bussinessUnitTv = $$(R.id.bussiness_unit_tv);
        mCompany = $$(R.id.company_tv);
        mWorkPlaceTv = $$(R.id.work_position_tv);
    }
}
