/*
 * Sends new-OA approval, form and lookup requests to the backend and relays each result to a
 * caller-supplied callback. Each public method builds or forwards a request body and gets a
 * retrofit2 Call for one endpoint from ServiceFactory's new-OA service. It hands that Call and an
 * anonymous IOAServiceListener to ServiceFactory.httpINewOARequest. The listener casts the reply
 * to the type the method expects and passes either the whole response or one field of it to the
 * callback; failures pass the NetError on, in many methods after replacing its message with a
 * fixed retry prompt. Instances keep no state between calls, every method is synchronized on the
 * instance, and most return silently when the service is absent.
 */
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
import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFirstLevelDepartmentReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidyApplyReq;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.request.ApprovalProxyAddRequestForNewOa;
import com.melnono.oa.manage.entity.request.ApprovalProxyListRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyModifyRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.request.NewOaComputerSubsidyApplyRequest;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponse;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponseForNewEhr;
import com.melnono.oa.manage.entity.response.ApprovalProxyTypeRespense;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.ApproveNewOaFirstLevelDepartmentResponse;
import com.melnono.oa.manage.entity.response.ApproveNewOaPersonalUseSealInitDataResponse;
import com.melnono.oa.manage.entity.response.CtripLoginResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyInitDataResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaFormInfoResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;
import com.melnono.oa.manage.entity.response.NewOaUserInfoResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyFormResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyReSubmitResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyAddListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyCancelListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyListListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyModifyListener;
import com.melnono.oa.manage.service.impl.approvalproxy.IApprovalProxyTypeListener;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData1;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Apart from the static tag, an instance holds no fields, so the only thing instances share is the
 * monitor that the synchronized methods lock. Two threads sharing one instance therefore build
 * their requests one after the other, while separate instances do not wait on each other.
 */
public class NewOaApplyService {
    private static final String TAG = "NewOaApplyService";

