/*
 * Builds an ApprovalReimbursementRequest for one approval decision, sends it to the reimburse
 * service's approveSingle endpoint and reports only success or failure to an
 * IApproveServiceListener. Both methods fill the same core fields. approveFor2_8_2 also sets
 * opType, lastKey and replyUser when they are given. The response body is never passed on, so
 * callers learn only whether the call succeeded.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ApprovalReimbursementRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 描述:请求网络的数据处理类(外部调用，需要知道请求成功或者失败的结果)
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public class ApproveService {
  /**
   * @param isApproved           是否同意
   * @param comment              批注
   * @param taskId               taskId
   * @param receiptId            receiptId
   * @param processInstanceId
   * @param receiptType          receiptType
   * @param iApproveServiceListener
   */
  public void approve(boolean isApproved, String comment, long taskId, int receiptId, String processInstanceId,
      int receiptType, final IApproveServiceListener iApproveServiceListener){
    ApprovalReimbursementRequest approvalReimbursementRequest  = new ApprovalReimbursementRequest();
    // The request carries ids as strings, built by concatenation: receiptId 42 becomes "42".
    approvalReimbursementRequest.receiptId = receiptId + "";
    approvalReimbursementRequest.processInstanceId = processInstanceId;

    approvalReimbursementRequest.receiptType = receiptType;
    approvalReimbursementRequest.approved = isApproved;
    approvalReimbursementRequest.comment = comment;
    // taskId is a long and becomes its decimal text the same way, so 9000000001 becomes
    // "9000000001".
    approvalReimbursementRequest.taskId = taskId+"";

    // The Call is built first and then handed to httpIReimbursementRequest, which runs it and
    // invokes one of the two callbacks below.
    Call call = ServiceFactory.getInstance().getiReimburseService().approveSingle(approvalReimbursementRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // A null listener is accepted: the request still goes out, and its outcome is dropped.
        if(null != iApproveServiceListener){
          iApproveServiceListener.onApproveSuccess();
        }
      }
      // The NetError is forwarded unchanged, so the caller keeps whatever details it carries.
      @Override public void onFailure(NetError netError, Call call) {
        if(null != iApproveServiceListener){
          iApproveServiceListener.onApproveFailed(netError);
        }
      }
    });
  }



  /**
   * @param isApproved           是否同意
   * @param comment              批注
   * @param taskId               taskId
   * @param receiptId            receiptId
   * @param processInstanceId
   * @param receiptType          receiptType
   * @param opType               为空时不设置
   * @param lastKey              为空时不设置
   * @param replyUser            为空时不设置
   * @param iApproveServiceListener
   */
  public void approveFor2_8_2(boolean isApproved, String comment, long taskId, int receiptId, String processInstanceId,
                              int receiptType,Integer opType,String lastKey,Long replyUser, final IApproveServiceListener iApproveServiceListener){
    ApprovalReimbursementRequest approvalReimbursementRequest  = new ApprovalReimbursementRequest();
    approvalReimbursementRequest.receiptId = receiptId + "";
    approvalReimbursementRequest.processInstanceId = processInstanceId;

    approvalReimbursementRequest.receiptType = receiptType;
    approvalReimbursementRequest.approved = isApproved;
    approvalReimbursementRequest.comment = comment;
    approvalReimbursementRequest.taskId = taskId+"";
    // Null means "not set": the field keeps the value a new ApprovalReimbursementRequest starts
    // with. Passing null for all three sends the same core data as approve.
    if(opType != null){
      approvalReimbursementRequest.opType = opType;
    }
    if(lastKey != null){
      approvalReimbursementRequest.lastKey = lastKey;
    }
    if(replyUser != null){
      approvalReimbursementRequest.replyUser = replyUser;
    }

    // This uses the same endpoint as approve. Only the optional fields can differ.
    Call call = ServiceFactory.getInstance().getiReimburseService().approveSingle(approvalReimbursementRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        if(null != iApproveServiceListener){
          iApproveServiceListener.onApproveSuccess();
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != iApproveServiceListener){
          iApproveServiceListener.onApproveFailed(netError);
        }
      }
    });
  }


}
