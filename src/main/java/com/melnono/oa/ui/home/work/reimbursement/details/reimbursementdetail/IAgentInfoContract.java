/*
 * Pairs a presenter that requests summary agent information from an AgentInfoRequest with a view
 * that receives either the AgentInfoDetailResponse on success or a message string on failure.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import com.melnono.oa.manage.entity.entity.AgentInfoRequest;
import com.melnono.oa.manage.entity.response.AgentInfoDetailResponse;

public interface IAgentInfoContract {

    interface IAgentInfoPresenter {
        /**
         * 获取汇总信息
         * */
        void queryAgentInfo(AgentInfoRequest request);
    }

    interface IAgentInfoView {

        void queryAgentInfoSuccess(AgentInfoDetailResponse response);

        void queryAgentInfoFailed(String msg);
    }
}
