/*
 * Pairs the approval proxy screen with its presenter. The presenter methods start list loads,
 * refreshes, withdrawals and deletions, and results come back as the matching success or failure
 * callback on the view, with failures carrying a message string.
 */
package com.melnono.oa.ui.home.me.approvalproxy;

import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntity;

import java.util.List;

public interface IApprovalProxyContracts {
    interface IApprovalProxyView {
        /**
         * isEnableLoad tells the view whether another page may exist; the list passed in is the
         * presenter's own list, not a copy.
         */
        void loadDataSuccess(List<ApprovalProxyListCellEntity> approvalProxyListCellEntityList, boolean isEnableLoad);
        void loadDataFailure(String message);
        void cancelProxySuccess();
        void cancelProxyFailure(String message);
        void refreshDataSuccess(List<ApprovalProxyListCellEntity> approvalProxyListCellEntityList, boolean isEnableLoad);
        void refreshDataFailure(String message);
        void deleteProxySuccess();
        void deleteProxyFailure(String message);
    }

    interface IApprovalProxyPresenter{
        void loadApprovalProxyList();
        void cancelApprovalProxy(Long proxyListId);
        void refreshApprovalProxyList();
        void deleteApprovalProxyList(Long proxyListId);

    }
}