    /**
     * 获取电脑补助申请页面初始化数据
     *
     */
    public synchronized void getComputerSubsidyApplyInitData(final INewOaUserInfo iNewOaUserInfo){
        // With no new-OA service available the method returns before building anything, and
        // neither callback method runs, so a screen waiting on this callback gets no signal at
        // all.
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        // getSubsidyApplyInitData takes no body, so every call of this method sends the same
        // request and the reply depends only on what the service layer itself sends with it.
        Call<NewOaUserInfoResponse> computerSubsidyApplyInitData = ServiceFactory.getInstance().getiNewOaService().getSubsidyApplyInitData();
        ServiceFactory.getInstance().httpINewOARequest(computerSubsidyApplyInitData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // The cast relies on the Call above being declared for NewOaUserInfoResponse. Only
                // its data field reaches the callback, and there is no null test on data, so a
                // null payload is passed on as is.
                NewOaUserInfoResponse newOaUserInfoResponse = (NewOaUserInfoResponse) data;
                iNewOaUserInfo.success(newOaUserInfoResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                // The NetError goes to the callback untouched, so the caller sees the message that
                // httpINewOARequest put into it.
                iNewOaUserInfo.failure(error);
            }
        });
    }

    /**
     * 修改代审人
     *
     * @param agentId
     * @param user
     * @param iApprovalProxyModifyListener
     */
    public synchronized void modifyApprovalProxy(Long agentId, User user, final IApprovalProxyModifyListener iApprovalProxyModifyListener){
        // Builds the modify body: id selects the existing proxy record, and the three user fields
        // describe the person who should now act. user.staffNo is what fills userCode, so a User
        // without a staff number sends userCode empty or null.
        ApprovalProxyModifyRequest request = new ApprovalProxyModifyRequest();
        request.id = agentId;
        request.userId = user.userId;
        request.userName = user.userName;
        request.userCode = user.staffNo;
        // The Call is left raw because onSuccess never reads the body; only the fact that the
        // request succeeded matters to this method.
        Call baseResponseCall = ServiceFactory.getInstance().getiNewOaService().modifyApprovalProxy(request);
        ServiceFactory.getInstance().httpINewOARequest(baseResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // Success carries no payload. The listener is checked for null on both paths, so a
                // caller may pass null and the request still goes out with its outcome discarded.
                if(iApprovalProxyModifyListener != null){
                    iApprovalProxyModifyListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if(iApprovalProxyModifyListener != null){
                    iApprovalProxyModifyListener.failure(error);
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
        // The agentUser fields are filled from the signed-in user that BeanManager holds, and the
        // plain user fields from the person passed in. Swapping the two blocks would send each
        // person's data in the other's slot.
        User currnetUserInfo = BeanManager.getInstance().getUserInfo();
        request.agentUserCode = currnetUserInfo.staffNo;
        request.agentUserId = currnetUserInfo.userId;
        request.agentUserName = currnetUserInfo.userName;
        request.userCode = user.staffNo;
        request.userId = user.userId;
        request.userName = user.userName;
        // The workflow type ids are sent exactly as given. This method does not check for a null
        // or empty list, so the server decides what such a request means.
        request.ids = agentTypes;
        Call baseResponseCall = ServiceFactory.getInstance().getiNewOaService().addApprovalProxy(request);
        ServiceFactory.getInstance().httpINewOARequest(baseResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // As in modifyApprovalProxy, success has no payload and a null listener makes both
                // outcomes silent.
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
        // The type list comes back in the same ApprovalProxyListResponseForNewEhr shape that
        // getApprovalProxyList reads, which is why the loop below reads workflow fields rather
        // than type fields.
        Call<ApprovalProxyListResponseForNewEhr> approvalProxyTypeCall = ServiceFactory.getInstance().getiNewOaService().getApprovalProxyType();
        ServiceFactory.getInstance().httpINewOARequest(approvalProxyTypeCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                ApprovalProxyListResponseForNewEhr approvalProxyTypeResponse = (ApprovalProxyListResponseForNewEhr) data;
                // All the conversion work, the null check included, sits inside this listener
                // test. With a null listener the reply is dropped without being read.
                if (iApprovalProxyTypeListener != null) {
                    ApprovalProxyTypeRespense proxyTypeRespense = new ApprovalProxyTypeRespense();
                    proxyTypeRespense.approvalProxyTypeCellEntityList = new ArrayList<>();
                    // A null response or a null list becomes a failure carrying the fixed message
                    // 获取数据失败, not an empty success. A non-null but empty list skips this branch
                    // and yields a success with zero cells.
                    if(approvalProxyTypeResponse == null || approvalProxyTypeResponse.approvalProxyListCellEntityList == null){
                        NetError netError = new NetError();
                        netError.setmServerMessage("获取数据失败");
                        iApprovalProxyTypeListener.failure(netError);
                        return;
                    }
                    // Each workflow becomes one type cell: workflowName gives name, workflowId
                    // gives id, canAgent gives available, and isNewOa is set to true on every cell
                    // built here. The order of the cells follows the server's order.
                    for (ApprovalProxyListCellEntityForNewEhr listCellEntity : approvalProxyTypeResponse.approvalProxyListCellEntityList) {
                        ApprovalProxyTypeCellEntity approvalProxyTypeCellEntity = new ApprovalProxyTypeCellEntity();
                        approvalProxyTypeCellEntity.name = listCellEntity.workflowName;
                        approvalProxyTypeCellEntity.isNewOa = true;
                        approvalProxyTypeCellEntity.id = listCellEntity.workflowId;
                        approvalProxyTypeCellEntity.available = listCellEntity.canAgent;
                        proxyTypeRespense.approvalProxyTypeCellEntityList.add(approvalProxyTypeCellEntity);
                    }
                    // The cell list was created before the null check, so the response handed to
                    // success never has a null list.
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
        // A missing service makes the method return with no callback, the same rule as in the
        // other detail lookups.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The caller's UseSealPersonalApply is sent as the body without being read or changed
        // here, so the caller fills whatever fields identify the apply.
        Call<NewOaSingleStampDetailsResponse> singleStampDetailsResponseCall = ServiceFactory.getInstance().getiNewOaService().getPersonalStampDetailsData(useSealPersonalApply);
        ServiceFactory.getInstance().httpINewOARequest(singleStampDetailsResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // The whole NewOaSingleStampDetailsResponse is passed on, not only its data, so
                // the callback can read the status fields of the response as well.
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
        ApprovalProxyListRequest approvalProxyListRequest = new ApprovalProxyListRequest();
        // The paging values go into a fresh PageDto with no range checks. For example pageNum 1
        // and pageSize 20 are sent exactly so, and a zero or negative value is sent unchanged too.
        PageDto pageDto = new PageDto();
        pageDto.pageNum = pageNum;
        pageDto.pageSize = pageSize;
        approvalProxyListRequest.pageDto = pageDto;
        Call<ApprovalProxyListResponseForNewEhr> approvalProxyListResponse = ServiceFactory.getInstance().getiNewOaService().approvalProxyList(approvalProxyListRequest);
        ServiceFactory.getInstance().httpINewOARequest(approvalProxyListResponse, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // The server reply is rebuilt into ApprovalProxyListResponse cells, a different
                // shape from the one it arrives in, so list screens read these entries through the
                // cell types imported above.
                ApprovalProxyListResponseForNewEhr approvalProxyListResponse = (ApprovalProxyListResponseForNewEhr) data;
                ApprovalProxyListResponse response = new ApprovalProxyListResponse();
                // A null response or a null list falls to the else branch below and becomes a
                // failure with 获取数据失败. A non-null list, even an empty one, leads to success.
                if(approvalProxyListResponse != null && approvalProxyListResponse.approvalProxyListCellEntityList != null){
                    List<ApprovalProxyListCellEntity> proxyListCellEntityList = new ArrayList<>();
                    for (ApprovalProxyListCellEntityForNewEhr entity : approvalProxyListResponse.approvalProxyListCellEntityList) {
                        ApprovalProxyListCellEntity entityCell = new ApprovalProxyListCellEntity();
                        entityCell.id = entity.id;
                        // beginTime prefers updateTime and falls back to createTime. An entry with
                        // updateTime null and createTime T gets beginTime T; an entry with
                        // updateTime U gets U whatever createTime holds.
                        if(entity.updateTime != null){
                            entityCell.beginTime = entity.updateTime;
                        }else{
                            entityCell.beginTime = entity.createTime;
                        }
                        // endTime is copied from updateTime in every case. In the fallback case
                        // above it therefore stays null while beginTime holds createTime, and when
                        // updateTime is set, beginTime and endTime carry the same value.
                        entityCell.endTime = entity.updateTime;
                        entityCell.status = new StatusEntity();
                        entityCell.status.value = entity.status;
                        // Only status 0 reads 已收回; every other value, not just 1, reads 生效中. The
                        // raw number is kept in status.value, so screens that need the exact code
                        // can still read it.
                        if(entity.status == 0){
                            entityCell.status.desc = "已收回";
                        }else{
                            entityCell.status.desc = "生效中";
                        }
                        entityCell.approveType = new ConstantIdEntity();
                        // workflowId and workflowName become the approval type of the cell, and
                        // userId, userName and userCode become id, name and staffNo of the agent
                        // info.
                        entityCell.approveType.id = entity.workflowId;
                        entityCell.approveType.name = entity.workflowName;
                        entityCell.agentInfo = new AgentInfoEntity();
                        entityCell.agentInfo.id = entity.userId;
                        entityCell.agentInfo.name = entity.userName;
                        entityCell.agentInfo.staffNo = entity.userCode;

                        proxyListCellEntityList.add(entityCell);

                        // The field is set to the same list on every pass, so after the loop it
                        // holds every converted cell. If the server list is empty, the loop body
                        // never runs and this assignment never happens, so the response keeps
                        // whatever value the field had when it was constructed.
                        response.approvalProxyListCellEntityList = proxyListCellEntityList;
                    }

                    // Success fires once, after the whole list is converted, and only when a
                    // listener was supplied; otherwise the converted response is dropped.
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
        // The status and the proxy id are copied as given, with no check on which status values
        // are allowed.
        IdRequest idRequest = new IdRequest();
        idRequest.id = proxyId;
        idRequest.status = status;
        Call baseResponseCall = ServiceFactory.getInstance().getiNewOaService().cancelApprovalProxy(idRequest);
        ServiceFactory.getInstance().httpINewOARequest(baseResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // Success has no payload; as with the other proxy calls, a null listener silences
                // both outcomes.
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
        // Same missing-service rule as getDetailsData: return early and call neither callback
        // method.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // This differs from getDetailsData only in the service method it calls. The body, the
        // response type and the callback type are the same, so one callback implementation can
        // serve both lookups.
        Call<NewOaSingleStampDetailsResponse> singleStampDetailsResponseCall = ServiceFactory.getInstance().getiNewOaService().getPersonalUseSealV5Data(useSealPersonalApply);
        ServiceFactory.getInstance().httpINewOARequest(singleStampDetailsResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // The whole response is forwarded, as in getDetailsData.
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
        // The endpoint takes no body, and its reply is declared as
        // ApproveNewOaPersonalUseSealInitDataResponse, the type the cast below must match.
        Call<ApproveNewOaPersonalUseSealInitDataResponse> personalUseSealInitData = ServiceFactory.getInstance().getiNewOaService().getSealCaseData();
        ServiceFactory.getInstance().httpINewOARequest(personalUseSealInitData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                ApproveNewOaPersonalUseSealInitDataResponse approvePersonalUseSealInitDataResponse = (ApproveNewOaPersonalUseSealInitDataResponse) data;
                // Only data is forwarded, with no null test on it, unlike the init methods that
                // turn a null payload into a failure.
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
        // The public stamp form gets its initial data from getUseSealBusinessApplyData, and the
        // reply type is NewOaBusinessUserDataResponse.
        Call<NewOaBusinessUserDataResponse> userDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getUseSealBusinessApplyData();
        ServiceFactory.getInstance().httpINewOARequest(userDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaBusinessUserDataResponse businessUserDataResponse = (NewOaBusinessUserDataResponse) data;
                // A null response or null data becomes a failure with 获取数据失败, so success only ever
                // receives a non-null payload.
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
        // With no service the method returns silently, so the caller gets no ticket and no error.
        if(ServiceFactory.getInstance().getiNewOaService() == null){
            return;
        }
        // The ticket request takes no body, and the ticket comes back inside
        // CtripLoginResponse.data.
        Call<CtripLoginResponse> call = ServiceFactory.getInstance().getiNewOaService().getCtripTicket();
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                CtripLoginResponse ctripLoginResponse = (CtripLoginResponse) data;
                // Same rule as getPublicStampInitData: a missing response or payload is reported
                // as a failure with 获取数据失败, so success always receives a non-null ticket payload.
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
        // The common form request object is sent unchanged as the query for related orders.
        Call<RelatedOrderDataResponse> relatedOrderDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getRelatedOrderDataResponse(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(relatedOrderDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                RelatedOrderDataResponse relatedOrderDataResponse = (RelatedOrderDataResponse) data;
                // A null response or null data becomes a 获取数据失败 failure; only a present payload
                // reaches success.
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
        // The engraving form's initial data comes back as NewOaEngravingDataResponse, the same
        // type that create, resubmit, detail and cancel use below, so one INewOaEngravingStampData
        // implementation can serve them all.
        Call<NewOaEngravingDataResponse> engravingDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getEngravingStampInitApplyData();
        ServiceFactory.getInstance().httpINewOARequest(engravingDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                // data is passed on without a null test.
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
        // Create and submit happen in a single request, and the reply's data goes to the same
        // callback type as the init data.
        Call<NewOaEngravingDataResponse> engravingCreateDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getEngravingStampCreateAndCommitData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(engravingCreateDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                // No check on the response code here; whatever reached onSuccess is treated as
                // success.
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
        // Resubmission sends the same NewOaEngravingStampReApply type as creation, so only the
        // service method chosen here tells the backend that this is a resubmit.
        Call<NewOaEngravingDataResponse> engravingReCommitDataResponseCall = ServiceFactory.getInstance().getiNewOaService().reCommitEngravingData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(engravingReCommitDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                // The result has the same shape and callback as creation, so the caller can handle
                // both with one listener.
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
        // The detail lookup also takes NewOaEngravingStampReApply, so the caller fills whichever
        // of its fields identify the apply.
        Call<NewOaEngravingDataResponse> engravingDetailsDataResponseCall = ServiceFactory.getInstance().getiNewOaService().getEngravingStampDetailsData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(engravingDetailsDataResponseCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) data;
                // Only data is forwarded, with no null test.
                iNewOaEngravingStampData.success(newOaEngravingDataResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iNewOaEngravingStampData.failure(error);
            }
        });
    }


    /**
     * 刻章申请取消接口
     */
    public synchronized void cancelEngravingStampApply(
            final INewOaEngravingStampData iNewOaEngravingStampData,
            NewOaEngravingStampReApply newOaEngravingStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The raw Call means nothing at compile time ties cancelEngravingData to
        // NewOaEngravingDataResponse; the cast in onSuccess relies on how the service method is
        // declared.
        Call cancelEngravingStampApply = ServiceFactory.getInstance().
                getiNewOaService().cancelEngravingData(newOaEngravingStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(cancelEngravingStampApply,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaEngravingDataResponse newOaEngravingDataResponse =
                                (NewOaEngravingDataResponse) data;
                        // The cancel result arrives through success with the response's data, the
                        // same shape as the other engraving calls.
                        iNewOaEngravingStampData.success(newOaEngravingDataResponse.data);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        // Errors pass through unchanged.
                        iNewOaEngravingStampData.failure(e);
                    }
                });
    }

    /**
     * 携印外出申请创建并提交接口
     */
    public synchronized void takeOutStampCreateAndCommitData(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The raw Call relies on the service returning NewOaTakeOutStampResponse, which onSuccess
        // casts to.
        Call takeOutStampCreateAndCommitData = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampCreateAndCommitData(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampCreateAndCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        // The whole response, not its data, goes to the callback, unlike the
                        // engraving calls above.
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }

    /**
     * 发票补开申请创建与提交接口
     */
    public synchronized void replaceInvoiceCreateAndCommitData(
            final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Create and submit for an invoice reissue in one request; the body is
        // NewOaReplaceInvoiceApply, the same type that many cancel methods further down reuse.
        Call replaceInvoiceCreateAndCommitData = ServiceFactory.getInstance().
                getiNewOaService().replaceInvoiceCreateAndCommitData(newOaReplaceInvoiceApply);
        ServiceFactory.getInstance().httpINewOARequest(replaceInvoiceCreateAndCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse =
                                (NewOaReplaceInvoiceDataResponse) data;
                        // The whole NewOaReplaceInvoiceDataResponse is forwarded, so the callback
                        // sees the code and message along with the payload.
                        iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaReplaceInvoiceCreateAndCommitInfo.failure(e);
                    }
                });
    }


    /**
     * 发票补开申请重新提交接口
     */
    public synchronized void replaceInvoiceReCommitData(
            final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Resubmission uses the same body, response and callback types as creation; only the
        // service method differs.
        Call replaceInvoiceReCommitData = ServiceFactory.getInstance().
                getiNewOaService().replaceInvoiceReCommitData(newOaReplaceInvoiceApply);
        ServiceFactory.getInstance().httpINewOARequest(replaceInvoiceReCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse =
                                (NewOaReplaceInvoiceDataResponse) data;
                        iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaReplaceInvoiceCreateAndCommitInfo.failure(e);
                    }
                });
    }

    /**
     * 发票补开申请详情查询接口
     */
    public synchronized void replaceInvoiceDetails(
            final INewOaReplaceInvoiceDetails iNewOaReplaceInvoiceDetails,
            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Details go through getReplaceInvoiceDetails with the same apply body used for creation.
        Call replaceInvoiceDetails = ServiceFactory.getInstance().
                getiNewOaService().getReplaceInvoiceDetails(newOaReplaceInvoiceApply);
        ServiceFactory.getInstance().httpINewOARequest(replaceInvoiceDetails,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaReplaceInvoiceDetailsResponse newOaReplaceInvoiceDetailsResponse =
                                (NewOaReplaceInvoiceDetailsResponse) data;
                        // Unlike create and resubmit, only data is forwarded, and it goes to the
                        // separate INewOaReplaceInvoiceDetails callback.
                        iNewOaReplaceInvoiceDetails.success(newOaReplaceInvoiceDetailsResponse.data);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaReplaceInvoiceDetails.failure(e);
                    }
                });
    }

    /**
     * 携印外出申请详情查询接口
     */
    public synchronized void takeOutStampDataDetails(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The take-out detail lookup shares the create request type and the init-data callback, so
        // one listener can serve create, detail, resubmit and cancel.
        Call takeOutStampDataDetails = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampDataDetails(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampDataDetails,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        // The whole response is forwarded, as in the create call.
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }


    /**
     * 携印外出申请重新提交接口
     */
    public synchronized void takeOutStampReCommitData(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Resubmission is the same request shape again; only takeOutStampReCommitData
        // distinguishes it.
        Call takeOutStampReCommitData = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampReCommitData(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampReCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }


    /**
     * 携印外出申请撤回接口
     */
    public synchronized void takeOutStampCancelData(
            final INewOaTakeOutStampInitData iNewOaTakeOutStampInitData,
            NewOaTakeOutStampReApply newOaTakeOutStampReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The withdraw request also uses NewOaTakeOutStampReApply, and its reply is forwarded
        // whole through success like the other take-out calls.
        Call takeOutStampCancelData = ServiceFactory.getInstance().
                getiNewOaService().takeOutStampCancelData(newOaTakeOutStampReApply);
        ServiceFactory.getInstance().httpINewOARequest(takeOutStampCancelData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaTakeOutStampResponse newOaTakeOutStampResponse =
                                (NewOaTakeOutStampResponse) data;
                        iNewOaTakeOutStampInitData.success(newOaTakeOutStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaTakeOutStampInitData.failure(e);
                    }
                });
    }


    /**
     * 因公用印申请创建并提交接口
     */
    public synchronized void publicStampCreateAndCommitData(
            final INewOaPublicStampCommitData iNewOaPublicStampCommitData,
            NewOaOfficialBusinessCommitReApply newOaOfficialBusinessCommitReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Create and submit for official seal use in one request; the reply is cast to
        // NewOaOfficialBusinessStampResponse.
        Call publicStampCreateAndCommitData = ServiceFactory.getInstance().
                getiNewOaService().publicStampCreateAndCommitData(newOaOfficialBusinessCommitReApply);
        ServiceFactory.getInstance().httpINewOARequest(publicStampCreateAndCommitData,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse =
                                (NewOaOfficialBusinessStampResponse) data;
                        // The whole response goes to the callback.
                        iNewOaPublicStampCommitData.success(newOaOfficialBusinessStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaPublicStampCommitData.failure(e);
                    }
                });
    }

    /**
     * 因公用印申请详情接口
     */
    public synchronized void publicStampGetDetails(
            final INewOaPublicStampCommitData iNewOaPublicStampCommitData,
            NewOaOfficialBusinessCommitReApply.GetDetailsReq getDetailsReq) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Details take the nested GetDetailsReq type rather than the full commit body, but they
        // report through the same callback and response type as creation.
        Call publicStampGetDetails = ServiceFactory.getInstance().
                getiNewOaService().publicStampGetDetails(getDetailsReq);
        ServiceFactory.getInstance().httpINewOARequest(publicStampGetDetails,
                new IOAServiceListener() {

                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse =
                                (NewOaOfficialBusinessStampResponse) data;
                        iNewOaPublicStampCommitData.success(newOaOfficialBusinessStampResponse);
                    }


                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaPublicStampCommitData.failure(e);
                    }
                });
    }

    /**
     * 一级部门查询接口
     */
    public synchronized void getFirstLevelDepartmentData(
            final INewOaFirstLevelDepartment iNewOaFirstLevelDepartment,
            NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Department lookup: the request type names the query, and the reply's data list goes to
        // the department callback.
        Call approveNewOaFirstLevelDepartment = ServiceFactory.getInstance()
                .getiNewOaService().getApproveNewOaFirstLevelDepartment(newOaFirstLevelDepartmentReApply);
        ServiceFactory.getInstance().httpINewOARequest(approveNewOaFirstLevelDepartment,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        ApproveNewOaFirstLevelDepartmentResponse approveNewOaFirstLevelDepartmentResponse
                                = (ApproveNewOaFirstLevelDepartmentResponse) data;
                        // data is forwarded without a null test.
                        iNewOaFirstLevelDepartment.success(approveNewOaFirstLevelDepartmentResponse.data);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaFirstLevelDepartment.failure(e);
                    }
                });
    }


    /**
     * 部门层级节点列表查询接口
     */
    public synchronized void getLevelNodeListNew(
            final INewOaFirstLevelDepartment iNewOaFirstLevelDepartment,
            NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Level nodes share the department request type, response type and callback with
        // getFirstLevelDepartmentData; only the service method differs, so one listener can handle
        // both lookups.
        Call levelNodeListNew = ServiceFactory.getInstance()
                .getiNewOaService().getLevelNodeListNew(newOaFirstLevelDepartmentReApply);
        ServiceFactory.getInstance().httpINewOARequest(levelNodeListNew,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        ApproveNewOaFirstLevelDepartmentResponse approveNewOaFirstLevelDepartmentResponse
                                = (ApproveNewOaFirstLevelDepartmentResponse) data;
                        iNewOaFirstLevelDepartment.success(approveNewOaFirstLevelDepartmentResponse.data);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaFirstLevelDepartment.failure(e);
                    }
                });
    }


    /**
     * 公司列表查询接口
     */
    public synchronized void getCompanyListData(
            final INewOaCompanyList iNewOaCompanyList,
            NewOaCompanyReApply newOaCompanyReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The company list is queried with NewOaCompanyReApply; only the reply's data reaches the
        // callback.
        Call approveNewOaCompanyListResponse = ServiceFactory.getInstance().getiNewOaService()
                .getApproveNewOaCompanyListResponse(newOaCompanyReApply);
        ServiceFactory.getInstance().httpINewOARequest(approveNewOaCompanyListResponse,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        ApproveNewOaCompanyListResponse approveNewOaCompanyListResponse
                                = (ApproveNewOaCompanyListResponse) data;
                        iNewOaCompanyList.success(approveNewOaCompanyListResponse.data);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaCompanyList.failure(e);
                    }
                });
    }


    /**
     * 自带电脑注销补贴申请初始化数据接口
     */
    public synchronized void getComputerCancelSubsidyApplyInitData(
            final INewOaComputerCancelSubsideApplyInitData iNewOaComputerCancelSubsideApplyInitData
    ) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The init data for cancelling the computer subsidy comes from an endpoint that takes no
        // body.
        Call cancelSubsidyApplyInitData = ServiceFactory.getInstance().getiNewOaService().
                getCancelSubsidyApplyInitData();
        ServiceFactory.getInstance().httpINewOARequest(cancelSubsidyApplyInitData,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaComputerCancelSubsidyApplyInitDataResponse newOaComputerCancelSubsidyApplyInitDataResponse
                                = (NewOaComputerCancelSubsidyApplyInitDataResponse) data;
                        // The payload sits in the field newOaComputerSubsidyCancelApplyInitData
                        // rather than in a field named data, so changing the response type means
                        // changing this line too.
                        iNewOaComputerCancelSubsideApplyInitData.
                                success(newOaComputerCancelSubsidyApplyInitDataResponse.newOaComputerSubsidyCancelApplyInitData);
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaComputerCancelSubsideApplyInitData.failure(e);
                    }
                });
    }

    /*
    自带电脑注销补贴申请_创建并提交接口
     */
    public synchronized void formSelfProvidedPcCancelSubsidiesApply(
            final INewOaCustomWithObject iNewOaCustomObject
            , final SelfProvidedPcCancelSubsidyApplyReq selfProvidedPcCancelSubsidyApplyReq) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The cancel-subsidy form is created and submitted with
        // SelfProvidedPcCancelSubsidyApplyReq as the body.
        Call formSelfProvidedPcCancelSubsidiesApply = ServiceFactory.getInstance().getiNewOaService().
                formSelfProvidedPcCancelSubsidiesApply(selfProvidedPcCancelSubsidyApplyReq);

        ServiceFactory.getInstance().httpINewOARequest(formSelfProvidedPcCancelSubsidiesApply,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        SelfProvidedPcCancelSubsidiesApplyFormResponse response =
                                (SelfProvidedPcCancelSubsidiesApplyFormResponse) data;
                        // Success needs a non-null data field and then receives the whole
                        // response. When data is null, neither success nor failure runs, so the
                        // caller hears nothing back.
                        if (response.data != null) {
                            iNewOaCustomObject.success(response);
                        }

                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        // Transport and server errors pass on unchanged.
                        iNewOaCustomObject.failure(e);
                    }
                });

    }


    /*
     *  新OA自带电脑补贴申请表单接口
     */
    public synchronized void formSelfProvidedPcSubsidiesApply(
            final INewOaCustom iNewOaCustom, final NewOaComputerSubsidyApplyRequest newOaComputerSubsidyApplyRequest
    ) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The subsidy form request is sent as NewOaComputerSubsidyApplyRequest, and its reply is
        // cast to NewOaFormInfoResponse.
        Call formSelfProvidedPcSubsidiesApply = ServiceFactory.getInstance().
                getiNewOaService().formSelfProvidedPcSubsidiesApply(newOaComputerSubsidyApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(formSelfProvidedPcSubsidiesApply,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaFormInfoResponse newOaFormInfoResponse =
                                (NewOaFormInfoResponse) data;
                        // As in the cancel form above, a null data field means neither callback
                        // runs; otherwise the whole response is passed to success.
                        if (newOaFormInfoResponse.data != null) {
                            iNewOaCustom.success(newOaFormInfoResponse);
                        }
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaCustom.failure(e);
                    }
                });
    }

    /**
     * 自带电脑申请重新提交
     */
    public synchronized void formSelfProvidedPcSubsidiesReApply(final INewOaCustom iNewOaCustom,
                                                                final NewOaComputerSubsidyReApply newOaComputerSubsidyReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Resubmission goes through reSubmitProvidedPcSubsidiesApplyDetails with
        // NewOaComputerSubsidyReApply as the body.
        Call formSelfProvidedPcSubsidiesReApply = ServiceFactory.getInstance().
                getiNewOaService().reSubmitProvidedPcSubsidiesApplyDetails(newOaComputerSubsidyReApply);
        ServiceFactory.getInstance().httpINewOARequest(formSelfProvidedPcSubsidiesReApply,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        NewOaFormInfoResponse newOaFormInfoResponse =
                                (NewOaFormInfoResponse) data;
                        // Reaching onSuccess is not enough: code must equal 0. Any other code, say
                        // 1, is turned into a fresh NetError whose only content is 重新提交失败请重试, so
                        // the server's own message for that code is not passed on.
                        if (newOaFormInfoResponse.code == 0) {
                            iNewOaCustom.success(newOaFormInfoResponse);
                        } else {
                            NetError mError = new NetError();
                            mError.setmServerMessage("重新提交失败请重试");
                            iNewOaCustom.failure(mError);
                        }

                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        // A failure reported by httpINewOARequest is passed on as received, unlike
                        // the synthesized error above.
                        iNewOaCustom.failure(e);
                    }
                });

    }

    /*
    自带电脑注销补贴申请重新提交
     */
    public synchronized void formSelfProvidedPcCancelSubsidiesReApply(final INewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse
            , final NewOaComputerCancelSubsidyReApply newOaComputerCancelSubsidyReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        GsonUtils.newInstance().GsonToString(newOaComputerCancelSubsidyReApply);
        // Resubmission of the cancel-subsidy apply, sent with NewOaComputerCancelSubsidyReApply as
        // the body.
        Call reSubmitProvidedPcCancelSubsidiesApplyDetails = ServiceFactory.getInstance().
                getiNewOaService().reSubmitProvidedPcCancelSubsidiesApplyDetails(newOaComputerCancelSubsidyReApply);

        ServiceFactory.getInstance().httpINewOARequest(reSubmitProvidedPcCancelSubsidiesApplyDetails,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T data, Call call) {
                        SelfProvidedPcCancelSubsidiesApplyReSubmitResponse selfProvidedPcCancelSubsidiesApplyReSubmitResponse =
                                (SelfProvidedPcCancelSubsidiesApplyReSubmitResponse) data;
                        // Same code-0 rule as the subsidy resubmit: code 0 passes the whole
                        // response to success, and any other code becomes a NetError with
                        // 重新提交失败请重试.
                        if (selfProvidedPcCancelSubsidiesApplyReSubmitResponse.code == 0) {
                            iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse.success(selfProvidedPcCancelSubsidiesApplyReSubmitResponse);
                        } else {
                            NetError mError = new NetError();
                            mError.setmServerMessage("重新提交失败请重试");
                            iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse.failure(mError);
                        }
                    }

                    @Override
                    public void onFailure(NetError e, Call call) {
                        iNewOaCustomSelfProvidedPcCancelSubsidiesApplyReSubmitResponse.failure(e);
                    }
                });

    }


    /**
     * 提交发送消息请求
     *
     * @param sendMsgReq
     */
    public synchronized void sendMsg(final SendMsgReq sendMsgReq) {

        // This method takes no callback, so when the service is missing the message is dropped
        // before any request is built, and the caller cannot tell.
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // The message body goes out unchanged, and both listener methods below are left empty.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().submitMsg(sendMsgReq);

        // 结果不做处理
        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
            }

            @Override
            public void onFailure(NetError netError, Call call) {

            }
        });
    }


    /**
     * 获取自供电脑补贴申请详情
     *
     * @param iNewOaCustomNewOaComputerSubsidyApplyDetails
     * @param applyOrderInfo
     */
    public synchronized void getSelfProvidedPcSubsidiesApplyDetails(final INewOaCustomNewOaComputerSubsidyApplyDetails iNewOaCustomNewOaComputerSubsidyApplyDetails, final ApplyOrderInfo applyOrderInfo) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // The details are looked up by ApplyOrderInfo; the raw Call relies on the service
        // returning NewOaComputerSubsidyApplyDetailsResponse.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().getSelfProvidedPcSubsidiesApplyDetails(applyOrderInfo);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaComputerSubsidyApplyDetailsResponse newOaComputerSubsidyApplyDetailsResponse = (NewOaComputerSubsidyApplyDetailsResponse) baseResponse;
                // The whole response goes to the callback without a code check.
                iNewOaCustomNewOaComputerSubsidyApplyDetails.success(newOaComputerSubsidyApplyDetailsResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomNewOaComputerSubsidyApplyDetails.failure(netError);
            }
        });
    }


    /**
     * 获取自供电脑补贴取消申请详情
     *
     * @param iNewOaCustomNewOaComputerCancelSubsidyApplyDetails
     * @param applyOrderInfo
     */
    public synchronized void getSelfProvidedPcCancelSubsidiesApplyDetails(final INewOaCustomNewOaComputerCancelSubsidyApplyDetails iNewOaCustomNewOaComputerCancelSubsidyApplyDetails, final ApplyOrderInfo applyOrderInfo) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Same flow as the subsidy details above, but for the cancel-subsidy apply and its own
        // response type.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().getSelfProvidedPcCancelSubsidiesApplyDetails(applyOrderInfo);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaComputerCancelSubsidyApplyDetailsResponse newOaComputerCancelSubsidyApplyDetailsResponse = (NewOaComputerCancelSubsidyApplyDetailsResponse) baseResponse;
                // The whole response is forwarded.
                iNewOaCustomNewOaComputerCancelSubsidyApplyDetails.success(newOaComputerCancelSubsidyApplyDetailsResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomNewOaComputerCancelSubsidyApplyDetails.failure(netError);
            }
        });
    }


    /**
     * 重新提交申请
     *
     * @param iNewOaCustomInt
     * @param newOaComputerSubsidyCancelApply
     */
    public synchronized void cancelApply(final INewOaCustomInt iNewOaCustomInt, final NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Sent to cancelPcApply with NewOaComputerSubsidyCancelApply as the body.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelPcApply(newOaComputerSubsidyCancelApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                CustomResponse customResponse = (CustomResponse) baseResponse;
                // code 0 calls success() with no payload, and any other code calls failure with a
                // new NetError carrying 重新提交失败请重试, so the server's message for that code is not
                // passed on.
                if (customResponse.code == 0) {
                    iNewOaCustomInt.success();
                } else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("重新提交失败请重试");
                    iNewOaCustomInt.failure(netError);
                }

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomInt.failure(netError);
            }
        });


    }


    /**
     * 自供电脑补贴取消申请
     *
     * @param iNewOaCustomInt
     * @param newOaComputerSubsidyCancelApply
     */
    public synchronized void cancelSubsidyCancelApply(final INewOaCustomInt iNewOaCustomInt, final NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Same body type as cancelApply but sent to cancelSubsidyCancelApply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelSubsidyCancelApply(newOaComputerSubsidyCancelApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                CustomResponse customResponse = (CustomResponse) baseResponse;
                // The same code-0 rule as cancelApply: success carries nothing, and any other code
                // yields the fixed 重新提交失败请重试 error.
                if (customResponse.code == 0) {
                    iNewOaCustomInt.success();
                } else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("重新提交失败请重试");
                    iNewOaCustomInt.failure(netError);
                }

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomInt.failure(netError);
            }
        });


    }


    /**
     * 取消小班开班申请
     *
     * @param iNewOaCustomInt
     * @param newOaComputerSubsidyCancelApply
     */
    public synchronized void cancelLittleClassOpen(final INewOaCustomInt iNewOaCustomInt, final NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // The little-class cancel reuses NewOaComputerSubsidyCancelApply as its body, so the
        // caller fills that type's fields to identify the apply.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelLittleClassOpen(newOaComputerSubsidyCancelApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                CustomResponse customResponse = (CustomResponse) baseResponse;
                // As in the two cancel methods above, only code 0 counts as success, and anything
                // else gets the fixed retry message.
                if (customResponse.code == 0) {
                    iNewOaCustomInt.success();
                } else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("重新提交失败请重试");
                    iNewOaCustomInt.failure(netError);
                }

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomInt.failure(netError);
            }
        });


    }


    /**
     * 创建个人印章并提交申请数据
     *
     * @param iNewOaCustomWithObject
     * @param newOaPersonalUseSealCommitReApply
     */
    public synchronized void createPersonalStampAndCommitData(final INewOaCustomWithSeal iNewOaCustomWithObject, NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // The personal stamp is created and submitted in one request; the reply is read as
        // NewOaEngravingDataResponse.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().createPersonalStampAndCommitData(newOaPersonalUseSealCommitReApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {

                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) baseResponse;

                // Only data is forwarded to INewOaCustomWithSeal, with no null or code check.
                iNewOaCustomWithObject.success(newOaEngravingDataResponse.data);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomWithObject.failure(netError);
            }
        });


    }


    /**
     * 提交个人用章申请数据（V5）
     *
     * @param iNewOaCustomWithObject
     * @param newOaPersonalUseSealCommitReApply
     */
    public synchronized void createPersonalUseSealV5CommitData(final INewOaCustomWithSeal iNewOaCustomWithObject, NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // The V5 submit uses the same body, response type and callback as
        // createPersonalStampAndCommitData, only with a different service method.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().createPersonalUseSealV5CommitData(newOaPersonalUseSealCommitReApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {

                NewOaEngravingDataResponse newOaEngravingDataResponse = (NewOaEngravingDataResponse) baseResponse;

                // data goes to the callback unchecked, as in the method above.
                iNewOaCustomWithObject.success(newOaEngravingDataResponse.data);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCustomWithObject.failure(netError);
            }
        });


    }


    /**
     * 提交替换发票申请数据
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelrReplaceInvoiceApply(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // cancelReplaceInvoiceData takes the same NewOaReplaceInvoiceApply used for creating the
        // reissue.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelReplaceInvoiceData(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                // The whole response reaches the create-and-commit callback, so the caller tells
                // cancel from create only by which method it called.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 提交新OA申请数据
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelNewOaDataApply(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Generic new-OA cancel through cancelNewOaData. The invoice apply type doubles as the
        // body, so the caller fills only the fields this endpoint reads.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelNewOaData(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                // The whole response is forwarded, and errors pass on unchanged.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 分部资质办理申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelBranchQualificationHjandling(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Qualification-handling cancel, also sent as NewOaReplaceInvoiceApply and reported
        // through the invoice callback.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelBranchQualificationHjandling(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                // The whole NewOaReplaceInvoiceDataResponse goes to success, with no code check.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }


    /**
     * 总部公车使用申请v2
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelHeadquartersUseCarV2(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Headquarters car use, V2 endpoint; same body, response and callback types as the other
        // cancel methods.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelHeadquartersUseCarV2(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                // The whole response is forwarded.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 非公车使用申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelPrivateCarUtility(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Private car use cancel; the V3 variant below differs only in the service method.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelPrivateCarUtility(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 非公车使用申请 v3
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelPrivateCarV3Utility(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Private car use, V3 endpoint with the same shapes as the non-V3 call above, so the
        // caller decides the version by which method it invokes.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelPrivateCarV3Utility(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                // The response is forwarded whole, and failures go unchanged.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }


    /**
     * Hb 市场数据申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelHbNewMarketData(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Market data cancel, also using the invoice request and callback types.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelHbNewMarketData(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 呼叫设备申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelTqCallDevice(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Call device cancel; same pattern, one endpoint per method.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelTqCallDevice(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 线上视频复制申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelOnlineVideoCopy(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // Online video copy cancel, again with the shared invoice types.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelOnlineVideoCopy(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }


    /**
     * 系统数据维护申请
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelInfomSysDataMaintain(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // System data maintenance cancel; the V2 method below calls a separate endpoint with
        // identical shapes.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelInfomSysDataMaintain(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }

    /**
     * 系统数据维护申请v2
     *
     * @param iNewOaReplaceInvoiceCreateAndCommitInfo
     * @param newOaReplaceInvoiceApply
     */
    public synchronized void cancelInfomSysDataMaintainV2(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null)
            return;

        // V2 of the maintenance cancel; the method the caller picks decides the endpoint.
        Call mCall = ServiceFactory.getInstance().getiNewOaService().cancelInfomSysDataMaintainV2(newOaReplaceInvoiceApply);

        ServiceFactory.getInstance().httpINewOARequest(mCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) baseResponse;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);

            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(netError);

            }
        });


    }


    /**
     * 员工调配接口
     */
    public synchronized void cancelEmployeeAssignmentTrain(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                           NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Staff assignment cancel through the invoice request type; the reply is cast to
        // NewOaReplaceInvoiceDataResponse.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelEmployeeAssignmentTrain(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                // The whole response reaches success, and failures are forwarded as received.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 预支费用接口
     */
    public synchronized void cancelCostInAdvance(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                 NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Advance payment cancel, same shapes as the rest of this group.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelCostInAdvance(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 山东点通优惠申请单
     */
    public synchronized void cancelShandongPreferential(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                        NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The preferential apply cancel also goes through the shared invoice types.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelShandongPreferential(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 教学设备展开单
     */
    public synchronized void cancelDtOpenEquipment(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                   NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Equipment opening cancel; the V2 method below targets cancelDtOpenEquipmentV2 with
        // identical types.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelDtOpenEquipment(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 教学设备展开单  重新提交v2
     */
    public synchronized void cancelDtOpenEquipmentV2(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                     NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The V2 equipment endpoint is chosen only by calling this method; no flag on the request
        // decides it.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelDtOpenEquipmentV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 虚拟币场景币申请  重新提交
     */
    public synchronized void cancelvirtualCoinsData(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                    NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Virtual coin cancel through cancelvirtualCoinsData with the invoice body.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelvirtualCoinsData(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 教研员出差补助申请单 重新提交
     */
    public synchronized void cancelTeacherHotelSubsidyAppli(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                            NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Teacher hotel subsidy cancel; the whole response is passed to success.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelTeacherHotelSubsidyAppli(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 工会费申请单 重新提交
     */
    public synchronized void cancelUnionMoneyApplication(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                         NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Union fee cancel with the shared invoice types.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelUnionMoneyApplication(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 公考采集费申请单 重新提交
     */
    public synchronized void cancelRealTopicCollection(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                       NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Topic collection cancel, same pattern.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelRealTopicCollection(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 党支费资金拨付申请单 重新提交
     */
    public synchronized void cancelPartyFundsOut(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                 NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Party fund cancel, same pattern.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelPartyFundsOut(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 公司文宣申请单 重新提交
     */
    public synchronized void cancelBranchAdvertisementPrint(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                            NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Advertisement print cancel, same pattern.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelBranchAdvertisementPrint(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 公司用车申请单 重新提交
     */
    public synchronized void cancelBranchUseCarApply(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                     NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Branch car cancel through cancelbranchUseCarData; the V2 method below can switch to V3
        // by a flag on the request.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelbranchUseCarData(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 公司用车申请单重新提交
     */
    public synchronized void cancelBranchUseCarApplyV2(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                       NewOaReplaceInvoiceApply request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // request.isV3 picks between two endpoints: true uses cancelbranchUseCarDataV3, and false
        // uses V2. The response handling is the same either way.
        Call call = request.isV3?ServiceFactory.getInstance().getiNewOaService().cancelbranchUseCarDataV3(request)
                :ServiceFactory.getInstance().getiNewOaService().cancelbranchUseCarDataV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                // The whole response is forwarded regardless of which endpoint answered.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaReplaceInvoiceCreateAndCommitInfo.failure(error);

            }
        });
    }

    /**
     * 简改版/虚拟币场景币申请单
     */
    public synchronized void createVirtualCoinsApplyAndCommitData(final INewOaCommonData iNewOaCommonData,
                                                                  NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Note the negation: isV2 false sends to the original endpoint and isV2 true to the V2
        // one, so a request object whose isV2 is false goes to the original form.
        Call call = !request.isV2? ServiceFactory.getInstance().getiNewOaService().createVirtualCoinsApplyAndCommitData(request)
                : ServiceFactory.getInstance().getiNewOaService().createVirtualCoinsV2ApplyAndCommitData(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // Both endpoints must answer with Common01Response, since its data is what reaches
                // INewOaCommonData.
                Common01Response res = (Common01Response) response;
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);

            }
        });
    }


    /**
     * 简改版/虚拟币场景币申请单   重新提交
     */
    public synchronized void reCommitVirtualCoinsApplyAndCommitData(final INewOaCommonData iNewOaCommonData,
                                                                    NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The resubmit uses the same isV2 switch as creation, false for the original endpoint and
        // true for V2.
        Call call = !request.isV2? ServiceFactory.getInstance().getiNewOaService().reCommitVirtualCoinsApplyAndCommitData(request)
                : ServiceFactory.getInstance().getiNewOaService().reCommitVirtualCoinsV2ApplyAndCommitData(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                // Only data is forwarded; failures pass on unchanged.
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);

            }
        });
    }

    /**
     * 简改版/虚拟币场景币申请单  复制datails
     */
    public synchronized void copyVirtualCoinsDatails(final INewOaCommonData iNewOaCommonData,
                                                     NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Copying the details follows the same isV2 rule: false reads the original details
        // endpoint, true the V2 one.
        Call call = !request.isV2? ServiceFactory.getInstance().getiNewOaService().copyVirtualCoinsDatails(request)
                :  ServiceFactory.getInstance().getiNewOaService().copyVirtualCoinsV2Datails(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                // data goes to the callback without a null test.
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);

            }
        });
    }

    /**
     * 政教处申请单数据提交
     */
    public synchronized void createNewOaApplyAndCommitData(final INewOaCommonData iNewOaCommonData,
                                                           NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Administrative presentation submit through commitAdministrativePresentation.
        Call call = ServiceFactory.getInstance().getiNewOaService().commitAdministrativePresentation(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The NetError received is changed in place to read 提交失败，请重试, so the caller never
                // sees the server's or the transport layer's wording.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 场租申请单提交
     */
    public synchronized void commitAreaTempRent(final INewOaCommonData iNewOaCommonData,
                                                NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The area rent form is sent unchanged to commitAreaTempRent.
        Call call = ServiceFactory.getInstance().getiNewOaService().commitAreaTempRent(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The message is set to the string form of its current value, so this method keeps
                // the text it received rather than using the fixed prompt of the neighbouring
                // submits.
                error.setmServerMessage(error.getmServerMessage().toString());
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 学校行政请示提交
     */
    public synchronized void commitSchoolAdministrationV2(final INewOaCommonData iNewOaCommonData,
                                                          NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The school administration request goes to the V2 endpoint; no other version is reachable
        // from this method.
        Call call = ServiceFactory.getInstance().getiNewOaService().commitSchoolAdministrationV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // As with other submits, the original message is replaced by the fixed retry
                // prompt before the error is passed on.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }


    /**
     * 分公司负责人资格架会审批
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitBranchQualificationHjandling(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // The Call is typed Common01Response here, so the service declaration and the cast below
        // are checked against each other at compile time.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitBranchQualificationHjandling(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The failure message becomes the fixed 提交失败，请重试 regardless of the cause.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });

    }

    /**
     * 总部用车 --分公司、部门借用OA的车辆
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitHeadquartersUseCarV2(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Headquarters car use, V2 submit; the typed Call matches the cast in onSuccess.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitHeadquartersUseCarV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Unlike most submits, the failure is forwarded with its original message.
                eventListener.failure(netError);
            }
        });
    }


    /**
     * 在线视频库借阅---申请
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitOnlineVideoCopy(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Online video copy submit; data from the Common01Response goes to the listener.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitOnlineVideoCopy(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The error's message is replaced by the fixed prompt in place.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }



    /**
     * 分支机构借用机构公章/法人章
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitBranchesUseBook(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Starts as null only so that exactly one branch below assigns it.
        Call<Common01Response> call=null;
        // "v2" is compared as the receiver, so a null version does not throw and falls to the
        // original endpoint, as does any other string such as "V2" in capitals.
        if("v2".equals(newOaCommon01ApplyRequest.version)){
            call= ServiceFactory.getInstance().getiNewOaService().commitBranchesUseBookV2(newOaCommon01ApplyRequest);
        }else{
            call=ServiceFactory.getInstance().getiNewOaService().commitBranchesUseBook(newOaCommon01ApplyRequest);
        }


        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Both endpoints share the fixed-prompt failure handling.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });


    }

    /**
     * 印章外带申请单
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitSealTakeawayApplyV2(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Seal take-away, V2 submit only; there is no version switch here.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitSealTakeawayApplyV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }
            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The failure text is replaced by 提交失败，请重试.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }


    /**
     *
     * 用印业务申请
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitUseSealBusinessApplyV2(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // As in commitBranchesUseBook, it starts null so that one branch assigns it.
        Call<Common01Response> call=null;
        // Only the exact string "v4" picks the V4 endpoint; null or any other version, "v3"
        // included, goes to V2 despite the method's name.
        if("v4".equals(newOaCommon01ApplyRequest.version)){
             call= ServiceFactory.getInstance().getiNewOaService().commitUseSealBusinessApplyV4(newOaCommon01ApplyRequest);
        }else{
            call= ServiceFactory.getInstance().getiNewOaService().commitUseSealBusinessApplyV2(newOaCommon01ApplyRequest);
        }

        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Both versions get the same fixed failure prompt.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 信息系统数据维护
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitInfomSysDataMaintain(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // System data maintenance submit, original endpoint; V2 is a separate method below.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysDataMaintain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Failures are forwarded with their original message, unlike many submits in this
                // file.
                eventListener.failure(netError);
            }
        });
    }


    /**
     * 信息系统数据维护
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitInfomSysDataMaintainV2(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // The V2 maintenance endpoint is picked only by calling this method; the request carries
        // no version flag here.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysDataMaintainV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Errors pass through unchanged.
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 信息系统生成账号
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitInfomSysAccountsMaintain(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Account creation submit; the K1V2 and V2 methods that follow differ only in the service
        // method.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysAccountsMaintain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The original error message is kept.
                eventListener.failure(netError);
            }
        });
    }


    /**
     * 信息系统生成账号--K1
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitInfomSysAccountsMaintainK1V2(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // K1V2 variant of account creation, same shapes as the neighbouring methods.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysAccountsMaintainK1V2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                // data is passed on without a null test.
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 信息系统生成账号
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitInfomSysAccountsMaintainV2(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // V2 account creation; one endpoint per method, chosen by the caller.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysAccountsMaintainV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Errors pass through unchanged.
                eventListener.failure(netError);
            }
        });
    }


    /**
     * 员工外派培训
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitEmployeeAssignmentTrain(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Staff assignment training submit; the cancel and resubmit calls for this form are
        // separate methods in this file.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitEmployeeAssignmentTrain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The failure keeps its original message.
                eventListener.failure(netError);
            }
        });
    }


    /**
     * 预支费用
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitCostInAdvance(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Advance payment submit, original endpoint; V2 and V3 follow as separate methods with
        // identical handling.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCostInAdvance(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                eventListener.failure(netError);
            }
        });
    }


    /**
     * 预支费用
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitCostInAdvanceV2(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // V2 advance payment; the caller selects the version by method rather than by a request
        // field.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCostInAdvanceV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 预支费用
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitCostInAdvanceV3(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // V3 advance payment, the same pattern once more.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCostInAdvanceV3(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Errors pass through unchanged.
                eventListener.failure(netError);
            }
        });
    }




    /**
     * 费用报销
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitZongzuojobExpenses(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Expense claim submit; data goes to the listener and errors are unchanged.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitZongzuojobExpenses(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 山东优惠
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitShandongPreferential(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // The preferential apply submit; its resubmit further down uses the same fixed failure
        // prompt.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitShandongPreferential(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Replaces whatever message the error carried with 提交失败，请重试.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 公司证照等文件使用
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitCompanyDocumentUse(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Company document use submit; its enum options come from getCompanyUseDoEnum near the end
        // of this file.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCompanyDocumentUse(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The failure message is replaced by the fixed prompt.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 天津分公司 - 费用报销
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitTianjinCostExp(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Branch expense claim submit with the common request type.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitTianjinCostExp(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The fixed prompt replaces the original text.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 费用报销
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitHyFeeExpApply(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest);
        // Expense application submit; the typed Call keeps the cast below consistent.
        Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitHyFeeExpApply(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The failure text becomes the fixed prompt.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 小班开课申请
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitSmallClass(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Note that the small-class submit calls commitLittleClassOpen on the service, so the
        // method name and the endpoint name differ.
        Call<Common01Response> call=ServiceFactory.getInstance().getiNewOaService().commitLittleClassOpen(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The fixed retry prompt replaces the error text.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }

    /**
     * 天津分公司 --借款申请
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitTianjinBorrowMoney(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        // Borrow-money submit; data goes to the listener.
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitTianjinBorrowMoney(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The failure message is overwritten before it is passed on.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }


    /**
     * Market data submit, original endpoint; a V2 method follows with identical handling.
     */
    public synchronized void commitHbNewMarketData(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // The request goes out unchanged, and the typed Call matches the Common01Response cast.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitHbNewMarketData(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The failure is forwarded with its original message.
                iNewOaCommonData.failure(netError);
            }
        });
    }

    /**
     * V2 market data submit; the caller picks this method to reach the V2 endpoint.
     */
    public synchronized void commitHbNewMarketDataV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }

        GsonUtils.newInstance().GsonToString(request);
        // The typed Call ties the service's declared reply to the cast below.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitHbNewMarketDataV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // Errors pass through unchanged.
                iNewOaCommonData.failure(netError);
            }
        });
    }


    /**
     * Call device submit with the common request and callback types.
     */
    public synchronized void commitTqCallDevice(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Sent unchanged to commitTqCallDevice.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitTqCallDevice(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The original error message is kept.
                iNewOaCommonData.failure(netError);
            }
        });
    }


    //根据key获取列表
    public synchronized void queryListByKey(final INewOaKeyValueInitData iNewOaKeyValueInitData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Key lookup: the request names the key, and the reply is a KeyValueResponse rather than
        // Common01Response.
        Call<KeyValueResponse> call = ServiceFactory.getInstance().getiNewOaService().queryListByKey(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                KeyValueResponse currenResponse = (KeyValueResponse) response;
                // The key-value data goes to INewOaKeyValueInitData without a null test.
                iNewOaKeyValueInitData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // Even though this is a lookup, a failure reads 提交失败，请重试, the same text as the
                // form submits.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaKeyValueInitData.failure(netError);
            }
        });
    }

    //专项经费申请
    public synchronized void commitSpecialFundsApply(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Special funds submit through the common types.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitSpecialFundsApply(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The failure message is replaced by the fixed prompt.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }


    //产品增量申请
    public synchronized void commitProductIncrement(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //产品增量申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Product increment submit; data goes to the listener unchecked.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitProductIncrement(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The error text is overwritten with the fixed prompt.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //开通设备
    public synchronized void commitDtOpenEquipment(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //开通设备申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Equipment opening submit, original endpoint.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitDtOpenEquipment(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The fixed prompt replaces the original text.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //开通设备
    public synchronized void commitDtOpenEquipmentV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //开通设备申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // V2 equipment submit; the version is chosen by method name alone.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitDtOpenEquipmentV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The same fixed failure prompt as the original version.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }


    //开通设备详情
    public synchronized void dtOpenEquipmentDetail(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Failures of the detail lookup get the same fixed prompt as the submissions.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().dtOpenEquipmentDatails(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The detail data goes to INewOaCommonData like a submit result, so one listener
                // type serves both.
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //开通设备详情
    public synchronized void dtOpenEquipmentDetailV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // V2 details come from dtOpenEquipmentV2DtDatails; no request flag switches versions here.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().dtOpenEquipmentV2DtDatails(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // As in the non-V2 detail, a failure shows the submit prompt.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }


    //分部用车申请
    public synchronized void commitBranchUseCar(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //分部用车申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Branch car submit, original endpoint; the V2 method below can switch to V3.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitBranchUseCar(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The fixed prompt replaces the error text.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //分部用车申请
    public synchronized void commitBranchUseCarV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //分部用车申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // request.isV3 picks the endpoint: true sends to commitBranchUseCarV3 and false to V2,
        // with identical handling of the reply.
        Call<Common01Response> call = request.isV3?ServiceFactory.getInstance().getiNewOaService().commitBranchUseCarV3(request):
                ServiceFactory.getInstance().getiNewOaService().commitBranchUseCarV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                netError.setmServerMessage("提交失败，请重试");
                // Both endpoints share the fixed failure prompt.
                iNewOaCommonData.failure(netError);
            }
        });
    }


    //二级域名修改
    public synchronized void commitSecondDomain(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //二级域名修改提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Second-level domain change submit; the later operateSecondDomain call uses another
        // endpoint.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitSecondDomain(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                netError.setmServerMessage("提交失败，请重试");
                // The failure text is replaced.
                iNewOaCommonData.failure(netError);
            }
        });
    }


    //师资酒店补贴申请
    public synchronized void commitTeacherHotelSubsidyAppli(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //师资酒店补贴申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Teacher hotel subsidy submit with the common types.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitTeacherHotelSubsidyAppli(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                netError.setmServerMessage("提交失败，请重试");
                // The original message gives way to the fixed prompt.
                iNewOaCommonData.failure(netError);
            }
        });
    }

    /**
     * Union fee submit; data of the Common01Response reaches the listener.
     */
    public synchronized void commitUnionMoneyApplication(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Sent unchanged to commitUnionMoneyApplication.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitUnionMoneyApplication(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                netError.setmServerMessage("提交失败，请重试");
                // The failure message is overwritten with 提交失败，请重试.
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //私车公用申请
    public synchronized void privateCarUtilityStart(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Despite its name, this method submits through commitPrivateCarUtility; its V3
        // counterpart follows.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitPrivateCarUtility(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The failure keeps its original message.
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //私车公用申请
    public synchronized void commitPrivateCarUtilityV3(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // V3 private car submit, reached only through this method.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitPrivateCarUtilityV3(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // Errors pass through unchanged.
                iNewOaCommonData.failure(netError);
            }
        });
    }




    //实题征集申请
    public synchronized void commitRealTopicCollection(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Topic collection submit with the common types.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitRealTopicCollection(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                netError.setmServerMessage("提交失败，请重试");
                // The fixed prompt replaces the error text.
                iNewOaCommonData.failure(netError);
            }
        });
    }

    /**
     * Mobile number submit; same pattern as the other common-form submits.
     */
    public synchronized void commitGuandongMobileNumber(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // The request is passed on as received.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitGuandongMobileNumber(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                netError.setmServerMessage("提交失败，请重试");
                // The failure text becomes the fixed prompt.
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //党费部分资金拨出
    public synchronized void commitPartyFundsOut(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Party fund submit, common types.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitPartyFundsOut(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The fixed prompt replaces the original message.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //分部广告费用申请
    public synchronized void commitBranchAdvertisementPrint(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //分部广告费用提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // Advertisement print submit, common types.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitBranchAdvertisementPrint(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // The error message is replaced before forwarding.
                netError.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(netError);
            }
        });
    }


    /**
     * Taxi apply submit; the Call is declared raw and assigned on the next line, so the cast in
     * onSuccess relies on the service declaration.
     */
    public synchronized void commitTaxiApplication(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The request goes unchanged to commitTaxiApplication.
        call = ServiceFactory.getInstance().getiNewOaService().commitTaxiApplication(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The failure message is overwritten with the fixed prompt.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });

    }

    /**
     * Taxi cancel takes the invoice apply type and reports through the invoice callback, not
     * through INewOaCommonData like the taxi submit.
     */
    public synchronized void cancelTaxiApplication(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaCreateAndCommitInfo, NewOaReplaceInvoiceApply newOaReplaceInvoiceApply) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // This sends the taxi operate request built from the given invoice apply object, the same
        // endpoint operateTaxiApplication uses.
        call = ServiceFactory.getInstance().getiNewOaService().cancelTaxiApplication(newOaReplaceInvoiceApply);
        // The raw Call is expected to produce NewOaReplaceInvoiceDataResponse, which onSuccess
        // casts to.
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // The whole response is forwarded, and failures keep their message.
                NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse = (NewOaReplaceInvoiceDataResponse) data;
                iNewOaCreateAndCommitInfo.success(newOaReplaceInvoiceDataResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCreateAndCommitInfo.failure(error);
            }
        });

    }

    /**
     * Copies administrative presentation details through administrativePresentationDatails, so a
     * form can be refilled from an earlier one.
     */
    public synchronized void copyNewOaDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The raw Call relies on the service returning Common01Response.
        call = ServiceFactory.getInstance().getiNewOaService().administrativePresentationDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                // Only data reaches the listener.
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Detail lookups here forward errors unchanged, unlike the matching submit.
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Area rent details, same shape as the other detail lookups.
     */
    public synchronized void areaTempRentDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The request is sent unchanged to areaTempRentDatails.
        call = ServiceFactory.getInstance().getiNewOaService().areaTempRentDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * School administration V2 details; there is no version switch here.
     */
    public synchronized void schoolAdministrationV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The raw Call relies on the service declaration for the cast below.
        call = ServiceFactory.getInstance().getiNewOaService().schoolAdministrationV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Qualification handling details through branchQualificationHjandlingDatails.
     */
    public synchronized void copyBranchQualificationHjandling(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The reply's data goes to the listener; errors keep their message.
        call = ServiceFactory.getInstance().getiNewOaService().branchQualificationHjandlingDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Headquarters car V2 details.
     */
    public synchronized void headquartersUseCarV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Sent unchanged; data is forwarded on success.
        call = ServiceFactory.getInstance().getiNewOaService().headquartersUseCarV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Online video copy details.
     */
    public synchronized void OnlineVideoCopyDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The raw Call relies on a Common01Response reply.
        call = ServiceFactory.getInstance().getiNewOaService().OnlineVideoCopyDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Borrowing book details with a version switch that mirrors commitBranchesUseBook.
     */
    public synchronized void branchesUseBookDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Exactly "v2" selects the V2 details endpoint; null or any other string reads the
        // original one.
        if ("v2".equals(newOaCommon01ApplyRequest.version)) {
            call = ServiceFactory.getInstance().getiNewOaService().branchesUseBookDatailsV2(newOaCommon01ApplyRequest);
        } else {
            call = ServiceFactory.getInstance().getiNewOaService().branchesUseBookDatails(newOaCommon01ApplyRequest);
        }
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Private car details, original endpoint; V3 follows as its own method.
     */
    public synchronized void privateCarUtilityDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // data from the reply goes to the listener.
        call = ServiceFactory.getInstance().getiNewOaService().privateCarUtilityDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * V3 private car details, chosen by method rather than by a flag.
     */
    public synchronized void privateCarUtilityV3Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Sent unchanged; errors pass through.
        call = ServiceFactory.getInstance().getiNewOaService().privateCarUtilityV3Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Seal take-away V2 details; only the V2 endpoint is reachable from here.
     */
    public synchronized void sealTakeawayApplyV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The raw Call is cast to Common01Response in onSuccess.
        call = ServiceFactory.getInstance().getiNewOaService().sealTakeawayApplyV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Seal business details with the same version rule as commitUseSealBusinessApplyV2.
     */
    public synchronized void useSealBusinessApplyV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Only the exact string "v4" reaches the V4 details; null or anything else reads V2.
        if ("v4".equals(newOaCommon01ApplyRequest.version)) {
            call = ServiceFactory.getInstance().getiNewOaService().useSealBusinessApplyV4Datails(newOaCommon01ApplyRequest);
        } else {
            call = ServiceFactory.getInstance().getiNewOaService().useSealBusinessApplyV2Datails(newOaCommon01ApplyRequest);
        }
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * System data maintenance details, original endpoint.
     */
    public synchronized void infomSysDataMaintainDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Sent unchanged; the reply's data is forwarded.
        call = ServiceFactory.getInstance().getiNewOaService().infomSysDataMaintainDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * V2 maintenance details, chosen by method.
     */
    public synchronized void infomSysDataMaintainDatailsV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The raw Call relies on the service declaration.
        call = ServiceFactory.getInstance().getiNewOaService().infomSysDataMaintainDatailsV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Account maintenance details; K1V2 and V2 follow as separate methods.
     */
    public synchronized void infomSysAccountsMaintainDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // data goes to the listener without a null test.
        call = ServiceFactory.getInstance().getiNewOaService().infomSysAccountsMaintainDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * K1V2 account details, same handling as its neighbours.
     */
    public synchronized void infomSysAccountsMaintainK1V2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Sent unchanged to infomSysAccountsMaintainK1V2Datails.
        call = ServiceFactory.getInstance().getiNewOaService().infomSysAccountsMaintainK1V2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * V2 account details.
     */
    public synchronized void infomSysAccountsMaintainV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Errors pass through unchanged.
        call = ServiceFactory.getInstance().getiNewOaService().infomSysAccountsMaintainV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Staff training details through employeeAssignmentTrainDatails.
     */
    public synchronized void employeeAssignmentTrainDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The reply's data reaches the listener.
        call = ServiceFactory.getInstance().getiNewOaService().employeeAssignmentTrainDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Advance payment details, original endpoint.
     */
    public synchronized void costInAdvanceDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // Sent unchanged; errors keep their message.
        call = ServiceFactory.getInstance().getiNewOaService().costInAdvanceDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * V2 advance payment details; there is no V3 details method here, although a V3 submit exists.
     */
    public synchronized void costInAdvanceV2Datails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The raw Call relies on a Common01Response reply.
        call = ServiceFactory.getInstance().getiNewOaService().costInAdvanceV2Datails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Expense claim details.
     */
    public synchronized void zongzuojobExpensesDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // data goes to the listener unchecked.
        call = ServiceFactory.getInstance().getiNewOaService().zongzuojobExpensesDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Preferential apply details.
     */
    public synchronized void shandongPreferentialDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // The request is sent unchanged.
        call = ServiceFactory.getInstance().getiNewOaService().shandongPreferentialDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                Common01Response common01Response = (Common01Response) data;
                iNewOaCommonData.success(common01Response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }


    /**
     * Company document details; the Call is typed, so the cast is checked against the service
     * declaration.
     */
    public synchronized void  companyDocumentUseDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Sent unchanged to companyDocumentUseDatails.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().companyDocumentUseDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Branch expense claim details, typed Call.
     */
    public synchronized void  tianjinCostExpDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The reply's data is forwarded; errors pass unchanged.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().tianjinCostExpDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Expense application details; the submit is commitHyFeeExpApply above.
     */
    public synchronized void  getDetailHyFeeExpApply(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The typed Call matches the Common01Response cast.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().getDetailHyFeeExpApply(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Little class details, read through littleClassOpenDetail.
     */
    public synchronized void littleClassOpenDetail(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // data goes to the listener without a null check.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().littleClassOpenDetail(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Borrow-money details.
     */
    public synchronized void  tianjinBorrowMoneyDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Sent unchanged; errors keep their message.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().tianjinBorrowMoneyDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Market data details.
     */
    public synchronized void  hbNewMarketDataDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The typed Call ties the reply to Common01Response.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().hbNewMarketDataDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Call device details.
     */
    public synchronized void  tqCallDeviceDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // data is forwarded, failures unchanged.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().tqCallDeviceDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Special funds details.
     */
    public synchronized void  specialFundsApplyDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Sent unchanged to specialFundsApplyDatails.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().specialFundsApplyDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Product increment details.
     */
    public synchronized void productIncrementDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // data from the reply reaches the listener.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().productIncrementDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Fetches the option list for the company document form with no body; the callback is
     * INewOaCommonData1, not the common callback.
     */
    public synchronized void getCompanyUseDoEnum(final INewOaCommonData1 iNewOaCommonData){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The reply is typed ObjectResponse, so its data is passed on as a loosely typed object
        // for the caller to read.
        Call<ObjectResponse> call = ServiceFactory.getInstance().getiNewOaService().getCompanyUseDoEnum();
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                ObjectResponse oresponse = (ObjectResponse) response;
                // data goes on without a null test.
                iNewOaCommonData.success(oresponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Union fee details; the service method is unionMoneyApplicationDatails, so the method name
     * and the endpoint name differ.
     */
    public synchronized void  copyuUnionMoneyApplicationDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The typed Call matches the cast below.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().unionMoneyApplicationDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Topic collection details.
     */
    public synchronized void  realTopicCollectionDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Sent unchanged; data is forwarded.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().realTopicCollectionDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Mobile number details.
     */
    public synchronized void  guandongMobileNumberDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The typed Call ties the reply to Common01Response.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().guandongMobileNumberDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Party fund details.
     */
    public synchronized void partyFundsOutDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Sent unchanged; errors pass through.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().partyFundsOutDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }


    /**
     * Advertisement print details.
     */
    public synchronized void  branchAdvertisementPrintDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // data reaches the listener without a null test.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().branchAdvertisementPrintDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }


    /**
     * Teacher hotel subsidy details.
     */
    public synchronized void  teacherHotelSubsidyAppliDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Sent unchanged to teacherHotelSubsidyAppliDatails.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().teacherHotelSubsidyAppliDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Branch car details through branchUseCarGetDetail, original version.
     */
    public synchronized void  branchUseCarDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The typed Call matches the cast.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().branchUseCarGetDetail(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Branch car details with the same isV3 switch as commitBranchUseCarV2.
     */
    public synchronized void  branchUseCarDatailsV2(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // isV3 true reads branchUseCarGetDetailV3 and false reads V2; the reply is handled the
        // same way either way.
        Call<Common01Response> call = newOaCommon01ApplyRequest.isV3 ?
                ServiceFactory.getInstance().getiNewOaService().branchUseCarGetDetailV3(newOaCommon01ApplyRequest) :
                ServiceFactory.getInstance().getiNewOaService().branchUseCarGetDetailV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 重新提交行政呈报（再次提交）
     */
    public synchronized void  reCommitNewOaApplyAndCommitData(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Administrative presentation resubmit through reCommitAdministrativePresentation.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitAdministrativePresentation(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Like its first submit, the resubmit hides the server text behind the fixed
                // prompt.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 重新提交 分中心资质需求
     */
    public synchronized void  reCommitBranchQualificationHjandlingn(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Qualification handling resubmit.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchQualificationHjandlingn(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The error message is replaced by 提交失败，请重试.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 重新提交 总部用车（V2）
     */
    public synchronized void  reCommitHeadquartersUseCarV2(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Headquarters car V2 resubmit.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitHeadquartersUseCarV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the original text.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }


    /**
     * 重新提交 小班开班申请
     */
    public synchronized void  reCommitLittleClassOpen(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Little class resubmit through reCommitLittleClassOpen.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitLittleClassOpen(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The failure message is overwritten before forwarding.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 重新提交 在线视频拷贝申请
     */
    public synchronized void  reCommitOnlineVideoCopy(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // Online video copy resubmit.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitOnlineVideoCopy(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the error text.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /*
     * Submits new-OA application forms. Each method takes the same NewOaCommon01ApplyRequest type,
     * asks the service for one endpoint's Call, hands it to ServiceFactory.httpINewOARequest, and
     * reports through INewOaCommonData. The methods are synchronized on this instance. The lock is
     * held only while the call is built and handed over, and it does not cover callbacks that run
     * after the method has returned.
     */
    //信息系统资料录入维护
    public synchronized void reCommitInfomSysDataMaintain(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Maintenance resubmit; the raw Call relies on a Common01Response reply.
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitInfomSysDataMaintain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Unlike most resubmits, the error keeps its original message.
                iNewOaCommonData.failure(error);
            }
        });
    }

    //信息系统资料录入维护V2
    public synchronized void reCommitInfomSysDataMaintainV2(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // V2 maintenance resubmit, chosen by method.
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitInfomSysDataMaintainV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Errors pass through unchanged.
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Staff training resubmit with the common types.
     */
    public synchronized void reCommitEmployeeAssignmentTrain(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Sent unchanged to reCommitEmployeeAssignmentTrain.
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitEmployeeAssignmentTrain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The original error message is kept.
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Advance payment resubmit; only the original endpoint is reachable here.
     */
    public synchronized void reCommitCostInAdvance(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // data goes to the listener on success.
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitCostInAdvance(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Errors pass through unchanged.
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Preferential apply resubmit.
     */
    public synchronized void reCommitShandongPreferential(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitShandongPreferential(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the message, as in the first submit.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Equipment opening resubmit, original endpoint.
     */
    public synchronized void reCommitDtOpenEquipment(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitDtOpenEquipment(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The error text is overwritten.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Branch car resubmit, original endpoint.
     */
    public synchronized void reCommitBranchUseCar(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchUseCar(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the error text.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Branch car resubmit that switches on isV3, the same flag as the V2 submit and detail
     * methods.
     */
    public synchronized void reCommitBranchUseCarV2(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call;
        // isV3 true resubmits to V3 and false to V2; both share the reply and error handling
        // below.
        if (newOaCommon01ApplyRequest.isV3) {
            call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchUseCarV3(newOaCommon01ApplyRequest);
        } else {
            call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchUseCarV2(newOaCommon01ApplyRequest);
        }
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                error.setmServerMessage("提交失败，请重试");
                // Either endpoint's failure shows the fixed prompt.
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Taxi apply details for copying into a new form.
     */
    public synchronized void copyTaxiApplicationDatails(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().copyTaxiApplicationDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Errors keep their message, unlike operateTaxiApplication below.
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Sends a taxi apply action through operateTaxiApplication; the reply's data reaches the
     * common listener.
     */
    public synchronized void operateTaxiApplication(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateTaxiApplication(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The failure message is replaced by the fixed prompt.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Action on a domain change apply through operateSecondDomain.
     */
    public synchronized void operateSecondDomain(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateSecondDomain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the error text.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Action on a union fee apply.
     */
    public synchronized void operateUnionMoneyApplication(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateUnionMoneyApplication(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The failure text is overwritten.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Action on a private car apply, original endpoint.
     */
    public synchronized void operatePrivateCarUtility(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operatePrivateCarUtility(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the original message.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * V3 private car action, chosen by method.
     */
    public synchronized void operatePrivateCarUtilityV3(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operatePrivateCarUtilityV3(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The failure text is replaced by the fixed prompt.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Action on a market data apply.
     */
    public synchronized void operateHbNewMarketData(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateHbNewMarketData(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The error message is overwritten before forwarding.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * Action on a call device apply.
     */
    public synchronized void operateTqCallDevice(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewOaService().operateTqCallDevice(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the error text.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 上传真题集申请
     */
    public synchronized void operateRealTopicCollection(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Sends the topic collection action; the raw Call relies on a Common01Response reply.
        Call call = ServiceFactory.getInstance().getiNewOaService().operateRealTopicCollection(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The failure message is overwritten with 提交失败，请重试.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 党费支出申请
     */
    public synchronized void operatePartyFundsOut(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Party fund action through operatePartyFundsOut.
        Call call = ServiceFactory.getInstance().getiNewOaService().operatePartyFundsOut(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The fixed prompt replaces the error text.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 分部广告打印申请
     */
    public synchronized void operateBranchAdvertisementPrint(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Advertisement print action; data goes to the listener.
        Call call = ServiceFactory.getInstance().getiNewOaService().operateBranchAdvertisementPrint(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response common = (Common01Response) r;
                iNewOaCommonData.success(common.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The failure message is replaced before the error is passed on.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

    /**
     * 教师住宿补贴申请
     */
    public synchronized void operateTeacherHotelSubsidyAppli(final INewOaCommonData iNewOaCommonData, final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // Teacher hotel subsidy action, handled like the other operate methods.
        Call call = ServiceFactory.getInstance().getiNewOaService().operateTeacherHotelSubsidyAppli(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T r, Call call) {
                Common01Response commom = (Common01Response) r;
                iNewOaCommonData.success(commom.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // As in every operate method here, the caller sees only the fixed prompt on
                // failure.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }
}
