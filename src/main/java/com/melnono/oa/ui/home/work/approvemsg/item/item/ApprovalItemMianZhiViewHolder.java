/*
 * Holds the views of one removal-from-post approval item: content views for organization
 * structure, effective time, change reason and status, a transmit control, and a title view for
 * each of those rows. initView runs once after super(view) and assigns all ten public fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 免职
 */

public class ApprovalItemMianZhiViewHolder extends BaseApprovalItemViewHolder {

    public TextView organizationStructureTv;
    public TextView effectTimeTv;
    public TextView statusTv;
    public TextView transmitTv;
    public TextView changeReasonTv;
    public TextView statusTitleTv;
    public TextView applyChangeReasonTitleTv;//申请变更原因标题
    public TextView effectTimeTitleTv;//生效时间标题
    public TextView approvalOrganizationStructureTitleTv;//组织架构标题
    public TextView approvalStatusTitleTv;//审批状态标题

    public ApprovalItemMianZhiViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView() {
        organizationStructureTv = $$(R.id.approval_organization_structure_content_tv);
        effectTimeTv = $$(R.id.effect_time_content_tv);
        changeReasonTv = $$(R.id.apply_change_reason_content_tv);
        statusTv = $$(R.id.approval_status_content_tv);
        transmitTv=$$(R.id.transmit_btn);
        statusTitleTv=$$(R.id.approval_status_title_tv);

        // Besides the content views, this holder keeps the row title views too, so code holding it
        // can reach the titles as well as the contents.
        applyChangeReasonTitleTv=$$(R.id.apply_change_reason_title_tv);
        effectTimeTitleTv=$$(R.id.effect_time_title_tv);
        // approvalStatusTitleTv is set from approval_status_title_tv, the same id as statusTitleTv
        // above, so both fields are filled from one id.
        approvalStatusTitleTv=$$(R.id.approval_status_title_tv);
        approvalOrganizationStructureTitleTv=$$(R.id.approval_organization_structure_title_tv);
    }
}
