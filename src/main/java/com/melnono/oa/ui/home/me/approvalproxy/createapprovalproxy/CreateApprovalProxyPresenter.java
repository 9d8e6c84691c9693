/*
 * Loads the approval-type list and submits a new proxy for the activity, routing each call by
 * whitchSystem. A value of 0 uses ApprovalProxyListService; any other value uses
 * NewOaApplyService. The activity must call setWhitchSystem before loadApprovalProxyList or
 * addApprovalProxy, because both methods read that field when they are called. Results go back
 * through the ICreateApprovalProxyView callbacks only while mView is not null.
 */
package com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ApprovalProxyTypeCellEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.ApprovalProxyTypeRespense;
import com.melnono.oa.manage.service.impl.approvalproxy.ApprovalProxyListService;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyAddListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyTypeListener;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class CreateApprovalProxyPresenter extends BasePresenter<ICreateApprovalProxyContracts.ICreateApprovalProxyView> implements ICreateApprovalProxyContracts.ICreateApprovalProxyPresenter {
    private ApprovalProxyListService mApprovalProxyListService;
    private NewOaApplyService newOaApplyService;
    /**
     * Keeps the last loaded list; it is only handed on to the view here.
     */
    private List<ApprovalProxyTypeCellEntity> mApprovalProxyTypeCellEntityList;
    /**
     * The default of 0 selects ApprovalProxyListService if the setter was never called.
     */
    private int whitchSystem=0;

    public CreateApprovalProxyPresenter(Activity activity) {
        super(activity);
        mApprovalProxyListService = new ApprovalProxyListService();
        newOaApplyService = new NewOaApplyService();
    }

    public void  setWhitchSystem(int whitchSystem){
        this.whitchSystem = whitchSystem;
    }
    @Override
    public void loadApprovalProxyList() {
        // Only 0 selects the first service; any other value, not just 1, goes to
        // NewOaApplyService.
        if(whitchSystem==0){
            mApprovalProxyListService.getApprovalProxyType(new IApprovalProxyTypeListener() {
                @Override
                public void success(ApprovalProxyTypeRespense approvalProxyTypeResponse) {
                    mApprovalProxyTypeCellEntityList = approvalProxyTypeResponse.approvalProxyTypeCellEntityList;
                    if (mView != null) {
                        mView.loadDataSuccess(mApprovalProxyTypeCellEntityList);
                    }
                }

                @Override
                public void failure(NetError error) {
                    if (mView != null) {
                        // The failure callback passes the server message from NetError to the view
                        // as the text for a toast.
                        mView.loadDataFailure(error.getmServerMessage());
                    }
                }
            });
        }else{
            newOaApplyService.getApprovalProxyType(new IApprovalProxyTypeListener() {
                @Override
                public void success(ApprovalProxyTypeRespense approvalProxyTypeResponse) {
                    mApprovalProxyTypeCellEntityList = approvalProxyTypeResponse.approvalProxyTypeCellEntityList;
                    if (mView != null) {
                        mView.loadDataSuccess(mApprovalProxyTypeCellEntityList);
                    }
                }

                @Override
                public void failure(NetError error) {
                    if (mView != null) {
                        mView.loadDataFailure(error.getmServerMessage());
                    }
                }
            });
        }

    }

    @Override
    public void addApprovalProxy(User user, List<Long> longList) {
        if(whitchSystem==0){
            mApprovalProxyListService.addApprovalProxy(user.userId, longList, new IApprovalProxyAddListener() {
                @Override
                public void success() {
                    if (mView != null) {
                        mView.sendDataSuccess();
                    }
                }

                @Override
                public void failure(NetError error) {
                    if (mView != null) {
                        mView.sendDataFailure(error.getmServerMessage());
                    }
                }
            });
        }else{
            newOaApplyService.addApprovalProxy(user, longList, new IApprovalProxyAddListener() {
                @Override
                public void success() {
                    if (mView != null) {
                        mView.sendDataSuccess();
                    }
                }

                @Override
                public void failure(NetError error) {
                    if (mView != null) {
                        mView.sendDataFailure(error.getmServerMessage());
                    }
                }
            });
        }


    }
}
