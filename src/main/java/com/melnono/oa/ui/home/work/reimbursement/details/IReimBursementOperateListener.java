/*
 * Callback contract for four no-argument actions on a reimbursement detail.
 */
package com.melnono.oa.ui.home.work.reimbursement.details;

public interface IReimBursementOperateListener {

    void reedit();

    void approval();

    void revoke();

    void resetRevoke();

}
