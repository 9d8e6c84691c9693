/*
 * Relays an agent-info query from the view to ReimbursementDetailService and reports the outcome
 * back. On success the full AgentInfoDetailResponse goes to the view's queryAgentInfoSuccess. On
 * failure only the NetError's server message goes to queryAgentInfoFailed. Both callbacks drop the
 * result when mView is null. The service is created in the constructor, so it exists before any
 * query is made.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.AgentInfoRequest;
import com.melnono.oa.manage.entity.response.AgentInfoDetailResponse;
import com.melnono.oa.manage.service.impl.reimbursement.detail.IAgentInfoServiceListener;
import com.melnono.oa.manage.service.impl.reimbursement.detail.ReimbursementDetailService;
import com.melnono.oa.ui.base.BasePresenter;

public class AgentInfoPresenter extends BasePresenter<IAgentInfoContract.IAgentInfoView> implements IAgentInfoContract.IAgentInfoPresenter {
    private ReimbursementDetailService mReimbursementDetailService;

    @Override
    public void queryAgentInfo(AgentInfoRequest agentInfoRequest) {
        this.mReimbursementDetailService.queryAgentInfo(agentInfoRequest, new IAgentInfoServiceListener() {
            @Override
            public void getDataSuccess(AgentInfoDetailResponse response) {
                // The result is discarded instead of dereferencing a null view when mView is no
                // longer set by the time the service answers.
                if (AgentInfoPresenter.this.mView != null) {
                    AgentInfoPresenter.this.mView.queryAgentInfoSuccess(response);
                }
            }

            @Override
            public void getDatafailure(NetError error) {
                if (AgentInfoPresenter.this.mView != null) {
                    // Only the server message string reaches the view, and the activity shows it
                    // as-is in an alert.
                    AgentInfoPresenter.this.mView.queryAgentInfoFailed(error.getmServerMessage());
                }//end if
            }
        });
    }

    public AgentInfoPresenter(Activity activity) {
        super(activity);
        this.mReimbursementDetailService = new ReimbursementDetailService();
    }
}
