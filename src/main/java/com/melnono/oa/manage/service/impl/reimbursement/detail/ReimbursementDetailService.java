/*
 * Loads detail data for several receipt kinds through the reimburse service and passes each
 * outcome to a caller-supplied listener. Every method follows the same path: build or take a
 * request, get the matching Call from getiReimburseService(), pass it to httpIReimbursementRequest
 * with an anonymous IOAServiceListener, cast the BaseResponse to that endpoint's type, and forward
 * it if a listener was given. The four receipt-id methods share ReimbursementDetailRequest and
 * ReimbursementDetailResponse and differ only in endpoint. The material, agent order and agent
 * info methods take a ready-made request object. No fields are kept, so calls are independent.
 */
package com.melnono.oa.manage.service.impl.reimbursement.detail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AgentInfoRequest;
import com.melnono.oa.manage.entity.entity.AgentOrderRequest;
import com.melnono.oa.manage.entity.request.ReimbursementDetailRequest;
import com.melnono.oa.manage.entity.response.AgentInfoDetailResponse;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;
import com.melnono.oa.manage.entity.response.MaterialDetailsResponse;
import com.melnono.oa.manage.entity.response.ReimbursementDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails.IMateriaDetailListener;
import com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails.MaterialDetailApplyReq;

import retrofit2.Call;

/**
 * 描述: 报销明细请求
 * 包名:com.melnono.oa.manage.service.impl.reimbursement.detail
 */
