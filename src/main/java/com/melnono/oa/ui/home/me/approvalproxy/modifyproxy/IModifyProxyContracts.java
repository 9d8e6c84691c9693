/*
 * Declares the contract for changing an approval proxy: the presenter submits the new agent, and
 * the view gets a success call or a failure call with an error message.
 */
package com.melnono.oa.ui.home.me.approvalproxy.modifyproxy;

import com.melnono.oa.manage.entity.entity.User;

public interface IModifyProxyContracts {

    interface IModifyProxyView {

        void modifyProxySuccess();

        void modifyProxyFailure(String errorMsg);

    }

    interface IModifyProxyPresenter {

        /**
         * 修改审批代理人
         * @param manageApporveId
         * @param user
         * @param approveTypeId
         */
        void modifyApprovalProxy(Long manageApporveId, User user, Long approveTypeId);
    }
}
