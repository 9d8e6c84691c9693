/*
 * Holds the views of one contract-renewal approval item: organization structure, contract type,
 * reason, status and status title. The constructor runs initView after super(itemView), and the
 * five public fields are assigned there once and not changed again by this class.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemContractReNewViewHolder extends BaseApprovalItemViewHolder {
    public TextView organizationStructureTv;
    public TextView statusTv;
    public TextView contractTypeTv;
    public TextView reasonTv;
    public TextView statusTitleTv;

    public ApprovalItemContractReNewViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        organizationStructureTv=$$(R.id.approval_organization_structure_content_tv);
        contractTypeTv=$$(R.id.contract_type_content_tv);
        // reasonTv reads reason_content_tv, not the apply_reason_content_tv id that the join and
        // leave holders use.
        reasonTv=$$(R.id.reason_content_tv);
        statusTv=$$(R.id.approval_status_content_tv);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
