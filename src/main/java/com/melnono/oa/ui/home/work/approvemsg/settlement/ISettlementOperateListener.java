/*
 * Lets the detail list toggle the revoke, re-edit and approve actions on its hosting screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

public interface ISettlementOperateListener {
    void resetRevoke();

    void revoke();

    void reedit();

    void approval();
}
