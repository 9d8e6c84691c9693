/*
 * Callback pair for the agent information query: data on success, a NetError on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.AgentInfoDetailResponse;

public interface IAgentInfoServiceListener {
  void getDataSuccess(AgentInfoDetailResponse agentInfoDetailResponse) ;
  void getDatafailure(NetError netError);

}
