/*
 * Pairs a presenter that looks up order information for the order ids in an AgentOrderRequest with
 * a view that receives the AgentOrderInfoDetailResponse on success or a message string on failure.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import com.melnono.oa.manage.entity.entity.AgentOrderRequest;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;

public interface IAgentOrderDetailsContract {

    interface IAgentOrderDetailsPresenter {
        void queryOrderInfoByOrderIds(AgentOrderRequest request);

    }

    interface IAgentOrderDetailsView {
        void queryOrderInfoByOrderIdsSuccess(AgentOrderInfoDetailResponse response);
        void queryOrderInfoByOrderIdsFailed(String msg);
    }

}
