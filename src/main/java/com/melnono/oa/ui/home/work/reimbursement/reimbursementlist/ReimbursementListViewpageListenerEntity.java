/*
 * Carries a page number, a user id and a reimbursement filter condition as public fields, with no
 * behaviour of its own.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.ReimbursementFilterConditionEntity;

public class ReimbursementListViewpageListenerEntity {

    public int pageNo;
    public long uerId;
    public ReimbursementFilterConditionEntity reimbursementFilterConditionEntity;
}
