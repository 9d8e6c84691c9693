/*
 * Queries one refund's detail via queryRefundDetail and unwraps the outcome before calling back.
 * Success gets just the QueryRefundDetailEntity field, and failure gets just the server message
 * string, not the full response or NetError.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.manage.entity.request.QueryRefundDetailRequest;
import com.melnono.oa.manage.entity.response.QueryRefundDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 描述:退款详情
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public class RefundDetailService {
  /**
   * @param receiptId            receiptId
   * @param processInstanceId    processInstanceId
   * @param iRefundDetailListener 结果回调
   */
  public void queryRefundDetail(int receiptId, String processInstanceId, final IRefundDetailListener iRefundDetailListener){
    QueryRefundDetailRequest mRequest= new QueryRefundDetailRequest();
    mRequest.receiptId = receiptId;
    mRequest.processInstanceId = processInstanceId;
    Call call = ServiceFactory.getInstance().getiReimburseService().queryRefundDetail(mRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // The cast relies on queryRefundDetail producing a QueryRefundDetailResponse.
        QueryRefundDetailResponse mResponse = (QueryRefundDetailResponse) data;
        // The entity is taken from the response before the listener check, so this read happens
        // even when the listener is null.
        QueryRefundDetailEntity queryRefundDetailEntities = mResponse.queryRefundDetailEntity;
        if(null != iRefundDetailListener){
          iRefundDetailListener.success(queryRefundDetailEntities);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != iRefundDetailListener){
          // Only the server message reaches the caller; anything else the NetError carries is
          // dropped here.
          iRefundDetailListener.failure(netError.getmServerMessage());
        }
      }
    });
  }
}
