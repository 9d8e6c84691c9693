package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.wb.baselib.prase.GsonUtils;

import retrofit2.Call;

/**
 * Each method sends one request through the shared new-OA service and reports back through the
 * caller's callback. They all share one shape. If the service is null, the method ends with no
 * callback at all. On success, only the response's data field is passed on. On failure, the
 * NetError is passed on, and in most methods its server message is first replaced with a fixed
 * retry prompt.
 */
public class NewOaApplyService {

    /**
     * This method sends the request as is and passes any NetError on untouched, so the caller sees
     * whatever message the network layer set. Every method here is synchronized on this instance.
     * The lock covers only building the call and handing it to httpINewOARequest; the listener
     * methods below are not synchronized.
     */
    public synchronized void commitHbNewMarketData(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        // When the service is null the method returns without calling success or failure, so the
        // callback never fires. Callers that wait for one of the two must allow for that silence.
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitHbNewMarketData(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // This cast relies on httpINewOARequest handing back the object produced by this
                // Call<Common01Response>. Any other BaseResponse subtype throws ClassCastException
                // here. Only data is forwarded, and a null data reaches the callback as null.
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCommonData.failure(netError);
            }
        });
    }

    /**
     * This is the same flow as commitHbNewMarketData but against the V2 endpoint. Failures here
     * also keep the network layer's own message.
     */
    public synchronized void commitHbNewMarketDataV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }

        GsonUtils.newInstance().GsonToString(request);
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitHbNewMarketDataV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCommonData.failure(netError);
            }
        });
    }


    /**
     * As in commitHbNewMarketData, failures keep the network layer's own message rather than the
     * fixed retry prompt.
     */
    public synchronized void commitTqCallDevice(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitTqCallDevice(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCommonData.failure(netError);
            }
        });
    }


    //根据key获取列表
    public synchronized void queryListByKey(final INewOaKeyValueInitData iNewOaKeyValueInitData, NewOaCommon01ApplyRequest request) {
        // This method takes a different callback type, INewOaKeyValueInitData, because the reply
        // is a KeyValueResponse rather than a Common01Response.
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<KeyValueResponse> call = ServiceFactory.getInstance().getiNewOaService().queryListByKey(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // This cast must match the Call<KeyValueResponse> built above. Changing one
                // without the other compiles but fails at runtime.
                KeyValueResponse currenResponse = (KeyValueResponse) response;
                iNewOaKeyValueInitData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                // Any message the server or network layer put on netError is overwritten before
                // the callback runs. The callback therefore always receives the same prompt and
                // cannot tell failures apart by that message.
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
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitSpecialFundsApply(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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


    //产品增量申请
    public synchronized void commitProductIncrement(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //产品增量申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitProductIncrement(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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

    //开通设备
    public synchronized void commitDtOpenEquipment(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //开通设备申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitDtOpenEquipment(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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

    //开通设备
    public synchronized void commitDtOpenEquipmentV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //开通设备申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // This posts to the V2 open-equipment endpoint with the same request, response and failure
        // handling as commitDtOpenEquipment; only the service method differs.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitDtOpenEquipmentV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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
    public synchronized void dtOpenEquipmentDetail(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // The detail lookup goes through the service method named commitDtDatails. Its failures
        // get the same fixed prompt as the submissions.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitDtDatails(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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
        // This V2 detail call uses the same request and callback types as dtOpenEquipmentDetail;
        // only the service method differs.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().dtOpenEquipmentV2DtDatails(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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


    //分部用车申请
    public synchronized void commitBranchUseCar(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //分部用车申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitBranchUseCar(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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

    //分部用车申请
    public synchronized void commitBranchUseCarV2(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //分部用车申请提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // request.isV3 picks the endpoint: true posts to commitBranchUseCarV3, false to
        // commitBranchUseCarV2. Both branches send the same request object and cast the reply to
        // Common01Response, so both endpoints must accept that body and return that type.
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
                iNewOaCommonData.failure(netError);
            }
        });
    }

    /**
     * This method follows the common shape, including replacing the failure message with the fixed
     * retry prompt.
     */
    public synchronized void commitUnionMoneyApplication(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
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
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //私车公用申请
    public synchronized void privateCarUtilityStart(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // The public name privateCarUtilityStart maps to the service's commitPrivateCarUtility.
        // Failures here keep their original message, unlike most submissions in this class.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitPrivateCarUtility(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //私车公用申请
    public synchronized void commitPrivateCarUtilityV3(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        // This is the V3 endpoint, with the same request and response types as
        // privateCarUtilityStart. Failures likewise keep their original message.
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitPrivateCarUtilityV3(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response currenResponse = (Common01Response) response;
                iNewOaCommonData.success(currenResponse.data);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                iNewOaCommonData.failure(netError);
            }
        });
    }




    //实题征集申请
    public synchronized void commitRealTopicCollection(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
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
                iNewOaCommonData.failure(netError);
            }
        });
    }

    /**
     * This method follows the common shape: the service method of the same name, a
     * Common01Response reply, and the fixed failure prompt.
     */
    public synchronized void commitGuandongMobileNumber(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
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
                iNewOaCommonData.failure(netError);
            }
        });
    }

    //党费部分资金拨出
    public synchronized void commitPartyFundsOut(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitPartyFundsOut(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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

    //分部广告费用申请
    public synchronized void commitBranchAdvertisementPrint(final INewOaCommonData iNewOaCommonData, NewOaCommon01ApplyRequest request) {
        //分部广告费用提交
        if (ServiceFactory.getInstance().getiNewOaService()==null){
            return;
        }
        Call<Common01Response> call = ServiceFactory.getInstance().getiNewOaService().commitBranchAdvertisementPrint(request);
        ServiceFactory.getInstance().httpINewOARequest(call , new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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
}
