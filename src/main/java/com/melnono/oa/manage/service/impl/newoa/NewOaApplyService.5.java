package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.wb.baselib.prase.GsonUtils;

import retrofit2.Call;

/**
 * Submits the new-OA apply forms. Every method has the same shape: return early if the service
 * from ServiceFactory is absent, build the Call for one endpoint, pass it to httpINewOARequest,
 * then forward either res.data or the NetError to the listener. The methods are synchronized on
 * this instance, so two submissions through the same object never build and dispatch at the same
 * time. The lock covers only the method body.
 */
public class NewOaApplyService {


    /**
     * 分公司负责人资格架会审批
     * @param eventListener
     * @param newOaCommon01ApplyRequest
     */
    public synchronized void commitBranchQualificationHjandling(final INewOaCommonData eventListener,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        // If getiNewOaService() is null, the method returns without calling the listener at all. A
        // caller waiting on success or failure then gets neither, so any loading state it shows
        // must be cleared some other way. The same holds for every method below.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitBranchQualificationHjandling(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                // The cast holds because the call was built as Call<Common01Response>. If the
                // endpoint's declared type ever changes, this line throws ClassCastException
                // instead of reaching the listener.
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Overwrites the message set by the server or network layer with a fixed retry
                // prompt, so the listener shows the same text for every kind of failure.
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
        // Same early return as above: the listener is not called when the service is missing.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitHeadquartersUseCarV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Unlike commitBranchQualificationHjandling, the NetError is passed through
                // unchanged, so the listener receives the original message.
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
        // Same early return as above: the listener is not called when the service is missing.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitOnlineVideoCopy(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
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
        // Starts as null, but both branches assign it, so it is never null when dispatched.
        Call<Common01Response> call=null;
        // Calling equals on the literal keeps a null version harmless: null, or any value other
        // than "v2", goes to the older commitBranchesUseBook endpoint. The request itself must not
        // be null, because .version is read here; the single-endpoint methods never dereference
        // it.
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
                // Fixed retry prompt for both the v2 and the older endpoint.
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
        // Same early return as above: the listener is not called when the service is missing.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitSealTakeawayApplyV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }
            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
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
        Call<Common01Response> call=null;
        // Only exactly "v4" selects the V4 endpoint. Null, "v2", "v3" or anything else falls
        // through to V2, so adding a new version means extending this check. A null request throws
        // here.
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
                // Fixed retry prompt for both the V4 and V2 endpoints.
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
        // The older data-maintenance endpoint. The caller chooses between this and
        // commitInfomSysDataMaintainV2 by calling the method; no version field is checked here.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysDataMaintain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged, keeping the original message.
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
        // The V2 data-maintenance endpoint. It has the same early return and forwarding as
        // commitInfomSysDataMaintain.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysDataMaintainV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        // The older account endpoint. The K1V2 and V2 variants below differ only in the endpoint
        // called; choosing among them is up to the caller.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysAccountsMaintain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        // Same early return as above: the listener is not called when the service is missing.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysAccountsMaintainK1V2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitInfomSysAccountsMaintainV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        // Same early return as above: the listener is not called when the service is missing.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitEmployeeAssignmentTrain(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        // The first of three advance-cost endpoints (base, V2, V3). Each method calls exactly one
        // of them; none reads the request's version field.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCostInAdvance(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCostInAdvanceV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCostInAdvanceV3(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);

            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        // Same early return as above: the listener is not called when the service is missing.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitZongzuojobExpenses(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // The NetError is passed through unchanged.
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
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitShandongPreferential(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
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
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitCompanyDocumentUse(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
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
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitTianjinCostExp(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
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
        // Unlike most methods, call is not final here. Nothing reassigns it, and the anonymous
        // listener does not capture it.
        Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitHyFeeExpApply(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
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
        // The endpoint is commitLittleClassOpen, not a name matching this method, so search the
        // service interface for that name.
        Call<Common01Response> call=ServiceFactory.getInstance().getiNewOaService().commitLittleClassOpen(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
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
        // Same early return as above: the listener is not called when the service is missing.
        if(ServiceFactory.getInstance().getiNewOaService()==null)return;
        final Call<Common01Response> call= ServiceFactory.getInstance().getiNewOaService().commitTianjinBorrowMoney(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result,Call apiCall) {
                Common01Response res=(Common01Response)result;
                eventListener.success(res.data);
            }

            @Override
            public void onFailure(NetError netError,Call apiCall) {
                // Fixed retry prompt, as in commitBranchQualificationHjandling.
                netError.setmServerMessage("提交失败，请重试");
                eventListener.failure(netError);
            }
        });
    }



}
