/*
 * Fetches one loan application's detail by receiptId and processInstanceId through the
 * queryLoanDetail endpoint and hands the result to an ILoanDetailServiceListener.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.response.LoanDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 描述: 借款的网络请求方法
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */

public class LoanDetailService {
  /**
   * @param receiptId            receiptId
   * @param processInstanceId    processInstanceId
   * @param iLoanDetailServiceListener 结果回调
   */
  public void getData(int receiptId, String processInstanceId,  final ILoanDetailServiceListener iLoanDetailServiceListener){
    LoanDetailRequest mRequest= new LoanDetailRequest();
    // receiptId stays an int here, unlike the approval request, which sends it as text.
    mRequest.receiptId = receiptId;
    mRequest.processInstanceId = processInstanceId;
    Call call = ServiceFactory.getInstance().getiReimburseService().queryLoanDetail(mRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // The cast assumes the endpoint yields a LoanDetailResponse; any other BaseResponse
        // subtype throws ClassCastException here.
        LoanDetailResponse mResponse = (LoanDetailResponse) data;

        // Without a listener the response is discarded, since the listener is the only way it
        // reaches the caller.
        if(null != iLoanDetailServiceListener){
          iLoanDetailServiceListener.getDataSuccess(mResponse);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != iLoanDetailServiceListener){
          iLoanDetailServiceListener.getDatafailure(netError);
        }
      }
    });
  }
}
