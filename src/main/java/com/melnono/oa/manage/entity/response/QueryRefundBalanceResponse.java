package com.melnono.oa.manage.entity.response;

import com.melnono.oa.manage.entity.base.BaseResponse;

/**
 * 还款并更新余额
 */
public class QueryRefundBalanceResponse extends BaseResponse {
}
