/*
 * Empty view and presenter contracts implemented by the search result screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.approvalsearchresult;

public interface IApprovalSearchResultContract {
    interface IApprovalSearchResultView {}
    interface IApprovalSearchResultPresenter {}
}
