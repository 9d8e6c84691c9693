/*
 * Callback pair used by getAgentOrderDetails: the cast AgentOrderInfoDetailResponse on success, or
 * the request's NetError on failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;

/**
 * 描述:代理商回款不同业务类型订单详情
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public interface IAgentOrderDetailsServiceListener {
  void getDataSuccess(AgentOrderInfoDetailResponse agentOrderInfoDetailResponse) ;
  void getDatafailure(NetError netError);
}
