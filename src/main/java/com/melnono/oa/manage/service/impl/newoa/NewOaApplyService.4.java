package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;

import retrofit2.Call;

/**
 * Each method repeats the same flow. It reads the service from the ServiceFactory singleton,
 * builds one Retrofit Call for a single endpoint, and passes that Call to httpINewOARequest. The
 * listener it supplies turns the result into the caller's success or failure callback. Every
 * method is synchronized on this instance. The lock lasts only for the method body, including the
 * httpINewOARequest hand-off. Listener callbacks that run after the method has returned are not
 * covered by the lock.
 */
public class NewOaApplyService {

    /**
     * 员工调配接口
     */
    public synchronized void cancelEmployeeAssignmentTrain(final INewOaReplaceInvoiceCreateAndCommitInfo iNewOaReplaceInvoiceCreateAndCommitInfo,
                                                           NewOaReplaceInvoiceApply request) {
        // When the service is null the method returns without calling success or failure. A caller
        // waiting on the callback, for example to hide a loading state, gets no notification. The
        // same silent return appears at the top of every method in this class.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // A new Call is built on every invocation. A Retrofit Call can be executed only once, so
        // it must not be cached in a field and reused for a second submission.
        Call call = ServiceFactory.getInstance().getiNewOaService().cancelEmployeeAssignmentTrain(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast expects this endpoint to produce a NewOaReplaceInvoiceDataResponse. If
                // the service method is changed to return a different BaseResponse subtype, this
                // line throws ClassCastException. The caller would then get no success or failure
                // callback. The same cast is used in every method taking
                // INewOaReplaceInvoiceCreateAndCommitInfo.
                NewOaReplaceInvoiceDataResponse res = (NewOaReplaceInvoiceDataResponse) response;
                // The whole response object is forwarded, not only its data field. This differs
                // from the INewOaCommonData methods further down.
                iNewOaReplaceInvoiceCreateAndCommitInfo.success(res);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // The NetError is forwarded unchanged, so the caller sees whatever message
                // httpINewOARequest put on it.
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
        // This method always uses the unversioned cancelbranchUseCarData endpoint, whatever the
        // request's version flags are. The V2 and V3 endpoints are reached only through
        // cancelBranchUseCarApplyV2.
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
        // request.isV3 selects the endpoint. When it is true the V3 call is used, and otherwise
        // V2, so the flag must be set before this method is called. Both branches take the same
        // request object, so its fields must suit whichever endpoint is chosen.
        Call call = request.isV3?ServiceFactory.getInstance().getiNewOaService().cancelbranchUseCarDataV3(request)
                :ServiceFactory.getInstance().getiNewOaService().cancelbranchUseCarDataV2(request);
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
     * 简改版/虚拟币场景币申请单
     */
    public synchronized void createVirtualCoinsApplyAndCommitData(final INewOaCommonData iNewOaCommonData,
                                                                  NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The flag is inverted here. When isV2 is false the original endpoint is used, and when it
        // is true the V2 endpoint is used. reCommitVirtualCoinsApplyAndCommitData and
        // copyVirtualCoinsDatails pick between their two endpoints the same way, using the same
        // flag.
        Call call = !request.isV2? ServiceFactory.getInstance().getiNewOaService().createVirtualCoinsApplyAndCommitData(request)
                : ServiceFactory.getInstance().getiNewOaService().createVirtualCoinsV2ApplyAndCommitData(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast expects the endpoint to produce a Common01Response. Any other
                // BaseResponse subtype throws ClassCastException here.
                Common01Response res = (Common01Response) response;
                // Only res.data goes to the caller. Other fields of the response do not reach the
                // INewOaCommonData implementation.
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
        // The same isV2 rule as in createVirtualCoinsApplyAndCommitData applies. A request created
        // through the V2 path should be resubmitted with isV2 still set, so that both steps use
        // the same endpoint family.
        Call call = !request.isV2? ServiceFactory.getInstance().getiNewOaService().reCommitVirtualCoinsApplyAndCommitData(request)
                : ServiceFactory.getInstance().getiNewOaService().reCommitVirtualCoinsV2ApplyAndCommitData(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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
     * 简改版/虚拟币场景币申请单  复制datails
     */
    public synchronized void copyVirtualCoinsDatails(final INewOaCommonData iNewOaCommonData,
                                                     NewOaCommon01ApplyRequest request) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The same isV2 rule applies to copying. The copied details come from whichever endpoint
        // family the flag selects.
        Call call = !request.isV2? ServiceFactory.getInstance().getiNewOaService().copyVirtualCoinsDatails(request)
                :  ServiceFactory.getInstance().getiNewOaService().copyVirtualCoinsV2Datails(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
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
     * 政教处申请单数据提交
     */
    public synchronized void createNewOaApplyAndCommitData(final INewOaCommonData iNewOaCommonData,
                                                           NewOaCommon01ApplyRequest request) {
        // As in the other methods, a null service means no callback reaches iNewOaCommonData.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        // The request is sent to commitAdministrativePresentation. It has no version switch, so
        // isV2 on the request has no effect here.
        Call call = ServiceFactory.getInstance().getiNewOaService().commitAdministrativePresentation(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Whatever message the error carried is replaced by a fixed prompt before it
                // reaches the caller. The caller therefore always shows the same text, and the
                // original message is no longer available on the error.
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
        // This endpoint has no version switch, and the request's isV2 flag is ignored.
        Call call = ServiceFactory.getInstance().getiNewOaService().commitAreaTempRent(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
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
        // Only the V2 school-administration endpoint is called from this class. isV2 on the
        // request is not consulted.
        Call call = ServiceFactory.getInstance().getiNewOaService().commitSchoolAdministrationV2(request);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                Common01Response res = (Common01Response) response;
                iNewOaCommonData.success(res.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // As in createNewOaApplyAndCommitData, the error's message is overwritten with a
                // fixed prompt. Code reading error.getmServerMessage() afterwards sees only that
                // prompt.
                error.setmServerMessage("提交失败，请重试");
                iNewOaCommonData.failure(error);
            }
        });
    }


}
