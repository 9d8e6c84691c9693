/*
 * Refund detail callback: success gets the entity taken out of the response, and failure gets only
 * the server message text.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;

/**
 * 描述:退款详情接口
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public interface IRefundDetailListener {
  void success(QueryRefundDetailEntity queryRefundDetailEntity);
  void failure(String s);
}
