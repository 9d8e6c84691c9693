/*
 * Gives a page its ReimbursementListViewpageListenerEntity through one getter.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

public interface IReimbursementListViewpageListener {

    ReimbursementListViewpageListenerEntity getIntentData();

}
