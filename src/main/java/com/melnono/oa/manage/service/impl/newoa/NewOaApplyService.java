package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AgentInfoEntity;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntity;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntityForNewEhr;
import com.melnono.oa.manage.entity.entity.ApprovalProxyTypeCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.StatusEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.request.ApprovalProxyAddRequestForNewOa;
import com.melnono.oa.manage.entity.request.ApprovalProxyListRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyModifyRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponse;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponseForNewEhr;
import com.melnono.oa.manage.entity.response.ApprovalProxyTypeRespense;
import com.melnono.oa.manage.entity.response.ApproveNewOaPersonalUseSealInitDataResponse;
import com.melnono.oa.manage.entity.response.CtripLoginResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaUserInfoResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyAddListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyCancelListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyListListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyModifyListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyTypeListener;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * These are thin wrappers over the new OA endpoints from ServiceFactory. Each method builds one
 * request, hands it to httpINewOARequest and forwards the result to the given listener. Methods
 * are synchronized on this instance, so building and submitting a request is serialized per
 * service object.
 */
public class NewOaApplyService {
    private static final String TAG = "NewOaApplyService";

    /**
     * 获取电脑补助申请页面初始化数据
     *
     */
    public synchronized void getComputerSubsidyApplyInitData(final INewOaUserInfo iNewOaUserInfo){
        // If the new OA service is unavailable, this returns without calling the listener. Callers
        // waiting for success or failure get neither. The same early return appears in the other
        // init and stamp methods.
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        Call<NewOaUserInfoResponse> computerSubsidyApplyInitData = ServiceFactory.getInstance().getiNewOaService().getSubsidyApplyInitData();
        ServiceFactory.getInstance().httpINewOARequest(computerSubsidyApplyInitData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // The cast assumes the call returns a NewOaUserInfoResponse, and .data is read
                // without a null check. The listener must be non-null here, since it is called
                // directly.
                NewOaUserInfoResponse newOaUserInfoResponse = (NewOaUserInfoResponse) data;
                iNewOaUserInfo.success(newOaUserInfoResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaUserInfo.failure(error);
            }
        });
    }

    /**
     * 修改代审人
     *
     * @param agentId
     * @param user
     * @param iApprovalProxyDeleteListener
     */
    public synchronized void modifyApprovalProxy(Long agentId, User user, final IApprovalProxyModifyListener iApprovalProxyDeleteListener){
        // user must be non-null, since its fields are read directly. staffNo is sent as userCode,
        // and agentId identifies the existing proxy record.
        ApprovalProxyModifyRequest request = new ApprovalProxyModifyRequest();
        request.id = agentId;
        request.userId = user.userId;
        request.userName = user.userName;
        request.userCode = user.staffNo;
        Call<BaseResponse> baseResponseCall = ServiceFactory.getInstance().getiNewOaService().modifyApprovalProxy(request);
        ServiceFactory.getInstance().httpINewOARequest(baseResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // In the proxy methods the listener is optional, and a null listener means the
                // result is ignored.
                if(iApprovalProxyDeleteListener != null){
                    iApprovalProxyDeleteListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if(iApprovalProxyDeleteListener != null){
                    iApprovalProxyDeleteListener.failure(error);
                }
            }
        });
    }

    /**
     * 添加代审人
     *
     * @param user       代审人
     * @param agentTypes 代审的类型
     */
    public synchronized void addApprovalProxy(User user, List<Long> agentTypes, final IApprovalProxyAddListener iApprovalProxyAddListener) {
        ApprovalProxyAddRequestForNewOa request = new ApprovalProxyAddRequestForNewOa();
        // The logged-in user from BeanManager fills the agentUser fields, and the chosen user
        // fills the user fields. Swapping these sends the two identities the other way round.
        // getUserInfo must not return null here.
        User currnetUserInfo = BeanManager.getInstance().getUserInfo();
        request.agentUserCode = currnetUserInfo.staffNo;
        request.agentUserId = currnetUserInfo.userId;
        request.agentUserName = currnetUserInfo.userName;
        request.userCode = user.staffNo;
        request.userId = user.userId;
        request.userName = user.userName;
        // The list of type ids is sent as given. Null or empty lists are not checked here.
        request.ids = agentTypes;
        Call<BaseResponse> baseResponseCall = ServiceFactory.getInstance().getiNewOaService().addApprovalProxy(request);
        ServiceFactory.getInstance().httpINewOARequest(baseResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                if(iApprovalProxyAddListener != null){
                    iApprovalProxyAddListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if(iApprovalProxyAddListener != null){
                    iApprovalProxyAddListener.failure(error);
                }
            }
        });
    }

    /**
     * 代审类型请求
     */
    public synchronized void getApprovalProxyType(final IApprovalProxyTypeListener iApprovalProxyTypeListener){
        // This goes through the new EHR list response type and is reshaped into
        // ApprovalProxyTypeRespense. Callers then see the same shape as the other proxy-type
        // sources.
        Call<ApprovalProxyListResponseForNewEhr> approvalProxyTypeCall = ServiceFactory.getInstance().getiNewOaService().getApprovalProxyType();
        ServiceFactory.getInstance().httpINewOARequest(approvalProxyTypeCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                ApprovalProxyListResponseForNewEhr approvalProxyTypeResponse = (ApprovalProxyListResponseForNewEhr) data;
                // With no listener the response is never inspected. The result list is created
                // before the null check, but it is discarded on the failure path.
                if (iApprovalProxyTypeListener != null) {
                    ApprovalProxyTypeRespense proxyTypeRespense = new ApprovalProxyTypeRespense();
                    proxyTypeRespense.approvalProxyTypeCellEntityList = new ArrayList<>();
                    // A null body or null list becomes a failure with a local message, so success
                    // always receives a list, possibly empty.
                    if(approvalProxyTypeResponse == null || approvalProxyTypeResponse.approvalProxyListCellEntityList == null){
                        NetError netError = new NetError();
                        netError.setmServerMessage("获取数据失败");
                        iApprovalProxyTypeListener.failure(netError);
                        return;
                    }
                    for (ApprovalProxyListCellEntityForNewEhr listCellEntity : approvalProxyTypeResponse.approvalProxyListCellEntityList) {
                        ApprovalProxyTypeCellEntity approvalProxyTypeCellEntity = new ApprovalProxyTypeCellEntity();
                        approvalProxyTypeCellEntity.name = listCellEntity.workflowName;
                        // Every type coming from this endpoint is flagged as new OA. The id is the
                        // workflowId, not a row id.
                        approvalProxyTypeCellEntity.isNewOa = true;
                        approvalProxyTypeCellEntity.id = listCellEntity.workflowId;
                        // canAgent is copied as-is into available. Entries that cannot be
                        // delegated stay in the list.
                        approvalProxyTypeCellEntity.available = listCellEntity.canAgent;
                        proxyTypeRespense.approvalProxyTypeCellEntityList.add(approvalProxyTypeCellEntity);
                    }
                    iApprovalProxyTypeListener.success(proxyTypeRespense);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if(iApprovalProxyTypeListener != null){
                    iApprovalProxyTypeListener.failure(error);
                }
            }
        });
    }

    /**
     * 获取个人用章详情數據
     *
     */
    public synchronized void getDetailsData(final INewOaPersonalStampDetails iNewOaPersonalStampDetails, NewOaPersonalUseSealCommitReApply.UseSealPersonalApply useSealPersonalApply){
        // Same flow as getPersonalUseSealV5Data, but against a different endpoint. Both return
        // NewOaSingleStampDetailsResponse, and the whole response is passed on, not just .data.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call<NewOaSingleStampDetailsResponse> singleStampDetailsResponseCall = ServiceFactory.getInstance().getiNewOaService().getPersonalStampDetailsData(useSealPersonalApply);
        ServiceFactory.getInstance().httpINewOARequest(singleStampDetailsResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // The whole response object reaches the listener, and a null body is passed
                // through unchanged.
                NewOaSingleStampDetailsResponse newOaSingleStampDetailsResponse = (NewOaSingleStampDetailsResponse) data;
                iNewOaPersonalStampDetails.success(newOaSingleStampDetailsResponse);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaPersonalStampDetails.failure(error);
            }
        });
    }

    /**
     * 获取代审人列表
     *
     * @param pageSize
     * @param pageNum
     */
    public synchronized void getApprovalProxyList(int pageSize, int pageNum, final IApprovalProxyListListener iApprovalProxyListListener) {
        // pageNum and pageSize are passed through without range checks. Paging rules are left to
        // the server.
        ApprovalProxyListRequest approvalProxyListRequest = new ApprovalProxyListRequest();
        PageDto pageDto = new PageDto();
        pageDto.pageNum = pageNum;
        pageDto.pageSize = pageSize;
        approvalProxyListRequest.pageDto = pageDto;
        Call<ApprovalProxyListResponseForNewEhr> approvalProxyListResponse = ServiceFactory.getInstance().getiNewOaService().approvalProxyList(approvalProxyListRequest);
        ServiceFactory.getInstance().httpINewOARequest(approvalProxyListResponse, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                ApprovalProxyListResponseForNewEhr approvalProxyListResponse = (ApprovalProxyListResponseForNewEhr) data;
                ApprovalProxyListResponse response = new ApprovalProxyListResponse();
                // A null body or a null list is turned into a failure with a local message. An
                // empty list still counts as success.
                if(approvalProxyListResponse != null && approvalProxyListResponse.approvalProxyListCellEntityList != null){
                    List<ApprovalProxyListCellEntity> proxyListCellEntityList = new ArrayList<>();
                    for (ApprovalProxyListCellEntityForNewEhr entity : approvalProxyListResponse.approvalProxyListCellEntityList) {
                        ApprovalProxyListCellEntity entityCell = new ApprovalProxyListCellEntity();
                        entityCell.id = entity.id;
                        // beginTime prefers updateTime and falls back to createTime, while endTime
                        // below always copies updateTime. When updateTime is set, both ends are
                        // the same value. When it is null, beginTime is createTime and endTime is
                        // null.
                        if(entity.updateTime != null){
                            entityCell.beginTime = entity.updateTime;
                        }else{
                            entityCell.beginTime = entity.createTime;
                        }
                        // endTime can be null when the record has never been updated.
                        entityCell.endTime = entity.updateTime;
                        entityCell.status = new StatusEntity();
                        entityCell.status.value = entity.status;
                        // Only status 0 shows as "已收回"; every other value, including unknown
                        // codes, shows as "生效中". The raw value is still kept in status.value.
                        if(entity.status == 0){
                            entityCell.status.desc = "已收回";
                        }else{
                            entityCell.status.desc = "生效中";
                        }
                        // The approval type keeps both workflowId and workflowName, matching the
                        // ids used for proxy types.
                        entityCell.approveType = new ConstantIdEntity();
                        entityCell.approveType.id = entity.workflowId;
                        entityCell.approveType.name = entity.workflowName;
                        // agentInfo is filled from the record's user fields, not the logged-in
                        // user.
                        entityCell.agentInfo = new AgentInfoEntity();
                        entityCell.agentInfo.id = entity.userId;
                        entityCell.agentInfo.name = entity.userName;
                        entityCell.agentInfo.staffNo = entity.userCode;

                        proxyListCellEntityList.add(entityCell);

                        // This assignment runs inside the loop, so an empty list from the server
                        // never sets approvalProxyListCellEntityList here, yet success is still
                        // reported below. Only a non-empty list gets this field assigned.
                        response.approvalProxyListCellEntityList = proxyListCellEntityList;
                    }

                    if(iApprovalProxyListListener != null){
                        iApprovalProxyListListener.success(response);
                    }
                }else{
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    if(iApprovalProxyListListener != null){
                        iApprovalProxyListListener.failure(netError);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if(iApprovalProxyListListener != null){
                    iApprovalProxyListListener.failure(error);
                }
            }
        });
    }

    /**
     * 撤销代审
     *
     * @param status
     * @param proxyId
     */
    public synchronized void cancelApprovalProxy(int status, Long proxyId, final IApprovalProxyCancelListener iApprovalProxyCancelListener) {
        // status and proxyId are sent unchanged. In the list mapping, status 0 displays as "已收回".
        IdRequest idRequest = new IdRequest();
        idRequest.id = proxyId;
        idRequest.status = status;
        Call<BaseResponse> baseResponseCall = ServiceFactory.getInstance().getiNewOaService().cancelApprovalProxy(idRequest);
        ServiceFactory.getInstance().httpINewOARequest(baseResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                if (iApprovalProxyCancelListener != null) {
                    iApprovalProxyCancelListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iApprovalProxyCancelListener != null) {
                    iApprovalProxyCancelListener.failure(error);
                }
            }
        });
    }

    /**
     * 获取个人用章详情数据(v5)
     */
    public synchronized void getPersonalUseSealV5Data(final INewOaPersonalStampDetails iNewOaPersonalStampDetails, NewOaPersonalUseSealCommitReApply.UseSealPersonalApply useSealPersonalApply){
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call<NewOaSingleStampDetailsResponse> singleStampDetailsResponseCall = ServiceFactory.getInstance().getiNewOaService().getPersonalUseSealV5Data(useSealPersonalApply);
        ServiceFactory.getInstance().httpINewOARequest(singleStampDetailsResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaSingleStampDetailsResponse newOaSingleStampDetailsResponse = (NewOaSingleStampDetailsResponse) data;
                iNewOaPersonalStampDetails.success(newOaSingleStampDetailsResponse);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaPersonalStampDetails.failure(error);
            }
        });
    }

    /**
     * 获取盖章案件簿数据
     */
    public synchronized void getSealCaseData(final INewOaSealCase iNewOaSealCase){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        Call<ApproveNewOaPersonalUseSealInitDataResponse> personalUseSealInitData = ServiceFactory.getInstance().getiNewOaService().getSealCaseData();
        ServiceFactory.getInstance().httpINewOARequest(personalUseSealInitData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // .data is read without a null check, so a null body would throw here instead of
                // reaching failure.
                ApproveNewOaPersonalUseSealInitDataResponse approvePersonalUseSealInitDataResponse = (ApproveNewOaPersonalUseSealInitDataResponse) data;
                iNewOaSealCase.success(approvePersonalUseSealInitDataResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaSealCase.failure(error);
            }
        });
    }

    /**
     * 获取公章使用申请初始化数据
     */
    public synchronized void getPublicStampInitData(final INewOaPublicStampInitData iNewOaPublicStampInitData){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        Call<NewOaBusinessUserDataResponse> userDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getUseSealBusinessApplyData();
        ServiceFactory.getInstance().httpINewOARequest(userDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaBusinessUserDataResponse businessUserDataResponse = (NewOaBusinessUserDataResponse) data;
                // A null body or null data becomes a failure with a local message, so success
                // never receives null.
                if(businessUserDataResponse != null && businessUserDataResponse.data != null){
                    iNewOaPublicStampInitData.success(businessUserDataResponse.data);
                }else{
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    iNewOaPublicStampInitData.failure(netError);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaPublicStampInitData.failure(error);
            }
        });
    }

    /**
     * 获取携程登录票据
     */
    public synchronized void getCtripTicket(final ICtripLoginData iCtripLoginData){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        // The ticket reaches the listener only when both the response and its data are present.
        Call<CtripLoginResponse> call = ServiceFactory.getInstance().getiNewOaService().getCtripTicket();
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                CtripLoginResponse ctripLoginResponse = (CtripLoginResponse) data;
                // A missing ticket is reported as failure, never as success with null.
                if(ctripLoginResponse != null && ctripLoginResponse.data != null){
                    iCtripLoginData.success(ctripLoginResponse.data);
                }else{
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    iCtripLoginData.failure(netError);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iCtripLoginData.failure(error);
            }
        });
    }

    /**
     * 获取关联订单数据
     *
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void getRelatedOrderData(final INewOaRelatedOrderDataInitData iNewOaRelatedOrderDataInitData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        // The request object is forwarded unchanged. A null body or null data is reported as
        // failure.
        Call<RelatedOrderDataResponse> relatedOrderDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getRelatedOrderDataResponse(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(relatedOrderDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                RelatedOrderDataResponse relatedOrderDataResponse = (RelatedOrderDataResponse) data;
                if(relatedOrderDataResponse != null && relatedOrderDataResponse.data != null){
                    iNewOaRelatedOrderDataInitData.success(relatedOrderDataResponse.data);
                }else{
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取数据失败");
                    iNewOaRelatedOrderDataInitData.failure(netError);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaRelatedOrderDataInitData.failure(error);
            }
        });
    }

    /**
     * 获取刻章类初始化数据
     */
    public synchronized void getEngravingStampInitData(final INewOaEngravingStampData iNewOaEngravingStampData){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        Call<NewOaEngravingDataResponse> engravingDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getEngravingStampInitApplyData();
        ServiceFactory.getInstance().httpINewOARequest(engravingDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // .data is read without a null check. The engraving init, create-and-commit,
                // recommit and details calls all deliver through the same
                // INewOaEngravingStampData.success. A shared listener cannot tell which operation
                // answered.
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                iNewOaEngravingStampData.success(newOaEngravingDataResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaEngravingStampData.failure(error);
            }
        });
    }

    /**
     * 刻章申请-新建-直接提交
     *
     * @param newOaEngravingStampReApply
     */
    public synchronized void getEngravingStampCreateAndCommitData(final INewOaEngravingStampData iNewOaEngravingStampData, NewOaEngravingStampReApply newOaEngravingStampReApply){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        // This creates and submits the application in one call. The reply is handled exactly like
        // the init data.
        Call<NewOaEngravingDataResponse> engravingCreateDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getEngravingStampCreateAndCommitData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(engravingCreateDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                iNewOaEngravingStampData.success(newOaEngravingDataResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaEngravingStampData.failure(error);
            }
        });
    }

    /**
     * 刻章申请-待提交-提交
     *
     * @param newOaEngravingStampReApply
     */
    public synchronized void reCommitEngravingData(final INewOaEngravingStampData iNewOaEngravingStampData, NewOaEngravingStampReApply newOaEngravingStampReApply){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        // This resubmits an application that is still waiting to be submitted. The reply type is
        // the same as for creation.
        Call<NewOaEngravingDataResponse> engravingReCommitDataResponseCall = ServiceFactory.getInstance().getiNewOaService().reCommitEngravingData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(engravingReCommitDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                iNewOaEngravingStampData.success(newOaEngravingDataResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaEngravingStampData.failure(error);
            }
        });
    }

    /**
     * 刻章申请-详情
     *
     *
     * @param newOaEngravingStampReApply
     */
    public synchronized void getEngravingStampDetailsData(final INewOaEngravingStampData iNewOaEngravingStampData, NewOaEngravingStampReApply newOaEngravingStampReApply){
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        // The details call takes the same NewOaEngravingStampReApply type as the submit calls, and
        // the listener must be non-null.
        Call<NewOaEngravingDataResponse> engravingDetailsDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getEngravingStampDetailsData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(engravingDetailsDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                iNewOaEngravingStampData.success(newOaEngravingDataResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaEngravingStampData.failure(error);
            }
        });
    }
}
