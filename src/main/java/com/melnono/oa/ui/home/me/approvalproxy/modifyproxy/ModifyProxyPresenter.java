/*
 * Submits an agent change for an approval proxy to one of two back-end services, chosen by
 * whitchSystem, and relays the outcome to the view. Both paths use an IApprovalProxyModifyListener
 * whose success and failure map to the same two view callbacks.
 */
package com.melnono.oa.ui.home.me.approvalproxy.modifyproxy;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.service.impl.approvalproxy.ApprovalProxyListService;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyModifyListener;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

public class ModifyProxyPresenter extends BasePresenter<IModifyProxyContracts.IModifyProxyView> implements IModifyProxyContracts.IModifyProxyPresenter {

    private ApprovalProxyListService mApprovalProxyListService;
    private NewOaApplyService newOaApplyService;

    /**
     * Set by the activity through setWhitchSystem before any submit. The default 0 selects
     * ApprovalProxyListService.
     */
    private int whitchSystem = 0; //  0为总部审批代理， 1为新oa的审批代理

    public ModifyProxyPresenter(Activity activity) {
        super(activity);
        mApprovalProxyListService = new ApprovalProxyListService();
        newOaApplyService = new NewOaApplyService();
    }

    public void setWhitchSystem(int whitchSystem) {
        this.whitchSystem = whitchSystem;
    }

    @Override
    public void modifyApprovalProxy(Long manageApporveId, User user, Long approveTypeId) {
        // Only 0 selects ApprovalProxyListService, which receives just the user id plus
        // approveTypeId. Any other value goes to NewOaApplyService, which gets the whole User and
        // no approveTypeId.
        if (whitchSystem == 0) {
            mApprovalProxyListService.modifyApprovalProxy(manageApporveId, user.userId, approveTypeId, new IApprovalProxyModifyListener() {
                @Override
                public void success() {
                    // A callback that arrives while mView is null is dropped without notifying
                    // anyone.
                    if (mView != null) {
                        mView.modifyProxySuccess();
                    }
                }

                @Override
                public void failure(NetError error) {
                    if (mView != null) {
                        // The server message is passed unchanged, and the view shows it as a
                        // toast.
                        mView.modifyProxyFailure(error.getmServerMessage());
                    }
                }
            });
        } else {
            newOaApplyService.modifyApprovalProxy(manageApporveId, user, new IApprovalProxyModifyListener() {
                @Override
                public void success() {
                    if (mView != null) {
                        mView.modifyProxySuccess();
                    }
                }

                @Override
                public void failure(NetError error) {
                    if (mView != null) {
                        mView.modifyProxyFailure(error.getmServerMessage());
                    }
                }
            });
        }
    }
}
