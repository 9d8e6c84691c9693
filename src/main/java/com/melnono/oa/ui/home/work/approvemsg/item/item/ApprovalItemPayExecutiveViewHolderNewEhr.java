/*
 * Holds two views of one PayExecutive approval item in the NewEhr form: the total people count and
 * the approval status. initView sets both right after super(itemView); unlike the other approval
 * holders it keeps no status title view.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemPayExecutiveViewHolderNewEhr extends BaseApprovalItemViewHolder {
    public TextView totalPeopleCountContentTv;
    public TextView approvalStatusContentTv;

    public ApprovalItemPayExecutiveViewHolderNewEhr(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        totalPeopleCountContentTv=$$(R.id.total_people_count_content_tv);
        approvalStatusContentTv=$$(R.id.approval_status_content_tv);
    }
}
