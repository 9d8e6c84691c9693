/*
 * Actions a request-funds detail screen exposes: revoke, reset revoke, re-edit, approval.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

public interface IRequestFundsOperateListener {
    void revoke();
    void resetRevoke();
    void reedit();
    void approval();  
}
