package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData1;

import retrofit2.Call;

/**
 * Thin wrappers over the new OA service. Every method has the same shape: return early if the
 * service is missing, build one Retrofit call, pass it to httpINewOARequest, and forward either
 * the unwrapped data or the NetError to the caller's callback. Each invocation sends a new
 * request, because nothing here tracks or deduplicates requests already in flight.
 */
public class NewOaApplyService {

    /**
     * The synchronized keyword locks this instance only while the call is built and handed off.
     * The listener methods are not synchronized, so they do not hold the lock when the listener is
     * invoked. The request object is passed through unchanged. The callback receives only the data
     * field, not the response wrapper.
     */
    public synchronized void  companyDocumentUseDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        // When the service is null, the method returns without calling success or failure. A
        // caller waiting on either one, for example to hide a loading view, therefore gets no
        // signal. The service is fetched again on the next line, so this check only holds if the
        // factory returns the same non-null instance both times.
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().companyDocumentUseDatails(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // This cast matches the Call<Common01Response> built above. If the listener were
                // handed another BaseResponse subtype, it would throw ClassCastException here and
                // never reach failure().
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The NetError is forwarded unchanged, so the caller sees whatever message the
                // network layer set. The resubmit methods further down replace that message
                // instead.
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void  tianjinCostExpDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void  getDetailHyFeeExpApply(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void littleClassOpenDetail(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void  tianjinBorrowMoneyDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void  hbNewMarketDataDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void  tqCallDeviceDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void  specialFundsApplyDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void productIncrementDatails(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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
     * Unlike the detail lookups, this method sends no request object. It reports through
     * INewOaCommonData1, whose success receives the data of an ObjectResponse.
     */
    public synchronized void getCompanyUseDoEnum(final INewOaCommonData1 iNewOaCommonData){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        Call<ObjectResponse> call = ServiceFactory.getInstance().getiNewOaService().getCompanyUseDoEnum();
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // This cast matches the Call<ObjectResponse> built above. A different response
                // type would throw here instead of reaching failure().
                ObjectResponse oresponse = (ObjectResponse) response;
                iNewOaCommonData.success(oresponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iNewOaCommonData.failure(error);
            }
        });
    }

    public synchronized void  copyuUnionMoneyApplicationDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The request goes to unionMoneyApplicationDatails, whose name differs from this method's
        // name.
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

    public synchronized void  realTopicCollectionDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void  guandongMobileNumberDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void partyFundsOutDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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


    public synchronized void  branchAdvertisementPrintDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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


    public synchronized void  teacherHotelSubsidyAppliDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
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

    public synchronized void  branchUseCarDatails(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // This always uses branchUseCarGetDetail. The V2 and V3 endpoints are reached only through
        // branchUseCarDatailsV2.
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

    public synchronized void  branchUseCarDatailsV2(final INewOaCommonData iNewOaCommonData,NewOaCommon01ApplyRequest newOaCommon01ApplyRequest){
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        // The isV3 flag on the request picks the endpoint: true sends it to
        // branchUseCarGetDetailV3, false to branchUseCarGetDetailV2. The same request object is
        // sent in both cases, and both results are handled the same way below.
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
        // The success path is the same as in the detail lookups. Only the failure path differs.
        if(ServiceFactory.getInstance().getiNewOaService() == null)
            return;
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitAdministrativePresentation(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Every failure, whatever its cause, reaches the caller with this fixed message
                // ("submission failed, please retry"), replacing the text set before. The NetError
                // instance itself is modified, so any other holder of the same object also sees
                // the new message.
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
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitBranchQualificationHjandlingn(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // As in reCommitNewOaApplyAndCommitData, the message set before is overwritten on
                // the shared NetError before the caller sees it.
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
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitHeadquartersUseCarV2(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The same fixed failure message applies to the V2 headquarters car resubmission,
                // whatever the cause of the error.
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
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitLittleClassOpen(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The same fixed failure message applies here. A caller that needs the original
                // message must read it before this listener runs.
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
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().reCommitOnlineVideoCopy(newOaCommon01ApplyRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response bcdResponse = (Common01Response) response;
                iNewOaCommonData.success(bcdResponse.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The same fixed failure message applies here, and the NetError passed in is
                // changed in place.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }

}