public class ReimbursementDetailService {
  /**
   * @param receiptType           receiptType
   * @param receiptId            receiptId
   * @param processInstanceId    processInstanceId
   * @param IAgentOrderInfoDetailServiceListener 结果回调
   */
  public void getData(int receiptType, int receiptId, String processInstanceId,  final IReimbursementDetailServiceListener IAgentOrderInfoDetailServiceListener){
    // Only receiptId and processInstanceId go into the request; receiptType is used only to pick
    // the endpoint below.
    ReimbursementDetailRequest mRequest= new ReimbursementDetailRequest();
    mRequest.receiptId = receiptId;
    mRequest.processInstanceId = processInstanceId;
    // Declared without a value because exactly one branch of the if below assigns it.
    Call call ;
    // Only the exact value -6 selects the workflow endpoint. Every other receiptType, including 0
    // and other negatives, falls through to the reimbursement detail endpoint. For example, -6
    // calls queryWorkflowDetail and 1 calls queryReimbursementDetail.
    if(receiptType == -6){//工作流
      call = ServiceFactory.getInstance().getiReimburseService().queryWorkflowDetail(mRequest);
    }else {//对公报销/对私报销
      call = ServiceFactory.getInstance().getiReimburseService().queryReimbursementDetail(mRequest);
    }
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // Both endpoints are read as ReimbursementDetailResponse, so workflow and reimbursement
        // details must share that shape for this cast to succeed.
        ReimbursementDetailResponse mResponse = (ReimbursementDetailResponse) data;
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDataSuccess(mResponse);
        }
      }
      // Failure handling is identical for both endpoints, so the callback does not show which one
      // was used.
      @Override public void onFailure(NetError netError, Call call) {
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDatafailure(netError);
        }
      }
    });
  }


  /**
   * @param receiptId            receiptId
   * @param processInstanceId    processInstanceId
   * @param IAgentOrderInfoDetailServiceListener 结果回调
   */
  public void getDataForRequestFunds(int receiptId, String processInstanceId,  final IReimbursementDetailServiceListener IAgentOrderInfoDetailServiceListener){
    // Same request shape as getData, but always sent to queryRequestFundsDetail, with no
    // receiptType branch.
    ReimbursementDetailRequest mRequest= new ReimbursementDetailRequest();
    mRequest.receiptId = receiptId;
    mRequest.processInstanceId = processInstanceId;
    Call call = ServiceFactory.getInstance().getiReimburseService().queryRequestFundsDetail(mRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // The funds-request detail is cast to the same ReimbursementDetailResponse type that
        // getData uses.
        ReimbursementDetailResponse mResponse = (ReimbursementDetailResponse) data;
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDataSuccess(mResponse);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDatafailure(netError);
        }
      }
    });
  }

  /**
   * @param receiptId            receiptId
   * @param processInstanceId    processInstanceId
   * @param IAgentOrderInfoDetailServiceListener 结果回调
   */
  public void getDataForSupplier(int receiptId, String processInstanceId,  final IReimbursementDetailServiceListener IAgentOrderInfoDetailServiceListener){
    // Built exactly as in getDataForRequestFunds; only the endpoint, querySupplierDetail, changes.
    ReimbursementDetailRequest mRequest= new ReimbursementDetailRequest();
    mRequest.receiptId = receiptId;
    mRequest.processInstanceId = processInstanceId;
    Call call = ServiceFactory.getInstance().getiReimburseService().querySupplierDetail(mRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // Supplier detail also arrives as ReimbursementDetailResponse, so one listener type serves
        // every receipt-id query.
        ReimbursementDetailResponse mResponse = (ReimbursementDetailResponse) data;
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDataSuccess(mResponse);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDatafailure(netError);
        }
      }
    });
  }


  /**
   * @param receiptId            receiptId
   * @param processInstanceId    processInstanceId
   * @param IAgentOrderInfoDetailServiceListener 结果回调
   */
  public void getDataForSettlement(int receiptId, String processInstanceId,  final IReimbursementDetailServiceListener IAgentOrderInfoDetailServiceListener){
    // Same request again, this time sent to querySettlementDetail.
    ReimbursementDetailRequest mRequest= new ReimbursementDetailRequest();
    mRequest.receiptId = receiptId;
    mRequest.processInstanceId = processInstanceId;
    Call call = ServiceFactory.getInstance().getiReimburseService().querySettlementDetail(mRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // Settlement detail shares the ReimbursementDetailResponse cast; a different response type
        // would throw ClassCastException inside this callback.
        ReimbursementDetailResponse mResponse = (ReimbursementDetailResponse) data;
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDataSuccess(mResponse);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != IAgentOrderInfoDetailServiceListener){
          IAgentOrderInfoDetailServiceListener.getDatafailure(netError);
        }
      }
    });
  }

  /**
   * 描述: 物料申请详情
   */
  public void getMateriaDetailData(MaterialDetailApplyReq req,final IMateriaDetailListener  materialDetailApplyListener) {
    // The caller's MaterialDetailApplyReq goes to the endpoint as is; no fields are set or checked
    // here.
    Call call = ServiceFactory.getInstance().getiReimburseService().queryMaterialDetailsResponse(req);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // Casts to MaterialDetailsResponse and passes the whole response to the
        // IMateriaDetailListener.
        MaterialDetailsResponse mResponse = (MaterialDetailsResponse) data;
        if(null != materialDetailApplyListener){
          materialDetailApplyListener.getDataSuccess(mResponse);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != materialDetailApplyListener){
          materialDetailApplyListener.getDatafailure(netError);
        }
      }
    });

  }


  /**
   * Fetches order details for an agent by sending a caller-built AgentOrderRequest to
   * queryOrderInfoByOrderIds. Success and failure are forwarded unchanged to the
   * IAgentOrderDetailsServiceListener.
   */
  public void getAgentOrderDetails(AgentOrderRequest agentOrderRequest, final IAgentOrderDetailsServiceListener iAgentOrderDetailsServiceListener){
    Call call = ServiceFactory.getInstance().getiReimburseService().queryOrderInfoByOrderIds(agentOrderRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        // The response is forwarded whole; unlike in queryAgentInfo, its contents are not
        // inspected here.
        AgentOrderInfoDetailResponse agentOrderInfoDetailResponse = (AgentOrderInfoDetailResponse) data;
        if(null != iAgentOrderDetailsServiceListener){
          iAgentOrderDetailsServiceListener.getDataSuccess(agentOrderInfoDetailResponse);
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != iAgentOrderDetailsServiceListener){
          iAgentOrderDetailsServiceListener.getDatafailure(netError);
        }
      }
    });
  }





  /**
   * 描述:获取代理商信息详情，包括审批信息
   *
   * @param agentInfoRequest
   * @param iAgentInfoServiceListener
   */
  public void queryAgentInfo(AgentInfoRequest agentInfoRequest, final IAgentInfoServiceListener iAgentInfoServiceListener){
    // The AgentInfoRequest is sent as given to the queryAgentInfo endpoint.
    Call call = ServiceFactory.getInstance().getiReimburseService().queryAgentInfo(agentInfoRequest);
    ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
      @Override public <T extends BaseResponse> void onSuccess(T data, Call call) {
        AgentInfoDetailResponse agentInfoDetailResponse = (AgentInfoDetailResponse) data;
        if(null != iAgentInfoServiceListener){
          // A successful call is not enough here: a null response or null data field becomes a
          // failure. getDataSuccess therefore receives only a non-null data field, never the outer
          // response.
          if(agentInfoDetailResponse != null&&agentInfoDetailResponse.data != null){
            iAgentInfoServiceListener.getDataSuccess(agentInfoDetailResponse.data);
          }else {
            // A new NetError carries only the fixed server message "获取数据失败". The caller gets the
            // same failure callback as for a network error and cannot tell the two apart by type.
            NetError netError = new NetError();
            netError.setmServerMessage("获取数据失败");
            iAgentInfoServiceListener.getDatafailure(netError);

          }
        }
      }
      @Override public void onFailure(NetError netError, Call call) {
        if(null != iAgentInfoServiceListener){
          // Network or server failures pass through with the original NetError.
          iAgentInfoServiceListener.getDatafailure(netError);
        }
      }
    });
  }
}
