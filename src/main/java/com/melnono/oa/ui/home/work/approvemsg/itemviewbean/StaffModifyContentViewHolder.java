/*
 * Gathers the display widgets for a staff change approval. It shows the employee's current
 * details, such as name, position, organization, signing company and business unit, next to the
 * changed values, the effective date and the reason. initView is called once from the constructor
 * and casts the result for each layout id into its field, so every field is set before a binder
 * writes text into it. Each changed value has its own LinearLayout row next to its TextView, so a
 * whole row can be shown or hidden through that layout. statusDownIv is the arrow for that
 * expanded state.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class StaffModifyContentViewHolder extends BaseViewHolder{
    //审批
    public TextView approveIdTv;
    //staffname
    public TextView staffNameTv;
    //性别
    public TextView sexTv;
    //岗位编号
    public TextView positionNumTv;
    //邮箱
    public TextView emailAddressTv;
    //所属组织
    public TextView organizationStructureTv;
    //直系领导
    public TextView directLeaderTv;
    //岗位等级，职位名称，职位类型
    public TextView positionRankTv,positioNameTv,positionTypeTv;
    //入职时间
    public TextView entryTimeaTv;
    //签约主体
    public TextView signCompanyTv;
    //BussinessUnit
    public TextView bussinessUnitTv,bussinessChangeUnitTv;
    /**
     * Wraps the changed business unit row, whose value goes into bussinessChangeUnitTv, the change
     * counterpart of bussinessUnitTv.
     */
    public LinearLayout bussinessChangeUnitLl;

    public TextView correctionOfDataTv;
    //所属组织变更信息,岗位变更信息，岗位类型变更信息
    public TextView organizationStructureChangeInfoTv,posiontChangeTv,positionTypeChangeTv;
    //所属岗位信息
    public TextView workPlaceChangeInfoTv;
    //直系领导变更信息
    public TextView directLeaderChangeInfoTv;
    //生效时间
    public TextView effectiveDataInfoTv;
    //变更原因
    public TextView changeReasonInfoTv;
    //是否变动体
    public TextView mIsTaxCompanyChange;
    public LinearLayout organizationStructureChangeInfoLl//组织结构展开
    ,directLeadChangeInfoLl //直系领导展开
    ,positionChangeInfoLl //岗位变更展开
    ,positionTypeChangeInfoLl//岗位类型展开
    ,positionRankChangeInfoLl;//岗位级别展开

    public ImageView statusDownIv;//展开状态箭头
    public TextView positionRankChangeInfoTv;//岗位等级变更后
    //工作地点
    public TextView mWorkPlaceTv;

    public StaffModifyContentViewHolder(View v){
        super(v);
        initView();
    }

    private void initView(){
        // Several field names differ from their ids as they stand: approveIdTv reads
        // approval_id_tv, signCompanyTv reads sign_cpmpany_tv and mWorkPlaceTv reads
        // work_position_tv. A rename on either side must keep each pair matched, or R.id will not
        // compile.
        approveIdTv = (TextView) $$(R.id.approval_id_tv);
        staffNameTv = (TextView) $$(R.id.staffName_tv);
        sexTv = (TextView) $$(R.id.sex_tv);
        positionNumTv = (TextView) $$(R.id.position_num_tv);
        emailAddressTv = (TextView) $$(R.id.email_address_tv);
        organizationStructureTv = (TextView) $$(R.id.organization_structure_tv);
        directLeaderTv = (TextView) $$(R.id.direct_leader_tv);
        positionRankTv = (TextView) $$(R.id.position_rank_tv);
        positioNameTv = (TextView) $$(R.id.position_name_tv);
        positionTypeTv = (TextView) $$(R.id.position_type_tv);
        entryTimeaTv = (TextView) $$(R.id.entry_timea_tv);
        correctionOfDataTv = (TextView) $$(R.id.correctionOf_data_tv);
        organizationStructureChangeInfoTv = (TextView) $$(R.id.organization_structure_change_info_tv);
        workPlaceChangeInfoTv = (TextView) $$(R.id.work_place_change_info_tv);
        directLeaderChangeInfoTv = (TextView) $$(R.id.direct_leader_change_info_tv);
        effectiveDataInfoTv = (TextView) $$(R.id.effective_data_info_tv);
        changeReasonInfoTv = (TextView) $$(R.id.change_reason_info_tv);
        mIsTaxCompanyChange = (TextView) $$(R.id.is_tax_company_change_tv);
        // These read the positon_ ids with the spelling used in the layout, unlike the field name
        // posiontChangeTv. The change rows for position, type and rank each pair a LinearLayout
        // with a TextView set below.
        posiontChangeTv = (TextView) $$(R.id.positon_change_info_tv);
        positionTypeChangeTv = (TextView) $$(R.id.positon_type_change_info_tv);
        organizationStructureChangeInfoLl = (LinearLayout) $$(R.id.organization_structure_change_info_ll);
        directLeadChangeInfoLl = (LinearLayout) $$(R.id.direct_leader_change_info_ll);
        positionRankChangeInfoLl = (LinearLayout) $$(R.id.position_rank_change_info_ll);
        positionRankChangeInfoTv = (TextView) $$(R.id.position_rank_change_info_tv);
        positionChangeInfoLl = (LinearLayout) $$(R.id.positon_change_info_ll);
        positionTypeChangeInfoLl = (LinearLayout) $$(R.id.positon_type_change_info_ll);
        statusDownIv = (ImageView) $$(R.id.status_image_down_iv);
        signCompanyTv = (TextView) $$(R.id.sign_cpmpany_tv);
        bussinessUnitTv = (TextView) $$(R.id.bussiness_unit_tv);
        bussinessChangeUnitLl = (LinearLayout) $$(R.id.bussiness_change_unit_ll);
        bussinessChangeUnitTv = (TextView) $$(R.id.bussiness_change_unit_tv);
        mWorkPlaceTv = (TextView) $$(R.id.work_position_tv);

    }
}
