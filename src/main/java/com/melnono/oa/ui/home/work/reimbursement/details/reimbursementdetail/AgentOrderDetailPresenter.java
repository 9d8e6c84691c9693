/*
 * Relays an order-details query to ReimbursementDetailService.getAgentOrderDetails and reports the
 * outcome to the view. On success the whole AgentOrderInfoDetailResponse goes to
 * queryOrderInfoByOrderIdsSuccess. On failure only the NetError's server message goes to
 * queryOrderInfoByOrderIdsFailed. Both callbacks skip the view when mView is null. The service is
 * built in the constructor, before any query can be issued.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.AgentOrderRequest;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IAgentOrderDetailsServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ReimbursementDetailService;
import com.melnono.oa.ui.base.BasePresenter;

public class AgentOrderDetailPresenter extends BasePresenter<IAgentOrderDetailsContract.IAgentOrderDetailsView> implements IAgentOrderDetailsContract.IAgentOrderDetailsPresenter {
    private ReimbursementDetailService mReimbursementDetailService;

    @Override
    public void queryOrderInfoByOrderIds(AgentOrderRequest request) {
        this.mReimbursementDetailService.getAgentOrderDetails(request, new IAgentOrderDetailsServiceListener() {
            @Override
            public void getDataSuccess(AgentOrderInfoDetailResponse response) {
                // The response is dropped rather than dereferencing a null view when mView is not
                // set at the time the service answers.
                if (AgentOrderDetailPresenter.this.mView != null) {
                    AgentOrderDetailPresenter.this.mView.queryOrderInfoByOrderIdsSuccess(response);
                }//end if
            }

            @Override
            public void getDatafailure(NetError error) {
                if (AgentOrderDetailPresenter.this.mView != null) {
                    // The view receives only the server message, which the activity displays in an
                    // alert.
                    AgentOrderDetailPresenter.this.mView.queryOrderInfoByOrderIdsFailed(error.getmServerMessage());
                }//end if
            }
        });
    }

    public AgentOrderDetailPresenter(Activity activity) {
        super(activity);
        // One service instance per presenter; every query from this presenter goes through it.
        this.mReimbursementDetailService = new ReimbursementDetailService();
    }
}
