/*
 * Sends a revoke request carrying a receipt's receiptId, processInstanceId and receiptType to
 * queryRevoke. It then passes either the RevokeResponse or the NetError to an
 * IRevokeServiceListener.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.RevokeRequest;
import com.melnono.oa.manage.entity.response.RevokeResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 描述: 撤销
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public class RevokeService {
  /**
   * @param receiptId            receiptId
   * @param processInstanceId    processInstanceId
   * @param receiptType          receiptType
   * @param iRevokeServiceListener 结果回调
   */
  public void revoke(int receiptId, String processInstanceId, int receiptType, final IRevokeServiceListener iRevokeServiceListener){
    RevokeRequest mRequest= new RevokeRequest();
    mRequest.receiptId = receiptId;
    mRequest.processInstanceId = processInstanceId;
    // receiptType is sent to the server here, whereas the detail queries use it only locally to
    // pick an endpoint.
    mRequest.receiptType = receiptType;
    Call call = ServiceFactory.getInstance().getiReimburseService().queryRevoke(mRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // The cast expects queryRevoke to return a RevokeResponse, which goes to the listener
        // whole.
        RevokeResponse mResponse = (RevokeResponse) data;
        // With a null listener the revoke request still goes out; only the notification is
        // skipped.
        if(null != iRevokeServiceListener){
          iRevokeServiceListener.onRevokeSuccess(mResponse);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != iRevokeServiceListener){
          iRevokeServiceListener.onRevokeFailed(netError);
        }
      }
    });
  }
}
