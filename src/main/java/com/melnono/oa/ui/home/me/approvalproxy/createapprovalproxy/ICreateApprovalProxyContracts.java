/*
 * Defines the calls between the create-proxy screen and its presenter. The presenter starts loads
 * and submits, and answers through the view's success and failure methods, each failure carrying a
 * message to show.
 */
package com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy;

import com.melnono.oa.manage.entity.entity.ApprovalProxyTypeCellEntity;
import com.melnono.oa.manage.entity.entity.User;

import java.util.List;

public interface ICreateApprovalProxyContracts {
    public interface ICreateApprovalProxyView {
        public void loadDataSuccess(List<ApprovalProxyTypeCellEntity> approvalProxyTypeCellEntityList);

        public void loadDataFailure(String message);

        public void sendDataSuccess();

        public void sendDataFailure(String message);
    }

    public interface ICreateApprovalProxyPresenter {
        public void loadApprovalProxyList();

        public void addApprovalProxy(User user, List<Long> longList);

    }
}
